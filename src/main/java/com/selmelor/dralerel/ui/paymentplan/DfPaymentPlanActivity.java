/*
 * Shows an instalment plan for a transaction and lets the user pick its length on a circular seek
 * bar. Each move of the bar sends an index to the view model. The view model publishes the name,
 * amounts, months, rate, currency, button state and visibility flags as LiveData, and onInitData
 * binds each of them to a view. Every selected duration is logged as two analytics events, and the
 * next button and the back press go to the view model.
 */
package com.selmelor.dralerel.ui.paymentplan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.comp.CircularSeekBar;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.HashMap;

import dranolor.DfPaymentPlanViewModel;

import lib.ibm.utils.ui.AmountTextView;

public class DfPaymentPlanActivity extends BaseActivity<DfPaymentPlanViewModel> implements CircularSeekBar.ProgressListener {

    public TextView transactionName;
    public AmountTextView transactionAmount;
    public TextView monthsText;
    public CircularSeekBar durationSeekBar;
    public View planDetailsView;
    public TextView noPlanText;
    public TextView instalmentLabel;
    public AmountTextView monthlyInstalment;
    public TextView rateText;
    public TextView monthlyRateText;
    /**
     * All view fields stay null until setupViews assigns them; onInitData and onInitObservers
     * dereference them, so setupViews has to run first.
     */
    public Button nextButton;

    //region activity config

    @Override
    public String getTitleString() {
        return getString(R.string.instalment_plan);
    }


    @Override
    public DfPaymentPlanViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfPaymentPlanViewModel.class);
    }

    @Override
    public String getScreenName() {
        return "epp_plan";
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the activity is not finished here; the press goes only to the
        // view model.
        viewModel.cancelPending();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instalment_plan;
    }
    //endregion

    //region abstract

    @Override
    public void onInitData() {
        viewModel.getTransactionName().observe(this, transactionName::setText);
        viewModel.getTransactionAmount().observe(this, transactionAmount::setAmount);
        viewModel.getIntervals().observe(this, durationSeekBar::setIntervals);
        viewModel.getMonthsText().observe(this, monthsText::setText);
        viewModel.getMonthlyInstalment().observe(this, monthlyInstalment::setAmount);
        viewModel.getMonthlyInterestRate().observe(this, monthlyRateText::setText);
        viewModel.getCurrency().observe(this, this::updateCurrency);
        viewModel.getSelectedDuration().observe(this, this::onPlanDurationSelected);
        viewModel.isNextEnabled().observe(this, nextButton::setEnabled);
        viewModel.isPlanVisible().observe(this, this::updatePlanVisibility);
        viewModel.isNoPlanAvailable().observe(this, this::updateNoPlanState);
    }

    @Override
    public void onInitObservers() {
        durationSeekBar.setSeekBarChangeListener(this);
        ViewUtils.setClickListener(nextButton, this::onNextClicked);
    }

    //endregion

    //region seekbar

    @Override
    public void onProgressChanged(int newIndex) {
        // The raw index is passed on as it is; the activity does not map it to a number of months
        // itself.
        viewModel.onDurationIndexChanged(newIndex);
    }
    //endregion

    //region utils

    private void updateCurrency(String currency) {
        transactionAmount.setCurrency(currency);
        monthlyInstalment.setCurrency(currency);
    }

    /**
     * months must be non-null because toString is called on it. For 12, this logs
     * user_selects_epp_plan with plan_duration set to 12, and a second event named
     * user_selects_epp_plan_12.
     */
    private void onPlanDurationSelected(Integer months) {
        HashMap<String, String> params = new HashMap<>();
        params.put("plan_duration", months.toString());
        logEventWithMap("user_selects_epp_plan", "flow_epp", params);
        logEvent2("user_selects_epp_plan_" + months.toString(), "flow_epp");
    }

    private void updatePlanVisibility(Boolean visible) {
        // GONE takes the bar and the details out of the layout, so the surrounding views close the
        // gap.
        durationSeekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        planDetailsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateNoPlanState(Boolean noPlan) {
        // The no-plan message and the instalment and rate rows always take opposite states, so
        // exactly one of the two groups is shown.
        noPlanText.setVisibility(noPlan ? View.VISIBLE : View.GONE);
        instalmentLabel.setVisibility(noPlan ? View.GONE : View.VISIBLE);
        monthlyInstalment.setVisibility(noPlan ? View.GONE : View.VISIBLE);
        rateText.setVisibility(noPlan ? View.GONE : View.VISIBLE);
        monthlyRateText.setVisibility(noPlan ? View.GONE : View.VISIBLE);
    }

    private void onNextClicked(View v) {
        viewModel.onNext();
    }
    //endregion

    //region activity config

    @Override
    public void setupViews() {
        transactionName = findViewById(R.id.transactionName);
        transactionAmount = findViewById(R.id.transaction_amount);
        monthsText = findViewById(R.id.months_txt);
        durationSeekBar = findViewById(R.id.sb_duration);
        planDetailsView = findViewById(R.id.v_plan_details);
        noPlanText = findViewById(R.id.no_plan_available);
        instalmentLabel = findViewById(R.id.textView8);
        monthlyInstalment = findViewById(R.id.monthly_instalment);
        rateText = findViewById(R.id.rate_txt);
        monthlyRateText = findViewById(R.id.monthly_interest_rate);
        nextButton = findViewById(R.id.nextButton);
    }
    //endregion
}
