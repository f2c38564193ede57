/*
 * Holds the JPUSH_MESSAGE custom permission name as a string constant.
 */
package com.selbeza.shop;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selbeza.shop.permission.JPUSH_MESSAGE";
  }
}
