package com.mivorio.dev319230.app378885;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app, not a test: `mvn -B test -Dtest=StartGallery` runs Gallery43317, waits for its
 * thumbnails and writes a picture of the screen to target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGallery {
	/**
	 * Starts the gallery, waits for its thumbnails and saves a PNG of the screen.
	 */
	@Test
	public void start() throws Exception {
		Gallery43317 gallery = Robolectric.buildActivity(Gallery43317.class).setup().get();
		GridView grid = gallery.findViewById(R.id.grid);

		// Waits first, so the picture shows the thumbnails and not cells still loading.
		Screens.waitFor(() -> Screens.thumbnailsShown(grid));

		View screen = gallery.getWindow().getDecorView();
		// setup() has laid out the window, so the size is not zero; createBitmap throws on a zero
		// width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));

		// This path is relative to the working directory, the project folder under Maven.
		try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
