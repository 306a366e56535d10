/*
 * Drives a login screen by tying views to a LoginViewModel. setupViews looks up the views and
 * builds one reusable top error dialog. onInitData subscribes a handler to each observable value
 * of the view model, and onInitObservers sends clicks, text edits and layout passes back to it.
 * Messages appear three ways: the error dialog, which appends text while it is open; bottom sheets
 * from showBottomSheet; and animated alert dialogs built from alert_confirm_dialog. Every handler
 * reads fields filled in setupViews, so that method has to run first.
 */
package com.selmelor.dralerel.ui;

import org.apache.commons.lang3.StringUtils;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import app.window.DialogActionCallback;
import app.constants.ViewUtils;
import androidx.core.content.ContextCompat;
import contactus.ContactUsBottomSheet;
import app.core2.ApiRequestTracker;
import app.core2.AppUtils;
import app.core2.DisplayUtils;
import androidx.core.text.HtmlCompat;
import app.login.di.LoginActivity;
import app.model2.StringValue;
import app.core.CardProductManager;

/**
 * Login screen bound to LoginViewModel with StringValue as the second type argument; many fields
 * it uses (viewModel, rootView, keyboardVisible, backButton, menuButton) are inherited.
 */
public class DfLoginActivity extends LoginActivity<LoginViewModel, StringValue> {
    /**
     * Fills every view field used later and creates the shared error dialog; several fields are
     * paired with ids whose names differ from the field, so follow the id when changing the
     * layout.
     */
    @Override
    public void setupViews() {
        languageButton = findViewById(R.id.btn_language);
        languageProgress = findViewById(R.id.prg_language_button);
        actionsContainer = findViewById(R.id.cnt_actions);
        secondaryActions = findViewById(R.id.cnt_secondary_actions);
        passwordSection = findViewById(R.id.v_password_section);
        biometricSection = findViewById(R.id.v_biometric_section);

        rootView = findViewById(R.id.root);
        formContainer = findViewById(R.id.cnt_logo);
        logo = findViewById(com.cyrizo.fab.R.id.img_logo);
        footer = findViewById(R.id.cnt_form);
        biometricContainer = findViewById(R.id.cnt_user_name);
        titleText = findViewById(R.id.lbl_user_name);
        switchUserButton = findViewById(R.id.btn_switch_user);

        // createUsernameInput also stores the same layout in emailInput, so usernameInput and
        // emailInput refer to one view.
        usernameInput = createUsernameInput();
        passwordInput = findViewById(R.id.ti_password);
        loginButton = findViewById(R.id.btn_submit);
        // helpButton is the btn_register view and registerButton is btn_forgot_password;
        // onInitObservers binds them to onRegisterClicked and onForgotPasswordClicked
        // respectively.
        helpButton = findViewById(R.id.btn_register);
        registerButton = findViewById(R.id.btn_forgot_password);

        versionText = findViewById(R.id.lbl_version);

        welcomeLabel = findViewById(R.id.lbl_welcome);
        profileView = findViewById(R.id.v_profile);
        profilePicture = findViewById(R.id.img_profile_picture);
        initialsText = findViewById(R.id.tv_username_initials);

        fingerprintButton = findViewById(R.id.iv_fingerprint);
        loginWithFingerprintButton = findViewById(R.id.btn_login_with_fingerprint);
        loginWithPasswordButton = findViewById(R.id.btn_login_with_password);

        // Built once and reused by showErrorDialog3 and showPasswordError; it sits at the top of
        // the window and closes on back or an outside touch.
        errorDialog = new Dialog(this, R.style.FloatingDialogTheme);
        errorDialog.setCancelable(true);
        errorDialog.setCanceledOnTouchOutside(true);
        errorDialog.setContentView(R.layout.dialog_error);
        errorDialog.getWindow().setGravity(Gravity.TOP);
        // The lookup must come after setContentView, because the dialog has no views before that.
        errorText = errorDialog.findViewById(R.id.tv_error);

    }

