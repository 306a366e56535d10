/*
 * Keeps the split-bill screen's state in lazily created LiveData holders. Each getter builds its
 * holder on the first call and returns that same holder afterwards. Participant count starts at 0
 * and total amount at 0.0. Title, category, currency and contacts start with no value, so their
 * observers get nothing until a value is set.
 */
package com.bridenix.ui.splitbill;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.Currency;
import java.util.List;

import lib.ibm.model.Contact;

public class SplitBillViewModel extends BaseViewModel {
    /**
     * These public fields stay null until the matching getter runs, so code that reads a field
     * directly before calling its getter gets null instead of a holder.
     */
    public MutableLiveData<String> title;
    public MutableLiveData<Double> totalAmount;
    public MutableLiveData<String> category;
    public MutableLiveData<Currency> currency;
    public MutableLiveData<List<Contact>> contacts;
    public MutableLiveData<Integer> participantCount;

    public SplitBillViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getParticipantCount() {
        if (participantCount == null) {
            participantCount = new MutableLiveData<>();
            participantCount.setValue(0);
        }
        return participantCount;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public MutableLiveData<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new MutableLiveData<>();
            totalAmount.setValue(0.0);
        }
        return totalAmount;
    }

    public MutableLiveData<String> getCategory() {
        if (category == null) {
            category = new MutableLiveData<>();
        }
        return category;
    }

    public MutableLiveData<List<Contact>> getContacts() {
        if (contacts == null) {
            contacts = new MutableLiveData<>();
        }
        return contacts;
    }

    public MutableLiveData<Currency> getCurrency() {
        if (currency == null) {
            currency = new MutableLiveData<>();
        }
        return currency;
    }

}
