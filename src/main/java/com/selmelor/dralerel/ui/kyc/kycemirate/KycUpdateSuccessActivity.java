/*
 * Shows the outcome of a KYC document update. Each Boolean from the view model's result LiveData
 * refreshes the title and description and shows either the success animation or the error image.
 * The submit button calls retry on the view model, and back press goes to cancelPending.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import app.kyc.KycUpdateSuccessViewModel;

public class KycUpdateSuccessActivity extends BaseActivity<KycUpdateSuccessViewModel> {

    public Button submitButton;
    public TextView titleText;
    public TextView descriptionText;
    public LottieAnimationView iconAnimation;
    public ImageView errorImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_document_success;
    }

    @Override
    public KycUpdateSuccessViewModel createViewModel() {
        return new ViewModelProvider(this)
                .get(KycUpdateSuccessViewModel.class);
    }

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_submit);
        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_description);
        iconAnimation = findViewById(R.id.iv_icon);
        errorImage = findViewById(R.id.img_error);
    }

    @Override
    public void onInitData() {
        viewModel.getResult().observe(this, this::updateStatusView);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(submitButton, this::onSubmit);
    }

    private void onSubmit(View view) {
        viewModel.retry();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on what cancelPending
        // does.
        viewModel.cancelPending();
    }

    /**
     * The value is unboxed, so the result LiveData must not emit null; title and description are
     * read again from the view model on each emission.
     */
    private void updateStatusView(Boolean success) {
        titleText.setText(viewModel.getTitle());
        if (success) {
            iconAnimation.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden view's space, so the layout does not shift between
            // success and failure.
            errorImage.setVisibility(View.INVISIBLE);
        } else {
            iconAnimation.setVisibility(View.INVISIBLE);
            errorImage.setVisibility(View.VISIBLE);
        }
        descriptionText.setText(viewModel.getMessageText());
    }

}
