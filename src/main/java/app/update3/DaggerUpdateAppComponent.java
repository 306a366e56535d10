/*
 * Dagger component that wires the update flow and injects an UpdateApp when handle is called.
 * initialize builds the provider graph once, with each provider taking the ones built before it.
 * Providers wrapped in DoubleCheck cache their first instance for the life of this component. So
 * one Injector, one UpdateController and one UpdateSource are shared by all injections made
 * through it. The nested providers adapt getters of the AppComponent dependency to Provider and
 * reject null results.
 */
package app.update3;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.di.AppComponent;
import app.flow2.FlowState;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import lib.ibm.uc.UpdateApp;

import app.navigation.Injector;

import app.activity.ActivityHolder;

@DaggerGenerated
public final class DaggerUpdateAppComponent implements UpdateAppComponent {
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> routerProvider;

  public Provider<UpdateController> updateControllerProvider;

  public Provider<UpdateApp.UpdatePresenter> updateListenerProvider;

  public Provider<Context> contextProvider;

  public Provider<AppUpdateHolder> storeProvider;

  public Provider<DataCallback<FlowState>> updateCallbackProvider;

  public Provider<UpdateApp.UpdateSource> updateAppProvider;

  public final AppComponent dependencies;

  public final DaggerUpdateAppComponent component = this;

  public DaggerUpdateAppComponent(UpdateAppModule appModuleParam, AppComponent dependencies) {
    this.dependencies = dependencies;

    initialize(appModuleParam, dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void handle(UpdateApp updateApp) {
    injectUpdateApp(updateApp);
  }

  /**
   * Order matters: each provider receives providers created on earlier lines, so moving a line
   * above its inputs would pass null into a factory. updateCallbackProvider is not cached itself,
   * but it draws from the cached controller provider. That makes the update presenter and the
   * callback given to AppUpdater the same UpdateController instance.
   */
  public final void initialize(final UpdateAppModule appModuleParam, final AppComponent dependencies) {
    this.activityProvider = new ActivityProvider(dependencies);
    this.routerProvider = DoubleCheck.provider(new RouterFactory(appModuleParam, activityProvider));
    this.updateControllerProvider = DoubleCheck.provider(new ControllerFactory(appModuleParam, routerProvider));
    this.updateListenerProvider = DoubleCheck.provider(new UpdateListenerFactory(appModuleParam, updateControllerProvider));
    this.contextProvider = new ContextProvider(dependencies);
    this.storeProvider = new StoreProvider(dependencies);
    this.updateCallbackProvider = new UpdateCallbackFactory(appModuleParam, updateControllerProvider);
    this.updateAppProvider = DoubleCheck.provider(new UpdateAppFactory(appModuleParam, contextProvider, storeProvider, updateCallbackProvider));
  }

  @CanIgnoreReturnValue
  public final UpdateApp injectUpdateApp(UpdateApp instance) {
    // Both values come straight from AppComponent; checkNotNullFromComponent throws
    // NullPointerException if either getter returns null.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // Repeated injections through this component receive the same cached presenter and update
    // source.
    instance.updatePresenter = updateListenerProvider.get();
    instance.updateSource = updateAppProvider.get();
    return instance;
  }

  public static final class Builder {
    public UpdateAppModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(UpdateAppModule module) {
      // Both setters reject null immediately with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.appComponent = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * A missing module is replaced with a new UpdateAppModule. The AppComponent is required, and
     * checkBuilderRequirement throws IllegalStateException if it was never set.
     */
    public UpdateAppComponent build() {
      if (module == null) {
        this.module = new UpdateAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUpdateAppComponent(module, appComponent);
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      // Calls through to AppComponent on every get(), with no caching here.
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }

  public static final class StoreProvider implements Provider<AppUpdateHolder> {
    public final AppComponent dependencies;

    public StoreProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppUpdateHolder get() {
      // The AppUpdateHolder is supplied by AppComponent's getLocationHelper getter.
      return Preconditions.checkNotNullFromComponent(dependencies.getLocationHelper());
    }
  }
}
