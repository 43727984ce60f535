/*
 * Opens the content activity for a tapped grid entry and passes its position as the index_position
 * extra. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing content activity in the
 * task instead of stacking another one. If the class can't be found, nothing is started.
 */
package com.mivorio.dev319230.app378885;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery43317 gallery;
	
	GalleryItemClickListener(Gallery43317 gallery) {
		this.gallery = gallery;
	}
		
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// Content activity
			final Class<?> content = Class.forName(
				"com.mivorio.dev319230.app378885.Gallery43317_Content");
			
			Intent intent = new Intent(gallery, content);
			
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);			
			intent.putExtra("index_position", position);

			this.gallery.startActivity(intent);
		}
		catch (ClassNotFoundException cnfe) {
			
		}		
	}

}
