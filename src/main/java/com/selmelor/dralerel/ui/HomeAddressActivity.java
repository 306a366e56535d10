/*
 * Variant of DeliveryAddressActivity for editing the home address. It relabels the save button,
 * logs an event before the inherited save runs and uses HomeAddressViewModel. Back goes to the
 * view model's cancelPending instead of the default finish.
 */
package com.selmelor.dralerel.ui;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;

public class HomeAddressActivity extends DeliveryAddressActivity {

    @Override
    public void onRegisterListeners() {
        saveButton.setText(R.string.save);
    }

    @Override
    public void saveAddress() {
        logEvent2("user_saves_address", "flow_profile_update_address");
        super.saveAddress();
    }

    @Override
    public HomeAddressViewModel createViewModel() {
        return new ViewModelProvider(this).get(HomeAddressViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.home_address);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public String getScreenName() {
        return "update_address";
    }
}
