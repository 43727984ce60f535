package com.mivorio.dev319230.app378885;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import java.io.IOException;

/**
 * The photo screen: one page a photo, opened at the grid's position. A tap on the photo shows or
 * hides the titles and captions; a long press offers the photo as wallpaper.
 */
public class Gallery43317_Content extends FragmentActivity implements View.OnClickListener {
	/** Whether titles and captions show. */
	boolean visible = true;

	/** Handed to each page as it is. */
	int viewerOption = 0;

	/** Set while this screen waits for the wallpaper it asked for. */
	boolean wallpaperRequested = false;

	/** Loads the photos of all pages. */
	ImageLoader imageLoader;

	private ViewPager pager;
	private PhotoPagerAdapter adapter;
	private ContentWallpaperReceiver wallpaperReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);

		AdManager.onCreate(this);

		this.imageLoader = ImageLoader.create(this);
		this.adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		this.pager = findViewById(R.id.pager);
		this.pager.setAdapter(this.adapter);
		// Without the extra, the screen opens at page 0. The key must match the one the grid's
		// intent sets.
		this.pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		this.wallpaperReceiver = new ContentWallpaperReceiver(this);
		registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		AdManager.show(this, findViewById(R.id.ad_container));
	}

	/**
	 * A tap on a photo flips visible and applies it to the live pages.
	 */
	@Override
	public void onClick(View view) {
		this.visible = !this.visible;

		// Only fragments the adapter still holds are updated. setTextVisible also writes the state
		// into each fragment's arguments, so a view made later matches it.
		for (int position = 0; position < this.adapter.getCount(); position++) {
			// This is null for a page whose fragment is not cached now; such a page is skipped.
			PhotoViewerFragment fragment = (PhotoViewerFragment) this.adapter.getCachedFragment(position);

			if (fragment != null)
				fragment.setTextVisible(this.visible);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.add(R.string.set_as_wallpaper);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Set before the call, as on the grid screen. A failed asset read clears it again.
		this.wallpaperRequested = true;
		try {
			// The long press comes from the photo on the shown page, so the pager's current item
			// is the position in the photo files.
			Gallery43317.setWallpaper(this, this.pager.getCurrentItem());
		} catch (IOException e) {
			this.wallpaperRequested = false;
		}
		return true;
	}

	void onWallpaperSet() {
		this.wallpaperRequested = false;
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
		// This pairs with the registration in onCreate.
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
