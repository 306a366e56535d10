/*
 * Assembles the preferred-language object graph and fills two targets. handle gives a
 * LanguageChangeUseCase its service, resetter, settings source and view, and
 * injectPreferredLanguage sets the activity's settings store. The constructor stores the
 * AppComponent, then initialize creates every provider in dependency order. Eight bridge classes
 * re-read AppComponent on each get(), while module-built bindings are wrapped in DoubleCheck and
 * cached per component. Both the use-case view and the controller from settingsSubcomponent are
 * made from flowProvider.
 */
package app.di4;

import android.content.Context;

import com.selmelor.dralerel.ui.PreferredLanguageActivity;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.flow2.LocaleUtils;
import app.flow2.FlowState;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import app.di2.LanguageChangeModule;
import app.di2.AuthServiceFactory;
import app.di2.FetcherFactory;
import app.di2.ServiceLocatorFactory;
import app.di2.InteractorFactory;
import app.di2.LanguageResetterFactory;
import app.di2.ModelFactory;
import app.di2.ScreenStateFactory;
import app.di2.UcHandlerFactory;
import lib.ibm.model.Applicant;
import lib.ibm.uc.LanguageChangeUseCase;
import app.payment.FeatureFlags;
import app.payment.LanguagePresenter;
import app.view.LanguageViews;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Component for the preferred-language screen. It bridges bindings from the parent AppComponent
 * and builds the rest from LanguageChangeModule.
 */
@DaggerGenerated
public final class DaggerPreferredLanguageComponent implements PreferredLanguageComponent {
  public final DaggerPreferredLanguageComponent component = this;

  public final AppComponent app;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<LanguageChangeUseCase.LanguageService> managerProvider;

  public Provider<ComponentFactory> accountManagerProvider;

  public Provider<Context> contextProvider;

  public Provider<LanguagePresenter> flowProvider;

  public Provider<LanguageChangeUseCase.LanguageResetter> locatorProvider;

  public Provider<LanguageChangeUseCase.SettingsSource> loaderProvider;

  public Provider<Applicant> modelProvider;

  public Provider<LanguageViews.LanguageController> routerProvider;

  public Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public Provider<Injector> injectorProvider;

  public Provider<LocaleUtils> apiClientProvider;

  public Provider<FeatureFlags> featureFlagsProvider;

  public Provider<AppConfigManager> appConfigManagerProvider;

  public Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public Provider<LanguageChangeUseCase.LanguageView> ucHandlerProvider;

