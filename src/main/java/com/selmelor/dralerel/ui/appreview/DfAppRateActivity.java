/*
 * Shows a bottom sheet that asks the user to rate the app, and closes it with a fade and a slide.
 * onRegisterListeners plays the entry animations and creates the Play ReviewManager, and
 * onInitObservers wires the taps, the drag-to-close sheet and the comment counter. A like records
 * the user, logs an analytics event and runs the Play review flow. A dislike calls
 * viewModel.loadAccount, records the user and logs the dislike event. The view model's loading
 * state brings in the comment form and its error state shows the success popup. Back, header taps
 * and the review paths close through animateOutAndFinish.
 */
package com.selmelor.dralerel.ui.appreview;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ActivityAppRateBinding;
import app.constants.ViewUtils;
import app.core.AnalyticsEvents;
import app.core.ReviewPrefs;
import app.di.AppRegistry;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.NoTransitionActivity;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import torlanix.viewmodel.TorlaNixViewModel;

import lib.ibm.model.Applicant;

import java.util.ArrayList;
import java.util.Locale;

public class DfAppRateActivity extends NoTransitionActivity<TorlaNixViewModel> {

    /**
     * Read once when the activity is constructed. It may be null or lack an occupation, and in
     * that case recordReviewRequest stores nothing.
     */
    public Applicant product = AppRegistry.getComponent().getUserManager().getApplicant();
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public ActivityAppRateBinding binding;
    public ReviewPrefs ratingStore;


    @Override
    public void setupViews() {
        // Every other method reaches its views through binding, so this must run before them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_rate);
    }

    @Override
    public void onRegisterListeners() {
        ratingStore = ReviewPrefs.getInstance(this);
        // The header fades up to 0.8 opacity, the same value animateOutAndFinish fades down from,
        // so entry and exit match.
        AlphaAnimation animFadeIn = new AlphaAnimation(0f, 0.8f);

        animFadeIn.setDuration(mediumAnimTime);

        animFadeIn.setFillAfter(true); // Needed to keep the result of the animation

        binding.viewHeader.startAnimation(animFadeIn);

        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.slide_in_bottom);

