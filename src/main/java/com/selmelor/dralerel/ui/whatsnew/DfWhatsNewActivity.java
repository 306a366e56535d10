/*
 * Shows a "what's new" bottom sheet over a dimmed backdrop. `onRegisterListeners` fades the
 * backdrop in to 0.8 alpha, slides the dialog up, and fills a `ViewPager2` from the list in the
 * "whats_new_data" intent extra. `onInitObservers` wires closing: tapping the backdrop, pressing
 * back, or the sheet leaving the screen close with `RESULT_CANCELED`, while learn more logs an
 * event and closes with `RESULT_OK`. Every close goes through `dismissWithResult`, which fades the
 * backdrop out while sliding the dialog down, then sets the result and finishes when the fade
 * ends.
 */
package com.selmelor.dralerel.ui.whatsnew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.selmelor.dralerel.ui.comp.DotsIndicator;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.NoTransitionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import app.constants.ViewUtils;
import app.whatsnew.WhatsNewAdapter;

public class DfWhatsNewActivity extends NoTransitionActivity<BaseViewModel> {

    public View mainView;
    public ConstraintLayout dialogView;
    public Button learnMoreButton;
    public ViewPager2 accountsPager;
    public DotsIndicator dotsIndicator;
    public WhatsNewAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_whats_new;
    }

    @SuppressLint("ClickableViewAccessibility")
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setupViews() {
        mainView = findViewById(R.id.cnt_main);
        dialogView = findViewById(R.id.v_dialog);
        accountsPager = findViewById(R.id.accounts_viewpager);
        dotsIndicator = findViewById(R.id.dots_indicator);
        learnMoreButton = findViewById(R.id.btn_learn_more);
    }

    @Override
    public void onRegisterListeners() {
        // Fades the backdrop from transparent to 0.8 alpha. `setFillAfter` keeps it at 0.8 once
        // the animation ends instead of snapping back.
        Animation animation = new AlphaAnimation(0, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        mainView.startAnimation(animation);

        int anim = R.anim.slide_in_bottom;
        Animation anim1 = AnimationUtils.loadAnimation(this, anim);
        dialogView.startAnimation(anim1);
        // Lets the window draw under a translucent status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The caller must put a `List` under this key. A missing extra makes `whatsNewData` null,
        // and the `size()` check below then throws.
        List whatsNewData  = (List) getIntent().getSerializableExtra("whats_new_data");
        adapter = new WhatsNewAdapter(this, whatsNewData);
        accountsPager.setAdapter(adapter);
        accountsPager.setClipToPadding(false);
        accountsPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        accountsPager.setCurrentItem(0);
        dotsIndicator.setViewPager(accountsPager);

        // With zero or one page there is nothing to page through, so the dots are removed.
        if (whatsNewData.size() <= 1) dotsIndicator.setVisibility(View.GONE);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitObservers() {
        // A backdrop tap goes through `onBackPressed`, so it also calls `cancelPending` and closes
        // with `RESULT_CANCELED`.
        ViewUtils.setOnClick(mainView, view -> onBackPressed());
        ViewUtils.setOnClick(learnMoreButton, this::onLearnMoreClick);
        dialogView.setOnTouchListener(DfWhatsNewActivity::consumeTouch);
        // `BottomSheetBehavior.from` throws unless `dialogView`'s layout params carry a
        // `BottomSheetBehavior`.
        final BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = BottomSheetBehavior.from(dialogView);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Rect rect = new Rect();
                findViewById(R.id.main).getHitRect(rect);
                // `getLocalVisibleRect` overwrites `rect` with the dialog's visible area and
                // returns false when none of it is on screen. The screen therefore closes once the
                // sheet has been dragged fully out of view, and state changes while any part is
                // visible are ignored.
                if (!getDialogView(DfWhatsNewActivity.this).getLocalVisibleRect(rect)) {
                    onBackPressed();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // `getHeight` is 0 until the dialog has been laid out, so the peek height depends on when
        // this runs.
        bottomSheetBehavior.setPeekHeight(dialogView.getHeight());
    }


    private void onCloseClick(View view) {
        onBackPressed();
    }


    private void onLearnMoreClick(View view) {
        // Logged before the dismiss animation starts, so the event is recorded even though the
        // screen closes later.
        logEvent2("user_learns_whats_new", "flow_whats_new");
        dismissWithResult(1);
    }


    // Result code 1 finishes with RESULT_OK, anything else with RESULT_CANCELED
    private void dismissWithResult(int resultCode) {
        // Uses the same duration and fill-after as the opening fade; `FadeAnimationUtils` is given
        // 0.8 and 0.
        Animation animation = FadeAnimationUtils.createFadeAnimation(this.mainView, 0.8f, 0);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Started when the backdrop fade starts, so the dialog slides down while the
                // backdrop fades out.
                int anim = R.anim.slide_out_bottom;
                Animation anim1 = AnimationUtils.loadAnimation(DfWhatsNewActivity.this, anim);
                getDialogView(DfWhatsNewActivity.this).startAnimation(anim1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the dialog for the frames before the activity is gone, whatever state the
                // slide animation leaves it in.
                getDialogView(DfWhatsNewActivity.this).setAlpha(0);
                Intent intent = new Intent();
                // Any code other than 1 yields `RESULT_CANCELED`, for example the 0 passed by
                // `onBackPressed`. The intent carries no extras.
                if (resultCode == 1) setResult(RESULT_OK, intent);
                else setResult(RESULT_CANCELED, intent);
                // Finishing only after the fade ends lets the exit animations play before the
                // caller gets the result.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.mainView.startAnimation(animation);
    }

    public static ConstraintLayout getDialogView(DfWhatsNewActivity whatsNewActivity) {
        // The animation and sheet callbacks reach the dialog through this accessor.
        return whatsNewActivity.dialogView;
    }

    @Override
    public void onBackPressed() {
        // Does not call the default back handling. `dismissWithResult` returns at once and
        // finishes later, so `cancelPending` runs before the activity is gone.
        dismissWithResult(0);
        viewModel.cancelPending();
    }

    @Override
    public String getScreenName() {
        return "home_whats_new";
    }
}