  public DaggerPreferredLanguageComponent(LanguageChangeModule appModuleParam, AppComponent appComponentParam) {
    // Set before initialize, which reads the app field for every bridge provider; otherwise each
    // would capture null.
    this.app = appComponentParam;
    initialize(appModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LanguageViews.LanguageController settingsSubcomponent() {
    // Returns the same controller on every call, since routerProvider is memoized.
    return routerProvider.get();
  }

  @Override
  public void handle(LanguageChangeUseCase useCase) {
    // Fills the use case's fields and discards the returned instance.
    injectLanguageChangeUseCase(useCase);
  }

  @Override
  public void injectPreferredLanguage(PreferredLanguageActivity activity) {
    injectPreferredLanguageActivity(activity);
  }

  /**
   * Order matters because each factory receives provider fields as they are at construction time.
   * flowProvider is created after contextProvider, useCaseProvider, injectorProvider,
   * apiClientProvider and featureFlagsProvider, which it takes, and before ucHandlerProvider and
   * routerProvider, which take it. Moving a line above its inputs would pass null into that
   * factory.
   */
  public final void initialize(final LanguageChangeModule appModuleParam, final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(app);
    this.useCaseProvider = new UseCaseProvider(app);
    this.activityHolderProvider = new ActivityHolderProvider(app);
    // injectorProvider depends on activityHolderProvider, created on the line above, and is itself
    // an input to flowProvider.
    this.injectorProvider = DoubleCheck.provider(new ServiceLocatorFactory(appModuleParam, activityHolderProvider));
    // The field names do not match the accessors: apiClientProvider reads app.getRepository(),
    // featureFlagsProvider reads getSessionStore(), appConfigManagerProvider reads
    // getSessionManager(), and accountHolderProvider reads getManagerConfig().
    this.apiClientProvider = new NetworkProvider(app);
    this.featureFlagsProvider = new FeatureFlagsProvider(app);
    // flowProvider is memoized, so its LanguagePresenter is one object per component, shared by
    // every factory handed flowProvider.
    this.flowProvider = DoubleCheck.provider(FetcherFactory.create(appModuleParam, contextProvider, useCaseProvider, injectorProvider, apiClientProvider, featureFlagsProvider));
    this.managerProvider = DoubleCheck.provider(new AuthServiceFactory(appModuleParam, apiClientProvider));
    this.appConfigManagerProvider = new AppConfigManagerProvider(app);
    // locatorProvider builds the use case's resetter from the AppConfigManager returned by
    // getSessionManager().
    this.locatorProvider = DoubleCheck.provider(new LanguageResetterFactory(appModuleParam, appConfigManagerProvider));
    this.accountManagerProvider = new AccountManagerProvider(app);
    this.accountHolderProvider = new AccountHolderProvider(app);
    this.loaderProvider = DoubleCheck.provider(InteractorFactory.create(appModuleParam, accountManagerProvider, accountHolderProvider, contextProvider, featureFlagsProvider));
    // loaderProvider and modelProvider take the same four providers in the same order: account
    // manager, account holder, context, feature flags.
    this.ucHandlerProvider = DoubleCheck.provider(UcHandlerFactory.create(appModuleParam, flowProvider));
    // Though fed the same inputs as loaderProvider, this is a separate DoubleCheck, so it caches
    // its own Applicant independently of the settings source.
    this.modelProvider = DoubleCheck.provider(ModelFactory.create(appModuleParam, accountManagerProvider, accountHolderProvider, contextProvider, featureFlagsProvider));
    this.routerProvider = DoubleCheck.provider(new ScreenStateFactory(appModuleParam, flowProvider));
  }

  @CanIgnoreReturnValue
  public final LanguageChangeUseCase injectLanguageChangeUseCase(LanguageChangeUseCase instance) {
    // module and exceptionHandler are read from AppComponent on each injection and throw
    // NullPointerException if null. The other four fields come from memoized providers, so every
    // use case injected by this component receives the same instances.
    instance.module = Preconditions.checkNotNullFromComponent(app.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(app.getUncaughtExceptionHandler());
    instance.service = managerProvider.get();
    instance.resetter = locatorProvider.get();
    instance.settingsSource = loaderProvider.get();
    instance.view = ucHandlerProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final PreferredLanguageActivity injectPreferredLanguageActivity(
      PreferredLanguageActivity instance) {
    // settingsStore receives the Applicant cached in modelProvider, so every activity injected by
    // one component shares it.
    instance.settingsStore = modelProvider.get();
    return instance;
  }

  public static final class Builder {
    public LanguageChangeModule appModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once rather than at build time.
     */
    public Builder appModule(LanguageChangeModule appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * A missing appModule is replaced with a fresh LanguageChangeModule. A missing appComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public PreferredLanguageComponent build() {
      if (appModule == null) {
        this.appModule = new LanguageChangeModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPreferredLanguageComponent(appModule, appComponent);
    }
  }

  /**
   * Like the other bridge classes below, not memoized: each get() calls AppComponent again, and
   * checkNotNullFromComponent throws NullPointerException if the result is null.
   */
  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent app;

    public UseCaseProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(app.getUseCase());
    }
  }

  public static final class AccountManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent app;

    public AccountManagerProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(app.getAccountManager());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent app;

    public ContextProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(app.getContext());
    }
  }

  public static final class NetworkProvider implements Provider<LocaleUtils> {
    public final AppComponent app;

    public NetworkProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public LocaleUtils get() {
      return Preconditions.checkNotNullFromComponent(app.getRepository());
    }
  }

  public static final class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent app;

    public ActivityHolderProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(app.getBaseActivityInjector());
    }
  }

  public static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
    public final AppComponent app;

    public FeatureFlagsProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(app.getSessionStore());
    }
  }

  public static final class AppConfigManagerProvider implements Provider<AppConfigManager> {
    public final AppComponent app;

    public AppConfigManagerProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public AppConfigManager get() {
      return Preconditions.checkNotNullFromComponent(app.getSessionManager());
    }
  }

  public static final class AccountHolderProvider
      implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    public final AppComponent app;

    public AccountHolderProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(app.getManagerConfig());
    }
  }
}
