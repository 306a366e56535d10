/*
 * Sends the user's communication preferences to the server and keeps the screen's LiveData in step
 * with the reply. updateCommunicationPreferences copies flags from an ApprovalStatus into a
 * ProfileUpdateState and runs an UpdateProfileRequest. On success it rewrites the same status from
 * the JSON reply, stores it on the injected Applicant and publishes it. The three LiveData fields
 * are created only by their getters, so getProfileLiveData, getErrorLiveDataValue and
 * getSuccessFlag must run before a request completes.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.UpdateProfileRequest;
import com.selmelor.dralerel.model.ApprovalStatus;
import com.selmelor.dralerel.model.ProfileUpdateState;
import com.selmelor.dralerel.model.UpdateProfileAction;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;
import app.di3.AppStores;
import app.json.JsonFields;
import lib.ibm.model.Applicant;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationSettingsViewModel extends BaseViewModel {

	@Inject
	public Applicant profile;

	public MutableLiveData<ApprovalStatus> profileLiveData;
	public MutableLiveData<Boolean> successLiveData;
	public MutableLiveData<Exception> errorLiveData;

	public CommunicationSettingsViewModel(@NonNull Application application) {
		super(application);

		// Injection happens in the constructor, so profile is set before any getter or update
		// runs.
		AppStores.appComponent.injectCommunicationSettingsViewModel(this);
	}

	public void updateCommunicationPreferences(ApprovalStatus status) {
		ProfileUpdateState state = new ProfileUpdateState();
		state.action = UpdateProfileAction.UPDATE_COMMUNICATION_PREFERENCE;
		state.emailChanged = status.isPrimary();
		state.phoneChanged = status.isSecondary();
		state.addressChanged = status.isApproved();

		new UpdateProfileRequest(state, new ResponseListener() {
			@Override
			public void onError(Exception error) {
				successLiveData.postValue(true);
				errorLiveData.postValue(error);
			}

			@Override
			public void onSuccess(int id, JSONObject result) {
				successLiveData.postValue(true);
				try {
					// The status object passed in is changed in place, so the caller's instance
					// ends up holding the server's reply.
					status.setPrimary(JsonFields.getValue(result, "emailCommunications", false));
					status.setApproved(JsonFields.getValue(result, "SMSCommunications", false));
					status.setSecondary(JsonFields.getValue(result, "pushNotificationCommunications", false));
					profile.setSettings(status);
					profileLiveData.setValue(status);
				} catch (JSONException e) {
					errorLiveData.postValue(e);
				}
			}
		}).execute();
	}

	public MutableLiveData<ApprovalStatus> getProfileLiveData() {
		if (profileLiveData == null) {
			profileLiveData = new MutableLiveData<>();
		}
		// Each call overwrites the holder with the profile's current settings, cast to
		// ApprovalStatus.
		profileLiveData.setValue((ApprovalStatus) profile.getSettings());
		return profileLiveData;
	}

	public MutableLiveData<Exception> getErrorLiveDataValue() {
		if (errorLiveData == null) {
			errorLiveData = new MutableLiveData<>();
		}
		return errorLiveData;
	}

	public MutableLiveData<Boolean> getSuccessFlag() {
		if (successLiveData == null) {
			successLiveData = new MutableLiveData<>();
		}
		return successLiveData;
	}
}
