/*
 * Shows a dimmed overlay menu of four icon-and-label pairs and a close button, animating them in
 * when listeners are registered and out again before the activity finishes. setupViews fills the
 * view fields that onRegisterListeners and onInitObservers then read. Three options forward to
 * ActionsViewModel actions and the fourth opens RequestMoneyActivity; every wired click ends in
 * closeMenu, which calls finish only from the overlay fade-out's end callback.
 */
package com.bridenix.ui.menu;

import app.actions.ActionsViewModel;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.NoTransitionActivity;
import com.bridenix.ui.requestmoney.RequestMoneyActivity;

import app.constants.ViewUtils;

public class MenuActivity extends NoTransitionActivity<ActionsViewModel> {

    public ImageButton option2Button;
    public ImageButton option3Button;
    public ImageButton option1Button;
    public ImageButton option4Button;

    public TextView option2Label;
    public TextView option3Label;
    public TextView option1Label;
    public TextView option4Label;

    public ImageButton closeButton;
    public View overlayView;

    /**
     * Runs the action first, then starts the closing animation; the activity only finishes once
     * the overlay fade-out ends.
     */
    private void onOption1Click(View v) {
        viewModel.performFirstAction();
        closeMenu();
    }

    private void onOption2Click(View v) {
        viewModel.performSecondAction();
        closeMenu();
    }

    private void onOption3Click(View v) {
        viewModel.performThirdAction();
        closeMenu();
    }

    /**
     * The new activity is started before the menu animates out, so the launch does not wait for
     * the closing animation.
     */
    private void onRequestMoneyClick(View v) {
        startActivity(new Intent(this, RequestMoneyActivity.class));
        closeMenu();
    }

    private void onOverlayClick(View v) {
        closeMenu();
    }



    @Override
    public void onRegisterListeners() {
        // Alpha goes from 0 to 0.8 over shortAnimTime; setFillAfter keeps the overlay at 0.8 after
        // the animation ends instead of reverting to the view's own alpha.
        AlphaAnimation fade = new AlphaAnimation(0, 0.8f);
        fade.setDuration(shortAnimTime);
        fade.setFillAfter(true);
        overlayView.startAnimation(fade);
        // Forcing alpha to 0 first makes the close button fade in from invisible while it rotates
        // to -90 degrees.
        closeButton.setAlpha(0f);
        closeButton.animate().rotation(-90f).alpha(1f).setDuration(shortAnimTime).start();

        // Offsets run 4, 3, 2, 1, so a larger multiplier starts farther down; since all share
        // shortAnimTime they arrive together. With a 20 px dimension, option4 starts 80 px below
        // and option1 20 px below.
        slideInViews(option4Button, option4Label, 4);
        slideInViews(option2Button, option2Label, 3);
        slideInViews(option3Button, option3Label, 2);
        slideInViews(option1Button, option1Label, 1);
    }

    @Override
    public void onInitObservers() {
        // Each option's button and label get the same listener, so tapping either the icon or the
        // text triggers one action.
        ViewUtils.setClickListener(closeButton,v -> closeMenu());
        View.OnClickListener onOption1 = this::onOption1Click;
        View.OnClickListener onOption2 = this::onOption2Click;
        View.OnClickListener onOption3 = this::onOption3Click;
        View.OnClickListener onRequest = this::onRequestMoneyClick;
        ViewUtils.setClickListener(option1Button, onOption1);
        ViewUtils.setClickListener(option1Label, onOption1);
        ViewUtils.setClickListener(option2Button, onOption2);
        ViewUtils.setClickListener(option2Label, onOption2);
        ViewUtils.setClickListener(option3Button, onOption3);
        ViewUtils.setClickListener(option3Label, onOption3);
        ViewUtils.setClickListener(option4Button, onRequest);
        ViewUtils.setClickListener(option4Label, onRequest);
    }
    /**
     * Places both views offset times menu_slide_in_offset pixels below their layout spot, then
     * animates them back to 0 with deceleration; ViewPropertyAnimator starts on its own, so no
     * start call is needed.
     */
    public final void slideInViews(View button, View label, int offset) {
        button.setTranslationY(getResources().getDimensionPixelSize(R.dimen.menu_slide_in_offset) * offset);
        button.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimTime)
                .translationY(0)
                .rotation(0);

        label.setTranslationY(getResources().getDimensionPixelSize(R.dimen.menu_slide_in_offset) * offset);
        label.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimTime)
                .translationY(0)
                .rotation(0);
    }

    /**
     * Mirror of slideInViews: resets both views to their layout position, then moves them offset
     * times menu_slide_out_offset pixels while fading them to alpha 0.
     */
    public final void slideOutViews(View button, View label, int offset) {
        button.setTranslationY(0);
        button.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimTime)
                .translationY(getResources().getDimensionPixelSize(R.dimen.menu_slide_out_offset) * offset)
                .alpha(0f)
                .rotation(0);

        label.setTranslationY(0);
        label.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimTime)
                .translationY(getResources().getDimensionPixelSize(R.dimen.menu_slide_out_offset) * offset)
                .alpha(0f)
                .rotation(0);
    }

    public final void closeMenu() {
        // Drops the fill-after fade-in that still holds the overlay at 0.8, so the fade-out below
        // starts from its own 0.8.
        overlayView.clearAnimation();
        // animate out
        closeButton.setAlpha(1f);
        closeButton.animate().alpha(0f).rotation(0f).setDuration(shortAnimTime).start();

        slideOutViews(option4Button, option4Label, 4);
        slideOutViews(option2Button, option2Label, 3);
        slideOutViews(option3Button, option3Label, 2);
        slideOutViews(option1Button, option1Label, 1);

        // Overlay fade out
        AlphaAnimation fadeOut = new AlphaAnimation(0.8f, 0f);
        fadeOut.setDuration(shortAnimTime);
        fadeOut.setFillAfter(true);

        // finish waits for this callback so the button, label and overlay animations, all lasting
        // shortAnimTime, can play before the activity goes away.
        fadeOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }
        });

        overlayView.startAnimation(fadeOut);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_overlay;
    }

    @Override
    public ActionsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ActionsViewModel.class);
    }

    @Override
    public void setupViews() {
        option1Button = findViewById(R.id.option1);
        option2Button = findViewById(R.id.option2);
        option3Button = findViewById(R.id.option3);
        option4Button = findViewById(R.id.option4);

        option1Label = findViewById(R.id.option1Label);
        option2Label = findViewById(R.id.option2Label);
        option3Label = findViewById(R.id.option3Label);
        option4Label = findViewById(R.id.request_money);

        closeButton = findViewById(R.id.closeBtn);
        overlayView = findViewById(R.id.overlayBackground);
    }

}
