package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The photo view: a pinch zooms through scaleDetector; taps, double taps, long presses, drags and
 * flings go to ZoomGestureListener while no pinch is in progress.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	static final float DOUBLE_TAP_STEP = 1F;

	/** Set once a pinch has scaled the view. */
	boolean scaled = false;

	/** The scale that the next pinch step builds on. */
	float currentScaleFactor = 1F;

	/** 1 while double taps zoom further in, -1 once the next one goes back to 1. */
	int scaleDirection = 1;

	final TwoFingerGestureTracker scaleDetector;

	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);

		final ScaleListener scaleListener = new ImageViewScaleListener(this);

		this.scaleDetector = new TwoFingerGestureTracker(context, new DefaultGestureListener() {
			@Override
			public boolean onGesture(TwoFingerGestureTracker tracker) {
				// The tracker's factor is relative to its previous step, not to the start of the
				// pinch.
				return scaleListener.onScale(tracker.getScaleFactor(), tracker.focusX, tracker.focusY);
			}
		});

		this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The pinch tracker sees every event, so that it can notice a second finger and the end of
		// a pinch.
		this.scaleDetector.onTouchEvent(event);

		// While a pinch runs, its fingers produce no taps, drags or flings.
		if (!this.scaleDetector.isInProgress())
			this.gestureDetector.onTouchEvent(event);

		// The down event is always consumed; otherwise the rest of the gesture would not reach
		// this view.
		return true;
	}

	/**
	 * Each double tap zooms a step further in, up to maxZoom; the one after the maximum goes back
	 * to 1.
	 */
	final float nextDoubleTapScale(float scale, float maxZoom) {
		// With maxZoom 4, starting at 1: 2, 3, then 4 (since 3 + 1 is not below 4), and then 1.
		// From 3.5 the next step goes straight to 4.
		if (this.scaleDirection == 1 && scale < maxZoom) {
			final float next = scale + DOUBLE_TAP_STEP;

			if (next < maxZoom)
				return next;

			this.scaleDirection = -1;
			return maxZoom;
		}

		// This is also reached while scaleDirection is 1 if the scale already sits at or above
		// maxZoom.
		this.scaleDirection = 1;
		return 1F;
	}

	static void onLongPressHandled() {
	}
}
