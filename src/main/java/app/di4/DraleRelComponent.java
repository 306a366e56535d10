/*
 * Wires the DfKycEmirate use case. initialize builds a provider chain from the activity holder,
 * through the Injector, to one IdScanPresenter; the UI, data callback and repository bindings are
 * all derived from that presenter, while context and Payee come from AppComponent. inject fills a
 * DfKycEmirate with system, exception handler, UI and manager, and handle fills only the first two
 * on a FallbackUseCase. Instances are created through Builder, which requires an AppComponent.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.card.flow.IdScanPresenter;
import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import biometric.FallbackUseCase;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Objects;
import javax.inject.Provider;
import app.navigation.Injector;
import app.kyc.KycContracts;

/*
 * Dagger Component
 */
@DaggerGenerated
public final class DraleRelComponent implements ProfileComponent  {
  public final AppComponent dependencies;

  public final DraleRelComponent draleRelComponent = this;

  /**
   * Not cached: each get asks AppComponent again, unlike the DoubleCheck-wrapped providers created
   * in initialize.
   */
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> apiServiceProvider;

  public Provider<IdScanPresenter> presenterProvider;

  public Provider<DfKycEmirate.DfKycEmirateUi> useCaseProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> serviceProvider;

  public Provider<DataCallback<FlowState>> transactionProvider;

  public Provider<DfKycEmirate.DfKycEmirateManager> applyCardUseCaseProvider;

  public Provider<KycContracts.Repository> repositoryProvider;

  public DraleRelComponent(ProfileModule profileModule, AppComponent appComponentParam) {
    this.dependencies = appComponentParam;
    initialize(profileModule, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is created after the providers it is passed, so
   * apiServiceProvider must exist before presenterProvider, and the presenter before the three
   * factories that take it. DoubleCheck makes each wrapped binding a single instance for this
   * component, so the UI, transaction and repository all start from the same presenter.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ProfileModule profileModule, final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.apiServiceProvider = DoubleCheck.provider(new ProfileInjectorFactory(profileModule, activityProvider));
    this.presenterProvider = DoubleCheck.provider(new IdScanPresenterFactory(profileModule, apiServiceProvider));
    this.useCaseProvider = DoubleCheck.provider(new BankServiceFactory(profileModule, presenterProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.transactionProvider = DoubleCheck.provider(new DataSessionFactory(profileModule, presenterProvider));
    // The manager needs the transaction binding, so it is created after transactionProvider. Its
    // first get also builds the whole presenter chain.
    this.applyCardUseCaseProvider = DoubleCheck.provider(new DfKycEmirateManagerFactory(profileModule, contextProvider, serviceProvider, transactionProvider));
    this.repositoryProvider = DoubleCheck.provider(new TrackingFactory(profileModule, presenterProvider));
  }

  @Override
  public KycContracts.Repository repository() {
    return repositoryProvider.get();
  }

  @Override
  public void handle(FallbackUseCase useCase) {
    injectBaseFields(useCase);
  }

  @Override
  public void inject(DfKycEmirate useCase) {
    injectUseCaseFields(useCase);
  }

  @CanIgnoreReturnValue
  public final DfKycEmirate injectUseCaseFields(DfKycEmirate instance) {
    // checkNotNullFromComponent throws NullPointerException if AppComponent returns null here.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // Every use case injected by this component gets the same ui and manager objects, because both
    // providers are DoubleCheck-wrapped.
    instance.ui = useCaseProvider.get();
    instance.dfKycEmirateManager = applyCardUseCaseProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final FallbackUseCase injectBaseFields(FallbackUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    return instance;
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

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ServiceProvider implements Provider<Payee> {
    public final AppComponent dependencies;

    public ServiceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Payee get() {
      // The Payee binding is whatever AppComponent returns from getMessageBus.
      return Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    }
  }

  public static final class Builder {
    public ProfileModule profileModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      // Passing null throws NullPointerException immediately rather than at build time.
      this.profileModule = Objects.requireNonNull(profileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * A missing ProfileModule is replaced by a default one, but a missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DraleRelComponent(profileModule, appComponent);
    }
  }
}
