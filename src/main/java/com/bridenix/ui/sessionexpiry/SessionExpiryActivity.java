/*
 * Shows an overlay for an expired session. Setup clears the stored applicant and fades the content
 * view in to 0.8 alpha, and when the view model's expired event fires, a panel is revealed with a
 * slide-in animation. animateOut runs the reverse, fading the content back to 0 while sliding the
 * panel out, and finishes the activity when the fade ends. contentView is assigned in
 * onRegisterListeners and read by animateOut, so the exit animation needs that hook to have run
 * first.
 */
package com.bridenix.ui.sessionexpiry;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.bridenix.AppResources;
import com.bridenix.ui.NoTransitionActivity;

import app.constants.ViewUtils;
import app.di.AppRegistry;

import lib.ibm.model.Applicant;

import expiry.SessionExpiryViewModel;

public class SessionExpiryActivity extends NoTransitionActivity<SessionExpiryViewModel> {
    public Button okButton;
    public View contentView;

    /**
     * Initialized when the activity object is constructed, so the applicant is fetched from the
     * registry before any lifecycle hook runs.
     */
    public Applicant sessionStore = AppRegistry.getComponent().getUserManager().getApplicant();

    @Override
    public void onRegisterListeners() {
        sessionStore.clear();
        final Animation animation = new AlphaAnimation(0.0f, 0.8f);
        animation.setDuration(mediumAnimTime);
        // fillAfter keeps the content at 0.8 alpha once the animation ends, instead of snapping
        // back to its original alpha.
        animation.setFillAfter(true);
        contentView = findViewById(AppResources.Id.CONTENT_VIEW);
        contentView.startAnimation(animation);
    }

    @Override
    public void onInitData() {
        viewModel.getExpiredEvent().observe(this, this::showContent);
    }

    private void showContent(Void ignore) {
        final Animation anim = AnimationUtils.loadAnimation(this, AppResources.Anim.PANEL_SLIDE_IN);
        final View panel = findViewById(AppResources.Id.SESSION_EXPIRY_PANEL);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(anim);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(okButton, this::onOkClicked);
    }

    private void onOkClicked(View v) {
        viewModel.finishScreen();
    }

    public final void startExitAnimation() {
        // runOnUiThread runs animateOut at once when called on the main thread and posts it there
        // otherwise, so callers on any thread can start the exit.
        runOnUiThread(this::animateOut);
    }

    private void animateOut() {
        final Animation animation = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0.0f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel slide-out starts at the same moment the fade starts, so both play
                // together.
                final Animation panel = AnimationUtils.loadAnimation(SessionExpiryActivity.this, AppResources.Anim.PANEL_SLIDE_OUT);
                SessionExpiryActivity.this.findViewById(AppResources.Id.SESSION_EXPIRY_PANEL).startAnimation(panel);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }

    @Override
    public SessionExpiryViewModel createViewModel() {
        return new ViewModelProvider(this).get(SessionExpiryViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.LAYOUT_SESSION_EXPIRY;
    }

    @Override
    public void finishScreen() {
        finish();
        startExitAnimation();
    }

    @Override
    public void onBackPressed() {/* Do nothing */}

    @Override
    public void setupViews() {
        okButton = findViewById(AppResources.Id.OK_BUTTON);
    }
}
