/*
 * Shows the invalid-EID screen: a description rendered from an HTML string resource and a submit
 * button that asks the view model to reload. setupViews fills both view fields that
 * onInitObservers and onRegisterListeners read, so it has to run before them. Back presses only
 * cancel pending view model work.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.kyc.KycInvalidEIDViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import androidx.core.text.HtmlCompat;

public class KycInvalidEIDActivity extends BaseActivity<KycInvalidEIDViewModel> {

    public TextView descriptionView;
    public Button submitButton;

    private void onSubmitClicked(View v) {
        viewModel.reload();
    }

    @Override
    public KycInvalidEIDViewModel createViewModel() {
        return  new ViewModelProvider(this).get(KycInvalidEIDViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the inherited back handling (which normally closes the
        // screen) is skipped and only cancelPending runs.
        viewModel.cancelPending();
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(submitButton, this::onSubmitClicked);
    }

    @Override
    public void onRegisterListeners() {
        // The description string is shown as HTML.
        descriptionView.setText(HtmlCompat.fromHtml(getString(R.string.invalid_eid_kyc), 0));
    }

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_submit);
        descriptionView = findViewById(R.id.tv_description);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_invalid_eid;
    }

}
