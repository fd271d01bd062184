/*
 * Maps color names to the common module's R.color ids so other code can reach them through one
 * class; each value is read from R when the class loads.
 */
package com.dranetro.common;

/**
 * Resource identifiers used by the common module, each backed by a resource that aapt links into R.
 */
public final class ColorIds {

    /**
     * BACKGROUND and background, like DISABLED and disabled, are separate color resources whose
     * names differ only by case; pick the field by its exact case.
     */
    public static final int BACKGROUND = R.color.BACKGROUND;
    public static final int DISABLED = R.color.DISABLED;
    public static final int accent = R.color.accent;
    public static final int background = R.color.background;
    public static final int barBackground = R.color.barBackground;
    public static final int detailText = R.color.detailText;
    public static final int disabled = R.color.disabled;
    public static final int divider = R.color.divider;
    public static final int foreground = R.color.foreground;
    public static final int hint = R.color.hint;
    public static final int primary = R.color.primary;
    public static final int screenBackground = R.color.screenBackground;
    public static final int searchBar = R.color.searchBar;
    public static final int text = R.color.text;
    public static final int textDark = R.color.textDark;
    public static final int titleBackground = R.color.titleBackground;

}
