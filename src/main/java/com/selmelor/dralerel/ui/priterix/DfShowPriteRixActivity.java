/*
 * Displays a card's details as a bottom-sheet panel over a dimmed backdrop and closes it with a
 * fade and slide. Fixed card data is set once in onInitData, while the full number, holder, expiry
 * and CVV labels follow view-model LiveData. Every close path goes through onBackPressed: tapping
 * the backdrop, dragging the panel off screen, the back key, or a 30-second timer started in
 * onResume. onBackPressed clears the timer, calls viewModel.cancelPending and runs
 * startExitAnimation, which finishes the activity and, with biometrics enabled, schedules
 * ensureSessionValid.
 */
package com.selmelor.dralerel.ui.priterix;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

import app.constants.ViewUtils;
import app.core.CardProductManager;
import app.core.ReviewPrefs;
import app.di.AppRegistry;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.NoTransitionActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import priterix.ClipboardHelper;
import priterix.DfShowPriteRixViewModel;

import java.util.ArrayList;

import lib.ibm.model.Applicant;

public class DfShowPriteRixActivity extends NoTransitionActivity<DfShowPriteRixViewModel> {
	public ConstraintLayout dialogLayout;
	public ImageView cardImage;
	public TextView cardNumberLabel;
	public View contentContainer;
	public TextView expiryDateLabel;
	public TextView decryptedCardNumber;
	/**
	 * Read once when the activity object is created. ensureSessionValid does nothing while this or
	 * its occupation is null.
	 */
	public Applicant customer = AppRegistry.getComponent().getUserManager().getApplicant();
	/**
	 * Stays null until the exit animation ends, and ensureSessionValid relies on it being set
	 * there first.
	 */
	public ReviewPrefs cardStore;
	public TextView cardHolderLabel;
	public TextView cardExpiryLabel;
	public TextView cvvLabel;
	public Button copyButton;

	/**
	 * Created lazily in onResume and reset to null on close.
	 */
	public Handler autoHideHandler = null;

	/**
	 * Accessor used by the anonymous callbacks below.
	 */
	public static ConstraintLayout getDialogLayout(DfShowPriteRixActivity activity) {
		return activity.dialogLayout;
	}

	public static ReviewPrefs assignCardStore(DfShowPriteRixActivity activity, ReviewPrefs cardStore) {
		activity.cardStore = cardStore;
		return cardStore;
	}

	public static BaseViewModel viewModelOf(DfShowPriteRixActivity activity) {
		return activity.viewModel;
	}

	public static boolean consumeTouch(View view, MotionEvent event) {
		return true;
	}

	private void setCardNumber(String cardNumber) {
		decryptedCardNumber.setText(cardNumber);
	}

	private void setCardExpiry(String cardExpiry) {
		cardExpiryLabel.setText(cardExpiry);
	}

	private void setCvv(String cvv) {
		cvvLabel.setText(cvv);
	}

	private void dismissCard() {
		onBackPressed();
	}

