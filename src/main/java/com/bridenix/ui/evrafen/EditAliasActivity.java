/*
 * A bottom-sheet screen for editing an alias. It fades in a dim layer and slides up the sheet,
 * sends the full text to the view model after every change, and shows the view model's error text,
 * alias, button labels and save-enabled state. The back key asks the view model to cancel pending
 * work, and the default back handling is never called.
 */
package com.bridenix.ui.evrafen;

import android.text.Editable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import evrafen.EditAliasViewModel;
import app.emailupdate.InputFocusSyncer;
import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.NoTransitionActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

public class EditAliasActivity extends NoTransitionActivity<EditAliasViewModel> {

    public ActionableTextInputLayout aliasInput;
    public TextView headerText;
    public Button saveButton;
    public Button confirmButton;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_edit_alias;
    }

    @Override
    public EditAliasViewModel createViewModel() {
        return new ViewModelProvider(this).get(EditAliasViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        aliasInput = findViewById(AppResources.Id.alias_input);
        headerText = findViewById(AppResources.Id.alias_message);
        saveButton = findViewById(AppResources.Id.cancel_button);
        // saveButton holds cancel_button and its taps call cancelEdit. confirmButton holds
        // save_button and its taps call save. Only confirmButton is enabled or disabled by
        // getSaveEnabled.
        confirmButton = findViewById(AppResources.Id.save_button);
    }

    @Override
    public void onRegisterListeners() {
        float dim = 0.8f;
        AlphaAnimation animation = new AlphaAnimation(0.0f, dim);
        animation.setDuration(mediumAnimTime);
        // The dim layer fades to 0.8 alpha over mediumAnimTime and setFillAfter holds it there
        // while the sheet slides up.
        animation.setFillAfter(true);
        findViewById(AppResources.Id.dim_background).startAnimation(animation);
        Animation slideUpAnim = AnimationUtils.loadAnimation(this, AppResources.AnimationIds.slide_up);
        findViewById(AppResources.Id.bottom_sheet).startAnimation(slideUpAnim);
    }

    @Override
    public void onInitData() {
        viewModel.getAliasError().observe(this, headerText::setText);
        viewModel.getAliasValue().observe(this, this::setAliasText);
        viewModel.getTitle().observe(this, saveButton::setText);
        viewModel.getHint().observe(this, confirmButton::setText);
        viewModel.getSaveEnabled().observe(this, confirmButton::setEnabled);
    }

    @Override
    public void onInitObservers() {
        aliasInput.requestFocus();
        aliasInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The view model receives the whole current text after each change, not just what
                // changed.
                viewModel.onAliasChanged(editable.toString());
            }
        });
        aliasInput.setEditTextOnFocusChangeListener(this::onInputFocusChanged);
        // The action button clears the text and the error. Clearing through the EditText fires the
        // watcher, so the view model receives an empty alias.
        aliasInput.setOnActionClickListener(this::clearInput);
        ViewUtils.bindClick(saveButton, this::onSaveClicked);
        ViewUtils.bindClick(confirmButton, this::onConfirmClicked);
    }

    private void setAliasText(String alias) {
        aliasInput.setText(alias);
        // Puts the cursor after the last character. alias must not be null, because length() is
        // called on it.
        aliasInput.getEditText().setSelection(alias.length());
    }

    private void onInputFocusChanged(View view, boolean hasFocus) {
        // The whole layout is passed to InputFocusSyncer whichever way focus moved; hasFocus is
        // ignored.
        InputFocusSyncer.syncFocus(aliasInput);
    }

    private void clearInput(View view) {
        aliasInput.getEditText().setText("");
        aliasInput.setError(null);
    }

    private void onSaveClicked(View view) {
        viewModel.cancelEdit();
    }

    private void onConfirmClicked(View view) {
        viewModel.save();
    }
}
