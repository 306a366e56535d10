/*
 * Holds the monthly expense amounts as the user types them and hands them to an injected
 * repository on save. onFirstResult must run first, because it creates the TransactionDetails that
 * setExpenseValue writes into and injects expenseRepository, which saveExpenses and cancelPending
 * both use.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;

import com.selmelor.dralerel.model.TransactionDetails;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.ActionContracts;

public class MonthlyExpenseViewModel extends BaseViewModel implements ActionContracts.MonthlyExpenseView {

    @Inject
    public ActionContracts.ApplicationModel expenseRepository;

    public TransactionDetails expenseData;
    public MutableLiveData<Boolean> enabledLiveData;

    @Override
    public void onFirstResult(Object data, Intent intent) {
        // A fresh TransactionDetails is created on each onFirstResult call, which drops any
        // amounts entered before.
        expenseData = new TransactionDetails();
        AppStores.selfOnboardingComponent.injectMonthlyExpense(this);
        repository.dispatch(data, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // After the base cancel, this model registers itself as the repository's navigator.
        expenseRepository.setNavigator(this);
    }

    public enum ClickedItem {
        PROPERTY_EXPENSE,
        OTHER_OWNED_PROPERTIES,
        HOUSEHOLD_EXPENSE,
        PERSONALFAMILYEXPENSE,
        OTHEREXPENSE,
    }

    public MonthlyExpenseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        // The LiveData is created on first request, so every caller of this getter shares one
        // instance.
        if (enabledLiveData == null) {
            enabledLiveData = new MutableLiveData<>();
        }
        return enabledLiveData;
    }

    /**
     * Each item writes one TransactionDetails setter, e.g. PROPERTY_EXPENSE goes to
     * setTransactionId. Commas are removed first, so "12,500" is stored as "12500". All five items
     * have a case.
     */
    public void setExpenseValue(Editable editable, ClickedItem item) {
        switch (item) {
            case PROPERTY_EXPENSE:
                expenseData.setTransactionId(editable.toString()
                        .replace(",", ""));
                break;
            case OTHER_OWNED_PROPERTIES:
                expenseData.setPayerName(editable.toString()
                        .replace(",", ""));
                break;
            case HOUSEHOLD_EXPENSE:
                expenseData.setBeneficiaryName(editable.toString()
                        .replace(",", ""));
                break;
            case PERSONALFAMILYEXPENSE:
                expenseData.setNarrative(editable.toString()
                        .replace(",", ""));
                break;
            case OTHEREXPENSE:
                expenseData.setPurpose(editable.toString()
                        .replace(",", ""));
                break;
        }
    }

    public void saveExpenses() {
        // Any exception from the repository goes to onError2 instead of reaching the click
        // handler.
        try {
            expenseRepository.setTransactionDetails(expenseData);
        } catch (Exception e) {
            onError2(e);
        }
    }

}
