// Stand-in for the ad network's banner, which is not rebuilt here: a plain bar with the word "Ad".
package com.mivorio.dev319230.app378885;

import android.view.View;

final class PlaceholderAdBanner extends AdBanner {
	@Override
	protected boolean canShow() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.ad_placeholder;
	}

	@Override
	protected boolean setupView(View view) {
		return true;
	}
}
