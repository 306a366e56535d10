/*
 * Shows a screen whose description is the invalid_eid_kyc string rendered as HTML, with one button
 * that asks the view model to refresh the flow. Back presses only call the view model's
 * cancelPending and skip the default behaviour, so the activity does not finish itself on back.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import androidx.core.text.HtmlCompat;

/**
 * Shown when the Emirates ID check failed.
 */
public class KycDocUploadInvalidEIDActivity extends BaseActivity<KycDocUploadInvalidEIDViewModel> {

    public TextView descriptionText;
    public Button submitButton;

    private void onUploadClicked(@NonNull final View view) {
        viewModel.refreshFlow();
    }

    @Override
    public void setupViews() {
        submitButton = (Button) findViewById(R.id.btn_submit);
        descriptionText = (TextView) findViewById(R.id.tv_description);
    }

    @Override
    public void onInitViews() {
        // Flag 0 is the legacy HTML mode, so markup inside the string resource is rendered rather
        // than shown as literal text.
        descriptionText.setText(HtmlCompat.fromHtml(getString(R.string.invalid_eid_kyc), 0));
    }

    @Override
    public void onRegisterListeners() {
        ViewUtils.setOnClick(submitButton, this::onUploadClicked);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_invalid_eid;
    }

    @Override
    public KycDocUploadInvalidEIDViewModel createViewModel() {
        return new ViewModelProvider(this).get(KycDocUploadInvalidEIDViewModel.class);
    }
}
