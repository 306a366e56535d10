/*
 * Declares the welcome screen's bindings: a request-scoped navigator over the ActivityHolder, a
 * request-scoped WelcomeUserPresenter that ComponentFactory builds from the context, the navigator
 * and FeatureFlags, and a WelcomeFlow that forwards to that presenter. The presenter is also
 * exposed as WelcomeUser.WelcomeView and as WelcomeViews.WelcomeView, and CredentialStore is
 * exposed as WelcomeUser.WelcomeSettings. The use case class binding is unscoped and returns
 * CreateLead.class.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.login.CredentialStore;
import app.di.RequestScope;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.WelcomeUserPresenter;
import app.usecase2.CreateLead;
import app.view.LanguageViews;
import app.view.WelcomeViews;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.WelcomeUser;

/**
 * Dagger module providing the welcome screen bindings.
 */
@Module
public class WelcomeModule {
  @Provides
  @RequestScope
  public Injector provideWelcomeRouter(final ActivityHolder<BaseActivity> activityHolder) {
    return new BaseNavigator<BaseActivity>(activityHolder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> target, String key) {
        // Lookups go to activityHolder.find with the requested target class and key, typed to
        // whatever the caller expects.
        return activityHolder.find(target, key);
      }
    };
  }

  @Provides
  @RequestScope
  public WelcomeUserPresenter provideWelcomePresenter(Context context,
                                                   Injector injector,
                                                   ComponentFactory componentFactory,
                                                   FeatureFlags storage) {
    return componentFactory.createFeatureView(context, injector, storage);
  }

  @Provides
  public Class<? extends com.morkim.tectonic.usecase.UseCase<Void>> provideUseCaseClass() {
    return CreateLead.class;
  }

  /**
   * Only setUserState and onActionResult forward to the scoped presenter.
   */
  @Provides
  @RequestScope
  public AbstractWelcomeActivity.WelcomeFlow provideWelcomeCallbacks(final WelcomeUserPresenter presenter) {
    return new AbstractWelcomeActivity.WelcomeFlow() {
      @Override
      public void setUserState(WelcomeUser.UserState state) {
        // User-state updates go to presenter.showUserState; since the presenter is request-scoped,
        // it is the same instance that the view bindings return.
        presenter.showUserState(state);
      }

      @Override
      public void proceed() {

      }

      @Override
      public void onBack(LanguageViews.BackListener listener) {

      }

      @Override
      public void onActionResult(NavigationTarget target) {
        presenter.onActionResult(target);
      }

      @Override
      public void retry() {
      }

      @Override
      public void skip() {
      }

      @Override
      public void refresh() {
      }
    };
  }

  @Provides
  @RequestScope
  public WelcomeUser.WelcomeSettings provideWelcomeUserBinding(CredentialStore listener) {
    return listener;
  }

  @Provides
  public WelcomeUser.WelcomeView provideWelcomeUserState(WelcomeUserPresenter welcomeUserPresenter) {
    return welcomeUserPresenter;
  }

  @Provides
  public WelcomeViews.WelcomeView provideWelcomeNavigator(WelcomeUserPresenter welcomeUserPresenter) {
    return welcomeUserPresenter;
  }
}
