/*
 * Decodes image streams into bitmaps scaled down by a power of two, so that neither side exceeds
 * 1024 pixels, or the max texture size when that is set and smaller. decodeSampled first reads
 * only the bounds, picks the sample size, rewinds the stream and then decodes the pixels.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
	static int maxTextureWidth;
	static int maxTextureHeight;
	
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        // Zero or unset limits fall back to 1024, and the requested size is clipped to the limit.
        int mtw = (maxTextureWidth > 0) ? maxTextureWidth : 1024;        
        int mth = (maxTextureHeight > 0) ? maxTextureHeight : 1024;
        
        if(reqWidth > mtw)
        	reqWidth = mtw;
        if(reqHeight > mth)
        	reqHeight = mth;

        if (height > reqHeight || width > reqWidth) {
            // Doubles until both sides fit. For example, 3000 by 2000 with a 1024 cap is 1500 by
            // 1000 at 2, still too wide, and 750 by 500 at 4, so the result is 4.
            while ((height / inSampleSize) > reqHeight || 
                   (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        
        return inSampleSize;
    }

    public static Bitmap decodeSampled(final InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        
        options.inSampleSize = 
            computeSampleSize(options, 1024, 1024);        
                 
        options.inJustDecodeBounds = false;

        try {
            // The bounds pass has consumed the stream, so it is rewound; if the reset fails, only
            // a warning is logged and decoding still goes on.
            is.reset();
        }
        catch(IOException ioe) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + ioe);                    	
        }

        return BitmapFactory.decodeStream(is, null, options);
    }    
}
