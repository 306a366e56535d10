/*
 * Supplies request-scoped bindings for a card payment flow. One SolroTixFlow, cached per Injector,
 * serves as SolroTixUseCase, CardPaymentUi, DataCallback and TopUpView. The form, session and
 * transaction managers come from ComponentFactory. The FlowState given at construction supplies
 * the code passed to the transaction manager.
 */
package app.di4;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.SolroTixFlow;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.SolroTixUseCase;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import app.usecase2.CardPayment;
import com.selmelor.dralerel.manager.DraleRelManager2;
import com.selmelor.dralerel.model.PortalPaymentManager;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Applicant;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

/**
 * The module
 *
 */
@Module
public class CardPaymentModule {
  /**
   * Must be non-null by the time provideTopUpModel runs, because its getCode() result is read
   * there.
   */
  public FlowState userProfile;

  /**
   * Set by provideRepository or provideAndCacheRepository, whichever runs first in a component;
   * both bindings then share the same SolroTixFlow instance.
   */
  public SolroTixFlow cachedRepository;

  /**
   * The Injector that the cached flow was built for. It is compared by reference to decide whether
   * the flow can be reused.
   */
  private Injector cachedService;

  public CardPaymentModule(FlowState userProfile) {
    this.userProfile = userProfile;
  }

  @Provides
  @RequestScope
  public SolroTixUseCase provideRepository(Context context, Injector service) {
    // Reuses the cached flow built for this component's Injector.
    return flowFor(context, service);
  }

  /**
   * Builds a new flow only when none is cached or the Injector differs by reference. For example,
   * calls with injector A, then A, then B create two flows, and the flow built for A is no longer
   * returned once B replaces the cache.
   */
  private SolroTixFlow flowFor(Context context, Injector service) {
    if (cachedRepository == null || cachedService != service) {
      cachedRepository = new SolroTixFlow(context, service);
      cachedService = service;
    }
    return cachedRepository;
  }

  @Provides
  @RequestScope
  public CardPayment.AccountsManager provideCardManager(ComponentFactory factory, AccountsRepository.AccountStore account, Context context, Payee service, DataCallback<FlowState> transaction, FeatureFlags featureFlags) {
    // Fails with ClassCastException at injection time if the factory returns something other than
    // DraleRelManager2.
    return (DraleRelManager2) factory.createFormManager(account, context, service, transaction, featureFlags);
  }

  @Provides
  @RequestScope
  public CardPayment.CardPaymentUi provideAndCacheRepository(Context context, Injector service) {
    // Reuses the cached flow built for this component's Injector.
    return flowFor(context, service);
  }

  @Provides
  @RequestScope
  public Applicant provideModel(ComponentFactory factory, AbstractProfileAuthenticator.AccountHolder account, Context context, FeatureFlags featureFlags) {
    // Only the user profile is returned; the session manager built here with a no-op listener is
    // not kept.
    return factory.createSessionManager(account, context, NoOpListener.getInstance(), featureFlags).getUserProfile();
  }

  @Provides
  @RequestScope
  public Injector provideApiService(final ActivityHolder<BaseActivity> activity) {
    // Navigation targets are resolved by looking them up through the activity holder by class and
    // name.
    return new BaseNavigator<BaseActivity>(activity) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> navigationTargetClass, String name) {
        return activity.find(navigationTargetClass, name);
      }
    };
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideSession(SolroTixUseCase repository) {
    // Same object as the SolroTixUseCase binding, so both names see one flow state.
    return repository;
  }

  @Provides
  @RequestScope
  public SolroTix.TopUpView provideSolroTixDelegate(SolroTixUseCase repository) {
    // TopUpView is the same SolroTixUseCase instance, so calls through the view reach the shared
    // flow.
    return repository;
  }

  @Provides
  @RequestScope
  public CardPayment.TransfersManager provideTopUpModel(ComponentFactory factory, Context context, Payee service, Applicant model, DataCallback<FlowState> transaction) {
    // Throws ClassCastException at injection time if the factory returns something other than
    // PortalPaymentManager.
    return (PortalPaymentManager) factory.createTransactionManager(userProfile.getCode(), context, service, model, transaction);
  }
}
