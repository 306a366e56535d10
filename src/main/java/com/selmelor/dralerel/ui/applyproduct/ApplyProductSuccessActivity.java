package com.selmelor.dralerel.ui.applyproduct;

import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

/**
 * Tells the customer the application was received: the product and the flow's summary, with one
 * button that continues the flow.
 */
public class ApplyProductSuccessActivity extends BaseActivity<ApplyProductSuccessViewModel> {

    public TextView productTitleText;
    public TextView summaryText;
    public Button continueButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_product_success;
    }

    @Override
    public void setupViews() {
        productTitleText = findViewById(R.id.txt_success_product);
        summaryText = findViewById(R.id.txt_success_summary);
        continueButton = findViewById(R.id.btn_success_continue);
    }

    @Override
    public void onInitData() {
        viewModel.getProductTitle().observe(this, productTitleText::setText);
        viewModel.getSummary().observe(this, summaryText::setText);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(continueButton, v -> viewModel.onContinue());
    }

    @Override
    public ApplyProductSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(ApplyProductSuccessViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // The application is already sent: back continues the flow like the button.
        viewModel.onContinue();
    }
}
