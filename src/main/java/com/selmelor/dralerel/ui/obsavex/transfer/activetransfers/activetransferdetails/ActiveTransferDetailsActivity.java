/*
 * Shows the details of an active balance transfer and can open a repayment FAQ in a bottom sheet
 * from the toolbar menu. Each view model LiveData is bound to one view in onInitData, and the
 * progress bar animates toward each new term value. The FAQ works in two steps: onMenuAction sets
 * faqRequested and asks the view model to load the text, then showFaqSheet uses that flag so it
 * only acts on an emission that follows a request. The single open sheet is kept in faqSheet, so
 * it can be replaced or dismissed when the activity is destroyed.
 */
package com.selmelor.dralerel.ui.obsavex.transfer.activetransfers.activetransferdetails;

import android.animation.ValueAnimator;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.transfer.BalanceTransferViewModel;

import lib.ibm.utils.ui.AmountTextView;

public class ActiveTransferDetailsActivity extends BaseActivity<BalanceTransferViewModel> {

    public static final String tagTransfer = "tag.transfer";
    public static final String tagTransferType = "tag.transfer.type";

    public AmountTextView amountText;
    public AmountTextView transferAmountText;
    public AmountTextView remainingAmountText;
    public TextView transferNameText;
    public TextView paymentPlanText;
    public TextView processingFeeText;
    public TextView interestRateText;
    public TextView lastPaymentText;
    public TextView dateText;
    public ProgressBar progressBar;

    /**
     * Set only by onMenuAction and cleared by the first FAQ emission after it, so each menu tap
     * opens at most one sheet.
     */
    private boolean faqRequested;
    /**
     * The sheet currently shown, or null before the first FAQ is shown.
     */
    private BottomSheetDialog faqSheet;

    @Override
    public void onRegisterListeners() {

        setBackIcon(2131231049);
        // The menu button is made visible here because it is the only way to reach onMenuAction
        // and the FAQ.
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(2131231820);
    }

    @Override
    public void onInitData() {
        viewModel.getTitleLabel().observe(this, transferNameText::setText);
        viewModel.getTransferAmount().observe(this, transferAmountText::setAmount);
        viewModel.getDescription().observe(this, this::updateCurrency);
        viewModel.getMinimumDue().observe(this, paymentPlanText::setText);
        viewModel.getCardNumber().observe(this, processingFeeText::setText);
        viewModel.getAccountNumber().observe(this, interestRateText::setText);

        viewModel.getTermMonths().observe(this, this::animateProgress);
        viewModel.getOutstandingAmount().observe(this, remainingAmountText::setAmount);

        // Goes through showStatusText rather than a plain setText, because the text carries HTML
        // markup.
        viewModel.getLastPaymentText().observe(this, this::showStatusText);
        viewModel.getLastPaymentDateText().observe(this, dateText::setText);
        viewModel.getRemainingAmount().observe(this, amountText::setAmount);

        // A sheet is only shown for an emission that follows a menu request, so the latest value
        // that LiveData replays when the activity subscribes again is ignored.
        viewModel.getFaqText().observe(this, this::showFaqSheet);
    }

    private void updateCurrency(String currency) {
        transferAmountText.setCurrency(currency);
        amountText.setCurrency(currency);
    }

    /**
     * Animates from the bar's current value to the new one over the platform's medium animation
     * time. For example, if the bar is at 0 and 6 arrives, the bar moves through 1 to 5 before it
     * reaches 6.
     */
    private void animateProgress(Integer progress) {
        var progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), progress);
        progressAnimator.addUpdateListener(this::updateProgress);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        progressAnimator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        var progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    @Override
    public BalanceTransferViewModel createViewModel() {
        return new ViewModelProvider(this).get(BalanceTransferViewModel.class);
    }

    @Override
    public void setupViews() {
        transferNameText = findViewById(R.id.lbl_transfer_name);
        transferAmountText = findViewById(R.id.lbl_transfer_amount);
        paymentPlanText = findViewById(R.id.lbl_payment_plan);
        processingFeeText = findViewById(R.id.lbl_processing_fee);
        interestRateText = findViewById(R.id.lbl_interest_rate);
        progressBar = findViewById(R.id.progress);
        remainingAmountText = findViewById(R.id.lbl_remaining_amount);
        lastPaymentText = findViewById(R.id.lbl_last_payment);

        dateText = findViewById(R.id.tv_date);
        amountText = findViewById(R.id.tv_amount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_transfer_details;
    }

    private void showStatusText(String text) {

        // Legacy mode turns block-level tags into blank-line separated paragraphs before the
        // result is shown.
        lastPaymentText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void onMenuAction() {
        // The flag is set before the load starts, so an emission that arrives during or after
        // loadRepaymentFaq is accepted by showFaqSheet.
        faqRequested = true;
        viewModel.loadRepaymentFaq();
    }

    @Override
    public void onDestroy() {
        // Dismissing an open sheet before super.onDestroy keeps a dialog window from staying
        // attached to an activity that has been destroyed.
        if (faqSheet != null) {
            faqSheet.dismiss();
        }
        super.onDestroy();
    }

    private void showFaqSheet(String faqSource) {
        // Replayed values and any emission not started by the menu stop here.
        if (!faqRequested) {
            return;
        }
        faqRequested = false;
        // The sheet from an earlier request is closed, so only one FAQ sheet is on screen at a
        // time.
        if (faqSheet != null) {
            faqSheet.dismiss();
        }
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        faqSheet = bottomSheet;
        bottomSheet.setContentView(R.layout.layout_repayment_faqs);
        var contentTextView = (TextView) bottomSheet.findViewById(R.id.tv_content);
        // Fails at once with a NullPointerException if the FAQ layout has no tv_content view,
        // instead of failing later on setText.
        Objects.requireNonNull(contentTextView);
        contentTextView.setText(Html.fromHtml(faqSource, Html.FROM_HTML_MODE_LEGACY));
        bottomSheet.show();
    }
}
