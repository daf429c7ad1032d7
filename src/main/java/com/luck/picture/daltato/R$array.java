/*
 * Keeps one named int constant for static reads; the private constructor blocks instances.
 */
package com.luck.picture.daltato;

public final class R$array {
    public static final int exo_controls_playback_speeds = 2130903045;

    private R$array() {
    }
}
