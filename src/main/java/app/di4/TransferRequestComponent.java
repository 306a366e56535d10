/*
 * Builds the request-transfer graph from a RequestTransferModule, an AppComponent and a
 * NetworkComponent, then fills RequestTransfer instances and serves transferRequestBuilder().
 * initialize chains providers from the activity holder to an Injector and then to a TransferFlow.
 * From that flow it builds the UI, the DataCallback<FlowState> and the TransferRequestView. The
 * AccountsManager combines that DataCallback with five values pulled from the AppComponent.
 * Providers wrapped in DoubleCheck give one object per component, while the six nested providers
 * forward each get() to the AppComponent.
 */
package app.di4;

import com.bridenix.manager.AccountsRepository;
import android.content.Context;
import app.activity.ActivityHolder;
import app.card.flow.TransferFlow;
import app.context.Payee;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase2.RequestTransfer;
import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class TransferRequestComponent implements RequestTransferComponent {
  /**
   * Used directly during injection to fetch system() and the uncaught-exception handler.
   */
  public final AppComponent applicationComponent;

  public final TransferRequestComponent cardComponent = this;

  public Provider<TransferFlow> productServiceProvider;

  public Provider<Context> contextProvider;

  public Provider<RequestTransfer.RequestTransferUi> cardSetupProvider;

  public Provider<Payee> resourcesProvider;

  public Provider<DataCallback<FlowState>> transferProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<FeatureFlags> settingsProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<AccountsRepository.AccountStore> sessionProvider;

  public Provider<Injector> cardManagerProvider;

  public Provider<TransferRequest.TransferRequestView> transferRequestProvider;

  public Provider<RequestTransfer.AccountsManager> requestProvider;

  public TransferRequestComponent(RequestTransferModule moduleComponentParam,
      AppComponent applicationComponentParam, NetworkComponent dependencyComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(moduleComponentParam, applicationComponentParam, dependencyComponentParam);
  }

  public static TransferRequestComponent.Builder builder() {
    return new TransferRequestComponent.Builder();
  }

  public final void initialize(final RequestTransferModule moduleComponentParam,
      final AppComponent applicationComponentParam, final NetworkComponent dependencyComponentParam) {
    // Each line may only use providers assigned above it. The factories keep the provider they are
    // handed, so moving a line above its inputs would give them null. For example, CardFactory
    // needs activityProvider, and TransferServiceFactory needs the Injector provider built from
    // CardFactory.
    this.activityProvider = new ActivityHolderProvider(applicationComponentParam);
    this.cardManagerProvider = DoubleCheck.provider(new CardFactory(moduleComponentParam, activityProvider));
    // cardSetupProvider, transferProvider and transferRequestProvider are all built on this one
    // DoubleCheck flow provider, so the UI, the DataCallback and the TransferRequestView derive
    // from the same TransferFlow.
    this.productServiceProvider = DoubleCheck.provider(new TransferServiceFactory(moduleComponentParam, cardManagerProvider));
    this.cardSetupProvider = DoubleCheck.provider(new TransferFactory(moduleComponentParam, productServiceProvider));
    this.managerProvider = new ComponentFactoryProvider(applicationComponentParam);
    this.sessionProvider = new AccountStoreProvider(applicationComponentParam);
    this.contextProvider = new ContextProvider(applicationComponentParam);
    this.resourcesProvider = new PayeeProvider(applicationComponentParam);
    this.transferProvider = DoubleCheck.provider(new SharedUseCaseFactory(moduleComponentParam, productServiceProvider));
    this.settingsProvider = new FeatureFlagsProvider(applicationComponentParam);
    // Built through ProcessorFactory.create rather than its constructor. It must come after the
    // six providers it takes, including settingsProvider, which is assigned just above.
    this.requestProvider = DoubleCheck.provider(ProcessorFactory.create(moduleComponentParam, managerProvider, sessionProvider, contextProvider, resourcesProvider, transferProvider, settingsProvider));
    this.transferRequestProvider = DoubleCheck.provider(new TransferRequestFactory(moduleComponentParam, productServiceProvider));
  }

  @Override
  public void inject(RequestTransfer presenter) {
    injectRequestTransfer(presenter);
  }

  @Override
  public TransferRequest.TransferRequestView transferRequestBuilder() {
    // Returns the same TransferRequestView on every call because its provider is wrapped in
    // DoubleCheck.
    return transferRequestProvider.get();
  }

  /**
   * module and exceptionHandler throw NullPointerException if the app component
   * returns null. ui and accountsManager come from DoubleCheck, so every RequestTransfer injected by one
   * component shares them.
   */
  @CanIgnoreReturnValue
  public final RequestTransfer injectRequestTransfer(RequestTransfer instance) {
    instance.module = Preconditions.checkNotNullFromComponent(applicationComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(applicationComponent.getUncaughtExceptionHandler());
    instance.ui = cardSetupProvider.get();
    // The accountsManager receives a DataCallback built from the same TransferFlow instance that
    // backs ui.
    instance.accountsManager = requestProvider.get();
    return instance;
  }

  /**
   * Collects the three graph inputs. Each setter rejects null and returns this for chaining.
   */
  public static final class Builder {
    public RequestTransferModule moduleComponent;

    public AppComponent dependencyComponent;

    public NetworkComponent networkComponent;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencyComponent) {
      // A null argument fails here with NullPointerException, before build.
      this.dependencyComponent = Preconditions.checkNotNull(dependencyComponent);
      return this;
    }

    /**
     * Unlike PriteRixComponent's builder, this one gives the module no default. module,
     * dependencies and dependencies2 must all have been called, or build throws
     * IllegalStateException naming the missing type.
     */
    public RequestTransferComponent build() {
      Preconditions.checkBuilderRequirement(moduleComponent, RequestTransferModule.class);
      Preconditions.checkBuilderRequirement(dependencyComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new TransferRequestComponent(moduleComponent, dependencyComponent, networkComponent);
    }

    public Builder dependencies2(NetworkComponent dependencyComponent) {
      // Stores the NetworkComponent that build requires; null is rejected immediately.
      this.networkComponent = Preconditions.checkNotNull(dependencyComponent);
      return this;
    }

    public Builder module(RequestTransferModule moduleComponent) {
      this.moduleComponent = Preconditions.checkNotNull(moduleComponent);
      return this;
    }
  }

  public static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
    public final AppComponent applicationComponent;

    public FeatureFlagsProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FeatureFlags get() {
      // Answers Provider<FeatureFlags> with the AppComponent's getSessionStore() on every call,
      // without caching; a null result throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionStore());
    }
  }

  public static final class PayeeProvider implements Provider<Payee> {
    public final AppComponent applicationComponent;

    public PayeeProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Payee get() {
      // Re-reads getMessageBus() on each call; a null result throws NullPointerException.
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
      // Forwards getContext() on each call; a null context throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getContext());
    }
  }

  public static final class AccountStoreProvider implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent applicationComponent;

    public AccountStoreProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      // Supplies the AccountStore from getFeatureFlags() on each call; a null return throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlags());
    }
  }

  public static final class ComponentFactoryProvider implements Provider<ComponentFactory> {
    public final AppComponent applicationComponent;

    public ComponentFactoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ComponentFactory get() {
      // The ComponentFactory comes from getAccountManager() and is re-read on every get().
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAccountManager());
    }
  }

  public static final class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent applicationComponent;

    public ActivityHolderProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Re-queried on each call. The DoubleCheck around CardFactory means the Injector is built
      // from the holder that the first call returned.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getBaseActivityInjector());
    }
  }
}
