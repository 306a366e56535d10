/*
 * Shows the outcome of a payment-plan flow with the text, icon and button label that the view
 * model pushes, and logs analytics events from two integer streams. When the message arrives for a
 * successful and eligible result, a delayed callback checks a stored review list. It then asks the
 * view model to load payment plans, unless the user's occupation entry is already in that list.
 * The done button finishes the flow and the back key cancels it, both through the view model. The
 * observers in onInitData write into the views bound by setupViews, so those fields must be set
 * first.
 */
package com.selmelor.dralerel.ui.paymentplan.paymentplansuccess;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.core.ReviewPrefs;
import app.di.AppRegistry;
import lib.ibm.model.Applicant;
import app.paymentplan.PaymentPlanSuccessViewModel;
import app.constants.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DfPaymentPlanSuccessActivity extends BaseActivity<PaymentPlanSuccessViewModel> {


    public ImageView successIcon;
    public TextView successTitle;
    public TextView successDescription;
    public Button doneButton;
    /**
     * Read once when the activity object is created, so later changes are not seen here; it can be
     * null, which goToNextScreen checks.
     */
    public Applicant currentUser = AppRegistry.getComponent().getUserManager().getApplicant();
    /**
     * Assigned only on the success path of showDescription, before goToNextScreen is scheduled,
     * because that method reads it without a null check.
     */
    public ReviewPrefs planStore;


    @Override
    public int getLayoutId() {
        return R.layout.activity_instalment_plan_success;
    }

    @Override
    public void setupViews() {
        successIcon = findViewById(R.id.ic_success);
        successTitle = findViewById(R.id.success_title);
        successDescription = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void onInitData() {
        viewModel.getTitle().observe(this, successTitle::setText);
        viewModel.getMessage().observe(this, this::showDescription);
        viewModel.getIconRes().observe(this, successIcon::setImageResource);
        viewModel.getActionLabel().observe(this, doneButton::setText);
        // Integer emissions from these two streams drive the success and error analytics events;
        // every emission logs one pair of events.
        viewModel.getDescriptionRes().observe(this, this::trackSuccess);
        viewModel.getTitleRes().observe(this, this::trackError);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(doneButton, this::onDoneClicked);
    }

    private void showDescription(String description) {
        successDescription.setText(description);

        // The store is fetched on success alone; the delayed step also needs eligibility.
        if (viewModel.isSuccess()) {
            planStore = ReviewPrefs.getInstance(this);
        if(viewModel.isEligible()) {

            // goToNextScreen runs 700 ms later, after the description is already on screen.
            new Handler().postDelayed(this::goToNextScreen, 700);

            }
        }

    }

    public void goToNextScreen() {
        ArrayList<String> arr = planStore.getReviewList(this);
        // Nothing loads when there is no user or the user has no occupation.
        if (currentUser != null && currentUser.getOccupation() != null) {
            // Skips loading when the stored list already has this occupation's entry
            if (arr != null && arr.size() > 0) {
                // For occupation "Engineer" the lookup key is "Engineer_true17.31.0"; a null or
                // empty list also leads to loading.
                if (!arr.contains(currentUser.getOccupation() + "_true17.31.0")) {
                    viewModel.loadPaymentPlans();
                }
            } else {
                viewModel.loadPaymentPlans();
            }
        }
    }


    private void onDoneClicked(View btn) {
        viewModel.finishFlow();
    }


    @Override
    public PaymentPlanSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentPlanSuccessViewModel.class);
    }

    @Override
    public String getScreenName() {
        // Returns null while the view model does not exist yet.
        if (viewModel != null)
            return viewModel.isSuccess() ? "epp_success" : "epp_error";

        return null;
    }

    private void trackSuccess(Integer planDuration) {
        HashMap<String, String> props = new HashMap<>();
        // A null value throws here; for 12 the second event is named "user_success_epp_plan_12".
        props.put("plan_duration", planDuration.toString());
        logEventWithMap("user_success_epp_plan", "flow_epp", props);
        logEvent2("user_success_epp_plan_" + planDuration.toString(), "flow_epp");
    }

    private void trackError(Integer planDuration) {
        HashMap<String, String> props = new HashMap<>();
        props.put("plan_duration", planDuration.toString());
        logEventWithMap("user_error_epp_plan", "flow_epp", props);
        logEvent2("user_error_epp_plan_" + planDuration.toString(), "flow_epp");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the screen directly.
        viewModel.cancelPending();
    }
}
