/*
 * Backs the declaration screen. Once the first result arrives it injects its own dependencies and
 * hands the result to the repository, which calls back onDataLoaded. That callback posts the
 * collateral info into a lazily created LiveData for observers. The injected flow is set as
 * navigator in cancelPending and receives confirmDeclaration from onRefresh.
 */
package app.fatca;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.QuestionnaireContent;
import com.selmelor.dralerel.model.ApplicationState;
import com.bridenix.ui.base.BaseViewModel;

import contracts.ActionContracts;

import app.di3.AppStores;

import javax.inject.Inject;

public class DeclarationViewModel extends BaseViewModel implements ActionContracts.DeclarationView {
    @Inject
    public ActionContracts.ApplicationModel flow;
    public MutableLiveData<QuestionnaireContent> dataLiveData;

    public DeclarationViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection must come first, since it sets both the repository used on the next line and
        // the flow used by cancelPending and onRefresh.
        AppStores.selfOnboardingComponent.injectDeclaration(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        this.flow.setNavigator(this);
    }

    @Override
    public void onRefresh() {
        this.flow.confirmDeclaration();
    }

    public MutableLiveData<QuestionnaireContent> getDataLiveData() {
        if (this.dataLiveData == null) {
            this.dataLiveData = new MutableLiveData<>();
        }
        return this.dataLiveData;
    }

    @Override
    public void onDataLoaded(ApplicationState info) {
        onStart2();
        getDataLiveData().postValue(info.getCollateralInfo());
    }
}
