/*
 * Turns connectivity-change broadcasts into observables. Each broadcast is mapped by asking
 * ConnectivityManager for the current active network rather than reading the intent's extras.
 * distinctUntilChanged drops repeats, so subscribers see only real changes.
 */
package com.ixvazo.library.rx.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvazo.library.rx.content.ContentObservable;

import rx.Observable;
import rx.functions.Func1;

public class RxNetwork {

    /**
     * 监听网络状况
     */
    public static Observable<Boolean> connectivityChanges(Context context) {
        // The manager is fetched once per call and captured by the mapping function, which reuses
        // it for every broadcast.
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return ContentObservable.fromBroadcast(context, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)).map(new Func1<Intent, Boolean>() {
            @Override
            public Boolean call(Intent intent) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Counts as online only if an active network exists and reports itself connected.
                // For example, two broadcasts that both map to true emit a single true.
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }).distinctUntilChanged();
    }

    /**
     * 监听网络状态
     */
    public static Observable<NetworkState> monitorNetworkType(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return ContentObservable.fromBroadcast(context, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)).map(new Func1<Intent, NetworkState>() {
            @Override
            public NetworkState call(Intent intent) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // No active network maps to OFFLINE before the type is checked.
                if (networkInfo == null)
                    return NetworkState.OFFLINE;
                // TYPE_WIFI gives WIFI_CONNECTED and TYPE_MOBILE gives MOBILE_CONNECTED; any other
                // type gives UNKNOWN. The connected flag is not read here.
                return networkInfo != null ?
                        networkInfo.getType() == ConnectivityManager.TYPE_WIFI ?
                                NetworkState.WIFI_CONNECTED :
                                networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ?
                                        NetworkState.MOBILE_CONNECTED :
                                        NetworkState.UNKNOWN
                        :
                        NetworkState.UNKNOWN;
            }
        }).distinctUntilChanged();
    }

}
