package com.bridenix.ui.billdetails;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.Locale;

import app.di.AppRegistry;

/**
 * Shows one bill: its name, number, description and the amount due. The bill is picked by the id
 * in the "selected.biller" extra; the screen opened without one shows no bill.
 */
public class BillDetailsActivity extends BaseActivity<BillDetailsViewModel> {

    public static final String BILL_ID_KEY = "selected.biller";

    public TextView nameText;
    public TextView numberText;
    public TextView descriptionText;
    public TextView amountText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.bill_details_title);
    }

    @Override
    public BillDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillDetailsViewModel.class);
    }

    @Override
    public void setupViews() {
        nameText = findViewById(R.id.bill_name);
        numberText = findViewById(R.id.bill_number);
        descriptionText = findViewById(R.id.bill_description);
        amountText = findViewById(R.id.bill_amount_due);
    }

    @Override
    public void onInitViews() {
        AppRegistry.getUiComponent().inject(this);
        AppRegistry.getUiComponent().inject(viewModel);
    }

    @Override
    public void onInitData() {
        viewModel.getNameLiveData().observe(this, nameText::setText);
        viewModel.getNumberLiveData().observe(this, numberText::setText);
        viewModel.getDescriptionLiveData().observe(this, descriptionText::setText);
        viewModel.getAmountDueLiveData().observe(this, this::showAmountDue);
        String billId = getIntent().getStringExtra(BILL_ID_KEY);
        if (billId != null) {
            viewModel.loadBill(billId);
        }
    }

    public final void showAmountDue(Double amount) {
        amountText.setText(String.format(Locale.US, "%.2f", amount));
    }
}
