/*
 * Load callback that puts a loaded drawable into an image view only if the view is still reachable
 * and its tag still equals the path of the request, ignoring case. A recycled view tagged with
 * another path is left alone. Once the image is set, the tag is cleared, so later callbacks skip
 * the view.
 */
package com.mivorio.dev319230.app378885;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements LoadCallback {
	private final SoftReference<ImageView> viewRef;
	private final String expectedTag;
	
	public ImageViewCallback(final ImageView view, String expectedTag) {
		this.viewRef = new SoftReference<>(view);
		this.expectedTag = expectedTag; 
	}
	
	@Override
	public final void onLoaded(BitmapDrawable drawable) {
		final ImageView view = this.viewRef.get();
		
		if(view != null) {
			Object tagObj = view.getTag();
			
			if(tagObj instanceof String) {
				
				String tag = (String)tagObj;
				
				if(tag.equalsIgnoreCase(this.expectedTag)) {
					view.setImageDrawable(drawable);
					view.setTag(null);
				}
			}
		}
	}

}
