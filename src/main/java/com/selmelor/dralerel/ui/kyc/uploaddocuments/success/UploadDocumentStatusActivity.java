/*
 * Shows the result of a document upload from UploadResultViewModel. Each boolean on the result
 * LiveData sets the title and message from the view model and shows either the success animation
 * or the error icon. The submit button asks the view model to retry, and back calls cancelPending
 * instead of the default back handling.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments.success;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;
import app.documentupload.UploadResultViewModel;

public class UploadDocumentStatusActivity extends BaseActivity<UploadResultViewModel> {

    public Button submitButton;
    public TextView titleView5;
    public TextView descriptionView;
    public LottieAnimationView iconAnimation;
    public ImageView errorIcon;


    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_document_success;
    }

    @Override
    public void setupViews() {
        this.submitButton = (Button) this.findViewById(R.id.btn_submit);
        this.titleView5 = (TextView) this.findViewById(R.id.tv_title);
        this.descriptionView = (TextView) this.findViewById(R.id.tv_description);
        this.iconAnimation = (LottieAnimationView) this.findViewById(R.id.iv_icon);
        this.errorIcon = (ImageView) this.findViewById(R.id.img_error);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(this.submitButton, this::onSubmitClick);
    }


    @Override
    public UploadResultViewModel createViewModel() {
        return new ViewModelProvider(this).get(UploadResultViewModel.class);
    }

    @Override
    public void onInitData() {
        // The observer is bound to this activity's lifecycle, so status updates arrive only while
        // the activity is started.
        this.viewModel.getResultLiveData().observe(this, this::showStatus);
    }

    @Override
    public void onBackPressed() {
        this.viewModel.cancelPending();
    }

    private void showStatus(Boolean result) {
        this.titleView5.setText(this.viewModel.getSuccessTitle());

        // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift
        // between success and failure.
        if (result) {
            this.iconAnimation.setVisibility(View.VISIBLE);
            this.errorIcon.setVisibility(View.INVISIBLE);
        } else {
            this.iconAnimation.setVisibility(View.INVISIBLE);
            this.errorIcon.setVisibility(View.VISIBLE);
        }

        this.descriptionView.setText(this.viewModel.getSuccessMessage());
    }

    private void onSubmitClick(View view) {
        this.viewModel.retry();
    }

}
