/*
 * Injects the four transfer screens. The constructor keeps the AppComponent, then initialize()
 * builds one cached TransferRequestView and one cached Applicant, the latter from TransferModule
 * plus four providers that forward to AppComponent getters. Each inject method sets the tracking
 * service first, then the shared transfer request, and adds a screen-specific extra: the message
 * bus, the applicant or the use case.
 */
package app.di5;

import android.content.Context;

import app.di.AppComponent;
import app.payment.FeatureFlags;
import app.transfer3.TransferRequestDetailsViewModel;
import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dranolor.DranoLorDetailsViewModel;
import garroza.ChoosePlanViewModel;
import lib.ibm.model.Applicant;
import transfersuccess.TransferRequestSuccessViewModel;

import javax.inject.Provider;

/**
 * Create it through builder(), which supplies a default TransferModule and requires an
 * AppComponent.
 */
@DaggerGenerated
public final class TransferComponent implements MainComponent {
  public final TransferComponent self = this;

  /**
   * One TransferRequestView per component, shared by all four view models under the names
   * transferRequest and flow.
   */
  public Provider<TransferRequest.TransferRequestView> transferRequestProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<AccountHolder> managerConfigProvider;

  public Provider<Context> contextProvider;

  public Provider<FeatureFlags> gatewayProvider;

  /**
   * One Applicant per component; only the transfer details screen receives it.
   */
  public Provider<Applicant> modelProvider;

  public final AppComponent dependencies;

  public TransferComponent(TransferModule transferModuleParam,
      AppComponent dependenciesParam) {
    this.dependencies=dependenciesParam;
    // initialize() reads only its parameters; the field set first serves the inject methods.
    initialize(transferModuleParam, dependenciesParam);
  }

  /**
   * Each builder yields a separate component with its own cached transfer request and applicant.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder()
        ;
  }

  @Override
  public void injectChoosePlan(ChoosePlanViewModel choosePlanViewModel) {
    injectChoosePlanMembers(choosePlanViewModel);
  }

  @Override
  public void inject(DranoLorDetailsViewModel dranoLorDetailsViewModel) {
    injectDranoLorDetailsMembers(dranoLorDetailsViewModel);
  }

  @Override
  public void inject(TransferRequestSuccessViewModel transferRequestSuccessViewModel) {
    injectTransferRequestSuccessMembers(transferRequestSuccessViewModel);
  }

  @Override
  public void inject(
      TransferRequestDetailsViewModel transferRequestDetailsViewModel) {
    injectTransferRequestDetailsMembers(transferRequestDetailsViewModel);
  }

  public final void initialize(final TransferModule transferModuleParam,
      final AppComponent dependenciesParam) {
    // Independent of the providers below, so it can stay first; it is built lazily on the first
    // get().
    this.transferRequestProvider = dagger.internal.DoubleCheck.provider(new TransferRequestFactory(transferModuleParam));
    this.managerProvider = new ManagerProvider(dependenciesParam);
    this.managerConfigProvider = new ManagerConfigProvider(dependenciesParam);
    this.contextProvider = new ContextProvider(dependenciesParam);
    this.gatewayProvider = new GatewayProvider(dependenciesParam);
    // Needs the four providers above already assigned, because it takes them as arguments; moving
    // this line up would pass nulls.
    this.modelProvider = dagger.internal.DoubleCheck.provider(ModelFactory.create(transferModuleParam, managerProvider, managerConfigProvider, contextProvider, gatewayProvider));
  }

  @CanIgnoreReturnValue
  public final ChoosePlanViewModel injectChoosePlanMembers(ChoosePlanViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.transferRequest = transferRequestProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final DranoLorDetailsViewModel injectDranoLorDetailsMembers(DranoLorDetailsViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = transferRequestProvider.get();
    // The message bus is fetched from AppComponent on each injection and null-checked, throwing
    // NullPointerException after repository and flow are set.
    instance.bank = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    return instance;
  }

  @CanIgnoreReturnValue
  public final TransferRequestDetailsViewModel injectTransferRequestDetailsMembers(TransferRequestDetailsViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = transferRequestProvider.get();
    // Its first get() runs ModelFactory once; the result is then reused for every later details
    // screen from this component.
    instance.profile = modelProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final TransferRequestSuccessViewModel injectTransferRequestSuccessMembers(TransferRequestSuccessViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = transferRequestProvider.get();
    // Use case from AppComponent, not cached here; a null throws NullPointerException.
    instance.triggers = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  public static final class GatewayProvider implements Provider<FeatureFlags> {
    public final AppComponent dependencies;

    public GatewayProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public FeatureFlags get() {
      // Each get() calls getSessionStore() again; a null result throws NullPointerException rather
      // than being returned.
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
      // The getAccountManager() result is null-checked on every get(); no instance is held here.
      return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
    }
  }

  public static final class ComponentBuilder {
    public TransferModule transferModule;

    public AppComponent dependencies;

    private ComponentBuilder() {
    }

    public ComponentBuilder setDependencies(AppComponent dependencies) {
      // getClass() rejects a null argument with NullPointerException.
      dependencies.getClass();
      this.dependencies=dependencies;
      return this;
    }

    public ComponentBuilder setModule(TransferModule transferModule) {
      transferModule.getClass();
      this.transferModule=transferModule;
      return this;
    }

    /** Builds an instance of {@link MainComponent} */
    public MainComponent build() {
      // A missing module is replaced with a fresh TransferModule, so setModule is optional.
      if (transferModule == null) {
        this.transferModule = new TransferModule();
      }
      // dependencies has no default; an unset one throws IllegalStateException.
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new TransferComponent(transferModule,  dependencies
      );
    }
  }
}
