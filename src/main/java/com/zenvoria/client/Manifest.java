/*
 * Holds one permission name string as a compile-time constant for other code.
 */
package com.zenvoria.client;

public final class Manifest {
  public static final class permission {
    public static final String permission = "com.alipay.mobile.command.trigger.permission";
  }
}
