/*
 * Shows an error screen for a passport upload reported as a duplicate. It reuses the
 * upload-success layout, hides its animation and shows a still error image instead. When the view
 * model's result signal emits, the title becomes the error label and the view model's duplicate
 * message is rendered as HTML. If that message contains the not-eligible text chosen by
 * CardProductManager, tapping it opens the dialer. The submit button asks the view model to retry
 * the upload, and back only cancels pending work.
 */
package com.selmelor.dralerel.ui.kyc.passportkyc;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;
import app.core.CardProductManager;
import documentupload.UploadPassportDuplicateViewModel;

public class UploadPassportDuplicateActivity
        extends BaseActivity<UploadPassportDuplicateViewModel> {

    public Button submitButton;
    public TextView titleText;
    public TextView descriptionText;

    @Override
    public void onInitData() {
        viewModel.getResultSignal().observe(this, this::onErrorShown);
    }

    /**
     * The Boolean is not read, so every emission, true or false, redraws the error.
     */
    private void onErrorShown(Boolean success) {
        titleText.setText(getString(R.string.error));
        final int notEligibleMessageId =
                CardProductManager.getInstance(this).getNotEligibleMessageId();
        // The message can carry a phone number; tapping it opens the dialer
        if (viewModel.getDuplicateErrorMessage()
                     .contains(getString(notEligibleMessageId))) {
            // The listener is only added on a match. Once set, it stays for later emissions even
            // if the message changes.
            ViewUtils.setOnClickListener(descriptionText, v -> onDialNumberClick(
                    notEligibleMessageId, v));
        }
        // Flags of 0 select the legacy HTML mode; the view model's message is the source text.
        descriptionText.setText(HtmlCompat.fromHtml(
                viewModel.getDuplicateErrorMessage(),
                0
        ));
        // Without a link movement method, links inside the rendered HTML would not respond to
        // taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onDialNumberClick(int phoneNumberRes, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The tel: URI is built from the same resource the message was matched against, so
        // resource text X gives tel:X. ACTION_DIAL only fills in the dialer and places no call.
        intent.setData(Uri.parse(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper
                                         .newBuilder("tel:")
                                         .append(getString(
                                                 phoneNumberRes))
                                         .toString()));
        startActivity(intent);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(submitButton, this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        // The retry goes to the view model; this screen does not navigate by itself.
        viewModel.retryUpload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_document_success;
    }

    @Override
    public UploadPassportDuplicateViewModel createViewModel() {
        return new ViewModelProvider(this).get(UploadPassportDuplicateViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back skips super, so the key only cancels pending view-model work.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_submit);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description);
        LottieAnimationView animationView = findViewById(R.id.iv_icon);
        ImageView imageView = findViewById(R.id.img_error);
        // The success animation is hidden rather than removed, keeping its space, and the error
        // image is shown in its place.
        animationView.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }
}
