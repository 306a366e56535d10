/*
 * Shows the result of a card payment from view model data: an HTML description with tappable
 * links, a success animation or an error icon, an optional title and a done or ok button. When a
 * success result arrives and the view model reports the payment as settled, it waits 700 ms and
 * then decides whether to call onPayClicked from the applicant's occupation and a stored review
 * list. The done button and the back press go to the view model.
 */
package com.selmelor.dralerel.ui.paycreditdue.successpayment;

import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.core.ReviewPrefs;
import app.di.AppRegistry;
import app.payment.success.PaymentSuccessViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import lib.ibm.model.Applicant;

import java.util.ArrayList;

public class PaymentSuccessActivity extends BaseActivity<PaymentSuccessViewModel> {

    public TextView descriptionText;
    public ImageView errorImage;
    public Button doneButton;
    public LottieAnimationView successAnimation;
    public TextView titleText;
    public ReviewPrefs featureFlags;
    /**
     * Read once, when the activity object is constructed; a later change to the user manager's
     * applicant is not seen here.
     */
    public Applicant userProfile = AppRegistry.getComponent().getUserManager().getApplicant();

    //region abstract

    @Override
    public String getScreenName() {
        return "credit_card_payment_success";
    }

    @Override
    public void onInitData() {
        viewModel.getMessageLiveData().observe(this, this::showDescription);
        viewModel.getSuccessLiveData().observe(this, this::updateSuccessState);
        viewModel.getIconLiveData().observe(this, this::showIcon);
        viewModel.getStringEvent().observe(this, this::setTitleOrHide);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(doneButton, this::onDoneClicked);
    }

    @Override
    public PaymentSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentSuccessViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        descriptionText = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);
        titleText = findViewById(butterknife.R.id.title);
        successAnimation = findViewById(R.id.img_success);
        errorImage = findViewById(R.id.img_error);
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    //endregion

    //region utils

    private void showDescription(String text) {
        // Flag 0 is the legacy HTML mode; with the LinkMovementMethod set in setupViews, anchors
        // in the message become tappable.
        descriptionText.setText(Html.fromHtml(text, 0));
    }

    private void continueAfterDelay() {
        continueIfEligible();
    }

    /**
     * Expects a non-null value, since a null Boolean throws when it is unboxed in the first
     * ternary.
     */
    private void updateSuccessState(Boolean isSuccess) {
        successAnimation.setVisibility(isSuccess ? View.VISIBLE : View.INVISIBLE);
        errorImage.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);

        doneButton.setText(getString(isSuccess ? R.string.done : R.string.ok));
        if (isSuccess) {
            // featureFlags is assigned only on this success path, and continueIfEligible reads it,
            // so that method must not run before a success result arrives.
            featureFlags = ReviewPrefs.getInstance(this);
            if (viewModel.isSettled()) {
                // One delayed call is scheduled for each settled success value that is received,
                // so two such values lead to two calls.
                new Handler().postDelayed(this::continueAfterDelay, 700);
            }
        }
    }

    private void showIcon(Integer resId) {
        errorImage.setImageResource(resId);
    }

    private void setTitleOrHide(String name) {
        // INVISIBLE rather than GONE keeps the title's space in the layout when there is no name.
        if (name == null)
            titleText.setVisibility(View.INVISIBLE);
        else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(name);
        }
    }

    private void onDoneClicked(View v) {
        viewModel.onDone();
    }

    public void continueIfEligible() {
        ArrayList<String> map = featureFlags.getReviewList(this);

        // With no applicant or no occupation nothing happens. Otherwise onPayClicked runs when the
        // list is null or empty, or when it lacks the occupation joined to the fixed suffix. For
        // example, with occupation A, a list holding only B's entry triggers the call, and a list
        // holding A's entry does not.
        if (userProfile != null && userProfile.getOccupation() != null) {
            if (map != null && map.size() > 0) {
                if (!map.contains(userProfile.getOccupation() + "_true17.31.0"))
                    viewModel.onPayClicked();
            } else viewModel.onPayClicked();
        }
    }

    //endregion
}
