/*
 * Contract for a bitmap store keyed by asset path, used by the image loader.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.Bitmap;

public interface BitmapCache {
	public Bitmap get(String path);
    public void put(String path, Bitmap bmp);
    public boolean contains(String path);
}
