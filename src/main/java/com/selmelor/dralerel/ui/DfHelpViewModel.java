/*
 * Drives a help screen that gates card actions on eligibility and turns eligibility and error
 * results into messages. Its LiveData holders are created as ObservableData on the first getter
 * call and reused afterwards. Card actions go out through the injected triggers use case.
 * Eligibility answers come in through onEligibilityResult and are posted as string resource ids on
 * the category holder. Second-step results are forwarded to the repository only when the returned
 * intent asks for help.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.dralerel.callbacks.ContractViews;
import contracts.ViewContracts;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.ui.viewmodel.ObservableData;

import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.uc.GetRequestCategoriesException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.CardProductManager;

import javax.inject.Inject;

/**
 * Injection waits for onResumeCheck, so triggers and repository are null before it. The lazy
 * getters back each field with ObservableData.
 */
public class DfHelpViewModel extends BaseViewModel implements ViewContracts.ActionSheetListener, ContractViews.StatusCallback {

	@Inject
	public UseCase2<FlowState> triggers;

	public MutableLiveData<Integer> categoryLiveData;
	public MutableLiveData<EligibilityStatus> requestLiveData;
	public MutableLiveData<Boolean> loadingLiveData;
	public MutableLiveData<Boolean> submittedLiveData;
	public MutableLiveData<Boolean> eligibleLiveData;
	public MutableLiveData<String> selectedLiveData;

	public DfHelpViewModel(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<Boolean> getEligibleLiveData() {
		if (eligibleLiveData == null) {
			eligibleLiveData = new ObservableData<>();
		}
		return eligibleLiveData;
	}

	public MutableLiveData<Boolean> getLoadingLiveData() {
		if (loadingLiveData == null) {
			loadingLiveData = new ObservableData<>();
		}
		return loadingLiveData;
	}

	@Override
	public void onResumeCheck() {
		AppStores.appComponent.injectDfHelpViewModel(this);
	}

	/**
	 * True only when the card product is not flagged ineligible and the ETB toggle is on.
	 * getItemAlpha mirrors this and gives 1 exactly when this returns true.
	 */
	public boolean isCardEligible() {
		return !CardProductManager.getInstance(getAppContext()).isNotEligible() &&
				ToggleState.getInstance(getAppContext()).getEtb();
	}

	public void openCardManagement() {
		triggers.execute(FlowState.of(111));
	}

	public void openCardRequest() {
		triggers.execute(FlowState.of(2012));
	}

	@Override
	public void onEligibilityResult(EligibilityStatus status, boolean direct) {
		if(status.isLeadExist()) {
			getCategoryLiveData().postValue(R.string.you_already_submitted_application);
		} else if (!status.isUserEligible()) {
			getCategoryLiveData().postValue(R.string.you_are_not_eligible_for_card);
		} else if (!direct && !status.isEligibleForApply()) {
			getCategoryLiveData().postValue(R.string.you_already_have_all_eligible);
		}
	}

	@Override
	public void onSecondResult(Object event, Intent intent) {
		// A missing extra reads as false, so the event is dispatched only when the intent
		// explicitly carries help set to true.
		boolean help= intent.getBooleanExtra("help", false);
		if (help) {
			repository.dispatch(event, this);
		}
	}

	@Override
	public void onError2(Exception error) {
		// Request-category failures are replaced by a single generic error message posted on the
		// error event. Every other error goes to the base handling unchanged.
		if (error instanceof GetRequestCategoriesException) {
			getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.error_generic)));
		} else {
			super.onError2(error);
		}
	}

	public float getItemAlpha() {
		return CardProductManager.getInstance(getAppContext()).isNotEligible() ||
				!ToggleState.getInstance(getAppContext()).getEtb() ? 0.4f : 1f;
	}

	public MutableLiveData<String> getSelectedLiveData() {
		if(selectedLiveData == null) {
			selectedLiveData = new ObservableData<>();
		}
		return selectedLiveData;
	}

	public MutableLiveData<EligibilityStatus> getRequestLiveData() {
		if(requestLiveData == null) {
			requestLiveData = new ObservableData<>();
		}
		return requestLiveData;
	}

	public MutableLiveData<Integer> getCategoryLiveData() {
		if(categoryLiveData == null) {
			categoryLiveData = new ObservableData<>();
		}
		return categoryLiveData;
	}

	public MutableLiveData<Boolean> getSubmittedLiveData() {
		if(submittedLiveData == null) {
			submittedLiveData = new ObservableData<>();
		}
		return submittedLiveData;
	}

	/** The flow cancelled this step: the screen closes. */
	@Override
	public void cancel() {
		finishScreen();
	}

	/** Nothing is requested from this screen on its own, so there is nothing to repeat. */
	@Override
	public void retry() {
	}
}
