/*
 * Pre-login screen offering registration or going back to login. Its outcome goes to the welcome
 * router as a user state. Registration is gated by ToggleState's registration flag: when off, the
 * button is dimmed and a tap shows a service-unavailable error. A BlockedCountryException reaching
 * onError2 shows a bottom sheet whose button closes the app. The injected presenter is dispatched
 * on creation and again on each new intent.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.view.ViewContracts;
import app.view.WelcomeViews;
import app.core2.ApiRequestTracker;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import javax.inject.Inject;

import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.WelcomeUser;

import injection.ActivityInjector;

public class ConfirmRegistrationActivity extends BaseActivity implements WelcomeViews.WelcomeLoadingView, ViewContracts.FormCallback {

    public Toolbar toolbar;
    public Button registerButton, loginButton;

    @Inject
    public FeatureFlags userSession;

    @Inject
    public com.morkim.tectonic.usecase.UseCase2<FlowState> registrationUseCase;

    @Inject
    public ActivityInjector presenter;

    /**
     * Read when the object is constructed: the welcome presenter of the welcome component, which
     * waits for the user state this screen reports.
     */
    public WelcomeViews.WelcomeView router = AppStores.deviceStore.getCardBuilder();

    public ViewContracts.FormPresenter.FormListener callback;

    @Override
    public void onRegisterListeners() {

        // Only dims the button. It stays clickable, and onRegisterClicked checks the flag again.
        updateRegisterButton();
    }

    private void onRegisterClicked(View v) {

        if (!ToggleState.getInstance(this).getRegistration()) {

            showErrorOnUi(getString(R.string.service_unavail));

        } else {

            // Set before reporting EXISTING to the router.
            ApiRequestTracker.getInstance().setOperationType(9);
            router.showUserState(WelcomeUser.UserState.EXISTING);
        }
    }

    private void onLoginClicked(View v) {
        // Finishes this screen first, then reports PERMISSION to the router.
        finish();
        router.showUserState(WelcomeUser.UserState.PERMISSION);

    }

    private void exitApp() {
        // finishAffinity closes this task's activities, and System.exit(0) then ends the process.
        finishAffinity();
        System.exit(0);
    }

    private void showSanctionedCountryDialog() {

        String subTitle = getString(R.string.sanctioned_country_subtitle);
        showBottomSheet(R.drawable.ic_alert_red,
                getString(R.string.sanctioned_country_title),
                subTitle,
                getString(R.string.ok),
                true,
                false, this::exitApp);
    }

    @Override
    public void onInitViews() {
        // Must come before dispatch because presenter is one of the injected fields.
        AppStores.appComponent.injectConfirmRegistration(this);
        presenter.dispatch(this, this);
    };

    @Override
    public void dispatchIntent(Intent intent) {
        // Dispatches the presenter again so a newly delivered intent is handled like the first.
        super.dispatchIntent(intent);
        presenter.dispatch(this, this);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(registerButton, this::onRegisterClicked);
        ViewUtils.setClickListener(loginButton, this::onLoginClicked);
    }

    @Override
    public ViewContracts.FormPresenter setFormListener(ViewContracts.FormPresenter.FormListener callback) {
        this.callback = callback;
        // Keeps the listener and returns this activity as the presenter.
        return this;
    }

    @Override
    public void onError2(Exception e) {
        if (e instanceof BlockedCountryException) {
            // runOnUiThread puts the dialog on the main thread, whatever thread delivered the
            // error.
            runOnUiThread(this::showSanctionedCountryDialog);
        } else {
            super.onError2(e);
        }
    }

    public final void updateRegisterButton() {

        if (!ToggleState.getInstance(this).getRegistration()) {
            // 0.4 alpha is only a visual cue, with no enabled-state change.
            registerButton.setAlpha(0.4f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs toolbar already bound by setupViews, or the action bar setup below has no toolbar
        // to use.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the screen closes when the session reports pending.
        if (userSession.isPending()) {
            finish();
        }
    }

    @Override
    public void setupViews() {
        toolbar = findViewById(com.cyrizo.fab.R.id.toolbar);
        registerButton = findViewById(R.id.btn_register);
        loginButton = findViewById(R.id.btn_login);
    }

    @Override
    public String getScreenName() {
        return "prelogin_registration";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_registeration;
    }
}
