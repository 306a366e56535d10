/*
 * Customizes the inherited card PIN screen: it hides the logo, supplies a CardPinViewModel and
 * binds extra view-model values to the two inputs. The getLoading and getSuccess values drive the
 * password visibility toggles of pinInput and confirmInput. Two action-enabled values drive the
 * action buttons of those inputs. All four values are seeded right after they are observed,
 * turning both toggles on and both action buttons off.
 */
package com.selmelor.dralerel.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.cardactivate.CardPinActivity;

public class DfCardPinActivity extends CardPinActivity<CardPinViewModel> {
    @Override
    public String getTitleString() {
        return getString(R.string.create_pin);
    }

    @Override
    public CardPinViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardPinViewModel.class);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Hidden after super.setupViews(), so logoView has already been looked up.
        logoView.setVisibility(View.GONE);
    }

    @Override
    public void onRegisterListeners() {
        // Does not call super.onRegisterListeners(); it only hides logoView again.
        logoView.setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        viewModel.getLoading().observeNonNull(this, pinInput::setPasswordVisibilityToggleEnabled);
        viewModel.getSuccess().observeNonNull(this, confirmInput::setPasswordVisibilityToggleEnabled);

        viewModel.getPinActionEnabled().observe(this, pinInput::updateActionButton);
        viewModel.getConfirmPinActionEnabled().observe(this, confirmInput::updateActionButton);

        viewModel.getLoading().setValue(true);
        viewModel.getSuccess().setValue(true);

        viewModel.getPinActionEnabled().setValue(false);
        viewModel.getConfirmPinActionEnabled().setValue(false);
    }

    @Override
    public String getScreenName() {
        return "card_activation_set_pin";
    }
}
