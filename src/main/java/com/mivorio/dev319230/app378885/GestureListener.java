/*
 * Callback for two-finger moves; returning true lets the tracker take the move as its new previous
 * event.
 */
package com.mivorio.dev319230.app378885;

public interface GestureListener {
	public boolean onGesture(final TwoFingerGestureTracker tracker);
}
