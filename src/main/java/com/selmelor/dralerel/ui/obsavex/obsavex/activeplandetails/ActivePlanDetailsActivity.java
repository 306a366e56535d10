/*
 * Shows the details of one instalment plan: amounts, plan text, a progress bar and a list of past
 * instalments. Each view model LiveData is bound to one view, so the screen redraws whenever the
 * view model posts a new value. setupViews must run before onRegisterListeners and onInitData,
 * because both of them use the views it looks up. The progress bar animates from its current value
 * to each new value instead of jumping.
 */
package com.selmelor.dralerel.ui.obsavex.obsavex.activeplandetails;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.instalment2.BnplPlanViewModel;
import app.instalment2.PaymentHistoryAdapter;

import lib.ibm.utils.ui.AmountTextView;

public class ActivePlanDetailsActivity extends BaseActivity<BnplPlanViewModel> {

    public static final String tagTransaction = "tag.transaction";

    public AmountTextView transactionAmountText;
    public AmountTextView paidAmountText;
    public AmountTextView remainingAmountText;
    public TextView paymentPlanText;
    public TextView nextPaymentText;
    public TextView merchantNameText;
    public ProgressBar progressBar;
    public RecyclerView instalmentHistoryView;
    public PaymentHistoryAdapter historyAdapter;

    @Override
    public void onRegisterListeners() {

        setBackIcon(2131231049);
        // The adapter has to exist before onInitData runs, because historyAdapter::replaceItems
        // reads the field when the observer is built and would throw a NullPointerException if it
        // were still null.
        historyAdapter = new PaymentHistoryAdapter();
        instalmentHistoryView.setAdapter(historyAdapter);
        instalmentHistoryView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onInitData() {
        viewModel.getPlanTitle().observe(this, merchantNameText::setText);
        viewModel.getOverdueAmount().observe(this, transactionAmountText::setAmount);
        viewModel.getCurrency().observe(this, this::updateCurrency);
        viewModel.getStartDate().observe(this, paymentPlanText::setText);
        viewModel.getInstalmentCount().observe(this, this::animateProgress);
        viewModel.getTotalAmount().observe(this, remainingAmountText::setAmount);
        viewModel.getOutstandingAmount().observe(this, paidAmountText::setAmount);
        viewModel.getNextPaymentMessage().observe(this, nextPaymentText::setText);
        // Each emission hands the adapter a whole new list to replace its items, not a change to
        // add to them.
        viewModel.getInstalments().observe(this, historyAdapter::replaceItems);
    }

    private void updateCurrency(String currency) {
        transactionAmountText.setCurrency(currency);
        paidAmountText.setCurrency(currency);
    }

    /**
     * Animates from the bar's current value to the new one over the platform's medium animation
     * time, easing in and out. For example, if the bar is at 2 and 5 arrives, the bar passes
     * through 3 and 4 before it settles on 5.
     */
    private void animateProgress(Integer progress) {
        var progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), progress);
        progressAnimator.addUpdateListener(this::updateProgress);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        progressAnimator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        // The cast always works here, because an animator made by ofInt produces Integer values.
        var progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    @Override
    public BnplPlanViewModel createViewModel() {
        // The provider is scoped to this activity, so the same view model instance, and the values
        // it holds, survive a configuration change.
        return new ViewModelProvider(this).get(BnplPlanViewModel.class);
    }

    @Override
    public void setupViews() {
        merchantNameText = findViewById(R.id.lbl_merchant_name);
        transactionAmountText = findViewById(R.id.lbl_transaction_amount);
        paymentPlanText = findViewById(R.id.lbl_payment_plan);
        progressBar = findViewById(R.id.progress);
        remainingAmountText = findViewById(R.id.lbl_remaining_amount);
        paidAmountText = findViewById(R.id.lbl_paid_amount);
        nextPaymentText = findViewById(R.id.lbl_next_payment);
        instalmentHistoryView = findViewById(R.id.rv_instalment_history);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_plan_details;
    }
}
