/*
 * Collects a new beneficiary's details: name, bank fields, country, currency and bank choices, and
 * a cropped document image. User input flows one way: text watchers push trimmed field text into
 * view model setters, and clicks and drop-down picks call view model methods. View model output
 * flows back through onInitData, where each observed stream is bound to one setter that changes a
 * view's visibility, text, error, maximum length or adapter, or starts the country list or image
 * cropper. Results from those two screens return through onActivityResult to the view model. The
 * view fields are filled by setupViews, so it must run before onInitObservers and onInitData touch
 * them.
 */
package com.bridenix.ui.managebeneficiary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.countrylist.CountryListActivity;

import java.util.ArrayList;
import java.util.List;

import app.constants.ViewUtils;
import app.emailupdate.InputFocusSyncer;
import app.beneficiary.details.NewBeneficiaryDetailsViewModel;
import app.beneficiary.details.StringListAdapter;
import text.TextCase;

public class NewBeneficiaryDetailsActivity extends BaseActivity<NewBeneficiaryDetailsViewModel> {


    /**
     * View references assigned in setupViews; each is null until then.
     */
    public ImageView primaryImageView;
    public ImageView secondaryImageView;
    public TextView headerTextView;
    public DropDownLayout countryDropDown;
    public DropDownLayout firstDropDown;
    public DropDownLayout secondDropDown;
    /**
     * Replaced by a fresh adapter whenever the view model emits a new list; nothing else in this
     * class reads them.
     */
    public StringListAdapter firstAdapter;
    public StringListAdapter secondAdapter;
    public View clickableRowView;
    public ActionableTextInputLayout primaryInput;
    public ActionableTextInputLayout secondaryInput;
    public ActionableTextInputLayout tertiaryInput;
    public ActionableTextInputLayout quaternaryInput;
    public TextView summaryText;
    public View optionalSectionView;
    public View secondarySectionView;
    public Button submitButton;
    public ActionableTextInputLayout fifthInput;
    public ActionableTextInputLayout sixthInput;



    /**
     * onActivityResult routes results by these codes, so the two values must stay distinct.
     */
    public static final int REQUEST_COUNTRY_LIST = 121;
    public static final int REQUEST_IMAGE_CROP = 213;

