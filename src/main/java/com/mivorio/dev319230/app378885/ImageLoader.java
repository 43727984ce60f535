package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads asset bitmaps on one background thread and returns usable cache hits at once. new
 * Handler() binds to the creating thread's looper, so callbacks run there.
 */
public class ImageLoader {
	static final String TAG = ImageLoader.class.getName();
		
    final Handler handler = new Handler();

    final ArrayList<LoadRequest> queue;
    final BitmapCache cache;

    private final LoaderTask worker = new LoaderTask(this);

    /**
     * Held weakly so the loader does not keep the context alive; once it is collected, queued
     * loads do nothing.
     */
    WeakReference<Context> contextRef = null;
    
	private Thread thread = new Thread(worker);

	/** Whether a worker will take the queued requests; guarded by the queue. */
	private boolean working = false;
    
    private ImageLoader(BitmapCache cache, Context ctxt) {
        this.cache = cache;
        this.queue = new ArrayList<>();
        this.contextRef = new WeakReference<>(ctxt);
    }

    public static ImageLoader create(Context ctxt) {
        return (new ImageLoader(new SoftBitmapCache(), ctxt));
    }

    /**
     * Returns a drawable only when the cache has a non-null bitmap. Otherwise it queues the
     * request, makes sure a worker runs and returns null; the callback delivers later.
     */
    public final BitmapDrawable load(String path, LoadCallback callback) {
        if (this.cache.contains(path)) {
        	Bitmap bitmap = this.cache.get(path);
        	
        	if(bitmap != null) {
                return (new BitmapDrawable(bitmap));
        	}
        }
        
        LoadRequest request = new LoadRequest(this, path, callback);
        
        synchronized (this.queue) {
	        this.queue.add(request);        
	        
	        // Start the worker, or a fresh one if the previous has found the queue empty: it may
	        // not have terminated yet, but it takes no more requests.
	        if(thread.getState() == Thread.State.NEW)
	        	thread.start();
	        else if(!this.working) {
	        	// A terminated Thread cannot be restarted, so a new one wraps the same worker.
	        	thread = new Thread(worker);
	        	thread.start();        	
	        }
	        this.working = true;
        }
        
        return null;
    }

    /**
     * Takes the next request for the worker, or returns null once the queue is empty; from then
     * on load starts a fresh worker.
     */
    final LoadRequest next() {
        synchronized (this.queue) {
            this.working = !this.queue.isEmpty();
            return this.working ? this.queue.remove(0) : null;
        }
    }
}
