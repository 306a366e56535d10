/*
 * Screen that asks whether to add a card to Samsung Pay and reports the answer to the caller
 * through the activity result. The add button returns RESULT_OK, while maybe later and the back
 * key both return RESULT_CANCELED, each with an empty Intent, before closing.
 */
package com.selmelor.dralerel.ui.samsungpay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

public class DfSPayAddCardActivity extends BaseActivity {
    public View addToCardButton;
    public View maybeLaterButton;

    private void onAddToCardClicked(View v) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void onMaybeLaterClicked(View v) {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onInitObservers() {
        // These bindings use the button fields that setupViews assigns; if they are still unset,
        // null views are passed in.
        ViewUtils.bindClick(addToCardButton, this::onAddToCardClicked);
        ViewUtils.bindClick(maybeLaterButton, this::onMaybeLaterClicked);
    }

    @Override
    public void onBackPressed() {
        // Back gives the same result as maybe later, so the caller cannot tell the two apart.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void setupViews() {
        setBackIcon(2131231047);
        addToCardButton = findViewById(R.id.btn_add_to_card);
        maybeLaterButton = findViewById(R.id.btn_maybe_later);
    }

    @Override
    public String getScreenName() {
        return "home_samsung_pay";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_samsung_pay;
    }
}
