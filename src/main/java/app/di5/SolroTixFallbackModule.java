package app.di5;

import app.di.ApplicationScope;
import app.di3.AppStores;
import app.payment.EmptyListeners;
import com.bridenix.contract.flow.SolroTix;

import dagger.Module;
import dagger.Provides;

@Module
public class SolroTixFallbackModule {
    @ApplicationScope
    @Provides
    public SolroTix.TopUpView provideSolroTix() {
        // AppStores.cardPaymentComponent is checked for null before it is queried, so this works even before
        // the app component is set. In either null case the empty listener is returned.
        return AppStores.cardPaymentComponent != null && AppStores.cardPaymentComponent.solroTixComponent() != null ? AppStores.cardPaymentComponent.solroTixComponent() : EmptyListeners.emptySolroTixListener;
    }
}
