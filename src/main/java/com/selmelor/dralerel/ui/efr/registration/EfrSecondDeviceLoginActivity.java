/*
 * Shows a bottom-sheet dialog over a dimmed backdrop and finishes with a result once the user
 * leaves it. onRegisterListeners fades the backdrop in and slides the sheet up, and
 * onInitObservers wires the backdrop tap, the sheet's drag state and the confirm button. A back
 * press, a backdrop tap or the sheet leaving the screen all go through onBackPressed, which plays
 * the reverse animation through closeWithResult, finishes as cancelled and calls cancelPending on
 * the view model. The confirm button only sets the view model's flag and does not close the
 * screen.
 */
package com.selmelor.dralerel.ui.efr.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.NoTransitionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.binding.SecondDeviceLoginBinding;

import app.registration.OcrScanViewModel;

import app.constants.ViewUtils;

public class EfrSecondDeviceLoginActivity extends NoTransitionActivity<OcrScanViewModel> {

  public SecondDeviceLoginBinding binding;

  @Override
  public OcrScanViewModel createViewModel() {
    return new ViewModelProvider(this).get(OcrScanViewModel.class);
  }

  @Override
  public void onBackPressed() {
    // The default back handling is not called, so the activity finishes only when the closing
    // animation ends, while cancelPending runs straight away.
    closeWithResult(RESULT_CANCELED);

    viewModel.cancelPending();
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_second_device_login;
  }

  @Override
  public void setupViews() {
    // The other hooks read binding, so they rely on this having run first.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_second_device_login);
  }

  // Animation result code values for 'closeWithResult' method.
  private static final int SDK_SUCCESS_RESULT_CODE = 1;

  @Override
  public void onRegisterListeners() {
    Animation anim1 = new AlphaAnimation(0.0f, 0.8f);
    anim1.setDuration(mediumAnimTime);
    // Fill-after keeps the backdrop at 0.8 alpha once the fade-in ends instead of reverting.
    anim1.setFillAfter(true);
    binding.dialog.startAnimation(anim1);

    Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
    binding.dialogLayout.startAnimation(bottomUp);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onInitObservers() {
    ViewUtils.setClickListener(binding.dialog, (View v) -> onBackPressed());
    // Consuming every touch on the sheet keeps taps on it from passing through to the views below.
    binding.dialogLayout.setOnTouchListener((View v, MotionEvent event) -> {
      // do nothing
      return true;
    });
    BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.dialogLayout);
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
        Rect outRect = new Rect();
        findViewById(R.id.coot_main).getHitRect(outRect);
        // getLocalVisibleRect fills outRect with the sheet's own visible area and returns false
        // only when none of the sheet is on screen, which is when the screen closes.
        if (!binding.dialogLayout.getLocalVisibleRect(outRect)) {
          onBackPressed();
        }
      }

      @Override
      public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {
        //NO-OP
      }
    });
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    behavior.setPeekHeight(binding.dialogLayout.getHeight());

    ViewUtils.setClickListener(binding.btnDialog, (View v) -> onConfirmClick(v));
  }

  private void onConfirmClick(View v) {
    viewModel.setFlag(true);
  }


  public static boolean consumeTouch(View v, MotionEvent event) {
    return true;
  }

  public final void closeWithResult(int resultCode) {
    Animation anim1 = FadeAnimationUtils.createFadeAnimation(binding.dialog, 0.8f, 0.0f);
    anim1.setDuration(mediumAnimTime);
    anim1.setFillAfter(true);

    anim1.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        Animation bottomUp = AnimationUtils.loadAnimation(EfrSecondDeviceLoginActivity.this, R.anim.slide_out_bottom);
        binding.dialogLayout.startAnimation(bottomUp);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Keeps the slid-out sheet hidden in the short time before finish takes effect.
        binding.dialogLayout.setAlpha(0f);
        Intent returnIntent = new Intent();
        // Only the value 1 gives RESULT_OK; any other code, including RESULT_OK (-1) and the
        // RESULT_CANCELED (0) that onBackPressed passes, finishes as cancelled.
        if (resultCode == SDK_SUCCESS_RESULT_CODE) {
          EfrSecondDeviceLoginActivity.this.setResult(RESULT_OK, returnIntent);
        }
        else {
          EfrSecondDeviceLoginActivity.this.setResult(RESULT_CANCELED, returnIntent);
        }
        EfrSecondDeviceLoginActivity.this.finish();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    binding.dialog.startAnimation(anim1);

  }
}
