/*
 * Coordinator contract behind the login screen, injected into LoginViewModel; it joins the login
 * presenter and settings controller views with calls for credentials, biometric and device setup,
 * lifecycle relays, history and navigation.
 */
package app.login.di;

import app.context.Reference;
import app.context.TextValue;
import app.navigation.NavigationTarget;
import app.view.LoginViews;
import app.view.SettingsViews;

public interface LoginComponent extends LoginViews.LoginPresenter, SettingsViews.SettingsControllerView {

    /**
     * LoginViewModel.submitLogin calls this with the typed password wrapped in a StringReference,
     * and showResult calls it with the reference it receives.
     */
    void login(TextValue username, Reference password);

    void detach(Object view);

    void cancelBiometric();

    void setAutoLogin(boolean autoLogin);

    void onStarted();

    void onPaused();

    void onResumed();

    void onStopped();

    void registerDevice();

    void unregisterDevice();

    void setDeviceEnabled(boolean enabled);

    void showHistory();

    void refreshHistory();

    void navigateTo(NavigationTarget navigationTarget);

    void showText(TextValue textValue, Reference reference2);
}
