/*
 * Shows the liveness confirmed screen, whose single button calls clearSelection on the
 * SecondaryPickerViewModel obtained from this activity's ViewModelProvider.
 */
package com.selmelor.dralerel.ui.efr.registration.liveness;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.LivenessConfirmedBinding;
import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.registration.FabEfrRegLivenessConfirmedActivity;

import picker.SecondaryPickerViewModel;

public class EfrRegLivenessConfirmedActivity<E extends BaseViewModel> extends FabEfrRegLivenessConfirmedActivity<SecondaryPickerViewModel> {

    public LivenessConfirmedBinding binding;

    @Override
    public void onInitObservers() {
        // Relies on setupViews having inflated the layout first, since binding is null until then.
        ViewUtils.setClickListener(binding.button, this::onContinueClick);
    }

    private void onContinueClick(View view) {
        viewModel.clearSelection();
    }

    @Override
    public SecondaryPickerViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes such as rotation.
        return new ViewModelProvider(this).get(SecondaryPickerViewModel.class);
    }

    @Override
    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_liveness_confirmed);
    }
}
