/*
 * Handles the connectivity broadcasts that Proxy registers for. When the network moves to a
 * different connected type, it records that type in Proxy.networkType, resets the watchdog's
 * connection and sends the watchdog a two-part command carrying the network parameters and a
 * version header.
 */
package com.albetor.sdk.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.albetor.android.matoid.service.mtunnel.HttpHandler;
import com.albetor.android.matoid.service.mtunnel.NetworkState;
import com.albetor.sdk.config.ProxyConfigManager;
import com.albetor.sdk.utils.Logger;
import com.albetor.sdk.utils.StorageHelper;

final class NetworkChangeReceiver extends BroadcastReceiver {
    NetworkChangeReceiver(){}

    private static String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.debug("Mato.Proxy","network state changed");
        String action = intent.getAction();
        // Same action string as ConnectivityManager.CONNECTIVITY_ACTION, which Proxy puts in this
        // receiver's filter.
        if (action.equals(connectivityAction)) {
            Logger.debug("Mato.Proxy", "network change");
            Logger.debug("Mato.Proxy", "network change" + StorageHelper.getNetworkState().name());

            NetworkState prevNetworkType = Proxy.networkType;
            NetworkState curNetworkType = StorageHelper.getNetworkState();
            // NETWORK_NONE never overwrites the stored type, so wifi, then none, then wifi again
            // compares wifi with wifi and triggers no reset.
            if(curNetworkType != NetworkState.NETWORK_NONE && curNetworkType != prevNetworkType) {
                Proxy.networkType = curNetworkType;
                Proxy.watchdog.resetConnection();
                String[] cmdParams = new String[2];
                cmdParams[0] = StorageHelper.getNetworkParams();
                // Yields "MATO-VERSION: <formatted lib version>,<client tag>".
                cmdParams[1] = "MATO-VERSION: " + StorageHelper.formatVersion(HttpHandler.getLibVersion()) + "," + ProxyConfigManager.getClientTag();
                // The count 2 matches the length of cmdParams.
                Proxy.watchdog.sendCommand(cmdParams, 2);
            }
        }
    }
}
