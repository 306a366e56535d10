/*
 * Shows the screen after a cashback redemption. The done button finishes the flow. The goal button
 * either opens goal setup or, when the feature toggle reports false, shows an unavailable dialog
 * whose confirm also finishes the flow. How the buttons look depends on the stored goal status,
 * and after a 700 ms delay a review prompt may be requested through the view model.
 */
package com.selmelor.dralerel.ui.redeemcashbacksuccess;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.core.ReviewPrefs;
import app.core.OnboardingPrefs;

import java.util.ArrayList;
import java.util.Objects;

import app.constants.ViewUtils;
import app.di.AppRegistry;

import app.core2.ToggleState;

import cashback.CashbackSuccessViewModel;
import app.action.ActionCallback;

import lib.ibm.model.Applicant;

public class BelreRaSuccessActivity  extends BaseActivity<CashbackSuccessViewModel> {

    public Button doneButton, setGoalButton;
    public ActionCallback cashbackListener;
    public OnboardingPrefs goalStatus = OnboardingPrefs.getDefault();
    /**
     * The applicant is fetched once, when the activity object is constructed.
     */
    public Applicant cashbackUser = AppRegistry.getInstance().getUserManager().getApplicant();
    /**
     * Assigned in onRegisterListeners; showGoalPromptIfNeeded reads it, so it must not run before
     * that method.
     */
    public ReviewPrefs goalPromptStore;
    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_cashback_success;
    }

    @Override
    public CashbackSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(CashbackSuccessViewModel.class);
    }
    @Override
    public String getScreenName() {
        return "redeem_cashback_success";
    }
    @Override
    public void setupViews() {
        doneButton = findViewById(R.id.btn_done);
        setGoalButton = findViewById(R.id.btn_set_goal);
    }

    @Override
    public void onInitObservers() {
        //listen to clicks on buttons.
        ViewUtils.setClickListener(doneButton, this::onDoneClick);
        ViewUtils.setClickListener(setGoalButton, this::onSetGoalClick);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it only asks the view model to cancel and does not close
        // the screen itself.
        viewModel.cancelPending();
    }

    private void onDoneClick(View view) {

        viewModel.finishFlow();
    }

    private void onSetGoalClick(View view) {
        logEvent2("user_sets_cashback_goal","user_skips_cashback_goal");
        // When the toggle is off, the dialog reuses cashbackListener, so initCashbackListener must
        // already have run.
        if (!ToggleState.getInstance(this).getCyrizo()) {
            showActionDialogOnUi(getString(R.string.service_unavail), cashbackListener);
        }else
        {
            viewModel.openSetGoal();

        }

    }

    public final void initCashbackListener()
    {
        if (!ToggleState.getInstance(this).getCyrizo())
        {
            setGoalButton.setAlpha(0.4f);
        }
        cashbackListener = new ActionCallback() {
            @Override
            public void onConfirm() {
                viewModel.finishFlow();
            }
        };
    }

    private void promptGoalCheck()
    {

        showGoalPromptIfNeeded();
    }


    @Override
    public void onRegisterListeners() {
        // A locked or completed goal turns the done button into a transparent "maybe later" text
        // button and shows the goal button; otherwise the goal button is removed from the layout.
        if (goalStatus.isLocked() || goalStatus.isCompleted())
        {
            doneButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            doneButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            doneButton.setText(R.string.maybe_later);
            setGoalButton.setVisibility(View.VISIBLE);
        }else
            setGoalButton.setVisibility(View.GONE);
        initCashbackListener();

        goalPromptStore = ReviewPrefs.getInstance(this);

        if (viewModel.shouldShowReview()) {
            // The no-argument Handler is bound to the calling thread's looper, so the check runs
            // on that thread 700 ms later.
            new Handler().postDelayed(
                    () -> showGoalPromptIfNeeded(),700 );

        }

    }

    public void showGoalPromptIfNeeded() {
        ArrayList<String> list = goalPromptStore.getReviewList(this);
        // Nothing is prompted without an applicant and an occupation. With occupation "A", a
        // stored list of ["A_true17.31.0"] suppresses the prompt and ["B_true17.31.0"] triggers
        // it. A null or empty list also triggers it.
        if (cashbackUser != null && cashbackUser.getOccupation() != null) {
            // prompt unless an entry for this applicant and app version is already stored
            if (
                    ((list != null) && (list.size() > 0)) &&
                            (!list.contains( Objects.requireNonNull(cashbackUser.getOccupation()) + "_true17.31.0"))

            ) {
                viewModel.showReviewPrompt();
            }else if(list == null || list.size() == 0){
                viewModel.showReviewPrompt();

            }
        }
    }

}
