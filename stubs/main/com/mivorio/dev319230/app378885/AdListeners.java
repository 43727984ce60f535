// Stand-in for the ad network's listener registry, which is not rebuilt here: no listener is set.
package com.mivorio.dev319230.app378885;

final class AdListeners {
	static AdListener adListener = null;
}
