/*
 * Screen that collects identity document details in one of two layouts: passport fields when the
 * view model reports docType 1, and ID fields otherwise. Every text edit, picked date and picked
 * country is forwarded to UploadDocumentDetailsViewModel, whose setters re-run validation and post
 * the continue-button state back through LiveData observed here. Country fields open a searchable
 * list activity and read the pick through two result launchers, and dates come from
 * DatePickerDialogs that share one Calendar. Continue and back go straight to the view model,
 * which also drives the expired-ID alert and the passport-required refresh.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.kyc.PlSearchActivity;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import androidx.activity.result.contract.ActivityResultContracts;
import app.constants.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * BaseActivity fixes the view model type to UploadDocumentDetailsViewModel; every callback below
 * writes to the inherited viewModel field.
 */
public class UploadDocumentDetailsActivity<E extends BaseViewModel> extends BaseActivity<UploadDocumentDetailsViewModel>{
    public Button continueButton;
    public View passportIssueDateView, passportExpiryDateView , expiryDateView;
    public ActionableTextInputLayout passportExpiryLayout, passportIssueLayout , countryOfBirthLayout, jaldeRioLayout, expiryDateLayout ,commentsLayout, nationalityLayout , passportNumberLayout , eidNameLayout;
    public FrameLayout passportExpiryFrame, passportIssueFrame, expiryFrame;

    /**
     * Display format shown in the date fields; API_DATE_FORMAT below is the form handed to the
     * view model.
     */
    public final String DATE_FORMAT = "dd/MM/yyyy";
    public final String API_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Mirror of the view model's docType, updated only by onDocTypeChanged; showIdError reads it
     * so the ID error appears only in the ID layout.
     */
    public int docType = 0;

