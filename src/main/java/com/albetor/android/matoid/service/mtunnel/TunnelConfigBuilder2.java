/*
 * A mutable builder for TunnelConfig2 that keeps the same three fields and the same presenceBits
 * layout. Values arrive through the setters, through mergeFrom of another message, or through
 * mergeFrom of a stream, which parses with TunnelConfig2.PARSER and merges the result.
 * buildPartial copies the fields into a new message made with the builder constructor, and build
 * and h() also reject a message without a label by throwing ac. clear restores the defaults that
 * TunnelConfig2.initFields uses.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.D;
import com.a.a.L;
import com.a.a.M;
import com.a.a.ac;
import com.a.a.b_2;
import com.a.a.g_2;
import com.a.a.k_2;
import com.a.a.n_2;
import com.a.a.r_2;
import com.a.a.s_2;

public final class TunnelConfigBuilder2 extends s_2 implements TunnelConfigOrBuilder {
    private static TunnelConfigBuilder2 create() {
        return new TunnelConfigBuilder2();
    }

    private static void forceInitialization() {
    }

    private TunnelConfigBuilder2 clear() {
        // Each reset pairs the default value with masking off its bit: for presenceBits 7, &
        // 0xFFFFFFFE gives 6, & 0xFFFFFFFD gives 4 and & 0xFFFFFFFB gives 0.
        super.c();
        label = "";
        presenceBits &= 0xFFFFFFFE;
        level = CompressionLevel.MEDIUM;
        presenceBits &= 0xFFFFFFFD;
        enabled = false;
        presenceBits &= 0xFFFFFFFB;
        return this;
    }

    private TunnelConfigBuilder2 copy() {
        // Goes through a built snapshot, so only fields whose bit is set reach the new builder;
        // the others keep that builder's own defaults.
        return new TunnelConfigBuilder2().mergeFrom(buildPartial());
    }

    private static TunnelConfig2 getDefaultMessage() {
        return TunnelConfig2.getDefaultInstance();
    }

    @Override
    public final boolean j() {
        // Mirrors TunnelConfig2.j(): ready only once a label is set.
        return hasLabel();
    }

    private TunnelConfig2 build() {
        TunnelConfig2 result = buildPartial();
        // A missing label makes j() false and throws ac; h() repeats this same check.
        if (!result.j()) {
            throw new ac();
        }
        return result;
    }

    private TunnelConfig2 buildPartial() {
        TunnelConfig2 result = new TunnelConfig2(this, (byte) 0);
        // Values are copied whether or not their bit is set, so unset fields carry the builder's
        // defaults, while only set bits carry over.
        int from_bitField0_ = presenceBits;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 0x1) {
            to_bitField0_ |= 0x1;
        }
        result.label = label;
        if ((from_bitField0_ & 0x2) == 0x2) {
            to_bitField0_ |= 0x2;
        }
        result.level = level;
        if ((from_bitField0_ & 0x4) == 0x4) {
            to_bitField0_ |= 0x4;
        }
        result.enabled = enabled;
        // The fields are assigned before anything calls g() on the result, so the cached size is
        // computed from these final values.
        result.presenceBits = to_bitField0_;
        return result;
    }

    public final TunnelConfigBuilder2 mergeFrom(TunnelConfig2 other) {
        // Identity check against the shared default, which has no bits set, so merging it would
        // change nothing.
        if (other == TunnelConfig2.getDefaultInstance())
            return this;
        if (other.hasLabel()) {
            presenceBits |= 0x1;
            // The label is copied in whatever form the other message holds, String or g_2, without
            // conversion.
            label = other.label;
        }
        if (other.hasLevel()) {
            // Set fields in the other message overwrite this builder's values; unset ones leave
            // them untouched.
            setLevel(other.getLevel());
        }
        if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
        }
        return this;
    }

    private TunnelConfigBuilder2 mergeFrom(
            k_2 stream,
            n_2 extensionRegistry)
            throws D {
        TunnelConfig2 parsedMessage = null;
        try {
            // If parsing throws, whatever e.a() returns is still merged in the finally block,
            // provided it is non-null, before the exception propagates.
            parsedMessage = (TunnelConfig2) TunnelConfig2.PARSER.b(stream, extensionRegistry);
        } catch (D e) {
            parsedMessage = (TunnelConfig2) e.a();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final b_2 a(k_2 stream, n_2 extensionRegistry) throws D {
        return mergeFrom(stream, extensionRegistry);
    }

    @Override
    public final s_2 a(r_2 other) {
        // The cast throws ClassCastException for any other r_2 subtype.
        return mergeFrom((TunnelConfig2) other);
    }

    @Override
    public final M b() {
        return copy();
    }

    @Override
    public final M b(k_2 stream, n_2 extensionRegistry) throws D {
        return mergeFrom(stream, extensionRegistry);
    }

    @Override
    public final s_2 c() {
        return clear();
    }

    @Override
    public final s_2 d() {
        return copy();
    }

    @Override
    public final r_2 e() {
        return TunnelConfig2.getDefaultInstance();
    }

    @Override
    public final L f() {
        return TunnelConfig2.getDefaultInstance();
    }

    @Override
    public final M g() {
        return clear();
    }

    @Override
    public final L h() {
        TunnelConfig2 result = buildPartial();
        if (!result.j()) {
            throw new ac();
        }
        return result;
    }

    @Override
    public final L i() {
        // No label check, unlike h().
        return buildPartial();
    }

    /**
     * Same bit layout as TunnelConfig2.presenceBits; starts at 0 with no field set.
     */
    private int presenceBits;
    /**
     * These initial values match TunnelConfig2.initFields, so a fresh builder yields the same
     * field values and bits as the default instance.
     */
    private Object label = "";
    private CompressionLevel level = CompressionLevel.MEDIUM;
    private boolean enabled;

    @Override
    public final boolean hasLabel() {
        return (presenceBits & 0x1) == 0x1;
    }

    @Override
    public final String getLabel() {
        Object ref = label;
        if (!(ref instanceof String)) {
            // Unlike TunnelConfig2.getLabel, the decoded String always replaces the g_2 here, with
            // no i() check.
            String s = ((g_2) ref).h();
            label = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public final g_2 getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            g_2 b = g_2.a((String) ref);
            label = b;
            return b;
        } else {
            return (g_2) ref;
        }
    }

    private TunnelConfigBuilder2 setLabel(String value) {
        // Null is rejected before the bit changes, so a failed call leaves the builder as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        presenceBits |= 0x1;
        label = value;

        return this;
    }

    private TunnelConfigBuilder2 clearLabel() {
        presenceBits &= 0xFFFFFFFE;
        // Takes the label from the default instance rather than from a literal.
        label = TunnelConfig2.getDefaultInstance().getLabel();
        return this;
    }

    private TunnelConfigBuilder2 setLabelBytes(
            g_2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        presenceBits |= 0x1;
        label = value;

        return this;
    }

    @Override
    public final boolean hasLevel() {
        return (presenceBits & 0x2) == 0x2;
    }

    @Override
    public final CompressionLevel getLevel() {
        return level;
    }

    private TunnelConfigBuilder2 setLevel(CompressionLevel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        presenceBits |= 0x2;
        level = value;

        return this;
    }

    private TunnelConfigBuilder2 clearLevel() {
        presenceBits &= 0xFFFFFFFD;
        level = CompressionLevel.MEDIUM;
        return this;
    }

    @Override
    public final boolean hasEnabled() {
        return (presenceBits & 0x4) == 0x4;
    }

    @Override
    public final boolean getEnabled() {
        return enabled;
    }

    private TunnelConfigBuilder2 setEnabled(boolean value) {
        presenceBits |= 0x4;
        enabled = value;

        return this;
    }

    private TunnelConfigBuilder2 clearEnabled() {
        presenceBits &= 0xFFFFFFFB;
        enabled = false;
        return this;
    }

    TunnelConfigBuilder2() {
    }

    static TunnelConfigBuilder2 createBuilder() {
        return new TunnelConfigBuilder2();
    }
}
