/*
 * Drives both screens under Robolectric. The tests cover background thumbnails in the grid,
 * opening a photo with a tap, swiping pages, panning a zoomed photo and toggling titles. They also
 * cover down-sampling, the loader's queue and cache, and the tag check that drops late loads.
 * Helpers open the photo screen at a position and fetch a page's view through the adapter's
 * fragment cache. Images are compared by the colour of their top-left pixel against the decoded
 * asset. Time moves only through Screens.pass and Screens.waitFor, so posted loads and animations
 * run when a test allows it.
 */
package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * The same asset folder that Gallery43317.setWallpaper opens photos from.
	 */
	static final String DIR = "Gallery43317/gallery_378885_319230_43317/";

	@Test
	public void startShowsEachIndexFileAsAThumbnailLoadedInTheBackground() throws Exception {
		Gallery43317 gallery = Robolectric.buildActivity(Gallery43317.class).setup().get();
		GridView grid = gallery.findViewById(R.id.grid);
		String[] files = gallery.getResources().getStringArray(R.array.Gallery43317_photo_index_files);

		// Thumbnails load in the background, so this polls for up to 5 s until every cell has a
		// drawable.
		assertTrue(Screens.waitFor(() -> Screens.thumbnailsShown(grid)));
		// One cell per index file, so the grid must lay out every cell at once.
		assertEquals(files.length, grid.getChildCount());

		for (int i = 0; i < files.length; i++) {
			ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
			// Each thumbnail is as wide as the screen width divided by COLUMNS.
			assertEquals(gallery.thumbnailSize, thumbnail.getWidth());
			// The top-left pixel serves as a fingerprint tying each cell to its index file.
			assertEquals(colour(gallery, files[i]), colour(thumbnail));
		}
	}

	@Test
	public void tapOnACellOpensThatPhotoWithItsTitleAndCaption() throws Exception {
		Gallery43317 gallery = Robolectric.buildActivity(Gallery43317.class).setup().get();
		GridView grid = gallery.findViewById(R.id.grid);
		grid.performItemClick(grid.getChildAt(2), 2, 2);

		Gallery43317_Content content = Robolectric.buildActivity(Gallery43317_Content.class,
			shadowOf(gallery).getNextStartedActivity()).setup().get();

		assertEquals(2, ((ViewPager) content.findViewById(R.id.pager)).getCurrentItem());
		assertShows(content, 2);
	}

	@Test
	public void swipeShowsTheNextPhotoWithItsTitleAndCaption() throws Exception {
		Gallery43317_Content content = open(0);
		View pager = content.findViewById(R.id.pager);

		// A 240 px drag to the left, from 300 to 60, in steps 10 ms apart, is fast and long enough
		// for the pager to turn to the next page.
		Screens.touch(pager, MotionEvent.ACTION_DOWN, 300, 200);
		Screens.pass(10);
		Screens.touch(pager, MotionEvent.ACTION_MOVE, 200, 200);
		Screens.pass(10);
		Screens.touch(pager, MotionEvent.ACTION_MOVE, 60, 200);
		Screens.touch(pager, MotionEvent.ACTION_UP, 60, 200);

		// The host draws no frames: the pager's settling scroll runs as frames would run it.
		for (int frame = 0; frame < 60; frame++) {
			Screens.pass(16);
			pager.computeScroll();
		}

		assertEquals(1, ((ViewPager) pager).getCurrentItem());
		assertShows(content, 1);

		// A zoomed photo takes the drag as a pan instead.
		ImageViewTouch photo = page(content, 1).findViewById(R.id.photo);
		// With duration 0, the first posted step finds t = min(0, elapsed) = 0, which is not below
		// 0. It therefore calls scaleTo(2) at once.
		photo.zoomTo(2F, 160, 150, 0);
		// Runs the runnable that zoomTo posted.
		Screens.pass(0);
		float left = imageLeft(photo);
		// At scale 2 the image reaches past both edges, so canScrollHorizontally holds the pager
		// back. The 40 px drag to the left becomes a pan.
		Screens.drag(pager, 200, 160);
		assertEquals(1, ((ViewPager) pager).getCurrentItem());
		// A pan of 40 px to the left moves the image matrix's x translation by -40.
		assertEquals(left - 40F, imageLeft(photo), 1e-3F);
	}

	@Test
	public void tapOnThePhotoHidesThenShowsTitlesOnLivePagesAndLaterOnes() throws Exception {
		Gallery43317_Content content = open(1);

		// onClick hides titles on every fragment still cached, which here means page 1 and its
		// neighbours 0 and 2.
		tap(page(content, 1).findViewById(R.id.photo));
		for (int position = 0; position <= 2; position++)
			assertTitles(content, position, View.GONE);

		((ViewPager) content.findViewById(R.id.pager)).setCurrentItem(2);
		Screens.pass(1000);
		// Page 3 is created after the tap and must also start hidden.
		assertTitles(content, 3, View.GONE);

		tap(page(content, 2).findViewById(R.id.photo));
		// A second tap, from page 2, shows the titles again on the pages now live, 1 to 3.
		for (int position = 1; position <= 3; position++)
			assertTitles(content, position, View.VISIBLE);
	}

	@Test
	public void largeImagesAreSampledDownByPowersOfTwoToFit1024() throws Exception {
		// 3000 / 2 = 1500 still exceeds 1024, so the factor becomes 4 and gives 750. A width of
		// 1000 already fits and is kept.
		assertEquals(750, ImageUtils.decodeSampled(png(3000, 2000)).getWidth());
		assertEquals(1000, ImageUtils.decodeSampled(png(1000, 600)).getWidth());
	}

	@Test
	public void loaderPostsLoadsInOrderSkipsMissingAssetsAndServesCacheHitsAtOnce() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ImageLoader loader = ImageLoader.create(context);
		List<String> delivered = new ArrayList<>();
		String photo = DIR + context.getResources().getStringArray(R.array.Gallery43317_photo_files)[0];

		// The missing asset is queued first, to show that its failure does not stop the request
		// behind it.
		loader.queue.add(new LoadRequest(loader, DIR + "missing.png", drawable -> delivered.add("missing")));
		loader.queue.add(new LoadRequest(loader, photo, drawable -> delivered.add("photo")));
		// The task runs on the test thread. Its deliveries are posted to the main looper, which
		// the next pass(0) runs.
		new LoaderTask(loader).run();
		Screens.pass(0);

		assertEquals(List.of("photo"), delivered);
		// After the load, the same path comes back from the cache at once instead of going through
		// the queue.
		assertNotNull(loader.load(photo, drawable -> delivered.add("again")));
	}

	@Test
	public void aLateLoadSkipsAViewRecycledForAnotherPath() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		BitmapDrawable drawable = new BitmapDrawable(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

		// The view was reused for another path, so the load for a.png must not touch it.
		view.setTag("b.png");
		new ImageViewCallback(view, "a.png").onLoaded(drawable);
		assertNull(view.getDrawable());

		view.setTag("a.png");
		new ImageViewCallback(view, "a.png").onLoaded(drawable);
		// When the tag matches, the drawable is set and the tag is cleared.
		assertEquals(drawable, view.getDrawable());
		assertNull(view.getTag());
	}

	/**
	 * Builds the same intent a grid click would, with the page index under index_position.
	 */
	static Gallery43317_Content open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery43317_Content.class)
			.putExtra("index_position", position);
		return Robolectric.buildActivity(Gallery43317_Content.class, intent).setup().get();
	}

	static View page(Gallery43317_Content content, int position) {
		ViewPager pager = content.findViewById(R.id.pager);
		// Only pages the adapter still caches have a fragment here.
		return ((PhotoPagerAdapter) pager.getAdapter()).getCachedFragment(position).getView();
	}

	static void tap(View view) {
		Screens.touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		Screens.touch(view, MotionEvent.ACTION_UP, 100, 100);
		// A second of time lets any wait for a second tap run out, so the touch counts as a single
		// tap.
		Screens.pass(1000);
	}

	private static void assertShows(Gallery43317_Content content, int position) throws Exception {
		View page = page(content, position);
		ImageView photo = page.findViewById(R.id.photo);

		assertEquals(content.getResources().getStringArray(R.array.Gallery43317_photo_titles)[position],
			((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(content.getResources().getStringArray(R.array.Gallery43317_photo_captions)[position],
			((TextView) page.findViewById(R.id.caption)).getText().toString());
		assertTitles(content, position, View.VISIBLE);

		// The photo loads in the background, so this polls until the drawable arrives.
		assertTrue(Screens.waitFor(() -> photo.getDrawable() != null));
		assertEquals(colour(content,
			content.getResources().getStringArray(R.array.Gallery43317_photo_files)[position]), colour(photo));
	}

	private static void assertTitles(Gallery43317_Content content, int position, int visibility) {
		assertEquals(visibility, page(content, position).findViewById(R.id.title).getVisibility());
		assertEquals(visibility, page(content, position).findViewById(R.id.caption).getVisibility());
	}

	private static float imageLeft(ImageView photo) {
		float[] values = new float[9];
		photo.getImageMatrix().getValues(values);
		// With no rotation, the x translation is the image's left edge in view pixels.
		return values[Matrix.MTRANS_X];
	}

	static int colour(Context context, String file) throws IOException {
		return BitmapFactory.decodeStream(context.getAssets().open(DIR + file)).getPixel(0, 0);
	}

	static int colour(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private static ByteArrayInputStream png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes a blank bitmap of that size as PNG, giving decodeSampled a stream of known
		// dimensions.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}
