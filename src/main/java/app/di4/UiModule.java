/*
 * Supplies request-scoped bindings for an address list screen around a single ConfirmFlow. That
 * flow is exposed as card manager, address list presenter and data callback, so all three are one
 * object per component. The data source comes from AppConfigManager, and the validator and profile
 * come from ComponentFactory.
 */
package app.di4;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.ConfirmFlow;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import app.view.AddressListViews;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Applicant;
import lib.ibm.uc.AddCardUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

/**
 * The module
 */
@Module
public class UiModule {

  @Provides
  @RequestScope
  public ConfirmFlow provideManager(Injector service) {
    return new ConfirmFlow(service);
  }

  @Provides
  @RequestScope
  public AddCardUseCase.CardManager provideView(ConfirmFlow repository) {
    return repository;
  }

  @Provides
  @RequestScope
  public AddCardUseCase.CardDataSource provideDataSource(AppConfigManager repository) {
    return repository;
  }

  @Provides
  @RequestScope
  public AddCardUseCase.CardValidator provideUseCase(ComponentFactory component, AccountsRepository.AccountStore account, DataCallback<FlowState> transaction) {
    // transaction is the ConfirmFlow from provideTransaction, so the loader receives that same
    // flow as its data callback.
    return component.createLoader(account, transaction);
  }

  @Provides
  @RequestScope
  public AddressListViews.AddressListPresenter provideBuilder(ConfirmFlow repository) {
    return repository;
  }

  @Provides
  @RequestScope
  public Applicant provideModel(ComponentFactory factory, AbstractProfileAuthenticator.AccountHolder account, Context context, FeatureFlags featureFlags) {
    // Only the user profile is returned; the session manager built with a no-op listener is not
    // kept.
    return factory.createSessionManager(account, context, NoOpListener.getInstance(), featureFlags).getUserProfile();
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideTransaction(ConfirmFlow repository) {
    return repository;
  }

  @Provides
  @RequestScope
  public Injector provideApiService(final ActivityHolder<BaseActivity> activity) {
    // Navigation targets are resolved through the activity holder by class and name.
    return new BaseNavigator<BaseActivity>(activity) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> navigationTargetClass, String name) {
        return activity.find(navigationTargetClass, name);
      }
    };
  }
}
