/*
 * Shows a card reissue form whose state lives in the view model. The view model posts the reason
 * options, a full address for accountInput, loading and loaded flags, seven field values, four
 * field errors and whether Submit is allowed, and the activity mirrors each into its view. Edits
 * flow back through setFieldValue, keyed by the id of the field's layout, and the clear action
 * uses a parent id to drop that field's error. Choosing a reason calls selectOption, while Submit
 * and the help link forward to the view model.
 */
package com.bridenix.ui.reissuecard;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.LayoutTextWatcher;
import com.bridenix.ui.comp.spinner.DropDownList;

import java.util.List;

import app.context.TransferBase;

import app.reissue.CardReissueViewModel;
import app.reissue.OptionArrayAdapter;

import app.constants.ViewUtils;

public class CardReissueActivity extends BaseActivity<CardReissueViewModel> {

    public DropDownList reasonSpinner;
    public OptionArrayAdapter reasonAdapter;

    public View loadingView;
    public View contentView;

    public ActionableTextInputLayout accountInput;

    public TextView helpLink;

    public ActionableTextInputLayout nameInput;
    public ActionableTextInputLayout addressInput;
    public ActionableTextInputLayout phoneInput;
    public ActionableTextInputLayout emailInput;

    public ActionableTextInputLayout line1Input;
    public ActionableTextInputLayout line2Input;
    public ActionableTextInputLayout postcodeInput;

    public Button submitButton;

    /**
     * Static, so it holds no activity state; it shows a field's action button while its edit text
     * is focused and hides it on blur.
     */
    public final View.OnFocusChangeListener focusListener =
            CardReissueActivity::onFocusChanged;

    public final View.OnClickListener actionClickListener =
            this::onInputActionClicked;

    @Override
    public void onInitData() {
        // Seeded before observing, so the first dispatch shows the loading view and hides the
        // content until the view model posts new flags.
        viewModel.getLoading().setValue(true);
        viewModel.getLoaded().setValue(false);

        viewModel.getOptions().observe(this, this::setReasons);
        // accountInput is only written from here; unlike the seven editable fields, it gets no
        // focus listener, action listener or text watcher.
        viewModel.getFullAddress().observe(this, this::setAccount);
        viewModel.getLoading().observe(this, this::setLoading);
        viewModel.getLoaded().observe(this, this::setContentVisible);
        // Streams and fields pair as written, not by name: district fills nameInput, city fills
        // addressInput, region fills phoneInput, street fills emailInput, house number fills
        // line1Input, zip code fills line2Input and country fills postcodeInput.
        viewModel.getDistrict().observe(this, this::setName);
        viewModel.getCity().observe(this, this::setAddress);
        viewModel.getRegion().observe(this, this::setPhone);
        viewModel.getStreet().observe(this, this::setEmail);
        viewModel.getHouseNumber().observe(this, this::setLine1);
        viewModel.getZipCode().observe(this, this::setLine2);
        viewModel.getCountry().observe(this, this::setPostcode);

        // Only the first four fields have an error stream.
        viewModel.getDistrictError().observe(this, this::setNameError);
        viewModel.getCityError().observe(this, this::setAddressError);
        viewModel.getRegionError().observe(this, this::setPhoneError);
        viewModel.getStreetError().observe(this, this::setEmailError);

        viewModel.getCanSubmit().observe(this, submitButton::setEnabled);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(helpLink, this::onHelpClicked);

        nameInput.setEditTextOnFocusChangeListener(focusListener);
        addressInput.setEditTextOnFocusChangeListener(focusListener);
        phoneInput.setEditTextOnFocusChangeListener(focusListener);
        emailInput.setEditTextOnFocusChangeListener(focusListener);

        line1Input.setEditTextOnFocusChangeListener(focusListener);
        line2Input.setEditTextOnFocusChangeListener(focusListener);
        postcodeInput.setEditTextOnFocusChangeListener(focusListener);

        nameInput.setOnActionClickListener(actionClickListener);
        addressInput.setOnActionClickListener(actionClickListener);
        phoneInput.setOnActionClickListener(actionClickListener);
        emailInput.setOnActionClickListener(actionClickListener);

        line1Input.setOnActionClickListener(actionClickListener);
        line2Input.setOnActionClickListener(actionClickListener);
        postcodeInput.setOnActionClickListener(actionClickListener);

        // Action buttons start hidden and appear only when the focus listener sees a field gain
        // focus.
        nameInput.updateActionButton(false);
        addressInput.updateActionButton(false);
        phoneInput.updateActionButton(false);
        emailInput.updateActionButton(false);

        line1Input.updateActionButton(false);
        line2Input.updateActionButton(false);
        postcodeInput.updateActionButton(false);

        nameInput.getEditText().addTextChangedListener(createTextWatcher(nameInput));
        addressInput.getEditText().addTextChangedListener(createTextWatcher(addressInput));
        phoneInput.getEditText().addTextChangedListener(createTextWatcher(phoneInput));
        emailInput.getEditText().addTextChangedListener(createTextWatcher(emailInput));

        line1Input.getEditText().addTextChangedListener(createTextWatcher(line1Input));
        line2Input.getEditText().addTextChangedListener(createTextWatcher(line2Input));
        postcodeInput.getEditText().addTextChangedListener(createTextWatcher(postcodeInput));

        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from reasonAdapter at call time, so after setReasons swaps in a new
                // adapter, the new list is used.
                viewModel.selectOption(reasonAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Initial focus goes to the help link, so no input starts focused with its action button
        // shown.
        helpLink.requestFocus();
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.si);
    }

