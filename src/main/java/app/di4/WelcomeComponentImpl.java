/*
 * Builds the welcome-screen object graph: initialize adapts AppComponent getters into providers
 * and wraps the injector, presenter, settings and flow in DoubleCheck, so each is made once per
 * component. getCardBuilder, getSessionInfo and the welcome flow all derive from one cached
 * WelcomeUserPresenter, so they share it. WelcomeUserInjector reads the outer component's fields
 * when it injects, which the constructor makes possible by running initialize first. Values taken
 * from the AppComponent are null-checked on every read.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.WelcomeUserPresenter;
import app.navigation.Injector;
import app.login.CredentialStore;

import com.bridenix.dep.ui.WelcomeSubcomponent;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;
import app.view.WelcomeViews;
import com.bridenix.ui.welcome.WelcomeViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import lib.ibm.uc.WelcomeUser;

/**
 * Component for the welcome screen. It builds the presenter chain from one WelcomeModule and one
 * AppComponent, fills WelcomeUser targets and hands out WelcomeViewModel injectors.
 */
@dagger.internal.QualifierMetadata
public final class WelcomeComponentImpl implements ScreenComponent {
  public final WelcomeComponentImpl self = this;

  /**
   * Read directly by injectFields and by WelcomeUserInjector, not through providers.
   */
  public final AppComponent appDependencies;

  /**
   * Kept because getCardBuilder, getSessionInfo and injectFields call module methods on each use
   * instead of caching their results.
   */
  public final WelcomeModule module;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public Provider<Injector> injectorProvider;

  public Provider<ComponentFactory> componentFactoryProvider;

  public Provider<FeatureFlags> featureFlagsProvider;

  public Provider<WelcomeUserPresenter> sessionInfoProvider;

  public Provider<CredentialStore> credentialStoreProvider;

  public Provider<WelcomeUser.WelcomeSettings> welcomeSettingsProvider;

  public Provider<AbstractWelcomeActivity.WelcomeFlow> welcomeFlowProvider;

  public WelcomeComponentImpl(WelcomeModule module, app.di.AppComponent component) {
    this.appDependencies = component;
    this.module = module;
    initialize(module, component);

  }

  public static WelcomeComponentBuilder builder() {
    return new WelcomeComponentBuilder();
  }

  @Override
  public WelcomeViews.WelcomeView getCardBuilder() {
    // The module method runs on every call; only the presenter handed to it is cached.
    return WelcomeViewFactory.provideViewModel(module, sessionInfoProvider.get());
  }

  @Override
  public void handle(WelcomeUser target) {
    injectFields(target);
  }

  @Override
  public WelcomeSubcomponent getDepositFactory() {
    // Each call returns a new injector, but all of them read the same cached welcome flow from
    // this component.
    return new WelcomeUserInjector(self);
  }

  /**
   * Order matters: injectorProvider needs activityHolderProvider, sessionInfoProvider needs
   * contextProvider, injectorProvider, componentFactoryProvider and featureFlagsProvider, and
   * welcomeFlowProvider needs sessionInfoProvider. Assigning a field after the line that uses it
   * would hand that user null.
   */
  public final void initialize(final WelcomeModule module, final app.di.AppComponent component) {
    this.contextProvider = new ContextProvider(component);
    this.activityHolderProvider = new ActivityProvider(component);
    this.injectorProvider = dagger.internal.DoubleCheck.provider(new ActivityHostClientFactory(module, activityHolderProvider));
    this.componentFactoryProvider = new ServiceProvider(component);
    // FeatureFlags here come from getSessionStore, the same getter that supplies
    // WelcomeViewModel.appFlowState.
    this.featureFlagsProvider = new SessionProvider(component);
    this.sessionInfoProvider = dagger.internal.DoubleCheck.provider(WelcomeUserPresenterFactory.create(module, contextProvider, injectorProvider, componentFactoryProvider, featureFlagsProvider));
    // The CredentialStore from getCryptoHelper is read only when the settings are first built.
    this.credentialStoreProvider = new TokenProvider(component);
    this.welcomeSettingsProvider = dagger.internal.DoubleCheck.provider(new WelcomeUserFactory(module, credentialStoreProvider));
    this.welcomeFlowProvider = dagger.internal.DoubleCheck.provider(new WelcomeViewModelFactory(module, sessionInfoProvider));
  }

