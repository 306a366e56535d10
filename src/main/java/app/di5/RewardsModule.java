package app.di5;

import dagger.Module;
import dagger.Provides;
import app.di.ApplicationScope;
import app.card.flow.EmptyFlowListeners;
import app.dralerel.callbacks.AccountContracts;
import app.di3.AppStores;
import app.di4.TransferComponent;

@Module
public class RewardsModule {
  @Provides
  @ApplicationScope
  public AccountContracts.AccountPresenter provideAccountPresenter() {
    // Read on first request. Under @ApplicationScope that result is kept for the component, even
    // if localeStore is set later.
    TransferComponent component = AppStores.localeStore;
    if (component != null) {
      return component.accountPresenter();
    }
    return EmptyFlowListeners.EMPTY_PHONE_LISTENER;
  }
}
