/*
 * Shows the outcome of a card application and decides what happens next. onInitData subscribes to
 * two view-model streams. Card status goes to showResult, which picks the success or failure
 * layout, records an analytics event and may schedule an automatic submit. Image paths go to
 * loadCardImage through a Picasso instance that is built in onRegisterListeners and shut down in
 * onDestroy. Both the Done button and the back key call viewModel.loadCards instead of the default
 * back behaviour.
 */
package com.selmelor.dralerel.ui.congratulation;

import com.bridenix.banking.ServerConfig;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.core.AnalyticsEvents;
import app.util2.AlertDialogHelper;

import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.squareup.picasso.Picasso;

import congratulation.CongratulationsViewModel;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class DfCongratulationsActivity<E extends BaseViewModel> extends BaseActivity<CongratulationsViewModel> {
	public Button doneButton;
	public ConstraintLayout failLayout;
	public ConstraintLayout successLayout;
	public ImageView wingsImage;
	public TextView signDetailsLabel;
	public TextView errorMessage;

	public Picasso picasso;
	public AlertDialogHelper loadingHelper;


	/**
	 * Logs the tap under the congratulations screen and the get-card flow, then hands the next
	 * step to the view model.
	 */
	private void onDoneClicked(View view) {
		logEventWithScreen("congratulations_page", "user_clicks_done_button", "flow_get_card");

		viewModel.loadCards();
	}

	private void onAutoContinue() {
		viewModel.onSubmit();
	}

	public static void onPicassoError(Picasso picasso, Uri uri, Exception e) {
		Objects.toString(e);
	}

	/**
	 * The branches are checked in order: an active status and a verified status both show the
	 * failure layout, and only the verified one sets the onboarding-conflict text. A null result,
	 * or one that is neither, falls through to the success layout, which alone fills the
	 * sign-details label and may auto-continue.
	 */
	private void showResult(StatusResult result) {
		if (result != null && result.isActive()) {
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			trackAppsFlyerEvent(AnalyticsEvents.DEDUPE_LEAD, null);

		} else if (result != null && result.isVerified()) {
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			errorMessage.setText(getString(R.string.onboarding_conflict));

		} else {
			successLayout.setVisibility(View.VISIBLE);
			failLayout.setVisibility(View.GONE);
			if (viewModel.isBnplCard()) {
				signDetailsLabel.setText(viewModel.getBnplUpdateText());
			} else {
				signDetailsLabel.setText(viewModel.getNtbUpdateText());
			}

			trackAppsFlyerEvent(AnalyticsEvents.LEAD_CREATED, null);
			// Eligibility is checked only on this branch. Users who are not eligible stay on the
			// success layout until they tap Done or press back.
			if (viewModel.isEligible()) {
				// Show result for 0.7 seconds
				new Handler().postDelayed(this::onAutoContinue, 700);
			}
		}
	}

	private void onImageUrlChanged(String url) {
		loadCardImage(url);
	}

	@Override
	public void onRegisterListeners() {
		logEventWithScreen("congratulations_page", "user_views_congratulations_page", "flow_get_card");
		loadingHelper = new AlertDialogHelper();
		// Relies on setupViews having already set doneButton.
		ViewUtils.setClickListener(doneButton, this::onDoneClicked);
		initPicasso();
	}

	@Override
	@SuppressLint("UseCompatLoadingForDrawables")
	public void onInitData() {
		// Status updates drive showResult, and message data is treated as a card image path.
		viewModel.getCardData().observe(this, this::showResult);
		viewModel.getMessageData().observe(this, this::loadCardImage);
	}

	public final void initPicasso() {
		Picasso.Builder picassoBuilder = new Picasso.Builder(this);
		// Image load failures are routed to onPicassoError.
		picassoBuilder.listener(DfCongratulationsActivity::onPicassoError);
		picasso = picassoBuilder.build();
		picasso.setLoggingEnabled(true);
	}

	public void loadCardImage(String url) {
		// A null or empty path is skipped and the image view keeps what it had. Otherwise the path
		// is appended to the configured card server base, and the placeholder shows until the
		// image arrives.
		if (StringUtils.isNotEmpty(url)) {
			picasso.load(ServerConfig.url("https://cards.example:4445") + url).placeholder(R.drawable.card_placeholder).into(wingsImage);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_congratulations;
	}

	@Override
	public CongratulationsViewModel createViewModel() {
		return new ViewModelProvider(this).get(CongratulationsViewModel.class);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the screen directly. It triggers the same card reload as Done,
		// without logging the Done analytics event.
		viewModel.loadCards();
	}

	@Override
	public void onDestroy() {
		// picasso is still null until initPicasso runs, so shutdown is only attempted on a built
		// instance.
		if (picasso != null) {
			picasso.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void setupViews() {
		doneButton = findViewById(R.id.btn_done);
		failLayout = findViewById(R.id.coordinator_fail);
		successLayout = findViewById(R.id.coordinator_success);
		wingsImage = findViewById(R.id.img_wings);
		signDetailsLabel = findViewById(R.id.lbl_sign_details);
		errorMessage = findViewById(R.id.error_msg);
	}
}