    @Override
    public CardReissueViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardReissueViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.Z0;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back only asks the view model to cancelPending and leaves
        // closing the screen to it.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {

        reasonSpinner = findViewById(R.id.reason_spinner);
        loadingView = findViewById(R.id.Z4);
        contentView = findViewById(R.id.B6);

        accountInput = findViewById(R.id.m4);
        helpLink = findViewById(R.id.r6);

        nameInput = findViewById(R.id.W4);
        addressInput = findViewById(R.id.j4);
        phoneInput = findViewById(R.id.K4);
        emailInput = findViewById(R.id.M4);

        line1Input = findViewById(R.id.f4);
        line2Input = findViewById(R.id.R4);
        postcodeInput = findViewById(R.id.P3);

        submitButton = findViewById(R.id.L2);
    }

    private void onSubmitClicked(View submitButton) {
        viewModel.submit();
    }

    private void onHelpClicked(View helpLink) {
        viewModel.showHelp();
    }

    public static void onFocusChanged(View view, boolean hasFocus) {
        ((ActionableTextInputLayout)view.getParent()).updateActionButton(hasFocus);
    }

    private void onInputActionClicked(View view) {
        // Passes the id of the action view's parent; this matches the key that setFieldValue uses
        // only when that parent is the field's layout itself.
        viewModel.clearFieldError(((View)view.getParent()).getId());
    }

    // UI

    private void setReasons(List<TransferBase> options) {
        // A new adapter is built for each posted list, and clearing focus afterwards keeps the
        // spinner from holding focus.
        reasonAdapter = new OptionArrayAdapter(this, options, R.layout.i5);
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.clearFocus();
    }

    private void setAccount(String account) {
        setTextIfChanged(account, accountInput);
    }

    private void setLoading(Boolean isLoading) {
        // Unboxes the flag, so a null posting throws; the same holds for setContentVisible and the
        // canSubmit binding.
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void setContentVisible(Boolean isVisible) {
        contentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setName(String name) {
        setTextIfChanged(name, nameInput);
    }

    private void setAddress(String address) {
        setTextIfChanged(address, addressInput);
    }

    private void setPhone(String phone) {
        setTextIfChanged(phone, this.phoneInput);
    }

    private void setEmail(String email) {
        setTextIfChanged(email, emailInput);
    }

    private void setLine1(String line1) {
        setTextIfChanged(line1, line1Input);
    }

    private void setLine2(String line2) {
        setTextIfChanged(line2, line2Input);
    }

    private void setPostcode(String postcode) {
        setTextIfChanged(postcode, postcodeInput);
    }

    private void setNameError(String nameError) {
        nameInput.setError(nameError);
    }

    private void setAddressError(String addressError) {
        addressInput.setError(addressError);
    }

    private void setPhoneError(String phoneError) {
        phoneInput.setError(phoneError);
    }

    private void setEmailError(String emailError) {
        emailInput.setError(emailError);
    }

    public final void setTextIfChanged(String text, ActionableTextInputLayout layout) {
        // Skips setText when the field already holds the text, so a value the view model echoes
        // back does not re-fire the watcher and send setFieldValue again. For example, typing "12"
        // reports "12"; if "12" is then posted back, it is equal and ignored. The text must be
        // non-null or equals throws.
        if(!text.equals(layout.getEditText().getText().toString()))
            layout.setText(text);
    }

    public final LayoutTextWatcher createTextWatcher(ActionableTextInputLayout layout) {
        return new LayoutTextWatcher(layout) {
            @Override
            public void afterTextChanged(Editable s) {
                // Each field gets its own watcher, and every change reports the whole current text
                // under the id of getLayout().
                viewModel.setFieldValue(getLayout().getId(), s.toString());
            }
        };
    }

}