    @Override
    public String getTitleString() {
        return getString(R.string.new_beneficiary_details_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_beneficiary_details;
    }

    @Override
    public NewBeneficiaryDetailsViewModel createViewModel(){
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so the view model's state survives rotation.
        return new ViewModelProvider(this).get(NewBeneficiaryDetailsViewModel.class);
    }

    @Override
    public void setupViews(){
        clickableRowView = findViewById(R.id.clickable_row);
        optionalSectionView = findViewById(R.id.optional_section);
        secondarySectionView = findViewById(R.id.secondary_section);
        secondaryImageView = findViewById(R.id.secondary_image);
        headerTextView = findViewById(R.id.header_text);
        primaryImageView = findViewById(R.id.primary_image);
        countryDropDown = findViewById(R.id.country_drop_down);
        firstDropDown = findViewById(R.id.first_drop_down);
        secondDropDown = findViewById(R.id.second_drop_down);
        primaryInput = findViewById(R.id.primary_input);
        secondaryInput = findViewById(R.id.secondary_input);
        tertiaryInput = findViewById(R.id.tertiary_input);
        quaternaryInput = findViewById(R.id.quaternary_input);
        summaryText = findViewById(R.id.summary_text);
        fifthInput = (ActionableTextInputLayout)findViewById(R.id.fifth_input);
        sixthInput = (ActionableTextInputLayout)findViewById(R.id.sixth_input);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public void onInitObservers(){
        // Tapping the row only asks the view model to recompute submit state; no view is changed
        // here directly.
        ViewUtils.setOnClick(clickableRowView, this::onRowClick);
        ViewUtils.setOnClick(countryDropDown, this::onCountryDropDownClick);

        // Only the item position is passed on, so positions in this drop-down must match the list
        // the view model sent to setFirstDropDownItems.
        firstDropDown.getDropDown().setOnItemClickListener(
                (p1, p2, p3, p4) -> onFirstDropDownItemSelected(p1, p2, p3, p4));

        secondDropDown.getDropDown().setOnItemClickListener(
                (p1, p2, p3, p4) -> onSecondDropDownItemSelected(p1, p2, p3, p4));

        primaryInput.setEditTextOnFocusChangeListener(
                (p1, p2) -> onPrimaryInputFocusChange(p1, p2));

        primaryInput.setOnActionClickListener(
                p1 -> onPrimaryInputActionClick(p1));

        primaryInput.updateActionButton(false);

        // lastText belongs to this watcher instance. For example, "Ann " is accepted, and typing
        // another space gives "Ann  ", which is replaced by "Ann ". That replace re-enters this
        // watcher, which then accepts "Ann " and reports "Ann". A paste such as "a  b" is rejected
        // as a whole.
        primaryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            String lastText = "";
            @Override
            public void afterTextChanged(Editable p1){
                // Reject consecutive spaces by restoring the last accepted text
                if(!p1.toString().contains("  ")){
                    lastText = p1.toString();
                } else {
                    p1.replace(0, p1.length(), lastText);
                }
                // Only the trimmed value reaches the view model while the field keeps its outer
                // spaces, so the shown and stored text can differ by whitespace.
                viewModel.setBeneficiaryNameValue(p1.toString().trim());
            }
        });

        // TextView calls watchers in the order they were added, so this one runs ahead of the
        // watcher below that reports the value.
        secondaryInput.getEditText().addTextChangedListener(new TextCase.UpperCaseWatcher(secondaryInput.getEditText()));

        secondaryInput.setEditTextOnFocusChangeListener(
                (p1, p2) -> onSecondaryInputFocusChange(p1, p2));

        secondaryInput.setOnActionClickListener(
                p1 -> onSecondaryInputActionClick(p1));

        secondaryInput.updateActionButton(false);

        secondaryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1){
                viewModel.setIbanValue(p1.toString().trim());
            }});

        tertiaryInput.getEditText().addTextChangedListener(new TextCase.UpperCaseWatcher(tertiaryInput.getEditText()));

        tertiaryInput.setEditTextOnFocusChangeListener(
                (p1, p2) -> onTertiaryInputFocusChange(p1, p2));

        tertiaryInput.setOnActionClickListener(
                p1 -> onTertiaryInputActionClick(p1));

        tertiaryInput.updateActionButton(false);

        tertiaryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1){
                viewModel.setBankCodeValue(p1.toString().trim());
            }});

        quaternaryInput.getEditText().addTextChangedListener(new TextCase.UpperCaseWatcher(quaternaryInput.getEditText()));

        quaternaryInput.setEditTextOnFocusChangeListener(
                (p1, p2) -> onQuaternaryInputFocusChange(p1, p2));

        quaternaryInput.setOnActionClickListener(
                p1 -> onQuaternaryInputActionClick(p1));

        quaternaryInput.updateActionButton(false);

        quaternaryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1){
                viewModel.setAccountNumberValue(p1.toString().trim());
            }});

        // Unlike the three inputs above, no TextCase watcher is attached to this field or to
        // fifthInput, so their text is passed on in the case typed, only trimmed.
        sixthInput.setEditTextOnFocusChangeListener(
                (p1, p2) -> onSixthInputFocusChange(p1, p2));

        sixthInput.setOnActionClickListener(
                p1 -> onSixthInputActionClick(p1));

        sixthInput.updateActionButton(false);

        sixthInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1){
                viewModel.setSwiftValue(p1.toString().trim());
            }});

        fifthInput.setEditTextOnFocusChangeListener(
                (p1, p2) -> onFifthInputFocusChange(p1, p2));

        fifthInput.setOnActionClickListener(
                p1 -> onFifthInputActionClick(p1));

        fifthInput.updateActionButton(false);

        fifthInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1){
                viewModel.setBankNameValue(p1.toString().trim());
            }});

        ViewUtils.setOnClick(submitButton, this::onSubmitClick);
    }

    private void onRowClick(View v){
        viewModel.updateSubmitState();
    }

    /**
     * The list is not opened here; the view model's answer arrives through getCountryNames, and
     * openCountryList starts the picker.
     */
    private void onCountryDropDownClick(View v){
        viewModel.buildCountryNames();
    }

    private void onFirstDropDownItemSelected(AdapterView<?> p1, View p2, int p3, long p4){
        viewModel.onCurrencySelected(p3);
    }

    private void onSecondDropDownItemSelected(AdapterView<?> p1, View p2, int p3, long p4){
        viewModel.onBankSelected(p3);
    }

    /**
     * Both arguments are ignored; the syncer gets the whole layout both when focus is gained and
     * when it is lost, as in the other focus handlers.
     */
    private void onPrimaryInputFocusChange(final View p1, final boolean p2){
        InputFocusSyncer.syncFocus(primaryInput);
    }

    /**
     * Clears the field's text and any error together; each clear-action handler below follows the
     * same pattern for its own field.
     */
    private void onPrimaryInputActionClick(final View p1){
        primaryInput.setText("");
        primaryInput.setError(null);
    }

    private void onSecondaryInputFocusChange(final View p1, final boolean p2){
        InputFocusSyncer.syncFocus(secondaryInput);
    }

    private void onSecondaryInputActionClick(final View p1){
        secondaryInput.setText("");
        secondaryInput.setError(null);
    }

    private void onTertiaryInputFocusChange(final View p1, final boolean p2){
        InputFocusSyncer.syncFocus(tertiaryInput);
    }

    private void onTertiaryInputActionClick(final View p1){
        tertiaryInput.setText("");
        tertiaryInput.setError(null);
    }

    private void onQuaternaryInputFocusChange(final View p1, final boolean p2){
        InputFocusSyncer.syncFocus(quaternaryInput);
    }

    private void onQuaternaryInputActionClick(final View p1){
        quaternaryInput.setText("");
        quaternaryInput.setError(null);
    }

    private void onSixthInputFocusChange(final View p1, final boolean p2){
        InputFocusSyncer.syncFocus(sixthInput);
    }

    private void onSixthInputActionClick(final View p1){
        sixthInput.setText("");
        sixthInput.setError(null);
    }

    private void onFifthInputFocusChange(final View p1, final boolean p2){
        InputFocusSyncer.syncFocus(fifthInput);
    }

    private void onFifthInputActionClick(final View p1){
        fifthInput.setText("");
        fifthInput.setError(null);
    }

    private void onSubmitClick(View v){
        viewModel.submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Crop results are matched on request code alone before the result code is looked at. Only
        // country results also require RESULT_OK, so a cancelled country pick falls through to the
        // base class.
        if(requestCode == REQUEST_IMAGE_CROP){
            // Result 206 clears the document. Any other crop result,
            // including a cancel, leaves it unchanged and never reaches super.
            if(resultCode == RESULT_OK){
                viewModel.onDocumentPicked(data);
            } else
            if(resultCode == 206){
                viewModel.onDocumentCleared();
            }
        } else
        if(requestCode == REQUEST_COUNTRY_LIST && resultCode == RESULT_OK){
            viewModel.onCountrySelected(data);
            // Runs after the view model records the new country, so the inputs feeding
            // setIbanValue, setAccountNumberValue and setBankCodeValue do not carry values from
            // the previous country.
            clearInputs();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the screen here; any exit has to
        // come from how the view model reacts.
        viewModel.cancelPending();
    }

    /**
     * The name, fifth and sixth inputs are left as they are.
     */
    public final void clearInputs(){
        secondaryInput.setText("");
        secondaryInput.setError(null);
        quaternaryInput.setText("");
        quaternaryInput.setError(null);
        tertiaryInput.setText("");
        tertiaryInput.setError(null);
    }

    @Override
    public void onInitData(){
        // setPrimaryImage and setSecondaryImage are bound with plain observe and handle a null Uri
        // themselves.
        viewModel.getSortCodeError().observe(this, this::setSubmitText);
        viewModel.getLoading().observeNonNull(this, this::setSecondarySectionVisible);
        viewModel.getDetailsVisible().observeNonNull(this, this::setOptionalSectionVisible);
        viewModel.getIbanRequired().observeNonNull(this, this::setSecondaryInputVisible);
        viewModel.getShowAddressFields().observeNonNull(this, this::setTertiaryInputVisible);
        viewModel.getBankLabel().observeNonNull(this, this::setTertiaryHint);
        viewModel.getSwiftVisible().observeNonNull(this, this::setSummaryVisible);
        viewModel.getFieldsEnabled().observeNonNull(this, this::setSixthInputVisible);
        viewModel.getFieldsVisible().observeNonNull(this, this::setFirstDropDownVisible);
        viewModel.getCurrencyVisible().observeNonNull(this, this::setSecondDropDownVisible);
        viewModel.getBeneficiaryNameLabel().observe(this, this::setHeaderText);
        viewModel.getDocumentUri().observe(this, this::setPrimaryImage);
        viewModel.getBeneficiaryImageUri().observe(this, this::setSecondaryImage);
        viewModel.getCountryNames().observeNonNull(this, this::openCountryList);
        viewModel.getCountryName().observe(this, this::setCountryText);
        viewModel.getCountryFormat().observeNonNull(this, this::setCountryDropDownIcon);
        viewModel.getCurrencyCodes().observeNonNull(this, this::setFirstDropDownItems);
        viewModel.getBankNames().observeNonNull(this, this::setSecondDropDownItems);
        viewModel.getBeneficiaryName().observe(this, this::setPrimaryText);
        viewModel.getAccountNumber().observe(this, this::setSecondaryText);
        viewModel.getBankName().observe(this, this::setSummaryText);
        viewModel.getBeneficiaryNameError().observe(this, this::setPrimaryError);
        viewModel.getIbanError().observe(this, this::setSecondaryError);
        viewModel.getSwiftCode().observe(this, this::setQuaternaryError);
        viewModel.getBankCodeError().observe(this, this::setTertiaryError);
        viewModel.getSortCodeErrorText().observe(this, this::showMessage);
        viewModel.getAccountNumberLength().observeNonNull(this, this::setSecondaryMaxLength);
        viewModel.getIbanLength().observeNonNull(this, this::setTertiaryMaxLength);
        viewModel.getBankCodeLength().observeNonNull(this, this::setQuaternaryMaxLength);
        viewModel.getProceedEnabled().observeNonNull(this, this::setSubmitEnabled);
        // Every emitted value starts the cropper, true or false; the flag is forwarded to
        // builder.start.
        viewModel.getSubmitEnabled().observeNonNull(this, this::openImageCropper);
    }

    private void setSubmitText(String s1){
        submitButton.setText((CharSequence)s1);
    }

    private void setSecondarySectionVisible(Boolean v1){
        secondarySectionView.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    private void setOptionalSectionVisible(Boolean v1){
        optionalSectionView.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    /**
     * One flag drives two fields in opposite directions. True shows secondaryInput and hides
     * quaternaryInput, and false does the reverse, so exactly one of the two is visible after each
     * emission.
     */
    private void setSecondaryInputVisible(Boolean v1){
        secondaryInput.setVisibility(v1 ? View.VISIBLE : View.GONE);
        quaternaryInput.setVisibility(v1 ? View.GONE : View.VISIBLE);
    }

    private void setTertiaryInputVisible(Boolean v1){
        tertiaryInput.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    private void setTertiaryHint(String s1){
        tertiaryInput.setHint(s1);
    }

    private void setSummaryVisible(Boolean v1){
        summaryText.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    private void setSixthInputVisible(Boolean v1){
        sixthInput.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    private void setFirstDropDownVisible(Boolean v1){
        firstDropDown.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    private void setSecondDropDownVisible(Boolean v1){
        secondDropDown.setVisibility(v1 ? View.VISIBLE : View.GONE);
    }

    private void setHeaderText(String s1){
        headerTextView.setText((CharSequence)s1);
    }

    private void setPrimaryImage(Uri u1){
        // A null Uri restores the placeholder, so a cleared document leaves no stale image.
        if(u1 == null){
            primaryImageView.setImageResource(R.drawable.ic_image_placeholder);
        } else {
            primaryImageView.setImageURI(u1);
        }
    }

    private void setSecondaryImage(Uri u1){
        if(u1 == null){
            // Resource id 0 removes the image entirely rather than showing a placeholder.
            secondaryImageView.setImageResource(0);
        } else {
            secondaryImageView.setImageURI(u1);
        }
    }

    private void openCountryList(ArrayList<String> a1){
        Intent countryDetailsIntent = new Intent(this, CountryListActivity.class);
        // The purpose extra evaluates to "purpose.territory".
        countryDetailsIntent.putExtra("purpose", "purpose".concat(".").concat("territory"));
        // The picker is limited to the codes the view model emitted, and it answers through
        // onActivityResult under REQUEST_COUNTRY_LIST.
        countryDetailsIntent.putStringArrayListExtra("included.codes", a1);
        startActivityForResult(countryDetailsIntent, REQUEST_COUNTRY_LIST);
    }

    private void setCountryText(String s1){
        countryDropDown.setText(s1);
    }

    // Shows the country flag scaled to 32dp at the start of the drop-down
    private void setCountryDropDownIcon(Integer i1){
        // The id must name a bitmap resource, because the drawable is cast to BitmapDrawable
        // before scaling.
        Drawable d1 = getDrawable(i1.intValue());
        if(d1 != null){
            Bitmap icon = ((BitmapDrawable)d1).getBitmap();
            // The int cast truncates the size: a density of 2.0 gives a 64-pixel square, 1.5 gives
            // 48, and 1.33 gives 42 from 42.56. Filtering is on for the scaled bitmap.
            BitmapDrawable dbIcon = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(icon, (int)(32 * displayDensity), (int)(32 * displayDensity), true));
            countryDropDown.getDropDown().setCompoundDrawablesRelativeWithIntrinsicBounds(dbIcon, null, null, null);
        }
    }

    private void setFirstDropDownItems(List<String> l1){
        // Each new list gets a new adapter, and the first drop-down is moved to position 0; the
        // second drop-down gets no setSelection call here.
        firstAdapter = new StringListAdapter(this, R.layout.item_drop_down, l1);
        firstDropDown.setAdapter(firstAdapter);
        firstDropDown.setSelection(0);
    }

    private void setSecondDropDownItems(List<String> l1){
        secondAdapter = new StringListAdapter(this, R.layout.item_drop_down, l1);
        secondDropDown.setAdapter(secondAdapter);
    }

    private void setPrimaryText(String s1){
        primaryInput.setText(s1);
    }

    private void setSecondaryText(String s1){
        secondaryInput.setText(s1);
    }

    private void setSummaryText(String s1){
        summaryText.setText(s1);
    }

    private void setPrimaryError(String s1){
        primaryInput.setError(s1);
    }

    private void setSecondaryError(String s1){
        secondaryInput.setError(s1);
    }

    private void setQuaternaryError(String s1){
        quaternaryInput.setError(s1);
    }

    private void setTertiaryError(String s1){
        tertiaryInput.setError(s1);
    }

    private void showMessage(String s1){
        onStop2();
        showErrorMessage(s1);
    }

    private void setSecondaryMaxLength(Integer i1){
        // setFilters replaces every filter on this EditText with the single length filter. With a
        // length of 5, typing stops at five characters and longer pasted text is cut to five.
        secondaryInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(i1.intValue())});
    }

    private void setTertiaryMaxLength(Integer i1){
        tertiaryInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(i1.intValue())});
    }

    private void setQuaternaryMaxLength(Integer i1){
        quaternaryInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(i1.intValue())});
    }

    private void setSubmitEnabled(Boolean v1){
        submitButton.setEnabled(v1);
    }

    private void openImageCropper(Boolean b1){
        // The builder is created with a null source and guidelines are switched on before start.
        // REQUEST_IMAGE_CROP is passed so the result reaches onActivityResult.
        CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder(null);
        builder.options.guidelines = CropImageView.Guidelines.ON;
        builder.start(this, b1, REQUEST_IMAGE_CROP);
    }

}
