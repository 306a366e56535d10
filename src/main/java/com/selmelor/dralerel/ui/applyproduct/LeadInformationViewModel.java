/*
 * Each change handler writes one field of the lead object and then reposts isFormValid, so the
 * validity flag follows every edit. The lead object is created in onFirstResult, after registering
 * with the limit store and dispatching the result, so no handler may run before that call. A year
 * list built by getYears feeds onYearSelected. Error codes reported back by the flow become
 * localized messages in emailError or emiratesError.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

import com.selmelor.dralerel.model.LeadInformation;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import contracts.StatusContracts;

/**
 * Gathers the lead form into a LeadInformation object, keeps a validity flag current, and submits the
 * object through the flow.
 */
public class LeadInformationViewModel extends BaseViewModel implements StatusContracts.LeadInformationView {

	@Inject public StatusContracts.LeadInformationFlow flow;

	public LeadInformation leadInformation;

	public ObservableData<Boolean> validity;
	public ObservableData<List<String>> years;
	public MutableLiveData<String> emailError;
	public MutableLiveData<String> emiratesError;
    public LeadInformationViewModel(@NonNull Application application) {
        super(application);
    }

	@Override public void onFirstResult(Object result, Intent in) {
    	AppStores.limitStore.injectLeadInformation(this);
		repository.dispatch(result, this);
		// Created after dispatch and replaced on each call, so values entered before a repeated
		// onFirstResult are discarded.
		leadInformation = new LeadInformation();
	}

	/**
	 * Cancelling hands this view model to the flow as its navigator.
	 */
	@Override public void cancelPending() {
		flow.setNavigator(this);
	}

	/** The form step the flow is at (LeadInformationFlow.STEP_ONE, STEP_TWO or STEP_THREE). */
	public int step;

	@Override public void setStep(int step) {
		this.step = step;
	}

	/**
	 * Text from this field is stored as bankName; like each handler below, it then recomputes the
	 * validity of the whole form.
	 */
	public void onIdChanged(Editable et) {
		leadInformation.setBankName(et.toString());
		getValidity().postValue(isFormValid());
	}

	public void onPassportChanged(Editable et) {
		leadInformation.setAccountNumber(et.toString());
		getValidity().postValue(isFormValid());
	}

	public void onOccupationChanged(Editable et) {
		leadInformation.setIban(et.toString());
		getValidity().postValue(isFormValid());
	}

	public void onEmailChanged(Editable et) {
		leadInformation.setBranchCode(et.toString());
		getValidity().postValue(isFormValid());
	}

	public void onAddressChanged(Editable et) {
		leadInformation.setSwiftCode(et.toString());
		getValidity().postValue(isFormValid());
	}

	public void onNameChanged(Editable et) {
		leadInformation.setCurrency(et.toString());
		getValidity().postValue(isFormValid());
	}

	/**
	 * Rebuilds and reposts the list on every call. It holds fifty entries counting back from the
	 * current calendar year: a calendar reading year N gives N, N-1, ..., N-49, with index 0 the
	 * newest.
	 */
	public ObservableData<List<String>> getYears() {
		if (years == null)
			years = new ObservableData<>();
		List<String> yearsList = new ArrayList<>();
		for (int i = 0; i < 50; i++) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.YEAR, -i);
			yearsList.add(String.valueOf(calendar.get(Calendar.YEAR)));
		}

		years.postValue(yearsList);

		return years;
	}

	public ObservableData<Boolean> getValidity() {
		if (validity == null)
			validity = new ObservableData<>();
		return validity;
	}

	/**
	 * All eight fields must be non-empty, and each is filled by a different handler. For example,
	 * with every text field typed and a choice made through onCountrySelected but none through
	 * onYearSelected, country is still null and the result is false.
	 */
	public final boolean isFormValid() {
		return StringUtils.isNotEmpty(leadInformation.getAccountNumber()) &&
			   StringUtils.isNotEmpty(leadInformation.getAccountName()) &&
			   StringUtils.isNotEmpty(leadInformation.getIban()) &&
			   StringUtils.isNotEmpty(leadInformation.getBranchCode()) &&
			   StringUtils.isNotEmpty(leadInformation.getSwiftCode()) &&
			   StringUtils.isNotEmpty(leadInformation.getCurrency()) &&
			   StringUtils.isNotEmpty(leadInformation.getBankName()) &&
			   StringUtils.isNotEmpty(leadInformation.getCountry());
	}

	/**
	 * pos indexes the list last posted by getYears, and that entry is stored as country; the list
	 * must already be the holder's value.
	 */
	public void onYearSelected(int pos) {
		leadInformation.setCountry(years.getValue().get(pos));
		getValidity().postValue(isFormValid());
	}

	/**
	 * The chosen string is stored as accountName, one of the eight fields isFormValid checks.
	 */
	public void onCountrySelected(String s) {
		leadInformation.setAccountName(s);
		getValidity().postValue(isFormValid());
	}

	/**
	 * Passes the lead object as it stands, without checking validity again.
	 */
	public void onSubmit() {
		flow.onBankDetails(leadInformation);
	}

	/**
	 * Code 2 posts the invalid-email text to emailError and code 4 posts the validation text to
	 * emiratesError; other codes are ignored.
	 */
	@Override public void showFieldError(int error) {
		switch (error)  {
		case 2:
			emailError.postValue(getAppContext().getString(R.string.invalid_email));
			break;
		case 4:
			emiratesError.postValue(getAppContext().getString(R.string.error_emirates_id_validation));
			break;
		}
	}

	public MutableLiveData<String> getEmailError() {
		if (emailError == null)
			emailError = new ObservableData<>();
		return emailError;
	}

	public MutableLiveData<String> getEmiratesError() {
		if (emiratesError == null)
			emiratesError = new ObservableData<>();
		return emiratesError;
	}
}
