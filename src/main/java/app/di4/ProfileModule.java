/*
 * Wires the KYC screen around one IdScanPresenter built from an Injector. The same presenter
 * serves as the DataCallback<FlowState>, the KycContracts.Repository and the
 * DfKycEmirate.DfKycEmirateUi. The DfKycEmirateManager is a KycManager given a Context, a Payee
 * and that DataCallback, so its results return to the presenter. Every binding carries
 * @RequestScope, so one component keeps one presenter, one manager and one Injector.
 */
package app.di4;

import android.content.Context;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.IdScanPresenter;
import app.context.Payee;
import app.kyc.KycContracts;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.selmelor.dralerel.manager.KycManager;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class ProfileModule {
    @Provides
    @RequestScope
    public IdScanPresenter provideIdScanPresenter(Injector or) {
        return new IdScanPresenter(or);
    }

    @Provides
    @RequestScope
    public DfKycEmirate.DfKycEmirateManager provideDfKycEmirateManager(Context context, Payee messageBus, DataCallback<FlowState> callback) {
        // This needs the DataCallback binding, which in turn needs the presenter, so the presenter
        // is created before the manager.
        return new KycManager(context, messageBus, callback);
    }

    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // resolve delegates to the captured holder's find with the same type and arguments.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String arguments) {
                return activityHolder.find(type, arguments);
            }
        };
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideDataCallback(IdScanPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public KycContracts.Repository provideRepository(IdScanPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public DfKycEmirate.DfKycEmirateUi provideDfKycEmirateUi(IdScanPresenter presenter) {
        return presenter;
    }
}
