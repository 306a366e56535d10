/*
 * Takes the card number for card activation. Every edit goes to the view model, whose error and
 * Next-enabled LiveData drive the input and the button. Next calls submit, and back only cancels
 * pending work. The input's action button clears the field, removes the error and disables Next.
 */
package com.bridenix.ui.cardactivate;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import cardactivation.CardVerificationViewModel;

import app.constants.ViewUtils;
import app.emailupdate.InputFocusSyncer;

public class CardVerificationActivity<VM extends CardVerificationViewModel>
    extends BaseActivity<VM> {
    public ActionableTextInputLayout cardNumberInput;
    public View nextButton;

    @Override
    public void onBackPressed() {
        // super is not called, so back cancels pending view-model work without finishing the
        // activity here.
        viewModel.cancelPending();
    }

    @Override
    public void onInitData() {
        viewModel.getInputError().observeNonNull(this, cardNumberInput::setError);
        viewModel.getNextEnabled().observeNonNull(this, nextButton::setEnabled);
    }
    @Override
    public void onInitObservers() {
        cardNumberInput.setOnActionClickListener(this::clearInput);
        // The action button starts off and is only shown once the layout updates it.
        cardNumberInput.updateActionButton(false);
        // Both gaining and losing focus call the syncer with the whole input layout; the view and
        // focus flag are ignored.
        cardNumberInput.setEditTextOnFocusChangeListener((v,a) -> onFocusChanged(v, a));
        cardNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onInputChanged(s);
            }
        });
        ViewUtils.setOnClickListener(nextButton, this::onNextClick);
    }

    private void clearInput(View button) {
        // Setting empty text fires afterTextChanged, so the view model also gets the empty input
        // before the error is cleared and Next is disabled directly.
        cardNumberInput.getEditText().setText("");
        cardNumberInput.setError(null);
        nextButton.setEnabled(false);
    }

    private void onFocusChanged(View view, boolean inFocus) {
        InputFocusSyncer.syncFocus(cardNumberInput);
    }

    private void onNextClick(View button) {
        viewModel.submit();
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.card_activation_title);
    }

    @SuppressWarnings("unchecked")
    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(CardVerificationViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_card_verification;
    }

    @Override
    public void setupViews() {
        cardNumberInput = findViewById(AppResources.Id.ti_card_validation_param);
        nextButton = findViewById(AppResources.Id.btn_next);
    }
}
