/*
 * Non-instantiable holder whose private constructor and only method are empty.
 */
package com.albetor.android.matoid.service.mtunnel;

public final class MtunnelUtil
{
  private MtunnelUtil()
  {
  }

  private static void reserved()
  {
  }
}
