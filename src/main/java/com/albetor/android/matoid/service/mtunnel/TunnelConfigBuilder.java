/*
 * Collects the thirty fields of a TunnelConfig message and turns them into a message through build
 * or buildPartial. Setters store a value and raise its bit in bitField0_, clear methods drop the
 * bit and restore the default, and mergeFrom copies in only the fields another message reports as
 * set while appending its four lists. buildPartial copies every field into a new TunnelConfig and
 * renumbers the presence bits. It also marks the four lists as no longer owned, so builder and
 * message can share them until the builder next edits one, which first makes a fresh copy. build
 * adds a completeness check on the result.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.D;
import com.a.a.H;
import com.a.a.I;
import com.a.a.L;
import com.a.a.M;
import com.a.a.ac;
import com.a.a.ad;
import com.a.a.s_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Accessor names come from TunnelSettingsOrBuilder and often differ from the field they read:
 * getTunnelName returns deviceId_, getPort returns retries_, isSecureEnabled returns enabled_.
 * When changing code, trust the field being read, not the method name.
 */
public final class TunnelConfigBuilder extends s_2 implements TunnelSettingsOrBuilder {

  /**
   * Bits 0x1 through 0x20000 and 0x400000 through 0x20000000 are presence bits for the scalar,
   * enum and string fields, in declaration order. Bits 0x40000 through 0x200000 mean something
   * else: they show that hostNames_, domains_, ports_ or tags_ currently holds a private copy the
   * builder may change in place.
   */
  private int bitField0_;

  private Platform platform_;
  /**
   * Each Object-typed field holds either a String or a com.a.a.g_2. The paired getters convert
   * between the two forms and cache whichever form they return.
   */
  private Object deviceId_;
  private int timeout_;
  private Object token_;
  private int pingInterval_;
  private Object language_;
  private int retries_;
  private Object host_;
  private Object path_;
  private boolean enabled_;
  private CompressFormat imageFormat_;

  private boolean useCache_;

  private Protocol protocol_;
  private int level_;

  private boolean keepAlive_;

  private boolean secure_;

  private CompressionLevel quality_;
  private Object description_;

  /**
   * The owned bit 0x40000 governs this list. Every mutation must first call
   * ensureHostNamesMutable, so a list shared with a built message or another builder is never
   * written to.
   */
  private I hostNames_;

  private I domains_;

  /**
   * Kept as a raw List of Integer; its owned bit is 0x100000. When that bit is set it is an
   * ArrayList made by ensurePortsMutable.
   */
  private List ports_;

  private I tags_;

  private Object authToken_;

  private int maxBuffer_;

  private boolean verifyCert_;

  private boolean compression_;

  private boolean debug_;

  private Object userAgent_;
  private boolean reuseAddress_;

  private boolean lowLatency_;

  /**
   * Starts with bitField0_ at zero, so no field counts as set and j() is false until the five
   * fields it checks are all set. timeout_, pingInterval_, retries_ and maxBuffer_ keep Java's
   * default of 0, which matches the values clear() assigns.
   */
  TunnelConfigBuilder() {
    platform_ = Platform.SDK;
    deviceId_ = "";
    token_ = "";
    language_ = "";

    host_ = "";
    path_ = "";
    enabled_ = true;
    imageFormat_ = CompressFormat.WEBP_NONE;
    useCache_ = true;
    protocol_ = Protocol.SPDY3;
    level_ = 1;
    keepAlive_ = true;
    secure_ = false;
    quality_ = CompressionLevel.MEDIUM;
    description_ = "";
    hostNames_ = H.a;
    domains_ = H.a;
    ports_ = Collections.emptyList();
    tags_ = H.a;
    authToken_ = "";
    verifyCert_ = true;
    compression_ = true;
    debug_ = false;
    userAgent_ = "";
    reuseAddress_ = true;
    lowLatency_ = false;
  }

  private static void maybeForceBuilderInitialization() {
  }

  private static TunnelConfigBuilder newBuilder() {
    return new TunnelConfigBuilder();
  }

