package com.almedex.eventpaypro.interceptor;

import com.almedex.eventpaypro.App;
import com.almedex.eventpaypro.network.NetworkUtil;
import com.almedex.eventpaypro.network.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails the call with NoConnectivityException before it is sent when no network is connected.
 */
public class ConnectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked before proceed, so an offline call is never sent and fails with
        // NoConnectivityException.
        if (!NetworkUtil.isConnectedToNet(App.getInstance())) {
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }
}
