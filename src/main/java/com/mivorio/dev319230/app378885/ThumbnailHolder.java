/*
 * View holder kept in a grid row's tag, so the thumbnail can be reached without a lookup.
 */
package com.mivorio.dev319230.app378885;

import android.widget.ImageView;

final class ThumbnailHolder {
	ImageView thumbnail = null;
}
