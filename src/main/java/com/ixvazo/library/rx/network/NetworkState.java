/*
 * Four connection states produced by RxNetwork.monitorNetworkType, including OFFLINE and UNKNOWN.
 */
package com.ixvazo.library.rx.network;

public enum NetworkState {
    /**
     * WiFi网络
     */
    WIFI_CONNECTED,
    /**
     * 移动网络
     */
    MOBILE_CONNECTED,
    /**
     * 无网络链接
     */
    OFFLINE,
    /**
     * 未知网络
     */
    UNKNOWN
}
