/*
 * Confirmation screen for a Samsung Pay step. Continue acts like pressing back, and the apply
 * button closes the screen and opens the terms-and-conditions link from string resources in
 * whatever app handles a view intent. Setting up the views also resets the current payment source
 * to "none".
 */
package com.selmelor.dralerel.ui.samsungpay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.payment2.PaymentConstants;
import app.constants.ViewUtils;

public class DfSamsungPaySuccessActivity extends BaseActivity {
    public View continueButton;
    public View applyButton;

    private void onContinueClicked(View v) {
        onBackPressed();
    }

    private void openTermsAndConditions(View v) {
        // Finishing before the link opens removes this screen from the back stack, so returning
        // from the link does not come back here.
        finish();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getString(R.string.tc_samsung_link)));
        startActivity(browserIntent);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(continueButton, v -> onBackPressed());
        ViewUtils.bindClick(applyButton, this::openTermsAndConditions);
    }

    @Override
    public void setupViews() {
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        applyButton = findViewById(R.id.btn_apply);
        PaymentConstants.setCurrentPaymentSource("none");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_samsung_pay_success;
    }
}
