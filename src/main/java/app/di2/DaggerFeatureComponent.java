/*
 * Wires a BeneficiaryUseCase and exposes a TransferContracts.TransferPresenter, both drawing on
 * AppProvidesModule and AppComponent. initialize builds a provider chain once: an ActivityHolder
 * from AppComponent yields a Navigator, which yields a BeneficiaryFlow, from which the view, the
 * state callback and the transfer presenter are all derived. Module-built objects are memoized per
 * component with DoubleCheck, while the store, context and Payee lookups go to AppComponent on
 * each request.
 */
package app.di2;

import android.content.Context;
import app.billpayment.callback.TransferContracts;
import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.activity.ActivityHolder;
import app.navigation.Navigator;
import app.payment.BeneficiaryFlow;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.BeneficiaryUseCase;

@DaggerGenerated
public final class DaggerFeatureComponent implements BeneficiaryComponent {
  public final AppComponent dependencies;

  public final DaggerFeatureComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Navigator> presenterProvider;

  /**
   * Memoized, so the view, the DataCallback and the TransferPresenter built from it all share one
   * BeneficiaryFlow.
   */
  public Provider<BeneficiaryFlow> injectorProvider;

  public Provider<BeneficiaryUseCase.BeneficiaryView> fieldInjectorProvider;

  public Provider<BeneficiaryStore> settingsProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> configProvider;

  public Provider<DataCallback<FlowState>> cacheProvider;

  public Provider<BeneficiaryUseCase.BeneficiaryService> clientProvider;

  public Provider<TransferContracts.TransferPresenter> featureProvider;

  public DaggerFeatureComponent(AppProvidesModule module, AppComponent appComponent) {
    this.dependencies = appComponent;
    initialize(module, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before a later line passes it to a factory, because a factory gets
   * the field's current value; if presenterProvider were assigned after injectorProvider,
   * InvoiceFactory would receive null.
   */
  public final void initialize(AppProvidesModule module, final AppComponent appComponent) {
    this.activityProvider = new ActivityProvider(appComponent);
    this.presenterProvider = DoubleCheck.provider(new ActivityBridgeFactory(module, activityProvider));
    this.injectorProvider = DoubleCheck.provider(new InvoiceFactory(module, presenterProvider));
    this.fieldInjectorProvider = DoubleCheck.provider(new BeneficiaryViewFactory(module, injectorProvider));
    this.settingsProvider = new SettingsProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.configProvider = new ConfigProvider(appComponent);
    this.cacheProvider = DoubleCheck.provider(new ResultSourceFactory(module, injectorProvider));
    // Takes four inputs, three unmemoized AppComponent adapters plus the memoized DataCallback,
    // and DoubleCheck keeps the resulting BeneficiaryService for later injections.
    this.clientProvider = DoubleCheck.provider(ProvideServiceFactory.create(module, settingsProvider, contextProvider, configProvider, cacheProvider));
    this.featureProvider = DoubleCheck.provider(new SyncTaskFactory(module, injectorProvider));
  }

  @Override
  public TransferContracts.TransferPresenter transferPresenter() {
    return featureProvider.get();
  }

  @Override
  public void handle(BeneficiaryUseCase instance) {
    injectFields(instance);
  }

  @CanIgnoreReturnValue
  public final BeneficiaryUseCase injectFields(BeneficiaryUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    instance.view = fieldInjectorProvider.get();
    instance.service = clientProvider.get();
    return instance;
  }

  public static final class Builder {
    public AppProvidesModule module;

    public AppComponent dependencies;

    /**
     * Null is rejected immediately with NullPointerException.
     */
    public Builder module(AppProvidesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module may be omitted and defaults to a new AppProvidesModule; a missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public BeneficiaryComponent build() {
      if (module == null) {
        this.module = new AppProvidesModule();
      }
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerFeatureComponent(module, dependencies);
    }

    private Builder() {
    }
  }

  /**
   * Forwards AppComponent.getMfpClient() on each get(); like the adapters below it, it caches
   * nothing and throws NullPointerException on a null answer.
   */
  public static final class SettingsProvider implements Provider<BeneficiaryStore> {
    public final AppComponent dependencies;

    public SettingsProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public BeneficiaryStore get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMfpClient());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependencies;

    public ContextProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  public static final class ConfigProvider implements Provider<Payee> {
    public final AppComponent dependencies;

    public ConfigProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependencies;

    public ActivityProvider(AppComponent appComponent) {
      this.dependencies = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBaseActivityInjector());
    }
  }
}
