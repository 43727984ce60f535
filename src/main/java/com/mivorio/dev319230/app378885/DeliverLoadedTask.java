/*
 * Runnable the worker posts to the loader's handler, so that a freshly decoded drawable reaches
 * the request's callback on the handler's thread; with a null callback nothing is delivered.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.drawable.BitmapDrawable;

final class DeliverLoadedTask implements Runnable {
	final LoaderTask task;
	final LoadRequest request;
	final BitmapDrawable drawable;

	DeliverLoadedTask(LoaderTask task, LoadRequest request, BitmapDrawable drawable) {
		this.task = task;
		this.request = request;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		if(request.callback != null)
			request.callback.onLoaded(drawable);		
	}
}
