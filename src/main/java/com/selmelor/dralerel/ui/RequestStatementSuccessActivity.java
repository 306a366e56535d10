/*
 * Confirmation screen shown after a statement request. It fills its message from the injected
 * account data, hides the toolbar's back button, and leaves Done as the way to close it.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import javax.inject.Inject;

import app.di3.AppStores;
import lib.ibm.model.Applicant;
import app.constants.ViewUtils;

public class RequestStatementSuccessActivity extends BaseActivity {

    public TextView messageLabel;
    public Button doneButton;
    @Inject public Applicant accountInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_statement_success;
    }

    @Override
    public String getScreenName() {
        return "card_previous_statement_success";
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onInitViews() {
        // Fills accountInfo, which onRegisterListeners reads to build the message.
        AppStores.appComponent.injectRequestStatementSuccessActivity(this);
    }

    @Override
    public void onRegisterListeners() {
        // backButton comes from the base class. Hiding it matches the empty onBackPressed.
        backButton.setVisibility(View.GONE);
        // The value from getEmployer() fills the format argument of the success string resource.
        messageLabel.setText(getString(R.string.request_statement_success_msg, accountInfo.getEmployer()));
    }

    @Override
    public void setupViews() {
        messageLabel = findViewById(R.id.lbl_msg);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(doneButton, this::onDoneClicked);
    }

    private void onDoneClicked(View v) {
        // Done is the only way off this screen (goBack is the ignored Back press).
        finishScreen();
    }

}
