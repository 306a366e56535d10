/*
 * Drives the transfer beneficiary list: it turns loaded beneficiaries into TransferBeneficiaryItem
 * rows, refreshes or opens a beneficiary by executing flow states, and reports selection and
 * cancellation through TransferActions. Its injected members, including repository, triggers and
 * actions, exist only after onFirstResult or onSecondResult has built the transfer component and
 * injected this object. The methods that use them therefore depend on one of those running first.
 */
package com.bridenix.ui.transfer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di.AppComponent;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.billpayment.callback.CountryContracts;
import app.view.BillListViews;
import app.view.PaymentViews;

import com.bridenix.dep.ui.MainComponentImpl;
import com.bridenix.dep.ui.TransferModule;
import com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

import app.navigation.NavigationTarget;

public class TransferBeneficiariesViewModel extends BaseBeneficiariesViewModel<Beneficiary> implements BillListViews.BeneficiaryListCallback, PaymentViews.PaymentCallback<Beneficiary>, CountryContracts.BeneficiaryCountryCallback {

    /**
     * Both methods default to doing nothing, so an implementation may handle just one of them.
     */
    public interface TransferActions {
        default void onBeneficiarySelected(Beneficiary beneficiary) {

        }

        default void onActionResult(NavigationTarget handler) {

        }
    }

    /**
     * Non-private so Dagger field injection can write it; it stays null until onFirstResult or
     * onSecondResult injects.
     */
    @Inject
    public TransferActions actions;

    public TransferBeneficiariesViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object event, Intent intent) {
        // Builds the transfer component, stores it in the registry and injects this view model
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.transferModule = new TransferModule();
        // The same new component goes into both registry fields.
        AppRegistry.loginSession = AppRegistry.loginHelper = builder.build();
        // Injection must come before dispatch, since it is what sets repository, triggers and
        // actions.
        AppRegistry.loginHelper.inject(this);
        repository.dispatch(event, this);
    }

    /**
     * Same steps as onFirstResult: every restart builds a fresh component and replaces both registry
     * references.
     */
    @Override
    public void onSecondResult(Object event, Intent intent) {
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.transferModule = new TransferModule();
        AppRegistry.loginSession = AppRegistry.loginHelper = builder.build();
        AppRegistry.loginHelper.inject(this);
        repository.dispatch(event, this);
    }

    @Override
    public Beneficiary getBeneficiary() {
        return getSelected();
    }

    @Override
    public void setItems(List<Beneficiary> items) {
        // Beneficiaries delivered by the callback go straight into the shared loading path.
        onBeneficiariesLoaded(items);
    }

    @Override
    public boolean includeInactive() {
        // Reports that inactive beneficiaries are not wanted in this list.
        return false;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Passes this view model to actions as the navigation target; actions is null until
        // injection, so this throws if called earlier.
        actions.onActionResult(this);
    }

    @Override
    public void triggerRefresh() {
        // Header and footer refreshes both execute the flow state with id 32 through triggers.
        triggers.execute(FlowState.fromId(32));
    }

    @Override
    public void onBeneficiaryChanged(Beneficiary beneficiary) {
        super.onBeneficiaryChanged(beneficiary);
    }

    /** A beneficiary the flow saved refreshes its row in the list. */
    @Override
    public void onBeneficiarySaved(Beneficiary beneficiary) {
        onBeneficiaryChanged(beneficiary);
    }

    @Override
    public BeneficiaryItem<Beneficiary> createItem(Context context, Beneficiary beneficiary) {
        // The adapter's bindItem casts to this type, so each item here must stay a
        // TransferBeneficiaryItem.
        return new TransferBeneficiaryItem(context, beneficiary, this);
    }

    @Override
    public void openItem(BeneficiaryItem<Beneficiary> item) {
        // The chosen beneficiary is handed to actions before flow state 41 runs.
        actions.onBeneficiarySelected(item.getBeneficiary());
        triggers.execute(FlowState.fromId(41));
    }
}
