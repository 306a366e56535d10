/*
 * Collects card details: a credit-limit amount, the last name (sharing a length cap with the first
 * name), a consent switch, and either a UAE residence address or an address outside the UAE. Each
 * input is forwarded to STPCardDetailsViewModel as the user edits it. In return, the view model's
 * LiveData drives the field values, the continue button's state, which address form is visible,
 * and when a limit dialog or an error sheet appears. The outside country is chosen on a picker
 * screen through plSearchLauncher. Continue only calls onSubmit, and back also cancels pending
 * view-model work.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.kyc.PlSearchActivity;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import app.constants.ViewUtils;
import app.core.CardProductManager;

import java.util.ArrayList;
import java.util.Objects;

import textformat.IbanFormatWatcher;

import adapters.CardSpinnerAdapter;

/**
 * The base class is typed with STPCardDetailsViewModel, so direct calls on viewModel need no cast.
 * The static accessors below return it as BaseViewModel, and the watchers cast it back.
 */
public class STPCardDetailsActivity<E extends STPCardDetailsViewModel> extends BaseActivity<STPCardDetailsViewModel> {

    public Button continueButton;
    public AppCompatEditText creditLimitInput;
    public AppCompatEditText lastNameInput;
    public TextView firstNameText;
    public ImageView cardImage;
    /**
     * Built in loadCardImage and kept so onDestroy can shut it down. It stays null until
     * loadCardImage runs.
     */
    public Picasso picasso;

    public ActionableTextInputLayout flatNumberInput;
    public ActionableTextInputLayout buildingNameInput;
    public ActionableTextInputLayout streetNameInput;
    public ActionableTextInputLayout areaInput;
    public ActionableTextInputLayout uaeCountryInput;
    public ActionableTextInputLayout outsideCityInput;

