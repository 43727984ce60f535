/*
 * Broadcast receiver for the content screen: when that screen has flagged a wallpaper request, it
 * shows a long success toast and calls its onWallpaperSet; otherwise the broadcast is ignored.
 */
package com.mivorio.dev319230.app378885;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ContentWallpaperReceiver extends BroadcastReceiver {
	final Gallery43317_Content content;
	
	ContentWallpaperReceiver(Gallery43317_Content content) {
		this.content = content;			
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if(this.content.wallpaperRequested) {
		    Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
		    .show();
			
			this.content.onWallpaperSet();									
		}
	}
	
}
