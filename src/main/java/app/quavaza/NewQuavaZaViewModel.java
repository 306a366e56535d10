/*
 * Holds the title and icon for the success screen and passes the done action to an injected
 * payment flow. Results from the first and second steps go to the repository's dispatch, with this
 * view model as the CountryActions and BeneficiaryActions target. Its updateBeneficiary and
 * openBeneficiary callbacks publish title and icon through LiveData. onResumeCheck asks the
 * new-beneficiary component to inject this view model, and flow must be set before finishFlow is
 * called.
 */
package app.quavaza;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.billpayment.callback.BeneficiaryContracts;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.PaymentContracts;

import app.di.AppRegistry;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

public class NewQuavaZaViewModel extends BaseViewModel
        implements CountryContracts.CountryActions, BeneficiaryContracts.BeneficiaryActions {

    @Inject
    public PaymentContracts.PaymentActions flow;
    /**
     * Title shown on the screen.
     */
    public MutableLiveData<String> titleData;
    public MutableLiveData<Integer> iconData;

    /**
     * Class constructor.
     *
     * @param application The application
     */
    public NewQuavaZaViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void updateBeneficiary(Beneficiary beneficiary, String successMessage, String title, int iconId) {
        getStringEvent().setValue(successMessage);
        // postValue queues the change for the main thread, so this can run off the main thread; if
        // several values are posted before the main thread runs, only the last reaches observers.
        getTitleData().postValue(title);
        getIconData().postValue(iconId);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        repository.dispatch(result, this);

    }

    @Override
    public void onResumeCheck() {
        AppRegistry.getNewBeneficiaryComponent().injectNewQuavaZaViewModel(this);

    }

    @Override
    public void openBeneficiary(Beneficiary beneficiary) {
        // Here the title and icon are fixed resources, not values passed in.
        getTitleData().postValue(getAppContext().getString(AppResources.StringRes.beneficiary_success_title));
        getIconData().postValue(AppResources.Drawable2.ic_beneficiary_success);
    }

    @Override
    public void onSecondResult(Object result, Intent data) {
        repository.dispatch(result, this);

    }

    public MutableLiveData<Integer> getIconData() {
        // The LiveData is created on first use, so the activity's observer and the posting
        // callbacks share one instance.
        if (iconData == null) {
            iconData = new MutableLiveData<>();
        }

        return iconData;

    }

    public MutableLiveData<String> getTitleData() {
        if (titleData == null) {
            titleData = new MutableLiveData<>();
        }

        return titleData;
    }

    public void finishFlow() {
        flow.submit();
    }
}
