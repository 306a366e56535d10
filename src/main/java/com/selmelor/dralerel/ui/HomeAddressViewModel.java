/*
 * Home address variant of the delivery address view model that passes the edited address and
 * cancellation to an injected AddressPresenter.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.view.AddressViews;
import app.di3.AppStores;

import javax.inject.Inject;

import lib.ibm.model.Address;

public class HomeAddressViewModel extends DeliveryAddressViewModel implements AddressViews.AddressSaveView, AddressViews.AddressCallback {

	@Inject
	public AddressViews.AddressPresenter flow;

	public HomeAddressViewModel(@NonNull Application application) {
		super(application);
	}

	@Override
	public void onFirstResult(Object event, Intent intent) {
		// The inject call comes first, so whatever it assigns is in place before repository
		// dispatches the event.
		AppStores.rewardStore.inject(this);
		repository.dispatch(event, this);
	}

	@Override
	public void cancelPending() {
		// Base cleanup runs before the presenter is told.
		super.cancelPending();
		flow.onActionResult(this);
	}

	@Override
	public void submitAddress() {
		flow.setAddress(editedAddress);
	}

	@Override
	public void onAddressSelected(Address address) {
		setAddress(address);
	}
}
