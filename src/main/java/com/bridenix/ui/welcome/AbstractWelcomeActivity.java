/*
 * Runs a four-page welcome tutorial for subclasses that supply a WelcomeViewModel type. Swipes on
 * three views change currentPage within 0 to 3 and call animateTransition, which rotates and
 * slides the two images out. When the slide ends, updatePageContent writes the page's text, images
 * and index into the view model's LiveData, and the observers registered in onInitData apply them
 * to the views; animateIn then brings everything back. So the views change only through the view
 * model, and activeImage and currentPage are state shared between the swipe handlers, the
 * animators and updatePageContent.
 */
package com.bridenix.ui.welcome;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.constants.ViewUtils;
import app.flow2.LocaleUtils;
import app.view.LoginViews;
import app.view.WelcomeViews;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AnimatorEndListener;
import com.bridenix.ui.comp.PageIndicatorView;
import com.bridenix.ui.comp.SwipeGestureListener;

public abstract class AbstractWelcomeActivity<VM extends WelcomeViewModel> extends BaseActivity<VM> {

    /**
     * Duration in milliseconds for every rotation and slide animator, both out and in; the text
     * fades use mediumAnimTime and longAnimTime instead.
     */
    public static final int ANIMATION_DURATION = 700;
    public ImageView logoImage;
    public ViewGroup pagerContainer;
    /**
     * The image that the rotation animators turn. updatePageContent makes it secondImage on page 2
     * and firstImage on the other pages, and it resets the old one's rotation before switching.
     */
    public ImageView activeImage;
    public View welcomeActions;
    public View actionsGroup;
    public Button registerButton;
    public View tutorialContainer;
    public Button openAccountButton;
    public TextView titleText5;
    public TextView descriptionText;
    public PageIndicatorView dotsIndicator;
    public ImageView firstImage;
    public ImageView secondImage;
    public View welcomeLayout;

    /**
     * True exactly when LocaleUtils reports "en"; it decides which swipe direction advances the
     * page.
     */
    public boolean isRtl;
    /**
     * Display width in pixels, used as the slide distance for both images.
     */
    public int screenWidth;
    /**
     * Tutorial page index, kept within 0 to 3 by the swipe handlers; after each updatePageContent
     * it is mirrored into the view model's selectedPage.
     */
    public int currentPage = 0;

    public interface WelcomeFlow extends LoginViews.LoginPresenter, WelcomeViews.WelcomePresenter {
    }

    @Override
    public void onSetupExtra() {
        // Screen setup immediately asks the view model to continue the flow.
        viewModel.onContinue();
    }

    @Override
    public void onInitData() {
        // Each LiveData here drives exactly one view; updatePageContent writes to the same
        // instances, because the view model's getters create each one only once.
        viewModel.getStringEvent().observe(this, titleText5::setText);
        viewModel.getDescription().observe(this, descriptionText::setText);
        viewModel.getSelectedPage().observe(this, dotsIndicator::setSelectedIndex);

        viewModel.getFirstImageRes().observe(this, firstImage::setImageResource);
        viewModel.getSecondImageRes().observe(this, secondImage::setImageResource);

    }

    @Override
    public void onInitObservers() {
        // Starts with firstImage as the rotation target, which matches what updatePageContent
        // picks for page 0.
        activeImage = firstImage;

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Read once here, so the slide distance does not follow later changes to the display size.
        screenWidth = size.x;

        ViewUtils.setOnClick(registerButton, this::onRegisterClick);

        isRtl = "en".equals(LocaleUtils.getLanguage(this));

        // Both handlers act only while the tutorial container is visible, and they bound the page
        // to 0 to 3. A left swipe always passes direction 1 and a right swipe passes -1; isRtl
        // only decides whether that swipe moves the page up or down. For example, with isRtl false
        // on page 0, a right swipe moves to page 1 with direction -1, and a left swipe does
        // nothing because 0 - 1 < 0.
        SwipeGestureListener swipeListener = new SwipeGestureListener(this) {

            @Override
            public void onSwipeLeft() {
                if (tutorialContainer.getVisibility() == View.VISIBLE) {

                    if (isRtl) {

                        if (currentPage + 1 < 4) {
                            currentPage++;
                            animateTransition(1);
                        }

                    } else {
                        if (currentPage - 1 >= 0) {
                            currentPage--;
                            animateTransition(1);
                        }
                    }

                }

            }

            @Override
            public void onSwipeRight() {
                if (tutorialContainer.getVisibility() == View.VISIBLE) {

                    if (isRtl) {

                        if (currentPage - 1 >= 0) {
                            currentPage--;
                            animateTransition(-1);
                        }

                    } else {

                        if (currentPage + 1 < 4) {
                            currentPage++;
                            animateTransition(-1);
                        }
                    }
                }
            }
        };

        // The same listener goes on three views, so a swipe that starts on any of them turns the
        // page.
        welcomeActions.setOnTouchListener(swipeListener);
        tutorialContainer.setOnTouchListener(swipeListener);
        welcomeLayout.setOnTouchListener(swipeListener);

        ViewUtils.setOnClick(openAccountButton, this::onOpenAccountClick);

    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.activity_welcome;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen here; it goes to the view model, which calls
        // flow.onBack.
        viewModel.cancelPending();
    }

