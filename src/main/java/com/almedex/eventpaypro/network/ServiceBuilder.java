/*
 * Creates a ServiceInterface proxy from the shared Retrofit client; each call returns a new proxy.
 */
package com.almedex.eventpaypro.network;

public class ServiceBuilder {

    public static ServiceInterface getEndpoints(){
        return NetworkModule.getNetworkInstance().getRetrofitInstance().create(ServiceInterface.class);
    }

}
