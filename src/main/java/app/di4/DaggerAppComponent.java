/*
 * Wires the RalbeVio screen for one component instance. A navigator built from the parent's
 * activity holder feeds a single ScreenBinder, and that binder backs the RalbeVioView, the
 * FlowState callback and the ApplyCardFlowController. EtbManager is built from the context, the
 * Payee and that callback. Members injection fills a RalbeVioUseCase with values from the parent
 * component and from these scoped providers.
 */
package app.di4;

import android.content.Context;
import app.card.flow.ScreenBinder;
import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RalbeVioUseCase;
import app.usecase2.RalbeVioUseCase.RalbeVioView;
import app.usecase2.RalbeVioUseCase.EtbManager;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import contracts.ViewContracts.ApplyCardFlowController;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.activity.ActivityHolder;

/**
 * Implements RalbeVioComponent using AppModule and the parent AppComponent. Each
 * DoubleCheck-wrapped binding is created once per component instance, on its first get().
 */
@DaggerGenerated
public final class DaggerAppComponent implements RalbeVioComponent {
  public final DaggerAppComponent self = this;

  /**
   * Kept for members injection, which reads system() and the uncaught exception handler from the
   * parent on each inject call.
   */
  public final AppComponent appComponent;

  public Provider<Injector> sessionManagerProvider;

  public Provider<ScreenBinder> sessionApiProvider;

  public Provider<RalbeVioView> storageProvider;

  public Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> profileProvider;

  public Provider<DataCallback<FlowState>> connectivityProvider;

  public Provider<EtbManager> reportProvider;

  public Provider<ApplyCardFlowController> cardProvider;

  public DaggerAppComponent(AppModule appModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final AppModule appModuleParam, final AppComponent appComponentParam) {
    // Providers are assigned in dependency order. Each factory captures the Provider field value
    // when it is constructed, so building one before its input is assigned would capture null and
    // fail on its first get().
    this.activityNavigatorProvider = new NavigatorProvider(appComponentParam);
    this.sessionManagerProvider = DoubleCheck.provider(new NavigatorFactory(appModuleParam, activityNavigatorProvider));
    // sessionApiProvider is shared by storage, connectivity and card, so all three are built from
    // one ScreenBinder.
    this.sessionApiProvider = DoubleCheck.provider(new ServiceFactory(appModuleParam, sessionManagerProvider));
    this.storageProvider = DoubleCheck.provider(new ScreenBinderFactory(appModuleParam, sessionApiProvider));
    // The context, Payee and activity-holder providers are not wrapped in DoubleCheck, so each
    // get() asks the parent component again.
    this.contextProvider = new ContextProvider(appComponentParam);
    this.profileProvider = new ProfileProvider(appComponentParam);
    this.connectivityProvider = DoubleCheck.provider(new SessionServiceFactory(appModuleParam, sessionApiProvider));
    // Example: the first reportProvider.get() builds the ScreenBinder through sessionApiProvider,
    // which builds the navigator through sessionManagerProvider. A later flowController() call
    // then reuses that binder rather than making a new one.
    this.reportProvider = DoubleCheck.provider(new ControllerFactory(appModuleParam, contextProvider, profileProvider, connectivityProvider));
    this.cardProvider = DoubleCheck.provider(new ManagerFactory(appModuleParam, sessionApiProvider));
  }

  @Override
  public ApplyCardFlowController flowController() {
    return cardProvider.get();
  }

  @Override
  public void inject(RalbeVioUseCase usecase) {
    injectRalbeVioUseCase(usecase);
  }

  @CanIgnoreReturnValue
  public final RalbeVioUseCase injectRalbeVioUseCase(RalbeVioUseCase instance) {
    // Parent values are fetched at this point, not cached, and checkNotNullFromComponent throws
    // NullPointerException if the parent returns null.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // ui and report come from DoubleCheck providers, so use cases injected by one component get
    // the same RalbeVioView and EtbManager.
    instance.ui = storageProvider.get();
    instance.report = reportProvider.get();
    return instance;
  }

  public static final class Builder {
    public AppModule appModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // throws on null
      appModule.getClass();
      this.appModule = appModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // throws on null
      appComponent.getClass();
      this.appComponent = appComponent;
      return this;
    }

    public RalbeVioComponent build() {
      // AppModule is optional and defaults to a new instance. A missing AppComponent makes
      // checkBuilderRequirement throw IllegalStateException.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAppComponent(appModule, appComponent);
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

  public static final class ProfileProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ProfileProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  public static final class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public NavigatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }
}
