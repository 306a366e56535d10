/*
 * Explains how cashback is earned. It shows an earning list, a benefits list, a description and an
 * HTML terms label, and fills each one from a LiveData on its view model. The earning adapter is
 * created in onRegisterListeners and used in onInitData, so those hooks must run in that order.
 * When launched with a particular intent extra, leaving the screen reports RESULT_OK to the
 * caller.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.core.PushScheduler;
import androidx.core.text.HtmlCompat;

import java.util.List;

public class KnowYourCashBackActivity extends BaseActivity<KnowYourCashBackViewModel> {

    public RecyclerView earnRecycler, benefitsRecycler;
    public CashBackEarnAdapter earnAdapter;
    public TextView descriptionLabel;
    public TextView termsLabel;

    @Override
    public void setupViews() {
        earnRecycler = findViewById(R.id.recyclerView);
        benefitsRecycler = findViewById(R.id.lst_benefits);
        descriptionLabel = findViewById(R.id.lbl_cb_description);
        termsLabel = findViewById(R.id.lbl_cb_tnc);
    }

    @Override
    public String getScreenName() {
        return "view_cashback_info";
    }

    @Override
    public void onRegisterListeners() {
        setBackIcon(2131231047);
        earnAdapter = new CashBackEarnAdapter(this);
        earnRecycler.setLayoutManager(new LinearLayoutManager(this));
        earnRecycler.setAdapter(earnAdapter);
        // LinkMovementMethod makes the links in the HTML terms text respond to taps; without it
        // they would show but do nothing.
        termsLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onInitData() {
        // Each emission replaces the whole earning list inside the one adapter.
        viewModel.getCashBackItems().observe(this, earnAdapter::replaceItems);
        viewModel.getBenefits().observe(this, this::showBenefits);
        viewModel.getRewardsDescription().observe(this, descriptionLabel::setText);
        viewModel.getRewardsTnC().observe(this, this::setTermsText);
    }

    /**
     * Every emission installs a new adapter and layout manager, replacing any benefits list shown
     * before.
     */
    private void showBenefits(List<String> benefitsResponse) {
        BenefitsAdapter adapter = new BenefitsAdapter(benefitsResponse);
        benefitsRecycler.setLayoutManager(new LinearLayoutManager(this));
        benefitsRecycler.setAdapter(adapter);
    }

    private void setTermsText(String terms) {
        // Mode 0 parses the terms in legacy HTML mode, producing the link spans that the movement
        // method set earlier makes clickable.
        termsLabel.setText(HtmlCompat.fromHtml(terms, 0));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.how_do_i_earn_more_cashback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_know_your_cashback;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the launching intent has a "Cyrizo" extra, the activity sets RESULT_OK with an
        // empty intent and finishes; onBackPressed then runs in both cases.
        if (item.getItemId() == android.R.id.home) {
            if(this.getIntent().getStringExtra("Cyrizo") != null) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
            onBackPressed();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // With the PushScheduler.appTag extra present, the caller receives RESULT_OK with an empty
        // intent before the normal back handling.
        if(this.getIntent().getStringExtra(PushScheduler.appTag) != null) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public KnowYourCashBackViewModel createViewModel() {
        return new ViewModelProvider(this).get(KnowYourCashBackViewModel.class);
    }
}
