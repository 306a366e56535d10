/*
 * Builds the graph for the email-change flow, injects an EmailChangeUseCase and, through a nested
 * subcomponent, three email screens. initialize links providers in dependency order. AppComponent
 * and NetworkComponent bindings come through thin nested adapters that are read again on every
 * get(). Every RemoteModule binding is memoized with DoubleCheck, so one component holds one
 * presenter, one flow controller and one applicant. The subcomponent keeps no state of its own and
 * reads its parent's providers, so screens injected from the same component share those instances.
 * The builder supplies a default RemoteModule when none is set.
 */
package app.di4;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import app.usecase.DataCallback;
import com.selmelor.dralerel.ui.emailUpdate.CardCredentialsConfirmActivity;
import com.selmelor.dralerel.ui.emailUpdate.ChangeEmailSuccessActivity;
import com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import app.payment.FeatureFlags;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.login.CredentialStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.emailupdate.EmailUpdateContract;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import lib.ibm.model.Applicant;
import app.card.flow.DraleRelPresenter;
import app.di5.NewEmailSubcomponent;
import app.flow2.FlowState;
import app.usecase2.EmailChangeUseCase;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EmailUpdateComponent implements ReportComponent {
  /**
   * Read directly by injectEmailChange and by the subcomponent's inject methods for system(),
   * getUncaughtExceptionHandler() and getTrackingService().
   */
  public final AppComponent component;

  /**
   * Handed to each EmailUpdateSubcomponent that reportScreen() creates.
   */
  public final EmailUpdateComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> injectorProvider;

  public Provider<UiValidation> validationProvider;

  public Provider<DraleRelPresenter> presenterProvider;

  public Provider<EmailChangeUseCase.EmailChangeUi> uiProvider;

  public Provider<EmailChangeUseCase.EmailChangeValidator> validatorProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<EmailChangeUseCase.EmailChangeRegistrar> registrarProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider;

  public Provider<Context> contextProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<ManagerContracts.ManagerView> settingsProvider;

  public Provider<KeepAliveScheduler> schedulerProvider;

  public Provider<DataCallback<FlowState>> flowProvider;

  public Provider<CredentialStore> credentialProvider;

  public Provider<EmailChangeUseCase.EmailChangeAuthenticator> authenticatorProvider;

  public Provider<EmailUpdateContract.EmailUpdateFlowController> flowControllerProvider;

  public Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public Provider<FeatureFlags> featureFlagsProvider;

  public Provider<Applicant> applicantProvider;

  public EmailUpdateComponent(RemoteModule remoteModuleParam,
      AppComponent appComponentParam, NetworkComponent networkModuleParam) {
    this.component = appComponentParam;
    // Every provider field is assigned here, so none is null once the constructor returns.
    initialize(remoteModuleParam, appComponentParam, networkModuleParam);

  }

  public static EmailUpdateComponentBuilder builder() {
    return new EmailUpdateComponentBuilder();
  }

  @Override
  public void inject(EmailChangeUseCase useCase) {
    // Fills the use case's fields through injectEmailChange; the returned instance is dropped.
    injectEmailChange(useCase);
  }

  @Override
  public NewEmailSubcomponent reportScreen() {
    // Each call creates a new subcomponent, but all of them point at this component, so they hand
    // out the same memoized flow controller and applicant.
    return new EmailUpdateSubcomponent(self);
  }

  /**
   * Order matters because each factory captures the provider references it is passed, so every
   * provider must be assigned before a later line uses it. For example, presenterProvider needs
   * injectorProvider and validationProvider, and registrarProvider needs both retrofitProvider and
   * presenterProvider.
   */
  public final void initialize(final RemoteModule remoteModuleParam,
      final AppComponent appComponentParam,
      final NetworkComponent networkModuleParam) {
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.injectorProvider = DoubleCheck.provider(new RemoteInjectorFactory(remoteModuleParam, activityProvider));
    this.validationProvider = new ValidationProvider(appComponentParam);
    // This one memoized presenter feeds uiProvider, validatorProvider, registrarProvider,
    // flowProvider and flowControllerProvider, so all of them share a single DraleRelPresenter.
    this.presenterProvider = DoubleCheck.provider(new PresenterBindingFactory(remoteModuleParam, injectorProvider, validationProvider));
    this.uiProvider = DoubleCheck.provider(new EmailChangeUiFactory(remoteModuleParam, presenterProvider));
    this.validatorProvider = DoubleCheck.provider(new EmailChangeValidatorFactory(remoteModuleParam, presenterProvider));
    // Not memoized: it reads NetworkComponent.retrofit() on each get(), and both registrarProvider
    // and authenticatorProvider receive it.
    this.retrofitProvider = new RetrofitProvider(networkModuleParam);
    this.registrarProvider = DoubleCheck.provider(new ApiFactory(remoteModuleParam, retrofitProvider, presenterProvider));
    this.managerProvider = new UserManagerProvider(appComponentParam);
    this.dependencyProvider = new AuthenticatorProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.useCaseProvider = new UseCaseProvider(appComponentParam);
    this.settingsProvider = new NetworkSettingsProvider(networkModuleParam);
    this.schedulerProvider = new SessionManagerProvider(appComponentParam);
    this.flowProvider = DoubleCheck.provider(new RemoteDataCallbackFactory(remoteModuleParam, presenterProvider));
    this.credentialProvider = new CredentialStoreProvider(appComponentParam);
    // ApiServiceFactory receives ten providers. Because authenticatorProvider is memoized, the
    // factory is asked once per component, as long as that first call succeeds, however many use
    // cases are injected.
    this.authenticatorProvider = DoubleCheck.provider(new ApiServiceFactory(remoteModuleParam, managerProvider, dependencyProvider, contextProvider, useCaseProvider, retrofitProvider, settingsProvider, schedulerProvider, flowProvider, credentialProvider));
    this.flowControllerProvider = DoubleCheck.provider(new EmailUpdateFlowControllerFactory(remoteModuleParam, presenterProvider));
    this.accountHolderProvider = new AccountManagerProvider(appComponentParam);
    this.featureFlagsProvider = new GatewayProvider(appComponentParam);
    // Unlike the other lines, this factory is made through RemoteApplicantFactory.create instead
    // of a constructor. Its result is still memoized, so every NewEmailActivity injected from this
    // component gets the same Applicant.
    this.applicantProvider = DoubleCheck.provider(RemoteApplicantFactory.create(remoteModuleParam, managerProvider, accountHolderProvider, contextProvider, featureFlagsProvider));
  }

  @CanIgnoreReturnValue
  public final EmailChangeUseCase injectEmailChange(EmailChangeUseCase instance) {
    // module and exceptionHandler are fetched from AppComponent on each injection. If either is
    // null, checkNotNullFromComponent throws a NullPointerException.
    instance.module = Preconditions.checkNotNullFromComponent(component.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(component.getUncaughtExceptionHandler());
    // These four values are memoized, so repeated injections of EmailChangeUseCase from one
    // component share the same ui, validator, registrar and authenticator.
    instance.ui = uiProvider.get();
    instance.validator = validatorProvider.get();
    instance.registrar = registrarProvider.get();
    instance.authenticator = authenticatorProvider.get();
    return instance;
  }

  /**
   * Adapts AppComponent.getBaseActivityInjector(); only the memoized injectorProvider consumes it.
   */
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

  /**
   * Supplies UiValidation from getResourceProvider(). Like every adapter below, it turns a null
   * result into a NullPointerException.
   */
  public static final class ValidationProvider implements Provider<UiValidation> {
    public final AppComponent appComponent;

    public ValidationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiValidation get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    }
  }

  /**
   * Reads getAccountManager(); shared by authenticatorProvider and applicantProvider.
   */
  public static final class UserManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public UserManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * Reads getAuthenticator(); used only by authenticatorProvider.
   */
  public static final class AuthenticatorProvider implements Provider<AuthenticatorImpl.AuthenticatorDependency> {
    public final AppComponent appComponent;

    public AuthenticatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthenticatorImpl.AuthenticatorDependency get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthenticator());
    }
  }

  /**
   * Reads getContext(); shared by authenticatorProvider and applicantProvider.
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

  /**
   * Reads getUseCase(); used only by authenticatorProvider.
   */
  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent appComponent;

    public UseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    }
  }

  /**
   * Reads NetworkComponent.policyManager() rather than AppComponent; used only by
   * authenticatorProvider.
   */
  public static final class NetworkSettingsProvider implements Provider<ManagerContracts.ManagerView> {
    public final NetworkComponent networkModule;

    public NetworkSettingsProvider(NetworkComponent networkModule) {
      this.networkModule = networkModule;
    }

    @Override
    public ManagerContracts.ManagerView get() {
      return Preconditions.checkNotNullFromComponent(networkModule.policyManager());
    }
  }

  /**
   * Reads getPreferences(); used only by authenticatorProvider.
   */
  public static final class SessionManagerProvider implements Provider<KeepAliveScheduler> {
    public final AppComponent appComponent;

    public SessionManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
    }
  }

  /**
   * Reads getCryptoHelper(); used only by authenticatorProvider.
   */
  public static final class CredentialStoreProvider implements Provider<CredentialStore> {
    public final AppComponent appComponent;

    public CredentialStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCryptoHelper());
    }
  }

  /**
   * Reads getManagerConfig(); used only by applicantProvider.
   */
  public static final class AccountManagerProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    public final AppComponent appComponent;

    public AccountManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }

  /**
   * Reads getSessionStore(); used only by applicantProvider.
   */
  public static final class GatewayProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public GatewayProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  /**
   * The second adapter over NetworkComponent; it throws a NullPointerException if retrofit()
   * returns null.
   */
  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final NetworkComponent networkModule;

    public RetrofitProvider(NetworkComponent networkModule) {
      this.networkModule = networkModule;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(networkModule.retrofit());
    }
  }

  /**
   * A child that borrows every binding from the parent passed in. It creates no providers, so its
   * screens share the parent's memoized flow controller and applicant.
   */
  public static final class EmailUpdateSubcomponent implements NewEmailSubcomponent {
    public final EmailUpdateComponent component;

    public final EmailUpdateSubcomponent self = this;

    public EmailUpdateSubcomponent(EmailUpdateComponent componentParam) {
      this.component = componentParam;

    }

    /**
     * Each public inject method delegates to its internal counterpart, which sets the fields and
     * returns the activity.
     */
    @Override
    public void injectNewEmail(NewEmailActivity activity) {
      injectNewEmailInternal(activity);;
    }

    @Override
    public void injectChangeEmailSuccess(ChangeEmailSuccessActivity activity) {
      injectChangeEmailSuccessInternal(activity);;
    }

    @Override
    public void injectCardCredentials(CardCredentialsConfirmActivity activity) {
      injectCardCredentialsInternal(activity);;
    }

    /**
     * injector is read from AppComponent on each injection, while presenter is the
     * parent's cached instance.
     */
    @CanIgnoreReturnValue
    public final CardCredentialsConfirmActivity injectCardCredentialsInternal(
        CardCredentialsConfirmActivity instance) {
      instance.injector = Preconditions.checkNotNullFromComponent(component.component.getTrackingService());
      instance.presenter = component.flowControllerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final ChangeEmailSuccessActivity injectChangeEmailSuccessInternal(
        ChangeEmailSuccessActivity instance) {
      // Sets the same two fields as for CardCredentialsConfirmActivity: a fresh
      // getTrackingService() result and the parent's shared flow controller.
      instance.injector = Preconditions.checkNotNullFromComponent(component.component.getTrackingService());
      instance.presenter = component.flowControllerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final NewEmailActivity injectNewEmailInternal(NewEmailActivity instance) {
      // component.component is the parent's AppComponent. If getTrackingService() returns null, a
      // NullPointerException is thrown before any field is set.
      instance.injector = Preconditions.checkNotNullFromComponent(component.component.getTrackingService());
      instance.presenter = component.flowControllerProvider.get();
      // Only NewEmailActivity receives userProfile. It is the parent's memoized Applicant, built
      // the first time any NewEmailActivity is injected.
      instance.userProfile = component.applicantProvider.get();
      return instance;
    }
  }

  /**
   * Setters reject null immediately; build() either fills in what is missing or fails.
   */
  public static final class EmailUpdateComponentBuilder {
    public RemoteModule module;

    public AppComponent appComponent;

    public NetworkComponent networkModule;

    private EmailUpdateComponentBuilder() {}

    public EmailUpdateComponentBuilder module(RemoteModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public EmailUpdateComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public EmailUpdateComponentBuilder networkModule(NetworkComponent networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    public ReportComponent build() {
      // A missing RemoteModule is replaced by new RemoteModule(), so only appComponent and
      // networkModule are required. An unset one makes checkBuilderRequirement throw
      // IllegalStateException, with appComponent checked first.
      if (module == null) {
        this.module = new RemoteModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkComponent.class);
      // The return type is ReportComponent, so callers reach the component through that interface.
      return new EmailUpdateComponent(module, appComponent, networkModule);
    }
  }
}