    @Override
    public TRANSITION getOpenTransition() {
        return TRANSITION.START;
    }

    @Override
    public TRANSITION getCloseTransition() {
        return TRANSITION.START;
    }


    /**
     * The active image rotates from direction * 45 degrees back to 0 with a strong overshoot
     * (tension 5), while both images slide from direction * screenWidth back to 0 with a milder
     * one. The title fades in over mediumAnimTime and the description over longAnimTime. For
     * example, with direction -1 and a width of 1080, the images start at -1080 px and the active
     * image at -45 degrees.
     */
    public final void animateIn(int direction) {

        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(direction * 45, 0);
        rotationAnimator.setInterpolator(new OvershootInterpolator(5f));
        rotationAnimator.setDuration(ANIMATION_DURATION);
        rotationAnimator.addUpdateListener(this::updateRotationIn);
        rotationAnimator.start();

        ValueAnimator translateAnimator = ValueAnimator.ofFloat(direction * screenWidth, 0f);
        translateAnimator.setInterpolator(new OvershootInterpolator(1f));
        translateAnimator.setDuration(ANIMATION_DURATION);
        translateAnimator.addUpdateListener(this::updateTranslationIn);
        translateAnimator.start();

        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(mediumAnimTime);
        fadeInAnimation.setFillAfter(true);
        titleText5.startAnimation(fadeInAnimation);

        Animation fadeInAnimation1 = new AlphaAnimation(0f, 1f);
        fadeInAnimation1.setDuration(longAnimTime);
        fadeInAnimation1.setFillAfter(true);
        descriptionText.startAnimation(fadeInAnimation1);

    }


