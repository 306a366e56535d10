package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.contracts.WelcomeContract;
import app.login.CredentialStore;
import app.di.RequestScope;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.view.WelcomeViews.WelcomePresenter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.WelcomeScreen;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.AuthenticateWelcomeUseCase;
import lib.ibm.uc.WelcomeUser;

/**
 * Dagger module providing the welcome screen bindings.
 */
@Module
public class WelcomeModule {
  /**
   * One adapter per scoped component. Resolution passes the target and key to the holder as given.
   */
  @Provides
  @RequestScope
  public Injector provideWelcomeRouter(final ActivityHolder<BaseActivity> activityHolder) {
    return new BaseNavigator<BaseActivity>(activityHolder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> target, String key) {
        return activityHolder.find(target, key);
      }
    };
  }

  /**
   * Request-scoped. The WelcomeView and WelcomeNavigator bindings below return this same instance
   * within a component.
   */
  @Provides
  @RequestScope
  public WelcomePresenter provideWelcomePresenter(Context context,
                                                   Injector injector,
                                                   ComponentFactory componentFactory,
                                                   FeatureFlags storage) {
    return componentFactory.createFeatureView(context, injector, storage);
  }

  /**
   * Binds a class object rather than an instance, so it needs no scope.
   */
  @Provides
  public Class<? extends com.morkim.tectonic.usecase.o_2<Void>> provideUseCaseClass() {
    return AuthenticateWelcomeUseCase.class;
  }

  /**
   * Only handleState and navigate forward to the scoped presenter.
   */
  @Provides
  @RequestScope
  public WelcomeScreen.WelcomeFlow provideWelcomeCallbacks(final WelcomePresenter presenter) {
    return new WelcomeScreen.WelcomeFlow() {
      @Override
      public void handleState(WelcomeUser.UserState state) {
        presenter.handleState(state);
      }

      @Override
      public void onFinish() {

      }

      @Override
      public void onBack() {

      }

      @Override
      public void navigate(NavigationTarget target) {
        presenter.navigate(target);
      }
    };
  }

  /**
   * Returns the CredentialStore itself as WelcomeSettings, which requires CredentialStore to
   * implement that interface.
   */
  @Provides
  @RequestScope
  public WelcomeUser.WelcomeSettings provideWelcomeUserBinding(CredentialStore listener) {
    return listener;
  }

  /**
   * Unscoped, but it returns the request-scoped presenter, so callers within a component get one
   * object.
   */
  @Provides
  public WelcomeContract.WelcomeView provideWelcomeUserState(WelcomePresenter welcomeUserPresenter) {
    return welcomeUserPresenter;
  }

  @Provides
  public WelcomeUser.WelcomeNavigator provideWelcomeNavigator(WelcomePresenter welcomeUserPresenter) {
    return welcomeUserPresenter;
  }
}
