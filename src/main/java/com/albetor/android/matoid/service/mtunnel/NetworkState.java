/*
 * Six constants: none, Wi-Fi, 2G, 3G, 4G, then NUM_NETWORK_STATES at ordinal five.
 */
package com.albetor.android.matoid.service.mtunnel;

public enum NetworkState {
    NETWORK_NONE,
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NUM_NETWORK_STATES
}