	private void onCopyClicked(View view){

		// Copies only once the full-number label has text.
		if (!TextUtils.isEmpty(decryptedCardNumber.getText().toString())) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// All whitespace is removed, so "1234 5678" is copied as "12345678".
			ClipboardHelper.getInstance().copyToClipboard(clipboard, decryptedCardNumber.getText().toString().replaceAll("\\s+",""));
			viewModel.onCardNumberCopied();
			// The button stays unclickable until onResume re-enables it.
			copyButton.setClickable(false);
		}
	}

	@Override
	public void onRegisterListeners() {
		int alphaValue = 0;

		// The backdrop fades to 0.8 alpha and holds there because of fill-after, while the panel
		// slides up from the bottom.
		Animation contentFadeAnimation = new AlphaAnimation(alphaValue, 0.8f);
		contentFadeAnimation.setDuration(mediumAnimTime);
		contentFadeAnimation.setFillAfter(true);
		contentContainer.startAnimation(contentFadeAnimation);

		Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		dialogLayout.startAnimation(animSlideUp);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
		);
	}

	@Override
	public void onInitData() {
		// These values are read directly from the view model once; the remaining labels arrive
		// through the observers below.
		CardProductManager.getInstance(this).loadImage(viewModel.getProductName(), cardImage);
		cardImage.setVisibility(View.VISIBLE);
		cardNumberLabel.setText(viewModel.getCardNumber());
		cardNumberLabel.setVisibility(View.VISIBLE);
		expiryDateLabel.setText(viewModel.getFormattedCardNumber());
		expiryDateLabel.setVisibility(View.VISIBLE);
		viewModel.getCardNumberLiveData().observe(this, this::setCardNumber);
		viewModel.getCardLabel().observe(this, cardHolderLabel::setText);
		viewModel.getCardType().observe(this, this::setCardExpiry);
		viewModel.getCardBalance().observe(this, this::setCvv);
	}


	@Override
	public void onInitObservers() {
		// Tapping the backdrop closes the screen.
		ViewUtils.setClickListener(contentContainer, view-> onBackPressed());
		// Returning true consumes every touch on the panel, so taps inside it never reach the
		// backdrop's close listener.
		dialogLayout.setOnTouchListener((view, event) -> true);
		BottomSheetBehavior behavior = BottomSheetBehavior.from(dialogLayout);

		behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {

				// Close once the dialog is no longer visible inside the main area
				Rect outRect = new Rect();
				// getLocalVisibleRect overwrites outRect and returns false only when no part of
				// the panel is visible. A state change that leaves the panel fully off screen
				// therefore closes the activity.
				findViewById(R.id.main).getHitRect(outRect);

				boolean keepState = getDialogLayout(DfShowPriteRixActivity.this).getLocalVisibleRect(outRect);

				if (!keepState) {
					DfShowPriteRixActivity.this.onBackPressed();
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.setPeekHeight(dialogLayout.getHeight());

		ViewUtils.setClickListener(copyButton, this::onCopyClicked);

	}

	public final void startExitAnimation() {
		// This mirrors the entry animation: the backdrop fades from 0.8 to 0, and the panel starts
		// sliding out as the fade begins.
		Animation contentFadeAnimation = FadeAnimationUtils.createFadeAnimation(contentContainer, 0.8f, 0f);
		contentFadeAnimation.setDuration(mediumAnimTime);
		contentFadeAnimation.setFillAfter(true);
		contentFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				Animation animSlideUp = AnimationUtils.loadAnimation(DfShowPriteRixActivity.this, R.anim.slide_out_bottom);
				getDialogLayout(DfShowPriteRixActivity.this).startAnimation(animSlideUp);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				getDialogLayout(DfShowPriteRixActivity.this).setAlpha(0.0f);
				// finish runs before the session check. The check runs 700 ms later and uses the
				// store fetched just below, which must be assigned before the post fires.
				finish();
				cardStore = ReviewPrefs.getInstance(DfShowPriteRixActivity.this);

				if (viewModel.isBiometricEnabled()) {
					new Handler().postDelayed(() -> DfShowPriteRixActivity.this.ensureSessionValid(), 700);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		contentContainer.startAnimation(contentFadeAnimation);
	}


	@Override
	public void onBackPressed() {
		// Clearing the timer first stops the 30-second callback from calling onBackPressed again
		// after a manual close.
		if (autoHideHandler != null) {
			autoHideHandler.removeCallbacksAndMessages(null);
			autoHideHandler = null;
		}
		startExitAnimation();
		viewModel.cancelPending();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Re-enables copying after an earlier copy disabled it. The null check covers the case
		// where setupViews has not yet set the field.
		if(copyButton!=null) {
			copyButton.setClickable(true);
		}
		try {
			if (autoHideHandler == null)
				autoHideHandler = new Handler();
			// Any pending close is removed before posting, so each resume restarts the 30-second
			// countdown instead of adding a second one.
			autoHideHandler.removeCallbacksAndMessages(null);

			// Close the card details automatically after 30 seconds
			autoHideHandler.postDelayed(()-> DfShowPriteRixActivity.this.onBackPressed(),30000);
		}catch (Exception ex){}
	}

	@Override
	public DfShowPriteRixViewModel createViewModel() {
		return new ViewModelProvider(this).get(DfShowPriteRixViewModel.class);
	}



	/**
	 * Calls trackAndNavigate when the applicant has an occupation and the stored review list is
	 * null or empty, or lacks the entry built from the occupation plus a fixed suffix. A null
	 * applicant or occupation skips the call.
	 */
	public void ensureSessionValid() {
		ArrayList<String> reviewList = cardStore.getReviewList(this);
		if (customer != null && customer.getOccupation() != null) {
			if (reviewList != null && reviewList.size() > 0) {
				if (!reviewList.contains(customer.getOccupation() + "_true17.31.0")) {
					viewModel.trackAndNavigate();
				}
			} else {
				viewModel.trackAndNavigate();
			}
		}
	}

	@Override
	public void setupViews() {

		contentContainer = findViewById(R.id.cnt_main);
		dialogLayout = findViewById(R.id.v_dialog);
		cardImage = findViewById(R.id.iv_card);
		cardNumberLabel = findViewById(R.id.tv_card_number);
		expiryDateLabel = findViewById(R.id.tv_expiry_date);
		decryptedCardNumber = findViewById(R.id.tv_card_number_decrypt);
		cardHolderLabel = findViewById(R.id.tv_card_holder_name);
		cardExpiryLabel = findViewById(R.id.tv_card_expiry_date);
		cvvLabel = findViewById(R.id.tv_card_cvv);
		copyButton = findViewById(R.id.btn_copy);
	}

	@Override
	public String getScreenName() {
		return "digital_card_details";
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_show_digital_card;
	}
}
