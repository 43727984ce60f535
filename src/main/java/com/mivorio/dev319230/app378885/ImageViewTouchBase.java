package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its drawable fitted and centred at scale 1 (the base matrix) and keeps the user's zoom and
 * pan on top of it (the user matrix). The image never leaves the view where it is larger than it,
 * and stays centred where it is smaller.
 */
public class ImageViewTouchBase extends ImageView {
	/**
	 * A user scale on top of the fitted base, so 4 means four times the fitted size.
	 */
	static final float MAX_ZOOM = 4F;

	// Time between two steps of an animation.
	static final int FRAME_MS = 16;

	/**
	 * The total length of a fling pan.
	 */
	static final int FLING_DURATION_MS = 300;

	final Matrix baseMatrix = new Matrix();
	final Matrix userMatrix = new Matrix();
	final Handler handler = new Handler();

	/**
	 * Set when a drawable arrives before the view has a size; the first layout runs it.
	 */
	Runnable onLayoutUpdate;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ImageView applies setImageMatrix only under ScaleType.MATRIX.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		final Runnable update = this.onLayoutUpdate;
		if (update != null) {
			// The field is cleared before the update runs, so a layout caused by the update does
			// not run it twice.
			this.onLayoutUpdate = null;
			update.run();
		}
	}

	/**
	 * A new drawable starts fitted, unzoomed.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);

		final Runnable update = new DeferredViewUpdate(this, new ImageMatrixState(new Matrix()), false);
		// At width 0 the fit would come out as 0 and the image would vanish. Before layout, only
		// the last drawable's update is kept.
		if (getWidth() <= 0)
			this.onLayoutUpdate = update;
		else
			update.run();
	}

	/**
	 * Fits the drawable anew and puts the matrix on top of it. Animated, the view instead zooms
	 * from 1 to the given scale around its centre.
	 */
	final void applyMatrix(Matrix matrix, float scale, boolean animate) {
		// With no drawable, or one without an intrinsic size (-1), the base stays the identity.
		this.baseMatrix.reset();
		final Drawable drawable = getDrawable();

		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			final float w = drawable.getIntrinsicWidth();
			final float h = drawable.getIntrinsicHeight();
			// For example, a 2000×1000 image in a 1000×1500 view gives fit = min(0.5, 1.5) = 0.5:
			// a 1000×500 image shifted by (0, 500) to centre it.
			final float fit = Math.min(getWidth() / w, getHeight() / h);

			this.baseMatrix.postScale(fit, fit);
			this.baseMatrix.postTranslate((getWidth() - w * fit) / 2F, (getHeight() - h * fit) / 2F);
		}

		if (animate) {
			// When animated, the matrix argument is ignored and the zoom starts from an identity
			// user matrix at scale 1.
			this.userMatrix.reset();
			zoomTo(scale, getWidth() / 2F, getHeight() / 2F, 200);
		} else {
			this.userMatrix.set(matrix);
			update();
		}
	}

	/**
	 * The user's zoom: exactly 1 when not zoomed.
	 */
	public final float getScale() {
		return new ImageMatrixState(this.userMatrix).getScale();
	}

	public final float getMaxZoom() {
		return MAX_ZOOM;
	}

	/**
	 * Zooms to the scale at once, keeping the point (centerX, centerY) where it is.
	 */
	public final void scaleTo(float scale, float centerX, float centerY) {
		// The change is relative to the present scale. For example, going from 2 to 3 posts a
		// factor of 1.5 around the centre.
		final float delta = scale / getScale();
		this.userMatrix.postScale(delta, delta, centerX, centerY);

		// The scale is set as asked, free of rounding, so that 1 stays exactly 1.
		final float[] values = new float[9];
		this.userMatrix.getValues(values);
		// Only the scale entries are overwritten; the translation from postScale is kept. This
		// holds only while the user matrix carries no rotation or skew.
		values[Matrix.MSCALE_X] = scale;
		values[Matrix.MSCALE_Y] = scale;
		this.userMatrix.setValues(values);

		update();
	}

	/**
	 * Zooms to the scale around the point over durationMs, eased out.
	 */
	public final void zoomTo(final float scale, final float centerX, final float centerY,
		final float durationMs) {

		final float startScale = getScale();
		final long startTime = SystemClock.uptimeMillis();

		this.handler.post(new Runnable() {
			@Override
			public void run() {
				// t is clamped so that the last frame lands on the exact scale. With durationMs 0
				// the first run jumps straight there, but still on a later turn of the looper, not
				// inside zoomTo.
				final float t = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);

				if (t < durationMs) {
					scaleTo(startScale + Easing.easeOutCubic(t, scale - startScale, durationMs),
						centerX, centerY);
					handler.postDelayed(this, FRAME_MS);
				} else {
					scaleTo(scale, centerX, centerY);
				}
			}
		});
	}

	/**
	 * Moves the image by (dx, dy), as far as its edges allow.
	 */
	public final void panBy(float dx, float dy) {
		// update() afterwards drops whatever part of the move would push an edge inside the view.
		this.userMatrix.postTranslate(dx, dy);
		update();
	}

	/**
	 * Pans by (dx, dy) over FLING_DURATION_MS, eased out.
	 */
	public final void flingBy(final float dx, final float dy) {
		final long startTime = SystemClock.uptimeMillis();

		this.handler.post(new Runnable() {
			float doneX = 0F;
			float doneY = 0F;

			@Override
			public void run() {
				final float t = Math.min(FLING_DURATION_MS, SystemClock.uptimeMillis() - startTime);
				final float x = Easing.easeOutCubic(t, dx, FLING_DURATION_MS);
				final float y = Easing.easeOutCubic(t, dy, FLING_DURATION_MS);

				// Only the difference since the last frame is panned. For example, eased x values
				// of 60 then 80 pan 20 on the second frame. A move cut at an edge is not made up
				// later.
				panBy(x - this.doneX, y - this.doneY);
				this.doneX = x;
				this.doneY = y;

				// The frame at t = 300 posts no further step.
				if (t < FLING_DURATION_MS)
					handler.postDelayed(this, FRAME_MS);
			}
		});
	}

	/**
	 * True while the image reaches past the view's edge that way, so that a pager around the view
	 * leaves a drag to its pan.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (getDrawable() == null)
			return false;

		final RectF rect = imageBounds(getImageMatrix());
		// The 1 px slack keeps an edge that lies flush, give or take rounding, from counting as
		// scrollable.
		return direction < 0 ? rect.left < -1F : rect.right > getWidth() + 1F;
	}

	/**
	 * Keeps the image within its edges, then shows base and user matrix together.
	 */
	private void update() {
		// Base first, then user: the user's zoom and pan act in view coordinates after the fit.
		final Matrix display = new Matrix(this.baseMatrix);
		display.postConcat(this.userMatrix);

		if (getDrawable() != null) {
			final RectF rect = imageBounds(display);
			final float dx = edgeShift(rect.left, rect.right, getWidth());
			final float dy = edgeShift(rect.top, rect.bottom, getHeight());

			// The user matrix takes the same shift, so the clamped position is what the next pan
			// or zoom builds on.
			this.userMatrix.postTranslate(dx, dy);
			display.postTranslate(dx, dy);
		}

		setImageMatrix(display);
	}

	private RectF imageBounds(Matrix matrix) {
		final Drawable drawable = getDrawable();
		final RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/**
	 * The shift that centres a side smaller than the view, or brings a larger one's edge back to
	 * the view's edge.
	 */
	private static float edgeShift(float start, float end, int size) {
		// For example, in a 1000 px view an image spanning 100 to 700 (600 px) shifts by (1000 −
		// 600) / 2 − 100 = 100, to 200–800. A 1200 px image starting at 50 shifts by −50.
		if (end - start <= size)
			return (size - (end - start)) / 2F - start;
		if (start > 0)
			return -start;
		if (end < size)
			return size - end;
		return 0F;
	}
}
