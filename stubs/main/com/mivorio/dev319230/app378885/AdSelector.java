// Stand-in for the ad network's banner selector, which is not rebuilt here: it always picks the
// placeholder banner.
package com.mivorio.dev319230.app378885;

import android.app.Activity;

final class AdSelector {
	void init() {
	}

	void onCreate(Activity activity) {
	}

	void prepare() {
	}

	AdBanner selectAd() {
		return new PlaceholderAdBanner();
	}

	void onResume(Activity activity) {
	}

	void onStop() {
	}

	void onDestroy(Activity activity) {
	}
}
