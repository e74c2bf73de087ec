/*
 * Builds one Retrofit client for the app's REST calls and hands it out through a lazily created
 * singleton. getNetworkInstance returns the shared module. getRetrofitInstance builds the client
 * on first use from a default Gson, an OkHttp client with three interceptors and the RxJava2 call
 * adapter, then reuses it. Every service made from it shares one interceptor chain and one set of
 * timeouts.
 */
package com.almedex.eventpaypro.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.almedex.eventpaypro.interceptor.ConnectionInterceptor;
import com.almedex.eventpaypro.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {

    /**
     * Static, so the built client is shared by every caller for the life of the process; it stays
     * null until the first getRetrofitInstance call.
     */
    private static Retrofit retrofit;
    private static NetworkModule networkModule;

    public static NetworkModule getNetworkInstance(){

        if(networkModule == null){
            networkModule = new NetworkModule();
        }
        return networkModule;
    }

    private NetworkModule(){

    }

    /**
     * Builds only on the first call, and later calls get the same object, so a change to the
     * provide methods affects only a client built after that change.
     */
    public Retrofit getRetrofitInstance() {

        if(retrofit == null)
            retrofit = provideRetrofit();

        return retrofit;
    }

    private Gson provideGson() {
        final GsonBuilder builder = new GsonBuilder();
        return builder.create();
    }

    private LoggingInterceptor provideLogInterceptor() {
       // loggable(false) turns this logger off, so the level, tags and priority below matter only
       // if that flag is changed.
       return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Log.INFO)
                .request("Request")
                .response("Response")
                .build();
    }

    private ConnectionInterceptor provideConnectionInterceptor() {
        return new ConnectionInterceptor();
    }

    private OkHttpClient provideOkHttpClient(LoggingInterceptor loggingInterceptor) {
        // Application interceptors run in the order they are added: the connection interceptor
        // sees each request first, then the header interceptor, and the logger last. Read and
        // connect time out after 60 seconds, and the write timeout keeps the OkHttp default.
        return new OkHttpClient.Builder()
                .addInterceptor(provideConnectionInterceptor())
                .addInterceptor(provideHeaderInterceptor())
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    private HeaderInterceptor provideHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    private Retrofit provideRetrofit() {

        // Relative paths in ServiceInterface resolve against this base URL, which has to end with
        // a slash, as it does here.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example/api/v1/")
                .client(provideOkHttpClient(provideLogInterceptor()))
                .build();
    }

}
