/*
 * Injects WelcomeUser directly, and WelcomeViewModel through a nested subcomponent, using
 * WelcomeModule bindings and values read from AppComponent. initialize builds the provider graph.
 * The Context, ActivityHolder, ComponentFactory, FeatureFlags and CredentialStore providers read
 * AppComponent on demand, while the Injector, WelcomeUserPresenter, WelcomeSettings and
 * WelcomeFlow are cached. One cached presenter backs the WelcomeFlow given to view models and the
 * welcome views built for WelcomeUser and dependencyComponent. The component keeps the module
 * because nextScreen and both welcome views come from static factory calls on it at injection time
 * rather than from providers.
 */
package app.di2;

import android.content.Context;

import com.bridenix.dep.ui.WelcomeSubcomponent;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;
import com.bridenix.ui.welcome.WelcomeViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import lib.ibm.uc.WelcomeUser;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.WelcomeUserPresenter;
import app.view.WelcomeViews;
import app.login.CredentialStore;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

@DaggerGenerated
public final class WelcomeComponent implements WelcomeUserComponent {
  public final WelcomeComponent self = this;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<ComponentFactory> routerProvider;

  public Provider<FeatureFlags> sessionProvider;

  public Provider<WelcomeUserPresenter> flowProvider;

  public Provider<CredentialStore> policyProvider;

  public Provider<WelcomeUser.WelcomeSettings> welcomeUserProvider;

  public Provider<AbstractWelcomeActivity.WelcomeFlow> viewProvider;

  public final WelcomeModule module;

  public final AppComponent appComponent;

  public WelcomeComponent(final WelcomeModule moduleParam, AppComponent appComponentParam) {
    // Both fields are set before initialize because the injection methods read module and
    // appComponent directly.
    this.appComponent = appComponentParam;
    this.module = moduleParam;
    initialize(moduleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final WelcomeModule moduleParam, final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    // The Injector is memoized, so the presenter and any later navigation share one navigator
    // built from the first ActivityHolder read.
    this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(moduleParam, activityProvider));
    this.routerProvider = new RouterProvider(appComponentParam);
    this.sessionProvider = new SessionProvider(appComponentParam);
    // flowProvider has to be assigned before viewProvider, which wraps it. The lines follow each
    // provider's dependencies, and reordering them would capture a null field.
    this.flowProvider = DoubleCheck.provider(WelcomeUserPresenterFactory.create(moduleParam, contextProvider, navigatorProvider, routerProvider, sessionProvider));
    this.policyProvider = new PolicyProvider(appComponentParam);
    // Depends only on the CredentialStore read through PolicyProvider and is cached after its
    // first get.
    this.welcomeUserProvider = DoubleCheck.provider(new WelcomeUserFactory(moduleParam, policyProvider));
    this.viewProvider = DoubleCheck.provider(new WelcomePresenterFactory(moduleParam, flowProvider));
  }

  @CanIgnoreReturnValue
  public final WelcomeUser injectWelcomeUser(WelcomeUser instance) {
    instance.module = checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // nextScreen and welcomeView are computed again on each injection through static calls on
    // module. Only welcomeUserProvider and the presenter inside welcomeView are cached.
    instance.nextScreen = UseCaseClassFactory.provideUseCaseClass(module);
    instance.welcomeView = welcomeView();
    instance.settings = welcomeUserProvider.get();
    return instance;
  }

  /**
   * Builds a WelcomeView on each call around the shared cached presenter. This method itself keeps
   * nothing.
   */
  public final WelcomeUser.WelcomeView welcomeView() {
    return WelcomeFactory.provideWelcomeUserState(module, flowProvider.get());
  }

  @Override
  public WelcomeSubcomponent welcomeComponent() {
    // Returns a new WelcomeViewInjector on each call. Because it reads this component's providers,
    // every one of them hands out the same cached WelcomeFlow.
    return new WelcomeViewInjector(this);
  }

  @Override
  public WelcomeViews.WelcomeView dependencyComponent() {
    // Like welcomeView, this calls the module on every request, passing the single cached
    // presenter.
    return WelcomeViewFactory.provideRepositoryImpl(module, flowProvider.get());
  }

  @Override
  public void handle(WelcomeUser input) {
    injectWelcomeUser(input);
  }

  public static final class Builder {
    public WelcomeModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * module falls back to a new WelcomeModule when unset. appComponent has no default, and
     * checkBuilderRequirement throws IllegalStateException if it was never supplied.
     */
    public WelcomeUserComponent build() {
      if (module == null) {
        this.module = new WelcomeModule();
      }
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new WelcomeComponent(module, appComponent);
    }

    public Builder module(WelcomeModule module) {
      this.module = checkNotNull(module);
      return this;
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * The CredentialStore binding is read from AppComponent.getCryptoHelper on every get.
   */
  public static final class PolicyProvider implements Provider<CredentialStore> {
    public final AppComponent appComponent;

    public PolicyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CredentialStore get() {
      return checkNotNullFromComponent(appComponent.getCryptoHelper());
    }
  }

  /**
   * The ComponentFactory binding is taken from AppComponent.getConfig.
   */
  public static final class RouterProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public RouterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return checkNotNullFromComponent(appComponent.getConfig());
    }
  }

  /**
   * FeatureFlags come from AppComponent.getSessionStore, the same accessor WelcomeViewInjector
   * uses for appFlowState.
   */
  public static final class SessionProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  /**
   * Injects WelcomeViewModel through the parent component's AppComponent and cached WelcomeFlow.
   * It holds no providers of its own, so creating many of these adds no new graph state.
   */
  public static final class WelcomeViewInjector implements WelcomeSubcomponent {
    public final WelcomeViewInjector self = this;

    public final WelcomeComponent component;

    public WelcomeViewInjector(WelcomeComponent component) {
      this.component = component;
    }

    @CanIgnoreReturnValue
    public final WelcomeViewModel injectViewModel(WelcomeViewModel instance) {
      // repository, triggers and appFlowState are re-read from AppComponent and null-checked on
      // each injection. flow comes from the cached viewProvider, so all view models injected
      // through this component share one WelcomeFlow.
      instance.repository = checkNotNullFromComponent(component.appComponent.getTrackingService());
      instance.triggers = checkNotNullFromComponent(component.appComponent.getUseCase());
      instance.flow = component.viewProvider.get();
      instance.appFlowState = checkNotNullFromComponent(component.appComponent.getSessionStore());
      return instance;
    }

    @Override
    public void register(WelcomeViewModel input) {
      injectViewModel(input);
    }
  }
}
