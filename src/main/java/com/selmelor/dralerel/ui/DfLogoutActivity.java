/*
 * Shows a logout confirmation as a dimmed backdrop with a dialog that slides up from the bottom.
 * onInitViews builds a logout component from the app component held in AppStores, stores it back
 * there, injects the presenter and navigator into this activity and then hands the activity to the
 * navigator. setupViews binds the views, and onRegisterListeners plays the entry animations, so
 * dialogView must already be set when it runs. Cancel and back play the reverse animation and only
 * then call presenter.onActionResult, while the logout button goes straight to
 * presenter.onDismiss.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.NoTransitionActivity;

import java.util.Objects;

import javax.inject.Inject;

import app.account.LogoutContracts;
import app.view.ConfirmViews;
import app.di.AppComponent;
import app.di3.AppStores;
import injection.ActivityInjector;
import app.di5.LogoutComponentImpl;
import app.di5.ServiceModule;
import app.constants.ViewUtils;

public class DfLogoutActivity extends NoTransitionActivity implements LogoutContracts.LogoutView {

	@Inject
	public ConfirmViews.ConfirmPresenter presenter;

	@Inject
	public ActivityInjector navigator;

	public Button cancelButton;
	public Button logoutButton;
	public View mainContainer;
	public View dialogView;

	public static View getDialogView(DfLogoutActivity activity) {
		return activity.dialogView;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_logout;
	}

	@Override
	public void onRegisterListeners() {
		// FLAG_LAYOUT_NO_LIMITS lets the window extend outside the screen bounds, so the dimmed
		// backdrop can reach under the system bars.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
		);
		// setFillAfter keeps the backdrop at 0.8 alpha once the fade ends; without it the view
		// would jump back to full opacity.
		Animation alphaAnimation = new AlphaAnimation(0f, 0.8f);
		alphaAnimation.setDuration(mediumAnimTime);
		alphaAnimation.setFillAfter(true);
		mainContainer = findViewById(R.id.cnt_main);
		mainContainer.startAnimation(alphaAnimation);

		Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		dialogView.startAnimation(slideIn);
	}

	@Override
	public void onCallback() {

	}

	@Override
	public void showLoading() {
		onStart2();
	}

	@Override
	public void hideLoading() {
		onStop2();
	}

	/** The confirmation is the step's only input: nothing more to send. */
	@Override
	public void submit() {
	}

	@Override
	public void onInitViews() {
		LogoutComponentImpl.Builder builder = LogoutComponentImpl.builder();
		AppComponent appComponent = AppStores.appComponent;
		// Throws NullPointerException if AppStores.appComponent has not been set before this
		// screen opens.
		Objects.requireNonNull(appComponent);
		builder.appComponent = appComponent;
		builder.serviceModule = new ServiceModule();
		(AppStores.logoutComponent = builder.build()).inject(this);
		// Must come after inject, because navigator is only assigned during injection.
		navigator.dispatch(this, this);
	}

	@Override
	public void onInitObservers() {
		// Cancel does the same as back: it plays the exit animation and does not close the screen
		// directly.
		ViewUtils.setClickListener(cancelButton, v -> startExitAnimation());
		ViewUtils.setClickListener(logoutButton, this::onLogoutClicked);
	}

	private void onCancelClicked(View v) {
		startExitAnimation();
	}

	private void onLogoutClicked(View v) {
		// Logout skips the exit animation and hands control to the presenter right away.
		presenter.onDismiss();
	}

	public void startExitAnimation() {
		// Fades from 0.8, the value the entry fade left the backdrop at, down to 0, so the
		// fade-out does not start with a jump.
		Animation alphaAnimation = FadeAnimationUtils.createFadeAnimation(mainContainer, 0.8f, 0f);
		alphaAnimation.setDuration(mediumAnimTime);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Starts the slide-down when the fade starts, so both exit animations run together
				// over the same span.
				Animation slideOut = AnimationUtils.loadAnimation(DfLogoutActivity.this, R.anim.slide_out_bottom);
				dialogView.startAnimation(slideOut);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// presenter.onActionResult runs only after the fade ends, so the screen is not closed
				// partway through the exit animation.
				dialogView.setAlpha(0f);
				presenter.onActionResult(DfLogoutActivity.this);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mainContainer.startAnimation(alphaAnimation);
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so back never closes the activity directly; closing waits for the
		// exit animation to end.
		startExitAnimation();
	}

	@Override
	public void setupViews() {
		cancelButton = findViewById(R.id.btn_logout_cancel);
		logoutButton = findViewById(R.id.btn_logout);
		mainContainer = findViewById(R.id.cnt_main);
		dialogView = findViewById(R.id.v_dialog);
	}
}
