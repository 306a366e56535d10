/*
 * Binds the request-scoped objects behind BeneficiaryManager. A single ContactPresenter, built on
 * an Injector that finds targets through the ActivityHolder, is exposed as both
 * DataCallback<FlowState> and LoadBeneficiaryDetailsView. BeneficiaryRepository receives that same
 * presenter as its store. Because every binding carries @RequestScope, the repository's callback
 * and the view resolve to one object within a scoped component.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.context.Payee;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ContactPresenter;
import app.usecase.DataCallback;
import app.usecase.LoadBeneficiaryDetails.BeneficiaryManager;
import app.usecase.LoadBeneficiaryDetails.LoadBeneficiaryDetailsView;
import app.di.RequestScope;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MfpModule {

    @Provides
    @RequestScope
    public BeneficiaryManager provideMfp(BeneficiaryStore repository, Context context, Payee payee, DataCallback<FlowState> store) {
        // The store argument is the ContactPresenter reached through provideStateStore, so
        // building the manager first builds the presenter and its Injector.
        return new BeneficiaryRepository(repository, context, payee, store);
    }

    @Provides
    @RequestScope
    public ContactPresenter provideCacheRepo(Injector navigator) {
        return new ContactPresenter(navigator);
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> contextActivityHolder) {
        return new BaseNavigator<BaseActivity>(contextActivityHolder){
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> materialClass, String widgetPath) {
                // Every lookup is passed unchanged to the holder's find.
                return contextActivityHolder.find(materialClass, widgetPath);
            }
        };
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideStateStore(ContactPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public LoadBeneficiaryDetailsView provideMfpState(ContactPresenter presenter) {
        return presenter;
    }

}
