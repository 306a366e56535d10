/*
 * A registration step where the user types or scans a card number and submits it through
 * CardNumberViewModel. Each edit in the input goes to the view model, which publishes validity,
 * the card number text and an error message back to the screen. A card.io scan writes into the
 * same card number LiveData and shows the captured card image. Back press asks the view model to
 * cancel pending work instead of finishing the activity.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountTextWatcher;
import com.bridenix.ui.comp.SimpleTextWatcher;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import app.constants.ViewUtils;

public class DfVerifyCardNumberActivity<E extends BaseViewModel> extends BaseActivity<CardNumberViewModel> {

    /**
     * Matched in onActivityResult to pick out the scan result.
     */
    public static final int REQUEST_CODE_SCAN_CARD = 1;

    public CardView cardContainer;
    public ImageView cardImage;
    public ActionableTextInputLayout cardNumberInput;
    public Button submitButton;


    private void setCardNumberText(String value) {
        cardNumberInput.setText(value);
    }

    private void onScanCardClick(View view) {
        logEvent2("user_scans_card", "flow_registration");
        // Clearing focus means a later tap into the field gains focus again and logs another card
        // number entry event.
        cardNumberInput.getEditText().clearFocus();
        Intent intent = new Intent(this, CardIOActivity.class);
        // These extras hide the logo, skip the confirmation and manual entry screens, and return
        // the card image so onActivityResult can display it.
        intent.putExtra("io.card.payment.hideLogo", true);
        intent.putExtra("io.card.payment.suppressConfirmation", true);
        intent.putExtra("io.card.payment.suppressManual", true);
        intent.putExtra("io.card.payment.returnCardImage", true);
        intent.putExtra("io.card.payment.guideColor", Color.WHITE);
        intent.putExtra("io.card.payment.scanInstructions", getString(R.string.scan_card_instructions));
        startActivityForResult(intent, REQUEST_CODE_SCAN_CARD);
    }

    private void onCardNumberFocusChanged(View view, boolean hasFocus) {
        if (hasFocus)
            logEvent2("user_enters_card_number", "flow_registration");
    }

    private void onSubmitClick(View view) {
        viewModel.submit();
    }


    @Override
    public void onInitData() {
        // observeNonNull skips null values, while errorText uses plain observe, so a null error
        // also reaches setError.
        viewModel.validState().observeNonNull(this, submitButton::setEnabled);
        viewModel.cardNumberText().observeNonNull(this, value -> setCardNumberText(value));
        viewModel.errorText().observe(this, cardNumberInput::setError);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(cardContainer, this::onScanCardClick);
        cardNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Each edit is forwarded to the view model, which decides validity and the error
                // shown.
                viewModel.onCardNumberChanged(text);
            }
        });
        cardNumberInput.getEditText().addTextChangedListener(new AmountTextWatcher(' '));
        cardNumberInput.setEditTextOnFocusChangeListener(this::onCardNumberFocusChanged);
        ViewUtils.setOnClick(submitButton, this::onSubmitClick);
    }

    @Override
    public CardNumberViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardNumberViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        // super runs first, so the base class sees every result before the scan is handled.
        super.onActivityResult(requestCode, resultCode, dataIntent);

        // Only a result that carries the scan extra is handled; a return without it leaves the
        // field and image unchanged.
        if (requestCode == REQUEST_CODE_SCAN_CARD && dataIntent != null
                && dataIntent.hasExtra("io.card.payment.scanResult")) {

            CreditCard config = dataIntent.getParcelableExtra("io.card.payment.scanResult");

            // The number goes through cardNumberText, so the observer registered in onInitData
            // fills the input.
            viewModel.cardNumberText().setValue(config.getFormattedCardNumber());

            Bitmap cardImg = CardIOActivity.getCapturedCardImage(dataIntent);
            cardImage.setImageBitmap(cardImg);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method does not finish the activity itself;
        // what happens next is left to the view model.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        cardContainer = findViewById(R.id.v_card);
        cardImage = findViewById(R.id.iv_card);
        cardNumberInput = findViewById(R.id.ti_card_number);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public String getScreenName() {
        return "registration_scan_card";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_card_number;
    }
}
