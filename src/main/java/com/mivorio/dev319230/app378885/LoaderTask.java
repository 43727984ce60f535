/*
 * Worker body run on the loader's background thread. It drains the loader's queue through next;
 * for each request it either posts the cached bitmap or decodes the asset and posts the result to
 * the loader's handler. It returns as soon as next finds the queue empty, after which the loader
 * starts a new thread for later requests.
 */
package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoaderTask implements Runnable {
	final ImageLoader loader;
	
	LoaderTask(ImageLoader loader) {
		this.loader = loader;	
	}
	
    @Override
    public final void run() {
    	// Both worker threads share this one task, so a newly started thread waits here until the
    	// previous one has returned.
    	synchronized (this) {    	
	        while (true) {
	    		final LoadRequest request = this.loader.next();
	    		
	            if (request != null) {
	            	// A path whose soft reference has been cleared gives null and is decoded
	            	// again.
	            	if(this.loader.cache.contains(request.path)) {
	            		Bitmap bmp = this.loader.cache.get(request.path);
	            		
	            		if(bmp != null)
	            			this.loader.handler.post(new DeliverCachedTask(this, request));	            		
	            		else
	            			this.doLoad(request);
	            	}
	            	else
	            		this.doLoad(request);
	            } else {
	                // The queue is empty.
	                return;
	            }
	        }    
    	}
    }

	private void doLoad(final LoadRequest request) {
		Context ctxt = null;
				
		if(this.loader.contextRef != null) {
			ctxt = this.loader.contextRef.get();			
		}
		// Once the context has been collected nothing is loaded, and the callback is never called.
		if(ctxt != null) {
	        try {
	            InputStream is = ctxt.getResources().getAssets()
				   .open(request.path);

	            try {
	                Bitmap bmp = ImageUtils.decodeSampled(is);
	                
	                if (bmp != null) {
	                    this.loader.cache.put(request.path, bmp);
	
	                    final BitmapDrawable drawable = 
	                    	new BitmapDrawable(ctxt.getResources(), bmp);	                    		                    		
	                    
	                    this.loader.handler.post(
	                    	new DeliverLoadedTask(this, request, drawable));
	                }    	                
	            } finally {
	                // The stream is closed even if decoding throws; an IOException from open or
	                // close drops the request without delivering anything.
	                is.close();
	            }
	        } catch (IOException e) {
	        }  
		}    		        
	}
}
