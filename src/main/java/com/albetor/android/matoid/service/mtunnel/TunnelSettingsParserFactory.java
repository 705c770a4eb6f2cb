/*
 * Builds a TunnelConfig from a k_2 input and an n_2 extension registry through the package's
 * three-argument TunnelConfig constructor. The private helper and the overridden b do the same
 * thing.
 */
package com.albetor.android.matoid.service.mtunnel;

final class TunnelSettingsParserFactory extends com.a.a.d_2
{
  private static TunnelConfig createTunnelSettings(com.a.a.k_2 input, com.a.a.n_2 extensionRegistry)
  {
    return new TunnelConfig(input, extensionRegistry, (byte) 0);
  }

  @Override
  public final Object b(com.a.a.k_2 input, com.a.a.n_2 extensionRegistry)
  {
    return new TunnelConfig(input, extensionRegistry, (byte) 0);
  }
}
