/*
 * Shows a result message from BaseResultViewModel, with a done button that calls finishScreen on
 * the view model. The title is empty, the toolbar back button is hidden, and the system back key
 * calls cancelPending rather than finishing.
 */
package com.bridenix.ui.resetsuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import result.BaseResultViewModel;

/**
 * createViewModel always asks for BaseResultViewModel.class, so the cast to VM holds only when
 * VM is that class.
 */
public class ResetSuccessActivity<VM extends BaseResultViewModel> extends BaseActivity<VM> {
    public TextView messageView;
    public Button doneButton;

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void onRegisterListeners() {
        backButton.setVisibility(View.GONE);
    }

    /**
     * The method reference messageView::setText is bound when this line runs, so messageView must
     * already be assigned by setupViews, or this line throws NullPointerException.
     */
    @Override
    public void onInitData() {
        // The message is applied through a plain observe.
        viewModel.getMessage().observe(this, messageView::setText);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(doneButton, this::onDoneClicked);
    }

    private void onDoneClicked(View v) {
        viewModel.finishScreen();
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.LAYOUT_RESET_SUCCESS;
    }

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(BaseResultViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, the default back handling never runs, and the activity
        // stays open unless the view model closes it.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        messageView = findViewById(AppResources.Id.RESET_SUCCESS_MESSAGE);
        doneButton = findViewById(AppResources.Id.ACTION_BUTTON);
    }
}
