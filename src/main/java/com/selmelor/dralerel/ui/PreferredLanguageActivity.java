/*
 * Shows a bottom-sheet screen for choosing between English and Arabic, and sends a change through
 * a confirmation dialog to the view model. Setup runs through the base-class hooks in this order
 * of concern: setupViews looks up the views, onInitObservers wires the click, touch and
 * sheet-state handlers, onRegisterListeners starts the entry animations, and onInitData observes
 * the view-model streams. The saved language code ticks one of two CheckedTextViews, and tapping
 * the other option opens a dialog. Confirming in that dialog calls onContinue, and cancelling
 * closes the whole screen. Back, a backdrop tap and a sheet swiped out of view all close the
 * screen through animateOutAndClose.
 */
package com.selmelor.dralerel.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.NoTransitionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import javax.inject.Inject;

import app.di3.AppStores;
import lib.ibm.model.Applicant;
import app.constants.ViewUtils;

public class PreferredLanguageActivity extends NoTransitionActivity<PreferredLanguageViewModel> {
    @Inject public Applicant settingsStore;
    /**
     * Sheet container. The nested sheet callback and the close animation also read it through
     * getBottomSheet.
     */
    public ConstraintLayout bottomSheet;
    /**
     * Dimmed backdrop behind the sheet. A tap on it closes the screen. Its alpha is animated up to
     * 0.8 on open and back down to 0.0 on close.
     */
    public View contentView;
    public View englishOption;
    public View arabicOption;
    public CheckedTextView englishCheck;
    public CheckedTextView arabicCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preferred_language;
    }

    @Override
    public void onInitViews() {
        // Injection runs before the view model's own inject call and before any injected field is
        // read.
        AppStores.appComponent.injectPreferredLanguageActivity(this);
        viewModel.inject();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.preferred_language);
    }

    @Override
    public void setupViews() {
        contentView = findViewById(R.id.cnt_main);
        bottomSheet = findViewById(R.id.v_dialog);
        englishOption = findViewById(R.id.v_english);
        arabicOption = findViewById(R.id.v_arabic_language);
        englishCheck = findViewById(R.id.ch_english_lang);
        arabicCheck = findViewById(R.id.ch_arabic_lang);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitObservers() {
        // A backdrop tap is handled the same as Back, so it runs the animated close instead of
        // finishing at once.
        ViewUtils.setOnClickListener(contentView, v -> onBackPressed());
        // Each option opens the confirmation dialog only when it is not already the ticked one.
        ViewUtils.setOnClickListener(englishOption, this::onEnglishClicked);
        ViewUtils.setOnClickListener(arabicOption, this::onArabicClicked);

        // Consuming every touch on the sheet keeps taps inside it from reaching contentView, whose
        // click closes the screen.
        bottomSheet.setOnTouchListener((view, motionEvent) -> true);
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                Rect outRect = new Rect();
                // getLocalVisibleRect below overwrites outRect with the sheet's visible part. It
                // returns false when no part of the sheet is on screen, for example after the
                // sheet is dragged fully down.
                findViewById(R.id.main).getHitRect(outRect);

                // Close the screen once the sheet is no longer visible.
                if (!getBottomSheet(PreferredLanguageActivity.this).getLocalVisibleRect(outRect)) {
                    onBackPressed();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        // The sheet starts fully open. Its peek height is then set to its height at this call, so
        // a collapsed sheet keeps that whole height showing.
        bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetBehaviour.setPeekHeight(bottomSheet.getHeight());
    }

    @Override
    public void onRegisterListeners() {
        // The backdrop fades in from 0.0 to 0.8. Fill-after holds it at 0.8 once the animation
        // ends, which is the value the close fade starts from.
        Animation anim = new AlphaAnimation(0.0f, 0.8f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        contentView.startAnimation(anim);
        Animation slideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        bottomSheet.startAnimation(slideInBottom);

        // A translucent status bar lets the dimmed screen extend under it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onInitData() {
        // The message stream carries the saved language code. Any emission on the loading stream
        // reloads the screen, and error emissions go to onSaveFailed.
        viewModel.getMessage().observe(this, this::applyLanguageSelection);
        viewModel.getLoading().observe(this, this::onSaveSucceeded);
        viewModel.getError().observe(this, this::onSaveFailed);
    }

    @Override
    public PreferredLanguageViewModel createViewModel() {
        return new ViewModelProvider(this).get(PreferredLanguageViewModel.class);
    }


    /**
     * Any code other than "en", including null, ticks Arabic. For example, "ar" gives isEnglish
     * false and "en" gives true.
     */
    private void applyLanguageSelection(String language) {
        boolean isEnglish = "en".equals(language);
        updateLanguageChecks(isEnglish);
    }

    /**
     * Keeps exactly one option checked. The check-mark drawable is shown only on the checked
     * option and cleared on the other.
     */
    public final void updateLanguageChecks(boolean isEnglish) {
        englishCheck.setChecked(isEnglish);
        arabicCheck.setChecked(!isEnglish);

        // The branch reads the state set just above, so arabicCheck.isChecked() equals !isEnglish
        // here.
        if (arabicCheck.isChecked()) {
            arabicCheck.setCheckMarkDrawable(2131231027);
            englishCheck.setCheckMarkDrawable(null);
        } else {
            arabicCheck.setCheckMarkDrawable(null);
            englishCheck.setCheckMarkDrawable(2131231027);
        }
    }

    private void onEnglishClicked(View v) {
        if (!englishCheck.isChecked()) {
            showConfirmDialog(getString(R.string.change_language_to_english));
        }
    }

    private void onArabicClicked(View v) {
        if (!arabicCheck.isChecked()) {
            showConfirmDialog(getString(R.string.change_language_to_arabic));
        }
    }


    /**
     * Close path for Back, a backdrop tap and a sheet swiped out of view. The fade on contentView
     * goes from 0.8, where the entry fade stopped, to 0.0. The sheet's slide-out starts from the
     * fade's onAnimationStart, so both run together. finish() waits for the fade's end.
     */
    public final void animateOutAndClose() {
        Animation closeAlphaAnimation = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0.0f);
        closeAlphaAnimation.setDuration(mediumAnimTime);
        closeAlphaAnimation.setFillAfter(true);
        closeAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideInBottom = AnimationUtils.loadAnimation(PreferredLanguageActivity.this, R.anim.slide_out_bottom);
                getBottomSheet(PreferredLanguageActivity.this).startAnimation(slideInBottom);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getBottomSheet(PreferredLanguageActivity.this).setAlpha(0.0f);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentView.startAnimation(closeAlphaAnimation);
    }

    @Override
    public void onBackPressed() {
        // Starts the close animation, which calls finish() when it ends.
        animateOutAndClose();
    }

    // Touch handler that consumes every event.
    public static boolean consumeTouch(View v, MotionEvent e) {
        return true;
    }


    /**
     * Builds the confirmation dialog for a language change. The window may extend past screen
     * limits, the layout's cnt_main view is the dim layer, and the view returned by
     * DialogUtils.setContentWithAlpha is the one slid in on show. Confirm and cancel both animate
     * the dialog out and differ only in what follows: a save request or closing the whole screen.
     */
    public final void showConfirmDialog(String message) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_confirm_dialog, null);
        View dialogContent = dialogLayout.findViewById(R.id.cnt_main);
        View view = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(di -> showDialogEntryAnimation(dialogContent, view, di));

        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        Button btnConfirm = dialog.findViewById(R.id.btn_confirm);

        btnConfirm.setText(getString(R.string.proceed));

        // The lambdas capture this dialog and its views, so each dialog instance animates and
        // dismisses only itself.
        ViewUtils.setOnClickListener(btnConfirm, v -> confirmDialogAction(dialog, dialogLayout, dialogContent, v));

        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_cancel), v -> finishDialogAction(dialog, dialogLayout, dialogContent, v));

        dialog.show();
    }

    /**
     * Click listeners already run on the main thread, so runOnUiThread executes this action
     * immediately instead of queueing it.
     */
    private void finishDialogAction(Dialog dialog, View view, View dialogContent, View v) {
        runOnUiThread(() -> this.dismissDialogAndFinish(dialog, view, dialogContent));
    }

    /**
     * finish() is called once the dialog has been dismissed after its fade-out ends.
     */
    private void dismissDialogAndFinish(Dialog dialog, View view, View dialogContent) {
        // The listener is set before the exit animation, whose end dismisses the dialog. As a
        // result, cancelling the dialog also finishes the language screen.
        dialog.setOnDismissListener(d -> finish());
        animateDialogOut(dialog, view, dialogContent);
    }

    private void confirmDialogAction(Dialog dialog, View view, View dialogContent, View v) {
        runOnUiThread(() -> dismissDialogAndConfirm(dialog, view, dialogContent));
    }

    /**
     * The save request starts together with the exit animation, not after it. The dialog is
     * dismissed without finishing the activity, and a later loading emission recreates the screen.
     */
    private void dismissDialogAndConfirm(Dialog dialog, View view, View dialogContent) {
        animateDialogOut(dialog, view, dialogContent);
        viewModel.onContinue();
    }

    /**
     * The dim layer fades from 0.8 to 0.0 while the sheet slides out. At the fade's end the sheet
     * is made transparent and the dialog dismissed, which fires any dismiss listener set earlier.
     */
    public final void animateDialogOut(Dialog dialog, View view, View dialogContent) {
        Animation anim = FadeAnimationUtils.createFadeAnimation(dialogContent, 0.8f, 0.0f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideInBottom = AnimationUtils.loadAnimation(PreferredLanguageActivity.this, R.anim.slide_out_bottom);
                view.findViewById(R.id.v_dialog).startAnimation(slideInBottom);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.findViewById(R.id.v_dialog).setAlpha(0.0f);
                dialog.dismiss();
            }
        });
        dialogContent.startAnimation(anim);
    }

    /**
     * view is the dim layer, faded to 0.8 and held there. view2 is the dialog sheet: it is drawn
     * at 0.6 alpha while it slides in and set fully opaque when the slide ends.
     */
    private void showDialogEntryAnimation(View view, View view2, DialogInterface dialogInterface) {
        Animation anim = new AlphaAnimation(0.0f, 0.8f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        view.startAnimation(anim);

        Animation slideInBottom = AnimationUtils.loadAnimation(PreferredLanguageActivity.this, R.anim.slide_in_bottom);
        slideInBottom.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view2.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view2.setAlpha(1.0f);
            }
        });
        view2.startAnimation(slideInBottom);
    }

    /**
     * The Boolean is not read. recreate() rebuilds the activity and runs every setup hook again,
     * including the entry animations.
     */
    private void onSaveSucceeded(Boolean isSuccess) {
        recreate();
    }

    /**
     * Errors go to the base class's onError2. The checks stay as they were, because only the
     * message stream changes them.
     */
    private void onSaveFailed(Exception error) {
        onError2(error);
    }

    /**
     * Static accessor the nested sheet callback and animation listener use to reach the sheet
     * field.
     */
    public static ConstraintLayout getBottomSheet(PreferredLanguageActivity activity) {
        return activity.bottomSheet;
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }
}
