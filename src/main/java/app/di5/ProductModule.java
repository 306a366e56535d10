package app.di5;

import app.card.flow.EmptyFlowListeners;
import contracts.ErrorContracts.ApplyProductFlow;
import contracts.StatusContracts.LeadInformationFlow;
import app.di3.AppStores;
import app.di4.CreateLeadComponent;
import app.di.ApplicationScope;
import dagger.Module;
import dagger.Provides;

@Module
public class ProductModule {

    @Provides
    @ApplicationScope
    public LeadInformationFlow provideProduct() {
        // Scoped, so if createLeadComponent is still null on first use, the empty listener stays for
        // this component's life.
        CreateLeadComponent appComponent = AppStores.createLeadComponent;
        if (appComponent != null) {
            return appComponent.getSessionBuilder();
        }
        // No component registered yet: fall back to the empty listener.
        return EmptyFlowListeners.EMPTY_DEVICE_LISTENER;
    }

    @Provides
    @ApplicationScope
    public ApplyProductFlow provideProductAlias() {
        // A direct call, so this binding is evaluated and held separately from
        // LeadInformationFlow.
        return provideProduct();
    }

}
