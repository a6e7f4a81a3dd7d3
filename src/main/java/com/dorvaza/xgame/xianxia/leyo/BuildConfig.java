package com.dorvaza.xgame.xianxia.leyo;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
