/*
 * Screen where the user enters a four-character card PIN during registration and reacts to what a
 * shared CardRegistrationViewModel publishes. The text watcher and the keyboard Done action both
 * pass the input to the view model only once it is exactly four characters long. The set-PIN
 * button asks for a one-time code instead. onInitData turns view-model streams into side effects:
 * a masked card opens the SMS app, and three boolean flags raise error dialogs. Every dialog
 * reuses one confirm layout with the cancel button hidden and fades in when shown. Each dialog
 * leaves through dismissDialog, where the end of the fade-out is what actually dismisses it.
 */
package com.selmelor.dralerel.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.comp.OtpEditText;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.core.CardProductManager;
import app.core2.KeyboardUtils;
import app.constants.ViewUtils;

import java.util.Objects;

/**
 * Activity for verifying the card pin code.
 */
public class DfVerifyCardPinActivity extends BaseActivity<CardRegistrationViewModel> {

    public OtpEditText pinInput;
    public Button setPinButton;
    /**
     * Set after the first focus request in onResume, so later resumes do not pull focus back to
     * the PIN field.
     */
    public boolean pinFocused;
    /**
     * Its visibility is driven directly by the integer values of the view model's note-visibility
     * stream.
     */
    public TextView newPinNote;

    //region UI listeners

    private boolean onPinEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; any other action falls through to the false return.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            Editable text = v.getEditableText();
            // Shorter input is not submitted, but the keyboard below is hidden either way.
            if (text.length() == 4)
            {
                viewModel.onInputChanged(v.getEditableText());
            }
            KeyboardUtils.hideKeyboard(this);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void onDontKnowPinClicked(View view) {
        // Starts the one-time-code path in the view model and logs it as a registration-flow
        // event.
        viewModel.requestOtp();
        logEvent2("user_doesnt_know_pin", "flow_registration");
    }

    //endregion


    @Override
    public void showMessageOnUi(String title, String message) {
        // The title is not used; only the message reaches the dialog, and building it is posted to
        // the UI thread so callers may be on any thread.
        runOnUiThread(() -> showInfoDialog(message));
    }

