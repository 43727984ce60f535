// Stand-in for the ad network's interstitial, which is not rebuilt here: like a network with no
// ad to fill it, it shows nothing.
package com.mivorio.dev319230.app378885;

import android.app.Activity;

final class InterstitialAd {
	void show() {
	}

	boolean tryShow(Activity activity) {
		return false;
	}
}
