/*
 * Confirmation screen that shows an optional message from the launching intent. It closes with
 * RESULT_OK and an empty intent through either the done button or back.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.R;

import app.constants.ViewUtils;

import org.apache.commons.lang3.StringUtils;

public class InquirySuccessActivity extends BaseActivity {

    public static final String SUCCESS_MESSAGE_EXTRA = "tag.success.message";

    public TextView messageView;
    public ImageView iconView;
    public Button doneButton;

    @Override
    public void setupViews() {
        messageView = findViewById(R.id.success_message);
        iconView = findViewById(R.id.success_icon);
        doneButton = findViewById(R.id.done_button);
    }

    @Override
    public void onRegisterListeners() {
        Intent intent = getIntent();
        String message = intent.getStringExtra(SUCCESS_MESSAGE_EXTRA);

        // A missing or empty extra keeps the layout's own text.
        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // Hides the toolbar back button; system back still reaches onBackPressed.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(doneButton, v -> finishWithResult());
    }

    private void onDoneClicked(View view) {
        finishWithResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_success;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.inquiry_success_title);
    }

    @Override
    public void onBackPressed() {
        // Skips super, so back takes the same RESULT_OK path as the done button.
        finishWithResult();
    }

    public final void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
