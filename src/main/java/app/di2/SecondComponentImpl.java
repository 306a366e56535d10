/*
 * Implements the InjectionComponent graph for LoadBeneficiaryDetails on top of a parent
 * AppComponent. initialize builds the providers once. Parent values come through nested Provider
 * classes that call the parent on every get(), while module-built objects are wrapped in
 * DoubleCheck and created once per component. The chain runs from the activity holder to a
 * navigator, then to a ContactPresenter, then to a flow callback, then to a beneficiary manager.
 * injectDetails is the single point where those objects are pushed into the workflow.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import app.payment.ContactPresenter;
import app.usecase.DataCallback;
import app.usecase.LoadBeneficiaryDetails;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class SecondComponentImpl implements InjectionComponent {
  /**
   * Holds a reference to this component for code that needs it.
   */
  public final SecondComponentImpl self = this;

  /**
   * Read by the nested providers and by injectDetails.
   */
  public final AppComponent parentComponent;

  public Provider<BeneficiaryRepository.BeneficiaryStore> mfpProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> appStateProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<ContactPresenter> loaderProvider;

  public Provider<DataCallback<FlowState>> dataSourceProvider;

  public Provider<LoadBeneficiaryDetails.BeneficiaryManager> presenterProvider;

  public Provider<LoadBeneficiaryDetails.LoadBeneficiaryDetailsView> viewProvider;

  /**
   * parentComponent is assigned before initialize, because the nested providers created there read
   * the field, not the parameter.
   */
  public SecondComponentImpl(MfpModule mfpModuleParam, AppComponent parentComponentParam) {
    this.parentComponent = parentComponentParam;
    initialize(mfpModuleParam, parentComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoadBeneficiaryDetails workflow) {
    injectDetails(workflow);
  }

  /**
   * Each provider is assigned before the factories that capture it; for example, loaderProvider
   * must exist before ItemFactory and ProfileUseCaseFactory take it. Nothing is resolved here,
   * only wired.
   */
  public final void initialize(final MfpModule mfpModuleParam,
      final AppComponent parentComponentParam) {
    this.mfpProvider = new MfpProvider(parentComponent);
    this.contextProvider = new ContextProvider(parentComponent);
    this.appStateProvider = new AppStateProvider(parentComponent);
    this.activityProvider = new ActivityProvider(parentComponent);
    // The navigator is scoped, so it is built from the activity holder on the first get() and then
    // reused.
    this.navigatorProvider = DoubleCheck.provider(new ActivityPresenterFactory(mfpModuleParam, activityProvider));
    // One scoped presenter backs both the data source and the view, so LoadBeneficiaryDetails
    // talks to a single ContactPresenter.
    this.loaderProvider = DoubleCheck.provider(new StoreFactory(mfpModuleParam, navigatorProvider));
    // The flow callback wraps the same scoped ContactPresenter as viewProvider.
    this.dataSourceProvider = DoubleCheck.provider(new ItemFactory(mfpModuleParam, loaderProvider));
    // The manager combines the parent's BeneficiaryStore, Context and Payee with the scoped flow
    // callback.
    this.presenterProvider = DoubleCheck.provider(ServiceFactory.create(mfpModuleParam, mfpProvider, contextProvider, appStateProvider, dataSourceProvider));
    this.viewProvider = DoubleCheck.provider(new ProfileUseCaseFactory(mfpModuleParam, loaderProvider));
  }

  @CanIgnoreReturnValue
  public final LoadBeneficiaryDetails injectDetails(LoadBeneficiaryDetails instance) {
    instance.module = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.beneficiaryManager = presenterProvider.get();
    instance.view = viewProvider.get();
    return instance;
  }

  /**
   * Collects the module and the parent; the setters reject null at once with NullPointerException.
   */
  public static final class Builder {
    public MfpModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder setParentComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InjectionComponent build() {
      // MfpModule has a default: if setModule was never called, build creates a new one. The
      // parent, by contrast, must be set, or build throws IllegalStateException.
      if (module == null) {
        this.module = new MfpModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SecondComponentImpl(module, appComponent);
    }

    public Builder setModule(MfpModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Unscoped bridge: each get() reads getBaseActivityInjector from the parent again, and a null
   * answer throws NullPointerException.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent component;

    public ActivityProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getBaseActivityInjector(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Payee from the parent's getMessageBus on every call.
   */
  public static final class AppStateProvider implements Provider<Payee> {
    public final AppComponent component;

    public AppStateProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNull(component.getMessageBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent component;

    public ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unscoped; each get() calls getMfpClient on the parent again.
   */
  public static final class MfpProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final AppComponent component;

    public MfpProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNull(component.getMfpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
