/*
 * Builds the language-change part of the Dagger graph on top of an AppComponent and uses it to
 * fill a LanguageChangeUseCase. The constructor runs initialize, which wraps each AppComponent
 * accessor in a small Provider and chains LanguageChangeModule factories over them, memoizing most
 * of them through DoubleCheck. handle then injects a use case from those providers, and
 * settingsSubcomponent exposes the memoized LanguageController. Because the presenter provider is
 * shared, the view given to the use case and the controller returned by settingsSubcomponent both
 * come from one LanguagePresenter instance.
 */
package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.view.LanguageViews.LanguageController;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.payment.LanguagePresenter;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageChangeUseCase;

@DaggerGenerated
public final class AppComponentImpl implements RootComponent {
  /**
   * Parent component that supplies the context, use case, activity holder and other app-wide
   * objects; each accessor call is forwarded to it and null-checked.
   */
  public final AppComponent appComponent;

  public final AppComponentImpl appComponentImpl = this;

  /**
   * These provider fields cannot be final because initialize, not the constructor, assigns them;
   * they are read only after initialize returns.
   */
  public Provider<UseCase2<FlowState>> provideUseCase2Provider;

  public Provider<ActivityHolder<BaseActivity>> provideActivityHolderProvider;

  public Provider<Injector> provideRouterProvider;

  public Provider<LocaleUtils> provideRepositoryProvider;

  public Provider<Context> provideContextProvider;

  public Provider<FeatureFlags> provideConfigProvider;

  public Provider<LanguagePresenter> provideLanguagePresenterProvider;

  public Provider<lib.ibm.uc.LanguageChangeUseCase.LanguageView> provideLanguageViewProvider;

  public Provider<lib.ibm.uc.LanguageChangeUseCase.LanguageService> provideAuthServiceProvider;

  public Provider<AppConfigManager> provideSettingsManagerProvider;

  public Provider<lib.ibm.uc.LanguageChangeUseCase.LanguageResetter> provideManagerProvider;

  public Provider<ComponentFactory> provideDataManagerProvider;

  public Provider<AccountHolder> provideProfileManagerProvider;

  public Provider<lib.ibm.uc.LanguageChangeUseCase.SettingsSource> provideInteractorProvider;

  public Provider<LanguageController> provideScreenStateProvider;

