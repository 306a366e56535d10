/*
 * Shows a modal message over a dimmed backdrop and waits for the user to confirm. The backdrop
 * fades in while the dialog slides up from the bottom, and the message is read as HTML from a
 * string resource. Confirming cancels the scan in the view model and sets pendingRefresh, which
 * the next onResume uses by calling cancelPending once. refresh plays the exit animation and
 * finishes the activity only when the backdrop fade ends. Back presses and taps on the backdrop do
 * nothing.
 */
package com.selmelor.dralerel.ui.gfriError;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.etb.scan.EtbScanViewModel;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.NoTransitionActivity;

import androidx.core.text.HtmlCompat;

public class GfriErrorActivity extends NoTransitionActivity<EtbScanViewModel> {

    public Button confirmButton;

    public View contentView;
    public View dialogView;

    /**
     * Set by a confirm tap and cleared by onResume, so cancelPending runs at most once per
     * confirm.
     */
    public boolean pendingRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gfri_error;
    }

    @Override
    public void setupViews() {
        confirmButton = findViewById(R.id.btn_confirm);

    }

    @Override
    public void onInitData() {


    }

    @Override
    public void onRegisterListeners() {
        // Lets the window lay out past the screen's normal limits, so the backdrop can cover the
        // full display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Animation contentAnimation = new AlphaAnimation(0f, 0.8f);
        contentAnimation.setDuration(mediumAnimTime);
        // Fill-after keeps the backdrop at 0.8 once the fade ends, instead of letting it snap
        // back.
        contentAnimation.setFillAfter(true);
        contentView = findViewById(R.id.cnt_main);
        contentView.startAnimation(contentAnimation);
        // Backdrop taps go to onBackPressed, which is empty here, so tapping outside the dialog
        // does not close it.
        ViewUtils.setClickListener(contentView, v -> onBackClicked(v));
        dialogView = findViewById(R.id.v_dialog);
        // The dialog stays hidden until the slide-in starts, then shows at 0.6 and becomes fully
        // opaque at the end. This way it never flashes in its final place before sliding.
        dialogView.setAlpha(0.0f);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                dialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1f);
            }
        });
        dialogView.startAnimation(animation);

        ImageView infoIcon = findViewById(R.id.ic_info);
        infoIcon.setImageResource(2131231824);

        TextView message = findViewById(R.id.tv_dialog_message);

        // Renders the string's HTML markup as styled text.
        message.setText(HtmlCompat.fromHtml(getString(R.string.there_is_no_device_linked), 0));

    }

    @Override
    public void onInitObservers() {
        // Relies on confirmButton having been found in setupViews before this runs.
        ViewUtils.setClickListener(confirmButton, v -> onConfirmClicked(v));
    }

    private void onConfirmClicked(View v) {
        pendingRefresh = true;
        viewModel.cancelScan();
    }

    public final void dismissWithAnimation() {
        // Posted to the UI thread so callers on any thread can trigger it, since views may only be
        // animated there.
        runOnUiThread(() -> {
            animateOut();

        });
    }

    private void animateOut() {
        // Built with 0.8 and 0, the end and start values of the entry fade, so the exit mirrors
        // it.
        Animation contentAnimation = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0f);
        contentAnimation.setDuration(mediumAnimTime);
        contentAnimation.setFillAfter(true);
        contentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dialog starts sliding out as soon as the backdrop starts fading, so both run
                // together.
                Animation dialogAnimation = AnimationUtils.loadAnimation(GfriErrorActivity.this, R.anim.slide_out_bottom);
                findViewById(R.id.v_dialog).startAnimation(dialogAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // finish runs only after the fade, so the screen stays up until the animation
                // completes.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(contentAnimation);
    }

    @Override
    public EtbScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(EtbScanViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            viewModel.cancelPending();
            pendingRefresh = false;
        }
    }

    @Override
    public void refresh() {
        // Refreshing this screen means closing it with the exit animation.
        dismissWithAnimation();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
