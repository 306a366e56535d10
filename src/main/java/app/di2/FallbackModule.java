/*
 * Declares three request-scoped bindings: a navigator over the current ActivityHolder, a
 * RequestHandler that ComponentFactory creates from that navigator and a FlowState use case, and
 * that same handler exposed as FallbackUseCase.FallbackListener. Because of @RequestScope, the
 * listener and the handler are one instance per scope.
 */
package app.di2;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.di.RequestScope;
import biometric.FallbackUseCase;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.RequestHandler;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module providing the request handler and its navigation.
 */
@Module
public class FallbackModule {
  @Provides
  @RequestScope
  public Injector provideRouterAdapter(final ActivityHolder<BaseActivity> activityHolder) {
    return new BaseNavigator<BaseActivity>(activityHolder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> target, String key) {
        return activityHolder.find(target, key);
      }
    };
  }

  @Provides
  @RequestScope
  public RequestHandler provideCoordinator(ComponentFactory componentFactory,
                                                 Injector injector, com.morkim.tectonic.usecase.UseCase2<FlowState> authUseCase) {
    return componentFactory.createPresenter(injector, authUseCase);
  }

  @Provides
  @RequestScope
  public FallbackUseCase.FallbackListener provideCoordinatorBinding(RequestHandler coordinator) {
    // The handler itself is returned rather than a wrapper, so events sent to the listener reach
    // the same handler instance.
    return coordinator;
  }
}
