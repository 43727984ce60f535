/*
 * Checks the ad banner under Robolectric. Each screen starts with one visible "Ad" placeholder,
 * and on a small screen a banner slides away after 20 s in the direction it was given. On a tall
 * screen the banner stays put, and NullAdBanner adds nothing. The slide helper moves the main
 * looper's clock on and reads where the banner's animation ends. One test turns on real draw
 * traversals, and the @After method turns them off after every test.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	@After
	public void drawNoFrames() {
		// Resets the static real-drawing switch, so it does not carry into the next test.
		ShadowView.setUseRealDrawTraversals(false);
	}

	@Test
	public void eachScreenStartsWithThePlaceholderBanner() {
		assertBanner(Robolectric.buildActivity(Gallery43317.class).setup().get());
		// The photo screen is opened at position 0 and must show the same single placeholder as
		// the grid screen.
		assertBanner(GalleryTest.open(0));
	}

	@Test
	public void onASmallScreenTheBannerSlidesAwayAfter20SecondsUnlessNoDirectionIsGiven() {
		// Frames are drawn as on a device, each once its time has come.
		ShadowView.setUseRealDrawTraversals(true);
		// With the choreographer paused, frames run only as looper time passes. That lets
		// Screens.pass step the slide animation.
		ShadowChoreographer.setPaused(true);
		Activity activity = Robolectric.buildActivity(Gallery43317.class).setup().get();

		// The result is in banner heights: -1 means the banner ended one full height up, and 1
		// means one full height down.
		assertEquals(-1F, slide(activity, SlideDirection.UP), 0F);
		assertEquals(1F, slide(activity, SlideDirection.DOWN), 0F);
		// Given NONE, the banner gets no animation, so slide returns null.
		assertNull(slide(activity, SlideDirection.NONE));
	}

	@Test
	public void onATallScreenTheBannerStays() {
		// Qualifiers make the screen 800 dp tall before the activity is built.
		RuntimeEnvironment.setQualifiers("h800dp");
		Activity activity = Robolectric.buildActivity(Gallery43317.class).setup().get();

		assertNull(slide(activity, SlideDirection.UP));
		assertNull(slide(activity, SlideDirection.DOWN));
	}

	@Test
	public void theNullBannerNeverShows() {
		Activity activity = Robolectric.buildActivity(Gallery43317.class).setup().get();
		ViewGroup layout = new LinearLayout(activity);

		// NullAdBanner's show returns false, inflateView returns null, and the layout keeps zero
		// children.
		assertFalse(new NullAdBanner().show(activity, layout, SlideDirection.UP));
		assertNull(new NullAdBanner().inflateView(activity.getLayoutInflater()));
		assertEquals(0, layout.getChildCount());
	}

	private static void assertBanner(Activity activity) {
		ViewGroup container = activity.findViewById(R.id.ad_container);
		assertEquals(1, container.getChildCount());
		assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
		assertTrue(container.getChildAt(0).isShown());
	}

	/**
	 * Shows a banner that way; once 20 s have passed and its slide has played, where the slide
	 * leaves it, in its own heights down, or null without one.
	 */
	private static Float slide(Activity activity, SlideDirection direction) {
		ViewGroup layout = activity.findViewById(R.id.ad_container);
		// Adds a banner next to the one onCreate showed. The newest child, the last one, is then
		// taken as its view.
		assertTrue(AdManager.showWithDirection(activity, layout, direction));
		View banner = layout.getChildAt(layout.getChildCount() - 1);

		// At 19 s nothing has started yet. The following second crosses the 20 s mark, after which
		// an animation is expected.
		Screens.pass(19 * 1000);
		assertNull(banner.getAnimation());
		Screens.pass(1000);

		Animation animation = banner.getAnimation();
		if (animation == null)
			return null;
		// The paused choreographer draws a frame each time that time passes.
		for (int frame = 0; frame < 10; frame++)
			Screens.pass(100);
		assertTrue(animation.hasEnded());

		Transformation end = new Transformation();
		// With the banner and its parent both 100 by 50, a slide of one banner height moves 50 px.
		// The division below then turns -50 into -1.
		animation.initialize(100, 50, 100, 50);
		// Sampling 1000 ms after the start, past the end, gives the final transformation.
		animation.getTransformation(animation.getStartTime() + 1000, end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y] / 50F;
	}
}
