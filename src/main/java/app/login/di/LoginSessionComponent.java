package app.login.di;

import app.context.Reference;
import app.context.TextValue;
import app.navigation.NavigationTarget;
import app.view.SettingsViews;

import identity.report.VerificationResult;

/**
 * The login component the login screen's view model talks to (AppRegistry's device registry),
 * over the running login flow's controller (the AuthenticateLogin component's presenter): the
 * typed user name and password go to the flow as its submitted credentials, and the controller's
 * own calls pass through. The screen lifecycle and device calls have no part in the login flow.
 */
public class LoginSessionComponent implements LoginComponent {

    public final SettingsViews.SettingsControllerView controller;

    public LoginSessionComponent(SettingsViews.SettingsControllerView controller) {
        this.controller = controller;
    }

    @Override
    public void login(TextValue username, Reference password) {
        controller.submit(username, password);
    }

    @Override
    public void showText(TextValue textValue, Reference reference2) {
        controller.submit(textValue, reference2);
    }

    @Override
    public void cancelBiometric() {
        controller.onCancel();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        controller.setRefreshing(refresh);
    }

    @Override
    public void start() {
        controller.start();
    }

    @Override
    public void retry() {
        controller.retry();
    }

    @Override
    public void onVerificationResult(VerificationResult result) {
        controller.onVerificationResult(result);
    }

    @Override
    public void skip() {
        controller.skip();
    }

    @Override
    public void onActionResult(NavigationTarget action) {
        controller.onActionResult(action);
    }

    @Override
    public void onClose() {
        controller.onClose();
    }

    @Override
    public void onCancel() {
        controller.onCancel();
    }

    @Override
    public void reset() {
        controller.reset();
    }

    @Override
    public void submit(TextValue tv, Reference reference) {
        controller.submit(tv, reference);
    }

    @Override
    public void onUserIdEdited() {
        controller.onUserIdEdited();
    }

    @Override
    public void onSwitchUser() {
        controller.onSwitchUser();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void detach(Object view) {
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void registerDevice() {
    }

    @Override
    public void unregisterDevice() {
    }

    @Override
    public void setDeviceEnabled(boolean enabled) {
    }

    @Override
    public void showHistory() {
    }

    @Override
    public void refreshHistory() {
    }

    @Override
    public void navigateTo(NavigationTarget navigationTarget) {
    }
}
