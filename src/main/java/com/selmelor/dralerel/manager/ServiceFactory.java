package com.selmelor.dralerel.manager;

import app.di.AppRegistry;

public final class ServiceFactory {

    /**
     * Each call builds a new service from the Retrofit instance the region selector returns at
     * that moment.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return AppRegistry.getRegionSelector().retrofit().create(serviceClass);
    }
}
