/*
 * Static entry point that relays activity lifecycle callbacks to four shared components and shows
 * a banner or interstitial on request. Lifecycle calls reach the components in a fixed order. Not
 * every component hears every event: pause and back-press go only to interstitials and analytics,
 * and stop goes only to the activity tracker and ad selector. Banners are shown by preparing the
 * selector, selecting an ad and asking that ad to show itself.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.view.ViewGroup;

/** Forwards activity lifecycle events to the ad components. */
public final class AdManager
{
    /**
     * These instances are created once when the class loads and are shared by every activity that
     * calls in.
     */
    private static AdSelector adSelector = new AdSelector();
    private static ActivityTracker activityTracker = new ActivityTracker();
    private static InterstitialManager interstitials = new InterstitialManager();
    private static AnalyticsTracker analytics = new AnalyticsTracker();

    static void initAll() {
        interstitials.init();
        analytics.init();
        adSelector.init();
        activityTracker.init();
    }

    /**
     * The tracker and selector receive the activity before interstitials and analytics are
     * notified without it.
     */
    static void onCreate(Activity activity) {
        activityTracker.onCreate(activity);
        adSelector.onCreate(activity);
        interstitials.onCreate();
        analytics.onCreate();
    }
    
    /**
     * Delegates with no slide direction.
     */
    public static boolean show(Activity activity, ViewGroup enclosingLayout)
    {
        adSelector.prepare();
        return showWithDirection(activity, enclosingLayout, SlideDirection.NONE);
    }

    public static boolean showWithDirection(Activity activity, ViewGroup enclosingLayout, SlideDirection direction)
    {
        adSelector.prepare();
        AdBanner ad = adSelector.selectAd();
        // A null selection means there is no banner, so false is returned and the layout is left
        // untouched.
        return ad != null ? ad.show(activity, enclosingLayout, direction) : false;
    }

    static void onPause() {
        interstitials.onPause();
        analytics.onPause();
    }

    static void onResume(Activity activity) {
        activityTracker.onResume(activity);
        adSelector.onResume(activity);
        interstitials.onResume();
        analytics.onResume();
    }

    static void onStop() {
        activityTracker.onStop();
        adSelector.onStop();
    }

    static void onDestroy(Activity activity) {
        activityTracker.onDestroy(activity);
        adSelector.onDestroy(activity);
        interstitials.onDestroy();
        analytics.onDestroy();
    }

    /**
     * Unlike tryShowInterstitial, this passes no activity and reports nothing back.
     */
    public static void showInterstitial() {
        InterstitialAd interstitial = interstitials.getInterstitial();
        if (interstitial != null) {
            interstitial.show();
        }
    }

    static void onBackPressed(Activity activity) {
        interstitials.onBackPressed();
        analytics.onBackPressed();
    }

    /**
     * Returns false when no interstitial is available; otherwise returns what tryShow reports.
     */
    public static boolean tryShowInterstitial(Activity activity) {
        InterstitialAd interstitial = interstitials.getInterstitial();
        return interstitial != null ? interstitial.tryShow(activity) : false;
    }
}
