/*
 * Assembles the card top-up graph for one component instance. Nested providers read base services
 * from AppComponent on each get(), and CardPaymentModule factories turn them into cached objects.
 * The SolroTixUseCase from feeProvider is the shared source of both the TopUpView and the
 * DataCallback that the transfers and accounts managers report to. Callers build through Builder,
 * which needs both a module and an AppComponent. They then either request the UI and TopUpView
 * from the getters or hand a CardPayment to inject, which fills its fields.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.bridenix.contract.flow.SolroTix.TopUpView;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;
import app.navigation.Injector;
import app.context.Payee;
import app.payment.SolroTixUseCase;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.usecase2.CardPayment;
import app.usecase2.CardPayment.AccountsManager;
import app.usecase2.CardPayment.CardPaymentUi;
import app.usecase2.CardPayment.TransfersManager;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Component for the card top-up flow. AppComponent bindings are read through the nested providers,
 * and everything built from CardPaymentModule is wrapped in DoubleCheck.b.
 */
@DaggerGenerated
public final class SolroTixComponent implements CardPaymentComponent {
  public final SolroTixComponent appComponent5 = this;

  public final AppComponent appComponent;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<SolroTixUseCase> feeProvider;

  public Provider<TopUpView> solroTixProvider;

  public Provider<CardPaymentUi> applyStepProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<Payee> paymentProvider;

  public Provider<AccountHolder> sessionProvider;

  public Provider<FeatureFlags> helperProvider;

  /**
   * Applicant cached per component, built from the account manager, AccountHolder, context and
   * FeatureFlags providers.
   */
  public Provider<Applicant> useCaseProvider;

  /**
   * Cached DataCallback passed to both presenterProvider and stepProvider, so both managers report
   * to one callback.
   */
  public Provider<DataCallback<FlowState>> repositoryProvider;

  public Provider<TransfersManager> presenterProvider;

  public Provider<AccountStore> tokenProvider;

  public Provider<AccountsManager> stepProvider;

  public SolroTixComponent(CardPaymentModule cardPaymentModule, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(cardPaymentModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final CardPaymentModule cardPaymentModule, final AppComponent appComponentParam) {
    // Each provider field is read when it is passed to a later factory, so a field must be
    // assigned before the line that uses it; moving tokenProvider below stepProvider, for example,
    // would pass null into CardPaymentAccountsManagerFactory.
    this.contextProvider = new ContextProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    // Cached navigator, so the use case and report factories below receive one shared Injector.
    this.navigatorProvider = DoubleCheck.provider(new ActivityPresenterFactory(cardPaymentModule, activityProvider));
    // feeProvider feeds both solroTixProvider and repositoryProvider, so TopUpView and the
    // DataCallback both derive from the SolroTixUseCase it supplies.
    this.feeProvider = DoubleCheck.provider(new SolroTixUseCaseFactory(cardPaymentModule, contextProvider, navigatorProvider));
    this.solroTixProvider = DoubleCheck.provider(new SolroTixFactory(cardPaymentModule, feeProvider));
    // The CardPaymentUi depends only on context and navigator, not on the use case.
    this.applyStepProvider = DoubleCheck.provider(new ReportFactory(cardPaymentModule, contextProvider, navigatorProvider));
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.paymentProvider = new PaymentProvider(appComponentParam);
    this.sessionProvider = new ServiceProvider(appComponentParam);
    this.helperProvider = new SystemProvider(appComponentParam);
    // All of its inputs are assigned above; DoubleCheck builds the Applicant on the first get()
    // only.
    this.useCaseProvider = DoubleCheck.provider(CardPaymentApplicantFactory.create(cardPaymentModule, managerProvider, sessionProvider, contextProvider, helperProvider));
    this.repositoryProvider = DoubleCheck.provider(new CardPaymentDataCallbackFactory(cardPaymentModule, feeProvider));
    // The transfers manager takes the Payee and the cached Applicant in addition to the
    // DataCallback.
    this.presenterProvider = DoubleCheck.provider(ScreenFactory.create(cardPaymentModule, managerProvider, contextProvider, paymentProvider, useCaseProvider, repositoryProvider));
    this.tokenProvider = new SessionProvider(appComponentParam);
    // The accounts manager receives the AccountStore from tokenProvider plus the same cached
    // DataCallback used by presenterProvider.
    this.stepProvider = DoubleCheck.provider(CardPaymentAccountsManagerFactory.create(cardPaymentModule, managerProvider, tokenProvider, contextProvider, paymentProvider, repositoryProvider, helperProvider));
  }

  @Override
  public void inject(CardPayment report) {
    // Delegates so that field filling has a single path.
    injectMembers(report);
  }

  @Override
  public CardPaymentUi flowBuilder() {
    // The first call builds and caches the CardPaymentUi; later calls and injectMembers return
    // that same object.
    return applyStepProvider.get();
  }

  @Override
  public TopUpView solroTixComponent() {
    // Returns one cached TopUpView per component.
    return solroTixProvider.get();
  }

  @CanIgnoreReturnValue
  public final CardPayment injectMembers(CardPayment instance) {
    // system and exceptionHandler come straight from AppComponent, not from CardPaymentModule.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // All three come from cached providers, so a second CardPayment injected by this component
    // gets the same objects, while the two AppComponent reads above run again and throw
    // NullPointerException on null.
    instance.accountsUi = applyStepProvider.get();
    instance.transfersManager = presenterProvider.get();
    instance.accountsManager = stepProvider.get();
    return instance;
  }

  public static final class Builder {
    public CardPaymentModule cardPaymentModule;

    public AppComponent appComponent;

    public Builder module(CardPaymentModule cardPaymentModule) {
      // A null argument throws at once, and build() has no default for this module.
      this.cardPaymentModule = Objects.requireNonNull(cardPaymentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public CardPaymentComponent build() {
      // Both inputs are required; checkBuilderRequirement throws IllegalStateException naming
      // whichever class is missing.
      Preconditions.checkBuilderRequirement(cardPaymentModule, CardPaymentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SolroTixComponent(cardPaymentModule, appComponent);
    }

    private Builder() {
    }
  }

  /**
   * Adapts AppComponent.getContext() to Provider with no caching; each get() calls the getter
   * again and throws NullPointerException on null. The six provider classes below repeat this
   * pattern for other getters.
   */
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

  public static final class SystemProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public SystemProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      // The FeatureFlags binding comes from getSessionStore().
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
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

  public static final class PaymentProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public PaymentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      // The Payee binding comes from getMessageBus().
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  public static final class ServiceProvider implements Provider<AccountHolder> {
    public final AppComponent appComponent;

    public ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountHolder get() {
      // The AccountHolder binding comes from getManagerConfig().
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }

  public static final class SessionProvider implements Provider<AccountStore> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountStore get() {
      // The AccountStore binding comes from getFeatureFlags().
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    }
  }
}
