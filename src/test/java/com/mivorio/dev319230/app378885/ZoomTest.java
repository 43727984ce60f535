/*
 * Drives an ImageViewTouch with synthetic one- and two-finger touches and checks its image matrix:
 * fitting on layout, pinch scaling within its bounds, animated double-tap steps, panning clamped
 * to the photo's edges with an eased fling, and when taps and long presses reach the click
 * listeners. Before each test the view gets a blank bitmap and listeners that count clicks, and is
 * then set as the activity's content. The helpers read single matrix entries or map a view point
 * back into photo coordinates.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
	private ImageViewTouch view;
	private int clicks;
	private int longClicks;

	/** A 100 x 50 photo, set before the view has a size, in a 320 x 414 view: fitted at 3.2. */
	@Before
	public void showPhoto() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new ImageViewTouch(activity, null);
		view.setImageDrawable(new BitmapDrawable(activity.getResources(),
			Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
		view.setOnClickListener(v -> clicks++);
		// Returns true so the long click counts as handled.
		view.setOnLongClickListener(v -> ++longClicks > 0);
		activity.setContentView(view);
		Screens.pass(0);
	}

	@Test
	public void aDrawableSetBeforeLayoutIsFittedAndCentredOnLayout() {
		assertEquals(414, view.getHeight());
		assertEquals(3.2F, value(Matrix.MSCALE_X), 1e-4F);
		// Scale 3.2 makes the 50 px height 160 px, which leaves (414 - 160) / 2 = 127 px above the
		// photo.
		assertEquals((414 - 160) / 2F, value(Matrix.MTRANS_Y), 1e-3F);
	}

	@Test
	public void pinchZoomsAroundTheMidpointWithinItsBoundsAndBuildsOnTheLastPinch() {
		float imageX = imageX(200);
		pinch(100, 200);
		assertEquals(2F, view.getScale(), 1e-4F);
		// The pinch is centred on x = 200, so the photo point under that x must not move.
		assertEquals(imageX, imageX(200), 1e-3F);

		// Scales multiply: the 1.5 ratio from 100 to 150 turns 2 into 3. A pinch from 100 to 10
		// would give 0.3, but the scale stops at 0.9.
		pinch(100, 150);
		assertEquals(3F, view.getScale(), 1e-4F);
		pinch(100, 10);
		assertEquals(0.9F, view.getScale(), 1e-4F);
		// A 20-fold spread from 0.9 would reach 18, so it is capped at the maximum zoom.
		pinch(20, 400);
		assertEquals(view.getMaxZoom(), view.getScale(), 1e-4F);
	}

	@Test
	public void doubleTapsZoomInStepsAnimatedToTheMaximumThenBackToOne() {
		doubleTap();
		Screens.pass(50);
		assertTrue(view.getScale() > 1F && view.getScale() < 2F);
		Screens.pass(500);
		assertEquals(2F, view.getScale(), 1e-4F);

		// Each further double tap adds 1 to the scale up to the maximum, and the tap after that
		// returns it exactly to 1.
		for (float scale = 3F; scale <= view.getMaxZoom(); scale++) {
			doubleTap();
			Screens.pass(500);
			assertEquals(scale, view.getScale(), 1e-4F);
		}
		doubleTap();
		Screens.pass(500);
		assertEquals(1F, view.getScale(), 0F);
	}

	@Test
	public void dragPansAZoomedPhotoUpToItsEdgesAndAFlingPansFurtherEased() {
		Screens.drag(view, 100, 300);
		// At the fitted scale the photo spans the full 320 px width, so a drag cannot move it
		// sideways.
		assertEquals(0F, value(Matrix.MTRANS_X), 0F);

		doubleTap();
		Screens.pass(500);
		float x = value(Matrix.MTRANS_X);
		Screens.drag(view, 100, 140);
		assertEquals(x + 40F, value(Matrix.MTRANS_X), 1e-3F);
		Screens.drag(view, 100, 1000);
		// Dragging far to the right stops once the photo's left edge meets the view's left edge,
		// at translation 0.
		assertEquals(0F, value(Matrix.MTRANS_X), 1e-3F);

		// 1000 px/s to the left: a fling of 333 px, after a scroll of 20 px.
		Screens.touch(view, ACTION_DOWN, 250, 200);
		Screens.pass(10);
		Screens.touch(view, ACTION_MOVE, 240, 200);
		Screens.pass(10);
		Screens.touch(view, ACTION_MOVE, 230, 200);
		Screens.touch(view, ACTION_UP, 230, 200);
		x = value(Matrix.MTRANS_X);
		Screens.pass(50);
		float eased = value(Matrix.MTRANS_X);
		Screens.pass(500);
		assertTrue(eased < x && value(Matrix.MTRANS_X) < eased);
		// At scale 2 the photo is 100 x 3.2 x 2 = 640 px wide, so the fling stops with its right
		// edge on the view's right edge.
		assertEquals(320F - 640F, value(Matrix.MTRANS_X), 1e-3F);
	}

	@Test
	public void aTapClicksAndALongPressLongClicksUntilAPinchHasScaled() {
		Screens.touch(view, ACTION_DOWN, 100, 100);
		Screens.touch(view, ACTION_UP, 100, 100);
		Screens.pass(1000);
		assertEquals(1, clicks);

		Screens.touch(view, ACTION_DOWN, 100, 100);
		Screens.pass(1000);
		Screens.touch(view, ACTION_UP, 100, 100);
		assertEquals(1, longClicks);

		pinch(100, 200);
		Screens.touch(view, ACTION_DOWN, 100, 100);
		Screens.pass(1000);
		Screens.touch(view, ACTION_UP, 100, 100);
		// Once a pinch has scaled the photo, the held press produces no further long click.
		assertEquals(1, longClicks);
	}

	/** Two fingers around x = 200 move from one span to another, then lift. */
	private void pinch(float fromSpan, float toSpan) {
		Screens.touch(view, ACTION_DOWN, 200 - fromSpan / 2, 200);
		Screens.touch(view, Screens.second(ACTION_POINTER_DOWN), 200 - fromSpan / 2, 200, 200 + fromSpan / 2, 200);
		Screens.touch(view, ACTION_MOVE, 200 - toSpan / 2, 200, 200 + toSpan / 2, 200);
		// The scale gesture must be live between the second finger going down and that finger
		// lifting.
		assertTrue(view.scaleDetector.isInProgress());
		Screens.touch(view, Screens.second(ACTION_POINTER_UP), 200 - toSpan / 2, 200, 200 + toSpan / 2, 200);
		assertFalse(view.scaleDetector.isInProgress());
		Screens.touch(view, ACTION_UP, 200 - toSpan / 2, 200);
		Screens.pass(1000);
	}

	private void doubleTap() {
		for (int i = 0; i < 2; i++) {
			// Both taps land at x = 160, the middle of the 320 px view.
			Screens.touch(view, ACTION_DOWN, 160, 200);
			Screens.pass(50);
			Screens.touch(view, ACTION_UP, 160, 200);
			Screens.pass(50);
		}
	}

	private float value(int index) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[index];
	}

	/** The photo's x under the view's x. */
	private float imageX(float x) {
		Matrix inverse = new Matrix();
		view.getImageMatrix().invert(inverse);
		float[] point = {x, 200};
		inverse.mapPoints(point);
		return point[0];
	}
}