  @CanIgnoreReturnValue
  public final WelcomeUser injectFields(WelcomeUser instance) {
    // system() and the exception handler are fetched and null-checked on every call.
    instance.module = Preconditions.checkNotNullFromComponent(appDependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appDependencies.getUncaughtExceptionHandler());
    // nextScreen is computed from the module on each injection and is not cached.
    instance.nextScreen = ScreenClassFactory.provideScreenClass(module);
    // welcomeView is rebuilt through getSessionInfo on each call from the shared presenter, while
    // settings is the one cached instance.
    instance.welcomeView = getSessionInfo();
    instance.settings = welcomeSettingsProvider.get();
    return instance;
  }

  public final WelcomeUser.WelcomeView getSessionInfo() {
    // Passes the cached presenter through the module each time this is called.
    return AltWelcomeUserFactory.provideAltWelcomeUser(module, sessionInfoProvider.get());
  }

  /**
   * Reads getContext on every get and throws NullPointerException on null.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final app.di.AppComponent component;

    public ContextProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  /**
   * Reads getBaseActivityInjector on every get and rejects null.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final app.di.AppComponent component;

    public ActivityProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  /**
   * Supplies ComponentFactory from getConfig, re-read and null-checked on every get.
   */
  public static final class ServiceProvider implements Provider<ComponentFactory> {
    public final app.di.AppComponent component;

    public ServiceProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getConfig());
    }
  }

  /**
   * Supplies FeatureFlags from getSessionStore, re-read and null-checked on every get.
   */
  public static final class SessionProvider implements Provider<FeatureFlags> {
    public final app.di.AppComponent component;

    public SessionProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionStore());
    }
  }

  /**
   * Injects WelcomeViewModel from the outer component's app dependencies and its welcomeFlowProvider.
   */
  public static final class WelcomeUserInjector implements WelcomeSubcomponent {
    public final WelcomeUserInjector self = this;

    public final WelcomeComponentImpl component;

    public WelcomeUserInjector(WelcomeComponentImpl component) {
      this.component = component;
    }

    @Override
    public void register(WelcomeViewModel target) {
      injectFields(target);
    }

    @CanIgnoreReturnValue
    public final WelcomeViewModel injectFields(WelcomeViewModel instance) {
      // Each AppComponent value is fetched and null-checked per call; only flow is the component's
      // cached instance.
      instance.repository = Preconditions.checkNotNullFromComponent(component.appDependencies.getTrackingService());
      instance.triggers = Preconditions.checkNotNullFromComponent(component.appDependencies.getUseCase());
      instance.flow = component.welcomeFlowProvider.get();
      instance.appFlowState = Preconditions.checkNotNullFromComponent(component.appDependencies.getSessionStore());
      return instance;
    }
  }

  /**
   * Supplies CredentialStore from getCryptoHelper, null-checked on each get.
   */
  public static final class TokenProvider implements Provider<CredentialStore> {
    public final app.di.AppComponent component;

    public TokenProvider(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(component.getCryptoHelper());
    }
  }

  public static final class WelcomeComponentBuilder {
    public WelcomeModule module;

    public app.di.AppComponent appComponent;

    private WelcomeComponentBuilder() {
    }

    public WelcomeComponentBuilder module(WelcomeModule module) {
      // A null module throws NullPointerException at once; a later call replaces the stored
      // module.
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public WelcomeComponentBuilder appComponent(app.di.AppComponent appComponent) {
      // The same null rule applies to the AppComponent, which build requires.
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * A missing WelcomeModule is replaced by a fresh one. A missing appComponent makes build fail.
     */
    public ScreenComponent build() {
      if (module == null) {
        this.module = new WelcomeModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, app.di.AppComponent.class);
      return new WelcomeComponentImpl(module, appComponent);
    }
  }
}
