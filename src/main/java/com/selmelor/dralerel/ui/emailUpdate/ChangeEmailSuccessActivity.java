package com.selmelor.dralerel.ui.emailUpdate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.constants.ViewUtils;
import app.core2.ApiRequestTracker;
import app.emailupdate.EmailUpdateContract;
import injection.ActivityInjector;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import javax.inject.Inject;

import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;

import app.di3.AppStores;

/**
 * Final screen of the email update; it also shows the result when the request is denied, on hold
 * or fails.
 */
public class ChangeEmailSuccessActivity extends BaseActivity implements EmailUpdateContract.ChangeEmailSuccessView {

    @Inject
    public EmailUpdateContract.EmailUpdateFlowController presenter;
    @Inject
    public ActivityInjector injector;

    public ImageView statusImage;
    public TextView titleText;
    public TextView descriptionText;
    public Button doneButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_email_success;
    }

    @Override
    public void setupViews() {
        statusImage = findViewById(R.id.img_success);
        titleText = findViewById(R.id.success_title);
        descriptionText = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void onRegisterListeners() {
        // Back is hidden at the end of the flow, and the request tracker is reset and cleared
        // here.
        backButton.setVisibility(View.GONE);
        ApiRequestTracker.reset();
        ApiRequestTracker.reset();
    }

    @Override
    public void onInitViews() {
        AppStores.tokenStore.injectChangeEmailSuccess(this);
        injector.dispatch(this, this);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(doneButton, this::onDoneClick);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getScreenName() {
        return "update_email_success";
    }

    private void onDoneClick(View view) {
        presenter.cancelRegistration();
    }

    @Override
    public void onError2(Exception ex) {
        // Denied and on-hold errors are shown in place on this screen; done still calls
        // presenter.complete.
        if ((ex instanceof DeniedException) || (ex instanceof OnHoldException)) {

            statusImage.setImageResource(2131231141);
            titleText.setText(getString(R.string.error));
            // Uses the deepest message up to two levels: no cause gives ex's message, otherwise
            // the cause's cause if present, else the cause's message.
            String cause = "";
            if (ex.getCause() == null) {
                cause = ex.getMessage();
            } else if ((ex.getCause().getCause() != null)) {
                cause = ex.getCause().getCause().getMessage();
            } else if (ex.getCause() != null) {
                cause = ex.getCause().getMessage();
            }
            descriptionText.setText(cause);
            doneButton.setText(getString(R.string.ok));

        } else if (ex instanceof GenericException) {
            statusImage.setImageResource(2131231141);
            titleText.setText(getString(R.string.error));
            descriptionText.setText(getString(R.string.error_something_went_wrong));
            doneButton.setText(getString(R.string.ok));
        } else {
            super.onError2(ex);
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onStepAborted(this);
    }
}
