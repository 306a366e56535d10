/*
 * View model for confirming a beneficiary delete. It builds a component to inject itself and
 * passes the cancel and delete clicks to the injected transfer presenter. For bill beneficiaries
 * it also sets a title and subtitle from string resources.
 */
package delete;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources;
import com.bridenix.dep.ui.GradeComponentImpl;
import com.bridenix.dep.ui.TopUpStatusModule;
import com.bridenix.ui.base.BaseViewModel;

import app.billpayment.callback.TransferContracts;
import app.di.AppComponent;
import app.di.AppRegistry;

import javax.inject.Inject;

import lib.ibm.model.Bill;

public class DeleteBeneficiaryViewModel extends BaseViewModel implements TransferContracts.TransferActions {
    @Inject
    public TransferContracts.TransferPresenter deleteUseCase;
    public MutableLiveData<String> title;
    public MutableLiveData<String> subtitle;

    public DeleteBeneficiaryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object dialog, Intent intent) {
        // deleteUseCase must already be injected here, or getBeneficiary throws NullPointerException.
        repository.dispatch(dialog, this);

        // For any beneficiary that is not a Bill, title and subtitle get no value and their
        // observers receive nothing.
        if (deleteUseCase.getBeneficiary() instanceof Bill) {
            getTitle().setValue(getAppContext().getString(AppResources.StringRes.S4));
            getSubtitle().setValue(getAppContext().getString(AppResources.StringRes.T4));
        }
    }

    @Override
    public void cancelPending() {
        // After the base cleanup, the presenter gets this view model as its view.
        super.cancelPending();

        deleteUseCase.attachView(this);
    }

    @Override
    public void onResumeCheck() {
        // A new component is built on every call and stored in AppRegistry.layoutHelper, replacing
        // any earlier one, before it injects this instance.
        GradeComponentImpl.Builder builder = GradeComponentImpl.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        // getClass throws NullPointerException if either value is null, so the failure comes
        // before build.
        builder.getClass();
        appComponent.getClass();
        builder.appComponent = appComponent;
        builder.topUpStatusModule = new TopUpStatusModule();
        (AppRegistry.layoutHelper = builder.build()).injectRoot(this);
    }

    public MutableLiveData<String> getSubtitle() {
        if (subtitle == null) {
            subtitle = new MutableLiveData<>();
        }

        return subtitle;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }

        return title;
    }

    public void onCancelClick() {
        deleteUseCase.cancel();
    }

    public void onDeleteClick() {
        deleteUseCase.delete();
    }
}
