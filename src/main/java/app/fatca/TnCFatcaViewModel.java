/*
 * Backs the terms and consent screen. After injection the first result goes to the repository,
 * whose onDataLoaded callback posts product info, the document set, the verification result and
 * two headers into lazily created LiveData objects, wrapping the posts in onStart2 and onStop2.
 * Four checkbox flags are set through the setters and turned into a ReviewFlags object by submit,
 * which leaves it in ResultHolder and asks the injected flow to submit the consent.
 */
package app.fatca;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.AgreementFields;
import com.selmelor.dralerel.mfp.StaticContentSection;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.ReviewFlags;
import com.bridenix.ui.base.BaseViewModel;

import app.model2.StaticContent;

import contracts.ActionContracts;

import app.di3.AppStores;

import javax.inject.Inject;

import app.util2.ResultHolder;

public class TnCFatcaViewModel extends BaseViewModel implements ActionContracts.BoardingTermsView {
    public boolean crsChecked;
    public MutableLiveData<AgreementFields> tncLiveData;
    public MutableLiveData<StaticContentSection> fatcaLiveData;
    public boolean fatcaChecked;
    public MutableLiveData<String> messageLiveData;
    @Inject
    public ActionContracts.ApplicationModel flow;
    public MutableLiveData<StaticContent> statusLiveData;
    public MutableLiveData<String> titleLiveData;
    /**
     * tinChecked and tncChecked start true while crsChecked and fatcaChecked start false, so
     * calling submit before any setter sends pending and flagged as true and the other two as
     * false.
     */
    public boolean tinChecked = true;
    public boolean tncChecked = true;

    public TnCFatcaViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        AppStores.selfOnboardingComponent.injectTnCFatca(this);
        repository.dispatch(result, this);
    }

    public void setCrsChecked(boolean crsChecked) {
        this.crsChecked = crsChecked;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        this.flow.setNavigator(this);
    }

    public void setTncChecked(boolean tncChecked) {
        this.tncChecked = tncChecked;
    }

    public void setTinChecked(boolean tinChecked) {
        this.tinChecked = tinChecked;
    }

    public void setFatcaChecked(boolean fatcaChecked) {
        this.fatcaChecked = fatcaChecked;
    }

    public void submit() {
        // Mapping from checkbox to flag: fatcaChecked to approved, crsChecked to rejected,
        // tinChecked to pending, tncChecked to flagged.
        ReviewFlags flags = new ReviewFlags();
        flags.approved = this.fatcaChecked;
        flags.rejected = this.crsChecked;
        flags.pending = this.tinChecked;
        flags.flagged = this.tncChecked;
        // Stored through setErrorData rather than setResultData; submitTermsConsent takes no
        // arguments, so this must happen before it is called.
        ResultHolder.getInstance().setErrorData(flags);
        this.flow.submitTermsConsent();
    }

    public MutableLiveData<String> getMessageLiveData() {
        if (this.messageLiveData == null) {
            this.messageLiveData = new MutableLiveData<>();
        }
        return this.messageLiveData;
    }

    public MutableLiveData<AgreementFields> getTncLiveData() {
        if (this.tncLiveData == null) {
            this.tncLiveData = new MutableLiveData<>();
        }
        return this.tncLiveData;
    }

    public MutableLiveData<StaticContentSection> getFatcaLiveData() {
        if (this.fatcaLiveData == null) {
            this.fatcaLiveData = new MutableLiveData<>();
        }
        return this.fatcaLiveData;
    }

    public MutableLiveData<StaticContent> getStatusLiveData() {
        if (this.statusLiveData == null) {
            this.statusLiveData = new MutableLiveData<>();
        }
        return this.statusLiveData;
    }

    @Override
    public void onDataLoaded(ApplicationState info) {
        onStart2();
        getStatusLiveData().postValue(info.getProductInfo());
        getFatcaLiveData().postValue(info.getDocumentSet());
        getTncLiveData().postValue(info.getVerificationResult());
        // These chains throw a NullPointerException if the offer details, insurance info or their
        // nested data are null. In that case onStop2 below is not reached, and the values already
        // posted stay posted.
        getTitleLiveData().postValue(info.getOfferDetails().getMarketConsentData().getHeader());
        getMessageLiveData().postValue(info.getInsuranceInfo().getCoolingOffPeriodData().getHeader());
        onStop2();
    }

    public MutableLiveData<String> getTitleLiveData() {
        if (this.titleLiveData == null) {
            this.titleLiveData = new MutableLiveData<>();
        }
        return this.titleLiveData;
    }
}
