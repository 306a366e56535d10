/*
 * Shows the outcome of a submission and lets the user resubmit; both the button and the back key
 * call onResubmit on STPSubmitViewModel. setupViews finds the views and starts in the error look,
 * with the animation hidden. onInitObservers wires the button, and onInitData observes four
 * LiveData values that set the icon, title, button label and description. When the description
 * contains the product's not-eligible text, tapping it opens the dialer with that text.
 */
package com.selmelor.dralerel.ui.stp;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.core.CardProductManager;

import app.constants.ViewUtils;

import androidx.core.text.HtmlCompat;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

public class STPResultActivity extends BaseActivity<STPSubmitViewModel> {
    public Button submitButton;
    public TextView titleText;
    public TextView descriptionText;

    @Override
    public STPSubmitViewModel createViewModel() {
        return new ViewModelProvider(this).get(STPSubmitViewModel.class);
    }

    @Override
    public void onInitObservers() {
        // submitButton has to be found by setupViews before this binding runs.
        ViewUtils.bindClick(submitButton, this::onResubmitClicked);
    }

    private void onResubmitClicked(View button) {
        viewModel.onResubmit();
    }

    @Override
    public void onInitData() {
        viewModel.getEmailSent().observe(this, this::updateIcon);
        viewModel.getErrorTitle().observe(this, email1 -> titleText.setText(email1));
        viewModel.getPositiveButtonText().observe(this, label -> submitButton.setText(label));
        viewModel.getErrorMessage().observe(this, this::showDescription);
    }

    public ImageView errorImage;
    public LottieAnimationView iconView;

    /**
     * true shows the animation and the success message; false shows the static error image and
     * leaves the description to showDescription.
     */
    private void updateIcon(Boolean emailSent) {
        if (emailSent) {
            iconView.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.INVISIBLE);
            descriptionText.setText(HtmlCompat.fromHtml(viewModel.getSuccessMessage(), 0));
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            iconView.setVisibility(View.INVISIBLE);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the message contains the product's not-eligible text, the whole description is made to
     * open the dialer with that text, and the binding stays in place for later messages. The
     * message is rendered as HTML, and LinkMovementMethod keeps its links tappable.
     */
    private void showDescription(String message) {
        int phoneRes = CardProductManager.getInstance(this).getNotEligibleMessageId();
        if (message.contains(getString(phoneRes))) {
            ViewUtils.bindClick(descriptionText, view -> dialPhone(phoneRes, view));
        }
        descriptionText.setText(HtmlCompat.fromHtml(message, 0));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void dialPhone(int res, View view) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse(StringBuilderHelper.newBuilder("tel:").append(getString(res))
                .toString());
        callIntent.setData(uri);
        startActivity(callIntent);
    }

    /**
     * super is not called, so back does not close the screen by itself; it resubmits just as the
     * button does.
     */
    @Override
    public void onBackPressed() {
        viewModel.onResubmit();
    }

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_submit);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description);
        iconView = findViewById(R.id.iv_icon);
        errorImage = findViewById(R.id.img_error);
        // The screen starts in the error look until getEmailSent reports true.
        iconView.setVisibility(View.INVISIBLE);
        errorImage.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stp_result;
    }
}
