/*
 * Shows the insurance step, at 90% progress. Header, footer and option rows come from an
 * InsuranceSection that the view model publishes. Continue is enabled and styled as active only
 * while the agree switch is on, and every path that changes the switch or the footer ends in
 * updateContinueButton. Skip turns the switch off and clears the repayment plan. Continue submits
 * the insurance choice. Back cancels pending work after the default handling. A promo flag from
 * the view model can move focus to the switch.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import androidx.core.text.HtmlCompat;

import com.selmelor.dralerel.model.InsuranceSection;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class SelectInsuranceActivity<E extends SelectInsuranceViewModel> extends BaseActivity<SelectInsuranceViewModel>  implements SelectInsuranceMarker {

    public TextView
            headerText,
            progressText,
            sectionHeader,
            footerText;

    public ProgressBar progressBar;
    public ImageView backImage;
    public LinearLayout
            footerLayout,
            agreeLayout;
    public SwitchCompat agreeSwitch;
    public RecyclerView insuranceList;
    /**
     * Replaced by a new adapter each time a section is emitted.
     */
    public SelectInsuranceAdapter insuranceAdapter;
    public Button continueButton,skipButton;
    public View agreeBorderLine;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_insurance;
    }


    @Override
    public void setupViews() {
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        skipButton = findViewById(R.id.btn_skip);
        sectionHeader = findViewById(R.id.textHeader);
        footerText = findViewById(R.id.textFooter);
        footerLayout = findViewById(R.id.layoutFooter);
        agreeLayout = findViewById(R.id.layoutAgree);
        agreeBorderLine = findViewById(R.id.agree_border_line);
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        agreeSwitch = findViewById(R.id.switch_agree);
        insuranceList = findViewById(R.id.rvSelectInsurance);
    }

    @Override
    public SelectInsuranceViewModel createViewModel() {
        return new ViewModelProvider(this).get(SelectInsuranceViewModel.class);
    }

    @Override
    public void onRegisterListeners() {
        headerText.setText(getString(R.string.select_insurance_details));
        progressText.setText("90%");
        progressBar.setProgress(90);
        // Shows the footer and, through updateContinueButton, starts with continue disabled,
        // because the switch begins unchecked.
        setFooterVisible(true);
    }

    @Override
    public void onInitData() {
        // The section can be emitted more than once, and each emission rebuilds the list.
        viewModel.getRepaymentPlanState().observe(this,this::showInsuranceOptions);
        viewModel.getPromoFlagLive().observe(this, this::focusAgreeSwitch);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(backImage, view -> onBackPressed());
        ViewUtils.setOnClickListener(skipButton, this::onSkipClicked);
        ViewUtils.setOnClickListener(continueButton, this::onContinueClicked);
        agreeSwitch.setOnCheckedChangeListener(this::onAgreeChanged);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSkipClicked(View view){
        // Unchecking fires onAgreeChanged only if the switch was on, and that call restyles and
        // disables continue.
        agreeSwitch.setChecked(false);
        viewModel.clearRepaymentPlan();
    }

    private void onContinueClicked(View view){
        viewModel.submitInsurance();
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked){
        updateContinueButton();
    }

    private void showInsuranceOptions(InsuranceSection section){
        if(section!=null) {
            // Flag 0 is HtmlCompat's legacy parsing mode. A null header or footer would be passed
            // straight to fromHtml.
            sectionHeader.setText(HtmlCompat.fromHtml(section.getHeader(), 0));
            footerText.setText(HtmlCompat.fromHtml(section.getFooter(), 0));
            // The adapter gets the view model, so row choices can go straight to it, and this
            // activity as its host.
            insuranceAdapter = new SelectInsuranceAdapter(viewModel, section.getBody(), this);
            insuranceAdapter.setFooterText(footerText, section.getFooter());
            insuranceList.setLayoutManager(new LinearLayoutManager(this));
            insuranceList.setAdapter(insuranceAdapter);
            // Stops the list from sending nested-scroll events to its parent.
            insuranceList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Checked: primary background, white text, enabled. Unchecked: disabled background, light red
     * text, disabled.
     */
    public void updateContinueButton() {
        if (agreeSwitch.isChecked()) {
            continueButton.setBackground(getDrawable(R.drawable.primary_button));
            continueButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            continueButton.setTextColor(getResources().getColor(R.color.lightRed));
            continueButton.setBackground(getDrawable(R.drawable.primary_button_bg_disabled));
        }
        continueButton.setEnabled(agreeSwitch.isChecked());
    }

    /**
     * Hiding also unchecks the switch. Either way, updateContinueButton runs last, so the enabled
     * state always ends up matching the switch.
     */
    public void setFooterVisible(boolean state) {
        if (state) {
            footerLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
            agreeBorderLine.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
            agreeBorderLine .setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            agreeSwitch.setChecked(false);
            continueButton.setEnabled(false);
        }
        updateContinueButton();
    }
    private void focusAgreeSwitch(Boolean isRequired){
        // Both conditions must hold: the flag is true and the view model reports a selection. The
        // switch's parent is then asked to move focus to it.
        if(isRequired  && viewModel.hasInsuranceSelection()){
            agreeSwitch.getParent().requestChildFocus(agreeSwitch, agreeSwitch);
        }
    }
}
