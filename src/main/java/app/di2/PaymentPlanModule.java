/*
 * Dagger module that wires the payment-plan screen inside a request scope.
 * app.payment.ComponentFactory creates one PaymentPlanPresenter, which is exposed under three
 * interfaces. A form manager built by the com.bridenix.manager ComponentFactory receives that same
 * presenter as its DataCallback. Navigation lookups go through an Injector backed by the activity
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
import lib.ibm.uc.ApplyPaymentPlanUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.context.Payee;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.PaymentPlanPresenter;
import app.usecase.DataCallback;
import app.view.PlanListViews;

@dagger.Module
public class PaymentPlanModule {
  
  @RequestScope
  @Provides
  public PaymentPlanPresenter provideServiceImpl(Injector locator, ComponentFactory componentFactory) {
    return componentFactory.createPaymentPlanPresenter(locator);
  }
  
  /**
   * The resulting Injector adds no logic of its own: resolve returns whatever holder.find gives
   * for that type and name.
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
  
  /**
   * This ComponentFactory is the com.bridenix.manager type, not the app.payment one used for the
   * presenter. Within this module the flowState argument is the presenter, supplied by
   * provideBroadcaster.
   */
  @RequestScope
  @Provides
  public ApplyPaymentPlanUseCase.PaymentPlanManager provideUseCase(com.bridenix.manager.ComponentFactory componentFactory, AccountsRepository.AccountStore accountStore, Context context, Payee payee, DataCallback<FlowState> flowState, FeatureFlags featureFlags) {
    return componentFactory.createFormManager(accountStore, context,  payee, flowState, featureFlags);
  }
  
  /**
   * Returns the request-scoped presenter itself, so this binding, provideBroadcaster and
   * provideStatusReporter all hand out the same object within one scope.
   */
  @RequestScope
  @Provides
  public PlanListViews.PlanPresenter provideSettings(PaymentPlanPresenter presenter) {
    return presenter;
  }
  
  @RequestScope
  @Provides
  public DataCallback<FlowState> provideBroadcaster(PaymentPlanPresenter presenter) {
    return presenter;
  }
  
  @RequestScope
  @Provides
  public ApplyPaymentPlanUseCase.PaymentPlanView provideStatusReporter(PaymentPlanPresenter presenter) {
    return presenter;
  }
}
