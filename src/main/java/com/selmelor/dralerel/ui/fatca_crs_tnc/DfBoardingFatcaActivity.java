/*
 * Runs the tax declaration step of onboarding. Three yes/no radio groups set usSelected,
 * nonResidentSelected and declareSelected, and a yes answer reveals either the security-number
 * field or a list of resident entries. Each answer change, resident confirm toggle and onResult
 * call reruns validateForm. validateForm enables or disables continueButton and returns whether
 * the form may be submitted. The adapter edits the residents list by position through the setter
 * callbacks it gets in setupResidentList, and continue hands every answer to
 * FatcaCrsViewModel.saveFatcaDetails once validateForm passes.
 */
package com.selmelor.dralerel.ui.fatca_crs_tnc;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsEvents;
import app.core.ResultCallback;
import app.core.SsnTextWatcher;
import app.constants.ViewUtils;
import app.core2.KeyboardUtils;
import app.fatca.FatcaCrsViewModel;
import app.util2.AlertDialogHelper;

import com.selmelor.dralerel.ui.fatca_crs_tnc.adapter.DfFatcaAdapter;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import lib.ibm.model.FatcaResidentDetail;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DfBoardingFatcaActivity extends BaseActivity<FatcaCrsViewModel> implements ResultCallback {
    public TextView progressText, declareInfoText;
    public ProgressBar progressBar;
    public RadioGroup usGroup, nonResidentGroup, declareGroup;
    public Button continueButton;
    public RecyclerView residentList;
    public RelativeLayout addResidentLayout;
    public ActionableTextInputLayout securityInput;
    public DfFatcaAdapter residentAdapter;
    /**
     * Empty until the non-resident answer is yes; setupResidentList then replaces it with a new
     * list holding one blank entry, and addResidentEntry appends to it.
     */
    public List<FatcaResidentDetail> residents = new ArrayList<>();
    public AlertDialogHelper loadingDialog;
    /**
     * formEnabled starts true and is set false by a US yes answer; after that only onResult or a
     * US no answer sets it true again, and while it is false validateForm fails early.
     */
    public boolean usSelected = false, nonResidentSelected = false, declareSelected = false, formEnabled = true;
    public ImageView backImage;
    public TextView headerText;

    @Override
    public void setupViews() {
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.text_view_progress);
        declareInfoText = findViewById(R.id.tv_title);
        nonResidentGroup = findViewById(R.id.rg_non_resident);
        residentList = findViewById(R.id.rv_add_resident);
        addResidentLayout = findViewById(R.id.rel_add);
        usGroup = findViewById(R.id.rg_us);
        declareGroup = findViewById(R.id.rg_declare);
        securityInput = findViewById(R.id.ti_security);
        continueButton = findViewById(R.id.btn_cnt);
        backImage = findViewById(R.id.image_back);
        headerText = findViewById(R.id.text_header);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fatca;
    }

    /**
     * A US yes answer turns formEnabled off, so continue stays disabled until onResult reports
     * true. A no answer hides and empties the field and turns the form back on.
     */
    private void onUsSelectionChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        if (radioButton.getId() == R.id.rb_yes_us) {
            securityInput.setVisibility(View.VISIBLE);
            formEnabled = false;
            usSelected = true;
        } else {
            securityInput.setVisibility(View.GONE);
            // Cleared because saveFatcaDetails always receives this field's text, even when the US
            // answer is no.
            securityInput.clearText();
            usSelected = false;
            formEnabled = true;
            KeyboardUtils.hideKeyboard(this);
        }
        validateForm();
    }

    private void onNonResidentSelectionChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        KeyboardUtils.hideKeyboard(this);
        if (radioButton.getId() == R.id.rb_yes_non_resident) {
            residentList.setVisibility(View.VISIBLE);
            addResidentLayout.setVisibility(View.VISIBLE);
            // Each yes answer calls setupResidentList, which drops any entries typed earlier and
            // starts again from one blank entry. A no answer only hides the list, so old entries
            // stay in residents but validateForm skips them while nonResidentSelected is false.
            setupResidentList();
            nonResidentSelected = true;
        } else {
            residentList.setVisibility(View.GONE);
            addResidentLayout.setVisibility(View.GONE);
            nonResidentSelected = false;
        }
        validateForm();
    }

    private void onDeclareSelectionChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        KeyboardUtils.hideKeyboard(this);

        // Only sets the flag passed on to saveFatcaDetails; validateForm never reads
        // declareSelected.
        if (radioButton.getId() == R.id.rb_yes_declare) {
            declareSelected = true;
        } else {
            declareSelected = false;
        }
        validateForm();
    }


    private void onAddResidentClicked(View view) {
        // Caps the list at three entries: with two present, this click hides the add row and then
        // adds the third, and validateForm shows the row again only while fewer than three exist.
        // Example: sizes go 1, 2, then 3 with the row hidden.
        if( residents.size() == 2 ) {
            addResidentLayout.setVisibility(View.GONE);
        }
        addResidentEntry();
    }

    private void onDeclareInfoClicked(View view) {
        // The bottom sheet is filled from the current detail LiveData value; while that value is
        // null the click does nothing.
        if(viewModel.getDetailLiveData().getValue() != null) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(R.layout.activity_info_fatca);
            TextView tvFormHeader = bottomSheetDialog.findViewById(R.id.tv_form_header);
            TextView tvAnswerA = bottomSheetDialog.findViewById(R.id.tv_answer_a);
            TextView tvAnswerB = bottomSheetDialog.findViewById(R.id.tv_answer_b);
            TextView tvAnswerC = bottomSheetDialog.findViewById(R.id.tv_answer_c);
            tvFormHeader.setText(viewModel.getDetailLiveData().getValue().getQuestion());
            tvAnswerA.setText(viewModel.getDetailLiveData().getValue().getAndwerA());
            tvAnswerB.setText(viewModel.getDetailLiveData().getValue().getAnswerB());
            tvAnswerC.setText(viewModel.getDetailLiveData().getValue().getAnswerC());
            bottomSheetDialog.show();
        }
    }

    private void onContinueClicked(View view) {
        // validateForm runs again because the button can be enabled while the final number check
        // fails; nothing is logged or saved unless it returns true.
        if (validateForm()) {
            logEventWithScreen("tax_declaration","user_clicks_continue_button","flow_get_card");
            trackAppsFlyerEvent(AnalyticsEvents.FATCA_CRS_DECLARATION_SUBMITTED, null);
            viewModel.saveFatcaDetails(usSelected, nonResidentSelected, securityInput.getText(), residents,
                    declareSelected);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * These setters write into residents at the position the adapter reports and do not
     * revalidate, so the button state changes only on the next validateForm call, such as from
     * onConfirmChanged.
     */
    private void setResidentTin(int position, String tin) {
        residents.get(position).setTin(tin);
    }

    private void setResidentAddress(int position, String address) {
        residents.get(position).setAddress(address);
    }

    private void setResidentCity(int position, String city) {
        residents.get(position).setCity(city);
    }

    private void setResidentConfirmed(int position, boolean confirmed) {
        residents.get(position).setConfirmed(confirmed);
    }

    private void onConfirmChanged(boolean isChecked) {
        validateForm();
    }

    private void setResidentCountry(int position, String countryId) {
        residents.get(position).setCountryId(countryId);
        // Picking a country also clears that entry's country error flag.
        residents.get(position).setCountryError(false);
    }

    public void addResidentEntry() {
        // The new entry has no TIN and no country, so validateForm fails on it until it is filled
        // in; continueButton is disabled at once to match.
        FatcaResidentDetail residentDetail = new FatcaResidentDetail(null, null, false, null, null, false, false, false);
        residents.add(residentDetail);
        residentAdapter.notifyItemInserted(residents.size() - 1);
        continueButton.setEnabled(false);
    }

    @Override
    public void onRegisterListeners() {
        logEventWithScreen("tax_declaration","user_views_tax_declaration_page","flow_get_card");
        // Starts enabled because with no answer chosen, usSelected and nonResidentSelected are
        // false and formEnabled is true, so validateForm would return true.
        continueButton.setEnabled(true);
        updateProgressHeader();
        loadingDialog = new AlertDialogHelper();

        setupDeclareText();
        // The watcher gets this activity as its ResultCallback, which is how onResult can switch
        // formEnabled.
        securityInput.getEditText().addTextChangedListener(new SsnTextWatcher(securityInput, this, this));

        usGroup.setOnCheckedChangeListener(this::onUsSelectionChanged);
        nonResidentGroup.setOnCheckedChangeListener(this::onNonResidentSelectionChanged);
        declareGroup.setOnCheckedChangeListener(this::onDeclareSelectionChanged);
        ViewUtils.setOnClickListener(addResidentLayout, this::onAddResidentClicked);
        ViewUtils.setOnClickListener(declareInfoText, this::onDeclareInfoClicked);
        ViewUtils.setOnClickListener(continueButton, this::onContinueClicked);
        ViewUtils.setOnClickListener(backImage, this::onBackClicked);
    }


    /**
     * Checks run in order, and the first failure disables continueButton and returns false. With a
     * US yes, the number must be present and formEnabled true. With a non-resident yes, every
     * entry needs a country and either a TIN or the confirmed flag, and a confirmed entry also
     * needs an address and a city. Example: no TIN, confirmed, with address, city and country
     * passes; the same entry unconfirmed fails.
     */
    public boolean validateForm() {
        // Shows the add row whenever the non-resident answer is yes and fewer than three entries
        // exist, whatever the later checks return.
        if (residents.size() < 3 && nonResidentSelected) {
            addResidentLayout.setVisibility(View.VISIBLE);
        }
        if (usSelected && securityInput.isTextEmpty()) {
            continueButton.setEnabled(false);
            return false;
        }
        if( !formEnabled ) {
            continueButton.setEnabled(false);
            return false;
        }
        if (nonResidentSelected) {
            if( residents == null) {
                return false;
            }

            for( FatcaResidentDetail residentDetail : residents) {
                if( StringUtils.isEmpty(residentDetail.getTin()) && !residentDetail.isConfirmed() ) {
                    continueButton.setEnabled(false);
                    return false;
                }
                if( residentDetail.isConfirmed() && StringUtils.isEmpty(residentDetail.getAddress()) ) {
                    continueButton.setEnabled(false);
                    return false;
                }
                if( residentDetail.isConfirmed() && StringUtils.isEmpty(residentDetail.getCity())) {
                    continueButton.setEnabled(false);
                    return false;
                }
                if( residentDetail.getCountryId() == null ) {
                    continueButton.setEnabled(false);
                    return false;
                }
            }
        }
        // The button is enabled before the final number check, so it can be on while this method
        // returns false; onContinueClicked relies on the return value.
        continueButton.setEnabled(true);
        // With the US answer yes, the field text must be 11 characters long and must not start
        // with "000" or "666", nor have its first three characters pass isInRangeExclusive with
        // 900 and 999.
        return !usSelected || securityInput.getEditText().length() == 11 && !securityInput.getText().startsWith("000")
                && !securityInput.getText().startsWith("666")
                && !SsnTextWatcher.isInRangeExclusive(securityInput.getText().substring(0, 3), 900, 999);
    }

    @Override
    public FatcaCrsViewModel createViewModel() {
        return new ViewModelProvider(this).get(FatcaCrsViewModel.class);
    }

    /**
     * Builds a new list and adapter on each call, replacing the previous ones; addResidentEntry
     * needs residentAdapter, which exists only after this has run.
     */
    public final void setupResidentList() {
        residents = new ArrayList<>();
        residents.add(new FatcaResidentDetail(null, null, false, null, null, false, false, false));
        residentAdapter = new DfFatcaAdapter(this, residents, DfCountryUtil.getInstance().getCountryNames(),
                this::setResidentCountry,
                this::setResidentTin,
                this::setResidentAddress,
                this::setResidentCity,
                this::setResidentConfirmed,
                this::onConfirmChanged);
        residentList.setAdapter(residentAdapter);
        residentList.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void setupDeclareText() {
        Drawable imgStart = getResources().getDrawable(R.drawable.ic_baseline_info_24);
        int h = declareInfoText.getLineHeight();
        imgStart.setBounds(0, 0, h, h);
        ImageSpan imageSpan = new ImageSpan(imgStart);
        // Two spaces are appended and the span covers only the last one, so the icon, sized to one
        // line height, replaces that space and the other keeps a gap before it.
        SpannableString spannableString = new SpannableString(getString(R.string.onboarding_declare_info) + "  ");
        spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Setting a span that is already attached moves it and replaces its flags, so the span
        // ends with exclusive-exclusive flags.
        spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        declareInfoText.setText(spannableString);
    }


    public final void updateProgressHeader() {
        progressBar.setProgress(90);
        progressText.setText("90%");
        headerText.setText(getResources().getString(R.string.onboarding_head_fatca));
    }

    @Override
    public void onResult(boolean enabled) {
        formEnabled = enabled;
        if( formEnabled ) {
            validateForm();
        }else {
            continueButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }
}
