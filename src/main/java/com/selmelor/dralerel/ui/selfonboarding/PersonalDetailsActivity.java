/*
 * Gathers a user's personal details for onboarding: gender, birth country, other nationalities,
 * residency in other countries, political exposure and a confirmation switch. setupViews binds
 * every view by id and fills the adapters from the view model, so the other hooks depend on it
 * having run first. Radio-group and switch listeners push each choice into
 * PersonalDetailsViewModel. Country choices are made in SearchActivity through three result
 * launchers, which write the picked name back into a field or a residency row. Observed view-model
 * data then drives NTC visibility, gender selection, the signature image and whether Continue is
 * enabled.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.SearchActivity;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.CardSpinnerAdapter;

import app.constants.ViewUtils;

import app.core.AnalyticsEvents;

import app.ui.adapter.CountryDropdownAdapter;
import app.ui.adapter.DropdownListener;

public class PersonalDetailsActivity<E extends BaseViewModel> extends BaseActivity<PersonalDetailsViewModel> {

    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView backImage;
    public ActionableTextInputLayout genderInputLayout;
    public RadioGroup genderGroup;
    public DropDownLayout birthCountryDropDown;
    public ActionableTextInputLayout birthCountryLayout;
    public TextView ntcHeader;
    public RadioGroup ntcUaeGroup;
    public RadioGroup nationalitiesGroup;
    public ActionableTextInputLayout otherNationalityLayout;
    public RadioGroup residencyGroup;
    public CountryDropdownAdapter residencyAdapter;
    public MaterialButton addResidencyButton;
    public RecyclerView residencyList;
    public RadioGroup politicallyExposedGroup;
    public TextView positionHeldText;
    public RadioGroup positionHeldGroup;
    public ImageView signatureImage;
    public SwitchCompat confirmSwitch;
    public View politicallyExposedView;
    public Button continueButton;
    public DropDownLayout cityDropDown;

    /**
     * Launchers are created during field initialization, which is early enough for
     * registerForActivityResult. This one handles the other-nationality search. Only an OK result
     * that has data and a non-empty "result" string is used. That string is shown in the field and
     * passed to selectNationality.
     */
    public final ActivityResultLauncher<Intent> otherNationalityLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String country = data.getStringExtra("result");
                        if (!country.isEmpty()) {
                            otherNationalityLayout.setText(data.getStringExtra("result"));
                            viewModel.selectNationality(data.getStringExtra("result"));
                        }
                    }
                }
            }
        });

    /**
     * Same pattern for birth country: a non-empty "result" name is written into birthCountryLayout
     * and handed to setBirthCountry on the view model.
     */
    public final ActivityResultLauncher<Intent> birthCountryLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String addressId = data.getStringExtra("result");
                        if (!addressId.isEmpty()) {
                            birthCountryLayout.setText(data.getStringExtra("result"));
                            viewModel.setBirthCountry(data.getStringExtra("result"));
                        }
                    }
                }
            }
        });

    /**
     * Handles a residency-row search. The row index comes from the returned "id" extra, or -1 if
     * absent, and the picked name is written into that adapter row. For example, editing row 2
     * sends id 2 out; if 2 comes back, row 2 gets the new name. The whole list is then redrawn.
     */
    public final ActivityResultLauncher<Intent> residencyLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String addressId = data.getStringExtra("result");
                        if (!addressId.isEmpty()) {
                            int id = data.getIntExtra("id", -1);
                            residencyAdapter.updateCountry(id, data.getStringExtra("result"));
                            residencyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    /**
     * One flag drives both the NTC question header and its radio group, so they are always shown
     * or hidden together.
     */
    private void setNtcVisibility(Boolean aBoolean) {
        ntcHeader.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        ntcUaeGroup.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    /**
     * A value matching the localized male string, ignoring case, selects the first radio button.
     * Any other value, including an empty string, selects the second. Both buttons are set
     * explicitly so exactly one stays checked.
     */
    private void setGenderSelection(String s) {
        if (s.equalsIgnoreCase(getString(R.string.male))) {
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(false);
        } else {
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(false);
        }
    }

    /**
     * The observed DfCountry argument is not read; the text comes from getCurrentCountryName on
     * the view model.
     */
    private void setBirthCountry(DfCountry dfCountry) {
        birthCountryLayout.setText(viewModel.getCurrentCountryName());
    }

    private void showSignature(Bitmap bitmap) {
        signatureImage.setImageBitmap(bitmap);
    }

    private void setContinueEnabled(Boolean aBoolean) {
        continueButton.setEnabled(aBoolean);
    }

    private void onHeaderBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Passes a copy of the country names as an ArrayList so it fits in an Intent extra. The search
     * screen receives progress 70 and the stage title for type 1, and its result goes to
     * otherNationalityLauncher.
     */
    private void openOtherNationalitySearch(View v) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("list", new ArrayList<>(viewModel.getCountryNames()));
        intent.putExtra("title", getString(R.string.additional_details));
        intent.putExtra("progress", 70);
        intent.putExtra("stage", viewModel.getTitleForType(1));
        otherNationalityLauncher.launch(intent);
    }

    private void onConfirmChecked(CompoundButton button, boolean isChecked) {
        viewModel.setDocumentVerified(isChecked);
    }

    private void onPoliticalExposureClicked(View v) {
        showPoliticallyExposedDialog();
    }

    private void onContinueClicked(View view) {
        // The analytics event and the AppsFlyer event are sent before savePersonalDetails, so both
        // are logged on every click whatever the save outcome.
        logEventWithScreen("additional_details",
                "user_clicks_continue_button_ocr", "flow_get_card");
        trackAppsFlyerEvent(AnalyticsEvents.NATIONALITY_DETAILS_SUBMITTED, null);
        viewModel.savePersonalDetails();
    }

    private void onNtcUaeChecked(RadioGroup group, int checkedId) {
        // The NTC answer is a boolean that is true only when the yes button of that group is
        // checked.
        viewModel.setResidencyFlag(R.id.rb_yes == checkedId);
    }

    /**
     * Choosing no clears any nationality already picked before the field is hidden, so a stale
     * value is not left behind. The view model is told whether the field is enabled.
     */
    private void onOtherNationalityChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_no)
            otherNationalityLayout.setText("");
        otherNationalityLayout.setVisibility(checkedId == R.id.rb_yes ? View.VISIBLE : View.GONE);
        viewModel.setNationalityEnabled(checkedId == R.id.rb_yes);
    }

    private void onResidencyChecked(RadioGroup group, int checkedId) {
        // On no, the residency rows are reset and the adapter is set again on the list so it
        // rebinds from the emptied data. Yes shows the list and the add button; no hides both. The
        // answer goes to setEmployed.
        if (checkedId == R.id.rb_no) {
            residencyAdapter.reset();
            residencyList.setAdapter(residencyAdapter);
        }
        residencyList.setVisibility(checkedId == R.id.rb_yes ? View.VISIBLE : View.GONE);
        addResidencyButton.setVisibility(checkedId == R.id.rb_yes ? View.VISIBLE : View.GONE);
        viewModel.setEmployed(checkedId == R.id.rb_yes);
    }

    private void onAddResidencyClicked(View view) {
        // Adds a blank country row first and then checks isFull, so the button hides right after
        // the row that fills the adapter. onCleared in the adapter listener can show it again.
        residencyAdapter.addCountry(new DfCountry());
        if(residencyAdapter.isFull()) {
            addResidencyButton.setVisibility(View.GONE);
        }else{
            addResidencyButton.setVisibility(View.VISIBLE);

        }
    }

    private void onGenderChecked(RadioGroup group, int checkedId) {
        // The first gender option carries the rb_yes id
        viewModel.setGenderCode(checkedId == R.id.rb_yes ? "M" : "F");
    }

    /**
     * Same search flow as other nationality but with progress 50, no stage extra, and the result
     * handled by birthCountryLauncher.
     */
    private void openBirthCountrySearch(View v) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("list", new ArrayList<>(viewModel.getCountryNames()));
        intent.putExtra("title", getString(R.string.additional_details));
        intent.putExtra("progress", 50);
        birthCountryLauncher.launch(intent);
    }

    private void onPoliticallyExposedChecked(RadioGroup group, int checkedId) {
        // A yes answer both records the flag and shows the position-held question and its group;
        // no hides them.
        viewModel.setPoliticallyExposed(R.id.rb_yes == checkedId);
        positionHeldText.setVisibility(R.id.rb_yes == checkedId ? View.VISIBLE : View.GONE);
        positionHeldGroup.setVisibility(R.id.rb_yes == checkedId ? View.VISIBLE : View.GONE);
    }

    private void onPositionHeldChecked(RadioGroup group, int checkedId) {
        // Only the in-UAE button yields true; every other id, including the default outside-UAE
        // choice, yields false.
        viewModel.setPositionHeldInUae(checkedId == R.id.rb_in_uae);
    }

    /**
     * Builds the residency block inside the included v_residency view, so rg_yes_no, rv_country
     * and btn_add are looked up within that view. It reads viewModel.getCountries, so the view
     * model must already exist when setupViews calls this. Yes is checked as the initial answer;
     * if this runs before onInitObservers, that check does not reach onResidencyChecked.
     */
    public void setupResidencySection() {
        View residencyView = findViewById(R.id.v_residency);
        residencyGroup = residencyView.findViewById(R.id.rg_yes_no);
        ((TextView) residencyView.findViewById(R.id.tv_question_header)).setText(getString(R.string.are_you_resident_other));
        residencyGroup.check(R.id.rb_yes);
        residencyList = residencyView.findViewById(R.id.rv_country);
        residencyAdapter = new CountryDropdownAdapter(viewModel.getCountries(), DfCountryUtil.Type.RESIDENCY, new DropdownListener() {
            @Override
            public void onEditRequested(int position) {
                Intent intent = new Intent(PersonalDetailsActivity.this, SearchActivity.class);
                intent.putExtra("list", new ArrayList<>(viewModel.getResidencyList()));
                intent.putExtra("title", getString(R.string.additional_details));
                intent.putExtra("progress", 70);
                intent.putExtra("id", position);
                intent.putExtra("stage", viewModel.getTitleForType(2));
                residencyLauncher.launch(intent);
            }

            @Override
            public void onSelectionChanged(List<DfCountry> dfCountries, boolean showButton) {
                // Each selection change hands the full selected list and the button flag to
                // setEmirateList.
                viewModel.setEmirateList(dfCountries, showButton);
            }

            @Override
            public void onCleared() {
                addResidencyButton.setVisibility(View.VISIBLE);
            }
        });

        residencyList.setLayoutManager(new LinearLayoutManager(this));
        residencyList.setAdapter(residencyAdapter);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        residencyList.setNestedScrollingEnabled(false);
        addResidencyButton = residencyView.findViewById(R.id.btn_add);
        addResidencyButton.setText(getString(R.string.onboarding_residency));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.additional_details);
    }

    @Override
    public PersonalDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(PersonalDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void onRegisterListeners() {
        headerText.setText(getString(R.string.additional_details));
        // The label and the bar both use the fixed value 50.
        progressText.setText("50%");
        progressBar.setProgress(50);
        logEventWithScreen("additional_details", "user_views_additional_details_page",
                "flow_get_card");
        // Yes is the initial answer for other nationalities; onInitObservers attaches this group's
        // listener.
        nationalitiesGroup.check(R.id.rb_yes);
    }

    @Override
    public void onInitData() {
        // Each stream is bound with plain observe to a view-updating method; form validity alone
        // decides whether Continue is enabled.
        viewModel.getResidencyRequiredData().observe(this, this::setNtcVisibility);
        viewModel.getGenderData().observe(this, this::setGenderSelection);
        viewModel.getBirthCountryData().observe(this, this::setBirthCountry);
        viewModel.getPhotoBitmapData().observe(this, this::showSignature);
        viewModel.getFormValidData().observe(this, this::setContinueEnabled);
        // The city spinner reports only the position, so the index must match the order of
        // getEmirateNames used to fill it in setupViews.
        cityDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectEmirate(position);
            }
        });
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(backImage, this::onHeaderBackClicked);
        ViewUtils.setOnClick(otherNationalityLayout.getEditText(), this::openOtherNationalitySearch);
        ntcUaeGroup.setOnCheckedChangeListener(this::onNtcUaeChecked);
        nationalitiesGroup.setOnCheckedChangeListener(this::onOtherNationalityChecked);
        residencyGroup.setOnCheckedChangeListener(this::onResidencyChecked);
        ViewUtils.setOnClick(addResidencyButton, this::onAddResidencyClicked);
        genderGroup.setOnCheckedChangeListener(this::onGenderChecked);
        // This spinner was filled with getGenderOptions in setupViews, so its position goes to
        // selectGender.
        birthCountryDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectGender(position);
            }
        });
        ViewUtils.setOnClick(birthCountryLayout.getEditText(), this::openBirthCountrySearch);
        politicallyExposedGroup.setOnCheckedChangeListener(this::onPoliticallyExposedChecked);
        positionHeldGroup.setOnCheckedChangeListener(this::onPositionHeldChecked);
        confirmSwitch.setOnCheckedChangeListener(this::onConfirmChecked);
        // The view is made clickable before the listener is attached so taps reach
        // onPoliticalExposureClicked and open the bottom sheet.
        politicallyExposedView.setClickable(true);
        ViewUtils.setOnClick(politicallyExposedView, this::onPoliticalExposureClicked);
        ViewUtils.setOnClick(continueButton, this::onContinueClicked);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        genderInputLayout = findViewById(R.id.ti_gender);
        genderGroup = findViewById(R.id.rg_gender);
        birthCountryDropDown = findViewById(R.id.spn_gender);
        // The spn_gender view is stored as birthCountryDropDown and given the gender options as
        // its items.
        birthCountryDropDown.setAdapter(
                new CardSpinnerAdapter(this, R.layout.layout_spinner_material, viewModel.getGenderOptions()));
        birthCountryLayout = findViewById(R.id.spn_country_of_birth);
        ntcHeader = findViewById(R.id.tv_ntc_header);
        ntcUaeGroup = findViewById(R.id.rg_ntc_uae);
        nationalitiesGroup = findViewById(R.id.rg_nationalities);
        otherNationalityLayout = findViewById(R.id.spn_other_nationality);
        // Called midway because it uses the view model and assigns residencyGroup, residencyList,
        // residencyAdapter and addResidencyButton before onInitObservers needs them.
        setupResidencySection();
        politicallyExposedGroup = findViewById(R.id.rg_politically_exposed);
        // No is the initial answer for political exposure, and outside the UAE for position held.
        politicallyExposedGroup.check(R.id.rb_no);
        positionHeldText = findViewById(R.id.tv_position_held);
        positionHeldGroup = findViewById(R.id.rg_position_held);
        positionHeldGroup.check(R.id.rb_outside_uae);
        signatureImage = findViewById(R.id.iv_signature);
        confirmSwitch = findViewById(R.id.switch_confirm);
        politicallyExposedView = findViewById(R.id.v_politically_exposed);
        continueButton = findViewById(R.id.btn_cnt);

        ((RadioButton) genderGroup.getChildAt(0)).setText(getString(R.string.male));
        ((RadioButton) genderGroup.getChildAt(1)).setText(getString(R.string.female));
        // The city spinner is filled once here from getEmirateNames; nothing else in this class
        // replaces its adapter.
        cityDropDown = findViewById(R.id.spn_city);
        CardSpinnerAdapter cardSpinnerAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, viewModel.getEmirateNames());
        cityDropDown.setAdapter(cardSpinnerAdapter);
    }

    public final void showPoliticallyExposedDialog() {
        // Builds a fresh bottom sheet on every call and fills its title and body from the view
        // model. requireNonNull fails at once if the layout lacks either TextView.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.layout_politically_exposed);
        TextView contentText = Objects.requireNonNull(dialog.findViewById(R.id.tv_content));
        contentText.setText(viewModel.getMfpMessage());
        TextView headerText = Objects.requireNonNull(dialog.findViewById(R.id.lbl_header));
        headerText.setText(viewModel.getMfpTitle());
        dialog.show();
    }
}
