/*
 * Dagger module for the card-setup screen. app.payment.ComponentFactory creates the request-scoped
 * CardSetupPresenter from a Context and an Injector. The com.bridenix.manager ComponentFactory
 * creates the CardSetupService loader, whose DataCallback comes from the presenter through
 * provideBroadcaster. Lookups by type and name go through an Injector that defers to the activity
 * holder.
 */
package app.di2;

import com.bridenix.manager.AccountsRepository;
import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import dagger.Provides;
import app.di.RequestScope;
import app.flow2.FlowState;
import lib.ibm.uc.CardSetupUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.CardSetupPresenter;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.view.TransferViews;

/**
 * Within one request scope, a single CardSetupPresenter is exposed as TransferPresenter,
 * DataCallback<FlowState> and CardSetupView.
 */
@dagger.Module
public class SecondaryModule {
  
  @RequestScope
  @Provides
  public CardSetupUseCase.CardSetupService provideLoader(com.bridenix.manager.ComponentFactory componentFactory, AccountsRepository.AccountStore accountStore, DataCallback<FlowState> flowState) {
    return componentFactory.createLoader(accountStore, flowState);
  }
  
  @RequestScope
  @Provides
  public CardSetupPresenter provideSessionStore(ComponentFactory componentFactory, Context context, Injector locator, FeatureFlags flags) {
    return componentFactory.createContextPresenter(context, locator);
  }
  
  /**
   * holder.find decides the result of every resolve call; this Injector does no lookup of its own.
   */
  @RequestScope
  @Provides
  public Injector provideServiceLocator(ActivityHolder<BaseActivity> holder) {
    // Services are resolved through the activity holder.
    return new BaseNavigator<BaseActivity>(holder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> type, String name) {
        return holder.find(type, name);
      }
    };
  }
  
  @RequestScope
  @Provides
  public TransferViews.TransferPresenter provideSettingsContract(CardSetupPresenter presenter) {
    return presenter;
  }
  
  @Provides
  public DataCallback<FlowState> provideBroadcaster(CardSetupPresenter presenter) {
    return presenter;
  }
  
  @RequestScope
  @Provides
  public CardSetupUseCase.CardSetupView provideStatusReporter(CardSetupPresenter presenter) {
    return presenter;
  }
}