    /**
     * Shared by all three pickers: each dialog opens at this calendar's date and each date-set
     * callback writes into it, so picking one date moves the starting date of the others. It
     * starts at the current time.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Locale.US keeps digits in ASCII whatever the device locale, so the shown text always matches
     * DATE_FORMAT.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity starts; the picked name arrives in the "result" extra.
     */
    public final ActivityResultLauncher<Intent> nationalityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // A cancelled pick leaves the field and the view model untouched; a successful
                    // result with no data sets both to an empty string.
                    if(result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        String nationality = data == null ? "" : data.getStringExtra("result");
                        nationalityLayout.setText(nationality);
                        viewModel.setNationality(nationality);
                    }
                }
            });

    /**
     * Same pattern as nationalityLauncher, but the name goes to setCountryOfBirth, which stores it
     * only if it matches a known birth country.
     */
    public final ActivityResultLauncher<Intent> countryOfBirthLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        String country = data == null ? "" : data.getStringExtra("result");
                        countryOfBirthLayout.setText(country);
                        viewModel.setCountryOfBirth(country);
                    }
                }
            });


    @Override
    public UploadDocumentDetailsViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so form state survives rotation.
        return new ViewModelProvider(this).get(UploadDocumentDetailsViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.upload_your_documents);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emirates_id_details;
    }

    @Override
    public void setupViews() {
        // Every view used by the observers and listeners is bound here, so this must run before
        // onInitData and onInitObservers use them.
        jaldeRioLayout = findViewById(R.id.ti_eid_number);
        expiryDateView = findViewById(R.id.v_expiry_date);
        expiryDateLayout = findViewById(R.id.ti_expiry_date);
        commentsLayout = findViewById(R.id.ti_comments);
        commentsLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        nationalityLayout = findViewById(R.id.v_nationality);
        countryOfBirthLayout = findViewById(R.id.v_country_of_birth);
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        passportNumberLayout = findViewById(R.id.ti_passport_number);
        passportIssueDateView = findViewById(R.id.v_passport_issue_date);
        passportIssueLayout = findViewById(R.id.ti_passport_issue_date);
        passportExpiryDateView = findViewById(R.id.v_passport_expiry_date);
        passportExpiryLayout = findViewById(R.id.ti_passport_expiry_date);
        expiryFrame = findViewById(R.id.frame_lay_exp_date);
        passportIssueFrame = findViewById(R.id.frame_lay_passport_issue_date);
        passportExpiryFrame = findViewById(R.id.frame_lay_passport_exp_date);
        eidNameLayout = findViewById(R.id.ti_eid_name);
    }

    @Override
    public void onInitData() {
        // With this activity as owner, values are delivered only while it is at least started, and
        // the observers are removed when it is destroyed.
        viewModel.getInvalidIdErrorLiveData().observe(this, this::showIdError);
        viewModel.getContinueEnabledLiveData().observe(this, this::setContinueEnabled);
        viewModel.getPassportRequiredLiveData().observe(this, this::onRefreshDocuments);
        viewModel.getExpiryAllowedLiveData().observe(this, this::showExpiredEid);
        viewModel.getDocTypeLiveData().observe(this, this::onDocTypeChanged);
    }

    private void setContinueEnabled(Boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    /**
     * The posted value is ignored: any post to the passport-required LiveData, true or false,
     * makes the flow refresh its documents.
     */
    private void onRefreshDocuments(Boolean show) {
        viewModel.refreshDocuments();
    }

    /**
     * Only true raises the alert; false does nothing, so it never dismisses a dialog that is
     * already showing.
     */
    private void showExpiredEid(Boolean expired) {
        if (expired) {
            showAlertDialog(getString(R.string.expired_eid));
        }
    }

    /**
     * Type 1 shows the passport number and both passport date frames and hides the ID number and
     * expiry frame; any other value, such as 0, does the reverse.
     */
    private void onDocTypeChanged(Integer type) {
        docType = type;
        setTitle2(getTitleString());

        if (docType == 1) {
            passportNumberLayout.setVisibility(View.VISIBLE);
            passportExpiryFrame.setVisibility(View.VISIBLE);
            passportIssueFrame.setVisibility(View.VISIBLE);
            jaldeRioLayout.setVisibility(View.GONE);
            expiryFrame.setVisibility(View.GONE);
        } else {
            passportNumberLayout.setVisibility(View.GONE);
            passportExpiryFrame.setVisibility(View.GONE);
            passportIssueFrame.setVisibility(View.GONE);
            jaldeRioLayout.setVisibility(View.VISIBLE);
            expiryFrame.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The view model posts false when the number lacks the expected prefix, so false here means
     * show the error, and only in the ID layout (docType 0).
     */
    private void showIdError(Boolean err) {
        if (!err && docType == 0) {
            jaldeRioLayout.setError(getString(R.string.please_enter_valid_id));
        }
    }

    @Override
    public void onInitObservers() {

        // Continue only forwards the click to the view model; whether the button is enabled is set
        // by the continueEnabled observer.
        ViewUtils.setClickListener(continueButton, this::onContinueClicked);

        // Only one number field is visible per docType, and both feed setEid, so the view model
        // keeps whichever was edited last. Each edit first clears any error on that field.
        jaldeRioLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                jaldeRioLayout.setError(null);
                viewModel.setEid(s.toString());
            }
        });

        passportNumberLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passportNumberLayout.setError(null);
                viewModel.setEid(s.toString());
            }
        });

        // The comments and name watchers call their setter from both onTextChanged and
        // afterTextChanged with the same text, so each edit runs validateForm twice.
        commentsLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setComments(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setComments(s.toString());
            }
        });

        eidNameLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setEidName(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.setEidName(s.toString());

            }
        });


        final DatePickerDialog.OnDateSetListener onExpiryDateSetListener = this::onExpiryDateSet;
        final DatePickerDialog.OnDateSetListener onPassportExpiryDateSetListener = this::onPassportExpiryDateSet;
        final DatePickerDialog.OnDateSetListener onPassportIssueDateSetListener = this::onPassportIssueDateSet;

        ViewUtils.setClickListener(expiryDateView, v -> showExpiryPicker(onExpiryDateSetListener, v));
        // A click on a country field's edit text opens the list picker for that field.
        ViewUtils.setClickListener(nationalityLayout.getEditText(), v -> openNationalityPicker(v));
        ViewUtils.setClickListener(passportIssueDateView, v -> showPassportIssuePicker(onPassportIssueDateSetListener, v));
        ViewUtils.setClickListener(passportExpiryDateView, v -> showPassportExpiryPicker(onPassportExpiryDateSetListener, v));
        ViewUtils.setClickListener(countryOfBirthLayout.getEditText(), v -> openCountryOfBirthPicker(v));

    }

    /**
     * Months are zero-based: year Y, month 0, day 5 shows 05/01/Y in the field and sends Y-01-05
     * to the view model.
     */
    private void onExpiryDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        expiryDateLayout.setText(dateFormat.format(calendar.getTime()));
        // A fresh API-format formatter is built on each pick; inside this method it shadows the
        // dateFormat field.
        SimpleDateFormat dateFormat = new SimpleDateFormat(API_DATE_FORMAT, Locale.US);
        viewModel.setPassportIssueDate(dateFormat.format(calendar.getTime()));
    }

    private void onPassportExpiryDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        passportExpiryLayout.setText(dateFormat.format(calendar.getTime()));
        SimpleDateFormat format = new SimpleDateFormat(API_DATE_FORMAT, Locale.US);
        viewModel.setPassportIssueDate(format.format(calendar.getTime()));
    }


    /**
     * Same steps for the passport issue field; like the other handlers, it writes to the shared
     * calendar before formatting.
     */
    private void onPassportIssueDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        passportIssueLayout.setText(dateFormat.format(calendar.getTime()));
        SimpleDateFormat format = new SimpleDateFormat(API_DATE_FORMAT, Locale.US);
        viewModel.setPassportExpiryDate(format.format(calendar.getTime()));
    }

    private void onContinueClicked(View view) {
        viewModel.onContinueClicked();
    }

    private void showExpiryPicker(final DatePickerDialog.OnDateSetListener datePickerListener, View view) {
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDatePickerStyle,datePickerListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is now, so an expiry can be today or later; earlier days are disabled in the
        // picker.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());

        dialog.show();

    }

    private void showPassportExpiryPicker(final DatePickerDialog.OnDateSetListener datePickerListener, View view) {
        hideKeyboard(view);

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDatePickerStyle,datePickerListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Same lower bound as the ID expiry picker, so no past passport expiry can be picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());

        dialog.show();

    }

    private void showPassportIssuePicker(final DatePickerDialog.OnDateSetListener datePickerListener, View view) {
        hideKeyboard(view);

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyDatePickerStyle,datePickerListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // An upper bound instead: an issue date can be today or earlier, never in the future.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        dialog.show();

    }

    /**
     * The names are copied into an ArrayList so the extra uses the Serializable putExtra overload;
     * the pick comes back through nationalityLauncher.
     */
    private void openNationalityPicker(View view){
        Intent intent = new Intent(UploadDocumentDetailsActivity.this, PlSearchActivity.class);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(DfCountryUtil.getInstance().getCountryNames());
        intent.putExtra("list", list);
        intent.putExtra("title", getString(R.string.upload_your_documents));
        intent.putExtra("theme", 2);
        nationalityLauncher.launch(intent);
    }

    /**
     * Uses the birth-country name list rather than the nationality list, and returns through
     * countryOfBirthLauncher.
     */
    private void openCountryOfBirthPicker(View view){
        Intent intent = new Intent(UploadDocumentDetailsActivity.this, PlSearchActivity.class);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(DfCountryUtil.getInstance().getBirthNames());
        intent.putExtra("list", list);
        intent.putExtra("title", getString(R.string.upload_kyc_passport_header));
        intent.putExtra("theme", 2);
        countryOfBirthLauncher.launch(intent);
    }


    /**
     * Builds a one-button error alert. The window may draw outside the system bar limits, the
     * confirm button is hidden so only Close remains, and the entry animation starts once the
     * dialog is shown.
     */
    public final void showAlertDialog(final String message) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Objects.requireNonNull(dialog.getWindow()).
                setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        final View dialogContent = view.findViewById(R.id.cnt_main);
        final View dialogView = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0f);
        dialog.setOnShowListener(dialogInterface -> animateDialogIn(dialogContent, dialogView, dialogInterface));

        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(R.drawable.ic_fail_opt);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        (dialog.findViewById(R.id.btn_confirm)).setVisibility(View.GONE);

        final Button closeButton = dialog.findViewById(R.id.btn_cancel);
        closeButton.setText(getString(R.string.close));
        ViewUtils.setClickListener(closeButton, v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * Back goes only to the view model's cancelPending; the superclass handler is not called, so
     * the default back handling does not run here.
     */
    @Override
    public void onBackPressed(){
        viewModel.cancelPending();
    }

    /**
     * Takes the clicked view only to match the listener lambda; it just dismisses the dialog.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The content fades from 0 to 0.8 alpha and, with fillAfter, stays at 0.8 afterwards. The
     * dialog view slides in from the bottom at 0.6 alpha and turns fully opaque when the slide
     * ends; mediumAnimTime comes from BaseActivity.
     */
    private void animateDialogIn(final View dialogContent, final View dialogView, DialogInterface i) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 0.8f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        dialogContent.startAnimation(anim);

        Animation slideInBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInBottomAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1f);
            }
        });
        dialogView.startAnimation(slideInBottomAnim);
    }

}
