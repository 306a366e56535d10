/*
 * Abstract login screen that ties a LoginViewModel to a username and password form, a biometric
 * area and a looping background video. setupViews finds the views, and the subclass supplies the
 * username field through createUsernameInput. onInitData then subscribes each view to a view-model
 * LiveData, and onInitObservers sends clicks, focus changes and password typing back to the view
 * model. A global layout listener tracks whether the soft keyboard is up and resizes the form.
 * Touch dispatch hides the keyboard when a press lands outside both fields, and the video restarts
 * 200 ms after each resume.
 */
package app.login.di;

import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.MessageFragment;
import com.bridenix.ui.MessageView;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.biometric.BiometricSheet;
import com.bridenix.ui.BottomSheetListener;
import app.constants.ViewUtils;
import app.context.TextValue;
import app.core2.DisplayUtils;
import app.core2.KeyboardUtils;
import app.emailupdate.InputFocusSyncer;

/**
 * Base class for login activities.
 *
 * @param <VM> Type of the view model.
 * @param <U> Type of the text value.
 */
public abstract class LoginActivity<VM extends LoginViewModel<U>, U extends TextValue> extends BaseActivity<VM> implements BottomSheetListener, MessageView {

    /**
     * Fragment tag that showBiometricPrompt uses when it shows the MessageFragment.
     */
    public static final String BIOMETRIC = "biometric";
    public static final String BIOMETRIC_SUCCESS = "biometric_success";
    public static final String INIT = "init";
    public static final String LOGIN = "login";

    // UI Components
    public VideoView backgroundVideo;
    /**
     * Root of the content; onLayoutChanged compares its height with the window root's height to
     * tell whether the keyboard is up.
     */
    public View rootView;
    /**
     * Form area resized by adjustFormHeight; its layout params must be
     * ConstraintLayout.LayoutParams or the cast there fails.
     */
    public ViewGroup formContainer;
    public ImageView logo;
    /**
     * Its top edge becomes the height of formContainer.
     */
    public View footer;
    public View biometricContainer;
    public TextView titleText4;
    public ImageButton biometricButton;
    public ActionableTextInputLayout usernameInput;
    public ActionableTextInputLayout passwordInput;
    public Button registerButton;
    public Button loginButton;
    public Button helpButton;
    public TextView versionText;
    
    // State
    public BiometricSheet biometricHandler;
    /**
     * Last keyboard state seen by onLayoutChanged, so the form is resized one more time when the
     * keyboard goes away.
     */
    public boolean keyboardVisible;

