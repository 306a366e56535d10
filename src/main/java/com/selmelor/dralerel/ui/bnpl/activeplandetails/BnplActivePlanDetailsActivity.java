/*
 * Shows one active instalment plan: merchant name, the reference value (written into the date
 * view), a tinted category icon, the amount with its currency, and the list of past instalments.
 * Each field is filled by its own view model observer, so views update independently as values
 * arrive. The history adapter is created in onRegisterListeners and must exist before onInitData
 * subscribes to the instalments.
 */
package com.selmelor.dralerel.ui.bnpl.activeplandetails;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.util.CategoriesUtil;

import lib.ibm.utils.ui.AmountTextView;

import ui.history.InstalmentHistoryAdapter;
import ui.history.TransactionDetailViewModel;

/**
 * Active instalment plan detail screen
 */
public class BnplActivePlanDetailsActivity extends BaseActivity<TransactionDetailViewModel> {

    public static final String TRANSACTION_TAG = "tag.transaction";

    public TextView merchantNameView;
    public ImageView categoryIcon;
    public TextView dateView;
    public AmountTextView amountView;
    public RecyclerView historyList;

    public InstalmentHistoryAdapter historyAdapter;

    @Override
    public TransactionDetailViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransactionDetailViewModel.class);
    }

    @Override
    public void setupViews() {
        merchantNameView = findViewById(R.id.tv_merchant_name);
        categoryIcon = findViewById(R.id.ic_icon);
        dateView = findViewById(R.id.tv_date);
        amountView = findViewById(R.id.tv_amount);
        historyList = findViewById(R.id.rv_bnpl_instalment_history);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bnpl_active_plan_details;
    }

    @Override
    public void onRegisterListeners() {
        setBackIcon(2131231049);
        // Must be created before onInitData runs, because historyAdapter::setItems evaluates the
        // adapter when the observer is registered and throws if it is still null.
        historyAdapter = new InstalmentHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        historyList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onInitData() {
        viewModel.getMerchant().observe(this, merchantNameView::setText);
        viewModel.getReference().observe(this, dateView::setText);
        viewModel.getCategory().observe(this, this::applyCategory);
        viewModel.getCurrency().observe(this, this::showCurrency);
        viewModel.getAmount().observe(this, this::showAmount);
        // The bound method reference keeps this adapter instance, so replacing historyAdapter
        // later would not redirect the updates.
        viewModel.getInstallments().observe(this, historyAdapter::setItems);
    }

    /**
     * The category picks the bitmap from CategoriesUtil and both colours from DfCategoriesUtil.
     * The same category string is looked up twice, once for each colour.
     */
    private void applyCategory(String category) {
        categoryIcon.setImageBitmap(CategoriesUtil.getBitmap(category));
        // MULTIPLY multiplies each icon pixel by the foreground colour, so white areas take that
        // colour and transparent areas stay transparent.
        categoryIcon.setColorFilter(DfCategoriesUtil.getDfCategory(category).getForegroundColor(), PorterDuff.Mode.MULTIPLY);
        categoryIcon.setBackgroundColor(DfCategoriesUtil.getDfCategory(category).getBackgroundColor());
    }

    private void showCurrency(String currency) {
        amountView.setCurrency(currency);
    }

    /**
     * The amount view is redrawn only here, after the amount is set; showCurrency stores the
     * currency without calling updateDisplay.
     */
    private void showAmount(Double amount) {
        amountView.setAmount(amount);
        amountView.updateDisplay(true);
    }
}
