/*
 * Shows the result of a card reissue. The view model's message LiveData fills the message text,
 * and the done button hands control back to the view model through finishScreen. Both the toolbar
 * back button and the system back key are switched off, so the done button is the screen's own way
 * out.
 */
package com.bridenix.ui.reissuecardsuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import app.reissue.CardReissueViewModel;

public class CardReissueSuccessActivity extends BaseActivity<CardReissueViewModel> {
    public ImageView iconView;
    public TextView messageView;
    public Button doneButton;

    @Override
    public void onRegisterListeners() {
        // Together with the empty onBackPressed, hiding this leaves the user no back navigation
        // from this screen.
        backButton.setVisibility(View.GONE);
    }

    private void showMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void onInitData() {
        // With this activity as the lifecycle owner, message updates arrive only while it is
        // started, and observation ends when it is destroyed.
        viewModel.getMessage().observe(this, this::showMessage);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(doneButton, this::onDoneClicked);
    }

    private void onDoneClicked(View v) {
        viewModel.finishScreen();
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.Text.TITLE_CARD_REISSUE_SUCCESS);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.LAYOUT_CARD_REISSUE_SUCCESS;
    }

    @Override
    public CardReissueViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardReissueViewModel.class);
    }

    @Override
    public void onBackPressed() {/* Do nothing */}

    @Override
    public void setupViews() {
        iconView = findViewById(AppResources.Id.ICON_VIEW);
        messageView = findViewById(AppResources.Id.CARD_REISSUE_MESSAGE);
        doneButton = findViewById(AppResources.Id.DONE_BUTTON);
    }
}
