/*
 * Runnable that, when posted and run, applies a saved matrix to an image view, with or without
 * animation. The scale is read from the state at run time, not at construction.
 */
package com.mivorio.dev319230.app378885;

final class DeferredViewUpdate implements Runnable {
	final ImageViewTouchBase view;
	final ImageMatrixState state;
	final boolean animate;
	
	DeferredViewUpdate(ImageViewTouchBase view, ImageMatrixState state, boolean animate) {
		this.view = view;
		this.state = state;
		this.animate = animate;
	}

	@Override
	public final void run() {
		this.view.applyMatrix(this.state.matrix, this.state.getScale(), this.animate);
	}
	
}