    /**
     * Used as the video's prepared listener: it silences the player and repeats the clip, so the
     * background plays without sound and without end.
     */
    public static void muteAndLoop(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0F, 0.0F);
        mediaPlayer.setLooping(true);
    }

    private void setTitle3(String title) {
        this.titleText4.setText(title);
    }

    /**
     * The Void value is ignored; each emission of the view model's prompt event shows a new
     * MessageFragment under the BIOMETRIC tag.
     */
    private void showBiometricPrompt(Void unused) {
        new MessageFragment<>().show(getSupportFragmentManager(), BIOMETRIC);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden area takes no space in the layout;
     * setUsernameVisible follows the same rule.
     */
    private void setBiometricVisible(Boolean visible) {
        biometricContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setUsernameVisible(Boolean visible) {
        usernameInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setUsernameError(String error) {
        this.usernameInput.setError(error);
    }

    private void setUsernameText(String text) {
        this.usernameInput.getEditText().setText(text);
    }

    private void setPasswordError(String error) {
        this.passwordInput.setError(error);
    }

    /**
     * Hands off to LoginViewModel.startPasswordLogin, which starts the login coordinator.
     */
    @Override
    public void onSetupExtra() {
        viewModel.startPasswordLogin();
    }

    @Override
    public void onInitData() {
        // Every observer is tied to this activity's lifecycle, so updates reach the views only
        // while it is started, and the observers are removed when it is destroyed.
        viewModel.getBiometricPrompt().observe(this, this::showBiometricPrompt);
        viewModel.getTitle().observe(this, this::setTitle3);
        viewModel.getBiometricVisible().observe(this, this::setBiometricVisible);
        viewModel.getUsernameVisible().observe(this, this::setUsernameVisible);
        viewModel.getUsernameError().observe(this, this::setUsernameError);
        viewModel.getUsernameText().observe(this, this::setUsernameText);
        viewModel.getPasswordError().observe(this, this::setPasswordError);
        // These method references bind passwordInput and versionText at this point, so setupViews
        // must have assigned them before this runs.
        viewModel.getPasswordToggleEnabled().observe(this, passwordInput::setPasswordVisibilityToggleEnabled);
        viewModel.getBiometricEnabled().observe(this, passwordInput::updateActionButton);
        viewModel.getVersionText().observe(this, versionText::setText);
    }

    @Override
    public void onInitObservers() {
        // Runs on every layout pass of the tree, including the passes caused by adjustFormHeight
        // itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);

        ViewUtils.setOnClick(loginButton, this::onLoginClick);
        ViewUtils.setOnClick(biometricButton, this::onBiometricClick);
        usernameInput.setEditTextOnFocusChangeListener(this::onUsernameFocusChanged);
        usernameInput.setOnActionClickListener(this::onUsernameAction);
        // The username field starts with its action button off; only the password field's button
        // follows the view model's biometric flag.
        usernameInput.updateActionButton(false);
        passwordInput.setEditTextOnFocusChangeListener(this::onPasswordFocusChanged);
        passwordInput.setOnActionClickListener(this::onPasswordAction);
        // Every edit copies the whole password text into the view model, and that also turns the
        // visibility toggle on.
        passwordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setPassword(editable.toString());
            }
        });
        ViewUtils.setOnClick(registerButton, this::onRegisterClick);
        ViewUtils.setOnClick(helpButton, this::onHelpClick);
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        InputFocusSyncer.syncFocus(usernameInput);
    }

    private void onUsernameAction(View view) {
        // The username action clears both the typed text and any error shown under the field.
        usernameInput.getEditText().setText("");
        usernameInput.setError(null);
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        viewModel.updateFieldsForFocus(hasFocus);
    }

    /**
     * Asks for a biometric login, then drops focus from the field; if the field had focus, this
     * fires onPasswordFocusChanged with false.
     */
    private void onPasswordAction(View view) {
        viewModel.requestBiometricLogin();
        passwordInput.getEditText().clearFocus();
    }

    /**
     * Both bottom buttons start view-model flows: register goes through requestHelp, and help goes
     * through the subclass's onHelpRequested.
     */
    private void onRegisterClick(View view) {
        viewModel.requestHelp();
    }

    private void onHelpClick(View view) {
        viewModel.onHelpRequested();
    }

    private void onLoginClick(View view) {
        viewModel.submitLogin();
    }

    /**
     * Turns biometric off on the device and in the coordinator, resets the form, then fades from
     * the biometric area to the username field.
     */
    private void onBiometricClick(View view) {
        viewModel.onBiometricCancel();
        switchToBiometric();
    }

    private void onLayoutChanged() {
        // A height difference above 200dp means the soft keyboard is shown.
        int diff = rootView.getRootView().getHeight() - rootView.getHeight();
        // Worked example: with a window root of 2340 px and content of 1400 px, the diff is 940
        // px; at density 3 the threshold is 600 px, so the keyboard counts as shown.
        if (diff > DisplayUtils.dpToPx(this, 200.0F)) {
            keyboardVisible = true;
            adjustFormHeight();
        } else if (keyboardVisible) {
            keyboardVisible = false;
            adjustFormHeight();
        }
    }

    @Override
    public TRANSITION getOpenTransition() {
        return TRANSITION.TOP;
    }

    @Override
    public String getLabel() {
        return getString(AppResources.StringRes.Zb);
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment fragment) {
        // The lock on this keeps this update from interleaving with onSheetDismissed.
        synchronized (this) {
            // Other sheets pass through without touching biometricHandler.
            if (fragment instanceof BiometricSheet) {
                biometricHandler = (BiometricSheet) fragment;
            }
        }
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment fragment) {
        synchronized (this) {
            if (fragment instanceof BiometricSheet) {
                biometricHandler = null;
            }
        }
    }

    public final void playVideo() {
        // Does nothing while backgroundVideo is null.
        if (backgroundVideo == null) {
            return;
        }

        // AUDIOFOCUS_NONE keeps the video from taking audio focus, so sound from other apps keeps
        // playing.
        backgroundVideo.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        // Builds an android.resource URI from the package name and the subclass's resource id.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + getVideoRes());
        backgroundVideo.setVideoURI(uri);
        backgroundVideo.start();

        backgroundVideo.setOnErrorListener(LoginActivity::onVideoError);
        backgroundVideo.setOnPreparedListener(LoginActivity::muteAndLoop);
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog and does not
     * call a completion listener.
     */
    public static boolean onVideoError(MediaPlayer what, int extra, int what2) {
        return true;
    }

    @Override
    public TRANSITION getCloseTransition() {
        return TRANSITION.TOP;
    }

    /**
     * Adjusts the form height based on keyboard visibility.
     */
    public void adjustFormHeight() {
        // Worked example: if footer.getTop() is 1500 px, the form becomes 1500 px tall and ends at
        // the footer's top edge when both share a parent.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) formContainer.getLayoutParams();
        layoutParams.height = footer.getTop();
        formContainer.setLayoutParams(layoutParams);
    }

    /**
     * Returns the username input layout.
     */
    public abstract ActionableTextInputLayout createUsernameInput();

    /**
     * Gets the video resource ID.
     */
    public abstract int getVideoRes();

    /**
     * Fades out the biometric container and fades in the username input.
     */
    public void switchToBiometric() {
        // Both views are made visible first so each can fade; the biometric container ends at
        // alpha 0 but stays VISIBLE.
        biometricContainer.setVisibility(View.VISIBLE);
        usernameInput.setVisibility(View.VISIBLE);
        biometricContainer.setAlpha(1.0F);
        usernameInput.setAlpha(0.0F);
        biometricContainer.animate().alpha(0.0F).start();
        usernameInput.animate().alpha(1.0F).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only the first press of a gesture is checked; every event, whatever happens here, still
        // goes through super.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Rect loginButtonRect = new Rect();
            // The rects are filled fresh for each press, so they follow any movement or resizing
            // of the views.
            loginButton.getGlobalVisibleRect(loginButtonRect);
            Rect passwordRect = new Rect();
            passwordInput.getGlobalVisibleRect(passwordRect);
            Rect usernameRect = new Rect();
            usernameInput.getGlobalVisibleRect(usernameRect);

            // A press on the login button goes to the button directly, before the normal dispatch
            // below.
            if (loginButtonRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                loginButton.dispatchTouchEvent(motionEvent);
            } else if (usernameInput.hasFocus()) {
                // Presses on either field keep the keyboard up, so moving from username to
                // password does not hide it.
                if (!passwordRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())
                        && !usernameRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    KeyboardUtils.hideKeyboard(this);
                    // Focus is cleared 200 ms after the hide request.
                    usernameInput.postDelayed(usernameInput::clearFocus, 200);
                }
            } else if (passwordInput.hasFocus()) {
                if (!passwordRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())
                        && !usernameRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    KeyboardUtils.hideKeyboard(this);
                    passwordInput.postDelayed(passwordInput::clearFocus, 200);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.D0;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; the view model only
        // detaches from the login coordinator.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        // Every field that onInitData and onInitObservers read is assigned here, so this must run
        // before them.
        rootView = this.findViewById(AppResources.Id.fk);
        formContainer = this.findViewById(AppResources.Id.z4);
        logo = this.findViewById(AppResources.Id.hd);
        footer = this.findViewById(AppResources.Id.u4);
        biometricContainer = this.findViewById(AppResources.Id.U4);
        titleText4 = this.findViewById(AppResources.Id.if__2);
        biometricButton = this.findViewById(AppResources.Id.M2);
        // The username field comes from the subclass instead of a lookup, so each subclass picks
        // its own input.
        usernameInput = createUsernameInput();
        passwordInput = this.findViewById(AppResources.Id.Mo);
        registerButton = this.findViewById(AppResources.Id.b2);
        loginButton = this.findViewById(AppResources.Id.L2);
        helpButton = this.findViewById(AppResources.Id.y2);
        versionText = this.findViewById(AppResources.Id.jf);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The Handler is created on the main thread in onResume, so playVideo runs there 200 ms
        // after every resume and loads the video from its URI again.
        new Handler().postDelayed(this::playVideo, 200);
    }
}
