/*
 * Reviews a chosen instalment plan before it is confirmed. View model LiveData fills the duration,
 * the rate and three amount views, and a separate string stream sets the currency on all three
 * amounts. A terms switch enables the confirm button, which asks the view model to refresh the
 * duration. The note text is built as a spannable, with the terms phrase for the app language
 * turned into a coloured, underlined link to the terms screen. Each reviewed duration is logged as
 * two analytics events.
 */
package com.selmelor.dralerel.ui.paymentplan.details;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.flow2.LocaleUtils;
import app.ui.instalment.DranoLorDetailsViewModel;

import com.selmelor.dralerel.ui.paymentplan.termsandconditions.PlanTermAndConditionsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.HashMap;

import lib.ibm.utils.ui.AmountTextView;

public class DranoLorDetailsActivity extends BaseActivity<DranoLorDetailsViewModel> {

    public TextView planDurationText;
    public TextView monthlyRateText;
    public AmountTextView processingFeeView;
    public AmountTextView monthlyInstalmentView;
    public AmountTextView totalAmountView;
    public TextView termsText;
    public Button confirmButton;
    public SwitchCompat termsSwitch;
    public TextView noteText;

    //region activity config

    @Override
    public String getScreenName() {
        return "epp_review";
    }

    @Override
    public String getTitleString() {
        return getString(R.string.instalment_plan_details);
    }


    @Override
    public DranoLorDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(DranoLorDetailsViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instalment_plan_details;
    }

    @Override
    public void onRegisterListeners() {
        // noteText must already be assigned by setupViews, because setupTermsLink writes the
        // spannable into it.
        setupTermsLink();
    }

    //endregion

    //region abstract

    @Override
    public void onInitData() {
        viewModel.getDurationText().observe(this, planDurationText::setText);
        viewModel.getRateText().observe(this, monthlyRateText::setText);
        viewModel.getPrincipalAmount().observe(this, processingFeeView::setAmount);
        viewModel.getInstallmentAmount().observe(this, monthlyInstalmentView::setAmount);
        viewModel.getTotalAmount().observe(this, totalAmountView::setAmount);
        // The start-date stream is what sets the currency here; each value is passed to
        // updateCurrency as the currency string.
        viewModel.getStartDateText().observe(this, this::updateCurrency);
        viewModel.getMonthsData().observe(this, this::onPlanDurationReviewed);
    }

    @Override
    public void onInitObservers() {
        termsSwitch.setOnCheckedChangeListener(this::onTermsToggled);
        ViewUtils.setClickListener(confirmButton, this::onConfirmClicked);
    }
    //endregion

    //region utils

    private void updateCurrency(String currency) {
        processingFeeView.setCurrency(currency);
        monthlyInstalmentView.setCurrency(currency);
        totalAmountView.setCurrency(currency);
    }

    private void onPlanDurationReviewed(Integer months) {
        HashMap<String, String> params = new HashMap<>();
        params.put("plan_duration", months.toString());
        logEventWithMap("user_reviews_epp_plan", "flow_epp", params);
        // For 6 months this sends user_reviews_epp_plan with plan_duration set to 6, and a second
        // event named user_reviews_epp_plan_6; months must be non-null for toString.
        logEvent2("user_reviews_epp_plan_" + months.toString(), "flow_epp");

    }

    private void onTermsToggled(CompoundButton buttonView, boolean isChecked) {
        // Before the first toggle the button keeps its state from the layout; after that it
        // follows the switch exactly.
        confirmButton.setEnabled(isChecked);
    }

    private void onConfirmClicked(View v) {
        viewModel.refreshDuration();
    }
    //endregion

    //region link

    public final void setupTermsLink() {
        String by_clicking;
        String text = getString(R.string.qc_confirm_note);
        Spannable spannable = new SpannableString(text);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the terms screen on top of this one, and this activity stays in the back
                // stack.
                startActivity(new Intent(DranoLorDetailsActivity.this, PlanTermAndConditionsActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        String lang = LocaleUtils.getLanguage(this);

        // Any language other than en, including a null result, takes the Arabic phrase, because
        // equals is called on the literal.
        if ("en".equals(lang)) {
            by_clicking = "terms and conditions";
        } else {
            by_clicking = "بالشروط والأحكام";
        }

        int startIndexOfLink = text.indexOf(by_clicking);

        // All three spans share the same half-open range, and EXCLUSIVE_EXCLUSIVE keeps them from
        // growing when text is inserted at either edge.
        spannable.setSpan(clickableSpan1, startIndexOfLink, startIndexOfLink + by_clicking.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), startIndexOfLink, startIndexOfLink + by_clicking.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), startIndexOfLink, startIndexOfLink + by_clicking.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link is
        // styled but does not respond.
        noteText.setMovementMethod(LinkMovementMethod.getInstance());
        noteText.setText(spannable);
    }
    //endregion

    //region abstract

    @Override
    public void setupViews() {
        planDurationText = findViewById(R.id.tv_plan_duration);
        monthlyRateText = findViewById(R.id.monthly_interest_rate);
        processingFeeView = findViewById(R.id.processing_fee);
        monthlyInstalmentView = findViewById(R.id.monthly_instalment);
        totalAmountView = findViewById(R.id.total_amount_payable);
        termsSwitch = findViewById(R.id.terms_conditions_switch);
        termsText = findViewById(R.id.terms_conditions_text);
        confirmButton = findViewById(R.id.confirmButton);
        noteText = findViewById(R.id.note);
    }
    //endregion
}
