package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.morkim.tectonic.usecase.InputData;

import fj.BalanceTransferBody;

public class CardPinViewModel extends BalanceTransferBody {
    public MutableLiveData<Boolean> matchFlag;
    public MutableLiveData<Boolean> matchState;

    public CardPinViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getMatchState() {
        if (matchState == null) {
            matchState = new MutableLiveData<>();
        }
        return matchState;
    }

    public MutableLiveData<Boolean> getMatchFlag() {
        if (matchFlag == null) {
            matchFlag = new MutableLiveData<>();
        }
        return matchFlag;
    }

    @Override
    public boolean isInputValid() {
        // a checker result of 0 means the value passed
        boolean validPin = pinChecker.validate(new InputData<>(pin)) == 0 &&
                pinChecker.validate(new InputData<>(confirmPin)) == 0;

        // As with validate, 0 from compare means the two pins match.
        boolean passMatch = pinChecker.compare(new InputData<>(pin),
                new InputData<>(confirmPin)) == 0;

        // A match locks both pin fields; a mismatch keeps them editable.
        getPinEditable().setValue(!passMatch);
        getMatchFlag().setValue(passMatch);
        getConfirmEditable().setValue(!passMatch);
        getMatchState().setValue(passMatch);

        // The confirm error changes only when both pins pass on their own. A match clears it to
        // "".
        if (validPin) {
            getConfirmError().postValue(passMatch ? "" :
                    getAppContext().getString(R.string.error_pin_not_match));
        }

        // Valid only when both pins pass and they match.
        return validPin && passMatch;
    }
}
