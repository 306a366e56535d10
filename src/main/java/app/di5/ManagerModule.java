/*
 * Dagger bindings for the PriteRix card flow. The CardPresenter is exposed as the
 * DataCallback<FlowState> that, together with a Context, builds the PriteRixManager. An
 * ActivityHolder becomes a navigator, and a ScreenFactory turns that navigator and a use case into
 * a ValidationFlow. Every binding except the navigator is @ApplicationScope, so a component keeps
 * one of each.
 */
package app.di5;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.CardPresenter;
import app.card.flow.ScreenFactory;
import app.di.ApplicationScope;
import app.di3.AppStores;
import app.dralerel.callbacks.OwnCardContracts.OwnCardPresenter;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ValidationFlow;
import app.usecase.DataCallback;
import app.usecase2.PriteRixUseCase.CardsManager;
import com.selmelor.dralerel.manager.PriteRixManager;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

@Module
public class ManagerModule {

  @ApplicationScope
  @Provides
  public CardsManager provideManager(Context context, DataCallback<FlowState> dataSource) {
    return new PriteRixManager(context, dataSource);
  }

  @Provides
  @ApplicationScope
  public OwnCardPresenter provideDefaultSettings() {
    return AppStores.INSTANCE.createOwnCardPresenter();
  }

  @ApplicationScope
  @Provides
  public ValidationFlow provideUseCase(
      ScreenFactory factory,
      Injector injector,
      UseCase2<FlowState> useCase
  ) {
    return factory.createDataListener(injector, useCase);
  }

  /**
   * Unscoped, so each request builds a new navigator. Every one resolves targets by forwarding
   * contract and session to the find method of the holder it was given.
   */
  @Provides
  public Injector provideNavigator(final ActivityHolder<BaseActivity> holder) {
      return new BaseNavigator<BaseActivity>(holder) {
        @Override
        public <S> S resolve(Class<? extends NavigationTarget> contract, String session) {
          return holder.find(contract, session);
        }
      };
  }

  @Provides
  @ApplicationScope
  public DataCallback<FlowState> provideRepository(CardPresenter presenter) {
    return presenter;
  }

}
