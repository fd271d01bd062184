package com.dranetro.common;

/**
 * Resource identifiers used by the common module.
 */
public final class Styles {

    /**
     * The values are not consecutive: STYLE_C is 353 past STYLE_B.
     */
    public static final int STYLE_A = 2131820549;
    public static final int STYLE_B = 2131820550;
    public static final int STYLE_C = 2131820903;
    public static final int STYLE_D = 2131820905;
    
    
}
