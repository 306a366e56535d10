package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.ui.flow.DeviceErrorViewModel;

import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegDeviceErrorActivity;

public class EfrLoginRegDeviceErrorActivity extends EfrRegDeviceErrorActivity<DeviceErrorViewModel> {
    /**
     * Back is swallowed, so the only way off this screen is the retry button.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onInitObservers() {
        // Replaces the parent's observers without calling super; retry only dismisses through the
        // view model.
        ViewUtils.setClickListener(binding.btnOkay, this::onRetryClick);
    }

    private void onRetryClick(View view) {
        viewModel.dismiss();
    }

    @Override
    public DeviceErrorViewModel createViewModel() {
        return new ViewModelProvider(this).get(DeviceErrorViewModel.class);
    }

}
