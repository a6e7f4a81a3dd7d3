/*
 * Holds one custom permission name as a string constant.
 */
package com.dorvaza.xgame.xianxia.leyo;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dorvaza.xgame.leyo.permission.JPUSH_MESSAGE";
  }
}
