/*
 * Dialog-style screen for editing an alias passed in the launching intent under tag.alias,
 * returning the trimmed alias under the same key. The input is prefilled and focused, and its
 * clear action is shown from the start. Confirming an empty field shows an error and keeps the
 * dialog open. Entry uses a dim fade and an enter animation, but both buttons finish immediately
 * with no exit animation.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.constants.ViewUtils;
import app.emailupdate.InputFocusSyncer;

import com.bridenix.AppResources;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import org.apache.commons.lang3.StringUtils;

public class ChangeAliasActivity extends NoTransitionActivity {

    public ActionableTextInputLayout aliasInput;
    public Button cancelButton;
    public Button confirmButton;

    public View contentView;

    public String currentAlias;

    private void onClearClicked(View view) {
        // Clearing also drops any empty-alias error.
        aliasInput.setText("");
        aliasInput.setError(null);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(aliasInput);
    }

    private void onCancelClicked(View view) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);

        finish();
    }

    private void onConfirmClicked(View view) {
        // Checked before trimming: an empty field stops here with an error, while spaces-only
        // input passes and is returned as an empty string.
        if (StringUtils.isEmpty(aliasInput.getText())) {
            aliasInput.setError(getString(AppResources.StringRes.error_empty_alias));
            return;
        }
        Intent intent = new Intent();
        String commentText = aliasInput.getText().trim();
        intent.putExtra("tag.alias", commentText);
        setResult(Activity.RESULT_OK, intent);

        // Leaving is immediate; no fade-out runs here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_change_alias;
    }

    @Override
    public void onRegisterListeners() {
        // The dim layer fades to 0.8 alpha and stays there because of fill-after.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);

        contentView = findViewById(AppResources.Id.dim_background);
        contentView.startAnimation(alphaAnimation);

        Animation anim = AnimationUtils.loadAnimation(this, AppResources.AnimationIds.dialog_enter);
        findViewById(AppResources.Id.dialog_content).startAnimation(anim);
    }

    @Override
    public void onInitObservers() {
        Bundle extras = getIntent().getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry extras; an absent
        // alias leaves the field empty.
        currentAlias = extras.getString("tag.alias");
        if (!StringUtils.isEmpty(currentAlias)) {
            aliasInput.setText(currentAlias);
        }
        aliasInput.requestFocus();
        // The clear action is shown from the start instead of waiting for a focus change.
        aliasInput.updateActionButton(true);

        aliasInput.setOnActionClickListener(this::onClearClicked);
        aliasInput.setEditTextOnFocusChangeListener(this::onFocusChanged);
        ViewUtils.setClickListener(cancelButton, this::onCancelClicked);
        ViewUtils.setClickListener(confirmButton, this::onConfirmClicked);
    }

    @Override
    public void setupViews() {
        aliasInput = (ActionableTextInputLayout) findViewById(AppResources.Id.alias_input);
        cancelButton = (Button) findViewById(AppResources.Id.cancel_button);
        confirmButton = (Button) findViewById(AppResources.Id.confirm_button);
    }
}
