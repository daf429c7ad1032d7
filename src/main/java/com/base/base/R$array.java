/*
 * Holds a single identifier for an array resource, under type byte 0x03.
 */
package com.base.base;

public final class R$array {
  public static final int exo_controls_playback_speeds = 0x7f030005;

  private R$array() {
  }
}
