package com.mivorio.dev319230.app378885;

/** Direction passed along when a banner is shown. */
public enum SlideDirection
{
    /**
     * AdManager.show passes NONE.
     */
    NONE,

    DOWN,

    UP;
}
