/*
 * Implements LocationComponent by wiring NetworkModule bindings on top of an AppComponent. The
 * constructor stores the AppComponent and calls initialize, which builds the provider graph in
 * dependency order, wrapping the module-backed factories in DoubleCheck while context, manager and
 * activity holder are read through from the parent on every get(). handle performs member
 * injection on a LocationUseCase, and getLocationPresenter returns the cached presenter. The
 * Builder supplies a default NetworkModule but insists on an AppComponent.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.payment.LocationPermissionFlow;
import lib.ibm.uc.LocationUseCase;
import app.navigation.Injector;
import app.usecase.DataCallback;
import app.view.LocationViews;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerMainComponent implements LocationComponent {
  public final AppComponent dependencies;

  public final DaggerMainComponent mainComponent = this;

  public Provider<LocationUseCase.LocationView> authenticatorProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<LocationPermissionFlow> repositoryProvider;

  public Provider<DataCallback<FlowState>> schedulerProvider;

  public Provider<LocationUseCase.LocationSource> loginUseCaseProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<Context> contextProvider;

  public Provider<LocationViews.LocationPresenter> presenterProvider;

  public DaggerMainComponent(NetworkModule networkModule, AppComponent appComponentParam) {
    this.dependencies = appComponentParam;
    initialize(networkModule, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final NetworkModule networkModule,
      final AppComponent appComponentParam) {
    // Order matters: each factory is constructed with references to providers assigned earlier, so
    // moving a line above its inputs would hand a null provider to that factory.
    this.activityProvider = new ActivityProvider(appComponentParam);
    // DoubleCheck memoizes the first result, so the navigator, flow, view, callback, source and
    // presenter are each built at most once for this component.
    this.navigatorProvider = DoubleCheck.provider(new MainNavigatorFactory(networkModule, activityProvider));
    this.repositoryProvider = DoubleCheck.provider(new LocationPermissionFlowFactory(networkModule, navigatorProvider));
    this.authenticatorProvider = DoubleCheck.provider(new WalletRepositoryFactory(networkModule, repositoryProvider));
    // Not wrapped in DoubleCheck: these delegate to the AppComponent on every call, leaving any
    // caching to it.
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.schedulerProvider = DoubleCheck.provider(new NetworkFlowCallbackFactory(networkModule, repositoryProvider));
    // The source receives the scheduler provider, which itself wraps the cached
    // LocationPermissionFlow, so the view, scheduler, source and presenter all share one flow
    // instance.
    this.loginUseCaseProvider = DoubleCheck.provider(new RepositoryFactory(networkModule, managerProvider, contextProvider, schedulerProvider));
    this.presenterProvider = DoubleCheck.provider(new LocationPresenterFactory(networkModule, repositoryProvider));
  }

  @Override
  public void handle(LocationUseCase useCase) {
    injectMembers(useCase);
  }

  @Override
  public LocationViews.LocationPresenter getLocationPresenter() {
    return presenterProvider.get();
  }

  @CanIgnoreReturnValue
  public final LocationUseCase injectMembers(LocationUseCase instance) {
    // system() and getUncaughtExceptionHandler() must be non-null, otherwise
    // checkNotNullFromComponent throws NullPointerException before any field below is set.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // view and source come from DoubleCheck providers, so every LocationUseCase injected by this
    // component receives the same view and source instances.
    instance.view = authenticatorProvider.get();
    instance.source = loginUseCaseProvider.get();
    return instance;
  }

  public static final class Builder {
    public NetworkModule networkModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Passing null throws NullPointerException right away instead of being treated as not set.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LocationComponent build() {
      // networkModule is optional because NetworkModule has a no-argument constructor;
      // appComponent has no default, and checkBuilderRequirement throws IllegalStateException when
      // it was never set.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(networkModule, appComponent);
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Delegates to the parent on every call and throws NullPointerException if the AppComponent
      // returns a null Context.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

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
}
