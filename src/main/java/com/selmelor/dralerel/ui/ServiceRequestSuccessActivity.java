/*
 * Screen shown after a service request that reports the outcome and lets the user go on with a
 * single button. onInitViews builds a ServiceRequestSuccessComponent from the app component and a
 * new SessionModule, stores it in AppStores, injects this activity and only then dispatches
 * through the injected activityInjector. Errors delivered to onError2 turn the success views into
 * an error message, the done button calls presenter.start, and back presses are ignored.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;
import injection.ActivityInjector;
import app.dralerel.callbacks.AccountContracts;
import app.di.AppComponent;
import app.di.AppRegistry;
import app.di3.AppStores;
import app.di5.ServiceRequestSuccessComponent;
import app.di5.SessionModule;

import javax.inject.Inject;

import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;

public class ServiceRequestSuccessActivity extends BaseActivity implements AccountContracts.AccountLoadCallback {

    @Inject
    public ActivityInjector activityInjector;

    @Inject
    public AccountContracts.AccountPresenter presenter;

    public ImageView successImage;
    public TextView successTitle;
    public TextView successDescription;
    public Button doneButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_request_success;
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void onRegisterListeners() {
        // The header back button is hidden; together with the empty onBackPressed this leaves the
        // screen without back navigation.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitViews() {
        ServiceRequestSuccessComponent.Builder builder = ServiceRequestSuccessComponent.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.sessionModule = new SessionModule();
        ServiceRequestSuccessComponent component = builder.build();
        // The built component is also stored in AppStores.serviceRequestComponent, replacing any
        // earlier one.
        AppStores.serviceRequestComponent = component;
        component.inject(this);

        // dispatch needs activityInjector, which exists only after the inject call above.
        activityInjector.dispatch(this, this);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(doneButton, this::onDoneClick);
    }

    private void onDoneClick(View view) {
        presenter.start();
    }

    @Override
    public void setupViews() {
        successImage = findViewById(R.id.img_success);
        successTitle = findViewById(R.id.success_title);
        successDescription = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public String getScreenName() {
        String name = null;
        // Verified takes precedence over linked; if neither holds, or the presenter has not been
        // injected yet, the screen name is null.
        if (presenter != null) {
            if (presenter.isVerified()) {
                name = "update_mobile_number_success";
            } else if (presenter.isLinked()) {
                name = "card_redeem_success";
            }
        }
        return name;
    }

    @Override
    public void onAccountLoaded() {

    }

    @Override
    public void onError2(Exception error) {
        // Denied and on-hold errors show the message found two causes deep, so those exceptions
        // must carry a cause that itself has a cause; generic errors show a fixed text; every
        // other error goes to the base handling.
        if (error instanceof DeniedException || error instanceof OnHoldException) {
            successImage.setImageResource(2131231141);
            successTitle.setText(getString(R.string.error));
            successDescription.setText(error.getCause().getCause().getMessage());
            doneButton.setText(getString(R.string.ok));
        } else if (error instanceof GenericException) {
            successImage.setImageResource(2131231141);
            successTitle.setText(getString(R.string.error));
            successDescription.setText(getString(R.string.error_something_went_wrong));
            doneButton.setText(getString(R.string.ok));
        } else {
            super.onError2(error);
        }
    }

    @Override
    public void onBackPressed() {

    }
}
