/*
 * Shows an error screen driven by KycDuplicateViewModel, redrawing it each time the duplicate flag
 * emits. The description is HTML text from the view model, with links made clickable. When that
 * text contains the product's not-eligible message, tapping the description dials that message as
 * a phone number. Submit asks the view model to retry, and back asks it to cancel.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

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

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import app.core.CardProductManager;

import app.kyc.KycDuplicateViewModel;

import androidx.core.text.HtmlCompat;

import app.constants.ViewUtils;

public class KycDuplicateActivity extends BaseActivity<KycDuplicateViewModel> {


    public Button submitButton;
    public TextView titleView4;
    public TextView descriptionView;
    public LottieAnimationView iconView;
    public ImageView errorImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_document_success;
    }

    @Override
    public void setupViews() {

        submitButton     = findViewById(R.id.btn_submit);
        titleView4       = findViewById(R.id.tv_title);
        descriptionView  = findViewById(R.id.tv_description);
        iconView       = findViewById(R.id.iv_icon);
        errorImage      = findViewById(R.id.img_error);

        // Swaps the layout's animated icon for the static error image.
        iconView.setVisibility(View.INVISIBLE);
        errorImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitData() {
        // Each emission redraws the error, whatever the Boolean holds.
        viewModel.getDuplicateFound().observe(this,isFound -> showError(isFound));
    }

    private void showError(Boolean isFound) {
        int notEligibleMessageId = CardProductManager.getInstance(this).getNotEligibleMessageId();
        titleView4.setText(getString(R.string.error));
        // The same string resource is both searched for in the message and used as the dial number
        // in dialSupport.
        if (viewModel.buildErrorMessage().contains(getString(notEligibleMessageId))) {
            ViewUtils.setOnClickListener(descriptionView,(v) -> dialSupport(notEligibleMessageId,v));
        }

        descriptionView.setText(HtmlCompat.fromHtml(viewModel.buildErrorMessage(),0));
        // LinkMovementMethod makes links inside the HTML text respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void dialSupport(int notEligibleMessageId, View viewString) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Builds "tel:" followed by the resource text; ACTION_DIAL opens the dialer with the
        // number filled in without placing the call.
        intent.setData(Uri.parse(StringBuilderHelper.newBuilder("tel:").append(getString(notEligibleMessageId)).toString()));
        startActivity(intent);
    }



    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(submitButton,this::onSubmitClicked);
    }

    @Override
    public KycDuplicateViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        return viewModelProvider.get(KycDuplicateViewModel.class);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; it only tells the view
        // model to cancel.
        viewModel.cancelPending();
    }
    private void onSubmitClicked(View v) {
        viewModel.onRetry();
    }

}
