/*
 * Read access shared by TunnelConfig2 and TunnelConfigBuilder2: presence checks and getters for
 * label, level and enabled.
 */
package com.albetor.android.matoid.service.mtunnel;

import com.a.a.N;
import com.a.a.g_2;

public interface TunnelConfigOrBuilder extends N {
     boolean hasLabel();
     String getLabel();
     g_2 getLabelBytes();
     boolean hasLevel();
     CompressionLevel getLevel();
     boolean hasEnabled();
     boolean getEnabled();
}
