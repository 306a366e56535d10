/*
 * Collects a user's employer and financial details on one screen: setupViews binds the views, and
 * listeners wire each input into EmployerDetailsViewModel. Live data observed from the view model
 * then drives field text, errors, spinner contents, the continue button's enabled state and which
 * surplus message box is shown. Data goes out through text watchers and selection listeners and
 * comes back through the observers registered in onInitData. Some observers store state that later
 * callbacks read: productType feeds the employer field visibility, and selectedCity feeds the city
 * spinner's selection. A two-page pager (IBAN or account number) and an employer search overlay
 * change how bank and employer data are entered, and switching pages or leaving the overlay resets
 * the matching view model values.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.selmelor.dralerel.ui.comp.IBANInputLayout;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.FlexibleTabLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.beneficiary.details.StringListAdapter;
import app.constants.ViewUtils;
import app.core.AnalyticsEvents;
import app.core2.ToggleState;
import app.flow2.LocaleUtils;
import app.util2.CardRepository;

import employerdetails.EmployerAccountFragment;
import employerdetails.EmployerSearchFragment;
import employerdetails.IbanFragment;

import androidx.core.text.HtmlCompat;

import java.util.List;
import java.util.Objects;

import textformat.IbanFormatWatcher;

import org.apache.commons.lang3.StringUtils;

import ui.obsavex.InstalmentPagerAdapter;

public class EmployerDetailsActivity<E extends BaseViewModel> extends BaseActivity<EmployerDetailsViewModel> {

    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public IBANInputLayout ibanInput;
    public ImageView backImage;
    public InstalmentPagerAdapter pagerAdapter;
    public FlexibleTabLayout planTabs;
    public ViewPager plansPager;

    public DropDownLayout officeCitySpinner;
    public ActionableTextInputLayout officePhoneInput;
    public DropDownLayout bankNameSpinner;
    public IBANInputLayout otherExpenseInput;
    public ActionableTextInputLayout professionInput;
    public ActionableTextInputLayout accountNoInput;
    public ActionableTextInputLayout employerNameInput;
    public ActionableTextInputLayout secondaryInput;
    public ActionableTextInputLayout tertiaryInput;
    public SwitchCompat termsSwitch;

    public ConstraintLayout ibanLayout;
    public FrameLayout searchContainer2;
    public ConstraintLayout accountDetailsLayout;
    public DropDownLayout employmentSpinner;
    public Button continueButton;
    /**
     * True when the employer error live data last delivered "D", compared without regard to case.
     */
    public boolean isEmploymentFlagD;
    /**
     * Stored by setProductType and read by updateEmployerVisibility, so that observer must have
     * delivered a value before the other-employee flag arrives.
     */
    public String productType;
    /**
     * Holds the status value to preselect in the office city spinner; setCityList resets it to ""
     * when the delivered list does not contain it, including when it is still null.
     */
    public String selectedCity;

    public TextView employAmountText;
    public TextView totalExpensesText;
    public TextView greenSurplusText;
    public TextView orangeSurplusText;
    public TextView redSurplusText;

    public LinearLayout greenSurplusBox;
    public LinearLayout orangeSurplusBox;
    public LinearLayout redSurplusBox;

    public TextView greenFormulaMsg;
    public TextView orangeFormulaMsg;
    public TextView redFormulaMsg;
    /**
     * Result of splitting the scenario message on "_"; only a two-part result is shown, as the
     * amount text and the formula message.
     */
    public String[] scenarioParts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_employer_details;
    }

    @Override
    public EmployerDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(EmployerDetailsViewModel.class);
    }

    @Override
    public void setupViews() {
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        planTabs = findViewById(R.id.tbs_plans);
        plansPager = findViewById(R.id.v_plans);
        professionInput = findViewById(R.id.ed_profession);
        employmentSpinner = findViewById(R.id.spn_employment_name);
        employerNameInput = findViewById(R.id.ed_employer_name);
        termsSwitch = findViewById(R.id.switch_terms);
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        ibanLayout = findViewById(R.id.lay_iban);
        searchContainer2 = findViewById(R.id.search_frag_container);
        accountDetailsLayout = findViewById(R.id.lay_acc_details);
        ibanInput = findViewById(R.id.til_iban);
        // The IBAN field shows a fixed country prefix in grey, default typeface and 15sp text, so
        // the user types only the remainder of the number.
        ibanInput.getCountryPrefix().prefixText.setText("AE");
        ibanInput.getCountryPrefix().prefixText.setTypeface(Typeface.DEFAULT);
        ibanInput.getCountryPrefix().prefixText.setTextColor(getResources().getColor(R.color.grey, null));
        ibanInput.getCountryPrefix().prefixText
                .setTextSize(15f);
        accountNoInput = findViewById(R.id.til_acc_no);
        bankNameSpinner = findViewById(R.id.spn_bank_name);
        officePhoneInput = findViewById(R.id.ti_off_phone);
        officeCitySpinner = findViewById(R.id.spn_off_city);
        otherExpenseInput = findViewById(R.id.ti_other_expense);
        employAmountText = findViewById(R.id.tv_amount_employ);
        totalExpensesText = findViewById(R.id.tv_total_expenses);
        greenSurplusBox = findViewById(R.id.ll_surplus_msg_green_box);
        orangeSurplusBox = findViewById(R.id.ll_surplus_orange_box);
        redSurplusBox = findViewById(R.id.ll_surplus_red_box);
        greenSurplusText = findViewById(R.id.tv_netsurplus_green_msg);
        orangeSurplusText = findViewById(R.id.tv_netsurplus_orange_msg);
        redSurplusText = findViewById(R.id.tv_netsurplus_red_msg);
        greenFormulaMsg = findViewById(R.id.tv_green_formula_msg);
        orangeFormulaMsg = findViewById(R.id.tv_orange_formula_msg);
        redFormulaMsg = findViewById(R.id.tv_red_formula_msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are bound in setupViews; the check skips focus clearing if that has not run
        // yet, and clearing focus keeps either field from grabbing focus when the screen returns.
        if (ibanInput!=null && bankNameSpinner!= null) {
            ibanInput.clearFocus();
            bankNameSpinner.clearFocus();
        }
    }

    @Override
    public void onRegisterListeners() {
        // Sets static header text and a fixed 30% step on the progress bar, then records the page
        // view under the card flow.
        headerText.setText(getString(R.string.provide_financial_details));
        progressText.setText("30%");
        progressBar.setProgress(30);
        logEventWithScreen(
                "employer_details",
                "user_views_employer_details_page",
                "flow_get_card"
        );

    }

    @Override
    public void onInitData() {
        // The surplus text is HTML, so it is parsed with HtmlCompat before display; an absent view
        // model shows an empty string.
        employAmountText.setText(viewModel != null ? HtmlCompat.fromHtml(viewModel.getNetSurplusText(), 0) : "");
        // Every emission of the employer id also registers an observer for the other-employee
        // flag, so employer field visibility is tied to a selected employer.
        viewModel.getEmployerIdLiveData().observe(this, this::bindEmploymentSelection);
        viewModel.getIbanErrorLiveData().observe(this, ibanInput::setError);
        viewModel.getItemsLiveData().observe(this, this::setBankList);
        viewModel.getSubmitEnabled().observeNonNull(this, this::setContinueEnabled);
        viewModel.getEmployerNameLiveData().observe(this, this::setOfficePhone);
        viewModel.getIbanVerifyLiveData().observe(this, this::showOfficePhoneError);
        viewModel.getStatusLiveData().observe(this, this::setSelectedCity);
        viewModel.getEmirateListLiveData().observe(this, this::setCityList);
        // A non-empty net surplus error hides the profession input, and an empty or null one shows
        // it again.
        viewModel.getNetSurplusErrorLiveData().observe(this, this::updateProfessionVisibility);
        viewModel.getEmployerErrorLiveData().observe(this, this::setEmploymentFlag);
        viewModel.getProductTypeLiveData().observe(this, this::setProductType);
        // The formatting watcher is added before the forwarding watcher, so it runs first on each
        // edit and the view model receives the formatted text.
        otherExpenseInput.getEditText().addTextChangedListener(new IbanFormatWatcher(otherExpenseInput.getEditText()));
        otherExpenseInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit updates the stored value and then recomputes the surplus, which the
                // scenario and surplus observers may then reflect.
                viewModel.onNetSurplusChanged(editable);
                viewModel.calculateSurplus();
            }
        });
        viewModel.getScenarioLiveData().observe(this,this::showScenario);
    }

    /**
     * Writes the selected employer id into the spinner's text, then starts observing the
     * other-employee flag.
     */
    private void bindEmploymentSelection(String id) {
        employmentSpinner.setText(id);
        viewModel.getOtherEmployeeLiveData().observe(this, this::updateEmployerVisibility);
    }

    /**
     * For BNPL_CARD, a true flag clears the employer name and shows the name, office phone and
     * office city fields, and false hides all three. Other product types only ever show the
     * employer name field: true clears and shows it, false hides it, and phone and city stay
     * hidden. Because equalsIgnoreCase is called on productType, setProductType must already have
     * run.
     */
    private void updateEmployerVisibility(Boolean visible) {
        if (productType.equalsIgnoreCase("BNPL_CARD")) {
            if (visible) employerNameInput.setText("");
            employerNameInput.setVisibility(visible ? View.VISIBLE : View.GONE);
            officePhoneInput.setVisibility(visible ? View.VISIBLE : View.GONE);
            officeCitySpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            if (visible) {
                employerNameInput.setText("");
                employerNameInput.setVisibility(View.VISIBLE);
                officePhoneInput.setVisibility(View.GONE);
                officeCitySpinner.setVisibility(View.GONE);

            } else {
                employerNameInput.setVisibility(View.GONE);
                officePhoneInput.setVisibility(View.GONE);
                officeCitySpinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides storing the value, any product type other than BNPL_CARD (case-insensitive) hides
     * the office phone and city fields at once, before any visibility flag arrives.
     */
    private void setProductType(String productType) {
        this.productType = productType;
        if (!productType.equalsIgnoreCase("BNPL_CARD")) {
            officePhoneInput.setVisibility(View.GONE);
            officeCitySpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitObservers() {
        // Edits in the profession input go to onEmployerNameChanged, and edits in the employer
        // name input go to onSecondaryAddressChanged, with each handler used as named.
        professionInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onEmployerNameChanged(editable);
            }
        });
        // Tapping the employment spinner opens the employer search overlay instead of a dropdown.
        ViewUtils.setClickListener(employmentSpinner, this::openSearchFragment);
        employerNameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onSecondaryAddressChanged(editable);
            }
        });
        // The switch state goes to the view model's other-employee flag, whose observer then
        // toggles the employer fields.
        termsSwitch.setOnCheckedChangeListener((compoundButton, b) -> onTermsChecked(compoundButton, b));
        plansPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // After the selected page is set, resetPageInputs clears the inputs of the page
                // now current, so values from one entry method never carry over to the other.
                plansPager.setCurrentItem(i);
                resetPageInputs(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ibanInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any IBAN error is cleared on every edit before the new text is sent on, so an
                // error from the IBAN error live data stays only until the user types.
                ibanInput.setError(null);
                viewModel.onIbanChanged(s.toString());
            }
        });


        officePhoneInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The office phone text goes to onAddressChanged, then its error is cleared; the
                // IBAN verify observer may set the error again.
                viewModel.onAddressChanged(s);
                officePhoneInput.setError(null);
            }
        });

        bankNameSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The IBAN error is cleared before the selection index is passed on; an
                // ArrayIndexOutOfBoundsException raised while handling the index is caught and
                // ignored, so the listener never throws it.
                try {
                    ibanInput.setError(null);
                    viewModel.onEmployerSelected(i);
                } catch (ArrayIndexOutOfBoundsException e) {}
            }
        });

        officeCitySpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends the raw spinner position; mapping it to an emirate is left to the view
                // model.
                viewModel.onEmirateSelected(i);
            }
        });

        // Continue submits, the expenses label opens the info sheet, and the back arrow follows
        // the same path as the system back key.
        ViewUtils.setClickListener(continueButton, this::onContinueClicked);
        ViewUtils.setClickListener(totalExpensesText, this::onInfoClicked);
        ViewUtils.setClickListener(backImage, this::onBackClicked);
    }


    // Clears the inputs of the pager page at the given position and resets the related view model values
    public final void resetPageInputs(int position) {
        // Casts assume setupPager's order: page 0 holds IbanFragment and any other page holds
        // EmployerAccountFragment. The fragment is fetched from the adapter at the pager's current
        // item, so the method expects position to equal that item, as it does when called from
        // onPageSelected.
        if (position == 0) {
            ActionableTextInputLayout ibanLayout = ((IbanFragment) plansPager.getAdapter().instantiateItem(plansPager, plansPager.getCurrentItem())).ibanLayout;
            // The fragment's layouts may be null if its view is not created yet; then nothing is
            // cleared, the view model included.
            if (ibanLayout != null) {
                ibanLayout.setText("");
                // The IBAN, mobile and employer selection values are all reset, with -1 standing
                // for no selection, so the view model drops any bank details entered on the other
                // page.
                viewModel.onIbanChanged("");
                viewModel.onMobileChanged("");
                viewModel.onEmployerSelected(-1);
            }
        } else {
            EmployerAccountFragment fragment = ((EmployerAccountFragment) plansPager.getAdapter().instantiateItem(plansPager, plansPager.getCurrentItem()));
            ActionableTextInputLayout accountNumberLayout = fragment.accountNumberLayout;
            // Both the account number and bank name layouts must exist before anything is cleared,
            // and bank name focus is dropped last so the dropdown does not stay active on the
            // emptied field.
            if (accountNumberLayout != null && fragment.bankNameLayout != null) {
                accountNumberLayout.setText("");
                fragment.bankNameLayout.setText("");
                viewModel.onIbanChanged("");
                viewModel.onMobileChanged("");
                viewModel.onEmployerSelected(-1);
                fragment.bankNameLayout.clearFocus();
            }
        }
    }

    /**
     * Builds the two bank entry pages in a fixed order, IBAN at 0 and account number at 1, and
     * ties the tab strip to the pager so the tab titles come from the adapter.
     */
    public final void setupPager() {
        pagerAdapter = new InstalmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new IbanFragment(), "IBAN");
        pagerAdapter.addFragment(new EmployerAccountFragment(), "ACCOUNT NO.");
        plansPager.setAdapter(pagerAdapter);
        planTabs.setupWithViewPager(plansPager);
    }

    /**
     * Driven by the submit-enabled observer, which passes only non-null values, so unboxing here
     * does not meet null.
     */
    private void setContinueEnabled(Boolean res) {
        continueButton.setEnabled(res);
    }

    /**
     * Rebuilds the bank spinner adapter each time the items live data emits, using the card ids
     * held by CardRepository as the entries.
     */
    private void setBankList(List list) {
        ArrayAdapter dataAdapter = new StringListAdapter(
                this,
                R.layout.layout_spinner_material,
                CardRepository.getInstance().getCardIds()

        );
        bankNameSpinner.setAdapter(dataAdapter);
    }

    /**
     * Fills the office phone input with the value from the employer name live data.
     */
    private void setOfficePhone(String isuueCity) {
        officePhoneInput.setText(isuueCity);
    }

    /**
     * A true value shows the invalid office mobile message; false removes the error.
     */
    private void showOfficePhoneError(Boolean isValid) {
        if (isValid) {
            officePhoneInput.setError(getString(R.string.enter_valid_office_mobile));
        } else {

            officePhoneInput.setError(null);
        }
    }

    private void setSelectedCity(String status) {
        selectedCity = status;
    }

    /**
     * Example: with list ["A", "B"] and selectedCity "B", the adapter finds position 1 and the
     * spinner selects it. With selectedCity "C", or null, it becomes "" and the spinner keeps its
     * default selection.
     */
    private void setCityList(List list) {
        if (!list.contains(selectedCity)) {
            selectedCity = "";
        }
        ArrayAdapter dataAdapter = new StringListAdapter(
                this,
                R.layout.layout_spinner_material,
                list
        );
        officeCitySpinner.setAdapter(dataAdapter);
        if (!selectedCity.equals("")) {
            int spinnerPosition = dataAdapter.getPosition(selectedCity);
            officeCitySpinner.setSelection(spinnerPosition);
        }
    }

    private void updateProfessionVisibility(String message) {
        professionInput.setVisibility(StringUtils.isNotEmpty(message)
                ? View.GONE
                : View.VISIBLE);
    }

    private void setEmploymentFlag(String flag) {
        // Any other value, such as "d" versus "x", sets the flag true only for "d" or "D".
        isEmploymentFlagD = flag.equalsIgnoreCase("D");
    }

    /**
     * Shows the overlay container and puts a new search fragment in it each time, replacing any
     * earlier one; onBackPressed hides the container again.
     */
    private void openSearchFragment(View view) {
        searchContainer2.setVisibility(View.VISIBLE);
        EmployerSearchFragment fragment = new EmployerSearchFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_frag_container, fragment)
                .commit();
    }

    private void onTermsChecked(CompoundButton button, boolean checked) {
        viewModel.setOtherEmployee(checked);
    }


    private void onContinueClicked(View view) {
        // Records the submission in both analytics calls before asking the view model to submit;
        // the button can only be tapped while the submit-enabled observer has left it enabled.
        trackAppsFlyerEvent(AnalyticsEvents.EMPLOYER_DETAILS_SUBMITTED, null);
        logEventWithScreen(
                "employer_details",
                "user_clicks_continue_button",
                "flow_get_card"
        );
        viewModel.submit();
    }

    private void onInfoClicked(View view) {
        showInfoDialog();
    }

    public final void showInfoDialog() {
        // Expanded state is set on the sheet behavior so the sheet opens fully instead of peeking.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.bottom_sheet_info_expense_dialog);

        View layoutPassRequirements = dialog.findViewById(R.id.layout_password_conditions);
        Button btnDialog = dialog.findViewById(R.id.btn_dialog);
        // Fails at once if the sheet layout has no dialog button, instead of showing a sheet that
        // cannot be dismissed by its button.
        Objects.requireNonNull(btnDialog);
        ViewUtils.setClickListener(btnDialog, (view) -> dialog.dismiss());
        dialog.show();
    }

    // Closes the employer search overlay when it is shown, otherwise leaves the screen
    @Override
    public void onBackPressed() {

        // While the search overlay is visible, back hides it, shows the main form again and clears
        // the employer results without leaving the screen. Otherwise the activity handles back
        // normally and then cancels pending view model work.
        if (searchContainer2 != null && searchContainer2.getVisibility() == View.VISIBLE) {
            View mainView = findViewById(R.id.linear_main_view);
            View addressSearch = findViewById(R.id.search_frag_container);
            if (addressSearch instanceof FrameLayout) {
                ((FrameLayout) addressSearch).setVisibility(View.GONE);
                if (mainView instanceof LinearLayout) {
                    ((LinearLayout) mainView).setVisibility(View.VISIBLE);
                }
            }
            viewModel.clearEmployers();

        } else {
            super.onBackPressed();
            viewModel.cancelPending();

        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * All three boxes and formula messages are hidden and the texts cleared first, so only the
     * current scenario's box is shown and an unknown scenario leaves nothing visible. Scenarios 1
     * to 3 use the green box, 4 the orange box and 5 the red box. The message comes from a
     * ToggleState getter, with one getter for English and another for any other language, and is
     * split on "_". For example "X_Y" shows "X" as the amount and "Y" as the formula; a message
     * without exactly one "_" leaves both texts empty.
     */
    private void showScenario(String scenario) {

        this.greenSurplusBox.setVisibility(View.GONE);
        this.orangeSurplusBox.setVisibility(View.GONE);
        this.redSurplusBox.setVisibility(View.GONE);

        this.greenFormulaMsg.setVisibility(View.GONE);
        this.orangeFormulaMsg.setVisibility(View.GONE);
        this.redFormulaMsg.setVisibility(View.GONE);

        greenSurplusText.setText("");
        orangeSurplusText.setText("");
        redSurplusText.setText("");

        switch (scenario) {
            case "Scenario1":
                this.greenSurplusBox.setVisibility(View.VISIBLE);
                this.greenFormulaMsg.setVisibility(View.VISIBLE);
                greenSurplusText.setVisibility(View.VISIBLE);
                if ("en".equals(LocaleUtils.getLanguage(this)))
                    scenarioParts = ToggleState.getInstance(this).getEmailAddress().split("_");
                else
                    scenarioParts = ToggleState.getInstance(this).getPhoneNumber().split("_");
                if (scenarioParts.length==2) {
                    this.greenSurplusText.setText(scenarioParts[0].trim());
                    this.greenFormulaMsg.setText(scenarioParts[1].trim());
                }
                break;
            case "Scenario2":
                this.greenSurplusBox.setVisibility(View.VISIBLE);
                this.greenFormulaMsg.setVisibility(View.VISIBLE);
                greenSurplusText.setVisibility(View.VISIBLE);
                if ("en".equals(LocaleUtils.getLanguage(this)))
                    scenarioParts = ToggleState.getInstance(this).getAddressLine().split("_");
                else
                    scenarioParts = ToggleState.getInstance(this).getAlternatePhone().split("_");
                if (scenarioParts.length==2) {
                    this.greenSurplusText.setText(scenarioParts[0].trim());
                    this.greenFormulaMsg.setText(scenarioParts[1].trim());
                }
                break;
            case "Scenario3":
                this.greenSurplusBox.setVisibility(View.VISIBLE);
                this.greenFormulaMsg.setVisibility(View.VISIBLE);
                greenSurplusText.setVisibility(View.VISIBLE);
                if ("en".equals(LocaleUtils.getLanguage(this)))
                    scenarioParts = ToggleState.getInstance(this).getPasswordHint().split("_");
                else
                    scenarioParts = ToggleState.getInstance(this).getNickname().split("_");
                if (scenarioParts.length==2) {
                    this.greenSurplusText.setText(scenarioParts[0].trim());
                    this.greenFormulaMsg.setText(scenarioParts[1].trim());
                }
                break;
            case "Scenario4":
                this.orangeSurplusBox.setVisibility(View.VISIBLE);
                this.orangeSurplusText.setVisibility(View.VISIBLE);
                this.orangeFormulaMsg.setVisibility(View.VISIBLE);
                if ("en".equals(LocaleUtils.getLanguage(this)))
                    scenarioParts = ToggleState.getInstance(this).getCashbackRate().split("_");
                else
                    scenarioParts = ToggleState.getInstance(this).getReferralCode().split("_");
                if (scenarioParts.length==2) {
                    this.orangeSurplusText.setText(scenarioParts[0].trim());
                    this.orangeFormulaMsg.setText(scenarioParts[1].trim());
                }
                break;

            case "Scenario5":
                this.redSurplusBox.setVisibility(View.VISIBLE);
                this.redSurplusText.setVisibility(View.VISIBLE);
                this.redFormulaMsg.setVisibility(View.VISIBLE);
                if ("en".equals(LocaleUtils.getLanguage(this)))
                    scenarioParts = ToggleState.getInstance(this).getFacilityCode().split("_");
                else
                    scenarioParts = ToggleState.getInstance(this).getPreferredLanguage().split("_");
                if (scenarioParts.length==2) {
                    this.redSurplusText.setText(scenarioParts[0].trim());
                    this.redFormulaMsg.setText(scenarioParts[1].trim());
                }
                break;

        }
    }

}
