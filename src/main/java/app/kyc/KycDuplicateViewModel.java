/*
 * Backs a screen that is shown when a duplicate request is reported. On the first result it fills
 * its injected fields, hands itself to the repository object, and then waits for onDuplicateFound.
 * That callback stores the request number and posts true to duplicateFound. An observer can then
 * call buildErrorMessage, which reads the stored number. Cancelling pending work and retrying both
 * call cancel on the injected flow.
 */
package app.kyc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.CardProductManager;
import app.di3.AppStores;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class KycDuplicateViewModel extends BaseViewModel implements KycContracts.KycDuplicateView {

    @Inject
    public KycContracts.Repository flow;
    public MutableLiveData<Boolean> duplicateFound;
    public String srNumber;

    public KycDuplicateViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object themeId, Intent data) {
        // Injection has to run before the next line, because it fills both repository and flow;
        // until then both fields are null.
        AppStores.kycComponent.inject(this);

        repository.dispatch(themeId, this);
    }

    @Override
    public void cancelPending() {
        flow.cancel();
    }

    public String buildErrorMessage() {
        int notEligibleMessageId = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
        // The message is formatted before the emptiness check, so the not-eligible resource id
        // must resolve even when srNumber is empty. For example, srNumber "SR1" fills the first
        // format argument and the not-eligible text fills the second.
        String errorMessage = getAppContext().getString(R.string.error_duplicate_sr, srNumber, getAppContext().getString(notEligibleMessageId));

        // A null or empty srNumber, as happens before onDuplicateFound runs, falls back to the
        // generic error text.
        return StringUtils.isNotEmpty(srNumber)
                ? errorMessage
                : getAppContext().getString(R.string.error_something_went_wrong);
    }


    public MutableLiveData<Boolean> getDuplicateFound() {
        // The LiveData is created on first use, so observers and onDuplicateFound share one
        // instance. If setDuplicateFound replaces it later, observers of the old object stop
        // receiving posts.
        if(duplicateFound == null) {
            duplicateFound = new MutableLiveData<>();
        }
        return duplicateFound;
    }

    public void onRetry() {
        flow.cancel();
    }

    public void setDuplicateFound(MutableLiveData<Boolean> duplicateFound) {
        this.duplicateFound = duplicateFound;
    }

    @Override
    public void onDuplicateFound(String srNumber) {
        // The number is stored before the post, so an observer that reacts to true and calls
        // buildErrorMessage sees it. postValue delivers on the main thread later.
        this.srNumber = srNumber;
        getDuplicateFound().postValue(true);
    }
}
