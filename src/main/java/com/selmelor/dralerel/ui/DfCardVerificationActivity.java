/*
 * Card verification step that takes the card's last four digits and expiry date, either typed by
 * the user or scanned with card.io. Tapping the card view starts CardIOActivity. Its result fills
 * the view model's getPinInput value with the last four characters of the formatted number and its
 * getPinError value with an MM/YY expiry, and both values are observed into the two inputs. Typed
 * text flows back through onCardNumberChanged and onPinChanged. The continue button follows
 * getContinueEnabled and calls submit. setupViews does not call super, so only the views found
 * here are set.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.cardactivate.CardVerificationActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Locale;

import app.constants.ViewUtils;

public class DfCardVerificationActivity extends CardVerificationActivity<DfPinViewModel> {
    public CardView cardView;
    public ImageView cardImage;
    public ActionableTextInputLayout cardNumberInput2;
    public ActionableTextInputLayout expiryDateInput;
    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    public static final int REQUEST_SCAN_CARD = 1;

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public DfPinViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfPinViewModel.class);
    }

    @Override
    public void setupViews() {
        cardView = findViewById(R.id.v_card);
        cardImage = findViewById(R.id.iv_card);
        cardNumberInput2 = findViewById(R.id.ti_card_number);
        expiryDateInput = findViewById(R.id.ti_exp_date);
        // This id comes from the com.cyrizo.fab resources, not from the app's own R.
        nextButton = findViewById(com.cyrizo.fab.R.id.btn_continue);

    }

    @Override
    public void onInitData() {

        viewModel.getPinInput().observe(this, cardNumberInput2::setText);
        viewModel.getPinError().observe(this, expiryDateInput::setText);

        viewModel.getErrorMessage().observeNonNull(this, this::showErrorMessage);

        viewModel.getContinueEnabled().observeNonNull(this, nextButton::setEnabled);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(cardView, this::clearInput);
        cardNumberInput2.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onCardNumberChanged(s);
            }
        });
        expiryDateInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onPinChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Typing the second character (start 1) appends a slash, so "0" followed by "5"
                // becomes "05/" with the cursor at 3. Deleting the slash from "05/" leaves "05"
                // with before 1, and the last digit is then dropped as well, giving "0". The
                // nested change this causes reaches neither branch, because its text is not two
                // characters long.
                if (text.length() == 2 && start == 1) {
                    expiryDateInput.setText(text + "/");
                    expiryDateInput.getEditText().setSelection(text.length() + 1);
                } else if (text.length() == 2 && before == 1) {
                    text = text.substring(0, 1);
                    expiryDateInput.setText(text);
                    expiryDateInput.getEditText().setSelection(text.length());
                }
            }
        });
        ViewUtils.setOnClickListener(nextButton, this::onContinueClicked);


    }

    private void clearInput(View view) {
        cardNumberInput2.getEditText().clearFocus();
        // The extras ask the scanner to require and scan the expiry, hide its logo and manual
        // entry, skip confirmation, return the card image and show the instruction text over a
        // white guide.
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.scanExpiry", true);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.returnCardImage", true);
        scanIntent.putExtra("io.card.payment.scanInstructions", getString(R.string.scan_card_instructions));
        scanIntent.putExtra("io.card.payment.guideColor", Color.WHITE);

        // Despite its name, clearInput only clears focus here; the fields are replaced later in
        // onActivityResult.
        startActivityForResult(scanIntent, REQUEST_SCAN_CARD);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle scan results
        if (requestCode == REQUEST_SCAN_CARD && data != null && data.hasExtra("io.card.payment.scanResult")) {

            final CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");

            // Only numbers longer than four characters are used; for example, "4111 1111 1111
            // 1234" yields "1234", and a shorter number leaves the field unchanged.
            if (scanResult.getFormattedCardNumber().length() > 4) {
                viewModel.getPinInput().setValue(scanResult.getFormattedCardNumber().substring(scanResult.getFormattedCardNumber().length() - 4));
            }

            if (scanResult.isExpiryValid()) {
                // Both parts are padded to two digits, and the year keeps only its last two
                // digits, so month 5 becomes "05"; an invalid expiry leaves the field unchanged.
                viewModel.getPinError().setValue(String.format(Locale.US, "%02d", scanResult.expiryMonth) +
                        "/" + String.format(Locale.US, "%02d", scanResult.expiryYear % 100));
            }

            // Update card image
            Bitmap scanResultImage = CardIOActivity.getCapturedCardImage(data);
            // The captured image replaces the card picture whenever a scan result is present.
            cardImage.setImageBitmap(scanResultImage);
        }
    }


    private void onContinueClicked(View view) {
        viewModel.submit();
    }



    @Override
    public String getScreenName() {
        return "card_activation_last4digits";
    }
}
