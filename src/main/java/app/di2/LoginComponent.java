/*
 * Injects a SaveBeneficiaryUseCase by filling its fields from two sources: values read straight
 * from AppComponent, and presenters built by BeneficiaryFormModule. The Builder collects the
 * module and the AppComponent. The constructor stores AppComponent and runs initialize, which
 * chains the providers so one Injector feeds one BeneficiaryFormPresenter, and that presenter
 * backs the view, submitter and flow-callback bindings. handle is the ModuleComponent entry point
 * and only runs injectLogin. Providers are created once per component, so every instance this
 * component injects shares each memoized binding.
 */
package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import app.flow2.FlowState;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.navigation.Injector;
import app.context.Payee;
import app.payment.BeneficiaryFormPresenter;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

/**
 * Injects SaveBeneficiaryUseCase from BeneficiaryFormModule bindings plus values read from AppComponent.
 */
@DaggerGenerated
public final class LoginComponent implements ModuleComponent {
  public final LoginComponent self = this;

  /**
   * These provider fields are assigned only in initialize and stay null until the constructor has
   * run it.
   */
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<BeneficiaryFormPresenter> sessionProvider;

  public Provider<SaveBeneficiaryUseCase.SaveBeneficiaryView> authenticatorProvider;

  public Provider<SaveBeneficiaryUseCase.BeneficiarySubmitter> loginServiceProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> settingsProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> managerProvider;

  public Provider<DataCallback<FlowState>> storeProvider;

  public Provider<SaveBeneficiaryUseCase.BeneficiaryUpdater> useCaseProvider;

  /**
   * Kept so injectLogin can read system and the exception handler directly instead of through a
   * provider.
   */
  public final AppComponent appComponent;

  public LoginComponent(BeneficiaryFormModule serviceModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // initialize has to finish inside the constructor, because injectLogin reads the providers it
    // assigns.
    initialize(serviceModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final BeneficiaryFormModule serviceModuleParam, final AppComponent appComponentParam) {
    // ActivityProvider is not memoized and re-reads the holder from AppComponent on each get. The
    // DoubleCheck on the next line caches the first Injector built from it.
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.navigatorProvider = DoubleCheck.provider(new ServiceRouterFactory(serviceModuleParam, activityProvider));
    // Order matters here: each wrapper captures providers assigned on earlier lines. Moving a line
    // above its dependency would pass a still-null field into the factory.
    this.sessionProvider = DoubleCheck.provider(new ApplicationServiceFactory(serviceModuleParam, navigatorProvider));
    // The view and the submitter are both built from sessionProvider, so they wrap the same cached
    // presenter.
    this.authenticatorProvider = DoubleCheck.provider(new BeneficiaryFormViewFactory(serviceModuleParam, sessionProvider));
    this.loginServiceProvider = DoubleCheck.provider(new BeneficiaryFormSubmitterFactory(serviceModuleParam, sessionProvider));
    // These three providers read AppComponent on each call and are not wrapped. In initialize only
    // the updater factory consumes them, and because its result is memoized they are asked once
    // per component.
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.managerProvider = new ManagerProvider(appComponentParam);
    // The DataCallback<FlowState> also comes from the shared presenter and is then fed into the
    // updater below.
    this.storeProvider = DoubleCheck.provider(new CatalogFactory(serviceModuleParam, sessionProvider));
    this.useCaseProvider = DoubleCheck.provider(ServiceBeneficiaryUpdaterFactory.create(serviceModuleParam, settingsProvider, contextProvider, managerProvider, storeProvider));
  }

  @CanIgnoreReturnValue
  public final SaveBeneficiaryUseCase injectLogin(SaveBeneficiaryUseCase instance) {
    // system and the exception handler are fetched on every injection. checkNotNullFromComponent
    // throws NullPointerException if AppComponent returns null.
    instance.module = checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // These three come from memoized providers, so repeated injections receive the same view,
    // submitter and updater objects.
    instance.view = authenticatorProvider.get();
    instance.submitter = loginServiceProvider.get();
    instance.updater = useCaseProvider.get();
    return instance;
  }

  @Override
  public void handle(SaveBeneficiaryUseCase input) {
    injectLogin(input);
  }

  /**
   * Collects the module and the AppComponent. The setters reject null at once through
   * checkNotNull, so a missing value can only mean the setter was never called.
   */
  public static final class Builder {
    public BeneficiaryFormModule serviceModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * serviceModule is optional and defaults to a new BeneficiaryFormModule. A missing appComponent
     * throws IllegalStateException.
     */
    public ModuleComponent build() {
      if (serviceModule == null) {
        this.serviceModule = new BeneficiaryFormModule();
      }
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponent(serviceModule, appComponent);
    }

    public Builder serviceModule(BeneficiaryFormModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getBaseActivityInjector into a Provider, re-reading and null-checking it
   * on every get.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  /**
   * Reads the Context from AppComponent on every get and rejects null with NullPointerException.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * The Payee binding is read from AppComponent.getMessageBus on every get.
   */
  public static final class ManagerProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * The BeneficiaryStore binding is read from AppComponent.getMfpClient on every get.
   */
  public static final class SettingsProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final AppComponent appComponent;

    public SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return checkNotNullFromComponent(appComponent.getMfpClient());
    }
  }
}
