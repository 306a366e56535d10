package app.di5;

import app.di.ApplicationScope;
import app.di3.AppStores;
import app.payment.EmptyListeners;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.dep.ui.SolroTixWebPaymentModule;

import dagger.Module;
import dagger.Provides;

@Module
public class SolroTixModule extends SolroTixWebPaymentModule {

    @Provides
    @ApplicationScope
    public SolroTix.TopUpView provideSolroTix() {
        // solroTixComponent() is called twice, and a null result falls back to the empty
        // listener. AppStores.cardPaymentComponent must already be set, because it is dereferenced here.
        if (AppStores.cardPaymentComponent.solroTixComponent() != null) {
            return AppStores.cardPaymentComponent.solroTixComponent();
        }
        return EmptyListeners.emptySolroTixListener;
    }
}
