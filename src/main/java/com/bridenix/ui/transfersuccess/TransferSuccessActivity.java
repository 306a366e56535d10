/*
 * Shows the finished-transfer screen by binding three view model streams to the views: a summary
 * string for messageText, a share intent that opens a system chooser, and a flag that shows or
 * hides actionButton4. Button clicks go back to the view model, and returning from the chooser
 * makes the view model save the receipt. The header back button is hidden and the hardware back
 * press does nothing.
 */
package com.bridenix.ui.transfersuccess;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.transfer.viewmodel.TransferSuccessViewModel;
import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

/**
 * Displays successful transfer information.
 */
public class TransferSuccessActivity extends BaseActivity<TransferSuccessViewModel> {


    /**
     * Tags the share chooser launch so onActivityResult can tell its return apart from results
     * that belong to the base class.
     */
    public static final int REQUEST_CODE_SHARE = 101;

    public ImageView successIcon;
    public TextView messageText;

    public Button actionButton4;
    public Button closeButton;

    @Override
    public void onRegisterListeners() {
        // Only the header back button is hidden here; this method registers no listeners, and the
        // click handlers are attached in onInitObservers.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {
        viewModel.getSummaryLiveData().observe(this, this::showMessage);

        // handle share event
        viewModel.getShareEvent().observeNonNull(this, this::startShareChooser);

        // show or hide actionButton4
        viewModel.getBankDetailsVisible().observeNonNull(this, this::setActionVisible);
    }

    @Override
    public void onInitObservers() {
        // The pairing is crossed by name: closeButton leads to onGoHome, and actionButton4 leads
        // to onClose.
        ViewUtils.setOnClick(closeButton, this::onCloseClick);
        ViewUtils.setOnClick(actionButton4, this::onContinueClick);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.string.transfer_success_title);
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.activity_transfer_success;
    }

    @Override
    public TransferSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferSuccessViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int i, @Nullable Intent intent) {
        // Any result code from the chooser, cancellation included, triggers onSaveReceipt, and the
        // result data is ignored; every other request code goes to the base class.
        if (requestCode == REQUEST_CODE_SHARE) {
            viewModel.onSaveReceipt();
        } else {
            super.onActivityResult(requestCode, i, intent);
        }
    }

    private void showMessage(String message) {
        messageText.setText(message);
    }

    private void startShareChooser(Intent intent) {
        // Wraps the view model's intent in a chooser and starts it for result under
        // REQUEST_CODE_SHARE, so the return path ends in onActivityResult above.
        startActivityForResult(Intent.createChooser(intent, getString(AppResources.string.share_chooser_title)), REQUEST_CODE_SHARE);
    }

    private void setActionVisible(Boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        actionButton4.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onContinueClick(View view) {
        viewModel.onClose();
    }

    private void onCloseClick(View view) {
        viewModel.onGoHome();
    }

    @Override
    public void onBackPressed() {
        /* Back navigation is disabled on this screen. */
    }

    @Override
    public void setupViews() {
        successIcon = findViewById(AppResources.id.img_logo);
        messageText = findViewById(AppResources.id.tv_message);
        actionButton4 = findViewById(AppResources.id.btn_action);
        closeButton = findViewById(AppResources.id.btn_close);
    }
}
