package com.mivorio.dev319230.app378885;

/**
 * Receives a pinch step: the factor since the last step and the focus between the fingers.
 */
public interface ScaleListener {
	/**
	 * For example, 1.1 means 10 % larger than at the previous step.
	 */
	public boolean onScale(float scale, float centerX, float centerY);
}
