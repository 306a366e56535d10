/*
 * Builds a money request and shares it as plain text through the system chooser. The screen shows
 * the user's initials and full name, or a profile image, and pre-fills an amount in SAR and a
 * note. Text watchers on both inputs go through notifyInputChanged to updateShareButton, which
 * enables sharing only while both fields hold text. buildShareText reads the amount, currency,
 * primary account name and note only when sharing, so nothing is cached between edits. The
 * injected applicant and accountsManager are set in onInitViews and read by the other hooks.
 */
package com.bridenix.ui.requestmoney;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.AppResources;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.constants.ViewUtils;
import app.core2.ProfileImageUtils;
import app.di.AppRegistry;
import app.emailupdate.InputFocusSyncer;

import java.util.Currency;

import javax.inject.Inject;

import lib.ibm.model.Applicant;

import text.NumberFormats;

public class RequestMoneyActivity extends BaseActivity {
    public ImageView qrImage;
    public TextView nameText;
    public TextView phoneText;
    public AmountInputLayout amountInput;
    public ActionableTextInputLayout noteInput;
    public Button shareButton;

    /**
     * Filled by injectRequestMoneyActivity in onInitViews and null until that runs, so
     * onRegisterListeners depends on injection having happened first.
     */
    @Inject
    public Applicant applicant;

    @Inject
    public AccountsManager accountsManager;

    @Override
    public void onRegisterListeners() {
        // nameText receives the initials and phoneText the full name. With a profile image, the
        // initials are hidden and the image is loaded into qrImage; otherwise the image view is
        // hidden instead.
        nameText.setText(ProfileImageUtils.getInitials(applicant));
        phoneText.setText(ProfileImageUtils.getFullName(applicant));
        if (ProfileImageUtils.hasProfileImage(this)) {
            nameText.setVisibility(View.GONE);
            // NO_CACHE makes Picasso neither read this image from its memory cache nor store it
            // there, so a bitmap cached from an earlier profile image is not reused.
            Picasso.get().load(ProfileImageUtils.getProfileImageUri(this)).memoryPolicy(MemoryPolicy.NO_CACHE).into(qrImage);
        } else {
            nameText.setVisibility(View.VISIBLE);
            qrImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitViews() {
        AppRegistry.getComponent().injectRequestMoneyActivity(this);
    }

    @Override
    public void onInitObservers() {
        // The watchers are attached before setAmount and setText run below, so if those setters
        // change the EditText text, the share button state is already computed during setup.
        amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                notifyInputChanged(RequestMoneyActivity.this);
            }
        });
        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountInput.setOnActionClickListener(this::onAmountCleared);
        // Starts in the unfocused state; after that, onAmountFocusChanged passes in the field's
        // live focus state.
        amountInput.updateActionButton(false);
        // Currency.getInstance("SAR") gives back "SAR" as its code, and it would throw
        // IllegalArgumentException for a code it does not know.
        amountInput.setCurrency(Currency.getInstance("SAR").getCurrencyCode());
        amountInput.setAmount(NumberFormats.formatAmount(500.0));

        noteInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                notifyInputChanged(RequestMoneyActivity.this);
            }
        });
        noteInput.setEditTextOnFocusChangeListener(this::onNoteFocusChanged);
        noteInput.setOnActionClickListener(this::onNoteCleared);
        noteInput.updateActionButton(false);
        noteInput.setText(getString(AppResources.Text.NOTE_HINT));

        ViewUtils.setOnClickListener(shareButton, (v) -> shareRequest());
    }

    @Override
    public String getTitleString() {
        return getResources().getString(AppResources.Text.TITLE_REQUEST_MONEY);
    }

    public static void notifyInputChanged(RequestMoneyActivity activity) {
        activity.updateShareButton();
    }

    private void onAmountFocusChanged(View v, boolean hasFocus) {
        // Uses isFocused on the EditText rather than the hasFocus argument, so the action button
        // follows the field's current focus.
        amountInput.updateActionButton(amountInput.getEditText().isFocused());
    }

    private void onAmountCleared(View v) {
        // Clearing the text fires the amount watcher, and because the amount is now empty, sharing
        // is disabled; resetting the error keeps an old message from staying on screen.
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    private void onNoteFocusChanged(View v, boolean hasFocus) {
        InputFocusSyncer.syncFocus(noteInput);
    }

    private void onNoteCleared(View v) {
        noteInput.getEditText().setText("");
        noteInput.setError(null);
    }

    private void onShareClicked(View v) {
        shareRequest();
    }

    public final void shareRequest() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        startActivity(Intent.createChooser(intent, getString(AppResources.Text.SHARE_CHOOSER_TITLE)));
    }

    /**
     * Result is the formatted amount line, a newline, then the account label, a colon and the
     * primary account name, then a newline and the note. With no primary account, nothing comes
     * between the colon and that newline.
     */
    public final String buildShareText() {
        return getString(AppResources.Text.SHARE_AMOUNT_FORMAT, amountInput.getAmount(), amountInput.getCurrency())
                + "\n" +
                getString(AppResources.Text.ACCOUNT_LABEL) + ":" + (accountsManager.getPrimaryAccount() != null ? accountsManager.getPrimaryAccount().getName() : "")
                + "\n" + noteInput.getText();
    }

    public final void updateShareButton() {
        // Example: an amount of "500" with an empty note gives false, so the button is disabled;
        // only when both texts are non-empty does it become enabled.
        final boolean valid = !amountInput.getText().isEmpty() && !noteInput.getText().isEmpty();
        shareButton.setEnabled(valid);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.LAYOUT_REQUEST_MONEY;
    }

    @Override
    public void setupViews() {
        qrImage = findViewById(AppResources.Id.QR_IMAGE);
        nameText = findViewById(AppResources.Id.NAME_TEXT);
        phoneText = findViewById(AppResources.Id.PHONE_TEXT);
        amountInput = findViewById(AppResources.Id.AMOUNT_INPUT);
        noteInput = findViewById(AppResources.Id.NOTE_INPUT);
        shareButton = findViewById(AppResources.Id.SHARE_BUTTON);
    }
}
