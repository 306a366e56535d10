/*
 * A confirmation screen that hides the toolbar back button, ignores the system back press and
 * attaches a click handler to its done button. setupViews looks up the button, and onInitObservers
 * binds the static handler to it afterwards.
 */
package com.bridenix.ui.balancetransfer;

import android.view.View;
import android.widget.Button;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

public class SuccessActivity extends BaseActivity {
    public Button doneButton;

    @Override
    public void onBackPressed() {
        // Prevent back navigation from the success page.
    }

    @Override
    public void onRegisterListeners() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(doneButton, SuccessActivity::onDoneClicked);
    }

    private static void onDoneClicked(View view) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.balance_transfer_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    @Override
    public void setupViews() {
        doneButton = findViewById(R.id.done_button);
    }
}