  public AppComponentImpl(LanguageChangeModule languageChangeModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    // initialize must finish before any getter or inject call, because until then every provider
    // field is null.
    initialize(languageChangeModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LanguageController settingsSubcomponent() {
    // Returns the same LanguageController on every call, since its provider is wrapped in
    // DoubleCheck.
    return provideScreenStateProvider.get();
  }

  /**
   * Order matters: each factory captures the provider field values passed to it when it is built,
   * so a provider must be assigned before any later line that passes it. For example, moving the
   * ActivityHolder line below the router line would give ServiceLocatorFactory a null provider.
   */
  public final void initialize(final LanguageChangeModule languageChangeModule, final AppComponent appComponent) {
    this.provideUseCase2Provider = new UseCaseProvider(appComponent);
    this.provideActivityHolderProvider = new ActivityHolderProvider(appComponent);
    // DoubleCheck makes this provider return one Injector for the component's lifetime, created on
    // first use rather than here.
    this.provideRouterProvider = DoubleCheck.provider(new ServiceLocatorFactory(languageChangeModule, provideActivityHolderProvider));
    this.provideRepositoryProvider = new RepositoryProvider(appComponent);
    this.provideContextProvider = new ContextProvider(appComponent);
    this.provideConfigProvider = new ConfigProvider(appComponent);
    // The presenter is memoized and shared: the language-view and screen-state providers are both
    // built on this provider, so the view and the controller derive from the same
    // LanguagePresenter.
    this.provideLanguagePresenterProvider = DoubleCheck.provider(FetcherFactory.create(languageChangeModule, provideContextProvider, provideUseCase2Provider, provideRouterProvider, provideRepositoryProvider, provideConfigProvider));
    this.provideLanguageViewProvider = DoubleCheck.provider(new UcHandlerFactory(languageChangeModule, provideLanguagePresenterProvider));
    this.provideAuthServiceProvider = DoubleCheck.provider(new AuthServiceFactory(languageChangeModule, provideRepositoryProvider));
    // This provider is not memoized, but LanguageResetterFactory only pulls it through DoubleCheck, so
    // appConfigManager is read once here.
    this.provideSettingsManagerProvider = new SettingsManagerProvider(appComponent);
    this.provideManagerProvider = DoubleCheck.provider(new LanguageResetterFactory(languageChangeModule, provideSettingsManagerProvider));
    this.provideDataManagerProvider = new DataManagerProvider(appComponent);
    this.provideProfileManagerProvider = new ProfileManagerProvider(appComponent);
    // Only the settings source uses the account-manager and manager-config providers, and it is
    // memoized, so getAccountManager and getManagerConfig are read once, when the first use case
    // is injected.
    this.provideInteractorProvider = DoubleCheck.provider(InteractorFactory.create(languageChangeModule, provideDataManagerProvider, provideProfileManagerProvider, provideContextProvider, provideConfigProvider));
    this.provideScreenStateProvider = DoubleCheck.provider(new ScreenStateFactory(languageChangeModule, provideLanguagePresenterProvider));
  }

  @Override
  public void handle(LanguageChangeUseCase useCase) {
    injectLanguageChangeUseCase(useCase);
  }

  @CanIgnoreReturnValue
  public final LanguageChangeUseCase injectLanguageChangeUseCase(LanguageChangeUseCase instance) {
    // system and getUncaughtExceptionHandler are asked of appComponent on every injection and not
    // cached; a null from either throws NullPointerException, and the remaining fields are not
    // assigned.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // The four remaining fields come from DoubleCheck providers, so every LanguageChangeUseCase
    // injected by this component shares the same view, service, resetter and settings source.
    instance.view = provideLanguageViewProvider.get();
    instance.service = provideAuthServiceProvider.get();
    instance.resetter = provideManagerProvider.get();
    instance.settingsSource = provideInteractorProvider.get();
    return instance;
  }

  /**
   * appModule is optional and defaults to a new LanguageChangeModule. dependencies is mandatory.
   */
  public static final class Builder {
    public LanguageChangeModule appModule;

    public AppComponent dependencies;

    private Builder() {
    }

    public Builder appModule(LanguageChangeModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(AppComponent module) {
      this.dependencies = Preconditions.checkNotNull(module);
      return this;
    }

    public RootComponent build() {
      // Without an explicit appModule a fresh LanguageChangeModule is used; a module set earlier
      // is kept.
      if (appModule == null) {
        this.appModule = new LanguageChangeModule();
      }
      // Throws IllegalStateException naming AppComponent if dependencies was never set; the setter
      // already rejects null, so an unset field is the only way to reach this.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new AppComponentImpl(appModule, dependencies);
    }
  }

  /**
   * Forwards to appComponent.getContext on every get without caching; a null result throws
   * NullPointerException.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent appComponent;

    public UseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    }
  }

  public static final class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityHolderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  public static final class RepositoryProvider implements Provider<LocaleUtils> {
    public final AppComponent appComponent;

    public RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleUtils get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRepository());
    }
  }

  /**
   * Supplies FeatureFlags from appComponent.getSessionStore on each get; the presenter factory and
   * the settings-source factory both read through this one provider.
   */
  public static final class ConfigProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  /**
   * Supplies the com.bridenix.manager ComponentFactory from getAccountManager; it is not memoized,
   * but InteractorFactory is its only consumer here.
   */
  public static final class DataManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * Reads getSessionManager as the AppConfigManager each time get is called.
   */
  public static final class SettingsManagerProvider implements Provider<AppConfigManager> {
    public final AppComponent appComponent;

    public SettingsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());
    }
  }

  public static final class ProfileManagerProvider implements Provider<AccountHolder> {
    public final AppComponent appComponent;

    public ProfileManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }
}
