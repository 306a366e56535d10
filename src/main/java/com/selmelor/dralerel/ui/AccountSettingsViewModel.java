/*
 * Backs an account settings screen with eight lazily created text holders and a display state that
 * depends on KYC. Each text getter creates its MutableLiveData on the first call and returns that
 * same instance afterwards, so every observer shares one holder. The public fields stay null until
 * their getter runs. getItemAlpha and isAccountEnabled both read the KYC flag from ToggleState on
 * every call, so they follow the toggle without caching it.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core2.ToggleState;
import app.profile.ProfileViewModel;

public class AccountSettingsViewModel extends ProfileViewModel {

	public MutableLiveData<String> statusText;
	public MutableLiveData<String> helperText;
	public MutableLiveData<String> initialsText;
	public MutableLiveData<String> usernameText;
	public MutableLiveData<String> mobilePhoneText;
	public MutableLiveData<String> emailText;
	public MutableLiveData<String> dateOfBirthText;
	public MutableLiveData<String> homeAddressText;
	
	public AccountSettingsViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * Returns 1 when the KYC flag is set and 0.4 when it is not, so items render dimmed until that
	 * flag turns on.
	 */
	public float getItemAlpha() {
		return ToggleState.getInstance(getAppContext()).getKyc() ? 1 : 0.4f;
	}

	public MutableLiveData<String> getStatusText() {
		if (statusText == null) {
			statusText = new MutableLiveData<>();
		}
		return statusText;
	}

	public MutableLiveData<String> getHelperText() {
		if (helperText == null) {
			helperText = new MutableLiveData<>();
		}
		return helperText;
	}

	public MutableLiveData<String> getInitialsText() {
		if (initialsText == null) {
			initialsText = new MutableLiveData<>();
		}
		return initialsText;
	}

	public MutableLiveData<String> getUsernameText() {
		if (usernameText == null) {
			usernameText = new MutableLiveData<>();
		}
		return usernameText;
	}

	public MutableLiveData<String> getMobilePhoneText() {
		if (mobilePhoneText == null) {
			mobilePhoneText = new MutableLiveData<>();
		}
		return mobilePhoneText;
	}

	public MutableLiveData<String> getEmailText() {
		if (emailText == null) {
			emailText = new MutableLiveData<>();
		}
		return emailText;
	}

	public MutableLiveData<String> getDateOfBirthText() {
		if (dateOfBirthText == null) {
			dateOfBirthText = new MutableLiveData<>();
		}
		return dateOfBirthText;
	}

	public MutableLiveData<String> getHomeAddressText() {
		if (homeAddressText == null) {
			homeAddressText = new MutableLiveData<>();
		}
		return homeAddressText;
	}

	/**
	 * Reads the same flag as getItemAlpha, but returns it as a boolean.
	 */
	public boolean isAccountEnabled() {
		return ToggleState.getInstance(getAppContext()).getKyc();
	}
}
