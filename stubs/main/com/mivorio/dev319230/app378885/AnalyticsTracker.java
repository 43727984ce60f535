// Stand-in for the analytics service, which is not rebuilt here: it records nothing.
package com.mivorio.dev319230.app378885;

final class AnalyticsTracker {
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
}
