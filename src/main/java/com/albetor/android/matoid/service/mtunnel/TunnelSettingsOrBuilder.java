/*
 * A read-only accessor contract over tunnel settings that extends N. Each has method reports
 * whether an optional field is set. The Bytes variants return the g_2 form of a string field.
 * Repeated fields are read through a List getter, a count and indexed accessors. HttpHandler reads
 * several matching values, such as isBypassRemoteProxy, getCachePeerHost and getCompressionLevel,
 * from TunnelConfigBuilder while it fills in the settings.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.N;

import java.util.List;

public abstract interface TunnelSettingsOrBuilder
  extends N
{
  public abstract boolean isCacheEnabled();

  public abstract int getPort();

  public abstract boolean hasPort();

  public abstract String getHost();

  public abstract com.a.a.g_2 getHostBytes();

  public abstract boolean hasHost();

  public abstract String getPeerHost();

  public abstract com.a.a.g_2 getPeerHostBytes();

  public abstract boolean hasPeerHost();

  public abstract boolean isSecureEnabled();

  public abstract boolean isUseHostSuffix();

  public abstract CompressFormat getWebpSupport();

  public abstract boolean hasWebpSupport();

  public abstract boolean isWebpEnabled();

  public abstract boolean hasCompressionPolicy();

  public abstract Protocol getProtocolVersion();

  public abstract boolean hasProtocolVersion();

  public abstract int getMaxConnections();

  public abstract boolean hasMaxConnections();

  public abstract boolean isChunkedEnabled();

  public abstract boolean isKeepAliveEnabled();

  public abstract boolean isBypassRemoteProxy();

  public abstract boolean isWebpAll();

  /**
   * HttpHandler sets this from the peer config's compression policy and level, and forces NONE
   * when policy 0 meets a network without full WebP support.
   */
  public abstract CompressionLevel getCompressionLevel();

  public abstract boolean hasCompressionLevel();

  public abstract String getCustomHeader();

  public abstract String getCustomHeaderAt(int index);

  public abstract boolean isDebugEnabled();

  public abstract com.a.a.g_2 getCustomHeaderBytes();

  /**
   * In HttpHandler the header list starts with "1", followed by each header from
   * CustomHeaderProvider in order.
   */
  public abstract List getCustomHeaderList();

  public abstract int getCustomHeaderCount();

  public abstract List getHeaderOverrideList();

  public abstract int getHeaderOverrideCount();

  public abstract List getFilterList();

  public abstract int getFilterCount();

  public abstract List getRuleList();

  public abstract int getRuleCount();

  public abstract boolean isRuleEnabled();

  /**
   * HttpHandler leaves this unset when host suffix is on and the cache peer config lacks a host or
   * a port.
   */
  public abstract String getCachePeerHost();

  public abstract com.a.a.g_2 getCachePeerHostBytes();

  public abstract boolean hasCachePeerHost();

  public abstract int getCachePeerPort();

  public abstract boolean hasCachePeerPort();

  public abstract boolean isUseSsl();

  public abstract boolean isUseCompression();

  public abstract boolean isUseCache();

  public abstract boolean isUseProxy();

  public abstract boolean isHostSuffixEnabled();

  public abstract boolean isDirectEnabled();

  public abstract String getFilterRegex();

  public abstract com.a.a.g_2 getFilterRegexBytes();

  public abstract boolean hasFilterRegex();

  public abstract boolean isFilterEnabled();

  public abstract boolean isSessionReuse();

  public abstract com.a.a.g_2 getCustomHeaderBytesAt(int index);

  public abstract String getHeaderValueAt(int index);

  public abstract com.a.a.g_2 getHeaderNameBytesAt(int index);

  public abstract int getPriorityAt(int index);

  public abstract String getRuleNameAt(int index);

  public abstract com.a.a.g_2 getRuleBytesAt(int index);

  public abstract boolean isLoggingEnabled();

  /**
   * HttpHandler always sets this to Platform.SDK.
   */
  public abstract Platform getProxySource();

  public abstract boolean hasProxySource();

  public abstract String getTunnelName();

  public abstract com.a.a.g_2 getTunnelNameBytes();

  public abstract boolean hasTunnelName();

  public abstract int getTunnelTimeout();

  public abstract boolean hasTunnelTimeout();

  /**
   * HttpHandler uses this value as the fallback cache peer host when host suffix is off and the
   * cache peer config is incomplete.
   */
  public abstract String getDestHost();

  public abstract com.a.a.g_2 getDestHostBytes();

  public abstract boolean hasDestHost();

  public abstract int getDestPort();

  public abstract boolean hasDestPort();

  public abstract String getUserAgent();

  public abstract com.a.a.g_2 getUserAgentBytes();
}
