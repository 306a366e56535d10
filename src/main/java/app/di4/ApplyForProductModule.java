/*
 * Builds one ApplyCreditCardPresenter per request scope from the context, a navigator and UI
 * validation, then hands that same object out as ProductsFlow, ApplyForProductUi, ProductValidator
 * and the FlowState callback. ProductManager is a ProductApplicationUseCase given that callback,
 * so flow-state events it sends go back to the presenter. The navigator is an anonymous
 * BaseNavigator whose lookups go through the activity holder.
 */
package app.di4;

import android.content.Context;
import app.card.flow.ApplyCreditCardPresenter;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase2.ApplyForProduct.ApplyForProductUi;
import app.usecase2.ApplyForProduct.ProductManager;
import app.usecase2.ApplyForProduct.ProductValidator;
import com.selmelor.dralerel.mfp.ProductApplicationUseCase;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import contracts.ProductContracts.ProductsFlow;
import dagger.Module;
import dagger.Provides;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

@Module
public class ApplyForProductModule {
  @Provides
  @RequestScope
  public ApplyCreditCardPresenter provideSessionManager(ComponentFactory managerFactory, Context context, Injector navigator, FeatureFlags clock, UiValidation toolbarHandler){
    return new ApplyCreditCardPresenter(context, navigator, toolbarHandler);
  }

  @Provides
  @RequestScope
  public ProductManager provideStorage(Context context, DataCallback<FlowState> events) {
    // The events argument resolves through provideEvents to the scoped presenter, so the use case
    // and the UI share one object.
    return new ProductApplicationUseCase(context, events);
  }
  @Provides
  @RequestScope
  public Injector provideNavigationBridge(ActivityHolder<BaseActivity> activityNavigatorProvider) {
    return new BaseNavigator<BaseActivity>(activityNavigatorProvider){
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> target, String screen) {
        // Lookup is delegated to the captured activity holder's find, with the same target class
        // and screen name.
        return activityNavigatorProvider.find(target, screen);
      }
    };
  }

  @Provides
  @RequestScope
  public ProductsFlow provideSessionApi(ApplyCreditCardPresenter session){
    return session;
  }

  /**
   * This method is unscoped, but it returns the request-scoped presenter, so every call yields the
   * same instance within one component.
   */
  @Provides
  public DataCallback<FlowState> provideEvents(ApplyCreditCardPresenter session){
    return session;
  }
  @Provides
  @RequestScope
  public ApplyForProductUi provideAccountApi(ApplyCreditCardPresenter session){
    return session;
  }


  @Provides
  @RequestScope
  public ProductValidator provideCardApi(ApplyCreditCardPresenter session){
    return session;
  }
}
