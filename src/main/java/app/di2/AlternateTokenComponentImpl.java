package app.di2;

import android.content.Context;

import app.billpayment.callback.ConfirmContracts;
import app.bills.BillItemViewModel;
import app.context.Payee;
import app.di.AppComponent;
import app.di.component.BillItemSubcomponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import app.payment.BillPresenter;
import app.usecase.DataCallback;
import lib.ibm.uc.PayDueBillUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the due-bill payment screen and its bill item subcomponent. All providers are built once,
 * in the constructor, and the subcomponent reads them from here.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlternateTokenComponentImpl implements AlternateTokenComponent {
  public final AppComponent dependencies;

  // Handed to each SubcomponentImpl so it shares this component's scoped providers rather than
  // building its own.
  public final AlternateTokenComponentImpl component = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<BillPresenter> repositoryProvider;

  public Provider<PayDueBillUseCase.BillView> sessionProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> settingsProvider;

  public Provider<DataCallback<FlowState>> eventSinkProvider;

  public Provider<PayDueBillUseCase.BillSaver> managerProvider;

  public Provider<ConfirmContracts.AbortableAction> presenterProvider;

  public AlternateTokenComponentImpl(ClientModule clientModuleParam,
      AppComponent dependenciesParam) {
    // The field is set before initialize because injectPayDueBillUseCase reads it later; initialize itself
    // uses only the parameters.
    this.dependencies = dependenciesParam;
    initialize(clientModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: factories keep the Provider reference passed to them, so each provider must be
  // assigned before any factory that takes it. DoubleCheck makes a binding one instance per
  // component; the three dependency providers are not cached and call AppComponent on every
  // get().
  @SuppressWarnings("unchecked")
  public final void initialize(final ClientModule clientModuleParam,
      final AppComponent dependenciesParam) {
    this.activityProvider = new ActivityProvider(dependenciesParam);
    this.navigatorProvider = DoubleCheck.provider(new ProfileRouterFactory(clientModuleParam, activityProvider));
    this.repositoryProvider = DoubleCheck.provider(new ClientBillPresenterFactory(clientModuleParam, navigatorProvider));
    this.sessionProvider = DoubleCheck.provider(new BillViewFactory(clientModuleParam, repositoryProvider));
    this.contextProvider = new ContextProvider(dependenciesParam);
    this.settingsProvider = new SettingsProvider(dependenciesParam);
    // eventSinkProvider, presenterProvider and sessionProvider all draw on the same cached
    // BillPresenter.
    this.eventSinkProvider = DoubleCheck.provider(new ClientFlowCallbackFactory(clientModuleParam, repositoryProvider));
    // The manager depends on eventSinkProvider, so that provider must be assigned above this line.
    this.managerProvider = DoubleCheck.provider(new LoginServiceFactory(clientModuleParam, contextProvider, settingsProvider, eventSinkProvider));
    this.presenterProvider = DoubleCheck.provider(new AbortableActionFactory(clientModuleParam, repositoryProvider));
  }

  @Override
  public void handle(PayDueBillUseCase activity) {
    injectPayDueBillUseCase(activity);
  }

  @Override
  public BillItemSubcomponent getHandler() {
    return new SubcomponentImpl(component);
  }

  @CanIgnoreReturnValue
  public final PayDueBillUseCase injectPayDueBillUseCase(PayDueBillUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    instance.view = sessionProvider.get();
    instance.saver = managerProvider.get();
    return instance;
  }

  // dependencies is required; module is optional.
  public static final class Builder {
    public ClientModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder setDependencies(AppComponent appComponent) {
      // Null is rejected here with NullPointerException, so a setter call cannot clear a value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(ClientModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AlternateTokenComponent build() {
      // Without setModule, a default ClientModule is used.
      if (module == null) {
        this.module = new ClientModule();
      }
      // Throws IllegalStateException if setDependencies was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AlternateTokenComponentImpl(module, appComponent);
    }
  }

  // Holds no providers of its own and takes every binding from the parent component.
  public static final class SubcomponentImpl implements BillItemSubcomponent {
    public final AlternateTokenComponentImpl component;

    public final SubcomponentImpl self = this;

    public SubcomponentImpl(AlternateTokenComponentImpl component) {
      this.component = component;
    }

    @Override
    public void injectBillItem(BillItemViewModel viewModel) {
      injectPresenter(viewModel);
    }

    @CanIgnoreReturnValue
    public final BillItemViewModel injectPresenter(BillItemViewModel instance) {
      // presenterProvider is cached in the parent, so every view model injected through any
      // subcomponent of the same parent gets the same instance.
      instance.flow = component.presenterProvider.get();
      return instance;
    }
  }

  // Not cached: each get() calls getMessageBus() again, and a null result throws
  // NullPointerException.
  public static final class SettingsProvider implements Provider<Payee> {
    public final AppComponent dependencies;

    public SettingsProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Not cached: each get() calls getContext() again, and a null result throws
     * NullPointerException.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Not cached: each get() calls getBaseActivityInjector() again, and a null result throws
     * NullPointerException.
     */
    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }
}
