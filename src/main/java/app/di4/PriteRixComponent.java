/*
 * Holds the object graph for the STP card-apply screen. It takes an ActivityBindingsModule and an
 * AppComponent, builds a chain of providers once in initialize, and uses them to fill STPApplyCard
 * instances and to answer cardFlow(). The chain runs from the activity holder to an Injector, then
 * to a CardApplyFlow, and from that flow to the UI, the DataCallback<FlowState> and the navigator;
 * the StpApplyCardManager combines that DataCallback with a Context and a Payee. Providers wrapped
 * in DoubleCheck hand out one object per component, while the three nested providers forward to
 * the AppComponent on every call.
 */
package app.di4;

import android.content.Context;
import app.activity.ActivityHolder;
import app.card.flow.CardApplyFlow;
import app.context.Payee;
import contracts.DocumentContracts;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.STPApplyCard;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class PriteRixComponent implements ApplyCardComponent {
  public final AppComponent applicationComponent;

  public final PriteRixComponent cardComponent = this;

  public Provider<CardApplyFlow> productServiceProvider;

  public Provider<Context> contextProvider;

  public Provider<STPApplyCard.StpApplyCardUi> cardSetupProvider;

  public Provider<Payee> resourcesProvider;

  public Provider<DataCallback<FlowState>> transferProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> cardManagerProvider;

  public Provider<STPApplyCard.StpApplyCardManager> cardFlowProvider;

  public Provider<DocumentContracts.StpFlowNavigator> settingsProvider;

  public PriteRixComponent(ActivityBindingsModule moduleComponentParam,
      AppComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // initialize runs inside the constructor, so every provider field is set before the component
    // can be used.
    initialize(moduleComponentParam, applicationComponentParam);
  }

  public static PriteRixComponent.Builder builder() {
    return new PriteRixComponent.Builder();
  }

  public final void initialize(final ActivityBindingsModule moduleComponentParam,
      final AppComponent applicationComponentParam) {
    // Order matters here. Each factory keeps the provider object it is handed, so a provider must
    // be assigned before any line that passes it on. Moving a line above its inputs would give
    // that factory null.
    this.activityProvider = new ActivityProvider(applicationComponentParam);
    this.cardManagerProvider = DoubleCheck.provider(new ActivityRouterFactory(moduleComponentParam, activityProvider));
    // cardSetupProvider, transferProvider and settingsProvider are all built on this one
    // DoubleCheck-wrapped CardApplyFlow provider, so they all derive from the same flow object.
    this.productServiceProvider = DoubleCheck.provider(new CardApplyFlowFactory(moduleComponentParam, cardManagerProvider));
    this.cardSetupProvider = DoubleCheck.provider(new StpApplyCardUiFactory(moduleComponentParam, productServiceProvider));
    this.contextProvider = new ContextProvider(applicationComponentParam);
    this.resourcesProvider = new ProductServiceProvider(applicationComponentParam);
    this.transferProvider = DoubleCheck.provider(new ModuleBindingFactory(moduleComponentParam, productServiceProvider));
    // This line depends on context, resources and transfer, so it must stay below all three.
    this.cardFlowProvider = DoubleCheck.provider(new StpApplyCardFactory(moduleComponentParam, contextProvider, resourcesProvider, transferProvider));
    this.settingsProvider = DoubleCheck.provider(new StpFlowNavigatorFactory(moduleComponentParam, productServiceProvider));
  }

  @Override
  public void inject(STPApplyCard card) {
    injectSTPApplyCard(card);
  }

  @Override
  public DocumentContracts.StpFlowNavigator cardFlow() {
    // DoubleCheck makes repeated calls return the same navigator.
    return settingsProvider.get();
  }

  /**
   * module and exceptionHandler throw NullPointerException if the app component
   * returns null. ui and manager come from DoubleCheck, so every STPApplyCard injected by one
   * component shares the same two objects.
   */
  @CanIgnoreReturnValue
  public final STPApplyCard injectSTPApplyCard(STPApplyCard instance) {
    instance.module = Preconditions.checkNotNullFromComponent(applicationComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(applicationComponent.getUncaughtExceptionHandler());
    // ui and the manager share one CardApplyFlow upstream: the manager's DataCallback comes from
    // transferProvider, which is built on the same flow provider as cardSetupProvider.
    instance.ui = cardSetupProvider.get();
    instance.stpApplyCardManager = cardFlowProvider.get();
    return instance;
  }

  public static final class Builder {
    public ActivityBindingsModule moduleComponent;

    public AppComponent dependencyComponent;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencyComponent) {
      // A null argument throws NullPointerException here, before build is ever reached.
      this.dependencyComponent = Preconditions.checkNotNull(dependencyComponent);
      return this;
    }

    public ApplyCardComponent build() {
      // Without an explicit module() call, a new ActivityBindingsModule is used, so the module is
      // optional but the AppComponent is not.
      if (moduleComponent == null) {
        this.moduleComponent = new ActivityBindingsModule();
      }
      // Throws IllegalStateException if dependencies() was never called.
      Preconditions.checkBuilderRequirement(dependencyComponent, AppComponent.class);
      return new PriteRixComponent(moduleComponent, dependencyComponent);
    }

    public Builder module(ActivityBindingsModule moduleComponent) {
      this.moduleComponent = Preconditions.checkNotNull(moduleComponent);
      return this;
    }
  }

  public static final class ProductServiceProvider implements Provider<Payee> {
    public final AppComponent applicationComponent;

    public ProductServiceProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Payee get() {
      // Not cached: each get() asks the AppComponent again, and a null answer throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getMessageBus());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent applicationComponent;

    public ContextProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getContext());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent applicationComponent;

    public ActivityProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Re-queried on each call. The Injector built from this provider is DoubleCheck-wrapped, so
      // the Injector keeps the holder returned by the first get.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getBaseActivityInjector());
    }
  }
}
