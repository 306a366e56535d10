/*
 * Shows instalment plans in two tabs, active and completed, and reports the visible tab index to
 * the view model. The tabs are built only when the view model's loaded event fires. Its error
 * event shows a generic message, and its success event decides whether the payment button appears.
 * Each page selection posts the page index, and the payment button closes the screen with
 * RESULT_OK.
 */
package com.selmelor.dralerel.ui.bnpl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.bnpl.ui.BnplPlansFragment;
import app.constants.ViewUtils;

import mivotix.BnplDranoLorViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.FlexibleTabLayout;

import ui.obsavex.InstalmentPagerAdapter;

// Slice pay management screen
public class BNPLDranoLorActivity extends BaseActivity<BnplDranoLorViewModel> {

    public FlexibleTabLayout tabLayout;

    public ViewPager viewPager;

    /**
     * Replaced on every loaded event. Page 0 holds active plans and page 1 holds completed plans,
     * in the order of the addFragment calls.
     */
    public InstalmentPagerAdapter pagerAdapter;

    public Button paymentButton;

    @Override
    public String getTitleString() {
        return getString(R.string.slice_pay);
    }

    @Override
    public BnplDranoLorViewModel createViewModel() {
        return new ViewModelProvider(this).get(BnplDranoLorViewModel.class);
    }

    @Override
    public void setupViews() {
        tabLayout = findViewById(R.id.tbs_plans);
        viewPager = findViewById(R.id.v_plans);
        paymentButton = findViewById(R.id.btn_make_payment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bnpl_plan;
    }

    @Override
    public void onRegisterListeners() {
        if (viewModel != null) {
            viewModel.reset();
        }
        // Posts index 0 so the view model starts on the first tab before any page has been
        // selected.
        viewModel.postResult(0);
    }

    @Override
    public void onInitData() {
        viewModel.getLoaded().observe(this, this::setupPlanTabs);
        viewModel.getError().observe(this, this::showLoadError);
        viewModel.getSuccess().observe(this, this::updatePaymentButton);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(paymentButton, this::finishWithResult);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                viewPager.setCurrentItem(i);
                // The index follows the adapter order from setupPlanTabs: 0 for active plans, 1
                // for completed plans.
                viewModel.postResult(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Runs on every loaded emission and does not read isLoaded. Each run builds a new adapter with
     * fresh fragments for the current active and completed lists and rebinds the pager and tabs.
     */
    private void setupPlanTabs(Boolean isLoaded) {
        pagerAdapter = new InstalmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new BnplPlansFragment(viewModel.getActiveTransactions(), "BNPL_ACTIVE_PLANS"), getString(R.string.active_epp));
        pagerAdapter.addFragment(new BnplPlansFragment(viewModel.getCompletedTransactions(), "BNPL_COMPLETED_PLANS"), getString(R.string.completed_epp));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Reports index 0 directly so the view model matches the page shown after the rebuild.
        viewModel.postResult(0);

    }

    private void showLoadError(Exception exception) {
        showMessageOnUi("", getString(R.string.error_generic));
    }

    /**
     * The button shows only when both conditions hold. For example, showButton true with 3 active
     * plans gives VISIBLE, while showButton true with 0 active plans gives GONE, which also frees
     * the button's layout space.
     */
    private void updatePaymentButton(Boolean showButton) {
        if (viewModel.getActiveTransactions().size() != 0 && showButton) {
            paymentButton.setVisibility(View.VISIBLE);
        } else {
            paymentButton.setVisibility(View.GONE);
        }
    }

    private void finishWithResult(View view) {
        // An empty Intent is returned with RESULT_OK, so the caller receives only the result code.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
