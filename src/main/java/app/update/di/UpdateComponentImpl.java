/*
 * Dagger component implementation that wires the update flow's providers and injects an UpdateApp.
 * initialize links each provider to the ones it depends on, and wraps the scoped ones in
 * DoubleCheck so one instance lives per component. injectMembers then fills the UpdateApp's
 * module, exception handler, presenter and update source. UpdaterFactory and StatusFactory both
 * read the same cached clientProvider, so the presenter given to UpdateApp and the status callback
 * given to AppUpdater are the same UpdateController.
 */
package app.update.di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

import app.activity.ActivityHolder;
import app.update2.AppUpdateHolder;
import app.update3.UpdateController;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.usecase.DataCallback;

@DaggerGenerated
public final class UpdateComponentImpl implements UpdateAppComponent {
  public final UpdateComponentImpl self = this;

  public final AppComponent appComponent;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> serviceProvider;

  public Provider<UpdateController> clientProvider;

  public Provider<UpdateApp.UpdatePresenter> updaterProvider;

  public Provider<Context> contextProvider;

  public Provider<AppUpdateHolder> configProvider;

  public Provider<DataCallback<FlowState>> statusProvider;

  public Provider<UpdateApp.UpdateSource> appUpdateConfigProvider;

  public UpdateComponentImpl(UpdateModule updateModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;

    initialize(updateModuleParam, appComponentParam);

  }

  public static UpdateComponentBuilder builder() {
    return new UpdateComponentBuilder();
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to create at that moment,
   * so every provider has to be assigned before any factory that takes it, or that factory would
   * hold null.
   */
  public final void initialize(UpdateModule updateModuleParam, final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(updateModuleParam, activityProvider));
    this.clientProvider = DoubleCheck.provider(ClientFactory.create(updateModuleParam, serviceProvider));
    this.updaterProvider = DoubleCheck.provider(UpdaterFactory.create(updateModuleParam, clientProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    this.configProvider = new ConfigProvider(appComponentParam);
    // Left unwrapped to match provideStatus, which has no scope annotation; the object it returns
    // still comes from the single cached controller.
    this.statusProvider = StatusFactory.create(updateModuleParam, clientProvider);
    this.appUpdateConfigProvider = DoubleCheck.provider(UpdateAppConfigFactory.create(updateModuleParam, contextProvider, configProvider, statusProvider));
  }

  @Override
  public void handle(UpdateApp instance) {
    injectMembers(instance);
  }

  @CanIgnoreReturnValue
  public final UpdateApp injectMembers(UpdateApp instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.updatePresenter = updaterProvider.get();
    instance.updateSource = appUpdateConfigProvider.get();
    return instance;
  }

  public static final class UpdateComponentBuilder {
    public UpdateModule updateModule;

    public AppComponent appComponent;

    private UpdateComponentBuilder() {
    }

    public UpdateComponentBuilder updateModule(UpdateModule updateModule) {
      this.updateModule = Objects.requireNonNull(updateModule);
      return this;
    }

    public UpdateComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * UpdateModule is optional and defaults to a new instance. AppComponent is required, and
     * checkBuilderRequirement throws if it was never set. Both setters reject null immediately.
     */
    public UpdateAppComponent build() {
      if (updateModule == null) {
        this.updateModule = new UpdateModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UpdateComponentImpl(updateModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent's activity holder to a Provider, reading it on each call and failing on
   * null. ContextProvider and ConfigProvider below do the same for the context and the location
   * helper.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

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

  public static final class ConfigProvider implements Provider<AppUpdateHolder> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocationHelper());
    }
  }
}