    public ActionableTextInputLayout outsideCountryInput;
    public ActionableTextInputLayout addressInfoInput;
    public DropDownLayout cityDropDown;
    public View uaeAddressLayout;
    public View outsideAddressLayout;
    public View residenceAddressContent;
    public RadioGroup addressRadioGroup;
    public SwitchCompat confirmSwitch;
    public TextView termsText;
    public ImageView arrowIcon;
    public TextView questionText;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Only result code -1 is handled, and any other code
     * changes nothing. A null data intent sends an empty country string to both the field and the
     * view model.
     */
    public final ActivityResultLauncher<Intent> plSearchLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == -1) {
                        String string;
                        Intent intent = activityResult.getData();
                        if (intent == null) {
                            string = "";
                        } else {
                            string = intent.getStringExtra("result");
                        }
                        STPCardDetailsActivity.getOutsideCountryInput(STPCardDetailsActivity.this).setText(string);
                        viewModel.onCountrySelected(string);
                    }
                }
            });


    /**
     * These accessors all return the same viewModel field. The anonymous watchers in
     * onInitObservers call them and cast the result to STPCardDetailsViewModel.
     */
    public static BaseViewModel getCreditLimitViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getLastNameViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getFirstNameViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getCityViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getFlatNumberViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getBuildingNameViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getAreaViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getStreetNameViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getAddressInfoViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getOutsideAreaViewModel(STPCardDetailsActivity activity) {
        return activity.viewModel;
    }

    /**
     * Used by the picker callback to write the chosen country into the outside-address form.
     */
    public static ActionableTextInputLayout getOutsideCountryInput(STPCardDetailsActivity activity) {
        return activity.outsideCountryInput;
    }

    public static void onImageLoadError(Picasso picasso, Uri uri, Exception exc) {
        Objects.toString(exc);
    }

    /**
     * true shows the UAE form, its question and the radio group, and checks rb_yes. false shows
     * only the outside form and checks rb_no. Checking a different button fires the group's
     * listener, so this also reaches viewModel.onYesNoChanged.
     */
    private void showAddressOptions(Boolean bool) {
        int i = 0;
        this.uaeAddressLayout.setVisibility(bool ? View.VISIBLE : View.GONE);
        this.outsideAddressLayout.setVisibility(bool ? View.GONE : View.VISIBLE);
        this.questionText.setVisibility(bool ? View.VISIBLE : View.GONE);
        RadioGroup radioGroup = this.addressRadioGroup;
        if (!bool) {
            i = 8;
        }
        radioGroup.setVisibility(i);
        this.addressRadioGroup.check(bool ? R.id.rb_yes : R.id.rb_no);
    }

    /**
     * A true yes-selection clears every field in both forms, including the city drop-down, and
     * hides both forms. Otherwise isCreditCardFlowSet decides which single form is shown.
     */
    private void updateAddressFields(Boolean bool) {
        if (bool) {
            this.buildingNameInput.setText("");
            this.flatNumberInput.setText("");
            this.streetNameInput.setText("");
            this.areaInput.setText("");
            this.cityDropDown.setText("");
            this.outsideCityInput.setText("");
            this.outsideCountryInput.setText("");
            this.addressInfoInput.setText("");
            this.outsideAddressLayout.setVisibility(View.GONE);
            this.uaeAddressLayout.setVisibility(View.GONE);
        } else if (this.viewModel.isCreditCardFlowSet()) {
            this.uaeAddressLayout.setVisibility(View.VISIBLE);
            this.outsideAddressLayout.setVisibility(View.GONE);
        } else {
            this.outsideAddressLayout.setVisibility(View.VISIBLE);
            this.uaeAddressLayout.setVisibility(View.GONE);
        }
    }

    private void onShowErrorChanged(Boolean bool) {
        if (bool) {
            showErrorBottomSheet();
        }
    }

    private void setCreditLimit(String str) {
        this.creditLimitInput.setText(str);
    }

    /**
     * Fed by the amount LiveData (see onInitData). The value is shown upper-cased in the last-name
     * field.
     */
    private void setLastName(String str) {
        this.lastNameInput.setText(str.toUpperCase());
    }

    /**
     * Example: an 8-character first name leaves 12 characters for the last name, and a first name
     * of 20 or more leaves 0. setFilters replaces the earlier filter, so each new first name
     * resets the cap instead of stacking filters.
     */
    private void setFirstName(String str) {
        int i;
        this.firstNameText.setText(str);
        // First and last name together may take at most 20 characters
        int length = str.length();
        if (length > 20) {
            i = 0;
        } else {
            i = 20 - length;
        }
        this.lastNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
    }

    private void setContinueEnabled(Boolean bool) {
        this.continueButton.setEnabled(bool);
    }

    private void onShowConfirmChanged(Boolean bool) {
        if (bool) {
            showConfirmDialog();
        }
    }

    private void onContinueClicked(View view) {
        this.viewModel.onSubmit();
    }

    /**
     * Passes the raw checked id, R.id.rb_yes or R.id.rb_no, rather than a yes/no flag. The id is
     * -1 when the check is cleared.
     */
    private void onAddressTypeChanged(RadioGroup radioGroup, int i) {
        this.viewModel.onYesNoChanged(i);
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean z) {
        this.viewModel.onConsentChanged(z);
    }

    /**
     * The picker receives every country name, a title and theme value 2. Its answer arrives in
     * plSearchLauncher's callback.
     */
    private void onCountryPickerClicked(View view) {
        Intent intent = new Intent(this, PlSearchActivity.class);
        intent.putExtra("list", new ArrayList(DfCountryUtil.getInstance().getCountryNames()));
        intent.putExtra("title", getString(R.string.card_details));
        intent.putExtra("theme", 2);
        this.plSearchLauncher.launch(intent);
    }

    /**
     * Collapsing turns the arrow to 180 degrees and expanding turns it to 360. rotation() animates
     * to an absolute angle, so repeated toggles swing between these two values instead of
     * accumulating.
     */
    private void toggleResidenceAddress(View view) {
        if (this.residenceAddressContent.getVisibility() == View.VISIBLE) {
            this.residenceAddressContent.setVisibility(View.GONE);
            this.arrowIcon.animate().rotation(180.0f).start();
            return;
        }
        this.residenceAddressContent.setVisibility(View.VISIBLE);
        this.arrowIcon.animate().rotation(360.0f).start();
    }

    /**
     * Closing the error sheet both dismisses it and asks the view model to cancel.
     */
    private void onErrorDialogClosed(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        this.viewModel.onCancelRequested();
    }

    /**
     * Runs from the confirm dialog's show listener. view is the dialog's cnt_main, which fades to
     * 80% opacity and stays there. view2 is the content returned by
     * DialogUtils.setContentWithAlpha; it slides up at 60% opacity and becomes fully opaque when
     * the slide ends.
     */
    private void animateDialogIn(View view, View view2, DialogInterface dialogInterface) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        loadAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view2.setAlpha(1.0f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view2.setAlpha(0.6f);
            }
        });
        view2.startAnimation(loadAnimation);
    }

    private void onConfirmDialogClicked(Dialog dialog, View view) {
        // runOnUiThread runs the dismissal at once when called from the click handler, since that
        // handler is already on the UI thread.
        runOnUiThread(dialog::dismiss);
    }

    @Override
    public void onRegisterListeners() {
        loadCardImage();
    }

    /**
     * The card image is loaded through CardProductManager with the view model's image URL. The
     * Picasso built here is the instance onDestroy shuts down.
     */
    public final void loadCardImage() {
        this.picasso = new Picasso.Builder(this).listener(STPCardDetailsActivity::onImageLoadError).build();
        CardProductManager.getInstance(this).loadImage(this.viewModel.getCardImageUrl(), this.cardImage);
    }

    @Override
    public void onDestroy() {
        // picasso is still null if loadCardImage never ran.
        if (picasso != null) {
            picasso.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInitData() {
        // Each LiveData drives one UI update. The minimum-limit value fills the credit-limit
        // field, and the amount value fills the last-name field. The holder-name value sets the
        // first name and resets the last-name cap. The two error flags and the dialog flag act
        // only on true.
        this.viewModel.getMinLimitLive().observe(this, this::setCreditLimit);
        this.viewModel.getAmountLive().observe(this, this::setLastName);
        this.viewModel.getHolderNameLive().observe(this, this::setFirstName);
        this.viewModel.getSubmitEnabled().observe(this, this::setContinueEnabled);
        this.viewModel.getLimitErrorLive().observe(this, this::onShowConfirmChanged);
        this.viewModel.getCreditCardLive().observe(this, this::showAddressOptions);
        this.viewModel.getYesSelectedLive().observe(this, this::updateAddressFields);
        // Each true emission builds and shows a new error sheet, and false is ignored.
        this.viewModel.getSanctionedError().observe(this, this::onShowErrorChanged);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(this.continueButton, this::onContinueClicked);
        AppCompatEditText appCompatEditText = this.creditLimitInput;
        // The credit-limit field gets a formatting watcher, then a watcher that forwards every
        // edit's Editable to onAmountChanged. Both run on each change.
        appCompatEditText.addTextChangedListener(new IbanFormatWatcher(appCompatEditText));
        this.creditLimitInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getCreditLimitViewModel(STPCardDetailsActivity.this)).onAmountChanged(editable);
            }
        });
        this.lastNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getLastNameViewModel(STPCardDetailsActivity.this)).onHolderLastNameChanged(editable);
            }
        });
        // The emirate is reported by its position in the adapter that setupViews builds from
        // loadEmirates.
        this.cityDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getCityViewModel(STPCardDetailsActivity.this)).onEmirateSelected(i);
            }
        });
        // All four UAE address fields report to onAddressFieldChanged and are told apart by their
        // ClickedItem value. The outside form's address-info and city fields use onPoBoxChanged
        // and onCityChanged instead.
        this.flatNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getFlatNumberViewModel(STPCardDetailsActivity.this)).onAddressFieldChanged(editable, STPCardDetailsViewModel.ClickedItem.RES_FLAT_NO);
            }
        });
        this.buildingNameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getBuildingNameViewModel(STPCardDetailsActivity.this)).onAddressFieldChanged(editable, STPCardDetailsViewModel.ClickedItem.RES_BUILDING_NAME);
            }
        });
        this.areaInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getAreaViewModel(STPCardDetailsActivity.this)).onAddressFieldChanged(editable, STPCardDetailsViewModel.ClickedItem.RES_AREA);
            }
        });
        this.streetNameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getStreetNameViewModel(STPCardDetailsActivity.this)).onAddressFieldChanged(editable, STPCardDetailsViewModel.ClickedItem.RES_STREET);
            }
        });
        this.addressRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> onAddressTypeChanged(radioGroup, i));
        this.confirmSwitch.setOnCheckedChangeListener((compoundButton, z) -> {
            onSwitchChanged(compoundButton, z);
        });
        // A click on the outside country field opens the picker, and the choice returns through
        // plSearchLauncher.
        ViewUtils.setOnClickListener(this.outsideCountryInput.getEditText(), this::onCountryPickerClicked);
        this.addressInfoInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getAddressInfoViewModel(STPCardDetailsActivity.this)).onPoBoxChanged(editable);
            }
        });
        this.outsideCityInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((STPCardDetailsViewModel) STPCardDetailsActivity.getOutsideAreaViewModel(STPCardDetailsActivity.this)).onCityChanged(editable);
            }
        });
        ViewUtils.setOnClickListener(this.arrowIcon, this::toggleResidenceAddress);
        // LinkMovementMethod makes links inside the terms text respond to taps.
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public String getTitleString() {
        return getString(R.string.card_details);
    }

    @Override
    public STPCardDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(STPCardDetailsViewModel.class);
    }

    /**
     * The description is read from getForwardErrorMessage at the moment the sheet is built. The
     * single visible button closes the sheet through onErrorDialogClosed.
     */
    public final void showErrorBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        ((TextView) bottomSheetDialog.findViewById(R.id.tv_header)).setText(getString(R.string.sorry));
        TextView view = bottomSheetDialog.findViewById(R.id.tv_description);
        Objects.requireNonNull(view);
        TextView textView = view;
        view.setText(this.viewModel.getForwardErrorMessage());
        ((ImageView) bottomSheetDialog.findViewById(R.id.header_icon)).setImageResource(2131231143);
        Button button = bottomSheetDialog.findViewById(R.id.btn_dialog);
        button.setVisibility(View.VISIBLE);
        button.setText(getString(R.string.close));

        ViewUtils.setOnClickListener(button, view2 -> {
            onErrorDialogClosed(bottomSheetDialog, view2);
        });

        bottomSheetDialog.show();
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen bounds. The entrance
     * animation waits for the show listener, so it starts only once the dialog is visible.
     */
    public final void showConfirmDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View inflate = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View findViewById = inflate.findViewById(R.id.cnt_main);
        View contentWithAlpha = DialogUtils.setContentWithAlpha(dialog, inflate, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener((dialogInterface) -> {
            animateDialogIn(findViewById, contentWithAlpha, dialogInterface);
        });
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(this.viewModel.getLimitMessage());
        ((Button) dialog.findViewById(R.id.btn_confirm)).setText(getText(R.string.ok));
        // Hiding cancel leaves OK as the only action, and OK just dismisses the dialog.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_confirm), view -> {
            onConfirmDialogClicked(dialog, view);
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The view model's pending work is cancelled after the default back handling has run.
        super.onBackPressed();
        this.viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        // The continue button id comes from the com.cyrizo.fab R class, not this app's R.
        this.continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        this.lastNameInput = findViewById(R.id.ti_last_name);
        this.firstNameText = findViewById(R.id.tv_first_name);
        this.creditLimitInput = findViewById(R.id.ti_credit_limit);
        this.cardImage = findViewById(R.id.img_card);
        this.uaeAddressLayout = findViewById(R.id.lay_uae_res_address);
        // Address fields are looked up inside their own container because both forms reuse ids
        // such as ti_country. A screen-wide lookup could return the other form's field.
        this.flatNumberInput = this.uaeAddressLayout.findViewById(R.id.ti_flat_number);
        this.buildingNameInput = this.uaeAddressLayout.findViewById(R.id.ti_building_name);
        this.streetNameInput = this.uaeAddressLayout.findViewById(R.id.ti_street_name);
        this.areaInput = this.uaeAddressLayout.findViewById(R.id.ti_area);
        this.uaeCountryInput = this.uaeAddressLayout.findViewById(R.id.ti_country);
        this.cityDropDown = this.uaeAddressLayout.findViewById(R.id.spn_city);
        this.arrowIcon = this.uaeAddressLayout.findViewById(R.id.img_arrow_res);
        this.residenceAddressContent = this.uaeAddressLayout.findViewById(R.id.cont_res_address);
        // viewModel must already exist here, since the emirate list for the drop-down comes from
        // it.
        this.cityDropDown.setAdapter(
                new CardSpinnerAdapter(this, R.layout.layout_spinner_material, this.viewModel.loadEmirates()));
        // The UAE form's country field is fixed to the localized UAE name.
        this.uaeCountryInput.setText(getResources().getString(R.string.uae));
        this.outsideAddressLayout = findViewById(R.id.layout_outside_address);
        this.outsideCityInput = this.outsideAddressLayout.findViewById(R.id.ti_city);
        this.outsideCountryInput = this.outsideAddressLayout.findViewById(R.id.ti_country);
        this.addressInfoInput = this.outsideAddressLayout.findViewById(R.id.ti_address_info);
        this.addressRadioGroup = findViewById(R.id.rg_address);
        this.confirmSwitch = findViewById(R.id.switch_confirm);
        this.termsText = findViewById(R.id.terms_conditions_text);
        this.questionText = findViewById(R.id.txt_question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stp_card_details;
    }
}
