package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.ui.flow.AppFlowActivityViewModel;

import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegLivenessConfirmedActivity;

public class EfrLoginLivenessConfirmedActivity extends EfrRegLivenessConfirmedActivity<AppFlowActivityViewModel> {

    @Override
    public void onInitObservers() {
        // Does not call super, so the parent's observers never run here; continue only clears the
        // flow selection.
        ViewUtils.setClickListener(binding.button, this::onContinueClick);
    }

    private void onContinueClick(View view) {
        viewModel.clearSelection();
    }

    @Override
    public AppFlowActivityViewModel createViewModel() {
        return new ViewModelProvider(this).get(AppFlowActivityViewModel.class);
    }

}
