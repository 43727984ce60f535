/*
 * Single-finger gesture handling for the touch image view. A double tap zooms to the view's next
 * step, fling and scroll move the image, and long press and single tap are forwarded as a long
 * click and a click. Fling and scroll do nothing while the view's pinch detector reports a gesture
 * in progress.
 */
package com.mivorio.dev319230.app378885;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch view;
	
	ZoomGestureListener(ImageViewTouch view) {
		this.view = view;		
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		float scale = this.view.getScale();
		
		// The step comes from the view and is then clamped between 0.9 and the max zoom. It is
		// stored as the running factor so that a later pinch continues from it, and the zoom runs
		// around the tap point with a duration argument of 200.
		final float targetScale = this.view.nextDoubleTapScale(scale, this.view.getMaxZoom());
		
		final float targetZoom = Math.min(this.view.getMaxZoom(), 
			Math.max(targetScale, 0.9F));
		
		this.view.currentScaleFactor = targetZoom;
		
		this.view.zoomTo(targetZoom, e.getX(), e.getY(), 200);
		this.view.invalidate();		
		
		return super.onDoubleTap(e);
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings without a down event, multi-touch flings and flings during a pinch are ignored.
		if (e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;

		if (this.view.scaleDetector.isInProgress())
			return false;
				
		// Velocity is divided by 3 before it is passed on; for example, 3000 px/s becomes 1000.
		this.view.flingBy(velocityX / 3F, velocityY / 3F);
		this.view.invalidate();
		
		return super.onFling(e1, e2, velocityX, velocityY);
	}
			
	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		
		// A long press after a pinch has scaled the view is not turned into a long click.
		if (!this.view.scaled) {
			this.view.performLongClick();
			ImageViewTouch.onLongPressHandled();
		}
	}
	
    @Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		boolean retVal = false;
		
		if (e1 != null && e2 != null) {						
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
				return retVal;
			
			if (this.view.scaleDetector.isInProgress())
				return retVal;
			
			// At a scale of exactly 1 the image isn't panned and the scroll isn't consumed.
			if (this.view.getScale() == 1F)
				return retVal;
						
			// distanceX and distanceY are the last position minus the new one, so negating them
			// moves the image with the finger.
			this.view.panBy(-distanceX, -distanceY);
			this.view.invalidate();
			
			retVal = super.onScroll(e1, e2, distanceX, distanceY);
		}
		
		return retVal;
	}
    
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
    	
    	// If a click listener is registered, it consumes the tap; otherwise the default result is
    	// returned.
    	if(this.view.performClick())
    		return true;
    	else
    		return super.onSingleTapConfirmed(e);
    }
}
