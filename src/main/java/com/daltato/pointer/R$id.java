/*
 * Integer resource ids for three view ids or tags, held in a class that cannot be instantiated.
 */
package com.daltato.pointer;

public final class R$id {
  public static final int ignore_prevent_fast_click = 2131362251;

  public static final int key_puv_tag = 2131362373;

  public static final int perfect_job_type = 2131362631;
  private R$id() {
  }
}
