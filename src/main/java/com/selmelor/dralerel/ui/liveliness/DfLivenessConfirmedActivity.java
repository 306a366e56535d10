/*
 * Confirmation screen shown after liveness: it inflates the confirmed layout, and a tap on
 * continue calls startFlow on the view model returned by createViewModel. Subclasses can override
 * createViewModel to supply another BaseStartViewModel while keeping the same layout and button.
 */
package com.selmelor.dralerel.ui.liveliness;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.onboard.BaseStartViewModel;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.cyrizo.fab.R;

import app.constants.ViewUtils;

public class DfLivenessConfirmedActivity<E extends BaseViewModel> extends BaseActivity<BaseStartViewModel> {

    public Button continueButton;

    @Override
    public int getLayoutId() {
        return com.selmelor.pbg.ae.dubaifirst.R.layout.activity_liveness_confirmed;
    }

    @Override
    public void setupViews() {
        // The button id is read from com.cyrizo.fab.R, so that id must exist in this layout.
        this.continueButton = (Button) this.findViewById(R.id.btn_continue);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(this.continueButton, this::onContinueClick);
    }

    @Override
    public BaseStartViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseStartViewModel.class);
    }

    private void onContinueClick(View view) {
        // viewModel is the instance from createViewModel, so a subclass's view model receives this
        // call.
        this.viewModel.startFlow();
    }
}
