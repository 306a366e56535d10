/*
 * Request-scoped bindings for the beneficiary form. One BeneficiaryFormPresenter, built around the
 * Injector from provideRouter, is returned as DataCallback<FlowState>, SaveBeneficiaryView and
 * BeneficiarySubmitter. The BeneficiaryUpdater, a BeneficiaryRepository, is given that same
 * DataCallback, so repository results come back into the presenter that also serves as view and
 * submitter.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.BeneficiaryFormPresenter;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

@Module
public class BeneficiaryFormModule {
    @Provides
    @RequestScope
    public DataCallback<FlowState> c(BeneficiaryFormPresenter beneficiaryFormPresenter) {
        return beneficiaryFormPresenter;
    }

    @Provides
    @RequestScope
    public Injector provideRouter(ActivityHolder<BaseActivity> holder) {
        // Resolves navigation targets through the activity holder.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String payload) {
                // Every lookup goes through the holder captured when the binding was created, not
                // one fetched per call.
                return holder.find(targetClass, payload);
            }
        };
    }

    @Provides
    @RequestScope
    public BeneficiaryFormPresenter provideInteractor(Injector callback) {
        return new BeneficiaryFormPresenter(callback);
    }

    @Provides
    @RequestScope
    public SaveBeneficiaryUseCase.BeneficiaryUpdater provideMfpService(BeneficiaryRepository.BeneficiaryStore beneficiaryStore, Context context, Payee payee, DataCallback<FlowState> dataCallback) {
        return new BeneficiaryRepository(beneficiaryStore, context, payee, dataCallback);
    }

    @Provides
    @RequestScope
    public SaveBeneficiaryUseCase.SaveBeneficiaryView provideReporter(BeneficiaryFormPresenter beneficiaryFormPresenter) {
        return beneficiaryFormPresenter;
    }

    @Provides
    @RequestScope
    public SaveBeneficiaryUseCase.BeneficiarySubmitter provideRepository(BeneficiaryFormPresenter beneficiaryFormPresenter) {
        return beneficiaryFormPresenter;
    }
}
