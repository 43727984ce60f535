/*
 * Bitmap cache that keeps each bitmap behind a soft reference, so the garbage collector may free
 * the bitmap under memory pressure while its key stays. contains can therefore be true while get
 * returns null, and the loader checks both.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
    private final HashMap<String, SoftReference<Bitmap>> entries = new HashMap<>();

    @Override
    public final Bitmap get(String path) {
        SoftReference<Bitmap> r = this.entries.get(path);
        return r.get();
    }

    @Override
    public final void put(String path, Bitmap bmp) {
    	this.entries.put(path, new SoftReference<>(bmp));
    }

    @Override
    public final boolean contains(String path) {
        return (this.entries.containsKey(path));
    }        
}
