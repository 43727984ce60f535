// Stand-in for the ad network's activity tracker, which is not rebuilt here: it tracks nothing.
package com.mivorio.dev319230.app378885;

import android.app.Activity;

final class ActivityTracker {
	void init() {
	}

	void onCreate(Activity activity) {
	}

	void onResume(Activity activity) {
	}

	void onStop() {
	}

	void onDestroy(Activity activity) {
	}
}
