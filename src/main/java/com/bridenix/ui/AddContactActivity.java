/*
 * Form for adding a contact from a name and a mobile number with a country code, returning a
 * Contact in the launching intent. Each text change re-evaluates Save, which is enabled only while
 * both fields have text. Pressing Save asks the injected UiValidation for a status on the prefix
 * and local number. Status 0 builds the contact with a formatted international number and finishes
 * with RESULT_OK; -2, -4 and -5 put an error on the phone field. Each field has a clear action,
 * and the phone field shows it only while focused.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import app.constants.ViewUtils;
import app.di.AppRegistry;
import app.emailupdate.InputFocusSyncer;

import com.bridenix.AppResources;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import javax.inject.Inject;

import lib.ibm.model.Contact;
import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;

public class AddContactActivity extends BaseActivity {

    public MobileNumberInputLayout phoneInput;
    public ActionableTextInputLayout nameInput;

    public Button saveButton;

    /**
     * Only the status code from validatePhoneNumber is used; the field stays null until
     * onInitViews injects it.
     */
    @Inject
    public UiValidation addContactUseCase;

    @Override
    public void onInitViews() {
        // Fills addContactUseCase, which onSave needs before it can validate.
        AppRegistry.getComponent().inject(this);
    }

    @Override
    public void onInitObservers() {
        nameInput.setEditTextOnFocusChangeListener(this::onNameFocusChanged);
        nameInput.getEditText()
                .addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateSaveButton();
                    }
                });
        nameInput.setOnActionClickListener(this::onNameCleared);
        // The name field's clear action starts hidden.
        nameInput.updateActionButton(false);

        phoneInput.setEditTextOnFocusChangeListener(this::onPhoneFocusChanged);
        phoneInput.getEditText()
                .addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        updateSaveButton();
                    }
                });
        phoneInput.setOnActionClickListener(this::onPhoneCleared);
        // The phone clear action starts hidden, then follows focus through onPhoneFocusChanged.
        phoneInput.updateActionButton(false);
        phoneInput.setCountryCodeEnabled(true);

        ViewUtils.setClickListener(saveButton, this::onSave);
    }

    private void onNameFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(nameInput);
    }

    private void onNameCleared(View view) {
        nameInput.getEditText().setText("");
        // Clearing also removes any earlier validation error on the field.
        nameInput.setError(null);
    }

    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        // Shows the clear action while the inner edit text has focus and hides it otherwise.
        phoneInput.updateActionButton(phoneInput.getEditText().isFocused());
    }

    private void onPhoneCleared(View view) {
        phoneInput.getEditText().setText("");
        phoneInput.setError(null);
    }

    private void onSave(View view) {
        // The number is validated as separate prefix and local parts, wrapped in the use case's
        // InputData.
        com.morkim.tectonic.usecase.InputData<PhoneNumber> input = new com.morkim.tectonic.usecase.InputData<>(new PhoneNumber(phoneInput.getPrefix(), phoneInput.getLocal()));
        int status = addContactUseCase.validatePhoneNumber(input);
        // A status other than 0, -2, -4 or -5 matches no case, so nothing is shown and the
        // activity stays open.
        switch (status) {
            case 0:
                Contact contact = new Contact();
                contact.name = nameInput.getText();
                // Joins "+" with the prefix and local digits, for example prefix 20 and local
                // 1001234567 give +201001234567. The result is then formatted for the field's
                // country name code.
                contact.mobile =
                        PhoneNumberUtils.formatNumber(new StringBuilder("+")
                                .append(phoneInput.getPrefix())
                                .append(phoneInput.getLocal())
                                .toString(), phoneInput.getCountryNameCode());

                // The launching intent is reused, so any extras it already carried are returned
                // alongside tag.contact.
                Intent intent = getIntent();
                intent.putExtra("tag.contact", contact);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case -2:
                phoneInput.setError(getString(AppResources.StringRes.error_unsupported_country));
                break;
            case -5:
            // -5 and -4 share the invalid-mobile message.
            case -4:
                phoneInput.setError(getString(AppResources.StringRes.error_invalid_mobile));
                break;
        }
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.title_add_contact);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_add_contact;
    }

    public final void updateSaveButton() {
        // StringUtils.isEmpty treats null as empty, so missing text in either field keeps Save
        // disabled.
        saveButton.setEnabled(
                !StringUtils.isEmpty(nameInput.getText()) &&
                        !StringUtils.isEmpty(phoneInput.getText())
        );
    }

    @Override
    public void setupViews() {
        phoneInput = (MobileNumberInputLayout) findViewById(AppResources.Id.phone_input);
        nameInput = (ActionableTextInputLayout) findViewById(AppResources.Id.name_input);
        saveButton = (Button) findViewById(AppResources.Id.save_button);
    }
}
