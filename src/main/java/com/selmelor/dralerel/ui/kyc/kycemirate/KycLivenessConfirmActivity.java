/*
 * Shows the step after liveness capture, with one continue button that calls submit on the view
 * model; whatever follows is left to the view model. The button id is taken from the
 * com.cyrizo.fab resource class, while the layout comes from the app's own R. setupViews must fill
 * the button before onInitObservers attaches its click handler.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.kyc.KycLivenessConfirmViewModel;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.cyrizo.fab.R;

public class KycLivenessConfirmActivity<E extends BaseViewModel> extends BaseActivity<KycLivenessConfirmViewModel> {

    public Button continueButton;

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(continueButton, this::onContinueClicked);
    }

    @Override
    public int getLayoutId() {
        return com.selmelor.pbg.ae.dubaifirst.R.layout.activity_kyc_liveness_confirm;
    }

    @Override
    public void setupViews() {
        continueButton = findViewById(R.id.btn_continue);
    }

    private void onContinueClicked(View v) {
        viewModel.submit();
    }

    @Override
    public KycLivenessConfirmViewModel createViewModel() {
        return  new ViewModelProvider(this).get(KycLivenessConfirmViewModel.class);
    }
}
