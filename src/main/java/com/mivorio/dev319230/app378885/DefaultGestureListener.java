/*
 * Gesture listener that accepts every two-finger move, so the tracker always advances its previous
 * event.
 */
package com.mivorio.dev319230.app378885;

public class DefaultGestureListener implements GestureListener {

	@Override
	public boolean onGesture(TwoFingerGestureTracker tracker) {
		return true;
	}
}
