/*
 * Shows a confirmation screen with one continue button, wired after its view is bound. Tapping it
 * calls onConfirm on STPLivenessConfirmViewModel.
 */
package com.selmelor.dralerel.ui.stp;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.cyrizo.fab.R;

public class STPLivenessConfirmActivity<E extends BaseViewModel> extends BaseActivity<STPLivenessConfirmViewModel> {

    public Button continueButton;

    @Override
    public void setupViews() {
        continueButton = findViewById(R.id.btn_continue);
    }

    @Override
    public int getLayoutId() {
        return com.selmelor.pbg.ae.dubaifirst.R.layout.activity_stp_liveness_confirm;
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(continueButton, this::onContinueClicked);
    }

    @Override
    public STPLivenessConfirmViewModel createViewModel() {
        // The provider scopes the view model to this activity, so it survives configuration
        // changes.
        return new ViewModelProvider(this).get(STPLivenessConfirmViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancelPending runs after the default back handling has started finishing the activity.
        viewModel.cancelPending();
    }

    private void onContinueClicked(View v) {
        viewModel.onConfirm();
    }


}
