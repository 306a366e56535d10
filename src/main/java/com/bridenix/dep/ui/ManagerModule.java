/*
 * Dagger module that provides a BiometricManager built by ComponentFactory and a
 * DeviceViews.DevicePresenter read from the registry's file store.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import app.di.AppRegistry;

import app.di.ApplicationScope;

import app.flow2.BiometricManager;

import app.login.CredentialStore;

import app.usecase.NoOpListener;

import app.view.DeviceViews;

import com.bridenix.manager.ComponentFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class ManagerModule {
    public ManagerModule(){

    }

    @Provides
    @ApplicationScope
    public BiometricManager provideManager(ComponentFactory managerImpl, Context context, BiometricManager.DeviceHolder dataHolder, CredentialStore store) {
        // NoOpListener.getInstance is passed as the listener, so the manager is built without any
        // callback supplied by the caller.
        return  managerImpl.createPinRequester(context, dataHolder, store, NoOpListener.getInstance());
    }

    /**
     * This binding has no scope, so the file store is asked for the presenter each time it is
     * requested.
     */
    @Provides
    public DeviceViews.DevicePresenter provideConfig(){
        return AppRegistry.getFileStore().getDevicePresenter();
    }

}
