/*
 * Dagger module for request-scoped bindings around ScreenBinder and navigation. ScreenBinder is
 * built from an Injector, and that same instance is then exposed as DataCallback<FlowState>,
 * ViewContracts.ApplyCardFlowController and RalbeVioUseCase.RalbeVioView, so all three share one
 * object per scope. The Injector is an anonymous BaseNavigator that resolves targets through the
 * activity holder. Both manager bindings consume the DataCallback view of ScreenBinder.
 */
package app.di4;

import android.content.Context;

import app.card.flow.ScreenBinder;
import app.card.flow.ScreenHolder;
import app.context.Payee;
import app.flow2.FlowState;
import app.di.RequestScope;
import app.usecase.DataCallback;
import app.usecase2.RalbeVioUseCase;
import app.usecase2.OnBoardingUseCase;
import com.selmelor.dralerel.manager.DraleRelEtbManager;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import contracts.ActionContracts;
import contracts.ViewContracts;

@Module
public class AppModule {
  @Provides
  @RequestScope
  public ScreenBinder provideCoreService(Injector navigatorAdapter) {
    return new ScreenBinder(navigatorAdapter);
  }

  /**
   * This method and the next build DraleRelEtbManager from identical inputs. Because they are
   * separate bindings, one scope gets two distinct manager objects, not one shared object.
   */
  @Provides
  @RequestScope
  public OnBoardingUseCase.OnBoardingManager provideContextServiceA(Context context, Payee prefs,
      DataCallback<FlowState> session) {
    return new DraleRelEtbManager(context, prefs, session);
  }

  @Provides
  @RequestScope
  public RalbeVioUseCase.EtbManager provideContextServiceB(Context context, Payee prefs,
      DataCallback<FlowState> session) {
    return new DraleRelEtbManager(context, prefs, session);
  }

  @Provides
  @RequestScope
  public Injector provideActivityClient(
      final ActivityHolder<BaseActivity> activityHostProvider) {
    // Navigation targets are looked up through the activity holder
    return new BaseNavigator<BaseActivity>(activityHostProvider){
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> cls, String targetId) {
        // The anonymous class captures the holder passed to the provides method, so every resolve
        // call queries that same holder with both the target class and its id.
        return activityHostProvider.find(cls, targetId);
      }
    };
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideSessionService(ScreenBinder coreService) {
    // Returns the scoped ScreenBinder itself, so session callbacks and the other
    // ScreenBinder-typed bindings reach one shared object.
    return coreService;
  }

  @Provides
  @RequestScope
  public ViewContracts.ApplyCardFlowController provideSessionAdapter(ScreenBinder coreService) {
    return coreService;
  }

  @Provides
  @RequestScope
  public ActionContracts.ApplicationModel provideDelegate(ScreenHolder delegate) {
    // ScreenHolder is returned unchanged as ApplicationModel; no new object is created.
    return delegate;
  }


  @Provides
  @RequestScope
  public RalbeVioUseCase.RalbeVioView provideRequestHandler(ScreenBinder presenter) {
    return presenter;
  }
}
