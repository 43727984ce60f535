package com.mivorio.dev319230.app378885;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo screen: the photo, zoomable, with its title and caption below while
 * visible.
 */
public class PhotoViewerFragment extends Fragment {
	/**
	 * Everything goes into the arguments bundle, because the fragment manager recreates a fragment
	 * through its no-argument constructor and restores only its arguments.
	 */
	static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
		boolean visible, int viewerOption) {

		Bundle args = new Bundle();
		args.putString("asset_path", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("visible", visible);
		args.putInt("viewer_option", viewerOption);

		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final View view = inflater.inflate(R.layout.photo_page, container, false);

		((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
		// Read from the arguments, so a recreated view shows the last state that setTextVisible
		// stored.
		showText(view, args.getBoolean("visible"));

		// The host must be Gallery43317_Content; any other activity makes this cast throw.
		final Gallery43317_Content content = (Gallery43317_Content) getActivity();
		final ImageViewTouch photo = view.findViewById(R.id.photo);
		// A tap goes to the activity, which flips the titles on every live page.
		photo.setOnClickListener(content);
		content.registerForContextMenu(photo);

		// As in the grid: a cache hit shows at once, a later load only while the tag matches.
		final String assetPath = args.getString("asset_path");
		// The tag is set before the load, so a callback arriving later can check that this view
		// still wants this path.
		photo.setTag(assetPath);

		BitmapDrawable bmd = content.imageLoader.load(assetPath, new ImageViewCallback(photo, assetPath));

		if (bmd != null) {
			photo.setImageDrawable(bmd);
			// With the tag cleared, a callback for the same path arriving later leaves the view
			// alone.
			photo.setTag(null);
		}
		return view;
	}

	/**
	 * Kept in the arguments too, so that a view made later shows the same.
	 */
	final void setTextVisible(boolean visible) {
		getArguments().putBoolean("visible", visible);

		// After the view is destroyed, only the arguments keep the state.
		if (getView() != null)
			showText(getView(), visible);
	}

	private static void showText(View view, boolean visible) {
		final int visibility = visible ? View.VISIBLE : View.GONE;
		view.findViewById(R.id.title).setVisibility(visibility);
		view.findViewById(R.id.caption).setVisibility(visibility);
	}
}
