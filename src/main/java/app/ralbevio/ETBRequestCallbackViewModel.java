package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.di3.AppStores;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

/**
 * Request-callback screen. The observable fields are created lazily by their getters and stay null
 * until first read, so always reach them through the getters.
 */
public class ETBRequestCallbackViewModel extends BaseViewModel implements ViewContracts.RequestCallbackView {

    public d0_2<Boolean> errorLiveData;
    public d0_2<String> selectedValue;
    public d0_2<String> valueText;
    public d0_2<String> inputLiveData;

    @Inject
    public ViewContracts.ApplyCardFlowController flow;

    public BillingDetails requestModel;

    public ETBRequestCallbackViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        // Each first result gets a new request model, so values from an earlier run are not kept.
        requestModel = new BillingDetails();

        AppStores.instance.registerRequestCallback(this);
        repository.dispatch(result, this);
    }

    public void submitRequest() {
        try {
            flow.submitRequest(requestModel);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void cancelPending() {
        // Base cleanup runs first, then the flow is told to cancel.
        super.cancelPending();
        flow.cancelFlow(this);
    }

    @Override
    public void onInputChanged(String value) {
        getInputLiveData().o(value);
    }


    @Override
    public void onValueSelected(String planCode, double exactValue) {

        // The selected code is stored as the phone and the value as text in the PO box field. For
        // example, 1500.0 is stored as "1500.0".
        requestModel.setPhone(planCode);
        requestModel.setPoBox(String.valueOf(exactValue));


        // The same strings are published for display.
        getSelectedValue().o(planCode);
        getValueText().o(String.valueOf(exactValue));
    }

    public d0_2<Boolean> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new d0_2<>();
        }

        return errorLiveData;
    }

    @Override
    public void onError2(Exception error) {
        // Only RequestCallBackException sets the screen's error flag. Every other error goes to
        // the base handling.
        if (error instanceof RequestCallBackException) {
            getErrorLiveData().o(true);
            return;
        }

        super.onError2(error);
    }

    public d0_2<String> getSelectedValue() {
        if (selectedValue == null) {
            selectedValue = new d0_2<>();
        }

        return selectedValue;
    }

    public d0_2<String> getValueText() {
        if (valueText == null) {
            valueText = new d0_2<>();
        }

        return valueText;
    }

    public d0_2<String> getInputLiveData() {
        if (inputLiveData == null) {
            inputLiveData = new d0_2<>();
        }

        return inputLiveData;
    }

    public void proceed() {
        flow.proceed();
    }

}
