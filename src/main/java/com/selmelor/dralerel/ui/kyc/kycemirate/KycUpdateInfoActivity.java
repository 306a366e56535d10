/*
 * Shows the KYC update-info screen: the submit button calls the view model's submit, and each
 * message the view model emits appears in a dialog. The dialog's red text can be long-pressed to
 * copy it to the clipboard, and back press goes to the view model's cancelPending.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import app.kyc.KycUpdateInfoViewModel;

public class KycUpdateInfoActivity extends BaseActivity<KycUpdateInfoViewModel> {

    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_update_info;
    }

    @Override
    public KycUpdateInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(KycUpdateInfoViewModel.class);
    }

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public void onRegisterListeners() {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.upload_kyc_passport_header);
    }

    @Override
    public void onInitObservers() {
        // Click wiring sits in the observer hook, while the message observer is attached in
        // onInitData.
        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    }

    @Override
    public void onInitData() {
        viewModel.getMessage().observe(this, this::showCorrelationDialog);
    }

    /**
     * A new dialog is built for each emitted value; it is cancelable, so the back key dismisses
     * it.
     */
    public void showCorrelationDialog(String correlationID) {
        TextView myTxt = new TextView(this);
        myTxt.setText(correlationID);
        myTxt.setTextColor(getColor(R.color.red));
        // A long press copies the displayed text.
        myTxt.setOnLongClickListener(view -> onCopyLongClick(view));
        final AlertDialog.Builder myAlert = new AlertDialog.Builder(KycUpdateInfoActivity.this);
        myAlert.setView(myTxt);
        final AlertDialog myDialog = myAlert.create();
        myDialog.setTitle("correlation ID");
        myDialog.setCancelable(true);
        myDialog.show();
    }

    private void onSubmitClick(View view) {
        viewModel.submit();
    }

    private boolean onCopyLongClick(View v) {
        TextView clipboard = (TextView) v;
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(clipboard.getText());
        Toast.makeText(v.getContext(), "Text in clipboard", Toast.LENGTH_LONG).show();
        // Returning true consumes the long press so no further long-click handling runs.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on what cancelPending
        // does.
        viewModel.cancelPending();
    }
}
