/*
 * Shows the result of a transfer request, success or failure, with title, message and icon
 * supplied by the view model, and logs analytics events from the amounts it emits. When the
 * message arrives for a successful, eligible request, a check runs 700 ms later and may send a
 * trigger. The done button resets the request tracker and publishes the result. Quick cash and the
 * other flow differ only in event and screen names.
 */
package com.selmelor.dralerel.ui.obsavex.transfer.booknow.transfersuccess;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;
import app.core.ReviewPrefs;
import app.core2.ApiRequestTracker;
import app.di.AppRegistry;
import transfersuccess.TransferRequestSuccessViewModel;
import lib.ibm.model.Applicant;

import java.util.ArrayList;
import java.util.HashMap;

public class TransferRequestSuccessActivity extends BaseActivity<TransferRequestSuccessViewModel> {

    public ImageView iconView;
    public TextView titleView, descriptionView;
    public Button doneButton;
    public Applicant userAccount;
    public ReviewPrefs flowStore;

    public TransferRequestSuccessActivity() {
        // Read once when the object is built, before any lifecycle callback; it may be null, which
        // navigateAfterSuccess checks.
        userAccount = AppRegistry.getComponent().getUserManager().getApplicant();
    }

    @Override
    public void setupViews() {
        iconView = findViewById(R.id.ic_success);
        titleView = findViewById(R.id.success_title);
        descriptionView = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void onInitData() {
        viewModel.getTitle().observe(this, titleView::setText);
        viewModel.getMessage().observe(this, this::showSuccessMessage);
        viewModel.getIcon().observe(this, iconView::setImageResource);
        viewModel.getSuccessAmount().observe(this, this::trackSuccessEvent);
        viewModel.getFailureAmount().observe(this, this::trackErrorEvent);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(doneButton, this::onDoneClicked);
    }

    private void showSuccessMessage(String message) {
        descriptionView.setText(message);
        if (viewModel.isSuccess()) {
            // Set before the delayed call is posted, since navigateAfterSuccess reads it.
            flowStore = ReviewPrefs.getInstance(this);
            if (viewModel.isEligible()) {
                // The no-argument Handler uses the current thread's looper, so the check runs on
                // the main thread about 700 ms later.
                new Handler().postDelayed(this::navigateAfterSuccess, 700L);
            }
        }
    }

    // Sends the trigger unless the stored list already holds this user's entry for the current version
    public void navigateAfterSuccess() {
        ArrayList<String> appName = flowStore.getReviewList(this);
        // A missing user or occupation skips the trigger entirely.
        if (null != userAccount && null != userAccount.getOccupation()) {
            // For example, with occupation "X" the entry looked for is "X_true17.31.0"; a null or
            // empty list also sends the trigger.
            if (appName == null || appName.size() == 0 || !appName.contains(userAccount.getOccupation() + "_true17.31.0")) {
                viewModel.sendTrigger();
            }
        }
    }

    private void trackSuccessEvent(Integer amount) {
        HashMap<String, String> eventData = new HashMap<>();
        // The amount must be non-null, because toString is called on it.
        eventData.put("plan_duration", amount.toString());
        // Each amount gives two events: a plan event with the amount in its map, and one whose
        // name ends in the amount, so 12 in quick cash logs user_success_qc_plan and
        // user_success_qc_plan_12 under flow_qc.
        logEventWithMap(viewModel.isQuickCash() ? "user_success_qc_plan" : "user_success_bt_plan",
                viewModel.isQuickCash() ? "flow_qc" : "flow_bt",
                eventData);
        logEvent2((viewModel.isQuickCash() ? "user_success_qc_plan_" : "user_success_bt_plan_") + amount.toString(), viewModel.isQuickCash() ? "flow_qc" : "flow_bt");
    }

    private void trackErrorEvent(Integer amount) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("plan_duration", amount.toString());
        logEventWithMap(viewModel.isQuickCash() ? "user_error_qc_plan" : "user_error_bt_plan",
                viewModel.isQuickCash() ? "flow_qc" : "flow_bt",
                eventData);
        // As in trackSuccessEvent, amount 6 outside quick cash logs user_error_bt_plan and
        // user_error_bt_plan_6 under flow_bt.
        logEvent2((viewModel.isQuickCash() ? "user_error_qc_plan_" : "user_error_bt_plan_") + amount.toString(),
                viewModel.isQuickCash() ? "flow_qc" : "flow_bt");
    }

    private void onDoneClicked(View view) {
        ApiRequestTracker.reset();
        ApiRequestTracker.reset();
        viewModel.publishResult();
    }

    @Override
    public String getScreenName() {
        // Returns null while no view model exists; otherwise the success and quick cash flags pick
        // one of four names.
        if (viewModel != null) {
            return viewModel.isSuccess() ? (viewModel.isQuickCash() ? "qc_success" : "bt_success") :
                    (viewModel.isQuickCash() ? "qc_error" : "bt_error");
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_request_success;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press does not finish the activity here; it only runs
        // cancelPending.
        viewModel.cancelPending();
    }

    @Override
    public TransferRequestSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferRequestSuccessViewModel.class);
    }
}
