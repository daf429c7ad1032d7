package com.daltato.mvvm2;

public final class R {
  private R() {}

  public static final class layout {
    public static final int push_activity_pop = 2131558784;

    private layout() {}
  }

  public static final class mipmap {
    public static final int icon = 2131689554;

    public static final int miniicon = 2131689574;

    private mipmap() {}
  }

  public static final class string {
    public static final int label = 2131886287;

    private string() {}
  }

  public static final class xml {
    public static final int authenticator = 2132082688;

    private xml() {}
  }
}
