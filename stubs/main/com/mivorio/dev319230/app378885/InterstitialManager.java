// Stand-in for the ad network's interstitials, which are not rebuilt here: its interstitial has
// nothing to show.
package com.mivorio.dev319230.app378885;

final class InterstitialManager {
	private final InterstitialAd interstitial = new InterstitialAd();

	void init() {
	}

	void onCreate() {
	}

	void onPause() {
	}

	void onResume() {
	}

	void onDestroy() {
	}

	void onBackPressed() {
	}

	InterstitialAd getInterstitial() {
		return this.interstitial;
	}
}
