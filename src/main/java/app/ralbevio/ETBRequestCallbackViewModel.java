/*
 * Callback-request step of the existing-customer application, built on BaseViewModel. It holds a
 * BillingDetails that onValueSelected fills, mirrors input and selection into lazily created
 * LiveData, and sends the model to the flow in submitRequest. A RequestCallBackException is turned
 * into true on getErrorLiveData instead of going through the base error handling. onFirstResult
 * creates the model, then injects, then registers with repository.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBRequestCallbackViewModel extends BaseViewModel implements ViewContracts.RequestCallbackView {

    /**
     * Each LiveData field starts null and is created by its getter on first use, so read them
     * through the getters and not directly.
     */
    public MutableLiveData<Boolean> errorLiveData;
    public MutableLiveData<String> selectedValue;
    public MutableLiveData<String> valueText;
    public MutableLiveData<String> inputLiveData;

    @Inject
    public ViewContracts.ApplyCardFlowController flow;

    /**
     * Replaced by a new instance on every onFirstResult; onValueSelected writes into it and
     * submitRequest sends it.
     */
    public BillingDetails requestModel;

    public ETBRequestCallbackViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        // Created before dispatch, so a callback into this view already finds a model to write to.
        requestModel = new BillingDetails();

        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    /**
     * Any exception is passed to onError2, where a callback-request error takes its own path.
     */
    public void submitRequest() {
        try {
            flow.onBillingDetails(requestModel);
        } catch (Exception e) {
            onError2(e);
        }
    }


    @Override
    public void cancelPending() {
        // Here the base cancel runs first, and the flow cancels this step after it.
        super.cancelPending();
        flow.cancelStep(this);
    }

    @Override
    public void onInputChanged(String value) {
        getInputLiveData().postValue(value);
    }


    @Override
    public void onValueSelected(String planCode, double exactValue) {

        // planCode is stored in the phone field and exactValue, as text, in the PO box field; for
        // example 1500.0 becomes "1500.0", the same string posted to getValueText.
        requestModel.setPhone(planCode);
        requestModel.setPoBox(String.valueOf(exactValue));


        getSelectedValue().postValue(planCode);
        getValueText().postValue(String.valueOf(exactValue));
    }

    public MutableLiveData<Boolean> getErrorLiveData() {
        // Created once and reused, so everything that posts to or observes it shares one instance.
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }

        return errorLiveData;
    }

    @Override
    public void onError2(Exception error) {
        // The error is consumed here: super is not called, so the base handler never sees this
        // exception type.
        if (error instanceof RequestCallBackException) {
            getErrorLiveData().postValue(true);
            return;
        }

        // All other exceptions take the base handling.
        super.onError2(error);
    }

    public MutableLiveData<String> getSelectedValue() {
        if (selectedValue == null) {
            selectedValue = new MutableLiveData<>();
        }

        return selectedValue;
    }

    public MutableLiveData<String> getValueText() {
        if (valueText == null) {
            valueText = new MutableLiveData<>();
        }

        return valueText;
    }

    public MutableLiveData<String> getInputLiveData() {
        if (inputLiveData == null) {
            inputLiveData = new MutableLiveData<>();
        }

        return inputLiveData;
    }

    /**
     * A plain forward to the flow with no error handling.
     */
    public void proceed() {
        flow.proceed();
    }

}
