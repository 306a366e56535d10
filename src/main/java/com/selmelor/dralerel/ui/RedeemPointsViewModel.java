/*
 * Backs a points redemption form. The redeem types come from a string array resource, selectType
 * picks one by position, and onInputChanged stores the reference text. Each of these steps
 * recomputes the enabled state, which needs both a type and a reference. Choosing an account shows
 * its points, and submit passes the type, the reference and the inherited text value to the
 * injected flow. Selected type and reference are written with setValue, so isValid sees the new
 * value at once.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

import org.apache.commons.lang3.StringUtils;

import app.dralerel.callbacks.AccountContracts;

import text.NumberFormats;

import app.ui.viewmodel.ObservableData;

import app.di3.AppStores;

public class RedeemPointsViewModel extends InputViewModel implements AccountContracts.AccountSelectCallback {

    public MutableLiveData<String> selectedType;
    public MutableLiveData<List<String>> redeemTypes;
    public MutableLiveData<String> reference;
    public MutableLiveData<String> pointsMessage;

    @Inject
    public AccountContracts.AccountPresenter flow;

    public RedeemPointsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object response, Intent intent) {
        // Injection happens before the repository dispatch.
        AppStores.screenComponent.inject(this);

        repository.dispatch(response, this);
    }

    /**
     * After the inherited cancellation, the view model attaches itself to the flow again as its
     * view.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();

        flow.attachView(this);
    }

    public MutableLiveData<String> pointsMessage() {
        if (pointsMessage == null)
            pointsMessage = new ObservableData<>();
        return pointsMessage;
    }

    @Override
    public void showFieldError(int code) {

    }

    public MutableLiveData<List<String>> redeemTypes() {
        // The resource is read only on the first call; the list is a new ArrayList copy, so later
        // changes to it leave the resource array untouched.
        if (redeemTypes == null) {
            redeemTypes = new ObservableData<>();

            // The list is filled from resources on first access
            redeemTypes.setValue(new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.redeem_types))));
        }

        return redeemTypes;
    }

    public MutableLiveData<String> reference() {
        if (reference == null)
            reference = new ObservableData<>();
        return reference;
    }

    public MutableLiveData<String> selectedType() {
        if (selectedType == null)
            selectedType = new ObservableData<>();
        return selectedType;
    }

    /**
     * Both the selected type and the reference must be non-empty; for example, a chosen type with
     * reference "" gives false.
     */
    @Override
    public boolean isValid() {
        return StringUtils.isNotEmpty(selectedType().getValue()) &&
                StringUtils.isNotEmpty(reference().getValue());
    }

    public void onInputChanged(Editable editable) {
        // Stored with setValue before isValid runs, so the check sees this text; this must run on
        // the main thread.
        reference().setValue(editable.toString());
        getEnabled().setValue(isValid());
    }

    /**
     * position indexes the list that redeemTypes() has filled from R.array.redeem_types, so
     * it follows the resource order and must be within its size.
     */
    public void selectType(int position) {
        selectedType().setValue(redeemTypes().getValue().get(position));
        // selectedType was set synchronously on the line above, so isValid already counts it.
        getEnabled().postValue(isValid());
    }

    @Override
    public void onAccountSelected(OwnAccount account) {
        // The points come from the account's rewards and are formatted as a whole number into
        // R.string.you_have_n_points.
        pointsMessage().postValue(getAppContext().getString(R.string.you_have_n_points, NumberFormats.formatWholeNumber(account.getRewards().getPoints())));
    }

    /**
     * Sends the raw LiveData values, so a type or reference not yet set arrives as null.
     */
    public void submit() {
        flow.redeem(selectedType().getValue(), reference().getValue(), getText().getValue());
    }
}
