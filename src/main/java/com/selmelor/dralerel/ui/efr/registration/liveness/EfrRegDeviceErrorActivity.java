/*
 * Displays a device error screen backed by the shared PrimaryPickerViewModel: tapping the okay
 * button calls its dismiss, and back presses are swallowed and do nothing.
 */
package com.selmelor.dralerel.ui.efr.registration.liveness;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ActivityEfrRegDeviceErrorBinding;
import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.registration.FabEfrRegDeviceErrorActivity;

import picker.PrimaryPickerViewModel;

public class EfrRegDeviceErrorActivity<E extends BaseViewModel> extends FabEfrRegDeviceErrorActivity<PrimaryPickerViewModel> {

    public ActivityEfrRegDeviceErrorBinding binding;

    @Override
    public void onInitObservers() {
        // binding is assigned in setupViews, so setupViews must have run before this line;
        // otherwise btnOkay dereferences null.
        ViewUtils.setClickListener(binding.btnOkay, this::onRetryClick);
    }

    private void onRetryClick(View view) {
        viewModel.dismiss();
    }

    @Override
    public PrimaryPickerViewModel createViewModel() {
        return new ViewModelProvider(this).get(PrimaryPickerViewModel.class);
    }

    /**
     * Left empty, so back presses neither finish the screen nor reach the view model; the okay
     * button is the route forward.
     */
    @Override
    public void onBackPressed() {
        /* ignore */
    }

    @Override
    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_efr_reg_device_error);
    }

}
