/*
 * Dagger component implementing ReviewComponent: it wires ServiceModule bindings over an
 * AppComponent and injects RetryUseCase and OnBoardingUseCase. In initialize(), the activity
 * holder, context, prefs and config providers read through to AppComponent on every get(). The
 * module-built objects are wrapped in DoubleCheck, so each is created once per component instance.
 * One ScreenHolder feeds the UI builder, the DataCallback session service and the
 * ApplicationModel, and that session service in turn feeds both managers. Builder supplies a
 * default ServiceModule and requires an AppComponent.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.card.flow.ScreenHolder;
import app.context.Payee;
import contracts.ActionContracts;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import biometric.RetryUseCase;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponentImpl implements ReviewComponent {
  public final AppComponent dependencies;

  public final DaggerAppComponentImpl self = this;

  public Provider<ActivityHolder<BaseActivity>> activityHostProvider;

  public Provider<Injector> clientProvider;

  public Provider<ScreenHolder> sessionProvider;

  public Provider<OnBoardingUseCase.OnBoardingUi> screenBuilderProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> prefsProvider;

  public Provider<DataCallback<FlowState>> sessionServiceProvider;

  public Provider<OnBoardingUseCase.OnBoardingManager> screenAdapterProvider;

  public Provider<AppUpdateHolder> configProvider;

  public Provider<OnBoardingUseCase.OnBoardingUpdateManager> screenServiceProvider;

  public Provider<ActionContracts.ApplicationModel> reportServiceProvider;

  public DaggerAppComponentImpl(ServiceModule serviceModuleParam,
      AppComponent dependenciesParam) {
    this.dependencies = dependenciesParam;
    // initialize is the constructor's last step; the provider fields stay null until it has run.
    initialize(serviceModuleParam, dependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActionContracts.ApplicationModel applicationModel() {
    // DoubleCheck makes repeated calls return the same ApplicationModel for the life of this
    // component.
    return reportServiceProvider.get();
  }

  public final void initialize(final ServiceModule serviceModuleParam,
      final AppComponent dependenciesParam) {
    // The order of these assignments matters: each factory captures provider fields assigned above
    // it. Moving a line above its inputs would pass null and fail with NullPointerException on the
    // first get().
    this.activityHostProvider = new ActivityHostProvider(dependenciesParam);
    // With DoubleCheck, the first get() calls provideActivityContext with the holder current at
    // that moment. Every later get() returns that same Injector, even if AppComponent later
    // reports another holder.
    this.clientProvider = DoubleCheck.provider(new RemoteClientFactory(serviceModuleParam, activityHostProvider));
    // One ScreenHolder per component; it is the shared input for screenBuilderProvider,
    // sessionServiceProvider and reportServiceProvider below.
    this.sessionProvider = DoubleCheck.provider(new SessionFactory(serviceModuleParam, clientProvider));
    this.screenBuilderProvider = DoubleCheck.provider(new SettingsFactory(serviceModuleParam, sessionProvider));
    this.contextProvider = new ContextProvider(dependenciesParam);
    this.prefsProvider = new PrefsProvider(dependenciesParam);
    this.sessionServiceProvider = DoubleCheck.provider(new SessionModuleFactory(serviceModuleParam, sessionProvider));
    // The manager takes the session service rather than the ScreenHolder directly. Its context and
    // prefs are read from AppComponent only when the manager is first created.
    this.screenAdapterProvider = DoubleCheck.provider(new ScreenAdapterFactory(serviceModuleParam, contextProvider, prefsProvider, sessionServiceProvider));
    this.configProvider = new ConfigProvider(dependenciesParam);
    this.screenServiceProvider = DoubleCheck.provider(new ConnectionFactory(serviceModuleParam, contextProvider, configProvider, sessionServiceProvider));
    this.reportServiceProvider = DoubleCheck.provider(new InteractorFactory(serviceModuleParam, sessionProvider));
  }

  @Override
  public void handle(RetryUseCase retryUseCase) {
    injectActivity(retryUseCase);
  }

  @Override
  public void inject(OnBoardingUseCase onBoardingUseCase) {
    injectScreen(onBoardingUseCase);
  }

  @CanIgnoreReturnValue
  public final RetryUseCase injectActivity(RetryUseCase instance) {
    // checkNotNullFromComponent throws NullPointerException when AppComponent returns null, so
    // injection fails instead of leaving the field null.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  public final OnBoardingUseCase injectScreen(OnBoardingUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // Example: injecting two OnBoardingUseCase objects from one component gives both the same ui,
    // onBoardingManager and updateManager, because these providers are memoized.
    instance.ui = screenBuilderProvider.get();
    instance.onBoardingManager = screenAdapterProvider.get();
    instance.updateManager = screenServiceProvider.get();
    return instance;
  }

  public static final class ActivityHostProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityHostProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Asks AppComponent for the holder on each call; only the memoized Injector built from it is
      // reused.
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }

  public static final class PrefsProvider implements Provider<Payee> {
    public final AppComponent dependencies;

    public PrefsProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Payee get() {
      // Payee is taken from AppComponent's getMessageBus on every call; a null result throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ConfigProvider implements Provider<AppUpdateHolder> {
    public final AppComponent dependencies;

    public ConfigProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppUpdateHolder get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getLocationHelper());
    }
  }

  public static final class Builder {
    public ServiceModule module;

    public AppComponent dependencies;

    private Builder() {
    }

    public Builder setModule(ServiceModule module) {
      // A null argument is rejected at once with NullPointerException, and a second call replaces
      // the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReviewComponent build() {
      // ServiceModule is optional: if setModule was never called, a new module is created here, so
      // builder().setDependencies(app).build() still succeeds.
      if (module == null) {
        this.module = new ServiceModule();
      }
      // AppComponent has no default; if setDependencies was never called, this throws
      // IllegalStateException naming AppComponent.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerAppComponentImpl(module, dependencies);
    }
  }
}
