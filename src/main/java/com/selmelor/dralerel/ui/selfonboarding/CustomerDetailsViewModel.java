/*
 * Holds the in-progress address form in a single ApplicantDetails object and exposes LiveData that
 * the details screen observes. Field edits and the chosen country prefix are written into that
 * object, then the form is rechecked and the result posted to continue-enabled. onFirstResult must
 * run first, because it creates the details object and injects the presenter that submit and
 * cancelPending use. submit checks that the mobile is all digits before handing the details to the
 * presenter.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import contracts.ActionContracts;
import app.ui.viewmodel.ObservableData;
import app.di3.AppStores;
import app.usecase2.OnBoardingUseCase;

import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.ui.FlagItems;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CustomerDetailsViewModel extends BaseViewModel implements ActionContracts.CustomerDetailsView {

    @Inject
    public OnBoardingUseCase.OnBoardingManager injectedFactory;
    @Inject
    public ActionContracts.ApplicationModel presenter;
    /**
     * Created in onFirstResult; every update, check and submit reads it, so none of them may run
     * before that call.
     */
    public ApplicantDetails customerDetails;
    public MutableLiveData<Boolean> continueEnabledLiveData, mobileValidLiveData;
    public MutableLiveData<String> messageLiveData, titleLiveData;
    public MutableLiveData<List<String>> emirateOptionsLiveData, residencyOptionsLiveData;
    public boolean dataLoaded = false;
    public String lastValue;

    public CustomerDetailsViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void onFirstResult(Object generator, Intent baseIntent) {
        customerDetails = new ApplicantDetails();
        // Injection happens here, not in the constructor, so presenter stays null until this call.
        AppStores.selfOnboardingComponent.injectCustomerDetails(this);
        repository.dispatch(generator, this);
    }

    public List<FlagItems> loadCountryFlags(Context context) {
        return DfCountryUtil.getInstance().getFlagItems(context);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Re-registers this view model as the presenter's navigator after the base cancellation.
        presenter.setNavigator(this);
    }

    public MutableLiveData<String> getTitle() {
        if (titleLiveData == null) {
            titleLiveData = new MutableLiveData<>();
        }
        return titleLiveData;
    }

    public final boolean isFormComplete() {
        // Complete when city, address and mobile are non-empty, a prefix is stored, and the mobile
        // has more than three characters; mobile "050" gives false and "0501" gives true.
        return StringUtils.isNotEmpty(customerDetails.getBuildingName())
                && StringUtils.isNotEmpty(customerDetails.getFlatNumber())
                && StringUtils.isNotEmpty(customerDetails.getEmail())
                && !(customerDetails.getRemarks().equalsIgnoreCase("")) &&
                customerDetails.getEmail().length() > 3;
    }

    public enum ClickedItem {
        HOME_CITY,
        HOME_ADDRESS_INFO,
        HOME_MOBILE
    }

    private boolean isFormReady() {
        return isFormComplete();
    }

    public void updateField(Editable s, ClickedItem item) {
        // City goes to buildingName, address to flatNumber and mobile to email, and isFormComplete
        // and isMobileNumeric read them back from those same fields.
        switch (item) {
            case HOME_CITY:
                customerDetails.setBuildingName(s.toString());
                break;
            case HOME_ADDRESS_INFO:
                customerDetails.setFlatNumber(s.toString());
                break;
            case HOME_MOBILE:
                customerDetails.setEmail(s.toString());
                break;
        }
        // Every keystroke re-posts completeness, so Continue tracks the form live.
        getContinueEnabled().postValue(isFormComplete());
    }

    public void setCountryPrefix(String code) {
        // A null code is ignored and any prefix already stored is kept.
        if (code != null) {
            customerDetails.setRemarks(code);
        }
    }

    public void submit() {
        try {
            // Nothing is sent unless the mobile is all digits; a failure is reported only through
            // mobile-valid.
            if (isMobileNumeric()) {
                // A lone "+" prefix is sent as an empty prefix
                if (customerDetails.getRemarks().equalsIgnoreCase("+")){
                    customerDetails.setRemarks("");
                }
                presenter.setApplicantDetails(customerDetails);
            }
        } catch (Exception e) {
            // Any exception from the check or the presenter goes to the base error handler instead
            // of escaping to the caller.
            onError2(e);
        }
    }

    public MutableLiveData<List<String>> getEmirateOptions(String nationality) {
        // Matched case-insensitively; both branches load the same emirate array but post it to
        // separate cached LiveData objects.
        if (nationality.equalsIgnoreCase("Residency")) {
            if (residencyOptionsLiveData == null) {
                residencyOptionsLiveData = new ObservableData<>();
            }
            ArrayList<String> mList = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_emirate_list)));
            // An empty array leaves the LiveData unchanged.
            if (mList.size() > 0) {
                residencyOptionsLiveData.postValue(mList);
            }
            return residencyOptionsLiveData;
        } else {
            if (emirateOptionsLiveData == null) {
                emirateOptionsLiveData = new ObservableData<>();
            }
            ArrayList<String> mList = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_emirate_list)));
            if (mList.size() > 0) {
                emirateOptionsLiveData.postValue(mList);
            }
            return emirateOptionsLiveData;
        }
    }

    public boolean isMobileNumeric() {
        String input = customerDetails.getEmail();
        // Needs one or more ASCII digits: "0501234567" passes, while "", "+971" and "050 123"
        // fail.
        boolean valid = input.matches("^[0-9]+$");
        getMobileValid().postValue(valid);
        return valid;
    }

    public void refreshContinueState() {
        // Called after a flag pick, because a prefix change alters completeness without any text
        // edit.
        getContinueEnabled().postValue(isFormComplete());
    }

    public MutableLiveData<Boolean> getMobileValid() {
        // Created on first request, so the screen and the posting code share one instance.
        if (mobileValidLiveData == null) {
            mobileValidLiveData = new MutableLiveData<>();
        }
        return mobileValidLiveData;
    }

    public MutableLiveData<Boolean> getContinueEnabled() {
        if (continueEnabledLiveData == null) {
            continueEnabledLiveData = new MutableLiveData<>();
        }
        return continueEnabledLiveData;
    }

    public MutableLiveData<String> getMessage() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }

        return messageLiveData;
    }
}