    /**
     * Each line links one view model value to one handler, and the link goes by the code, not the
     * names: for example getInProgress toggles profileView and getUsername writes into emailInput.
     */
    @Override
    public void onInitData() {
        viewModel.getPromptHidden().observe(this, this::setLanguageButtonVisible);
        viewModel.getPromptShown().observe(this, this::setLanguageProgressVisible);
        viewModel.getBiometricEnabled2().observe(this, this::setBiometricVisible);
        viewModel.getInProgress().observe(this, this::setUsernameVisible);
        viewModel.getInitialsVisible().observe(this, this::setInitialsVisible);
        viewModel.getInitials().observe(this, this::setUsernameText);
        viewModel.getUsername().observe(this, this::setPasswordError);
        viewModel.getUserName().observe(this, this::loadProfilePicture);
        viewModel.getUserNameLabel().observe(this, this::setUserNameText);
        viewModel.getUserNameSectionVisible().observe(this, this::setUserNameSectionVisible);
        viewModel.getLoginButtonEnabled().observe(this, this::setRegisterVisible);
        viewModel.getFingerprintToggleEnabled().observe(this, this::setPasswordSectionVisible);
        viewModel.getFingerprintLoginVisible().observe(this, this::setLoginWithFingerprintVisible);
        viewModel.getEmailInputVisible().observe(this, this::setEmailInputVisible);
        viewModel.getErrorMessage().observe(this, this::showErrorDialog3);
        viewModel.getPasswordError3().observe(this, this::setEmailInputEnabled);
        viewModel.getEmailInputText().observe(this, this::setEmailInputText);
        viewModel.getPasswordError().observe(this, this::showPasswordError);
        viewModel.getPasswordToggleEnabled().observe(this, this::setPasswordToggleEnabled);
        viewModel.getFingerprintButtonVisible().observe(this, this::setFingerprintSectionVisible);
        viewModel.getFingerprintAvailable().observe(this, this::setLoginWithPasswordVisible);
        viewModel.getActionsVisible().observe(this, this::setActionsVisible);
        // A bound method reference evaluates its receiver right away, so
        // loginWithFingerprintButton and versionText must already be non-null when these lines
        // run.
        viewModel.getFingerprintLabel().observe(this, loginWithFingerprintButton::setText);
        viewModel.getVersionText().observe(this, versionText::setText);
        viewModel.getBiometricPrompt().observe(this, this::showBiometricPrompt2);
        viewModel.getAccountBlocked().observe(this, this::showNoCardsError);
        viewModel.getOneAccountError().observe(this, this::showOkAlert);
        viewModel.getServiceUnavailable().observe(this, this::showServiceUnavailable);
        viewModel.getPasswordExpired().observe(this, this::showPasswordExpiredDialog);
        viewModel.getFingerprintAuthFailed().observe(this, this::showNewDeviceError);
        viewModel.getChecksumMismatch().observe(this, this::showChecksumError);
        viewModel.getBlockedCountry().observe(this, this::showSanctionedCountryDialog);
    }

