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
    protected final boolean canShow()
    {
        return false;
    }

    @Override
    protected final int getLayoutResId()
    {
        // No layout: canShow is false, so nothing is ever inflated.
        return 0;
    }

    @Override
    protected final boolean setupView(View view)
    {
        return false;
    }

    @Override
    public final View inflateView(LayoutInflater inflater)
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
