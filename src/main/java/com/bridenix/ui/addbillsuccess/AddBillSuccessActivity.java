/*
 * A confirmation screen whose only way forward is the done button: it hides the toolbar back
 * button, ignores the system back press and forwards the done click to
 * AddBillSuccessViewModel.onDone. setupViews binds doneButton, and onInitObservers later attaches
 * the click handler to it, so setupViews has to run first.
 */
package com.bridenix.ui.addbillsuccess;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import ui.AddBillSuccessViewModel;
import app.constants.ViewUtils;

public class AddBillSuccessActivity extends BaseActivity<AddBillSuccessViewModel> {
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
        ViewUtils.setClickListener(doneButton, this::onDoneClicked);
    }

    private void onDoneClicked (View view) {
        viewModel.onDone();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_bill_success_title);
    }

    @Override
    public AddBillSuccessViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes instead of building a new one.
        return new ViewModelProvider(this).get(AddBillSuccessViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bill_success;
    }

    @Override
    public void setupViews() {
        doneButton = findViewById(R.id.done_button);
    }
}