    /**
     * Connects user input back to the view model; the global layout listener runs on every layout
     * pass and feeds the keyboard heuristic.
     */
    @Override
    public void onInitObservers() {
        ViewUtils.bind(languageButton, this::onLanguageClicked);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardVisibilityChanged);
        ViewUtils.bind(loginButton, this::onPasswordLoginClicked);
        ViewUtils.bind(helpButton, this::onRegisterClicked);
        ViewUtils.bind(switchUserButton, this::onSwitchUserClicked);
        ViewUtils.bind(registerButton, this::onForgotPasswordClicked);
        // Each edit of the username field is pushed to setPassword2 as the full current text, not
        // as a delta.
        usernameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((LoginViewModel) getViewModelOf(DfLoginActivity.this)).setPassword2(s.toString());
            }
        });
        usernameInput.setOnActionClickListener(view -> {
        });
        // The password field's action button only drops focus from the text field.
        passwordInput.setOnActionClickListener(this::clearPasswordFocus);
        // Each edit of the password field is pushed to setPassword as the full current text.
        passwordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((LoginViewModel) getViewModelFrom(DfLoginActivity.this)).setPassword(s.toString());
            }
        });
        ViewUtils.bind(fingerprintButton, this::onFingerprintClicked);
        ViewUtils.bind(loginWithFingerprintButton, this::onLoginWithFingerprintClicked);
        ViewUtils.bind(loginWithPasswordButton, this::onLoginWithPasswordClicked);
    }

    /**
     * Sets up the toolbar (logo and menu shown, back hidden, help icon), resets ApiRequestTracker
     * and clears the local and AppUtils enabled flags plus the not-eligible state of
     * CardProductManager.
     */
    @Override
    public void onRegisterListeners() {
        findViewById(R.id.ic_logo).setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(com.bridenix.R.drawable.ic_chat_help);
        languageButton.setVisibility(View.VISIBLE);

        ApiRequestTracker.reset();
        ApiRequestTracker.reset();
        enabled = false;
        AppUtils.enabled = false;
        CardProductManager.getInstance(this).setNotEligible(false);
    }

    @Override
    public void onMenuAction() {
        biometricHandler = new HelpOptionsDialog();
        biometricHandler.show(getSupportFragmentManager(), biometricHandler.getTag());
    }

    @Override
    public ActionableTextInputLayout createUsernameInput() {
        emailInput = findViewById(R.id.ti_email);
        return emailInput;
    }

    /**
     * Rearranges the form for the keyboard state kept in keyboardVisible; the layout-param change
     * only takes effect through the setLayoutParams call at the end.
     */
    @Override
    public void adjustFormHeight() {
        ConstraintLayout.LayoutParams footerLayoutParams = (ConstraintLayout.LayoutParams) passwordSection.getLayoutParams();
        if (keyboardVisible) {
            // The cast requires rootView to be a ScrollView; any other root type throws
            // ClassCastException here.
            ScrollView mainScrollView = ((ScrollView) rootView);
            View bottomInnerView = mainScrollView.getChildAt(mainScrollView.getChildCount() - 1);
            int bottomInnerViewY = bottomInnerView.getBottom();
            int scrollBottomMargin = bottomInnerViewY + mainScrollView.getPaddingBottom();
            int currentScrollY = mainScrollView.getScrollY();
            int scrollScreenBottomY = mainScrollView.getHeight() + currentScrollY;
            // Scrolls so the last child's bottom plus the bottom padding lines up with the visible
            // bottom: child bottom 1800 and padding 40 give 1840, height 1200 at scrollY 300 gives
            // 1500, so the view scrolls by 340; a negative result scrolls up.
            int scrollAmount = scrollBottomMargin - scrollScreenBottomY;
            mainScrollView.smoothScrollBy(0, scrollAmount);
            secondaryActions.setVisibility(View.GONE);
            // With the keyboard up, the password section's bottom margin is the actions
            // container's measured height plus the offset dimension, which keeps it above the
            // actions.
            footerLayoutParams.bottomMargin = actionsContainer.getMeasuredHeight() + (int) getResources().getDimension(R.dimen.login_form_offset_bottom);
        } else {
            secondaryActions.setVisibility(View.VISIBLE);
            // With the keyboard down, secondary actions return and the margin goes back to the
            // fixed dimension.
            footerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.login_form_margin_bottom);
        }
        passwordSection.setLayoutParams(footerLayoutParams);
    }

    @Override
    public void showBottomSheet(int iconRes, String title, String description, String buttonText, boolean draggable, boolean cancelable, DialogActionCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setOnCancelListener(this::onBottomSheetCancelled);
        dialog.setContentView(R.layout.bottom_sheet_dialog);
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView headerText = dialog.findViewById(R.id.tv_header);
        headerText.setTypeface(Typeface.DEFAULT_BOLD);
        headerText.setText(title);
        // Only this lookup is checked: a layout without tv_description throws here, while the
        // other missing views would fail later when used.
        TextView descriptionText = Objects.requireNonNull(dialog.findViewById(R.id.tv_description));
        // The description is parsed as HTML and LinkMovementMethod makes its links tappable; an
        // empty string gives empty text.
        descriptionText.setText(HtmlCompat.fromHtml(description, 0));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        ((ImageView) dialog.findViewById(R.id.header_icon)).setImageResource(iconRes);
        Button actionButton = dialog.findViewById(R.id.btn_dialog);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(buttonText);
        ViewUtils.bind(actionButton, view -> onBottomSheetButtonClicked(callback, dialog, view));
        // Non-draggable sheets need the framework's design_bottom_sheet container; if it is not
        // found, the sheet stays draggable.
        if (!draggable) {
            FrameLayout bottomSheet = dialog.findViewById(com.cyrizo.fab.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // Dragging snaps the sheet back to the expanded state
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View view, int newState) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View view, float slideOffset) {
                    }
                });
            }
        }
        dialog.show();
    }

    @Override
    public LoginViewModel createViewModel() {
        // The provider is scoped to this activity, so the same LoginViewModel comes back until the
        // activity is finally destroyed.
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public BaseActivity.TRANSITION getOpenTransition() {
        return TRANSITION.END;
    }

    @Override
    public BaseActivity.TRANSITION getCloseTransition() {
        return TRANSITION.START;
    }

    @Override
    public String getScreenName() {
        return "login";
    }

    @Override
    public int getVideoRes() {
        return 0;
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so nearby views do not shift when it
     * hides.
     */
    private void setLanguageButtonVisible(Boolean visible) {
        languageButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setLanguageProgressVisible(Boolean visible) {
        languageProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setEmailInputVisible(Boolean visible) {
        usernameInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The username field is marked for every emitted value. The shared error dialog is touched
     * only when StringUtils.isNotEmpty accepts the message.
     */
    private void showErrorDialog3(String errorMessage) {
        usernameInput.showError();
        // isNotEmpty is false for null and for "", so neither opens or changes the dialog.
        if (!org.apache.commons.lang3.StringUtils.isNotEmpty(errorMessage)) {
            return;
        }
        // While the dialog is open, messages stack line by line: "A" and then "B" show as "A\nB";
        // otherwise the text is replaced and the dialog shown.
        if (errorDialog.isShowing()) {
            String newText = errorText.getText().toString() + "\n" + errorMessage;
            errorText.setText(newText);
        } else {
            errorText.setText(errorMessage);
            errorDialog.show();
        }
    }

    private void setEmailInputEnabled(Boolean enabled) {
        usernameInput.updateActionButton(enabled);
    }

    private void setEmailInputText(String emailInputText) {
        usernameInput.getEditText().setText(emailInputText);
    }

    private void setPasswordError(String text) {
        emailInput.setText(text);
    }

    /**
     * Marks the password field, then sets the toggle value to the opposite of isErrorShown; that
     * value's observer is setPasswordToggleEnabled, so the toggle is off while an error shows.
     */
    private void showPasswordError(String error) {
        passwordInput.showError();
        viewModel.getPasswordToggleEnabled().setValue(!passwordInput.isErrorShown());
        if (!org.apache.commons.lang3.StringUtils.isNotEmpty(error)) {
            return;
        }
        if (errorDialog.isShowing()) {
            // While the dialog is already open, a password error is appended only if the password
            // field is empty; otherwise it is dropped.
            if (passwordInput.getText().isEmpty()) {
                String newText = errorText.getText().toString() + "\n" + error;
                errorText.setText(newText);
            }
        } else {
            errorText.setText(error);
            errorDialog.show();
        }
    }

    /**
     * The visibility toggle and the action button are opposite: true turns the toggle on and the
     * action button off, and false does the reverse.
     */
    private void setPasswordToggleEnabled(Boolean enabled) {
        passwordInput.setPasswordVisibilityToggleEnabled(enabled);
        passwordInput.updateActionButton(!enabled);
    }

    private void setActionsVisible(Boolean visible) {
        actionsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setUserNameSectionVisible(Boolean visible) {
        biometricContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setUsernameVisible(Boolean visible) {
        profileView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPasswordSectionVisible(Boolean visible) {
        passwordSection.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setFingerprintSectionVisible(Boolean visible) {
        biometricSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoginWithFingerprintVisible(Boolean visible) {
        loginWithFingerprintButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoginWithPasswordVisible(Boolean visible) {
        loginWithPasswordButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setRegisterVisible(Boolean visible) {
        helpButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setInitialsVisible(Boolean visible) {
        initialsText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBiometricVisible(Boolean enable) {
        welcomeLabel.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void loadProfilePicture(String profilePictureUrl) {
        // NO_CACHE skips the memory cache lookup, so each emitted URL is loaded again instead of
        // being served from memory.
        Picasso.get().load(profilePictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(profilePicture);
    }

    private void setUserNameText(String userName) {
        titleText.setText(userName);
    }

    private void setUsernameText(String username) {
        initialsText.setText(username);
    }

    //region showPasswordExpiredDialog
    private void onPasswordExpiredAcknowledged() {
        viewModel.onFingerprintSetup();
    }

    /**
     * The flag is unboxed, so it must not be null; false emissions show nothing.
     */
    private void showPasswordExpiredDialog(Boolean show) {
        if (!show) {
            return;
        }
        String title = getString(R.string.sorry);
        String description = getString(R.string.password_policy_password_expired);
        String buttonText = getString(R.string.continue_txt);

        // Not draggable and not closed by outside touch; Continue calls onFingerprintSetup on the
        // view model and then dismisses.
        showBottomSheet(R.drawable.ic_lock_password_warning, title, description, buttonText, false, false, this::onPasswordExpiredAcknowledged);
    }
    //endregion

    //region showNewDeviceError
    private void onNewDeviceContinue() {
        viewModel.setAutoLogin(true);
    }

    /**
     * This handler does not test its flag, so any emission, false included, shows the sheet; the
     * description is empty, Continue sets auto-login to true and a cancel sets it to false.
     */
    private void showNewDeviceError(Boolean showError) {
        showBottomSheet(R.drawable.ic_lock_password_warning, getString(R.string.new_device_login_error), "", getString(R.string.continue_txt), false, true, this::onNewDeviceContinue);
    }

    /**
     * Gives the password text watcher access to viewModel; it returns the same field as
     * getViewModelOf.
     */
    public static BaseViewModel getViewModelFrom(DfLoginActivity context) {
        return context.viewModel;
    }

    /**
     * Gives the username text watcher access to viewModel.
     */
    public static BaseViewModel getViewModelOf(DfLoginActivity context) {
        return context.viewModel;
    }

    /**
     * The callback runs before the dismiss, so if the callback throws, the sheet stays open.
     */
    public static void onBottomSheetButtonClicked(DialogActionCallback callback, BottomSheetDialog dialog, View view) {
        callback.run();
        dialog.dismiss();
    }

    /**
     * Shared by every sheet from showBottomSheet, so any cancelled sheet turns auto-login off.
     */
    private void onBottomSheetCancelled(DialogInterface dialog) {
        viewModel.setAutoLogin(false);
    }
    //endregion

    //region showChecksumError
    private void showChecksumError(Boolean showError) {
        if (!showError) {
            return;
        }
        showAlertDialog2(getString(R.string.checksum_error), getString(R.string.ok));
    }
    //endregion

    //region AlertDialog
    public final void animateAndDismissDialog(Dialog dialog, View container, View animatingContainer) {
        Animation fadeOutAnimation = FadeAnimationUtils.createFadeAnimation(animatingContainer, 0.8f, 0.0f);
        fadeOutAnimation.setDuration(mediumAnimTime);
        // fillAfter keeps the faded end state on screen until the dismiss, which stops the dim
        // layer from flashing back.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                container.findViewById(R.id.v_dialog).setAlpha(0);
                dialog.dismiss();
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Animation pushDownAnimation = AnimationUtils.loadAnimation(DfLoginActivity.this, R.anim.slide_out_bottom);
                container.findViewById(R.id.v_dialog).startAnimation(pushDownAnimation);
            }
        });
        animatingContainer.startAnimation(fadeOutAnimation);
    }

    /**
     * Fades dimView from 0 to 0.8 and slides mainView in; mainView stays at 0.6 alpha during the
     * slide and becomes 1 when it ends.
     */
    private void animateAlertDialogShow(View dimView, View mainView, DialogInterface dialog) {
        Animation opacityAnimation = new AlphaAnimation(0, 0.8f);
        opacityAnimation.setDuration(mediumAnimTime);
        opacityAnimation.setFillAfter(true);
        dimView.startAnimation(opacityAnimation);
        Animation pushUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        pushUpAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mainView.setAlpha(1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                mainView.setAlpha(0.6f);
            }
        });
        mainView.startAnimation(pushUpAnimation);
    }

    private void dismissAlertDialog(Dialog dialog, View container, View animatingContainer) {
        animateAndDismissDialog(dialog, container, animatingContainer);
    }

    /**
     * On the main thread runOnUiThread runs the action at once; from any other thread it posts it;
     * the view argument is ignored.
     */
    private void runDismissAlertDialog(Dialog dialog, View container, View animatingContainer, View view) {
        runOnUiThread(() -> animateAndDismissDialog(dialog, container, animatingContainer));
    }

    /**
     * One-button alert with a blue info icon; cnt_main is the dim layer and the view returned by
     * setContentWithAlpha is the sliding panel.
     */
    public final void showAlertDialog2(String message, String closeText) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen decor, so the dim
        // layer can cover the full screen.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View viewRoot = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View mainView = viewRoot.findViewById(R.id.cnt_main);
        View innerView = DialogUtils.setContentWithAlpha(dialog, viewRoot, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(dialogInterface -> animateAlertDialogShow(mainView, innerView, dialogInterface));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(R.drawable.ic_info_blue);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button closeButton = dialog.findViewById(R.id.btn_confirm);
        closeButton.setText(closeText);
        ViewUtils.bind(closeButton, view -> runDismissAlertDialog(dialog, viewRoot, mainView, view));
        // The cancel button is hidden, so closing goes through the confirm button's dismiss
        // animation, or through back, which skips it.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.show();
    }
    //endregion

    //region InfoDialog
    private void animateInfoDialogShow(View dialog, View content, DialogInterface dialog1) {
        Animation animation1 = new AlphaAnimation(0, 0.8f);
        animation1.setDuration(mediumAnimTime);
        animation1.setFillAfter(true);
        dialog.startAnimation(animation1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animation2.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                content.setAlpha(1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                content.setAlpha(0.6f);
            }
        });
        content.startAnimation(animation2);
    }

    private void dismissInfoDialog(Dialog dialog, View container, View animatingContainer) {
        animateAndDismissDialog(dialog, container, animatingContainer);
    }

    private void runDismissInfoDialog(Dialog dialog, View container, View animatingContainer, View view) {
        runOnUiThread(() -> animateAndDismissDialog(dialog, container, animatingContainer));
    }

    /**
     * The contact sheet is shown right away and does not wait for the fade that dismisses the
     * dialog.
     */
    private void dismissAndShowBiometric(Dialog dialog, View container, View animatingContainer) {
        animateAndDismissDialog(dialog, container, animatingContainer);
        ContactUsBottomSheet contactUs = new ContactUsBottomSheet();
        contactUs.show(getSupportFragmentManager(), contactUs.getTag());
    }

    private void runDismissAndShowBiometric(Dialog dialog, View container, View animatingContainer, View view) {
        runOnUiThread(() -> dismissAndShowBiometric(dialog, container, animatingContainer));
    }

    /**
     * Same layout and animations as showAlertDialog2, with both buttons shown: Call us closes the
     * dialog and opens ContactUsBottomSheet, and the other button only closes.
     */
    public final void showCallUsDialog(String message) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View viewRoot = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View mainView = viewRoot.findViewById(R.id.cnt_main);
        View innerView = DialogUtils.setContentWithAlpha(dialog, viewRoot, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(dialogInterface -> animateInfoDialogShow(mainView, innerView, dialogInterface));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(R.drawable.ic_info_blue);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button callUsButton = dialog.findViewById(R.id.btn_confirm);
        callUsButton.setText(getString(R.string.call_us));
        // Looks btn_confirm up again; it is the same view as callUsButton.
        ViewUtils.bind(dialog.findViewById(R.id.btn_confirm), view -> runDismissAndShowBiometric(dialog, viewRoot, mainView, view));
        ViewUtils.bind(dialog.findViewById(R.id.btn_cancel), view -> runDismissInfoDialog(dialog, viewRoot, mainView, view));
        dialog.show();
    }
    //endregion

    //region NoCardsError
    private void showNoCardsError(Boolean showError) {
        // Shows the call-us dialog with the no-cards message only for a true flag.
        if (showError)
            showCallUsDialog(getString(R.string.no_cards_associated_with_this_account));
    }
    //endregion

    //region OneAccountError
    private void showOkAlert(String message) {
        showAlertDialog2(message, getString(R.string.ok));
    }
    //endregion

    //region ServiceUnavailable
    private void showServiceUnavailable(Boolean error) {
        // The service-unavailable text is formatted with the string whose id CardProductManager
        // gives as its not-eligible message.
        if (error)
            showAlertDialog2(getString(R.string.service_unavailable, getString(CardProductManager.getInstance(this).getNotEligibleMessageId())), getString(R.string.service_unavailable_close));
    }
    //endregion

    //region Fingerprint
    private void clearPasswordFocus(View view) {
        passwordInput.getEditText().clearFocus();
    }

    /**
     * Logs the tap, then needs a FingerprintManager with hardware, the USE_FINGERPRINT permission
     * and at least one enrolled fingerprint; any failed check shows the same message and returns
     * before onHelpRequested is reached.
     */
    private void onFingerprintClicked(View view) {
        logEvent2("user_login_fingerprint", "flow_login");
        FingerprintManager fingerPrintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        // getSystemService returns null on devices without the fingerprint feature, so the null
        // test must come first.
        if (fingerPrintManager == null || !fingerPrintManager.isHardwareDetected()) {
            showMessageOnUi("", getString(R.string.use_fingerprint_to_login));
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            showMessageOnUi("", getString(R.string.use_fingerprint_to_login));
            return;
        }
        // hasEnrolledFingerprints needs the USE_FINGERPRINT permission, so it runs only after the
        // permission check.
        if (!fingerPrintManager.hasEnrolledFingerprints()) {
            showMessageOnUi("", getString(R.string.use_fingerprint_to_login));
            return;
        }
        viewModel.onHelpRequested();
    }

    private void onLoginWithFingerprintClicked(View view) {
        viewModel.disableFingerprint();
    }

    private void onLoginWithPasswordClicked(View view) {
        viewModel.enableFingerprint();
    }

    /**
     * Each emission adds a new FingerprintFragment under the tag "biometric"; the Void value
     * carries no data.
     */
    private void showBiometricPrompt2(Void notUsed) {
        FingerprintFragment fingerprintFragment = new FingerprintFragment();
        fingerprintFragment.show(getSupportFragmentManager(), "biometric");
    }
    //endregion

    //region SanctionedCountry
    private void showSanctionedCountryDialog(Boolean error) {
        // The only bottom sheet here that can be dragged; outside touches do not close it, and OK
        // runs exitApp.
        if (!error) {
            return;
        }
        String title = getString(R.string.sanctioned_country_title);
        String description = getString(R.string.sanctioned_country_subtitle);
        String buttonText = getString(R.string.ok);

        showBottomSheet(R.drawable.ic_lock_password_warning, title, description, buttonText, true, false, this::exitApp);
    }

    /**
     * finishAffinity closes this activity and those below it with the same affinity; System.exit
     * then ends the whole process.
     */
    private void exitApp() {
        finishAffinity();
        System.exit(0);
    }
    //endregion

    private void onRegisterClicked(View view) {
        viewModel.requestHelp();
    }

    public static void onNoOpClick(View view) {
    }

    private void onPasswordLoginClicked(View view) {
        logEvent2("user_login_password", "flow_login");
        viewModel.submitLogin();
    }

    private void onForgotPasswordClicked(View view) {
        viewModel.requestAuthCode();
    }

    /**
     * Tells the view model that biometrics were cancelled, then calls the inherited
     * switchToBiometric.
     */
    private void onSwitchUserClicked(View view) {
        viewModel.onBiometricCancel();
        switchToBiometric();
    }

    private void onLanguageClicked(View view) {
        viewModel.openRecovery();
    }

    /**
     * Treats a height gap above 200 dp between the window root and rootView as an open keyboard:
     * at 2.75 px per dp the limit is 550 px, so a root of 2400 px over a view of 1500 px (gap 900)
     * counts as open.
     */
    private void onKeyboardVisibilityChanged() {
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        if (heightDiff > DisplayUtils.dpToPx(this, 200.0f)) {
            // While open, every layout pass calls adjustFormHeight again, but the closed branch
            // runs only on the change from open to closed.
            keyboardVisible = true;
            adjustFormHeight();
        } else {
            if (keyboardVisible) {
                keyboardVisible = false;
                adjustFormHeight();
            }
        }
    }

    /**
     * Toggled by the language-prompt observers, which use INVISIBLE so the header layout keeps its
     * space.
     */
    public TextView languageButton;
    public ProgressBar languageProgress;

    public View profileView;
    public ImageView profilePicture;
    public View passwordSection;
    public View biometricSection;
    /**
     * Same object as usernameInput once setupViews has run; setPasswordError writes into it.
     */
    public ActionableTextInputLayout emailInput;

    public TextView welcomeLabel;
    public TextView initialsText;
    public Button switchUserButton;

    public View actionsContainer;
    public View secondaryActions;
    /**
     * Text view inside errorDialog; it holds the stacked messages while the dialog is open.
     */
    public TextView errorText;
    public Dialog errorDialog;

    public ImageButton fingerprintButton;
    public Button loginWithFingerprintButton;
    public Button loginWithPasswordButton;

    /**
     * Cleared in onRegisterListeners together with AppUtils.enabled.
     */
    public boolean enabled;
}
