/*
 * Shows the update-info screen, whose title comes from a string resource and which has one submit
 * button. Tapping the button calls onContinue on STPUpdateInfoViewModel. Pressing back closes the
 * screen through super and then calls cancelPending.
 */
package com.selmelor.dralerel.ui.stp;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

public class STPUpdateInfoActivity extends BaseActivity<STPUpdateInfoViewModel> {

    public Button submitButton;

    @Override
    public STPUpdateInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(STPUpdateInfoViewModel.class);
    }

    @Override
    public void onInitObservers() {
        // submitButton comes from setupViews, which must run before this binding.
        ViewUtils.bindClick(submitButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View button) {
        viewModel.onContinue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_submit_stp);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.stp_apply_for_supp_card);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stp_update_info;
    }
}
