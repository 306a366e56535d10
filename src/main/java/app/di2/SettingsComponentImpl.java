package app.di2;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LoadBeneficiariesUseCase;
import app.payment.ReceiptPresenter;
import app.view.BillListViews.ListPresenter;

/**
 * Wires field injection for LoadBeneficiariesUseCase and exposes the settings list presenter. Values
 * read straight from AppDependencies are fetched again on every get(). Objects built through
 * LoadBeneficiariesModule are made once per component instance and then reused.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsComponentImpl implements SettingsComponent {
  public final app.di.AppComponent dependencies;

  public final SettingsComponentImpl self = this;

  public Provider<Context> contextProvider;

  public Provider<app.context.Payee> mvProvider;

  public Provider<app.activity.ActivityHolder<BaseActivity>> activityProvider;

  public Provider<app.navigation.Injector> networkProvider;

  public Provider<ReceiptPresenter> retrofitProvider;

  public Provider<app.usecase.DataCallback<app.flow2.FlowState>> cacheProvider;

  public Provider<com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore> mfpProvider;

  public Provider<LoadBeneficiariesUseCase.BeneficiariesSource> welcomeProvider;

  public Provider<LoadBeneficiariesUseCase.BeneficiariesView> billProvider;

  public Provider<ListPresenter> presenterProvider;

  // The field is set before initialize() because injectFields() reads system() and getUncaughtExceptionHandler() from
  // it later. initialize() itself only uses the parameter.
  public SettingsComponentImpl(LoadBeneficiariesModule nfcModule, app.di.AppComponent componentDependencies) {
    this.dependencies = componentDependencies;
    initialize(nfcModule, componentDependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each DoubleCheck provider captures providers assigned on earlier lines. For
  // example, networkProvider needs activityProvider, retrofitProvider needs networkProvider, and
  // welcomeProvider needs mfp, context, mv and cache. Moving a line above its inputs would capture
  // null.
  @SuppressWarnings("unchecked")
  public final void initialize(final LoadBeneficiariesModule nfcModule,
      final app.di.AppComponent componentDependencies) {
    // These four are not cached. Each get() asks AppDependencies again, and a null result throws
    // NullPointerException.
    this.mfpProvider = new MfpProvider(componentDependencies);
    this.contextProvider = new ContextProvider(componentDependencies);
    this.mvProvider = new MvProvider(componentDependencies);
    this.activityProvider = new BaseActivityProvider(componentDependencies);
    // DoubleCheck builds the value on the first get() and returns that same instance on every
    // later call, even across threads.
    this.networkProvider = DoubleCheck.provider(new FragmentBridgeFactory(nfcModule, activityProvider));
    this.retrofitProvider = DoubleCheck.provider(new RefundFactory(nfcModule, networkProvider));
    this.cacheProvider = DoubleCheck.provider(new ProvidedResultSourceFactory(nfcModule, retrofitProvider));
    this.welcomeProvider = DoubleCheck.provider(BeneficiariesSourceFactory.create(nfcModule, mfpProvider, contextProvider, mvProvider, cacheProvider));
    this.billProvider = DoubleCheck.provider(new BeneficiariesViewFactory(nfcModule, retrofitProvider));
    this.presenterProvider = DoubleCheck.provider(new BarcodeFactory(nfcModule, retrofitProvider));
  }

  @Override
  public void handle(LoadBeneficiariesUseCase target) {
    injectFields(target);
  }

  @CanIgnoreReturnValue
  public final LoadBeneficiariesUseCase injectFields(LoadBeneficiariesUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    instance.beneficiariesSource = welcomeProvider.get();
    instance.view = billProvider.get();
    return instance;
  }

  @Override
  public ListPresenter getSettings() {
    return presenterProvider.get();
  }

  // setComponent is required. If setModule is never called, a new LoadBeneficiariesModule is used.
  public static final class Builder {
    public app.di.AppComponent component;

    public LoadBeneficiariesModule module;

    private Builder() {
    }

    public Builder setComponent(app.di.AppComponent component2) {
      // A null argument fails here immediately rather than later in build().
      this.component = Preconditions.checkNotNull(component2);
      return this;
    }

    /**
     * Throws IllegalStateException if setComponent was never called.
     */
    public SettingsComponent build() {
      if (module == null) {
        // The default is stored on the builder, so a second build() reuses the same LoadBeneficiariesModule.
        this.module = new LoadBeneficiariesModule();
      }
      Preconditions.checkBuilderRequirement(component, app.di.AppComponent.class);
      return new SettingsComponentImpl(module, component);
    }

    public Builder setModule(LoadBeneficiariesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  // Like the other providers below, this is a thin adapter with no caching. Each get() calls
  // AppDependencies again.
  public static final class MfpProvider implements Provider<com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore> {
    public final app.di.AppComponent dependencies;

    public MfpProvider(app.di.AppComponent componentDependencies) {
      this.dependencies = componentDependencies;
    }

    @Override
    public com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNullFromComponent(dependencies.networkService());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final app.di.AppComponent dependencies;

    public ContextProvider(app.di.AppComponent componentDependencies) {
      this.dependencies = componentDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class MvProvider implements Provider<app.context.Payee> {
    public final app.di.AppComponent dependencies;

    public MvProvider(app.di.AppComponent componentDependencies) {
      this.dependencies = componentDependencies;
    }

    @Override
    public app.context.Payee get() {
      return Preconditions.checkNotNullFromComponent(dependencies.httpClient());
    }
  }

  public static final class BaseActivityProvider implements Provider<app.activity.ActivityHolder<BaseActivity>> {
    public final app.di.AppComponent dependencies;

    public BaseActivityProvider(app.di.AppComponent componentDependencies) {
      this.dependencies = componentDependencies;
    }

    @Override
    public app.activity.ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.activityHolder());
    }
  }
}