        binding.cntMain.startAnimation(bottomUp);
        // Lets the window draw under a translucent status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // requestInAppReview dereferences reviewManager, so it depends on this line having run.
        reviewManager = ReviewManagerFactory.create(this);
    }

    @Override
    public TorlaNixViewModel createViewModel() {
        return new ViewModelProvider(this).get(TorlaNixViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_rate;
    }


    public final void requestInAppReview() {
        // recordReviewRequest runs on its own thread and has no ordering with the review request
        // below.
        new Thread(this::recordReviewRequest).start();

        trackAppsFlyerEvent(AnalyticsEvents.getInstance().getLastEventValue() + AnalyticsEvents.LIKE_SUFFIX, null);
        // Result 1 maps to RESULT_OK in animateOutAndFinish. The close animation starts once
        // Play has answered.

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // Every branch ends with animateOutAndFinish(1) and onContinue: after the launched flow
        // completes, when the request fails, or when getResult or launchReviewFlow throws. The
        // screen therefore closes the same way whether or not a review was shown.
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();

                    Task<Void> flow = reviewManager.launchReviewFlow(DfAppRateActivity.this, reviewInfo);
                    flow.addOnCompleteListener(
                            this::onReviewFlowFinished
                    );
                } else {
                    animateOutAndFinish(1);
                    viewModel.onContinue();
                }
            } catch (Exception ignored) {
                animateOutAndFinish(1);
                viewModel.onContinue();
            }
        });
    }

    /**
     * The outcome of the launch task is not examined.
     */
    private void onReviewFlowFinished(Task<Void> task) {
        animateOutAndFinish(1);
        viewModel.onContinue();
    }

    @Override
    public void onInitData() {
        // Both observers expect non-null Booleans, and showThankYouState unboxes its value
        // directly.
        viewModel.getLoadingState().observe(this, this::showThankYouState);
        viewModel.getErrorState().observe(this, this::showErrorState);
    }

    /**
     * true swaps the rating layout for the comment form, and false leaves the layouts as they are.
     */
    private void showThankYouState(Boolean showAlert) {
        if (showAlert) {
            binding.layoutDislike.getRoot().setVisibility(View.VISIBLE);
            binding.layoutAppRating.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * The value is ignored: any emission, even false, shows the success popup and hides both other
     * layouts.
     */
    private void showErrorState(Boolean showAlert) {
        binding.layoutSuccessPopup.getRoot().setVisibility(View.VISIBLE);
        binding.layoutAppRating.getRoot().setVisibility(View.GONE);
        binding.layoutDislike.getRoot().setVisibility(View.GONE);

    }

    @Override
    public void onInitObservers() {

        ViewUtils.setClickListener(binding.viewHeader, this::onBackClick);

        // Returning true consumes touches that reach the sheet itself, so views behind it do not
        // handle them.
        binding.cntMain.setOnTouchListener((v, event) -> true);

        final BottomSheetBehavior infoSheetBehaviour = BottomSheetBehavior.from(binding.cntMain);
        infoSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // getLocalVisibleRect overwrites the coot_main hit rect in bounds with the visible
                // part of cntMain. It returns false when none of that part is on screen, so a
                // sheet dragged fully away closes the activity through onBackPressed.
                Rect bounds = new Rect();

                findViewById(R.id.coot_main).getHitRect(bounds);
                if(!binding.cntMain.getLocalVisibleRect(bounds)) {
                    onBackPressed();
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The peek height takes the sheet's current height, which is 0 before the first layout
        // pass.
        infoSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        infoSheetBehaviour.setPeekHeight(binding.cntMain.getHeight());

        ViewUtils.setClickListener(binding.layoutAppRating.tvLike, this::onRateClick);
        ViewUtils.setClickListener(binding.layoutAppRating.tvDislike, this::onRateOnStoreClick);

        // Two watchers share this field: this one forwards the final text to the view model, and
        // the next one updates the counter.
        binding.layoutDislike.tilComments.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable textValue) {
                viewModel.onInputChanged(textValue);
            }
        });
        // The counter shows 200 minus the typed length, e.g. 37 characters gives 163.
        // Locale.ENGLISH keeps Western digits whatever the app language is.
        binding.layoutDislike.tvHeader.setText(getString(R.string.ar_chars_remaining, String.format(Locale.ENGLISH, "%d",
                200 - binding.layoutDislike.tilComments.getEditText().length())));
        binding.layoutDislike.tilComments.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.layoutDislike.tvHeader.setText(getString(R.string.ar_chars_remaining, String.format(Locale.ENGLISH, "%d", 200 - binding.layoutDislike.tilComments.getEditText().length())));
                // The counter is hidden only at exactly 200 characters.
                binding.layoutDislike.tvHeader.setVisibility(binding.layoutDislike.tilComments.getEditText().length() == 200 ? View.GONE : View.VISIBLE);
            }
        });
        ViewUtils.setClickListener(binding.layoutDislike.btnSubmit, this::onFeedbackClick);

        ViewUtils.setClickListener(binding.layoutSuccessPopup.btnClose, this::onCloseClick);
    }

    private void onCloseClick(View view) {
        viewModel.onContinue();
    }

    private void onFeedbackClick(View view) {
        viewModel.onSubmit();
    }

    private void onRateOnStoreClick(View view) {

        // This path does not call animateOutAndFinish itself.
        viewModel.loadAccount();
        new Thread(this::recordReviewRequest).start();
        trackAppsFlyerEvent(AnalyticsEvents.getInstance().getLastEventValue() + AnalyticsEvents.DISLIKE_SUFFIX, null);
    }

    private void onRateClick(View view) {
        requestInAppReview();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity ends only when the fade-out finishes
        // and calls finish.
        animateOutAndFinish(RESULT_CANCELED);
        viewModel.cancelPending();
    }

    /**
     * Only resultCode 1 yields RESULT_OK; any other value, including RESULT_CANCELED, yields
     * RESULT_CANCELED.
     */
    public final void animateOutAndFinish(int resultCode) {
        Animation animFadeOut = FadeAnimationUtils.createFadeAnimation(binding.viewHeader, 0.8f, 0.0f);
        animFadeOut.setDuration(mediumAnimTime);
        animFadeOut.setFillAfter(true); // Needed to keep the result of the animation

        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The sheet's slide-out starts together with the header fade, but finish is tied
                // only to the fade ending.
                Animation bottomDown = AnimationUtils.loadAnimation(DfAppRateActivity.this,
                        R.anim.slide_out_bottom);

                binding.cntMain.startAnimation(bottomDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the sheet invisible from here until the activity is gone, whatever end
                // state the slide-out leaves.
                binding.cntMain.setAlpha(0);
                Intent returnIntent = new Intent();
                if (resultCode == 1) {
                    setResult(RESULT_OK, returnIntent);
                } else {
                    setResult(RESULT_CANCELED, returnIntent);
                }
                finish();


            }
        });
        binding.viewHeader.startAnimation(animFadeOut);
    }

    /**
     * Runs on a background thread from both rating paths. A null or empty stored list gets one key
     * built from the occupation and is saved, so an empty list becomes a one-item list. A
     * non-empty list gets the key only if it is absent, so a list that already holds the key is
     * left untouched and not saved again.
     */
    public void recordReviewRequest() {
        ArrayList<String> productList = ratingStore.getReviewList(this);

            if (product != null && product.getOccupation() != null) {
                if (productList == null || productList.size() <= 0) {
                    if (productList == null) {
                        productList = new ArrayList<>();
                    }

                    productList.add(product.getOccupation() + "_true17.31.0");
                    ratingStore.saveReviewList(productList, this);
                } else {

                    if(!productList.contains(product.getOccupation() + "_true17.31.0")) {
                        productList.add(product.getOccupation() + "_true17.31.0");
                        ratingStore.saveReviewList(productList, this);
                    }
                }
            }

    }

}
