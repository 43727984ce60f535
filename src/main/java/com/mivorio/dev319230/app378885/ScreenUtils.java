/*
 * Decides whether the display counts as small from its pixel height. The metrics come from the
 * activity's default display for an Activity, or from the context's resources otherwise. A null
 * context or null metrics counts as not small.
 */
package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils
{
    public static boolean isSmallScreen(final Context context)
    {
        boolean isSmallScreen = true;
        
        // If resources is null, these fresh metrics are kept with heightPixels 0, so the screen is
        // reported as small.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null)
        {
            if (context instanceof Activity)
            {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            else
            {
                final Resources resources = context.getResources();
                if (resources != null)
                {
                    displayMetrics = resources.getDisplayMetrics();
                }
            }
        }

        // A screen counts as small when it is at most 500 pixels high.
        if (context == null || displayMetrics == null || displayMetrics.heightPixels > 500)
        {
            isSmallScreen = false;
        }

        // For example, a height of 480 returns true and 1280 returns false; exactly 500 still
        // counts as small.
        return isSmallScreen;
    }
}
