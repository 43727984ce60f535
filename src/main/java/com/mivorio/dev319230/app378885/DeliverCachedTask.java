/*
 * Runnable posted to the loader's handler to hand a bitmap that is already cached to a request's
 * callback. It reads the cache again when it runs, so if the soft entry has been cleared by then,
 * the callback is not called.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverCachedTask implements Runnable {
	final LoaderTask task;
	final LoadRequest request;

	DeliverCachedTask(LoaderTask task, LoadRequest request) {
		this.task = task;
		this.request = request;
	}

	@Override
	public final void run() {
		if(request.callback != null) {
	    	Bitmap bmp = this.task.loader.cache.get(request.path);
	    	
	    	if(bmp != null) {
	    		BitmapDrawable drawable = new BitmapDrawable(bmp);
	    		request.callback.onLoaded(drawable);
	    	}	    	
		}			
	}
	
}
