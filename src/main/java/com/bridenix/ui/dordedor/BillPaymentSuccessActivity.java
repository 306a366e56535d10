/*
 * Shows the result of a bill payment. View model LiveData sets the message, the primary button's
 * label and whether the home menu button and the secondary button are shown. A receipt Uri opens a
 * share chooser for a PDF under request code 101, and returning from it reports onReceiptClicked.
 * Primary, secondary and home map to onConfirmClicked, onCloseClicked and onHomeClicked, and back
 * does nothing.
 */
package com.bridenix.ui.dordedor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.dordedor.BillPaymentSuccessViewModel;

import app.constants.ViewUtils;

public class BillPaymentSuccessActivity extends BaseActivity<BillPaymentSuccessViewModel> {
    public TextView titleView11;

    public Button primaryButton;
    public Button secondaryButton;

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Toggles the toolbar's home menu button, not any content view; the value comes from the
     * show-home flag.
     */
    private void setContentVisible(Boolean visible) {
        menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMessageText(String message) {
        titleView11.setText(message);
    }

    /**
     * Hides the secondary button instead of disabling it; driven by the enable-confirm flag.
     */
    private void setSecondaryVisible(Boolean enabled) {
        secondaryButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The primary button's label is whatever the view model's error-message LiveData emits.
     */
    private void setPrimaryText(String text) {
        primaryButton.setText(text);
    }

    private void shareReceipt(Uri uri) {
        Intent emailIntent = new Intent( Intent.ACTION_SEND);
        // The chooser is started for a result, so the 101 code must match the check in
        // onActivityResult.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only apps that accept application/pdf are offered; the receipt is sent as an
        // EXTRA_STREAM Uri.
        emailIntent.setType("application/pdf");
        emailIntent.putExtra( Intent.EXTRA_STREAM, uri);
        Intent shareIntent = Intent.createChooser(emailIntent, getString(AppResources.StringRes.share_receipt_title));
        startActivityForResult(shareIntent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so returning from the chooser reports the receipt click
        // whether or not anything was shared.
        if (requestCode == 101) {
            viewModel.onReceiptClicked();
        } else {
            // Any other request code is handed to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onPrimaryClick(View button) {
        viewModel.onConfirmClicked();
    }

    private void onSecondaryClick(View button) {
        viewModel.onCloseClicked();
    }

    @Override
    public void onRegisterListeners() {
        setMenuIcon(AppResources.Drawable2.ic_home);
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {
        viewModel.getShowHomeButton().observeNonNull(this, this::setContentVisible);
        viewModel.getTitleMessage().observeNonNull(this, this::setMessageText);
        viewModel.getEnableConfirm().observeNonNull(this, this::setSecondaryVisible);
        viewModel.getErrorMessage().observeNonNull(this, this::setPrimaryText);
        viewModel.getReceiptUri().observeNonNull(this, this::shareReceipt);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(primaryButton, this::onPrimaryClick);
        ViewUtils.setOnClickListener(secondaryButton, this::onSecondaryClick);
    }

    @Override
    public void onMenuAction() {
        viewModel.onHomeClicked();
    }

    @Override
    public BillPaymentSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillPaymentSuccessViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.bill_payment_title);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_bill_payment_success;
    }

    @Override
    public void setupViews() {
        titleView11 = findViewById(AppResources.Id.tv_message);
        primaryButton = findViewById(AppResources.Id.btn_primary);
        // secondaryButton is bound to the btn_done view, while primaryButton uses btn_primary.
        secondaryButton = findViewById(AppResources.Id.btn_done);
    }
}
