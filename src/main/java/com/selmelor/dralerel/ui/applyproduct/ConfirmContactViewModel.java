/*
 * Drives the contact confirmation screen. It registers with the status store and dispatches its
 * first result. It tracks the typed mobile number, publishes whether that number is filled, and
 * passes a chosen phone number to the products flow. Title, subtitle and message texts are read
 * from the flow each time their getters run. The error, product and validity holders are only
 * created lazily here and are written by the change and error handlers.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;

import org.apache.commons.lang3.StringUtils;

import contracts.ProductContracts;

public class ConfirmContactViewModel extends BaseViewModel implements ProductContracts.ConfirmContactView {

	@Inject public ProductContracts.ProductsFlow flow;
	public ObservableData<Boolean> mobileValid;
	public String mobileNumber;
	public ObservableData<Product> product;
	public MutableLiveData<String> subtitleText;
	public MutableLiveData<String> errorMessage;
	public MutableLiveData<String> messageText;
	public MutableLiveData<String> titleText;

	public ConfirmContactViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public void onFirstResult(Object result, Intent in) {
		AppStores.statusStore.injectConfirmContact(this);
		repository.dispatch(result, this);
	}

	public ObservableData<Boolean> getMobileValid() {
		if (mobileValid == null)
			mobileValid = new ObservableData<>();
		return mobileValid;
	}

	/**
	 * Cancelling hands this view model to the flow as its navigator; what follows is up to the
	 * flow.
	 */
	@Override public void cancelPending() {
		flow.setNavigator(this);
	}

	/**
	 * True for any non-empty text: null (nothing typed yet) and "" both count as unfilled, while
	 * whitespace alone counts as filled.
	 */
	public final boolean isMobileFilled() {
		return StringUtils.isNotEmpty(mobileNumber);
	}

	/**
	 * Stores the raw text and reposts validity on every edit, going through getMobileValid so the
	 * holder exists even if nothing observed it before.
	 */
	public void onMobileChanged(Editable et) {
		this.mobileNumber = et.toString();
		getMobileValid().postValue(isMobileFilled());
	}

	public void onPhoneNumberSelected(PhoneNumber number) {
		flow.onPhoneNumber(number);
	}

	public MutableLiveData<String> getSubtitle() {
		if (subtitleText == null)
			subtitleText = new ObservableData<>();
		subtitleText.postValue(flow.messageText());
		return subtitleText;
	}

	public MutableLiveData<String> getTitleText() {
		if (titleText == null)
			titleText = new ObservableData<>();
		titleText.postValue(flow.getTitle());
		return titleText;
	}

	/**
	 * Only error code 2 maps to a message; every other code is ignored and nothing is posted.
	 */
	@Override public void showFieldError(int err) {
		switch (err) {
		case 2:
			errorMessage.postValue(getAppContext().getString(R.string.error_incorrect_mobile));
			break;
		}
	}

	public MutableLiveData<String> getMessageText() {
		if (messageText == null)
			messageText = new ObservableData<>();
		messageText.postValue(flow.getMessage());
		return messageText;
	}

	public MutableLiveData<String> getErrorMessage() {
		if (errorMessage == null)
			errorMessage = new ObservableData<>();
		return errorMessage;
	}

	public ObservableData<Product> getProduct() {
		if (product == null)
			product = new ObservableData<>();
		return product;
	}

}
