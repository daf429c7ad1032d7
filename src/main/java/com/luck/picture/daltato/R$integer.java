/*
 * Holds two named int constants on adjacent values, read statically; no instances allowed.
 */
package com.luck.picture.daltato;

public final class R$integer {
    public static final int exo_media_button_opacity_percentage_disabled = 2131427337;
    public static final int exo_media_button_opacity_percentage_enabled = 2131427338;

    private R$integer() {
    }
}
