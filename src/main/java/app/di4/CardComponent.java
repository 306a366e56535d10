/*
 * Builds the create-lead object graph for one component. Nested providers read base services from
 * an AppComponent, and PriteRixModule factories turn them into objects that DoubleCheck mostly
 * caches, so each CardComponent holds one of each. A single CreateLeadPresenter from
 * serviceProvider is the input to the UI, validator, data callback and LeadInformationFlow
 * providers. Callers get a component from Builder. They then either pull the UI and
 * LeadInformationFlow through the getters, or pass a CreateLead to injectReport, which fills its
 * fields.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import contracts.StatusContracts.LeadInformationFlow;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.card.flow.CreateLeadPresenter;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.usecase2.CreateLead;
import app.usecase2.CreateLead.CreateLeadProductManager;
import app.usecase2.CreateLead.CreateLeadUi;
import app.usecase2.CreateLead.CreateLeadValidator;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CardComponent implements CreateLeadComponent {
  public final CardComponent cardComponent = this;

  /**
   * Source of the AppComponent bindings; injectMembers reads system() and the exception handler
   * from this field on every call.
   */
  public final AppComponent appComponent;

  /**
   * Set to a ManagerProvider, which does not cache, so each get() asks AppComponent again; the
   * context, activity, gateway and helper fields work the same way.
   */
  public Provider<ComponentFactory> managerProvider;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<FeatureFlags> gatewayProvider;

  public Provider<UiValidation> helperProvider;

  /**
   * Cached CreateLeadPresenter, passed to the step, flow, data callback and LeadInformationFlow
   * factories.
   */
  public Provider<CreateLeadPresenter> serviceProvider;

  public Provider<CreateLeadUi> stepProvider;

  public Provider<CreateLeadValidator> flowProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes straight to PriteRixDataCallbackFactory; its
   * only input besides the module is the cached serviceProvider.
   */
  public Provider<DataCallback<FlowState>> gatewayHelperProvider;

  public Provider<CreateLeadProductManager> repositoryProvider;

  public Provider<LeadInformationFlow> presenterProvider;

  public CardComponent(PriteRixModule module, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Only wires providers; DoubleCheck defers each cached object until its first get().
    initialize(module, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final PriteRixModule module, final AppComponent appComponentParam) {
    // Order matters because each provider field is read when it is passed to a later factory, so a
    // field assigned after its consumer would be passed as null; navigatorProvider and
    // helperProvider, for example, must be set before serviceProvider.
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    // DoubleCheck keeps one Injector per component, built from the ActivityHolder on first use.
    this.navigatorProvider = DoubleCheck.provider(new ScreenNavigatorFactory(module, activityProvider));
    this.gatewayProvider = new GatewayProvider(appComponentParam);
    this.helperProvider = new HelperProvider(appComponentParam);
    this.serviceProvider = DoubleCheck.provider(FabManagerFactory.create(module, managerProvider, contextProvider, navigatorProvider, gatewayProvider, helperProvider));
    this.stepProvider = DoubleCheck.provider(new ScreenStateFactory(module, serviceProvider));
    this.flowProvider = DoubleCheck.provider(new FlowControllerFactory(module, serviceProvider));
    this.gatewayHelperProvider = new PriteRixDataCallbackFactory(module, serviceProvider);
    // Because this provider is cached, ScreenControllerFactory runs at most once per component
    // even though its DataCallback input is not cached.
    this.repositoryProvider = DoubleCheck.provider(new ScreenControllerFactory(module, contextProvider, gatewayHelperProvider));
    this.presenterProvider = DoubleCheck.provider(new ConfigFactory(module, serviceProvider));
  }

  @Override
  public LeadInformationFlow getSessionBuilder() {
    return presenterProvider.get();
  }

  @Override
  public CreateLeadUi getScreenBuilder() {
    return stepProvider.get();
  }

  @Override
  public void injectReport(CreateLead report) {
    injectMembers(report);
  }

  @CanIgnoreReturnValue
  public final CreateLead injectMembers(CreateLead instance) {
    // checkNotNullFromComponent throws NullPointerException when AppComponent returns null. The
    // first two fields are re-read on each injection, but ui, validator and productManager come
    // from cached providers, so two CreateLead objects injected by one component share them.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.ui = stepProvider.get();
    instance.validator = flowProvider.get();
    instance.productManager = repositoryProvider.get();
    return instance;
  }

  public static final class Builder {
    public PriteRixModule module;

    public AppComponent appComponent;

    public Builder module(PriteRixModule module) {
      // requireNonNull rejects null at the setter, so a null module fails here rather than falling
      // back to the default in build.
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a new PriteRixModule. Only AppComponent is
     * required, and a missing one fails in checkBuilderRequirement.
     */
    public CreateLeadComponent build() {
      if (module == null) {
        this.module = new PriteRixModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CardComponent(module, appComponent);
    }

    private Builder() {
    }
  }

  /**
   * Adapts AppComponent.getAccountManager() to Provider with no caching; each get() calls the
   * getter again and throws NullPointerException on null. The four provider classes below follow
   * the same pattern for other getters.
   */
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

  public static final class GatewayProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public GatewayProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      // The FeatureFlags binding comes from getSessionStore().
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  public static final class HelperProvider implements Provider<UiValidation> {
    public final AppComponent appComponent;

    public HelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiValidation get() {
      // The UiValidation binding comes from getResourceProvider().
      return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    }
  }
}
