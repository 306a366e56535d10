/*
 * Confirmation screen for a refund: setupViews looks up four views, onInitData binds three
 * view-model LiveData values to the text views, and onInitObservers sends button clicks to
 * viewModel.confirm(). The observers dereference the view fields, so those must be assigned before
 * a value is delivered.
 */
package com.bridenix.ui.confirmrefund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.refund2.ConfirmRefundViewModel;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

public class ConfirmRefundActivity extends BaseActivity<ConfirmRefundViewModel> {
    public TextView titleText14;
    public TextView amountText;
    public TextView statusText;
    public Button confirmButton;

    private void updateAmount(Integer amount) {
        // The Integer is unboxed and passed to TextView.setText(int), which treats it as a string
        // resource ID; a null value would throw when unboxed.
        amountText.setText(amount);
    }

    private void onConfirmClicked(View view) {
        viewModel.confirm();
    }

    @Override
    public void onInitData() {
        viewModel.getBillName().observe(this, titleText14::setText);
        viewModel.getAccountType().observe(this, this::updateAmount);
        viewModel.getAccountNumber().observe(this, statusText::setText);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(confirmButton, this::onConfirmClicked);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.confirm_refund_title);
    }

    @Override
    public ConfirmRefundViewModel createViewModel() {
        return new ViewModelProvider(this).get(ConfirmRefundViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_confirm_refund;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back presses only reach cancelPending() and the
        // default back handling never runs from here.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        titleText14 = findViewById(AppResources.Id.title_text);
        amountText = findViewById(AppResources.Id.label_text);
        statusText = findViewById(AppResources.Id.detail_text);
        confirmButton = findViewById(AppResources.Id.confirm_button);
    }
}
