/*
 * Custom permission name that MainActivity requires of broadcast senders.
 */
package com.elvidex.tongduimall;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.elvidex.tongduimall.permission.JPUSH_MESSAGE";
  }
}
