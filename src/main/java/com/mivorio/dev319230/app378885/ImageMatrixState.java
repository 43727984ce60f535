package com.mivorio.dev319230.app378885;

import android.graphics.Matrix;

/**
 * A saved image matrix, to be applied to a view later.
 */
final class ImageMatrixState {
	final Matrix matrix;

	ImageMatrixState(Matrix matrix) {
		this.matrix = matrix;
	}

	/**
	 * The scale that the matrix applies; the identity gives exactly 1.
	 */
	final float getScale() {
		final float[] values = new float[9];
		this.matrix.getValues(values);
		// Only the x scale is read. scaleTo always writes the same value to x and y.
		return values[Matrix.MSCALE_X];
	}
}
