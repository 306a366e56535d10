/*
 * Shows a bottom panel over a dimmed backdrop with an amount to redeem, and sends the user's
 * confirmation to the view model. On start, the backdrop fades up to 0.8 alpha while the panel
 * slides in. Pressing back, tapping the backdrop or dragging the sheet out of view reverses both
 * animations, finishes the activity and cancels pending view-model work. The view model also
 * publishes the amount, its currency text and a blocked flag. A true blocked flag opens a dialog
 * that uses the same fade-and-slide animations, and whose "call now" button hands off to
 * ContactUsBottomSheet. setupViews assigns the view fields that every other hook dereferences, so
 * it has to run before them.
 */
package com.selmelor.dralerel.ui.belrera;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.NoTransitionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import belrera.BelreRaViewModel;
import contactus.ContactUsBottomSheet;
import lib.ibm.utils.ui.AmountTextView;
import app.constants.ViewUtils;

/**
 * Activity to process cashback redeem
 */
public class BelreRaActivity extends NoTransitionActivity<BelreRaViewModel> {
    /**
     * These view fields are null until setupViews assigns them.
     */
    public AmountTextView amountView;
    public Button confirmButton;

    public ConstraintLayout bottomSheetView;

    public View contentRoot;

    @Override
    public void onRegisterListeners() {
        // setFillAfter keeps the backdrop at 0.8 after the fade ends instead of snapping back to
        // full opacity. The dismiss fades start from 0.8 so they continue from this level.
        Animation animation = new AlphaAnimation(0, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        contentRoot.startAnimation(animation);

        // This slide runs alongside the backdrop fade, not after it.
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        bottomSheetView.startAnimation(slideUp);

        Window window = getWindow();
        // A translucent status bar lets the window draw under it, so the backdrop can cover that
        // strip too.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onInitData() {
        // Amount and currency arrive on separate LiveData streams, and each emission updates the
        // same AmountTextView.
        viewModel.getAmount().observe(this, amountView::setAmount);
        viewModel.getAmountText().observe(this, amountView::setCurrency);
        // Each emission runs showBlockedCardDialog, so every true value builds and shows a new
        // dialog.
        viewModel.getRedeemBlocked().observe(this, this::showBlockedCardDialog);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitObservers() {
        // Tapping the dimmed area outside the panel behaves exactly like back.
        ViewUtils.bindClick(contentRoot, v -> onBackPressed());
        // Returning true consumes every touch on the panel, so taps inside it never reach the
        // backdrop's click handler beneath.
        bottomSheetView.setOnTouchListener((v, event) -> true);
        BottomSheetBehavior<ConstraintLayout> behavior = BottomSheetBehavior.from(bottomSheetView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int state) {
                // getLocalVisibleRect returns false once no part of the panel is on screen, for
                // example after the sheet is dragged down out of view. That case is handled like
                // back.
                Rect outRect = new Rect();
                findViewById(R.id.main).getHitRect(outRect);
                if (!bottomSheetView.getLocalVisibleRect(outRect)) {
                    onBackPressed();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        // The peek height is set to the panel's current height, so the collapsed state still shows
        // the whole panel. Before the first layout pass, getHeight returns 0.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(bottomSheetView.getHeight());
        ViewUtils.bindClick(confirmButton, this::onRedeemConfirmed);
    }

    /**
     * The backdrop fades from 0.8 to 0. Its start callback launches the panel's slide-out, so both
     * run together. finish() is deferred to the fade's end, so the activity stays visible until
     * the animation completes.
     */
    public final void dismissWithAnimation() {
        Animation animation2 = FadeAnimationUtils.createFadeAnimation(contentRoot, 0.8f, 0f);
        animation2.setDuration(mediumAnimTime);
        animation2.setFillAfter(true);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideOut = AnimationUtils.loadAnimation(BelreRaActivity.this, R.anim.slide_out_bottom);
                bottomSheetView.startAnimation(slideOut);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomSheetView.setAlpha(0);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentRoot.startAnimation(animation2);
    }

    /**
     * Mirrors dismissWithAnimation for the blocked-card dialog. root fades while the v_dialog view
     * inside contentView slides out, and the dialog is dismissed only after the fade ends.
     */
    public final void dismissDialog(Dialog dialog, View contentView, View root) {
        Animation animation2 = FadeAnimationUtils.createFadeAnimation(root, 0.8f, 0f);
        animation2.setDuration(mediumAnimTime);
        animation2.setFillAfter(true);
        animation2.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideOut = AnimationUtils.loadAnimation(BelreRaActivity.this, R.anim.slide_out_bottom);
                contentView.findViewById(R.id.v_dialog).startAnimation(slideOut);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.findViewById(R.id.v_dialog).setAlpha(0);
                dialog.dismiss();
            }
        });
        root.startAnimation(animation2);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing happens only when the fade's end callback
        // calls finish(). cancelPending runs at once, without waiting for that.
        dismissWithAnimation();
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        contentRoot = findViewById(R.id.cnt_main);
        bottomSheetView = findViewById(R.id.v_dialog);
        amountView = findViewById(R.id.lbl_redeem_amount);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    public BelreRaViewModel createViewModel() {
        // ViewModelProvider(this) scopes the view model to this activity, so the same instance
        // survives configuration changes.
        return new ViewModelProvider(this).get(BelreRaViewModel.class);
    }


    private void onRedeemConfirmed(View v) {
        // The redemption request is sent first, then the analytics event is logged with the
        // confirmation action and flow names.
        viewModel.redeem();
        logEvent2("user_confirms_redemption", "flow_cashback");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_cashback;
    }

    @Override
    public String getScreenName() {
        return "redeem_to_card_cashback";
    }

    /**
     * Expects a non-null value, because null would throw when unboxed. False does nothing.
     */
    private void showBlockedCardDialog(Boolean blocked) {
        if (blocked) {
            Dialog dialog = new Dialog(this, R.style.DialogTheme);
            Window window = dialog.getWindow();
            // Fails fast with a NullPointerException if the dialog has no window to configure.
            Objects.requireNonNull(window);
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen insets, so its
            // own backdrop can cover the whole display.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View contentView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
            View root = contentView.findViewById(R.id.cnt_main);
            // The view returned here is the panel that animateDialogShow slides in; root is the
            // backdrop it fades.
            View dialogView = DialogUtils.setContentWithAlpha(dialog, contentView, R.id.v_dialog, 0f);
            // The show animation is started from the show listener, after the dialog window is
            // attached, rather than before show().
            dialog.setOnShowListener(dialog1 -> animateDialogShow(root, dialogView, dialog1));
            ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.your_card_is_blocked_contact_us));
            ((Button) dialog.findViewById(R.id.btn_confirm)).setText(getString(R.string.call_now));
            // Both buttons capture the same dialog, contentView and root, so either one can
            // animate this dialog out.
            ViewUtils.bindClick(dialog.findViewById(R.id.btn_confirm), v -> onCallNowClicked(dialog, contentView, root, v));
            ((Button) dialog.findViewById(R.id.btn_cancel)).setText(getString(R.string.later));
            ViewUtils.bindClick(dialog.findViewById(R.id.btn_cancel), v -> onLaterClicked(dialog, contentView, root, v));
            dialog.show();
        }
    }

    private void onLaterClicked(Dialog dialog, View contentView, View root, View v) {
        // Clicks already arrive on the UI thread, where runOnUiThread runs the action immediately.
        runOnUiThread(() -> dismissDialog(dialog, contentView, root));
    }

    private void onCallNowClicked(Dialog dialog, View contentView, View root, View v) {
        runOnUiThread(() -> showCallFeedback(dialog, contentView, root));
    }

    private void showCallFeedback(Dialog dialog, View contentView, View root) {
        // The dialog's exit animation starts and the contact bottom sheet is shown straight away,
        // without waiting for the fade to end.
        dismissDialog(dialog, contentView, root);
        ContactUsBottomSheet bottomSheet = new ContactUsBottomSheet();
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    private void animateDialogShow(View root, View contentView, DialogInterface dialog) {
        // Same 0 to 0.8 backdrop fade as the activity's own entry.
        Animation animation = new AlphaAnimation(0f, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        root.startAnimation(animation);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel is drawn at 0.6 alpha while it slides and is raised to full opacity
                // when the slide ends.
                contentView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(1f);
            }
        });
        contentView.startAnimation(slideUp);
    }
}
