/*
 * Groups fourteen named int constants that other code reads statically; the values are all
 * distinct and rise in the same order the names are listed.
 */
package com.luck.picture.daltato;

public final class R$anim {
    public static final int a3 = 2130771968;
    public static final int a5 = 2130771969;
    public static final int down_out = 2130772012;
    public static final int fade_in = 2130772013;
    public static final int fade_out = 2130772014;
    public static final int modal_in = 2130772018;
    public static final int modal_out = 2130772019;
    public static final int photo_album_dismiss = 2130772023;
    public static final int photo_album_show = 2130772024;
    public static final int photo_anticipate_interpolator = 2130772025;
    public static final int photo_overshoot_interpolator = 2130772026;
    public static final int scale_in = 2130772048;
    public static final int scale_out = 2130772049;
    public static final int up_in = 2130772058;

    /**
     * Private so no instance can be made; only the static fields are meant to be used.
     */
    private R$anim() {
    }
}
