/*
 * The parser behind TunnelConfig2.PARSER. b() builds a TunnelConfig2 by running its stream
 * constructor with the extra byte argument, and the private static parsePartialFrom does the same.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.D;
import com.a.a.d_2;
import com.a.a.k_2;
import com.a.a.n_2;

final class TunnelConfigParser extends d_2 {
    private static TunnelConfig2 parsePartialFrom(k_2 stream,
                                                  n_2 extensionRegistry)
            throws D {
        return new TunnelConfig2(stream, extensionRegistry, (byte) 0);
    }

    @Override
    public final Object b(k_2 stream,
                          n_2 extensionRegistry)
            throws D {
        return new TunnelConfig2(stream, extensionRegistry, (byte) 0);
    }
}