    private void showInfoDialog(String message) {
        // Skips building a dialog when the activity is finishing, since its window is going away.
        if (isFinishing())
            return;

        Dialog dialog = new Dialog(DfVerifyCardPinActivity.this, R.style.DialogTheme);
        // Lets the dialog window extend past the screen decor, so its dimmed backdrop can cover
        // the whole screen.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View container = dialogView.findViewById(R.id.cnt_main);
        // The returned view is the panel that the enter animation slides in and whose alpha it
        // steps.
        View dialogLayout = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0);
        // The enter animation starts on show, once the dialog's views are attached.
        dialog.setOnShowListener(di -> showDialogEnterAnimation(container, dialogLayout, di));
        // Only this info dialog reports its dismissal to the view model; the error dialogs below
        // set no dismiss listener.
        dialog.setOnDismissListener(this::onInfoDialogDismissed);
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button button = dialog.findViewById(R.id.btn_confirm);
        button.setText(getString(R.string.ok));
        ViewUtils.setClickListener(button, v -> onAlertConfirmClicked(dialog, dialogView, container, v));
        // Hiding cancel leaves the confirm button as the only way out, besides whatever dismissal
        // the dialog theme allows.
        dialog.findViewById(R.id.btn_cancel).setVisibility(android.view.View.GONE);
        dialog.show();
    }

    /**
     * The backdrop fades from 0 to 0.8 opacity and stays there. At the same time, the panel slides
     * in from the bottom at 0.6 alpha and becomes fully opaque when the slide ends.
     */
    private void showDialogEnterAnimation(View container, View dialogLayout, DialogInterface di) {
        Animation fadeAnimation = new AlphaAnimation(0, 0.8f);
        fadeAnimation.setDuration(mediumAnimTime);
        // Without fill-after, the backdrop would jump back to its resting look when the fade
        // finishes.
        fadeAnimation.setFillAfter(true);
        container.startAnimation(fadeAnimation);

        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The panel starts partly see-through so the slide reads as a fade-in as well.
                dialogLayout.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogLayout.setAlpha(1.0f);
            }
        });

        dialogLayout.startAnimation(slideAnimation);
    }

    private void onInfoDialogDismissed(DialogInterface di) {
        // Tells the view model the message was seen, whichever way the dialog was closed.
        viewModel.onMessageDismissed();
    }

    private void dismissAlertDialog(Dialog dialog, View dialogView, View container)
    {
        dismissDialog(dialog, dialogView, container);
    }

    private void onAlertConfirmClicked(Dialog dialog, View dialogView, View container, View view) {
        // Dismissal is posted to the UI thread because dismissDialog starts view animations.
        runOnUiThread(() -> dismissAlertDialog(dialog, dialogView, container));
    }


    /**
     * Same enter sequence as showDialogEnterAnimation, used by the dialogs from showErrorDialog.
     */
    private void showDialogEnterAnimationAlt(View container, View dialogLayout, DialogInterface di) {
        Animation fadeAnimation = new AlphaAnimation(0, 0.8f);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        container.startAnimation(fadeAnimation);

        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                dialogLayout.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogLayout.setAlpha(1.0f);
            }
        });

        dialogLayout.startAnimation(slideAnimation);
    }

    private void dismissAlertDialogOnUi(Dialog dialog, View dialogView, View container)
    {
        dismissDialog(dialog, dialogView, container);
    }

    private void onAlertConfirmClickedAlt(Dialog dialog, View dialogView, View container, View view) {
        // Confirm handler for showErrorDialog dialogs: it only dismisses and does not notify the
        // view model.
        runOnUiThread(() -> dismissAlertDialogOnUi(dialog, dialogView, container));
    }


    /**
     * Same enter sequence again, used by dialogs from showAlertDialog3.
     */
    private void showDialogEnterAnimationThird(View container, View dialogLayout, DialogInterface di) {
        Animation fadeAnimation = new AlphaAnimation(0, 0.8f);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        container.startAnimation(fadeAnimation);

        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                dialogLayout.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogLayout.setAlpha(1.0f);
            }
        });

        dialogLayout.startAnimation(slideAnimation);
    }


    /**
     * onRetry runs right after the dismiss animation starts, so the view model is notified while
     * the dialog is still fading out.
     */
    private void dismissAndCloseFlow(Dialog dialog, View dialogView, View container)
    {
        dismissDialog(dialog, dialogView, container);
        viewModel.onRetry();
    }

    private void onConfirmDismissClicked(Dialog dialog, View dialogView, View container, View view) {
        runOnUiThread(() -> dismissAndCloseFlow(dialog, dialogView, container));
    }

    /**
     * Error dialog whose confirm button, unlike the others, also calls onRetry on the view model.
     * It sets no dismiss listener.
     */
    private void showAlertDialog3(String message, String buttonText) {
        if (isFinishing())
            return;

        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View container = dialogView.findViewById(R.id.cnt_main);
        View dialogLayout = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0);
        dialog.setOnShowListener(di -> showDialogEnterAnimationThird(container, dialogLayout, di));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button button = dialog.findViewById(R.id.btn_confirm);
        button.setText(buttonText);
        ViewUtils.setClickListener(button, v -> onConfirmDismissClicked(dialog, dialogView, container, v));
        dialog.findViewById(R.id.btn_cancel).setVisibility(android.view.View.GONE);
        dialog.show();
    }


    /**
     * Opens the SMS app with a fixed recipient and the masked card as the draft body.
     */
    private void openSms(String card) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:4743"));
        smsIntent.putExtra("sms_body", card);
        startActivity(smsIntent);
        // 0 is View.VISIBLE, so through the observer on newPinNote this shows the note once the
        // SMS screen has been launched.
        viewModel.getNoteVisibility().setValue(0);
    }

    private void showDeviceLimitError(Boolean show) {
        if (show)
            showErrorDialogOnUi(getString(R.string.there_are_already_two_devices, getString(CardProductManager.getInstance(this).getNotEligibleMessageId())), getString(R.string.close));
    }

    private void showAlreadyRegisteredError(Boolean show) {
        if (show)
            showErrorDialogOnUi(getString(R.string.already_registered_error), getString(R.string.close));
    }

    private void showChecksumError(Boolean show) {
        if (show)
            showErrorDialog(getString(R.string.checksum_error), getString(R.string.ok));
    }

    @Override
    public void onInitData() {

        // All observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.getMaskedCard().observe(this, this::openSms);
        viewModel.getNoteVisibility().observe(this, newPinNote::setVisibility);
        viewModel.getTwoDevicesLinked().observe(this, this::showDeviceLimitError);
        viewModel.getAlreadyRegistered().observe(this, this::showAlreadyRegisteredError);
        viewModel.getChecksumMismatch().observe(this, this::showChecksumError);
    }

    @Override
    public void onInitObservers() {
        pinInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit; it submits and hides the keyboard each time the length
                // becomes exactly four, for example after a delete and a retype.
                if (editable.length() == 4) {
                    viewModel.onInputChanged(editable);
                    KeyboardUtils.hideKeyboard(DfVerifyCardPinActivity.this);
                }
            }
        });

        // With the watcher above, a four-character PIN confirmed with Done is passed to the view
        // model a second time.
        pinInput.setOnEditorActionListener(this::onPinEditorAction);
        ViewUtils.setClickListener(setPinButton, this::onDontKnowPinClicked);
    }

    @Override
    public CardRegistrationViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return new ViewModelProvider(this).get(CardRegistrationViewModel.class);
    }

    @Override
    public String getScreenName() {
        return "registration_card_pin";
    }

    @Override
    public void setupViews() {
        pinInput = findViewById(R.id.ti_pin);
        setPinButton = findViewById(R.id.btn_set_pin);
        newPinNote = findViewById(R.id.lbl_new_pin_note);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_card_pin;
    }

    public final void showErrorDialog(String message, String buttonText) {

        // Built like showInfoDialog, but it skips the isFinishing check and uses the caller's
        // button text.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View container = dialogView.findViewById(R.id.cnt_main);
        View dialogLayout = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0);
        dialog.setOnShowListener(di -> showDialogEnterAnimationAlt(container, dialogLayout, di));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button button = dialog.findViewById(R.id.btn_confirm);
        button.setText(buttonText);
        ViewUtils.setClickListener(button, v -> onAlertConfirmClickedAlt(dialog, dialogView, container, v));
        dialog.findViewById(R.id.btn_cancel).setVisibility(android.view.View.GONE);
        dialog.show();
    }

    public void showErrorDialogOnUi(String errorMessage, String buttonText) {
        // Posts to the UI thread so view-model callbacks from other threads can show the dialog.
        runOnUiThread(() -> showAlertDialog3(errorMessage, buttonText));
    }



    @Override
    public void onBackPressed() {
        // Back does not call super, so the screen stays open unless the view model's cancelPending
        // leads elsewhere.
        viewModel.cancelPending();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check covers a resume before setupViews has assigned the field. Focus is
        // requested once per activity instance.
        if (!pinFocused && pinInput != null) {
            pinInput.requestFocus();
            pinFocused = true;
        }
    }

    /**
     * Reverse of the enter animation: the backdrop fades from 0.8 to 0, and the panel slides out
     * as soon as the fade starts. The dialog is dismissed only when the fade ends.
     */
    public final void dismissDialog(Dialog dialog, View dialogView, View container)
    {
        Animation fadeAnimation = FadeAnimationUtils.createFadeAnimation(container, 0.8f, 0);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Animation animation2 = AnimationUtils.loadAnimation(DfVerifyCardPinActivity.this, R.anim.slide_out_bottom);
                dialogView.findViewById(R.id.v_dialog).startAnimation(animation2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the panel at the end so it stays invisible for the moment before the
                // dialog closes.
                dialogView.findViewById(R.id.v_dialog).setAlpha(0);
                dialog.dismiss();
            }
        });

        container.startAnimation(fadeAnimation);
    }

}
