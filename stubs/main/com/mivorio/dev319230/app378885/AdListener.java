// Stand-in for the ad network's listener type, which is not rebuilt here: nothing calls a member
// of it.
package com.mivorio.dev319230.app378885;

interface AdListener {
}
