/*
 * Handles the result of a remote config fetch: success toasts and records the proxy flag for the
 * next start, while failure stops the proxy and may reset the stored config.
 */
package com.albetor.sdk.proxy;

import com.albetor.sdk.config.NetworkChecker;
import com.albetor.sdk.config.ProxyConfigManager;
import com.albetor.sdk.config.RemoteProxyPolicy;
import com.albetor.sdk.utils.ConfigListener;
import com.albetor.sdk.utils.Logger;

/**
 * Callback of ConfigFetchTask
 */
final class ConfigCallback implements ConfigListener {

    @Override
    public final void onSuccess(String msg) {
        Proxy.showToast("拉取配置成功");
        // Skips the second toast when the message is null or the literal text "null".
        if(msg != null && !"null".equals(msg)) {
            Proxy.showToast(msg);
        }
        // Passes RemoteProxyPolicy's current choice, which start() sets before it launches the
        // fetch.
        Proxy.writeProxyFlag(RemoteProxyPolicy.isViaProxy());
    }

    @Override
    public final void onFailure(String msg) {
        Proxy.showToast(msg);
        Logger.debug("Mato.Proxy", msg);
        Proxy.stop();
        if (!NetworkChecker.isMobileAvailable()) {
            // The stored config is reset only when mobile data is not available.
            ProxyConfigManager.resetConfig();
        }
    }

}
