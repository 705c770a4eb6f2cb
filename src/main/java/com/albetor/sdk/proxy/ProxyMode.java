package com.albetor.sdk.proxy;

/**
 * 加速模式
 */
enum ProxyMode {
    /**
     * 根据云端配置进行加速或直接回源
     */
    UseRemoteSetting,

    /**
     * 加速
     */
    Pass,

    /**
     * 直接回源
     */
    NotPass,
}
