/*
 * Holds one configuration record of thirty numbered fields, read from the protocol buffers wire
 * format and written back to it. The parsing constructor starts from the initFields defaults, sets
 * one bit in bitField0 for each singular field it reads, appends to the four repeated lists and
 * makes those lists read-only in its finally block. The has-methods test those bits, but the
 * getters return the stored value whether or not the bit is set, so an absent field reads as its
 * default. Writing calls g() first to compute and memoize the size, then emits each set field in
 * field-number order. j() memoizes whether the five required fields are present, and the static
 * defaultInstance and PARSER back the factory and accessor methods.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.D;
import com.a.a.H;
import com.a.a.I;
import com.a.a.L;
import com.a.a.M;
import com.a.a.O;
import com.a.a.ad;
import com.a.a.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TunnelConfig extends com.a.a.r_2
        implements TunnelSettingsOrBuilder {
    private TunnelConfig(s_2 builder) {
        super((byte) 0);
    }

    TunnelConfig(s_2 builder, byte ignored) {
        this(builder);
    }

    /**
     * Only the static initializer calls this, to create defaultInstance. It sets no fields itself;
     * the static block calls initFields afterwards.
     */
    private TunnelConfig() {
    }
    /**
     * The shared default, created once at class load. Its bitField0 stays 0, so every has-method
     * reports false, and j() reports false because host is absent.
     */
    private static final TunnelConfig defaultInstance;

    public static TunnelConfig getDefaultInstance() {
        return defaultInstance;
    }

    private static TunnelConfig getDefaultInstanceInternal() {
        return defaultInstance;
    }

    /**
     * Returns the same shared instance as getDefaultInstance, whatever values this instance holds.
     */
    @Override
    public final L f() {
        return defaultInstance;
    }

    /**
     * Presence bits for the 26 singular fields. Fields 1 to 18 use bit n-1 for field n, so host
     * (field 2) is 0x2. Fields 23 to 30 take bits 18 to 25, so domainSuffix is 0x00040000 and
     * debugMode is 0x02000000, because the repeated fields 19 to 22 get no bit. Only the parsing
     * constructor sets these bits.
     */
    int bitField0;
    private static int PLATFORM_FIELD_NUMBER = 1;
    Platform platform;
    @Override
    public final boolean hasPlatform() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the field even when hasPlatform is false, so callers that care whether the value was
     * sent must check the bit first.
     */
    @Override
    public final Platform getPlatform() {
        return platform;
    }

    private static int HOST_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a g_2 value. getHost and getHostBytes leave it in whichever form
     * they last produced, so code that reads the field directly must handle both types.
     */
    Object host;
    @Override
    public final boolean hasHost() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * A stored String is returned as is. A g_2 value is converted with h(), and the String
     * replaces it in the field only when i() is true; when i() is false the g_2 form stays and
     * every call converts again.
     */
    @Override
    public final String getHost() {
        Object ref;
        ref = host;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                host = s;
            }
            return s;
        }
    }
    /**
     * This is the reverse conversion. A stored String is turned into g_2 once through g_2.a and
     * cached in its place, so g() and a(), which both call this getter, reuse that value on later
     * passes.
     */
    @Override
    public final com.a.a.g_2 getHostBytes() {
        Object ref;
        ref = host;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            host = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int PORT_FIELD_NUMBER = 3;
    /**
     * Field 3 is required by j(). It is unrelated to the repeated field 21, which getPort(int)
     * reads.
     */
    int port;
    @Override
    public final boolean hasPort() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    @Override
    public final int getPort() {
        return port;
    }

    private static int PASSWORD_FIELD_NUMBER = 4;
    /**
     * Uses the same String/g_2 storage and caching as host, and j() requires it just as it
     * requires host.
     */
    Object password;
    @Override
    public final boolean hasPassword() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    @Override
    public final String getPassword() {
        Object ref;
        ref = password;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                password = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getPasswordBytes() {
        Object ref;
        ref = password;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            password = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int TIMEOUT_FIELD_NUMBER = 5;
    /**
     * A required field; j() fails when its presence bit is clear, even though the value then reads
     * as 0.
     */
    int timeout;
    @Override
    public final boolean hasTimeout() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }
    @Override
    public final int getTimeout() {
        return timeout;
    }

    private static int TOKEN_FIELD_NUMBER = 6;
    /**
     * Uses the same dual storage as host but is optional: j() never checks hasToken.
     */
    Object token;
    @Override
    public final boolean hasToken() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }
    @Override
    public final String getToken() {
        Object ref;
        ref = token;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                token = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getTokenBytes() {
        Object ref;
        ref = token;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            token = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int HEARTBEAT_INTERVAL_FIELD_NUMBER = 7;
    int heartbeatInterval;
    @Override
    public final boolean hasHeartbeatInterval() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }
    @Override
    public final int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    private static int CIPHER_FIELD_NUMBER = 8;
    /**
     * Uses the same dual storage as host, and is the last of the five fields j() requires.
     */
    Object cipher;
    @Override
    public final boolean hasCipher() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }
    @Override
    public final String getCipher() {
        Object ref;
        ref = cipher;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                cipher = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getCipherBytes() {
        Object ref;
        ref = cipher;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            cipher = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int SECRET_FIELD_NUMBER = 9;
    /**
     * Uses the same dual storage and caching as host; it is optional and is written as field 9
     * when its bit is set.
     */
    Object secret;
    @Override
    public final boolean hasSecret() {
        return ((bitField0 & 0x00000100) == 0x00000100);
    }
    @Override
    public final String getSecret() {
        Object ref;
        ref = secret;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                secret = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getSecretBytes() {
        Object ref;
        ref = secret;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            secret = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int ENABLE_DNS_FIELD_NUMBER = 10;
    boolean enableDns;
    @Override
    public final boolean hasEnableDns() {
        return ((bitField0 & 0x00000200) == 0x00000200);
    }
    @Override
    public final boolean getEnableDns() {
        return enableDns;
    }

    private static int COMPRESS_FORMAT_FIELD_NUMBER = 11;
    CompressFormat compressFormat;
    @Override
    public final boolean hasCompressFormat() {
        return ((bitField0 & 0x00000400) == 0x00000400);
    }
    @Override
    public final CompressFormat getCompressFormat() {
        return compressFormat;
    }

    private static int ENABLE_COMPRESSION_FIELD_NUMBER = 12;
    boolean enableCompression;
    @Override
    public final boolean hasEnableCompression() {
        return ((bitField0 & 0x00000800) == 0x00000800);
    }
    @Override
    public final boolean getEnableCompression() {
        return enableCompression;
    }

    private static int PROTOCOL_VERSION_FIELD_NUMBER = 13;
    /**
     * The enum fields (platform, compressFormat, protocolVersion, qualityLevel) are written
     * through output.b with the value their a() returns, and parsed back through valueOf.
     */
    Protocol protocolVersion;
    @Override
    public final boolean hasProtocolVersion() {
        return ((bitField0 & 0x00001000) == 0x00001000);
    }
    @Override
    public final Protocol getProtocolVersion() {
        return protocolVersion;
    }

    private static int THREAD_COUNT_FIELD_NUMBER = 14;
    int threadCount;
    @Override
    public final boolean hasThreadCount() {
        return ((bitField0 & 0x00002000) == 0x00002000);
    }
    @Override
    public final int getThreadCount() {
        return threadCount;
    }

    private static int ENABLE_TLS_FIELD_NUMBER = 15;
    boolean enableTls;
    @Override
    public final boolean hasEnableTls() {
        return ((bitField0 & 0x00004000) == 0x00004000);
    }
    @Override
    public final boolean getEnableTls() {
        return enableTls;
    }

    private static int ENABLE_QUIC_FIELD_NUMBER = 16;
    boolean enableQuic;
    @Override
    public final boolean hasEnableQuic() {
        return ((bitField0 & 0x00008000) == 0x00008000);
    }
    @Override
    public final boolean getEnableQuic() {
        return enableQuic;
    }

    private static int QUALITY_LEVEL_FIELD_NUMBER = 17;
    CompressionLevel qualityLevel;
    @Override
    public final boolean hasQualityLevel() {
        return ((bitField0 & 0x00010000) == 0x00010000);
    }
    @Override
    public final CompressionLevel getQualityLevel() {
        return qualityLevel;
    }

    private static int REMARK_FIELD_NUMBER = 18;
    Object remark;
    @Override
    public final boolean hasRemark() {
        return ((bitField0 & 0x00020000) == 0x00020000);
    }
    @Override
    public final String getRemark() {
        Object ref;
        ref = remark;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                remark = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getRemarkBytes() {
        Object ref;
        ref = remark;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            remark = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int HOST_NAME_FIELD_NUMBER = 19;
    /**
     * Starts as the static H.a, which every instance shares after initFields. The parser swaps in
     * a new H before its first append, so the shared list is never added to, and wraps the result
     * in ad when parsing ends. There is no presence bit: an empty list is the only absent state.
     */
    I hostNames;
    @Override
    public final List
    getHostNameList() {
        // Returns the field object itself, not a copy. After parsing it is the ad wrapper, or the
        // shared default if no field-19 element arrived.
        return hostNames;
    }
    @Override
    public final int getHostNameCount() {
        return hostNames.size();
    }
    @Override
    public final String getHostName(int index) {
        return (String) hostNames.get(index);
    }
    @Override
    public final com.a.a.g_2 getHostNameBytes(int index) {
        // Gets the element in g_2 form through the list's own a(index), the same call that a() and
        // g() use for field 19.
        return hostNames.a(index);
    }

    private static int ADDRESS_FIELD_NUMBER = 20;
    /**
     * Follows the same lifecycle as hostNames, for field 20: the shared default, then a fresh H
     * while parsing, then an ad wrapper.
     */
    I addresses;
    @Override
    public final List getAddressList() {
        return addresses;
    }
    @Override
    public final int getAddressCount() {
        return addresses.size();
    }
    @Override
    public final String getAddress(int index) {
        return (String) addresses.get(index);
    }
    @Override
    public final com.a.a.g_2 getAddressBytes(int index) {
        return addresses.a(index);
    }

    private static int PORT_LIST_FIELD_NUMBER = 21;
    /**
     * Holds the boxed Integer values of field 21. It starts as Collections.emptyList(), becomes an
     * ArrayList during parsing only once a value arrives, and ends wrapped by
     * Collections.unmodifiableList, so callers of getPortList cannot add to it.
     */
    List portList;
    @Override
    public final List getPortList() {
        return portList;
    }
    @Override
    public final int getPortCount() {
        return portList.size();
    }
    /**
     * Unboxes one element of field 21. An index outside 0 to getPortCount()-1 throws
     * IndexOutOfBoundsException, which each of the three list types this field can hold does for
     * such an index.
     */
    @Override
    public final int getPort(int index) {
        return (Integer) portList.get(index);
    }

    private static int TAG_FIELD_NUMBER = 22;
    /**
     * Follows the same lifecycle as hostNames, for field 22.
     */
    I tags;
    @Override
    public final List
    getTagList() {
        return tags;
    }
    @Override
    public final int getTagCount() {
        return tags.size();
    }
    @Override
    public final String getTag(int index) {
        return (String) tags.get(index);
    }
    @Override
    public final com.a.a.g_2 getTagBytes(int index) {
        return tags.a(index);
    }

    private static int DOMAIN_SUFFIX_FIELD_NUMBER = 23;
    /**
     * Uses the same dual storage as host. Its presence bit is 0x00040000 (bit 18), since the bit
     * numbering skips the four repeated fields.
     */
    Object domainSuffix;
    @Override
    public final boolean hasDomainSuffix() {
        return ((bitField0 & 0x00040000) == 0x00040000);
    }
    @Override
    public final String getDomainSuffix() {
        Object ref;
        ref = domainSuffix;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                domainSuffix = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getDomainSuffixBytes() {
        Object ref;
        ref = domainSuffix;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            domainSuffix = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int MAX_CONNECTIONS_FIELD_NUMBER = 24;
    int maxConnections;
    @Override
    public final boolean hasMaxConnections() {
        return ((bitField0 & 0x00080000) == 0x00080000);
    }
    @Override
    public final int getMaxConnections() {
        return maxConnections;
    }

    private static int KEEP_ALIVE_FIELD_NUMBER = 25;
    boolean keepAlive;
    @Override
    public final boolean hasKeepAlive() {
        return ((bitField0 & 0x00100000) == 0x00100000);
    }
    @Override
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    private static int ENABLE_SSL_FIELD_NUMBER = 26;
    boolean enableSsl;
    @Override
    public final boolean hasEnableSsl() {
        return ((bitField0 & 0x00200000) == 0x00200000);
    }
    @Override
    public final boolean getEnableSsl() {
        return enableSsl;
    }

    private static int VERIFY_CERT_FIELD_NUMBER = 27;
    boolean verifyCert;
    @Override
    public final boolean hasVerifyCert() {
        return ((bitField0 & 0x00400000) == 0x00400000);
    }
    @Override
    public final boolean getVerifyCert() {
        return verifyCert;
    }

    private static int PROXY_ADDRESS_FIELD_NUMBER = 28;
    Object proxyAddress;
    @Override
    public final boolean hasProxyAddress() {
        return ((bitField0 & 0x00800000) == 0x00800000);
    }
    @Override
    public final String getProxyAddress() {
        Object ref;
        ref = proxyAddress;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            com.a.a.g_2 bs =
                    (com.a.a.g_2) ref;
            String s = bs.h();
            if (bs.i()) {
                proxyAddress = s;
            }
            return s;
        }
    }
    @Override
    public final com.a.a.g_2 getProxyAddressBytes() {
        Object ref;
        ref = proxyAddress;
        if ((ref instanceof String)) {
            com.a.a.g_2 b =
                    com.a.a.g_2.a((String) ref);
            proxyAddress = b;
            return b;
        } else {
            return (com.a.a.g_2) ref;
        }
    }

    private static int ENABLE_LOG_FIELD_NUMBER = 29;
    boolean enableLog;
    @Override
    public final boolean hasEnableLog() {
        return ((bitField0 & 0x01000000) == 0x01000000);
    }
    @Override
    public final boolean getEnableLog() {
        return enableLog;
    }

    private static int DEBUG_MODE_FIELD_NUMBER = 30;
    boolean debugMode;
    @Override
    public final boolean hasDebugMode() {
        return ((bitField0 & 0x02000000) == 0x02000000);
    }
    @Override
    public final boolean getDebugMode() {
        return debugMode;
    }

    /**
     * Sets the value each getter returns while its presence bit is clear; no bits are touched.
     * Several defaults are not zero-like: enableDns, enableCompression, enableTls, keepAlive,
     * enableSsl and enableLog are true, and threadCount is 1. The parsing constructor calls this
     * before reading, and the static block calls it once for the default instance.
     */
    private void initFields() {
        platform = Platform.SDK;
        host = "";
        port = 0;
        password = "";
        timeout = 0;
        token = "";
        heartbeatInterval = 0;
        cipher = "";
        secret = "";
        enableDns = true;
        compressFormat = CompressFormat.WEBP_NONE;
        enableCompression = true;
        protocolVersion = Protocol.SPDY3;
        threadCount = 1;
        enableTls = true;
        enableQuic = false;
        qualityLevel = CompressionLevel.MEDIUM;
        remark = "";
        // The parser replaces these shared lists with new ones before its first append rather than
        // adding to them.
        hostNames = H.a;
        addresses = H.a;
        portList = Collections.emptyList();
        tags = H.a;
        domainSuffix = "";
        maxConnections = 0;
        keepAlive = true;
        enableSsl = true;
        verifyCert = false;
        proxyAddress = "";
        enableLog = true;
        debugMode = false;
    }

    /**
     * Memo for j(): -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean j() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        if (!hasHost()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPort()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPassword()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimeout()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCipher()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes each set singular field and every element of the repeated fields in field-number
     * order, under the same bit tests and loops that g() uses for its count. Apart from the enum
     * fields, each call goes to the output.a overload that matches the field's Java type.
     */
    @Override
    public final void a(com.a.a.l_2 output)
            throws IOException {
        // The result is discarded; the call is made only so that memoizedSerializedSize is filled
        // before anything is written.
        g();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.b(1, platform.a());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.a(2, getHostBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.a(3, port);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.a(4, getPasswordBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.a(5, timeout);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.a(6, getTokenBytes());
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.a(7, heartbeatInterval);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.a(8, getCipherBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.a(9, getSecretBytes());
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            output.a(10, enableDns);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            output.b(11, compressFormat.a());
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            output.a(12, enableCompression);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            output.b(13, protocolVersion.a());
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            output.a(14, threadCount);
        }
        if (((bitField0 & 0x00004000) == 0x00004000)) {
            output.a(15, enableTls);
        }
        if (((bitField0 & 0x00008000) == 0x00008000)) {
            output.a(16, enableQuic);
        }
        if (((bitField0 & 0x00010000) == 0x00010000)) {
            output.b(17, qualityLevel.a());
        }
        if (((bitField0 & 0x00020000) == 0x00020000)) {
            output.a(18, getRemarkBytes());
        }
        // Repeated fields have no presence bit. An empty list writes nothing, and each element is
        // written by its own call with field number 19.
        for (int i = 0; i < hostNames.size(); i++) {
            output.a(19, hostNames.a(i));
        }
        for (int i = 0; i < addresses.size(); i++) {
            output.a(20, addresses.a(i));
        }
        // Ports go out with one call per value under field number 21, matching the per-value tag
        // bytes that g() counts. The packed form that the parser also accepts is not produced
        // here.
        for (int i = 0; i < portList.size(); i++) {
            output.a(21, ((Integer) portList.get(i)).intValue());
        }
        for (int i = 0; i < tags.size(); i++) {
            output.a(22, tags.a(i));
        }
        if (((bitField0 & 0x00040000) == 0x00040000)) {
            output.a(23, getDomainSuffixBytes());
        }
        if (((bitField0 & 0x00080000) == 0x00080000)) {
            output.a(24, maxConnections);
        }
        if (((bitField0 & 0x00100000) == 0x00100000)) {
            output.a(25, keepAlive);
        }
        if (((bitField0 & 0x00200000) == 0x00200000)) {
            output.a(26, enableSsl);
        }
        if (((bitField0 & 0x00400000) == 0x00400000)) {
            output.a(27, verifyCert);
        }
        if (((bitField0 & 0x00800000) == 0x00800000)) {
            output.a(28, getProxyAddressBytes());
        }
        if (((bitField0 & 0x01000000) == 0x01000000)) {
            output.a(29, enableLog);
        }
        if (((bitField0 & 0x02000000) == 0x02000000)) {
            output.a(30, debugMode);
        }
    }

    /**
     * Memo for g(); -1 means not yet computed, and nothing in this class resets it.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public final int g() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += com.a.a.l_2.e(1, platform.a());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += com.a.a.l_2.b(2, getHostBytes());
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += com.a.a.l_2.c(3, port);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += com.a.a.l_2.b(4, getPasswordBytes());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += com.a.a.l_2.c(5, timeout);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += com.a.a.l_2.b(6, getTokenBytes());
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += com.a.a.l_2.c(7, heartbeatInterval);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += com.a.a.l_2.b(8, getCipherBytes());
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            size += com.a.a.l_2.b(9, getSecretBytes());
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            size += com.a.a.l_2.b(10, enableDns);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            size += com.a.a.l_2.e(11, compressFormat.a());
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            size += com.a.a.l_2.b(12, enableCompression);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            size += com.a.a.l_2.e(13, protocolVersion.a());
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            size += com.a.a.l_2.c(14, threadCount);
        }
        if (((bitField0 & 0x00004000) == 0x00004000)) {
            size += com.a.a.l_2.b(15, enableTls);
        }
        if (((bitField0 & 0x00008000) == 0x00008000)) {
            size += com.a.a.l_2.b(16, enableQuic);
        }
        if (((bitField0 & 0x00010000) == 0x00010000)) {
            size += com.a.a.l_2.e(17, qualityLevel.a());
        }
        if (((bitField0 & 0x00020000) == 0x00020000)) {
            size += com.a.a.l_2.b(18, getRemarkBytes());
        }
        {
            int dataSize = 0;
            for (int i = 0; i < hostNames.size(); i++) {
                dataSize += com.a.a.l_2
                        .b(hostNames.a(i));
            }
            size += dataSize;
            // Each element carries its own tag. Tag 154 is field 19 shifted left three bits with
            // wire type 2, and any varint from 128 to 16383 takes two bytes, hence 2 per element.
            // A three-element list adds 6 here. Tags 162 and 178 for fields 20 and 22 fall in the
            // same range.
            size += 2 * getHostNameList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < addresses.size(); i++) {
                dataSize += com.a.a.l_2
                        .b(addresses.a(i));
            }
            size += dataSize;
            size += 2 * getAddressList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < portList.size(); i++) {
                dataSize += com.a.a.l_2
                        .h(((Integer) portList.get(i)).intValue());
            }
            size += dataSize;
            // Tag 168 (field 21, wire type 0) is also two bytes. The per-value size comes from
            // l_2.h, matching the one-tag-per-value form that a() writes.
            size += 2 * getPortList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < tags.size(); i++) {
                dataSize += com.a.a.l_2
                        .b(tags.a(i));
            }
            size += dataSize;
            size += 2 * getTagList().size();
        }
        if (((bitField0 & 0x00040000) == 0x00040000)) {
            size += com.a.a.l_2.b(23, getDomainSuffixBytes());
        }
        if (((bitField0 & 0x00080000) == 0x00080000)) {
            size += com.a.a.l_2.c(24, maxConnections);
        }
        if (((bitField0 & 0x00100000) == 0x00100000)) {
            size += com.a.a.l_2.b(25, keepAlive);
        }
        if (((bitField0 & 0x00200000) == 0x00200000)) {
            size += com.a.a.l_2.b(26, enableSsl);
        }
        if (((bitField0 & 0x00400000) == 0x00400000)) {
            size += com.a.a.l_2.b(27, verifyCert);
        }
        if (((bitField0 & 0x00800000) == 0x00800000)) {
            size += com.a.a.l_2.b(28, getProxyAddressBytes());
        }
        if (((bitField0 & 0x01000000) == 0x01000000)) {
            size += com.a.a.l_2.b(29, enableLog);
        }
        if (((bitField0 & 0x02000000) == 0x02000000)) {
            size += com.a.a.l_2.b(30, debugMode);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates to the superclass, so Java serialization of this object goes through whatever
     * replacement object that returns.
     */
    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload and d() use this one instance. The overloads differ only in input
     * type and in whether they pass an extension registry.
     */
    public static O PARSER = new TunnelConfigParser();

    @Override
    public final O d() {
        return PARSER;
    }

    /**
     * Casts the parser result to this class; parse failures reach the caller as D.
     */
    private static TunnelConfig parseFrom(com.a.a.g_2 data) throws D {
        return (TunnelConfig) PARSER.a(data);
    }

    private static TunnelConfig parseFrom(com.a.a.g_2 data, com.a.a.n_2 extensionRegistry) throws D {
        return (TunnelConfig) PARSER.a(data, extensionRegistry);
    }

    private static TunnelConfig parseFrom(com.a.a.k_2 input) throws D {
        return (TunnelConfig) PARSER.a(input);
    }

    private static TunnelConfig parseFrom(com.a.a.k_2 input, com.a.a.n_2 extensionRegistry) throws D {
        return (TunnelConfig) PARSER.a(input, extensionRegistry);
    }

    private static TunnelConfig parseFrom(InputStream input) throws D {
        return (TunnelConfig) PARSER.b(input);
    }

    private static TunnelConfig parseFrom(InputStream input, com.a.a.n_2 extensionRegistry) throws D {
        return (TunnelConfig) PARSER.b(input, extensionRegistry);
    }

    private static TunnelConfig parseFrom(byte[] data) throws D {
        return (TunnelConfig) PARSER.a(data);
    }

    private static TunnelConfig parseFrom(byte[] data, com.a.a.n_2 extensionRegistry) throws D {
        return (TunnelConfig) PARSER.a(data, extensionRegistry);
    }

    private static TunnelConfig parseDelimitedFrom(InputStream input) throws D {
        return (TunnelConfig) PARSER.a(input);
    }

    private static TunnelConfig parseDelimitedFrom(InputStream input, com.a.a.n_2 extensionRegistry) throws D {
        return (TunnelConfig) PARSER.a(input, extensionRegistry);
    }

    /**
     * Package-level entry point to the parsing constructor; the byte argument only selects this
     * overload.
     */
    TunnelConfig(
            com.a.a.k_2 input,
            com.a.a.n_2 extensionRegistry,
            byte ignored)
            throws D {
        this(input, extensionRegistry);
    }

    // Reads fields until the end tag; repeated fields are made immutable afterwards.
    private TunnelConfig(
            com.a.a.k_2 input,
            com.a.a.n_2 extensionRegistry)
            throws D {
        // Defaults must be set before the loop, because any field missing from the input keeps the
        // value assigned here.
        initFields();
        // Local flags, separate from bitField0, recording which repeated lists were replaced by a
        // fresh mutable list during this parse. The finally block wraps only those, and leaves
        // untouched defaults as they are.
        int mutable_bitField1_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // Each tag is the field number shifted left three bits plus the wire type: 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, and 240 is field 30 as a
                // varint. Tag 0 ends the loop.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag not listed goes to the inherited a(...), including a known field
                    // number sent with another wire type, such as 16 for field 2. A false result
                    // stops reading just as tag 0 does. Where default sits among the cases does
                    // not affect matching.
                    default: {
                        if (!a(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        int rawValue = input.m();
                        Platform value = Platform.valueOf(rawValue);
                        // When valueOf does not map the number it returns null. The field then
                        // keeps its default, its presence bit stays clear, and the raw number is
                        // not stored in any field of this class. The same applies to the other
                        // three enum fields.
                        if (value != null) {
                            bitField0 |= 0x00000001;
                            platform = value;
                        }
                        break;
                    }
                    case 18: {
                        // Presence bits are set even when the value equals its default, so an
                        // explicitly sent empty host still satisfies j(). If a field repeats, the
                        // last value wins.
                        bitField0 |= 0x00000002;
                        host = input.k();
                        break;
                    }
                    case 24: {
                        bitField0 |= 0x00000004;
                        port = input.f();
                        break;
                    }
                    case 34: {
                        bitField0 |= 0x00000008;
                        password = input.k();
                        break;
                    }
                    case 40: {
                        bitField0 |= 0x00000010;
                        timeout = input.f();
                        break;
                    }
                    case 50: {
                        bitField0 |= 0x00000020;
                        token = input.k();
                        break;
                    }
                    case 56: {
                        bitField0 |= 0x00000040;
                        heartbeatInterval = input.f();
                        break;
                    }
                    case 66: {
                        bitField0 |= 0x00000080;
                        cipher = input.k();
                        break;
                    }
                    case 74: {
                        bitField0 |= 0x00000100;
                        secret = input.k();
                        break;
                    }
                    case 80: {
                        bitField0 |= 0x00000200;
                        enableDns = input.i();
                        break;
                    }
                    case 88: {
                        int rawValue = input.m();
                        CompressFormat value = CompressFormat.valueOf(rawValue);
                        if (value != null) {
                            bitField0 |= 0x00000400;
                            compressFormat = value;
                        }
                        break;
                    }
                    case 96: {
                        bitField0 |= 0x00000800;
                        enableCompression = input.i();
                        break;
                    }
                    case 104: {
                        int rawValue = input.m();
                        Protocol value = Protocol.valueOf(rawValue);
                        if (value != null) {
                            bitField0 |= 0x00001000;
                            protocolVersion = value;
                        }
                        break;
                    }
                    case 112: {
                        bitField0 |= 0x00002000;
                        threadCount = input.f();
                        break;
                    }
                    case 120: {
                        bitField0 |= 0x00004000;
                        enableTls = input.i();
                        break;
                    }
                    case 128: {
                        bitField0 |= 0x00008000;
                        enableQuic = input.i();
                        break;
                    }
                    case 136: {
                        int rawValue = input.m();
                        CompressionLevel value = CompressionLevel.valueOf(rawValue);
                        if (value != null) {
                            bitField0 |= 0x00010000;
                            qualityLevel = value;
                        }
                        break;
                    }
                    case 146: {
                        bitField0 |= 0x00020000;
                        remark = input.k();
                        break;
                    }
                    case 154: {
                        // The first field-19 element replaces the shared default with a new H, and
                        // later elements append to that list, even when other fields arrive in
                        // between.
                        if (!((mutable_bitField1_ & 0x00040000) == 0x00040000)) {
                            hostNames = new H();
                            mutable_bitField1_ |= 0x00040000;
                        }
                        hostNames.a(input.k());
                        break;
                    }
                    case 162: {
                        if (!((mutable_bitField1_ & 0x00080000) == 0x00080000)) {
                            addresses = new H();
                            mutable_bitField1_ |= 0x00080000;
                        }
                        addresses.a(input.k());
                        break;
                    }
                    // Unpacked form: one port per tag 168, which is 21 shifted left three bits
                    // with wire type 0.
                    case 168: {
                        if (!((mutable_bitField1_ & 0x00100000) == 0x00100000)) {
                            portList = new ArrayList();
                            mutable_bitField1_ |= 0x00100000;
                        }
                        portList.add(Integer.valueOf(input.f()));
                        break;
                    }
                    case 170: {
                        // packed encoding of field 21
                        int length = input.c(input.r());
                        // A new ArrayList is made only if no list was started yet and the record
                        // has content. So an empty packed record leaves the default empty list,
                        // and a packed record that follows unpacked values appends to the same
                        // list.
                        if (!((mutable_bitField1_ & 0x00100000) == 0x00100000) && input.v() > 0) {
                            portList = new ArrayList();
                            mutable_bitField1_ |= 0x00100000;
                        }
                        while (input.v() > 0) {
                            portList.add(Integer.valueOf(input.f()));
                        }
                        // Passes the value saved from c(...) back to d(...) once the record's
                        // values have been consumed.
                        input.d(length);
                        break;
                    }
                    case 178: {
                        if (!((mutable_bitField1_ & 0x00200000) == 0x00200000)) {
                            tags = new H();
                            mutable_bitField1_ |= 0x00200000;
                        }
                        tags.a(input.k());
                        break;
                    }
                    case 186: {
                        bitField0 |= 0x00040000;
                        domainSuffix = input.k();
                        break;
                    }
                    case 192: {
                        bitField0 |= 0x00080000;
                        maxConnections = input.f();
                        break;
                    }
                    case 200: {
                        bitField0 |= 0x00100000;
                        keepAlive = input.i();
                        break;
                    }
                    case 208: {
                        bitField0 |= 0x00200000;
                        enableSsl = input.i();
                        break;
                    }
                    case 216: {
                        bitField0 |= 0x00400000;
                        verifyCert = input.i();
                        break;
                    }
                    case 226: {
                        bitField0 |= 0x00800000;
                        proxyAddress = input.k();
                        break;
                    }
                    case 232: {
                        bitField0 |= 0x01000000;
                        enableLog = input.i();
                        break;
                    }
                    case 240: {
                        bitField0 |= 0x02000000;
                        debugMode = input.i();
                        break;
                    }
                }
            }
        } catch (D e) {
            // Passes this partly filled message to e.a(...) and throws what that returns.
            throw e.a(this);
        } catch (IOException e) {
            // Any other I/O failure becomes a D carrying the same message, so callers handle a
            // single checked exception type.
            throw new D(
                    e.getMessage()).a(this);
        } finally {
            // Runs on success and on failure alike, so even a partly parsed message ends with
            // read-only repeated lists: hostNames, addresses and tags go into ad, and portList
            // into Collections.unmodifiableList.
            if (((mutable_bitField1_ & 0x00040000) == 0x00040000)) {
                hostNames = new ad(hostNames);
            }
            if (((mutable_bitField1_ & 0x00080000) == 0x00080000)) {
                addresses = new ad(addresses);
            }
            if (((mutable_bitField1_ & 0x00100000) == 0x00100000)) {
                portList = Collections.unmodifiableList(portList);
            }
            if (((mutable_bitField1_ & 0x00200000) == 0x00200000)) {
                tags = new ad(tags);
            }
            e();
        }
    }

    public static TunnelConfigBuilder newBuilder() {
        return new TunnelConfigBuilder();
    }

    /**
     * Starts an empty builder with no values from this message; i() is the variant that starts
     * from this one.
     */
    @Override
    public final M h() {
        return new TunnelConfigBuilder();
    }

    private static TunnelConfigBuilder newBuilderInternal() {
        return new TunnelConfigBuilder();
    }

    private static TunnelConfigBuilder toBuilder(TunnelConfig prototype) {
        return new TunnelConfigBuilder().a(prototype);
    }

    /**
     * Passes this message to the new builder's a(...), unlike h(), which returns a builder without
     * it.
     */
    @Override
    public final M i() {
        return new TunnelConfigBuilder().a(this);
    }

    private TunnelConfigBuilder toBuilderInternal() {
        return new TunnelConfigBuilder().a(this);
    }

    static {
        // Runs once at class load. initFields gives this instance the default values while
        // bitField0 stays 0.
        defaultInstance = new TunnelConfig();
        defaultInstance.initFields();
    }
}
