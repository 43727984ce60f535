// Stand-in, on the test classpath only: Robolectric's WallpaperManager shadow names this class,
// which its SDK 35 android-all jar lacks. Empty, it lets the shadow load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
