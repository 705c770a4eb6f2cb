/*
 * A message with three optional fields: a label, a CompressionLevel and an enabled flag. Each
 * field has a bit in presenceBits: 0x1 for label, 0x2 for level and 0x4 for enabled. Instances
 * come from three places: the static default instance, the stream constructor that
 * TunnelConfigParser runs through PARSER, and TunnelConfigBuilder2.buildPartial, which uses the
 * builder constructor and then writes the fields directly. a(l_2) writes only fields whose bit is
 * set, under field numbers 1, 2 and 3, and g() caches the matching size. The label is stored as
 * either a String or a g_2 and is switched to whichever form was last asked for, and j() treats
 * the label as required.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.D;
import com.a.a.L;
import com.a.a.M;
import com.a.a.O;
import com.a.a.g_2;
import com.a.a.k_2;
import com.a.a.l_2;
import com.a.a.n_2;
import com.a.a.r_2;
import com.a.a.s_2;

import java.io.IOException;
import java.io.InputStream;

public final class TunnelConfig2 extends r_2 implements TunnelConfigOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser returned by d() and used by every parseFrom overload; their casts to
     * TunnelConfig2 hold while it remains a TunnelConfigParser, whose b() builds this class.
     */
    public static O PARSER = new TunnelConfigParser();
    /**
     * Bit 0x1 marks label as set, 0x2 level and 0x4 enabled; a clear bit leaves the field at its
     * default, which the getter then returns.
     */
    int presenceBits;

    static {
        (defaultInstance = new TunnelConfig2()).initFields();
    }

    boolean enabled;
    private static final TunnelConfig2 defaultInstance;
    private static int enabledFieldNumber = 3;
    private static int labelFieldNumber = 1;
    /**
     * Holds either a String or a g_2; getLabel and getLabelBytes may overwrite it with the form
     * they return.
     */
    Object label;
    CompressionLevel level;
    private static int levelFieldNumber = 2;
    /**
     * -1 means not yet computed; j() then stores 1 or 0 and reuses it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; g() fills it once and never recomputes it, so fields must be
     * final in value before the first call.
     */
    private int memoizedSize = -1;

    @Override
    public final boolean hasLabel() {
        return (presenceBits & 0x1) == 0x1;
    }

    @Override
    public final String getLabel() {
        Object o = label;
        if (o instanceof String) {
            return (String) o;
        } else {
            g_2 bytes = (g_2) o;
            String str = bytes.h();
            // The decoded String replaces the g_2 only when i() is true; otherwise the g_2 stays
            // and each later call decodes again.
            if (bytes.i())
                label = str;
            return str;
        }
    }

    @Override
    public final g_2 getLabelBytes() {
        Object o = label;
        if (o instanceof String) {
            // Encodes once and stores the g_2, so later calls from a() and g() reuse the same
            // bytes.
            g_2 b = g_2.a((String) o);
            label = b;
            return b;
        } else {
            return (g_2) o;
        }
    }

    @Override
    public final boolean hasLevel() {
        return (presenceBits & 0x2) == 0x2;
    }

    @Override
    public final CompressionLevel getLevel() {
        return level;
    }

    @Override
    public final boolean hasEnabled() {
        return (presenceBits & 0x4) == 0x4;
    }

    @Override
    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public final void a(l_2 output) throws IOException {
        // Called for its side effect of filling memoizedSize before writing; the returned size is
        // discarded.
        g();
        // Only fields whose bit is set are written, in field order 1, 2, 3; level goes out as its
        // number, not the constant.
        if ((presenceBits & 0x1) == 0x1)
            output.a(1, getLabelBytes());
        if ((presenceBits & 0x2) == 0x2)
            output.b(2, level.getNumber());
        if ((presenceBits & 0x4) == 0x4)
            output.a(3, enabled);
    }

    @Override
    public final int g() {
        int size = memoizedSize;
        if (size != -1)
            return size;
        size = 0;
        // Mirrors a() field by field, so a message with no bits set gets size 0, which is cached
        // as 0 rather than -1.
        if ((presenceBits & 0x1) == 0x1)
            size = l_2.b(1, getLabelBytes()) + 0;
        if ((presenceBits & 0x2) == 0x2)
            size += l_2.e(2, level.getNumber());
        if ((presenceBits & 0x4) == 0x4)
            size += l_2.b(3, enabled);
        memoizedSize = size;
        return size;
    }

    @Override
    public final O d() {
        return PARSER;
    }

    @Override
    public final L f() {
        return defaultInstance;
    }

    public static TunnelConfig2 getDefaultInstance() {
        return defaultInstance;
    }

    private static TunnelConfig2 getDefault() {
        return defaultInstance;
    }

    /**
     * Runs for the default instance and at the start of the stream constructor, so fields absent
     * from input keep these values.
     */
    private void initFields() {
        label = "";
        level = CompressionLevel.MEDIUM;
        enabled = false;
    }

    @Override
    public final boolean j() {
        if (memoizedIsInitialized != -1)
            return memoizedIsInitialized == 1;
        // Only the label is checked; a message missing level or enabled still passes, while one
        // parsed without tag 10 fails here and makes the builder's h() throw ac.
        if (!hasLabel()) {
            memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    private static TunnelConfig2 parseFrom(g_2 data) throws D {
        return (TunnelConfig2) PARSER.a(data);
    }

    private static TunnelConfig2 parseFrom(g_2 data, n_2 extensionRegistry) throws D {
        return (TunnelConfig2) PARSER.a(data, extensionRegistry);
    }

    private static TunnelConfig2 parseFrom(k_2 stream) throws D {
        return (TunnelConfig2) PARSER.a(stream);
    }

    private static TunnelConfig2 parseFrom(k_2 stream, n_2 extensionRegistry) throws D {
        return (TunnelConfig2) PARSER.a(stream, extensionRegistry);
    }

    private static TunnelConfig2 parseFrom(InputStream input) throws D {
        return (TunnelConfig2) PARSER.b(input);
    }

    private static TunnelConfig2 parseFrom(InputStream input,
                                           n_2 extensionRegistry)
            throws D {
        return (TunnelConfig2) PARSER.b(input, extensionRegistry);
    }

    private static TunnelConfig2 parseFrom(byte[] data) throws D {
        return (TunnelConfig2) PARSER.a(data);
    }

    private static TunnelConfig2 parseFrom(byte[] data,
                                           n_2 extensionRegistry)
            throws D {
        return (TunnelConfig2) PARSER.a(data, extensionRegistry);
    }

    private static TunnelConfig2 parseDelimitedFrom(InputStream input)
            throws D {
        return (TunnelConfig2) PARSER.a(input);
    }

    private static TunnelConfig2 parseDelimitedFrom(InputStream input,
                                                    n_2 extensionRegistry)
            throws D {
        return (TunnelConfig2) PARSER.a(input, extensionRegistry);
    }

    private static TunnelConfigBuilder2 newBuilder() {
        return TunnelConfigBuilder2.createBuilder();
    }

    private static TunnelConfigBuilder2 newBuilderForType() {
        return TunnelConfigBuilder2.createBuilder();
    }

    private TunnelConfigBuilder2 toBuilder() {
        return TunnelConfigBuilder2.createBuilder().mergeFrom(this);
    }

    private static TunnelConfigBuilder2 newBuilder(TunnelConfig2 prototype) {
        return TunnelConfigBuilder2.createBuilder().mergeFrom(prototype);
    }

    @Override
    public final M h() {
        return TunnelConfigBuilder2.createBuilder();
    }

    /**
     * For the default instance, mergeFrom returns at once, so this yields an empty builder.
     */
    @Override
    public final M i() {
        return TunnelConfigBuilder2.createBuilder().mergeFrom(this);
    }

    /**
     * Used only by the static initializer; initFields is applied there after construction.
     */
    private TunnelConfig2() {
    }

    private TunnelConfig2(k_2 stream,
                          n_2 extensionRegistry)
            throws D {
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = stream.a();
                // Tag 0 ends the input; tags 10, 16 and 24 fill label, level and enabled; any
                // other tag goes to a(), and a false return also ends the loop.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!a(stream, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        presenceBits |= 0x1;
                        // The label keeps the g_2 form read from the stream until getLabel decodes
                        // it.
                        label = stream.k();
                        break;
                    }
                    case 16: {
                        int rawValue = stream.m();
                        CompressionLevel value = CompressionLevel.forNumber(rawValue);
                        // When forNumber gives null the value is dropped: the 0x2 bit stays clear
                        // and level keeps MEDIUM from initFields.
                        if (value != null) {
                            presenceBits |= 0x2;
                            level = value;
                        }
                        break;
                    }
                    case 24: {
                        presenceBits |= 0x4;
                        enabled = stream.i();
                        break;
                    }
                }
            }
        } catch (D ex) {
            // The exception is passed this partly filled message through a(this) before it is
            // rethrown.
            throw ex.a(this);
        } catch (IOException ex) {
            // Other I/O failures become a new D that is passed this message the same way.
            throw new D(ex.getMessage()).a(this);
        } finally {
            // e() runs whether parsing finished or threw.
            e();
        }
    }

    // Entry point used by the parser.
    TunnelConfig2(k_2 stream, n_2 extensionRegistry, byte unused) throws D {
        this(stream, extensionRegistry);
    }

    /**
     * Leaves every field at its Java default (null label and level, false, no bits);
     * TunnelConfigBuilder2.buildPartial assigns them right after this returns.
     */
    private TunnelConfig2(s_2 builder) {
        super((byte) 0);
    }

    // Entry point used by the builder.
    TunnelConfig2(s_2 builder, byte unused) {
        this(builder);
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }
}
