package com.bridenix.dep.ui;

import app.di.AppRegistry;
import app.di.ApplicationScope;
import app.login.di.LoginComponent;
import app.view.LoginViews;
import app.view.SettingsViews;
import app.context.Reference2;
import app.context.TextValue;
import dagger.Module;
import dagger.Provides;
import identity.report.VerificationResult;
import app.navigation.NavigationTarget;

@Module
public class ListenerModule {


    // Forwards each call to the registered implementation, if there is one
    @ApplicationScope @Provides
    public LoginComponent provideListener() {
        // The registry is checked on every call, not once here. An implementation registered after
        // this object is built is still reached, and calls made while none is registered do
        // nothing.
        return new LoginComponent() {
            @Override
            public void onStarted() {

            }

            @Override
            public void unregisterDevice() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().unregisterDevice();
                }
            }

            @Override
            public void showHistory() {
                if (AppRegistry.getHistoryFetcher() != null) {
                    AppRegistry.historyFetcher.get().showHistory();
                }
            }

            @Override
            public void registerDevice() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().registerDevice();
                }
            }

            @Override
            public void refreshHistory() {
                if (AppRegistry.getHistoryFetcher() != null) {
                    AppRegistry.historyFetcher.get().refreshHistory();
                }
            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onResumed() {

            }

            @Override
            public void setDeviceEnabled(boolean enabled) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().setDeviceEnabled(enabled);
                }
            }

            @Override
            public void navigateTo(NavigationTarget navigationTarget) {
                // navigateTo and showText go to the device registry, not the history fetcher.
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().navigateTo(navigationTarget);
                }
            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onVerificationResult(VerificationResult verificationResult) {

            }

            @Override
            public void showText(TextValue textValue, Reference2 reference2) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().showText(textValue, reference2);
                }
            }
        };
    }
    /**
     * Not scoped itself, but it returns the scoped LoginComponent. The login presenter and the
     * settings view are therefore the same object within a component.
     */
    @Provides
    public LoginViews.LoginPresenter provideCallbacks(LoginComponent component) {
        return component;
    }

    @Provides
    public SettingsViews.SettingsControllerView provideEvents(LoginComponent component) {
        return component;
    }
}
