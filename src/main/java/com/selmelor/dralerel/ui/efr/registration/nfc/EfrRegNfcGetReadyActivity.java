/*
 * Shows the screen shown before the card scan. setupViews inflates the layout and adjusts the
 * shared status bar, onInitObservers wires the start button to the view model's proceed, and back
 * presses are ignored.
 */
package com.selmelor.dralerel.ui.efr.registration.nfc;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.NfcGetReadyBinding;
import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.registration.FabEfrRegNfcGetReadyActivity;

import onboarding.NfcGetReadyViewModel;

public class EfrRegNfcGetReadyActivity<E extends BaseViewModel> extends FabEfrRegNfcGetReadyActivity<NfcGetReadyViewModel> {

    public NfcGetReadyBinding binding;

    private void onContinueClicked(View v) {
        viewModel.proceed();
    }

    @Override
    public void onInitObservers() {
        // This reads binding, so setupViews must already have assigned it or this throws a
        // NullPointerException.
        ViewUtils.setClickListener(binding.getStartedButton, this::onContinueClicked);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public NfcGetReadyViewModel createViewModel() {
        return new ViewModelProvider(this).get(NfcGetReadyViewModel.class);
    }

    @Override
    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nfc_get_ready);

        // Configure status bar for identity verification appearance
        binding.statusBar.icLogo.setVisibility(View.GONE);
        // INVISIBLE hides the progress bar but keeps its space in the layout, unlike the logo,
        // which GONE removes.
        binding.statusBar.relProgressBar.setVisibility(View.INVISIBLE);
        binding.statusBar.textHeader.setText(getString(R.string.verify_your_id));
    }
}
