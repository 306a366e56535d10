/*
 * Dagger component for RequestSubmitComponent that builds a FlowModule graph on top of
 * AppComponent and injects RequestSubmitUseCase. Data runs from the holder to an Injector via
 * ToolbarFactory, and then to one RequestFlowPresenter. That presenter backs the RequestUi, the
 * DataCallback flow holder and the PlanPresenter. The request manager combines the AppComponent
 * context with that flow holder. SecondBuilder needs a FlowModule, an AppComponent and a
 * NetworkComponent before build() succeeds.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.card.flow.RequestFlowPresenter;
import app.dralerel.callbacks.ContractViews;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.usecase.DataCallback;
import app.usecase2.RequestSubmitUseCase;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements RequestSubmitComponent with FlowModule bindings memoized per component. Activity holder and
 * context are re-read from AppComponent on each get().
 */
@DaggerGenerated
public final class DaggerReportComponentImpl implements RequestSubmitComponent {
  public final AppComponent dependencies;

  public final DaggerReportComponentImpl self = this;

  public Provider<ActivityHolder<BaseActivity>> activityHostProvider;

  public Provider<Injector> clientProvider;

  public Provider<RequestFlowPresenter> serviceProvider;

  public Provider<RequestSubmitUseCase.RequestUi> screenBuilderProvider;

  public Provider<Context> contextProvider;

  public Provider<DataCallback<FlowState>> sessionServiceProvider;

  public Provider<RequestSubmitUseCase.RequestManager> screenAdapterProvider;

  public Provider<ContractViews.PlanPresenter> reportAdapterProvider;

  public DaggerReportComponentImpl(FlowModule flowModuleParam, AppComponent dependenciesParam,
      NetworkComponent appModuleParam) {
    this.dependencies = dependenciesParam;
    initialize(flowModuleParam, dependenciesParam, appModuleParam);

  }

  public static SecondBuilder builder() {
    return new SecondBuilder();
  }

  @Override
  public ContractViews.PlanPresenter getSubcomponent() {
    // Repeated calls on one component return the same PlanPresenter, built from the shared
    // RequestFlowPresenter.
    return reportAdapterProvider.get();
  }

  public final void initialize(final FlowModule flowModuleParam, final AppComponent dependenciesParam,
      final NetworkComponent appModuleParam) {
    // Assignment order is required: each factory receives provider fields already set above it. A
    // provider referenced before its assignment would be null and fail on the first get().
    this.activityHostProvider = new SecondActivityHostProvider(dependenciesParam);
    // The Injector is built from the holder present at the first get() and reused afterwards, even
    // if AppComponent's holder later changes.
    this.clientProvider = DoubleCheck.provider(new ToolbarFactory(flowModuleParam, activityHostProvider));
    // This single RequestFlowPresenter is the common input for screenBuilderProvider,
    // sessionServiceProvider and reportAdapterProvider.
    this.serviceProvider = DoubleCheck.provider(new RequestFlowPresenterFactory(flowModuleParam, clientProvider));
    this.screenBuilderProvider = DoubleCheck.provider(new RequestUiFactory(flowModuleParam, serviceProvider));
    this.contextProvider = new SecondContextProvider(dependenciesParam);
    this.sessionServiceProvider = DoubleCheck.provider(new FlowHolderFactory(flowModuleParam, serviceProvider));
    // Example: injecting two RequestSubmitUseCase objects from one component gives both the same
    // RequestManager. It is created once from the context at that moment and the memoized flow
    // holder.
    this.screenAdapterProvider = DoubleCheck.provider(new ConnectivityFactory(flowModuleParam, contextProvider, sessionServiceProvider));
    this.reportAdapterProvider = DoubleCheck.provider(new ComponentHolderFactory(flowModuleParam, serviceProvider));
  }

  @Override
  public void inject(RequestSubmitUseCase requestSubmitUseCase) {
    injectReport(requestSubmitUseCase);
  }

  @CanIgnoreReturnValue
  public final RequestSubmitUseCase injectReport(RequestSubmitUseCase instance) {
    // Module and exception handler are read from AppComponent on every injection; a null from
    // either throws NullPointerException.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // ui and requestManager come from memoized providers, so each is created at most once per
    // component.
    instance.ui = screenBuilderProvider.get();
    instance.requestManager = screenAdapterProvider.get();
    return instance;
  }

  public static final class SecondActivityHostProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public SecondActivityHostProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }

  public static final class SecondContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public SecondContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class SecondBuilder {
    public FlowModule module;

    public AppComponent dependencies;

    public NetworkComponent appModule;

    private SecondBuilder() {
    }

    public SecondBuilder setModule(FlowModule module) {
      // Setters reject null with NullPointerException and overwrite any earlier value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SecondBuilder setDependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SecondBuilder setAppModule(NetworkComponent networkComponent) {
      this.appModule = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public RequestSubmitComponent build() {
      // There is no default module here: each of the three checks throws IllegalStateException if
      // its setter was never called.
      Preconditions.checkBuilderRequirement(module, FlowModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      Preconditions.checkBuilderRequirement(appModule, NetworkComponent.class);
      return new DaggerReportComponentImpl(module, dependencies, appModule);
    }
  }
}
