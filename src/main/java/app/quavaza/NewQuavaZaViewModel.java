package app.quavaza;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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
    public d0_2<String> titleData;
    public d0_2<Integer> iconData;

    /**
     * Class constructor.
     *
     * @param application The application
     */
    public NewQuavaZaViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBeneficiarySaved(Beneficiary beneficiary, String successMessage, String title, int iconId) {
        getStringEvent().setValue(successMessage);
        getTitleData().o(title);
        getIconData().o(iconId);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // First and second results go through the same dispatch with this view model as receiver.
        repository.dispatch(result, this);

    }

    @Override
    public void onResumeCheck() {
        AppRegistry.getClockHelper().register(this);

    }

    @Override
    public void onNoBeneficiary(Beneficiary beneficiary) {
        // When there is no beneficiary, the title and icon come from fixed resources instead of
        // caller values.
        getTitleData().o(getAppContext().getString(AppResources.StringRes.beneficiary_success_title));
        getIconData().o(AppResources.Drawable2.ic_beneficiary_success);
    }

    @Override
    public void onSecondResult(Object result, Intent data) {
        repository.dispatch(result, this);

    }

    /**
     * Created on first use; the field is null until this getter runs.
     */
    public d0_2<Integer> getIconData() {
        if (iconData == null) {
            iconData = new d0_2<>();
        }

        return iconData;

    }

    public d0_2<String> getTitleData() {
        if (titleData == null) {
            titleData = new d0_2<>();
        }

        return titleData;
    }

    public void finishFlow() {
        // flow is set only by member injection, so this must not run before injection.
        flow.finish();
    }
}
