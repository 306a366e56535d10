/*
 * Collects ID-card details: an ID number, a name, comments, an expiry date from a calendar picker,
 * and a nationality and country of birth chosen on a separate search screen. Each edit or pick
 * goes straight into the view model. The view model answers through the four LiveData streams
 * observed in onInitData, which enable continue, flag the ID field, open an info dialog or call
 * proceed. setupViews must run before the listeners are attached, since they all read the view
 * fields it fills.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.result.contract.ActivityResultContracts;
import app.constants.ViewUtils;
import app.kyc.KycJaldeRioDetailsViewModel;

import com.selmelor.dralerel.ui.kyc.PlSearchActivity;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class KycJaldeRioDetailsActivity extends BaseActivity<KycJaldeRioDetailsViewModel> {

    public ActionableTextInputLayout eidNumberInput;
    public View expiryDateView;
    public ActionableTextInputLayout nameInput;
    public ActionableTextInputLayout commentsInput;
    public ActionableTextInputLayout expiryDateInput;
    public ActionableTextInputLayout nationalityInput;
    public ActionableTextInputLayout countryOfBirthInput;
    public Button continueButton;

    /**
     * Opens a themed picker at the date held in calendar, so after a pick it reopens on that same
     * date.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar, View v) {
        DatePickerDialog datePicker = new DatePickerDialog(this, R.style.MyDatePickerStyle, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Days before the current moment are disabled, so the expiry date cannot be set in the
        // past through this picker.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        datePicker.show();
    }

    private void openNationalitySearch(View v) {
        // The names are copied into a new ArrayList so they can travel as a serializable extra.
        // The pick comes back to nationalityLauncher, which reads the result extra.
        Intent searchIntent = new Intent(this, PlSearchActivity.class);
        searchIntent.putExtra("list", new ArrayList<>(DfCountryUtil.getInstance().getNationalityNames()));
        searchIntent.putExtra("title", getString(R.string.upload_kyc_passport_header));
        searchIntent.putExtra("theme", 2);
        nationalityLauncher.launch(searchIntent);
    }

    private void openCountrySearch(View v) {
        // Same as openNationalitySearch, but with country names and countryOfBirthLauncher. Both
        // reuse the passport header as title and send theme 2.
        Intent searchIntent = new Intent(this, PlSearchActivity.class);
        searchIntent.putExtra("list", new ArrayList<>(DfCountryUtil.getInstance().getCountryNames()));
        searchIntent.putExtra("title", getString(R.string.upload_kyc_passport_header));
        searchIntent.putExtra("theme", 2);
        countryOfBirthLauncher.launch(searchIntent);
    }

    private void animateDialogIn(View dimLayer, View childView, DialogInterface dialog) {
        // Fades the first view from transparent to 0.8 alpha. fillAfter keeps it at 0.8 after the
        // animation instead of letting it snap back.
        Animation fadeIn = new AlphaAnimation(0.0f, 0.8f);
        fadeIn.setDuration(mediumAnimTime);
        fadeIn.setFillAfter(true);
        dimLayer.startAnimation(fadeIn);

        // The second view slides up from the bottom, drawn at 0.6 alpha while moving and set fully
        // opaque when the slide ends.
        Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        bottomUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                childView.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                childView.setAlpha(0.6f);
            }
        });
        childView.startAnimation(bottomUp);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public final void showInfoDialog(String message) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View dialogMain = view.findViewById(R.id.cnt_main);

        // The view returned here is passed below as the sliding view, while cnt_main is passed as
        // the one that fades to 0.8.
        View dimLayer = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(currentDialog -> {
            animateDialogIn(dialogMain, dimLayer, currentDialog);
        });

        ImageView ivInfo = dialog.findViewById(R.id.ic_info);
        ivInfo.setImageResource(R.drawable.ic_merghe_info);

        TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
        tvMessage.setText(message);

        Button confirmBtn = dialog.findViewById(R.id.btn_confirm);
        // Only one button remains: confirm is hidden and cancel is relabelled Close and just
        // dismisses, so the dialog is purely informational.
        confirmBtn.setVisibility(View.GONE);
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setText(getString(R.string.close));
        ViewUtils.setOnClick(cancelBtn, v -> dialog.dismiss());
        dialog.show();
    }

    // Static access to the view model for the listeners below.
    public static BaseViewModel viewModelForNationality(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelForCountry(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    private void setContinueEnabled(Boolean isEnable) {
        continueButton.setEnabled(isEnable);
    }

    /**
     * Sets the invalid-ID error only when the value from getIdNotEmirates is false. A true value
     * leaves the field untouched, and the ID text watcher clears any error on the next edit.
     */
    private void showEidError(Boolean show) {
        if (!show) {
            eidNumberInput.setError(getString(R.string.please_enter_valid_id));
        }
    }

    /**
     * Fed by getNationalityFound. A true value opens the info dialog with the expired-ID message;
     * false does nothing.
     */
    private void showExpiredEid(Boolean expired) {
        if (expired) {
            showInfoDialog(getString(R.string.expired_eid));
        }
    }

    /**
     * The observed value is ignored, so any emission from getOwnerMismatch, true or false, calls
     * proceed.
     */
    private void reloadDetails(Boolean show) {
        viewModel.proceed();
    }

    private void onContinueClicked(View v) {
        viewModel.checkIdPrefix();
    }

    /**
     * Writes the picked day into the shared calendar, shows it as dd/MM/yyyy, and sends it as
     * yyyy-MM-dd with the Date to onDateOfBirthChanged. For 5 March 2027 the picker passes
     * monthOfYear 2, since months count from zero. The field then shows 05/03/2027 and the view
     * model gets 2027-03-05. Locale.US keeps Western digits whatever the device language.
     */
    private void onDateSet(Calendar calendar, DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        expiryDateInput.setText(sdf.format(calendar.getTime()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = format.format(calendar.getTime());
        viewModel.onDateOfBirthChanged(date, calendar.getTime());
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the activity result API requires.
     */
    public final ActivityResultLauncher<Intent> nationalityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled search changes nothing. A missing data intent gives an empty string,
                // which is still written to the field and sent to the view model.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String stringExtra = data == null ? "" : data.getStringExtra("result");
                    nationalityInput.setText(stringExtra);
                    viewModel.onNationalityChanged(stringExtra);
                }
            });

    /**
     * Same flow as nationalityLauncher, but for the country of birth field and
     * onBirthCountryChanged.
     */
    public final ActivityResultLauncher<Intent> countryOfBirthLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String stringExtra = data == null ? "" : data.getStringExtra("result");
                    countryOfBirthInput.setText(stringExtra);
                    viewModel.onBirthCountryChanged(stringExtra);
                }
            });

    @Override
    public void onInitData() {
        viewModel.getIdNotEmirates().observe(this, this::showEidError);
        viewModel.getFormValid().observe(this, this::setContinueEnabled);
        viewModel.getOwnerMismatch().observe(this, this::reloadDetails);
        viewModel.getNationalityFound().observe(this, this::showExpiredEid);
    }

    @Override
    public KycJaldeRioDetailsViewModel createViewModel() {
        return  new ViewModelProvider(this).get(KycJaldeRioDetailsViewModel.class);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(continueButton, this::onContinueClicked);

        // Every ID edit clears the shown error first, then hands the full text to the view model's
        // onGenderChanged.
        eidNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                eidNumberInput.setError(null);
                viewModel.onGenderChanged(editable.toString());
            }
        });

        // Both callbacks forward the whole text to onFirstNameChanged, so each edit reaches the
        // view model twice with the same value.
        commentsInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((KycJaldeRioDetailsViewModel) viewModelForCommentsChange(KycJaldeRioDetailsActivity.this))
                        .onFirstNameChanged(editable.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((KycJaldeRioDetailsViewModel) viewModelForComments(KycJaldeRioDetailsActivity.this))
                        .onFirstNameChanged(s.toString());
            }
        });

        // One calendar is shared by the picker and the date callback, so the last chosen date
        // persists while the screen is alive.
        Calendar mCalendar = Calendar.getInstance();
        // Attach a date listener
        DatePickerDialog.OnDateSetListener mDate = (view, year, monthOfYear, dayOfMonth) ->
                onDateSet(mCalendar, view, year, monthOfYear, dayOfMonth);
        ViewUtils.setOnClick(expiryDateView, view -> {
            showDatePicker(mDate, mCalendar, view);
        });

        // Tapping either field opens the search screen instead of editing text. The value comes
        // back through the matching launcher.
        ViewUtils.setOnClick(nationalityInput.getEditText(), this::openNationalitySearch);
        ViewUtils.setOnClick(countryOfBirthInput.getEditText(), this::openCountrySearch);

        // As with comments, both callbacks send the text to onLastNameChanged, so it is updated
        // twice per edit.
        nameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((KycJaldeRioDetailsViewModel) viewModelForName(KycJaldeRioDetailsActivity.this))
                        .onLastNameChanged(editable.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((KycJaldeRioDetailsViewModel) viewModelForNameChange(KycJaldeRioDetailsActivity.this))
                        .onLastNameChanged(s.toString());
            }
        });
    }

    @Override
    public String getTitleString() {
        return getString(R.string.upload_emirates_id);
    }

    /**
     * Unlike KycInvalidEIDActivity and KycLivenessActivity, this runs the inherited back handling
     * first and then cancels pending view model work.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    /**
     * These accessors all return the same view model instance; callers cast it to
     * KycJaldeRioDetailsViewModel.
     */
    public static BaseViewModel viewModelForEid(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelForName(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelForNameChange(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelForComments(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelForCommentsChange(KycJaldeRioDetailsActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void setupViews() {
        eidNumberInput = findViewById(R.id.ti_eid_number);
        expiryDateView = findViewById(R.id.v_expiry_date);
        expiryDateInput = findViewById(R.id.ti_expiry_date);
        commentsInput = findViewById(R.id.ti_comments);
        commentsInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        nationalityInput = findViewById(R.id.v_nationality);
        countryOfBirthInput = findViewById(R.id.v_country_of_birth);
        // The continue button id comes from the com.cyrizo.fab resource class rather than the
        // app's own R.
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        nameInput = findViewById(R.id.ti_eid_name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emirates_id_details;
    }
}
