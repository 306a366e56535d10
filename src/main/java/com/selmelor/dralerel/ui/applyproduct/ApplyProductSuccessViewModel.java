/*
 * Backs the screen shown after a product application. On its first result it registers itself with
 * the status store and hands the result to the repository. It then serves title and summary text
 * read from the injected flow, and passes the continue action to that same flow. The flow field
 * must be injected before any getter or onContinue runs, because each of them reads it directly.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.ErrorContracts;
import contracts.ProductContracts;
import contracts.StatusContracts;

public class ApplyProductSuccessViewModel extends BaseViewModel implements
                                                                ProductContracts.ApplyProductSuccessView, StatusContracts.LeadInformationResultListener {

	@Inject public ErrorContracts.ApplyProductFlow flow;
	public MutableLiveData<String> productTitle;
	public MutableLiveData<String> summaryText;

	public ApplyProductSuccessViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public void onFirstResult(Object result, Intent in) {
		AppStores.statusStore.injectApplyProductSuccess(this);
		repository.dispatch(result, this);
	}

	/**
	 * Creates the holder on the first call and reposts flow.messageText() on every call, so the
	 * flow is read again each time the view asks.
	 */
	public MutableLiveData<String> getSummary() {
		if (summaryText == null)
			summaryText = new ObservableData<>();

		summaryText.postValue(flow.messageText());
		return summaryText;
	}

	/**
	 * Works like getSummary, but reposts flow.titleText() into a separate holder on every call.
	 */
	public MutableLiveData<String> getProductTitle() {
		if (productTitle == null)
			productTitle = new ObservableData<>();

		productTitle.postValue(flow.titleText());
		return productTitle;
	}

	/**
	 * Continue is handled entirely by flow.retry(); nothing is posted here.
	 */
	public void onContinue() {
		flow.retry();
	}
}
