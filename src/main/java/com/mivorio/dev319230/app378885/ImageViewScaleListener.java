/*
 * Pinch handler for the touch image view: it multiplies the view's running scale factor by the
 * gesture's scale, clamps the result between 0.9 and the max zoom, applies it around the focus
 * point and stores it back. For example, a scale of 2.0 at factor 1.5 with max zoom 4 gives 3.0.
 */
package com.mivorio.dev319230.app378885;

final class ImageViewScaleListener implements ScaleListener {
	final ImageViewTouch view;
	
	ImageViewScaleListener(ImageViewTouch view) {
		this.view = view;			
	}
	
	@Override
	public final boolean onScale(float scale, float centerX, float centerY) {
		this.view.scaled = true;
		
		float targetScale = scale * this.view.currentScaleFactor;
		targetScale = Math.min(this.view.getMaxZoom(), 
			Math.max(targetScale, 0.9F));
		
		this.view.scaleTo(targetScale, centerX, centerY);
		
		this.view.currentScaleFactor = targetScale;
		
		this.view.scaleDirection = 1;
		
		this.view.invalidate();
		
		return true;
	}
	
}