  /**
   * Calls super.c() first, then resets each field to the same value the constructor uses and
   * clears its bit. The four lists are reassigned with their owned bit off, so the next add goes
   * through ensure*Mutable and copies instead of writing into the shared starting value.
   */
  private TunnelConfigBuilder clear() {
    super.c();
    platform_ = Platform.SDK;
    bitField0_ = (bitField0_ & ~0x1);
    deviceId_ = "";
    bitField0_ = (bitField0_ & ~0x2);
    timeout_ = 0;
    bitField0_ = (bitField0_ & ~0x4);
    token_ = "";
    bitField0_ = (bitField0_ & ~0x8);
    pingInterval_ = 0;
    bitField0_ = (bitField0_ & ~0x10);
    language_ = "";
    bitField0_ = (bitField0_ & ~0x20);
    retries_ = 0;
    bitField0_ = (bitField0_ & ~0x40);
    host_ = "";
    bitField0_ = (bitField0_ & ~0x80);
    path_ = "";
    bitField0_ = (bitField0_ & ~0x100);
    enabled_ = true;
    bitField0_ = (bitField0_ & ~0x200);
    imageFormat_ = CompressFormat.WEBP_NONE;
    bitField0_ = (bitField0_ & ~0x400);
    useCache_ = true;
    bitField0_ = (bitField0_ & ~0x800);
    protocol_ = Protocol.SPDY3;
    bitField0_ = (bitField0_ & ~0x1000);
    level_ = 1;
    bitField0_ = (bitField0_ & ~0x2000);
    keepAlive_ = true;
    bitField0_ = (bitField0_ & ~0x4000);
    secure_ = false;
    bitField0_ = (bitField0_ & ~0x8000);
    quality_ = CompressionLevel.MEDIUM;
    bitField0_ = (bitField0_ & ~0x10000);
    description_ = "";
    bitField0_ = (bitField0_ & ~0x20000);
    hostNames_ = H.a;
    bitField0_ = (bitField0_ & ~0x40000);
    domains_ = H.a;
    bitField0_ = (bitField0_ & ~0x80000);
    ports_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x100000);
    tags_ = H.a;
    bitField0_ = (bitField0_ & ~0x200000);
    authToken_ = "";
    bitField0_ = (bitField0_ & ~0x400000);
    maxBuffer_ = 0;
    bitField0_ = (bitField0_ & ~0x800000);
    verifyCert_ = true;
    bitField0_ = (bitField0_ & ~0x1000000);
    compression_ = true;
    bitField0_ = (bitField0_ & ~0x2000000);
    debug_ = false;
    bitField0_ = (bitField0_ & ~0x4000000);
    userAgent_ = "";
    bitField0_ = (bitField0_ & ~0x8000000);
    reuseAddress_ = true;
    bitField0_ = (bitField0_ & ~0x10000000);
    lowLatency_ = false;
    bitField0_ = (bitField0_ & ~0x20000000);
    return this;
  }


  /**
   * buildPartial has a side effect: it clears the owned bits of any list the builder had copied.
   * Both this builder and the new one therefore share those lists, and each makes its own copy on
   * its next edit.
   */
  private TunnelConfigBuilder copy() {
    return new TunnelConfigBuilder().mergeFrom(buildPartial());
  }


  private static TunnelConfig getDefaultInstance() {
    return TunnelConfig.getDefaultInstance();
  }

  /**
   * Throws ac when the built message's j() returns false. buildPartial never throws for missing
   * fields, so use it when an incomplete message is acceptable.
   */
  public final TunnelConfig build() {
    TunnelConfig result = buildPartial();
    if (!result.j()) {
      throw new ac();
    }
    return result;
  }

  /**
   * Fields are copied by position, not by name: deviceId_ goes to result.host_, timeout_ to
   * result.port_, token_ to result.password_, language_ to result.token_. Every value is copied
   * even when its bit is clear, so unset fields carry their defaults. Object fields are handed
   * over in whichever form they hold, without converting them to String.
   */
  private TunnelConfig buildPartial() {
    TunnelConfig result = new TunnelConfig(this, (byte) 0);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // from_bitField0_ is a snapshot taken before the list blocks below clear owned bits in
    // bitField0_. Those blocks test the live bitField0_ instead.
    if (((from_bitField0_ & 0x1) == 0x1)) {
      to_bitField0_ |= 0x1;
    }
    result.platform_ = platform_;
    if (((from_bitField0_ & 0x2) == 0x2)) {
      to_bitField0_ |= 0x2;
    }
    result.host_ = deviceId_;
    if (((from_bitField0_ & 0x4) == 0x4)) {
      to_bitField0_ |= 0x4;
    }
    result.port_ = timeout_;
    if (((from_bitField0_ & 0x8) == 0x8)) {
      to_bitField0_ |= 0x8;
    }
    result.password_ = token_;
    if (((from_bitField0_ & 0x10) == 0x10)) {
      to_bitField0_ |= 0x10;
    }
    result.timeout_ = pingInterval_;
    if (((from_bitField0_ & 0x20) == 0x20)) {
      to_bitField0_ |= 0x20;
    }
    result.token_ = language_;
    if (((from_bitField0_ & 0x40) == 0x40)) {
      to_bitField0_ |= 0x40;
    }
    result.heartbeatInterval_ = retries_;
    if (((from_bitField0_ & 0x80) == 0x80)) {
      to_bitField0_ |= 0x80;
    }
    result.cipher_ = host_;
    if (((from_bitField0_ & 0x100) == 0x100)) {
      to_bitField0_ |= 0x100;
    }
    result.secret_ = path_;
    if (((from_bitField0_ & 0x200) == 0x200)) {
      to_bitField0_ |= 0x200;
    }
    result.enableDns_ = enabled_;
    if (((from_bitField0_ & 0x400) == 0x400)) {
      to_bitField0_ |= 0x400;
    }
    result.compressFormat_ = imageFormat_;
    if (((from_bitField0_ & 0x800) == 0x800)) {
      to_bitField0_ |= 0x800;
    }
    result.enableCompression_ = useCache_;
    if (((from_bitField0_ & 0x1000) == 0x1000)) {
      to_bitField0_ |= 0x1000;
    }
    result.protocolVersion_ = protocol_;
    if (((from_bitField0_ & 0x2000) == 0x2000)) {
      to_bitField0_ |= 0x2000;
    }
    result.threadCount_ = level_;
    if (((from_bitField0_ & 0x4000) == 0x4000)) {
      to_bitField0_ |= 0x4000;
    }
    result.enableTls_ = keepAlive_;
    if (((from_bitField0_ & 0x8000) == 0x8000)) {
      to_bitField0_ |= 0x8000;
    }
    result.enableQuic_ = secure_;
    if (((from_bitField0_ & 0x10000) == 0x10000)) {
      to_bitField0_ |= 0x10000;
    }
    result.qualityLevel_ = quality_;
    if (((from_bitField0_ & 0x20000) == 0x20000)) {
      to_bitField0_ |= 0x20000;
    }
    result.remark_ = description_;
    // If the builder owns its list, wrap it in a new ad and clear the owned bit. The message
    // receives that object, and the builder's next edit must copy first rather than change what
    // the message now holds. If the bit is already clear, the list is shared as it is.
    if (((bitField0_ & 0x40000) == 0x40000)) {
      hostNames_ = new ad(hostNames_);
      bitField0_ = (bitField0_ & ~0x40000);
    }
    result.hostNames_ = hostNames_;
    if (((bitField0_ & 0x80000) == 0x80000)) {
      domains_ = new ad(domains_);
      bitField0_ = (bitField0_ & ~0x80000);
    }
    result.addresses_ = domains_;
    if (((bitField0_ & 0x100000) == 0x100000)) {
      // ports_ is the only list wrapped with Collections.unmodifiableList. After this, writing
      // through the builder without ensurePortsMutable would throw UnsupportedOperationException.
      ports_ = Collections.unmodifiableList(ports_);
      bitField0_ = (bitField0_ & ~0x100000);
    }
    result.portList_ = ports_;
    if (((bitField0_ & 0x200000) == 0x200000)) {
      tags_ = new ad(tags_);
      bitField0_ = (bitField0_ & ~0x200000);
    }
    result.tags_ = tags_;
    // The four list fields have no presence bit in the message, so the later bits shift down by four.
    if (((from_bitField0_ & 0x400000) == 0x400000)) {
      // Worked example: authToken_ present is builder bit 0x400000 (bit 22), and the message
      // receives 0x40000 (bit 18). Likewise lowLatency_ at 0x20000000 becomes 0x2000000. Adding a
      // new list field would move all of these masks again.
      to_bitField0_ |= 0x40000;
    }
    result.domainSuffix_ = authToken_;
    if (((from_bitField0_ & 0x800000) == 0x800000)) {
      to_bitField0_ |= 0x80000;
    }
    result.maxConnections_ = maxBuffer_;
    if (((from_bitField0_ & 0x1000000) == 0x1000000)) {
      to_bitField0_ |= 0x100000;
    }
    result.keepAlive_ = verifyCert_;
    if (((from_bitField0_ & 0x2000000) == 0x2000000)) {
      to_bitField0_ |= 0x200000;
    }
    result.enableSsl_ = compression_;
    if (((from_bitField0_ & 0x4000000) == 0x4000000)) {
      to_bitField0_ |= 0x400000;
    }
    result.verifyCert_ = debug_;
    if (((from_bitField0_ & 0x8000000) == 0x8000000)) {
      to_bitField0_ |= 0x800000;
    }
    result.proxyAddress_ = userAgent_;
    if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
      to_bitField0_ |= 0x1000000;
    }
    result.enableLog_ = reuseAddress_;
    if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
      to_bitField0_ |= 0x2000000;
    }
    result.debugMode_ = lowLatency_;
    // The message's bits are written once, after every field is copied, so bits belonging to the
    // lists are never set on the message.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  private TunnelConfigBuilder clearPlatform() {
    bitField0_ = (bitField0_ & ~0x1);
    platform_ = Platform.SDK;
    return this;
  }

  /**
   * The reset value comes from the default message's getTunnelName, not from a literal. It
   * therefore follows the default instance, unlike clear(), which assigns "" directly.
   */
  private TunnelConfigBuilder clearDeviceId() {
    bitField0_ = (bitField0_ & ~0x2);
    deviceId_ = getDefaultInstance().getTunnelName();

    return this;
  }

  /**
   * Clears only the presence bit and zero; because timeout_ is one of the fields j() checks, build
   * fails afterwards until setTimeout is called again.
   */
  private TunnelConfigBuilder clearTimeout() {
    bitField0_ = (bitField0_ & ~0x4);
    timeout_ = 0;
    return this;
  }

  private TunnelConfigBuilder clearToken() {
    bitField0_ = (bitField0_ & ~0x8);
    token_ = getDefaultInstance().getDestHost();

    return this;
  }

  private TunnelConfigBuilder clearPingInterval() {
    bitField0_ = (bitField0_ & ~0x10);
    pingInterval_ = 0;
    return this;
  }

  private TunnelConfigBuilder clearLanguage() {
    bitField0_ = (bitField0_ & ~0x20);
    language_ = getDefaultInstance().getUserAgent();

    return this;
  }

  private TunnelConfigBuilder clearRetries() {
    bitField0_ = (bitField0_ & ~0x40);
    retries_ = 0;
    return this;
  }

  private TunnelConfigBuilder clearHost() {
    bitField0_ = (bitField0_ & ~0x80);
    host_ = getDefaultInstance().getHost();

    return this;
  }

  private TunnelConfigBuilder clearPath() {
    bitField0_ = (bitField0_ & ~0x100);
    path_ = getDefaultInstance().getPeerHost();

    return this;
  }

  private TunnelConfigBuilder clearEnabled() {
    bitField0_ = (bitField0_ & ~0x200);
    enabled_ = true;
    return this;
  }

  private TunnelConfigBuilder clearImageFormat() {
    bitField0_ = (bitField0_ & ~0x400);
    imageFormat_ = CompressFormat.WEBP_NONE;
    return this;
  }

  private TunnelConfigBuilder clearUseCache() {
    bitField0_ = (bitField0_ & ~0x800);
    useCache_ = true;
    return this;
  }

  private TunnelConfigBuilder clearProtocol() {
    bitField0_ = (bitField0_ & ~0x1000);
    protocol_ = Protocol.SPDY3;
    return this;
  }

  private TunnelConfigBuilder clearLevel() {
    bitField0_ = (bitField0_ & ~0x2000);
    level_ = 1;
    return this;
  }

  private TunnelConfigBuilder clearKeepAlive() {
    bitField0_ = (bitField0_ & ~0x4000);
    keepAlive_ = true;
    return this;
  }

  private TunnelConfigBuilder clearSecure() {
    bitField0_ = (bitField0_ & ~0x8000);
    secure_ = false;
    return this;
  }

  private TunnelConfigBuilder clearQuality() {
    bitField0_ = (bitField0_ & ~0x10000);
    quality_ = CompressionLevel.MEDIUM;
    return this;
  }

  private TunnelConfigBuilder clearDescription() {
    bitField0_ = (bitField0_ & ~0x20000);
    description_ = getDefaultInstance().getCustomHeader();

    return this;
  }

  /**
   * Does not empty the current list in place. It swaps in H.a and drops the owned bit, so a
   * message that shares the old list keeps its contents.
   */
  private TunnelConfigBuilder clearHostNames() {
    hostNames_ = H.a;
    bitField0_ = (bitField0_ & ~0x40000);
    return this;
  }

  private TunnelConfigBuilder clearDomains() {
    domains_ = H.a;
    bitField0_ = (bitField0_ & ~0x80000);
    return this;
  }

  /**
   * Assigns Collections.emptyList(), which cannot be changed; the cleared owned bit makes the next
   * addPort copy it into an ArrayList first.
   */
  private TunnelConfigBuilder clearPorts() {
    ports_ = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x100000);
    return this;
  }

  private TunnelConfigBuilder clearTags() {
    tags_ = H.a;
    bitField0_ = (bitField0_ & ~0x200000);
    return this;
  }

  private TunnelConfigBuilder clearAuthToken() {
    bitField0_ = (bitField0_ & ~0x400000);
    authToken_ = getDefaultInstance().getCachePeerHost();

    return this;
  }

  private TunnelConfigBuilder clearMaxBuffer() {
    bitField0_ = (bitField0_ & ~0x800000);
    maxBuffer_ = 0;
    return this;
  }

  private TunnelConfigBuilder clearVerifyCert() {
    bitField0_ = (bitField0_ & ~0x1000000);
    verifyCert_ = true;
    return this;
  }

  private TunnelConfigBuilder clearCompression() {
    bitField0_ = (bitField0_ & ~0x2000000);
    compression_ = true;
    return this;
  }

  private TunnelConfigBuilder clearDebug() {
    bitField0_ = (bitField0_ & ~0x4000000);
    debug_ = false;
    return this;
  }

  private TunnelConfigBuilder clearUserAgent() {
    bitField0_ = (bitField0_ & ~0x8000000);
    userAgent_ = getDefaultInstance().getFilterRegex();

    return this;
  }

  private TunnelConfigBuilder clearReuseAddress() {
    bitField0_ = (bitField0_ & ~0x10000000);
    reuseAddress_ = true;
    return this;
  }

  private TunnelConfigBuilder clearLowLatency() {
    bitField0_ = (bitField0_ & ~0x20000000);
    lowLatency_ = false;
    return this;
  }

  /**
   * Returns at once if other is the same object as the default instance, compared by identity. An
   * equal but separate empty message still goes through every check below and copies nothing.
   */
  public final TunnelConfigBuilder mergeFrom(TunnelConfig other) {
    if (other == getDefaultInstance()) {
      return this;
    }
    // Each presence query on other guards the field copied under it. For example, isLoggingEnabled
    // guards the platform copy and hasProxySource the deviceId_ copy. Keep each query and its
    // field together when editing.
    if (other.isLoggingEnabled()) {
      setPlatform(other.getProxySource());
    }
    if (other.hasProxySource()) {
      // String-like fields are copied straight from other's field, bypassing setters and getters.
      // The value keeps whichever String or g_2 form it has, and the bit is raised by hand.
      bitField0_ |= 0x2;
      deviceId_ = other.host_;

    }
    if (other.hasTunnelName()) {
      setTimeout(other.getTunnelTimeout());
    }
    if (other.hasTunnelTimeout()) {
      bitField0_ |= 0x8;
      token_ = other.password_;

    }
    if (other.hasDestHost()) {
      setPingInterval(other.getDestPort());
    }
    if (other.hasDestPort()) {
      bitField0_ |= 0x20;
      language_ = other.token_;

    }
    if (other.isCacheEnabled()) {
      // Here the value is assigned before the bit is raised, the reverse of the other blocks. Both
      // steps complete before anything reads them, so the order has no effect.
      retries_ = other.getPort();
      bitField0_ |= 0x40;
    }
    if (other.hasPort()) {
      bitField0_ |= 0x80;
      host_ = other.cipher_;

    }
    if (other.hasHost()) {
      bitField0_ |= 0x100;
      path_ = other.secret_;

    }
    if (other.hasPeerHost()) {
      setEnabled(other.isSecureEnabled());
    }
    if (other.isUseHostSuffix()) {
      setImageFormat(other.getWebpSupport());
    }
    if (other.hasWebpSupport()) {
      setUseCache(other.isWebpEnabled());
    }
    if (other.hasCompressionPolicy()) {
      setProtocol(other.getProtocolVersion());
    }
    if (other.hasProtocolVersion()) {
      setLevel(other.getLevel());
    }
    if (other.hasMaxConnections()) {
      setKeepAlive(other.isChunkedEnabled());
    }
    if (other.isKeepAliveEnabled()) {
      setSecure(other.isBypassRemoteProxy());
    }
    if (other.isWebpAll()) {
      setQuality(other.getCompressionLevel());
    }
    if (other.hasCompressionLevel()) {
      bitField0_ |= 0x20000;
      description_ = other.remark_;

    }
    // Lists are appended, not replaced. If this builder's list is empty, it adopts other's list
    // and marks it not owned, so a later edit copies first. Otherwise it makes its own copy and
    // appends. Example: builder ["a"], other ["b","c"] gives ["a","b","c"].
    if (!other.hostNames_.isEmpty()) {
      if (hostNames_.isEmpty()) {
        hostNames_ = other.hostNames_;
        bitField0_ = (bitField0_ & ~0x40000);
      } else {
        ensureHostNamesMutable();
        hostNames_.addAll(other.hostNames_);
      }

    }
    if (!other.addresses_.isEmpty()) {
      if (domains_.isEmpty()) {
        domains_ = other.addresses_;
        bitField0_ = (bitField0_ & ~0x80000);
      } else {
        ensureDomainsMutable();
        domains_.addAll(other.addresses_);
      }

    }
    // Same adopt-or-append rule as hostNames_. After adopting, ports_ is other's own list object,
    // and ensurePortsMutable copies it into an ArrayList before any add or set.
    if (!other.portList_.isEmpty()) {
      if (ports_.isEmpty()) {
        ports_ = other.portList_;
        bitField0_ = (bitField0_ & ~0x100000);
      } else {
        ensurePortsMutable();
        ports_.addAll(other.portList_);
      }

    }
    if (!other.tags_.isEmpty()) {
      if (tags_.isEmpty()) {
        tags_ = other.tags_;
        bitField0_ = (bitField0_ & ~0x200000);
      } else {
        ensureTagsMutable();
        tags_.addAll(other.tags_);
      }

    }
    if (other.isRuleEnabled()) {
      bitField0_ |= 0x400000;
      authToken_ = other.domainSuffix_;

    }
    if (other.hasCachePeerHost()) {
      setMaxBuffer(other.getCachePeerPort());
    }
    if (other.hasCachePeerPort()) {
      setVerifyCert(other.isUseSsl());
    }
    if (other.isUseCompression()) {
      setCompression(other.isUseCache());
    }
    if (other.isUseProxy()) {
      setDebug(other.isHostSuffixEnabled());
    }
    if (other.isDirectEnabled()) {
      bitField0_ |= 0x8000000;
      userAgent_ = other.proxyAddress_;

    }
    if (other.hasFilterRegex()) {
      setReuseAddress(other.isFilterEnabled());
    }
    if (other.isSessionReuse()) {
      setLowLatency(other.isDebugEnabled());
    }
    return this;
  }

  /**
   * If PARSER.b throws D, whatever e.a() returns is kept and the exception is rethrown. The
   * finally block then merges any non-null parsedMessage, so the builder is updated even though
   * the caller still receives the exception.
   */
  private TunnelConfigBuilder mergeFrom(
      com.a.a.k_2 input,
      com.a.a.n_2 extensionRegistry)
      throws IOException {
    TunnelConfig parsedMessage = null;
    try {
      parsedMessage = (TunnelConfig) TunnelConfig.PARSER.b(input, extensionRegistry);
    } catch (D e) {
      parsedMessage = (TunnelConfig) e.a();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Null is rejected before the bit is raised, so a failed call leaves the builder exactly as it
   * was. The other reference-type setters follow the same order.
   */
  public final TunnelConfigBuilder setPlatform(Platform value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1;
    platform_ = value;

    return this;
  }

  public final TunnelConfigBuilder setDeviceId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    deviceId_ = value;

    return this;
  }

  /**
   * Stores the g_2 value as given. Any conversion to String happens later, and only when
   * getTunnelName is called.
   */
  private TunnelConfigBuilder setDeviceIdBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    deviceId_ = value;

    return this;
  }

  /**
   * Every int is accepted, including zero and negative values. Calling it raises bit 0x4, which
   * j() needs, even when the value equals the default 0.
   */
  public final TunnelConfigBuilder setTimeout(int value) {
    bitField0_ |= 0x4;
    timeout_ = value;

    return this;
  }

  public final TunnelConfigBuilder setToken(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    token_ = value;

    return this;
  }

  private TunnelConfigBuilder setTokenBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    token_ = value;

    return this;
  }

  public final TunnelConfigBuilder setPingInterval(int value) {
    bitField0_ |= 0x10;
    pingInterval_ = value;

    return this;
  }

  private TunnelConfigBuilder setLanguage(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20;
    language_ = value;

    return this;
  }

  private TunnelConfigBuilder setLanguageBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20;
    language_ = value;

    return this;
  }

  private TunnelConfigBuilder setRetries(int value) {
    bitField0_ |= 0x40;
    retries_ = value;

    return this;
  }

  public final TunnelConfigBuilder setHost(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x80;
    host_ = value;

    return this;
  }

  private TunnelConfigBuilder setHostBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x80;
    host_ = value;

    return this;
  }

  public final TunnelConfigBuilder setPath(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x100;
    path_ = value;

    return this;
  }

  private TunnelConfigBuilder setPathBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x100;
    path_ = value;

    return this;
  }

  public final TunnelConfigBuilder setEnabled(boolean value) {
    bitField0_ |= 0x200;
    enabled_ = value;

    return this;
  }

  public final TunnelConfigBuilder setImageFormat(CompressFormat value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x400;
    imageFormat_ = value;

    return this;
  }

  public final TunnelConfigBuilder setUseCache(boolean value) {
    bitField0_ |= 0x800;
    useCache_ = value;

    return this;
  }

  public final TunnelConfigBuilder setProtocol(Protocol value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1000;
    protocol_ = value;

    return this;
  }

  /**
   * level_ defaults to 1, not 0, in both the constructor and clearLevel. Setting it back to 1
   * still marks the field present.
   */
  public final TunnelConfigBuilder setLevel(int value) {
    bitField0_ |= 0x2000;
    level_ = value;

    return this;
  }

  public final TunnelConfigBuilder setKeepAlive(boolean value) {
    bitField0_ |= 0x4000;
    keepAlive_ = value;

    return this;
  }

  public final TunnelConfigBuilder setSecure(boolean value) {
    bitField0_ |= 0x8000;
    secure_ = value;

    return this;
  }

  public final TunnelConfigBuilder setQuality(CompressionLevel value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x10000;
    quality_ = value;

    return this;
  }

  public final TunnelConfigBuilder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20000;
    description_ = value;

    return this;
  }

  private TunnelConfigBuilder setDescriptionBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20000;
    description_ = value;

    return this;
  }

  /**
   * Copies only while the owned bit is clear. The first edit after building, adopting or clearing
   * pays for one copy, and later edits change the private copy in place. Every mutator of
   * hostNames_ calls this first.
   */
  private void ensureHostNamesMutable() {
    if (!((bitField0_ & 0x40000) ==
        0x40000)) {
      hostNames_ = new H(hostNames_);
      bitField0_ |= 0x40000;
    }
  }

  private void ensureDomainsMutable() {
    if (!((bitField0_ & 0x80000) ==
        0x80000)) {
      domains_ = new H(domains_);
      bitField0_ |= 0x80000;
    }
  }

  /**
   * Makes an ArrayList copy, so ports_ can take set and add even when it was
   * Collections.emptyList() or a read-only wrapper.
   */
  private void ensurePortsMutable() {
    if (!((bitField0_ & 0x100000) ==
        0x100000)) {
      ports_ = new ArrayList(ports_);
      bitField0_ |= 0x100000;
    }
  }

  private void ensureTagsMutable() {
    if (!((bitField0_ & 0x200000) ==
        0x200000)) {
      tags_ = new H(tags_);
      bitField0_ |= 0x200000;
    }
  }

  public final TunnelConfigBuilder setAuthToken(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x400000;
    authToken_ = value;

    return this;
  }

  private TunnelConfigBuilder setAuthTokenBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x400000;
    authToken_ = value;

    return this;
  }

  public final TunnelConfigBuilder setMaxBuffer(int value) {
    bitField0_ |= 0x800000;
    maxBuffer_ = value;

    return this;
  }

  private TunnelConfigBuilder setVerifyCert(boolean value) {
    bitField0_ |= 0x1000000;
    verifyCert_ = value;

    return this;
  }

  private TunnelConfigBuilder setCompression(boolean value) {
    bitField0_ |= 0x2000000;
    compression_ = value;

    return this;
  }

  public final TunnelConfigBuilder setDebug(boolean value) {
    bitField0_ |= 0x4000000;
    debug_ = value;

    return this;
  }

  public final TunnelConfigBuilder setUserAgent(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8000000;
    userAgent_ = value;

    return this;
  }

  private TunnelConfigBuilder setUserAgentBytes(com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8000000;
    userAgent_ = value;

    return this;
  }

  private TunnelConfigBuilder setReuseAddress(boolean value) {
    bitField0_ |= 0x10000000;
    reuseAddress_ = value;

    return this;
  }

  private TunnelConfigBuilder setLowLatency(boolean value) {
    bitField0_ |= 0x20000000;
    lowLatency_ = value;

    return this;
  }

  /**
   * The copy step runs before set, so the index must already exist in the list. set replaces an
   * element and never grows the list.
   */
  private TunnelConfigBuilder setPortAt(
      int index, int value) {
    ensurePortsMutable();
    ports_.set(index, value);

    return this;
  }

  private TunnelConfigBuilder addPort(int value) {
    ensurePortsMutable();
    ports_.add(value);

    return this;
  }

  private TunnelConfigBuilder addAllPorts(
      Iterable values) {
    ensurePortsMutable();
    // Called only after ensurePortsMutable, so s_2.a receives the builder's own ArrayList, never a
    // list shared with a message.
    s_2.a(values, ports_);
    return this;
  }

  /**
   * Despite its name, this writes into hostNames_; the getCustomHeader list accessors read the
   * same list.
   */
  private TunnelConfigBuilder setCustomHeaderAt(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureHostNamesMutable();
    hostNames_.set(index, value);

    return this;
  }

  public final TunnelConfigBuilder addHostName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureHostNamesMutable();
    hostNames_.add(value);

    return this;
  }

  private TunnelConfigBuilder addAllHostNames(
      Iterable values) {
    ensureHostNamesMutable();
    s_2.a(values, hostNames_);
    return this;
  }

  private TunnelConfigBuilder addCustomHeaderBytes(
      com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureHostNamesMutable();
    hostNames_.a(value);

    return this;
  }

  /**
   * Despite its name, this writes into domains_, the list that getHeaderOverrideList and
   * buildPartial's addresses_ use.
   */
  private TunnelConfigBuilder setHeaderOverrideAt(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDomainsMutable();
    domains_.set(index, value);

    return this;
  }

  private TunnelConfigBuilder addDomain(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDomainsMutable();
    domains_.add(value);

    return this;
  }

  private TunnelConfigBuilder addAllDomains(
      Iterable values) {
    ensureDomainsMutable();
    s_2.a(values, domains_);
    return this;
  }

  private TunnelConfigBuilder addDomainBytes(
      com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDomainsMutable();
    domains_.a(value);

    return this;
  }

  /**
   * The index must already exist in tags_; ensureTagsMutable runs first so the replacement never
   * reaches a list a built message holds.
   */
  private TunnelConfigBuilder setTagAt(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTagsMutable();
    tags_.set(index, value);

    return this;
  }

  public final TunnelConfigBuilder addTag(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTagsMutable();
    tags_.add(value);

    return this;
  }

  private TunnelConfigBuilder addAllTags(
      Iterable values) {
    ensureTagsMutable();
    s_2.a(values, tags_);
    return this;
  }

  private TunnelConfigBuilder addRuleNameBytes(
      com.a.a.g_2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTagsMutable();
    tags_.a(value);

    return this;
  }

  /**
   * Reports bit 0x1, the presence of platform_, whatever its name suggests; each has/is query
   * below reads a single bit in the same way.
   */
  @Override
  public final boolean isLoggingEnabled() {
    return ((bitField0_ & 0x1) == 0x1);
  }

  @Override
  public final Platform getProxySource() {
    return platform_;
  }

  @Override
  public final boolean hasProxySource() {
    return ((bitField0_ & 0x2) == 0x2);
  }

  /**
   * If deviceId_ holds a g_2, it is converted with h() and the String is stored back. Later calls
   * then return the same String without converting again.
   */
  @Override
  public final String getTunnelName() {
    Object ref = deviceId_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      deviceId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  /**
   * The reverse conversion: a String is encoded with g_2.a and cached, so the field switches form.
   * Calling the String and bytes getters in turn converts again on every switch.
   */
  @Override
  public final com.a.a.g_2 getTunnelNameBytes() {
    Object ref = deviceId_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  /**
   * Reports bit 0x4, which belongs to timeout_, not deviceId_. j() uses it as one of its five
   * required checks.
   */
  @Override
  public final boolean hasTunnelName() {
    return ((bitField0_ & 0x4) == 0x4);
  }

  @Override
  public final int getTunnelTimeout() {
    return timeout_;
  }

  @Override
  public final boolean hasTunnelTimeout() {
    return ((bitField0_ & 0x8) == 0x8);
  }

  @Override
  public final String getDestHost() {
    Object ref = token_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      token_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public final com.a.a.g_2 getDestHostBytes() {
    Object ref = token_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      token_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  @Override
  public final boolean hasDestHost() {
    return ((bitField0_ & 0x10) == 0x10);
  }

  @Override
  public final int getDestPort() {
    return pingInterval_;
  }

  @Override
  public final boolean hasDestPort() {
    return ((bitField0_ & 0x20) == 0x20);
  }

  @Override
  public final String getUserAgent() {
    Object ref = language_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      language_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public final com.a.a.g_2 getUserAgentBytes() {
    Object ref = language_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      language_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  /**
   * Reports bit 0x40, the presence of retries_; getPort below returns that same field.
   */
  @Override
  public final boolean isCacheEnabled() {
    return ((bitField0_ & 0x40) == 0x40);
  }

  @Override
  public final int getPort() {
    return retries_;
  }

  @Override
  public final boolean hasPort() {
    return ((bitField0_ & 0x80) == 0x80);
  }

  @Override
  public final String getHost() {
    Object ref = host_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      host_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public final com.a.a.g_2 getHostBytes() {
    Object ref = host_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      host_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  @Override
  public final boolean hasHost() {
    return ((bitField0_ & 0x100) == 0x100);
  }

  @Override
  public final String getPeerHost() {
    Object ref = path_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      path_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public final com.a.a.g_2 getPeerHostBytes() {
    Object ref = path_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      path_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  @Override
  public final boolean hasPeerHost() {
    return ((bitField0_ & 0x200) == 0x200);
  }

  @Override
  public final boolean isSecureEnabled() {
    return enabled_;
  }

  @Override
  public final boolean isUseHostSuffix() {
    return ((bitField0_ & 0x400) == 0x400);
  }

  @Override
  public final CompressFormat getWebpSupport() {
    return imageFormat_;
  }

  @Override
  public final boolean hasWebpSupport() {
    return ((bitField0_ & 0x800) == 0x800);
  }

  @Override
  public final boolean isWebpEnabled() {
    return useCache_;
  }

  @Override
  public final boolean hasCompressionPolicy() {
    return ((bitField0_ & 0x1000) == 0x1000);
  }

  @Override
  public final Protocol getProtocolVersion() {
    return protocol_;
  }

  @Override
  public final boolean hasProtocolVersion() {
    return ((bitField0_ & 0x2000) == 0x2000);
  }

  @Override
  public final int getLevel() {
    return level_;
  }

  @Override
  public final boolean hasMaxConnections() {
    return ((bitField0_ & 0x4000) == 0x4000);
  }

  @Override
  public final boolean isChunkedEnabled() {
    return keepAlive_;
  }

  @Override
  public final boolean isKeepAliveEnabled() {
    return ((bitField0_ & 0x8000) == 0x8000);
  }

  @Override
  public final boolean isBypassRemoteProxy() {
    return secure_;
  }

  @Override
  public final boolean isWebpAll() {
    return ((bitField0_ & 0x10000) == 0x10000);
  }

  @Override
  public final CompressionLevel getCompressionLevel() {
    return quality_;
  }

  @Override
  public final boolean hasCompressionLevel() {
    return ((bitField0_ & 0x20000) == 0x20000);
  }

  @Override
  public final String getCustomHeader() {
    Object ref = description_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      description_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public final com.a.a.g_2 getCustomHeaderBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      description_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  /**
   * Returns a read-only view over the current hostNames_ object, not a snapshot. If the builder
   * still owns that list, later edits show through the view; after ensureHostNamesMutable swaps in
   * a copy, the view keeps showing the old one.
   */
  @Override
  public final List getCustomHeaderList() {
    return Collections.unmodifiableList(hostNames_);
  }

  @Override
  public final int getCustomHeaderCount() {
    return hostNames_.size();
  }

  @Override
  public final String getCustomHeaderAt(int index) {
    return (String) hostNames_.get(index);
  }

  @Override
  public final com.a.a.g_2 getCustomHeaderBytesAt(int index) {
    return hostNames_.a(index);
  }

  @Override
  public final List getHeaderOverrideList() {
    return Collections.unmodifiableList(domains_);
  }

  @Override
  public final int getHeaderOverrideCount() {
    return domains_.size();
  }

  @Override
  public final String getHeaderValueAt(int index) {
    return (String) domains_.get(index);
  }

  @Override
  public final com.a.a.g_2 getHeaderNameBytesAt(int index) {
    return domains_.a(index);
  }

  /**
   * Read-only view of ports_; like the other list views, it stays tied to the list object held
   * when it was taken.
   */
  @Override
  public final List getFilterList() {
    return Collections.unmodifiableList(ports_);
  }

  @Override
  public final int getFilterCount() {
    return ports_.size();
  }

  /**
   * Casts the stored element to Integer and unboxes it, so the list must hold only Integer values,
   * as addPort and setPortAt ensure.
   */
  @Override
  public final int getPriorityAt(int index) {
    return (Integer) ports_.get(index);
  }

  @Override
  public final List getRuleList() {
    return Collections.unmodifiableList(tags_);
  }

  @Override
  public final int getRuleCount() {
    return tags_.size();
  }

  @Override
  public final String getRuleNameAt(int index) {
    return (String) tags_.get(index);
  }

  @Override
  public final com.a.a.g_2 getRuleBytesAt(int index) {
    return tags_.a(index);
  }

  @Override
  public final boolean isRuleEnabled() {
    return ((bitField0_ & 0x400000) == 0x400000);
  }

  @Override
  public final String getCachePeerHost() {
    Object ref = authToken_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      authToken_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public final com.a.a.g_2 getCachePeerHostBytes() {
    Object ref = authToken_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      authToken_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  @Override
  public final boolean hasCachePeerHost() {
    return ((bitField0_ & 0x800000) == 0x800000);
  }

  @Override
  public final int getCachePeerPort() {
    return maxBuffer_;
  }

  @Override
  public final boolean hasCachePeerPort() {
    return ((bitField0_ & 0x1000000) == 0x1000000);
  }

  @Override
  public final boolean isUseSsl() {
    return verifyCert_;
  }

  @Override
  public final boolean isUseCompression() {
    return ((bitField0_ & 0x2000000) == 0x2000000);
  }

  @Override
  public final boolean isUseCache() {
    return compression_;
  }

  @Override
  public final boolean isUseProxy() {
    return ((bitField0_ & 0x4000000) == 0x4000000);
  }

  @Override
  public final boolean isHostSuffixEnabled() {
    return debug_;
  }

  @Override
  public final boolean isDirectEnabled() {
    return ((bitField0_ & 0x8000000) == 0x8000000);
  }

  @Override
  public final String getFilterRegex() {
    Object ref = userAgent_;
    if (!(ref instanceof String)) {
      com.a.a.g_2 bs =
          (com.a.a.g_2) ref;
      String s = bs.h();
      userAgent_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }

  @Override
  public final com.a.a.g_2 getFilterRegexBytes() {
    Object ref = userAgent_;
    if (ref instanceof String) {
      com.a.a.g_2 b =
          com.a.a.g_2.a((String) ref);
      userAgent_ = b;
      return b;
    } else {
      return (com.a.a.g_2) ref;
    }
  }

  @Override
  public final boolean hasFilterRegex() {
    return ((bitField0_ & 0x10000000) == 0x10000000);
  }

  @Override
  public final boolean isFilterEnabled() {
    return reuseAddress_;
  }

  @Override
  public final boolean isSessionReuse() {
    return ((bitField0_ & 0x20000000) == 0x20000000);
  }

  @Override
  public final boolean isDebugEnabled() {
    return lowLatency_;
  }

  /**
   * The one-letter overrides below bind the class to s_2's methods: the b and d overrides copy, c
   * and g clear, h builds, and i builds without the check.
   */
  @Override
  public final M b() {
    return copy();
  }

  @Override
  public final M b(com.a.a.k_2 input, com.a.a.n_2 extensionRegistry) throws IOException {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final s_2 c() {
    return clear();
  }

  @Override
  public final s_2 d() {
    return copy();
  }

  /**
   * Returns the shared default message, the same object mergeFrom's identity test compares
   * against.
   */
  @Override
  public final com.a.a.r_2 e() {
    return TunnelConfig.getDefaultInstance();
  }

  @Override
  public final L f() {
    return TunnelConfig.getDefaultInstance();
  }

  @Override
  public final M g() {
    return clear();
  }

  @Override
  public final L h() {
    return build();
  }

  @Override
  public final L i() {
    return buildPartial();
  }

  /**
   * Needs bits 0x2, 0x4, 0x8, 0x10 and 0x80, meaning deviceId_, timeout_, token_, pingInterval_
   * and host_ must all have been set. A fresh or cleared builder returns false.
   */
  @Override
  public final boolean j() {
    return hasProxySource() && hasTunnelName() && hasTunnelTimeout() && hasDestHost() && hasPort();
  }

  /**
   * Casts other to TunnelConfig, so passing any other message type throws ClassCastException
   * before anything is merged.
   */
  @Override
  public final s_2 a(com.a.a.r_2 other) {
    return mergeFrom((TunnelConfig) other);
  }

  @Override
  public final com.a.a.b_2 a(com.a.a.k_2 input, com.a.a.n_2 extensionRegistry)
      throws IOException {
    return mergeFrom(input, extensionRegistry);
  }

}
