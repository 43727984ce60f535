/*
 * Cubic ease-out from 0 at t=0 to c at t=d; for example, t=d/2 gives 0.875c.
 */
package com.mivorio.dev319230.app378885;

public final class Easing {
	public static float easeOutCubic(float t, float c, float d) {
		return c*((t=t/d-1)*t*t + 1);
	}
}
