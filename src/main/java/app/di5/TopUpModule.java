package app.di5;

import app.di.ApplicationScope;
import app.di3.AppStores;
import app.payment.EmptyListeners;
import com.bridenix.contract.flow.SolroTix;
import dagger.Module;
import dagger.Provides;

@Module
public class TopUpModule {

    @Provides
    @ApplicationScope
    public SolroTix.TopUpView provideTopUpFlow() {

        // The card payment flow (81, 83) keeps its top-up view in cardPaymentComponent; without one, the
        // empty card top-up listener stands in for it.
        if (AppStores.cardPaymentComponent.solroTixComponent() != null) {

            return AppStores.cardPaymentComponent.solroTixComponent();

        } else {

            return EmptyListeners.emptySolroTixListener;

        }
    }


}
