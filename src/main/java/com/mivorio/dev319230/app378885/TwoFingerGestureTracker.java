/*
 * Tracks a two-finger gesture from MotionEvents and gives a GestureListener its focus point, span
 * and scale factor. onTouchEvent starts tracking when a second pointer goes down; on each move it
 * calls updateState and then asks the listener. updateState measures the span vector between the
 * two pointers in the current event and in prevEvent. Because prevEvent advances only when the
 * listener accepts a move, a declined move adds up into the next one. Lengths and the scale factor
 * are computed lazily and cached until the next update; the event copies belong to this class and
 * are recycled on reset.
 */
package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureTracker {
	public TwoFingerGestureTracker(final Context context, final GestureListener listener) {
		ViewConfiguration config = ViewConfiguration.get(context);
		
		this.context = context;
		this.listener = listener;
		this.edgeSlop = config.getScaledEdgeSlop();
	}
	
	Context context;	
	GestureListener listener;
	
	float focusX;
	float focusY;
	float spanX;
	float spanY;
	float pressureSum;
	float prevPressure;
	/**
	 * Milliseconds between prevEvent and the current event.
	 */
	long timeDelta;
	boolean done;
	boolean started;
	
	private float prevSpanVectorX;	
	private float prevSpanVectorY;
	
	private float prevSpanLength;	
	
	private float spanVectorX;
	private float spanVectorY;
	private float spanLength;
	float scaleFactor;
	
	private MotionEvent currEvent;
	MotionEvent prevEvent;
	
	float edgeSlop;
	
	static float getCombinedX(MotionEvent event) {
		return event.getX() - event.getRawX() + event.getX(1);
	}
	
	static float getCombinedY(MotionEvent event) {
		return event.getY() - event.getRawY() + event.getY(1);
	}
	
	/**
	 * Recycles both event copies and clears the flags; it runs at each gesture start and end, so
	 * no copy outlives a gesture.
	 */
	final void reset() {
		if (prevEvent != null) {
			this.prevEvent.recycle();
			this.prevEvent = null;
		}
		if (currEvent != null) {
			this.currEvent.recycle();
			this.currEvent = null;
		}
		done = false;
		started = false;
	}

	public final float getSpanLength() {
		// Computed once after each update; for example, a span vector of (60, 80) gives 100.
		if (spanLength == -1.0f) {
			final float x = spanVectorX;
			final float y = spanVectorY;
			spanLength = (float) Math.sqrt(x * x + y * y);
		}
		return spanLength;
	}
	
	public final float getPrevSpanLength() {
		if (prevSpanLength == -1.0f) {
			final float x = this.prevSpanVectorX;
			final float y = this.prevSpanVectorY;
			prevSpanLength = (float) Math.sqrt(x * x + y * y);
		}
		return prevSpanLength;
	}
	
	/**
	 * A second finger starts a gesture. While it goes on, each move updates the state and calls
	 * the listener, and a move the listener takes becomes prevEvent; a lifted finger or a cancel
	 * ends it.
	 */
	public final void onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();

		if (!started) {
			// A pointer down while a gesture is already being tracked is ignored.
			if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
				reset();
				prevEvent = MotionEvent.obtain(event);
				// At the start, prevEvent and the event match, so the first scale factor is 1.
				updateState(event);
				started = true;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			updateState(event);

			// Declining leaves the baseline where it was, so small changes add up until the
			// listener acts on them.
			if (listener.onGesture(this)) {
				prevEvent.recycle();
				prevEvent = MotionEvent.obtain(event);
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
			|| action == MotionEvent.ACTION_CANCEL) {
			// Lifting any finger ends the gesture, even if two or more are still down.
			reset();
		}
	}

	public final boolean isInProgress() {
		return started;
	}

	/**
	 * The span now over the span at prevEvent; for example, fingers moved from 100 to 150 apart
	 * give 1.5.
	 */
	public final float getScaleFactor() {
		if (scaleFactor == -1.0f) {
			scaleFactor = getSpanLength() / getPrevSpanLength();
		}
		return scaleFactor;
	}

	final void updateState(MotionEvent event) {
		// The previous copy belongs to this class and is recycled before it is replaced.
		if (currEvent != null)
			currEvent.recycle();
		
		currEvent = MotionEvent.obtain(event);
		
		// -1 marks the cached lengths as stale
		prevSpanLength = -1.0f;
		spanLength = -1.0f;
		scaleFactor = -1.0f;
		
		final MotionEvent prev = this.prevEvent;
		
		// Pointer indices 0 and 1 are read from both events, so each needs at least two pointers,
		// and prevEvent must already be set.
		final float px0 = prev.getX(0);
		final float py0 = prev.getY(0);
		final float px1 = prev.getX(1);
		final float py1 = prev.getY(1);
		final float cx0 = event.getX(0);
		final float cy0 = event.getY(0);
		final float cx1 = event.getX(1);
		final float cy1 = event.getY(1);
		final float svx = cx1 - cx0;
		final float svy = cy1 - cy0;
		
		// The span vectors run from pointer 0 to pointer 1, in prevEvent and in event.
		this.prevSpanVectorX = px1 - px0;
		this.prevSpanVectorY = py1 - py0;
		this.spanVectorX = svx;
		this.spanVectorY = svy;
		// The focus is the midpoint of the two pointers; for example, pointers at (100, 200) and
		// (300, 600) give (200, 400).
		this.focusX = cx0 + svx * 0.5f;
		this.focusY = cy0 + svy * 0.5f;
		this.timeDelta = event.getEventTime() - prev.getEventTime();
		// Sums of both pointers' pressures, now and at prevEvent.
		this.pressureSum = event.getPressure(0) + event.getPressure(1);
		this.prevPressure = prev.getPressure(0) + prev.getPressure(1);
	}
}
