/*
 * A thread that drives a native tunnel library loaded once in the static initializer. When the
 * library is present, run builds a TunnelConfig for each of the 2G, 3G, 4G and WiFi peer configs
 * and hands each one to native setSettings as bytes before entering native handleHTTP. Every
 * public native wrapper checks libraryLoaded first and returns -1, false or nothing when it is
 * unset. A static port-to-address map is shared by the put, get and clear methods.
 */
package com.albetor.android.matoid.service.mtunnel;

import android.text.TextUtils;

import com.albetor.core.patch.engine.PatchEngine;
import com.albetor.sdk.config.CustomHeaderProvider;
import com.albetor.sdk.config.PeerConfig;
import com.albetor.sdk.config.ProxyConfigManager;
import com.albetor.sdk.config.RemoteProxyPolicy;
import com.albetor.sdk.utils.Logger;
import com.albetor.sdk.utils.StorageHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HttpHandler extends Thread
{
  private static final String TAG = "Relay.HttpHandler";
  private static boolean enabled = true;
  private static boolean initialized = false;
  /**
   * Set only by the static initializer; the wrappers check it because calling a native method
   * whose library never loaded throws UnsatisfiedLinkError.
   */
  private static boolean libraryLoaded = false;

  /**
   * Keys are autoboxed port numbers and values are destination address strings.
   */
  private static Map originalDestAddrs = new HashMap();

  /**
   * Catching Throwable keeps a missing or incompatible library from failing class initialization;
   * the flag then stays false and the native calls are skipped.
   */
  static
  {
    try
    {
      System.loadLibrary("wsld");
      libraryLoaded = true;
    }
    catch (Throwable t)
    {
      libraryLoaded = false;
      Logger.debug(TAG, "loadLibrary fail! " +t);
    }
  }

  /**
   * Policy 3 forces level 0, so NONE. Otherwise levels 0 to 3 map to NONE, LOW, MEDIUM and HIGH,
   * and any other level falls back to LOW; for example, policy 1 with level 7 gives LOW.
   */
  private static CompressionLevel resolveCompressionLevel(PeerConfig peerConfig) {
    int compressionLevel;
    if (peerConfig.getCompressionPolicy() == 3) {
      compressionLevel = 0;
    } else {
      compressionLevel = peerConfig.getCompressionLevel();
    }
    switch (compressionLevel) {
    case 0:
      return CompressionLevel.NONE;
    case 1:
      return CompressionLevel.LOW;
    case 2:
      return CompressionLevel.MEDIUM;
    case 3:
      return CompressionLevel.HIGH;
    }
    return CompressionLevel.LOW;
  }

  /**
   * The networkType codes 1 to 4 sent with the settings match the codes from getNetworkState.
   * peerConfig is read unconditionally below, and run passes only the four states that load a
   * PeerConfig.
   */
  private void applyNetworkSettings(NetworkState networkState)
  {
    PeerConfig peerConfig = null;
    int networkType = 0;
    switch (networkState) {
    case NETWORK_NONE:
      networkType = 0;
      break;
    case NETWORK_WIFI:
      networkType = 1;
      peerConfig = ProxyConfigManager.getPeerConfig("wifi");
      break;
    case NETWORK_2G:
      networkType = 2;
      peerConfig = ProxyConfigManager.getPeerConfig("_2g");
      break;
    case NETWORK_3G:
      networkType = 3;
      peerConfig = ProxyConfigManager.getPeerConfig("_3g");
      break;
    case NETWORK_4G:
      networkType = 4;
      peerConfig = ProxyConfigManager.getPeerConfig("_4g");
      break;
    // This state yields code 5 with no PeerConfig.
    case NUM_NETWORK_STATES:
      networkType = 5;
    }

    boolean useRemoteProxy = RemoteProxyPolicy.shouldUseRemoteProxy();

    TunnelConfigBuilder builder = TunnelConfig.newBuilder();
    builder.setHost("127.0.0.1");
    builder.setPort(8123);

    // A null host from the peer config falls back to the fixed default host.
    String peerHost = peerConfig.getHost() != null ? peerConfig.getHost() : "tunnel-peer.example";
    builder.setPeerHost(peerHost);
    Logger.debug(TAG, "the httphandler mes is:" + builder.getDestHost());
    builder.setAppKey(StorageHelper.getAppKey());
    builder.setDeviceId(StorageHelper.getDeviceId());
    // Policy 0 on a network without full WebP support overrides this with NONE further down.
    builder.setCompressionLevel(resolveCompressionLevel(peerConfig));

    builder.setProxySource(Platform.SDK);

    // Stored as the inverse: a remote proxy in use means bypass is false.
    builder.setBypassRemoteProxy(!useRemoteProxy);

    Logger.debug(TAG, "the bypassremoteproxy is:" + builder.isBypassRemoteProxy());

    builder.setFilesDir(StorageHelper.getFilesDir());

    builder.setPeerPort(peerConfig.getPort());

    int spdyVersion = peerConfig.getSpdyVersion();
    // SPDY versions 1, 2 and 3 all select Protocol.SPDY3 and pass the WSP connection count. Any
    // other version, 0 for example, only disables SPDY and leaves the protocol and count unset.
    if ((spdyVersion == 1) || (spdyVersion == 2) || (spdyVersion == 3)) {
      builder.setSpdyEnabled(true);
      builder.setProtocol(Protocol.SPDY3);

      builder.setWspConnectionCount(peerConfig.getWspConnectionCount());
      Logger.debug(TAG, "use wsp 3000 num " + peerConfig.getWspConnectionCount());
    } else {
      builder.setSpdyEnabled(false);
    }

    // The fixed header "1" is always added before the provider's headers, so it comes first in the
    // list.
    builder.addCustomHeader("1");

    String[] customHeaders = CustomHeaderProvider.getCustomHeaders();
    if (customHeaders != null) for (String header : customHeaders) {
      builder.addCustomHeader(header);
    }

    builder.setTunnelClosed(peerConfig.isTunnelClosed());

    Logger.debug(TAG, "the compressionPolicy is:" + peerConfig.getCompressionPolicy());
    // Policy 0 decides WebP from the supported format and the network. Policy 1 enables WebP with
    // whatever format is reported. Every other policy, 3 included, disables WebP.
    int compress = peerConfig.getCompressionPolicy();
    if (compress == 0) {
      try {
        // keeps the IOException handler reachable for the compiler
        if (false) {
          throw new IOException();
        }
        CompressFormat format = StorageHelper.checkWebpSupport(peerConfig.getWebpConfig());
        Logger.debug(TAG, "the webpsupport status is:" + format.name());
        // WEBP_ALL enables WebP on any network, and on 2G a partial format is also accepted.
        // Otherwise WebP is turned off and compression is forced to NONE, so images pass through
        // unchanged.
        if (format == CompressFormat.WEBP_ALL) {
          Logger.debug(TAG, "support all");
          builder.setWebpEnabled(true);
          builder.setWebpSupport(format);
        } else if (networkState == NetworkState.NETWORK_2G) {
          Logger.debug(TAG, "just 2g");
          builder.setWebpEnabled(true);
          builder.setWebpSupport(format);
        } else {
          Logger.debug(TAG, "just return original img");
          builder.setWebpEnabled(false);
          builder.setCompressionLevel(CompressionLevel.NONE);
        }
      }
      catch (IOException ignored)
      {
      }

    }
    else if (compress == 1) {
      // If checkWebpSupport throws, the exception is swallowed before setWebpEnabled runs, so the
      // WebP fields stay unset.
      try {
        CompressFormat format = StorageHelper.checkWebpSupport(peerConfig.getWebpConfig());
        builder.setWebpEnabled(true);
        builder.setWebpSupport(format);
      }
      catch (Exception ignored)
      {
      }
    } else {
      builder.setWebpEnabled(false);
    }

    PeerConfig cachePeerConfig = ProxyConfigManager.getCachePeerConfig();

    builder.setUseHostSuffix(cachePeerConfig.isUseHostSuffix());
    Logger.debug(TAG, "UseHostSuffix is " + builder.isHostSuffixEnabled());
    String cachePeerHost = cachePeerConfig.getHost();
    int cachePeerPort = cachePeerConfig.getPort();

    Logger.debug(TAG, "CachePeerHost is " + cachePeerHost + ":" + cachePeerPort);
    // With host suffix on, the cache peer is set only when the host is non-empty and the port is
    // non-zero, and is otherwise left unset. With it off, a missing host or port falls back to the
    // destination host and port 3000. For example, host "" with port 80 gives the destination host
    // and port 3000.
    if (builder.isHostSuffixEnabled()) {
      if (!TextUtils.isEmpty(cachePeerHost) && (cachePeerPort != 0)) {
        builder.setCachePeerHost(cachePeerHost);
        builder.setCachePeerPort(cachePeerPort);
      }
    }
    else
    {
      if ((TextUtils.isEmpty(cachePeerHost)) || (cachePeerPort == 0)) {
        builder.setCachePeerHost(builder.getDestHost());
        builder.setCachePeerPort(3000);
      } else {
        builder.setCachePeerHost(cachePeerHost);
        builder.setCachePeerPort(cachePeerPort);
      }
    }

    String filterRegex = ProxyConfigManager.getFilteredUrlRegex();
    // An empty or null regex leaves the builder's filter unset.
    if (!TextUtils.isEmpty(filterRegex)) {
      builder.setFilterRegex(filterRegex);
    }
    Logger.debug(TAG, "filteredUrlRegex is:" + filterRegex);

    Logger.debug(TAG, "the cachePeerHost and port is:" + builder.getCachePeerHost() + ":" + builder.getCachePeerPort());
    builder.addExtraHeader(StorageHelper.getExtraHeader());
    // getLibVersion would give -1 without the library, but run only reaches this code when
    // libraryLoaded is true.
    builder.addExtraHeader("MATO-VERSION: " + StorageHelper.formatVersion(getLibVersion()) + "," + ProxyConfigManager.getSdkVersion());

    Logger.debug(TAG, "the compression Type is:" + builder.getCompressionLevel().name());

    // The built config is serialized to bytes and tagged with the network code, 1 to 4 here, for
    // the native side.
    TunnelConfig tunnelSettings = builder.build();
    byte[] settings = tunnelSettings.toByteArray();
    HttpHandler.this.setSettings(settings, networkType);
  }


  /**
   * A later call for the same port replaces the earlier address.
   */
  public static void putOriginalDestAddr(String originalDestAddr, int port)
  {
    originalDestAddrs.put(port, originalDestAddr);
  }

  /**
   * Only logs the three paths and delegates to PatchEngine; it does not depend on libraryLoaded.
   */
  public static boolean applyPatch(String oldPath, String patchPath, String newPath)
  {
    Logger.debug(TAG, "call applypatch by ndk");
    Logger.debug(TAG, "the originalFile is" + oldPath);
    Logger.debug(TAG, "the patchFile is:" + patchPath);
    Logger.debug(TAG, "the newFile is:" + newPath);
    return PatchEngine.applyPatch(oldPath, patchPath, newPath);
  }

  private static native int getVersion();

  /**
   * -1 is the result when the native library is not loaded.
   */
  public static int getLibVersion() {
    if (libraryLoaded) {
      return getVersion();
    }
    return -1;
  }

  private static native int getBindPort();

  /**
   * Returns -1 when the library is not loaded.
   */
  public static int getSafeBindPort() {
    if (libraryLoaded) {
      return getBindPort();
    }
    return -1;
  }

  /**
   * Does nothing without the library, and any exception thrown by the native stop is swallowed.
   */
  public final void signalStop()
  {
    if (libraryLoaded) {
      Logger.debug(TAG, "Signalling native Mtunnel HttpHandler to stop..");
      try {
        stopServer();
      }
      catch (Exception ignored)
      {
      }
    }
  }

  private native void stopServer();

  private static native boolean isTunnelEstablished();

  public static boolean isTunnelReady() {
    if (libraryLoaded) {
      return isTunnelEstablished();
    }
    return false;
  }

  private native void resetTunnel();

  public final void resetTunnelIfLoaded() {
    if (libraryLoaded) {
      resetTunnel();
    }
  }

  /**
   * The count is forwarded unchanged and not checked against the array length.
   */
  public final void updateCustomHeaders(String[] customHeaders, int length)
  {
    if (libraryLoaded)
      resetCustomHeaders(customHeaders, length);
  }

  private native void resetCustomHeaders(String[] headers, int count);

  public static void clearOriginalDestAddrs()
  {
    originalDestAddrs.clear();
  }

  public static String getFilesDir() {
    return StorageHelper.getFilesDir();
  }

  /**
   * Uses the same codes as the networkType values in applyNetworkSettings. Null or unlisted type
   * names give 0; for example, "LTE" gives 4 and "HSPA" gives 0.
   */
  public static int getNetworkState() {
    String type = StorageHelper.getNetworkTypeName();
    int networkState = 0;
    if (type != null) {
      if (type.equals("3G")) {
        networkState = 3;
      } else if ((type.equals("EDGE")) || (type.equals("GPRS"))) {
        networkState = 2;
      } else if (type.equals("WIFI")) {
        networkState = 1;
      } else if (type.equals("LTE")) {
        networkState = 4;
      }
    }
    return networkState;
  }

  /**
   * An unknown port yields "" rather than null.
   */
  public static String getOriginalDestAddr(int port)
  {
    String ret=(String) originalDestAddrs.get(port);
    Logger.debug(TAG, "getOriginalDestAddr  " + ret+ "port is  "+port);
    return ret == null ? "" : ret;
  }

  private native void setSettings(byte[] settings, int networkType);


  private native void handleHTTP();

  private void handleHttpIfLoaded()
  {
    if (libraryLoaded)
      handleHTTP();
  }

  @Override
  public void run()
  {
    // All four network configs are pushed before handleHTTP starts. A RuntimeException from it is
    // logged and the thread then ends. Without the library, run returns at once and logs nothing.
    if (libraryLoaded) {
      applyNetworkSettings(NetworkState.NETWORK_2G);
      applyNetworkSettings(NetworkState.NETWORK_3G);
      applyNetworkSettings(NetworkState.NETWORK_4G);
      applyNetworkSettings(NetworkState.NETWORK_WIFI);
      try { handleHTTP();
      } 	catch (RuntimeException e) 
        {
        Logger.error(TAG, e.getMessage());
        } 
        Logger.debug(TAG, "mtunnel  Thread stop");
      }
  }
}
