/*
 * Builds the launcher grid, with each thumbnail a third of the screen width, and opens the context
 * menu from a long press on the grid. The static setWallpaper is also called by the photo screen.
 * It streams an asset photo to the wallpaper manager. The wallpaperRequested flag is raised when
 * the menu item is chosen and dropped again on an IOException or through onWallpaperSet. The
 * wallpaper receiver is registered in onCreate and unregistered in onDestroy, and every lifecycle
 * step is also handed to AdManager.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher screen: a grid of thumbnails. A tap opens the photo; a long press offers it as
 * wallpaper.
 */
public class Gallery43317 extends Activity {
	/**
	 * Divisor for thumbnailSize: on a 1080 px wide screen, each cell is 1080 / 3 = 360 px.
	 */
	static final int COLUMNS = 3;

	/** Width and height of a grid cell's thumbnail, read by GalleryAdapter. */
	int thumbnailSize;

	/** Set while this screen waits for the wallpaper it asked for. */
	boolean wallpaperRequested = false;

	private GalleryWallpaperReceiver wallpaperReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		AdManager.initAll();
		AdManager.onCreate(this);

		// Integer division drops the remainder, so three cells can fall up to 2 px short of the
		// full width.
		this.thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

		GridView grid = findViewById(R.id.grid);
		grid.setAdapter(new GalleryAdapter(this, this));
		grid.setOnItemClickListener(new GalleryItemClickListener(this));
		// The grid's long press is what raises onCreateContextMenu and, from there,
		// onContextItemSelected.
		registerForContextMenu(grid);

		this.wallpaperReceiver = new GalleryWallpaperReceiver(this);
		// Needs the unregister in onDestroy to match, or the receiver outlives the activity.
		registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		AdManager.show(this, findViewById(R.id.ad_container));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.add(R.string.set_as_wallpaper);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Raised before the call, so the flag is already up while the manager applies the stream.
		this.wallpaperRequested = true;
		try {
			// The menu info belongs to the grid cell that was long pressed, so position is that
			// cell's index into the photo files.
			setWallpaper(this, ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		} catch (IOException e) {
			// Opening the asset or setting the stream failed, so no wallpaper change is awaited.
			// The menu event still counts as handled.
			this.wallpaperRequested = false;
		}
		return true;
	}

	void onWallpaperSet() {
		this.wallpaperRequested = false;
	}

	/**
	 * Hands the photo at that position of the photo files to the wallpaper manager.
	 */
	static void setWallpaper(Context context, int position) throws IOException {
		// Indexes the photo_files array. A position outside it throws
		// ArrayIndexOutOfBoundsException, which the callers' IOException handlers do not catch.
		final String fileName = context.getResources()
			.getStringArray(R.array.Gallery43317_photo_files)[position];
		final InputStream is = context.getAssets()
			.open("Gallery43317/gallery_378885_319230_43317/" + fileName);

		try {
			WallpaperManager.getInstance(context).setStream(is);
		} finally {
			// Runs even when setStream throws, so the asset stream is closed on both paths.
			is.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.onResume(this);
	}

	@Override
	protected void onPause() {
		AdManager.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdManager.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(this.wallpaperReceiver);
		AdManager.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		AdManager.onBackPressed(this);
		super.onBackPressed();
	}
}
