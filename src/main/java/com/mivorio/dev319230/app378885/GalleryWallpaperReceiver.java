/*
 * Broadcast receiver for the gallery screen: when the gallery has flagged a wallpaper request, it
 * shows a long success toast and calls onWallpaperSet; any other broadcast is ignored.
 */
package com.mivorio.dev319230.app378885;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class GalleryWallpaperReceiver extends BroadcastReceiver {
	final Gallery43317 gallery;
	
	GalleryWallpaperReceiver(Gallery43317 gallery) {
		this.gallery = gallery;			
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if(this.gallery.wallpaperRequested) {
		    Toast.makeText(context, 
		    R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
		    	.show();
					
			this.gallery.onWallpaperSet();
		}
	}
}
