package com.selmelor.dralerel.ui.applyproduct;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.di3.AppStores;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.List;

/**
 * Shows the product the customer picked (name, description, price, fees and features) and applies
 * for it on request.
 */
public class ProductDetailsActivity extends BaseActivity<ProductDetailsViewModel> {

    public TextView nameText;
    public TextView descriptionText;
    public TextView amountText;
    public TextView currencyText;
    public TextView alternateNameText;
    public TextView rateText;
    public TextView feesText;
    public TextView contactText;
    public LinearLayout featuresLayout;
    public Button applyButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void onInitViews() {
        AppStores.appComponent.injectProductDetails(this);
    }

    @Override
    public void setupViews() {
        nameText = findViewById(R.id.txt_product_name);
        descriptionText = findViewById(R.id.txt_product_description);
        amountText = findViewById(R.id.txt_product_amount);
        currencyText = findViewById(R.id.txt_product_currency);
        alternateNameText = findViewById(R.id.txt_product_alternate_name);
        rateText = findViewById(R.id.txt_product_rate);
        feesText = findViewById(R.id.txt_product_fees);
        contactText = findViewById(R.id.txt_product_contact);
        featuresLayout = findViewById(R.id.lay_product_features);
        applyButton = findViewById(R.id.btn_apply_product);
    }

    @Override
    public void onInitData() {
        viewModel.getProductName().observe(this, nameText::setText);
        viewModel.getDescription().observe(this, descriptionText::setText);
        viewModel.getAmount().observe(this, amount -> amountText.setText(String.valueOf(amount)));
        viewModel.getCurrency().observe(this, currencyText::setText);
        viewModel.getAlternateName().observe(this, alternateNameText::setText);
        viewModel.getRateText().observe(this, rateText::setText);
        viewModel.getFeesText().observe(this, feesText::setText);
        viewModel.getContactNumber().observe(this, contactText::setText);
        viewModel.getFeatures().observe(this, this::showFeatures);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(applyButton, v -> viewModel.submitProduct());
    }

    @Override
    public String getTitleString() {
        return getString(R.string.apply_for_new_credit_card);
    }

    @Override
    public ProductDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ProductDetailsViewModel.class);
    }

    /**
     * One line per feature, in the order the product lists them.
     */
    public final void showFeatures(List<String> features) {
        featuresLayout.removeAllViews();
        if (features == null) {
            return;
        }
        for (String feature : features) {
            TextView featureText = new TextView(this);
            featureText.setText(feature);
            featuresLayout.addView(featureText);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the flow, which closes this step.
        viewModel.cancelPending();
    }
}
