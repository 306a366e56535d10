/*
 * Dialog-style screen for editing a comment. It is prefilled from the launching intent's comment
 * extra. Confirm returns the trimmed text with RESULT_OK, and cancel returns RESULT_CANCELED with
 * no extra. On start, a dim background fades in to 0.8 alpha while the dialog content plays an
 * enter animation. Both buttons leave through exitWithAnimation, which fades the background out,
 * plays the exit animation and finishes once the fade ends.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.bridenix.AppResources;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import org.apache.commons.lang3.StringUtils;

public class AddCommentActivity extends NoTransitionActivity {
    /**
     * One key for both the incoming comment and the returned one.
     */
    public static final String EXTRA_COMMENT = "tag.comment";

    public ActionableTextInputLayout commentInput;
    public Button cancelButton;
    public Button confirmButton;

    public View contentView;

    private void onCancelClicked(View view) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);

        exitWithAnimation();
    }

    private void onConfirmClicked(View view) {
        Intent intent = new Intent();
        // Trimming means "  hi  " comes back as "hi", and whitespace-only input is returned with
        // RESULT_OK as an empty string.
        String commentText = commentInput.getText().trim();
        intent.putExtra(EXTRA_COMMENT, commentText);
        // The result is set before the exit animation starts, so it is already in place when
        // finish runs at the end of the fade.
        setResult(Activity.RESULT_OK, intent);

        exitWithAnimation();
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_add_comment;
    }

    @Override
    public void onRegisterListeners() {
        // Fades the dim layer from transparent to 0.8 alpha; fill-after holds it at 0.8 instead of
        // snapping back when the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);

        // contentView is first assigned here, and exitWithAnimation animates it, so this method
        // must run before either button is used.
        contentView = findViewById(AppResources.Id.dim_background);
        contentView.startAnimation(alphaAnimation);

        Animation anim = AnimationUtils.loadAnimation(this, AppResources.AnimationIds.dialog_enter);
        findViewById(AppResources.Id.dialog_content).startAnimation(anim);
    }

    @Override
    public void onInitObservers() {
        Bundle extras = getIntent().getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry an extras bundle;
        // a missing or empty comment in it leaves the input blank.
        String comment = extras.getString(EXTRA_COMMENT);
        if (!StringUtils.isEmpty(comment)) {
            commentInput.setText(comment);
        }
        commentInput.requestFocus();

        ViewUtils.setClickListener(cancelButton, this::onCancelClicked);
        ViewUtils.setClickListener(confirmButton, this::onConfirmClicked);
    }

    @Override
    public void setupViews() {
        commentInput = (ActionableTextInputLayout) findViewById(AppResources.Id.comment_input);
        cancelButton = (Button) findViewById(AppResources.Id.cancel_button);
        confirmButton = (Button) findViewById(AppResources.Id.confirm_button);
    }

    public void exitWithAnimation() {
        // Mirrors the entry fade, from 0.8 back to 0.0 over the same duration.
        Animation alphaAnimation = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0.0f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);

        final View overlayView = findViewById(AppResources.Id.dialog_content);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The content's exit animation starts together with the background fade, so the
                // two play at the same time.
                Animation anim = AnimationUtils.loadAnimation(AddCommentActivity.this, AppResources.AnimationIds.dialog_exit);
                overlayView.startAnimation(anim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content is hidden before finish so it stays invisible after its exit
                // animation ends.
                overlayView.setAlpha(0);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        contentView.startAnimation(alphaAnimation);
    }
}
