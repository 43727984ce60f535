/*
 * Checks that a long press on a gallery grid cell or on a shown photo, followed by choosing to set
 * it as wallpaper, puts that photo into the system wallpaper and raises the screen's
 * wallpaperRequested flag. The wallpaper-changed broadcast must then show a success toast and
 * lower the flag. A broadcast that arrives while no request is pending must show no toast. Each
 * test runs a real activity under Robolectric and reads the result back through the
 * WallpaperManager shadow.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	@Test
	public void longPressOnAGridCellSetsItsPhotoAsWallpaper() throws Exception {
		Gallery43317 gallery = Robolectric.buildActivity(Gallery43317.class).setup().get();
		View grid = gallery.findViewById(R.id.grid);

		// Cell 1 is the second of three a row.
		longPress(grid, grid.getWidth() / 2F, 20);
		Screens.chooseSetAsWallpaper(gallery);
		assertTrue(gallery.wallpaperRequested);
		assertWallpaper(gallery, 1);

		wallpaperChanged(gallery);
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.wallpaperRequested);
	}

	@Test
	public void longPressOnAPhotoSetsItAsWallpaper() throws Exception {
		// Position 2 is the photo whose page is pressed and which must end up as the wallpaper.
		Gallery43317_Content content = GalleryTest.open(2);

		longPress(GalleryTest.page(content, 2).findViewById(R.id.photo), 20, 20);
		Screens.chooseSetAsWallpaper(content);
		assertTrue(content.wallpaperRequested);
		assertWallpaper(content, 2);

		wallpaperChanged(content);
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(content.wallpaperRequested);
	}

	@Test
	public void aWallpaperChangeTheScreenDidNotAskForShowsNothing() {
		wallpaperChanged(Robolectric.buildActivity(Gallery43317.class).setup().get());
		wallpaperChanged(GalleryTest.open(0));

		// Neither screen asked for a wallpaper, so both broadcasts must pass without any toast.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	private static void longPress(View view, float x, float y) {
		Screens.touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Holding the touch down across a 1000 ms pass is what makes this a long press rather than
		// a tap.
		Screens.pass(1000);
		Screens.touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** What the system sends once a wallpaper is set. */
	private static void wallpaperChanged(Activity activity) {
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		Screens.pass(0);
	}

	private static void assertWallpaper(Activity activity, int position) throws Exception {
		// Photos are told apart by colour only: the file at this position in the app's photo array
		// gives the expected colour, which is compared with the wallpaper's top-left pixel.
		String file = activity.getResources().getStringArray(R.array.Gallery43317_photo_files)[position];
		assertEquals(GalleryTest.colour(activity, file), shadowOf(WallpaperManager.getInstance(activity))
			.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
	}
}