    /**
     * currentPage has already been changed by the caller. The out phase runs for any negative
     * direction, or for a positive one when the new page is above 0. In that phase the images turn
     * to direction * -45 degrees and slide to direction * -screenWidth, and the new page then
     * enters from the opposite side, so the motion keeps one heading. For example, with direction
     * 1 and a width of 1080, the old page leaves to -1080 and the new one comes in from +1080.
     * Otherwise, including direction 1 onto page 0 or direction 0, the content swaps at once and
     * only animateIn plays.
     */
    public final void animateTransition(int direction) {

        if ((direction > 0 && currentPage > 0) || (direction < 0)) {

            ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0, direction * -45);
            rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rotationAnimator.setDuration(ANIMATION_DURATION);
            rotationAnimator.addUpdateListener(this::updateRotationOut);
            rotationAnimator.start();

            ValueAnimator translateAnimator = ValueAnimator.ofFloat(0, direction * -screenWidth);
            translateAnimator.setInterpolator(new AccelerateInterpolator());
            translateAnimator.setDuration(ANIMATION_DURATION);
            translateAnimator.addUpdateListener(this::updateTranslationOut);
            // The content swap waits for the slide to end, so the texts and images change while
            // they are off screen; the rotation runs for the same duration.
            translateAnimator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    updatePageContent();
                    animateIn(direction);
                }
            });
            translateAnimator.start();

            Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setDuration(mediumAnimTime);
            fadeOutAnimation.setFillAfter(true);
            // setFillAfter keeps the texts at alpha 0 after the fade-out until animateIn starts
            // their fade-in.
            titleText5.startAnimation(fadeOutAnimation);

            Animation fadeOutAnimation1 = new AlphaAnimation(1f, 0f);
            fadeOutAnimation1.setDuration(longAnimTime);
            fadeOutAnimation1.setFillAfter(true);
            descriptionText.startAnimation(fadeOutAnimation1);

        } else {
            updatePageContent();
            animateIn(direction);
        }
    }

    /**
     * The in and out listeners do the same work: only activeImage rotates, read at each frame, so
     * reassigning it moves the rotation to the other image.
     */
    private void updateRotationIn(ValueAnimator animation) {
        activeImage.setRotation((float) animation.getAnimatedValue());
    }

    /**
     * Both images get the same offset, so they slide as one unit.
     */
    private void updateTranslationIn(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        secondImage.setTranslationX(value);
        firstImage.setTranslationX(value);
    }

    private void updateRotationOut(ValueAnimator animation) {
        activeImage.setRotation((float) animation.getAnimatedValue());
    }

    private void updateTranslationOut(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        secondImage.setTranslationX(value);
        firstImage.setTranslationX(value);
    }

    /**
     * For each page this sets the strings and image resources in the view model, clears the
     * rotation on the old active image, then picks the new one and sets its pivot as fractions of
     * its measured width. Pivot Y also uses the width. For example, on page 1 with a 400 px image,
     * the pivot is (254, 178). Before layout the measured width is 0, so the pivot falls at the
     * origin. A page outside 0 to 3 only updates selectedPage.
     */
    public final void updatePageContent() {
        switch (currentPage) {
            case 0:
                viewModel.getStringEvent().setValue(getString(AppResources.string.welcome_title_1));
                viewModel.getDescription().setValue(getString(AppResources.string.welcome_description_1));
                viewModel.getFirstImageRes().setValue(AppResources.drawable.welcome_1_first);
                viewModel.getSecondImageRes().setValue(AppResources.drawable.welcome_1_second);

                this.activeImage.setRotation(0f);

                this.activeImage = firstImage;
                this.activeImage.setPivotX(activeImage.getMeasuredWidth() * .5f);
                this.activeImage.setPivotY(activeImage.getMeasuredWidth() * .5f);
                break;

            case 1:
                viewModel.getStringEvent().setValue(getString(AppResources.string.welcome_title_2));
                viewModel.getDescription().setValue(getString(AppResources.string.welcome_description_2));
                viewModel.getFirstImageRes().setValue(AppResources.drawable.welcome_2_first);
                viewModel.getSecondImageRes().setValue(AppResources.drawable.welcome_2_second);

                this.activeImage.setRotation(0f);

                this.activeImage = firstImage;
                this.activeImage.setPivotX(activeImage.getMeasuredWidth() * 0.635f);
                this.activeImage.setPivotY(activeImage.getMeasuredWidth() * 0.445f);
                break;

            case 2:
                viewModel.getStringEvent().setValue(getString(AppResources.string.welcome_title_3));
                viewModel.getDescription().setValue(getString(AppResources.string.welcome_description_3));
                viewModel.getFirstImageRes().setValue(AppResources.drawable.welcome_3_first);
                viewModel.getSecondImageRes().setValue(AppResources.drawable.welcome_3_second);

                this.activeImage.setRotation(0f);

                this.activeImage = secondImage;
                this.activeImage.setPivotX(activeImage.getMeasuredWidth() * .5f);
                this.activeImage.setPivotY(activeImage.getMeasuredWidth() * .5f);
                break;

            case 3:
                viewModel.getStringEvent().setValue(getString(AppResources.string.welcome_title_4));
                viewModel.getDescription().setValue(getString(AppResources.string.welcome_description_4));
                viewModel.getFirstImageRes().setValue(AppResources.drawable.welcome_4_first);
                viewModel.getSecondImageRes().setValue(AppResources.drawable.welcome_4_second);

                this.activeImage.setRotation(0f);

                this.activeImage = firstImage;
                this.activeImage.setPivotX(activeImage.getMeasuredWidth() * .5f);
                this.activeImage.setPivotY(activeImage.getMeasuredWidth() * .5f);
                break;
        }
        // Written on every call, so the dots indicator always follows currentPage.
        viewModel.getSelectedPage().setValue(currentPage);
    }

    @Override
    public void setupViews() {
        logoImage = findViewById(AppResources.id.img_logo);
        pagerContainer = findViewById(AppResources.id.cnt_pager);
        welcomeActions = findViewById(AppResources.id.cnt_welcome_actions);
        actionsGroup = findViewById(AppResources.id.cnt_actions);
        tutorialContainer = findViewById(AppResources.id.cnt_tutorial);
        registerButton = findViewById(AppResources.id.btn_register);
        openAccountButton = findViewById(AppResources.id.btn_open_account);
        titleText5 = findViewById(AppResources.id.tv_title);
        descriptionText = findViewById(AppResources.id.tv_description);
        dotsIndicator = findViewById(AppResources.id.v_dots);
        firstImage = findViewById(AppResources.id.img_first);
        secondImage = findViewById(AppResources.id.img_second);
        welcomeLayout = findViewById(AppResources.id.layout_welcome);
    }

    private void onRegisterClick(View view) {
        // Reaches the view model's package-private method, which sets the REGISTERED user state on
        // the flow.
        viewModel.notifyRegistered();
    }

    private void onOpenAccountClick(View view) {
        viewModel.triggerOpenAccount();
    }

}
