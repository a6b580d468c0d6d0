package com.solnevik.keepalive;

public final class R {
  public static final class KeepAliveIds {
    public static int main = 0x7f0a0725;

    private KeepAliveIds() {}
  }

  public static final class layout {
    public static int activity_one_pixel = 0x7f0d0049;

    private layout() {}
  }

  public static final class style {
    public static int OnePixelActivityStyle = 0x7f140158;

    private style() {}
  }
}
