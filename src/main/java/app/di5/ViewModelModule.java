package app.di5;

import app.card.flow.EmptyFlowListeners;
import contracts.ErrorContracts;
import contracts.ProductContracts;
import app.di.ApplicationScope;
import app.di3.AppStores;
import dagger.Module;
import dagger.Provides;

@Module
public class ViewModelModule {
    @Provides
    @ApplicationScope
    public ProductContracts.ProductsFlow provideProductsFlow() {
        // Falls back to the empty product listener when exchangeStore is null.
        if (AppStores.exchangeStore == null) {
            return EmptyFlowListeners.EMPTY_PRODUCT_LISTENER;
        } else {
            return AppStores.exchangeStore.sessionManager();
        }
    }

    @Provides
    @ApplicationScope
    public ErrorContracts.ApplyProductFlow provideApplyProductFlow() {
        if (AppStores.limitStore == null) {
            // A plain method call, not a lookup through the component. It checks
            // exchangeStore again and does not return the cached products-flow instance.
            return provideProductsFlow();
        } else {
            return AppStores.limitStore.provideApplyProduct();
        }
    }
}
