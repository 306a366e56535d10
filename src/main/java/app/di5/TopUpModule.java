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

        // When no top-up view is stored, the empty card top-up listener stands in for it.
        if (AppStores.topUpStore.getTopUpView() != null) {

            return AppStores.topUpStore.getTopUpView();

        } else {

            return EmptyListeners.emptySolroTixListener;

        }
    }


}
