/*
 * Provides one LoginComponent that forwards calls to handlers held in AppRegistry, and exposes
 * that same object as both LoginViews.LoginPresenter and SettingsViews.SettingsControllerView.
 * Most methods call a registry getter and, only when it returns non-null, call through the
 * matching registry field. When nothing is registered the call is dropped without error. The
 * lifecycle callbacks onStarted, onPaused, onResumed and onStopped, and onVerificationResult, do
 * nothing.
 */
package com.bridenix.dep.ui;

import app.di.AppRegistry;
import app.di.ApplicationScope;
import app.login.di.LoginComponent;
import app.view.LoginViews;
import app.view.SettingsViews;
import app.context.Reference;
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
        // The object holds no state of its own and consults the registry at call time. A handler
        // registered after injection is therefore still reached, and one cleared later stops
        // receiving calls.
        return new LoginComponent() {
            @Override
            public void onStarted() {

            }

            @Override
            public void unregisterDevice() {
                // The guard reads getDeviceRegistry() but the call goes through the deviceRegistry
                // field. The call is protected only while both read the same registration.
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().unregisterDevice();
                }
            }

            @Override
            public void showHistory() {
                // History calls go to the history fetcher rather than the device registry. With no
                // fetcher registered, showHistory has no effect.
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
                // Guarded the same way as showHistory: without a registered history fetcher the
                // refresh is silently skipped.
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
                // The flag is passed through unchanged. If no registry is present, the enabled
                // state is not stored anywhere, so it is lost, not deferred.
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().setDeviceEnabled(enabled);
                }
            }

            @Override
            public void navigateTo(NavigationTarget navigationTarget) {
                // Navigation requests go to the device registry, not the history fetcher, as do
                // action results further down.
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
            public void showText(TextValue textValue, Reference reference2) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().showText(textValue, reference2);
                }
            }

            @Override
            public void login(TextValue username, Reference password) {
                // The username and password references are passed straight through without checks.
                // With no device registry the request is discarded and the caller gets no
                // indication.
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().login(username, password);
                }
            }

            @Override
            public void detach(Object view) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    // The view is handed over as a plain Object, so any type accepted by the
                    // registry's detach may be passed.
                    AppRegistry.deviceRegistry.get().detach(view);
                }
            }

            @Override
            public void cancelBiometric() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().cancelBiometric();
                }
            }

            @Override
            public void setAutoLogin(boolean autoLogin) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().setAutoLogin(autoLogin);
                }
            }

            @Override
            public void start() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().start();
                }
            }

            @Override
            public void retry() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().retry();
                }
            }

            @Override
            public void skip() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().skip();
                }
            }

            @Override
            public void refresh() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().refresh();
                }
            }

            @Override
            public void onActionResult(NavigationTarget action) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().onActionResult(action);
                }
            }

            @Override
            public void setRefreshing(boolean refresh) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().setRefreshing(refresh);
                }
            }

            @Override
            public void onClose() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().onClose();
                }
            }

            @Override
            public void onCancel() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().onCancel();
                }
            }

            @Override
            public void reset() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().reset();
                }
            }

            @Override
            public void submit(TextValue tv, Reference reference) {
                if (AppRegistry.getDeviceRegistry() != null) {
                    // Same pass-through as login: both arguments reach the registry untouched, or
                    // nothing happens at all.
                    AppRegistry.deviceRegistry.get().submit(tv, reference);
                }
            }

            @Override
            public void onUserIdEdited() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().onUserIdEdited();
                }
            }

            @Override
            public void onSwitchUser() {
                if (AppRegistry.getDeviceRegistry() != null) {
                    AppRegistry.deviceRegistry.get().onSwitchUser();
                }
            }
        };
    }
    /**
     * Returns the scoped LoginComponent itself. The presenter and the settings controller view are
     * therefore one object with the same forwarding.
     */
    @Provides
    public LoginViews.LoginPresenter provideCallbacks(LoginComponent component) {
        return component;
    }

    /**
     * This binding is unscoped, but it returns the scoped component, so every injection still
     * receives the single cached instance.
     */
    @Provides
    public SettingsViews.SettingsControllerView provideEvents(LoginComponent component) {
        return component;
    }
}
