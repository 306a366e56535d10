/*
 * Wires the dependencies of a PasswordChangeUseCase from three sources: ChapterModule,
 * AppComponent and NetworkComponent. The constructor builds a chain of providers once, in
 * initialize, and handle/injectFields later read from that chain to fill the use case's fields.
 * Objects from AppComponent and NetworkComponent are fetched through small adapter classes on
 * every request, while the module-built objects sit behind DoubleCheck, so each is created once
 * per component instance. A Builder checks that both required components were supplied and
 * supplies a default ChapterModule.
 */
package app.di2;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.activity.ActivityHolder;
import app.login.CredentialStore;
import app.navigation.Injector;
import app.payment.PasswordChangePresenter;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.PasswordChangeUseCase;
import retrofit2.Retrofit;

/**
 * Component for PasswordChangeComponent. Each instance keeps its own memoized objects, so two instances
 * never share the bindings wrapped in DoubleCheck below.
 */
@DaggerGenerated
public final class DaggerActivityComponent implements PasswordChangeComponent {
  /**
   * Kept alongside the adapters because injectFields reads system() and
   * getUncaughtExceptionHandler() straight from it.
   */
  public final AppComponent dependencies;

  public final DaggerActivityComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> presenterProvider;

  /**
   * One memoized PasswordChangePresenter feeds the view, validator and service bindings, so all
   * three are built from the same presenter object.
   */
  public Provider<PasswordChangePresenter> storeProvider;

  public Provider<PasswordChangeUseCase.PasswordView> sessionInjectorProvider;

  public Provider<UiValidation> uiProvider;

  public Provider<PasswordChangeUseCase.PasswordValidator> dataInjectorProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<PasswordChangeUseCase.PasswordService> contextInjectorProvider;

  public Provider<CredentialStore> sessionProvider;

  public Provider<PasswordChangeUseCase.PasswordCallback> viewInjectorProvider;

  public DaggerActivityComponent(ChapterModule chapterModuleParam, AppComponent appComponent,
      NetworkComponent networkComponentParam) {
    this.dependencies = appComponent;
    initialize(chapterModuleParam, appComponent, networkComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the provider field's current value, so a provider must be assigned
   * before it is passed on; with storeProvider assigned above uiProvider,
   * PasswordChangePresenterFactory would receive null for its UiValidation provider.
   */
  public final void initialize(final ChapterModule chapterModuleParam, final AppComponent appComponent,
      final NetworkComponent networkComponentParam) {
    // Reads AppComponent on every get() and caches nothing. The DoubleCheck wrapper on the next
    // line is what keeps a single Injector.
    this.activityProvider = new ActivityProvider(appComponent);
    this.presenterProvider = DoubleCheck.provider(new ToolbarBridgeFactory(chapterModuleParam, activityProvider));
    this.uiProvider = new UiProvider(appComponent);
    this.storeProvider = DoubleCheck.provider(new PasswordChangePresenterFactory(chapterModuleParam, presenterProvider, uiProvider));
    this.sessionInjectorProvider = DoubleCheck.provider(new PasswordViewFactory(chapterModuleParam, storeProvider));
    this.dataInjectorProvider = DoubleCheck.provider(new ChapterSyncFactory(chapterModuleParam, storeProvider));
    this.managerProvider = new ManagerProvider(appComponent);
    this.retrofitProvider = new RetrofitProvider(networkComponentParam);
    // The service needs the AppComponent account manager, the NetworkComponent Retrofit and the
    // shared presenter; only the presenter is memoized among its inputs, but the DoubleCheck here
    // makes the built PasswordService reused for every later injection.
    this.contextInjectorProvider = DoubleCheck.provider(new UcServiceFactory(chapterModuleParam, managerProvider, retrofitProvider, storeProvider));
    this.sessionProvider = new SessionProvider(appComponent);
    this.viewInjectorProvider = DoubleCheck.provider(new ProvideHelperFactory(chapterModuleParam, sessionProvider));
  }

  @Override
  public void handle(PasswordChangeUseCase instance) {
    injectFields(instance);
  }

  @CanIgnoreReturnValue
  public final PasswordChangeUseCase injectFields(PasswordChangeUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    instance.view = sessionInjectorProvider.get();
    instance.validator = dataInjectorProvider.get();
    instance.service = contextInjectorProvider.get();
    instance.callback = viewInjectorProvider.get();
    return instance;
  }

  public static final class Builder {
    public ChapterModule chapterModule;

    public AppComponent dependencies;

    public NetworkComponent networkComponent;

    /**
     * Passing null throws NullPointerException at once rather than at build(); the other setters
     * behave the same way.
     */
    public Builder dependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * chapterModule is optional and defaults to a new ChapterModule; dependencies and
     * networkComponent are required, and a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming the class.
     */
    public PasswordChangeComponent build() {
      if (chapterModule == null) {
        this.chapterModule = new ChapterModule();
      }
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new DaggerActivityComponent(chapterModule, dependencies, networkComponent);
    }

    public Builder chapterModule(ChapterModule chapterModule) {
      this.chapterModule = Preconditions.checkNotNull(chapterModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Each adapter below forwards one AppComponent or NetworkComponent accessor on every get(),
   * caching nothing, and turns a null answer into a NullPointerException.
   */
  public static final class SessionProvider implements Provider<CredentialStore> {
    public final AppComponent dependencies;

    public SessionProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getCryptoHelper());
    }
  }

  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final NetworkComponent dependencies;

    public RetrofitProvider(NetworkComponent networkComponent) {
      this.dependencies = networkComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(dependencies.retrofit());
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent dependencies;

    public ManagerProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
    }
  }

  public static final class UiProvider implements Provider<UiValidation> {
    public final AppComponent dependencies;

    public UiProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public UiValidation get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }
}
