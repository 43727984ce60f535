/*
 * Receives the drawable once an image load finishes, on the loader's handler thread.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.drawable.BitmapDrawable;

public interface LoadCallback {
	public void onLoaded(BitmapDrawable el);
}
