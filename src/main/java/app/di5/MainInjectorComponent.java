/*
 * Wires the service-request view models: the constructor stores the AppComponent and initialize()
 * builds the provider graph, after which each inject method writes fields into a view model. Four
 * small providers forward to AppComponent getters and null-check each value. The applicant and the
 * plan presenter are wrapped in DoubleCheck, so every view model injected by one component
 * instance shares the same two objects. The tracking service is fetched from AppComponent afresh
 * on each injection.
 */
package app.di5;

import android.content.Context;

import app.dralerel.callbacks.ContractViews;
import app.di.AppComponent;
import app.payment.FeatureFlags;
import app.raiserequest.SubRequestViewModel;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import lib.ibm.model.Applicant;
import requestdetails.RaiseRequestViewModel;
import requestsuccess.RequestSuccessViewModel;

import javax.inject.Provider;

/**
 * Component for the three request screens declared in ServiceRequestComponent. Create it only through
 * builder(), which requires an AppComponent and supplies a default ServiceRequestModule.
 */
@DaggerGenerated
public final class MainInjectorComponent implements ServiceRequestComponent {
  public final MainInjectorComponent self = this;

  /**
   * This and the next three plain providers call their AppComponent getter on every get(), with no
   * caching at this level.
   */
  public Provider<ComponentFactory> managerProvider;

  public Provider<AccountHolder> managerConfigProvider;

  public Provider<Context> contextProvider;

  public Provider<FeatureFlags> gatewayProvider;

  /**
   * Caches one Applicant per component, built by ApplicantFactory from the module and the four
   * providers above.
   */
  public Provider<Applicant> modelProvider;

  /**
   * Caches one presenter per component; the same object is injected into all three view models.
   */
  public Provider<ContractViews.PlanPresenter> serviceProvider;

  /**
   * Kept for the inject methods, which read the tracking service from it at injection time.
   */
  public final AppComponent dependencies;

  public MainInjectorComponent(ServiceRequestModule serviceRequestModuleParam,
      AppComponent dependenciesParam) {
    this.dependencies=dependenciesParam;
    // The field is set before initialize() so it is in place for later inject calls; initialize()
    // itself works only from its parameters.
    initialize(serviceRequestModuleParam, dependenciesParam);
  }

  /**
   * Each call returns a new, empty builder; components built from separate builders share no
   * cached objects.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder()
        ;
  }

  @Override
  public void inject(RaiseRequestViewModel raiserequestviewmodel) {
    injectSettingsScreenMembers(raiserequestviewmodel);
  }

  @Override
  public void inject(SubRequestViewModel subrequestviewmodel) {
    injectPaymentScreenMembers(subrequestviewmodel);
  }

  @Override
  public void inject(RequestSuccessViewModel requestsuccessviewmodel) {
    injectDetailScreenMembers(requestsuccessviewmodel);
  }

  public final void initialize(final ServiceRequestModule serviceRequestModuleParam,
      final AppComponent dependenciesParam) {
    this.managerProvider = new ManagerProvider(dependenciesParam);
    this.managerConfigProvider = new ManagerConfigProvider(dependenciesParam);
    this.contextProvider = new ContextProvider(dependenciesParam);
    this.gatewayProvider = new GatewayProvider(dependenciesParam);
    // Must follow the four assignments above, because they are passed here as arguments and would
    // otherwise be null.
    this.modelProvider = dagger.internal.DoubleCheck.provider(ApplicantFactory.create(serviceRequestModuleParam, managerProvider, managerConfigProvider, contextProvider, gatewayProvider));
    // DoubleCheck calls ModuleResultFactory at most once, on the first get(), then returns the
    // cached value.
    this.serviceProvider = dagger.internal.DoubleCheck.provider(new ModuleResultFactory(serviceRequestModuleParam));
  }

  @CanIgnoreReturnValue
  public final RaiseRequestViewModel injectSettingsScreenMembers(RaiseRequestViewModel instance) {
    // A null tracking service throws NullPointerException here, before any other field of the view
    // model is set.
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.profile = modelProvider.get();
    instance.flow = serviceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RequestSuccessViewModel injectDetailScreenMembers(RequestSuccessViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // The same presenter the other two screens receive, stored under a different field name.
    instance.planPresenter = serviceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final SubRequestViewModel injectPaymentScreenMembers(SubRequestViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = serviceProvider.get();
    return instance;
  }

  public static final class GatewayProvider implements Provider<FeatureFlags> {
    public final AppComponent dependencies;

    public GatewayProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public FeatureFlags get() {
      // Dagger's component check turns a null from getSessionStore() into NullPointerException, so
      // a null is never returned from this provider.
      return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getSessionStore());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ManagerConfigProvider implements Provider<AccountHolder> {
    public final AppComponent dependencies;

    public ManagerConfigProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountHolder get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getManagerConfig());
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent dependencies;

    public ManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ComponentFactory get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
    }
  }

  public static final class ComponentBuilder {
    public ServiceRequestModule module;

    public AppComponent dependencies;

    private ComponentBuilder() {
    }

    public ComponentBuilder setDependencies(AppComponent dependencies) {
      // getClass() throws NullPointerException for a null argument, so a null AppComponent is
      // rejected at the setter rather than at build time.
      dependencies.getClass();
      this.dependencies=dependencies;
      return this;
    }

    public ComponentBuilder setModule(ServiceRequestModule module) {
      module.getClass();
      this.module=module;
      return this;
    }

    /** Builds an instance of {@link ServiceRequestComponent} */
    public ServiceRequestComponent build() {
      // The module is optional and an unset one is replaced by a fresh ServiceRequestModule.
      // dependencies has no default.
      if (module == null) {
        this.module = new ServiceRequestModule();
      }
      // Throws IllegalStateException when setDependencies was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new MainInjectorComponent(module,  dependencies
      );
    }
  }
}
