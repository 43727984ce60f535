package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty ad banner that has no view and never shows anything.
 */
public final class NullAdBanner extends AdBanner
{
    @Override
    protected final boolean isReady()
    {
        return false;
    }

    @Override
    protected final int getPriority()
    {
        // Priority 0 with isReady false keeps this banner from ever being ready to show.
        return 0;
    }

    @Override
    protected final boolean isShown(View view)
    {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater)
    {
        // There is no view, so callers get null here.
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup enclosingLayout,
            SlideDirection direction)
    {
        // Always false, so callers never see this banner as shown.
        return false;
    }
}
