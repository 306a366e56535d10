/*
 * Wires the manage-devices use case. initialize chains the activity holder to an Injector, then to
 * a DeviceDelinkFlow built from that Injector and AppComponent's UseCase2. The view, data callback
 * and status listener are all derived from that one flow. inject fills a ManageDevicesUseCase with
 * system, exception handler, view and manager, and settingsScreen exposes the listener. Builder
 * creates the component from an AppComponent and uses a default module if none is set.
 */
package app.di4;

import android.content.Context;

import app.activity.ActivityHolder;
import app.card.flow.DeviceDelinkFlow;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.update.listeners.UpdateListeners;
import app.usecase.DataCallback;
import app.usecase2.ManageDevicesUseCase;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Objects;
import javax.inject.Provider;
import app.navigation.Injector;

/*
 * Dagger Component
 */
@DaggerGenerated
public final class TopUpComponent implements ManageDevicesComponent {
  public final AppComponent dependencies;

  public final TopUpComponent topUpComponent = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> apiServiceProvider;

  /**
   * Uncached: each get calls AppComponent.getUseCase again, although the presenter built from it
   * is cached.
   */
  public Provider<UseCase2<FlowState>> modelProvider;

  public Provider<DeviceDelinkFlow> presenterProvider;

  public Provider<ManageDevicesUseCase.ManageDevicesView> useCaseProvider;

  public Provider<Context> contextProvider;

  public Provider<DataCallback<FlowState>> transactionProvider;

  public Provider<ManageDevicesUseCase.ManageDevicesManager> applyCardProvider;

  public Provider<UpdateListeners.StatusListener> repositoryProvider;

  public TopUpComponent(UseCaseModule useCaseModule, AppComponent appComponentParam) {
    this.dependencies = appComponentParam;
    initialize(useCaseModule, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, so each exists before the factories that take it.
   * DoubleCheck makes each wrapped binding one instance per component, so the view, transaction
   * and status listener all come from the same DeviceDelinkFlow.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final UseCaseModule useCaseModule, final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.apiServiceProvider = DoubleCheck.provider(new UseCaseInjectorFactory(useCaseModule, activityProvider));
    this.modelProvider = new ModelProvider(appComponentParam);
    this.presenterProvider = DoubleCheck.provider(new DeviceDelinkFlowFactory(useCaseModule, apiServiceProvider, modelProvider));
    this.useCaseProvider = DoubleCheck.provider(new ManageDevicesViewFactory(useCaseModule, presenterProvider));
    this.contextProvider = new ContextProvider(appComponentParam);
    this.transactionProvider = DoubleCheck.provider(new BindingFactory(useCaseModule, presenterProvider));
    // Built from the context and the flow-derived transaction, so its first get also builds the
    // activity, Injector and flow chain.
    this.applyCardProvider = DoubleCheck.provider(new ManageDevicesManagerFactory(useCaseModule, contextProvider, transactionProvider));
    this.repositoryProvider = DoubleCheck.provider(new StatusListenerFactory(useCaseModule, presenterProvider));
  }

  @Override
  public UpdateListeners.StatusListener settingsScreen() {
    // The first call builds the activity, Injector and flow chain if no other binding has done so
    // yet.
    return repositoryProvider.get();
  }

  @Override
  public void inject(ManageDevicesUseCase useCase) {
    injectModelFields(useCase);
  }

  @CanIgnoreReturnValue
  public final ManageDevicesUseCase injectModelFields(ManageDevicesUseCase instance) {
    // Throws NullPointerException if AppComponent returns null for system or for the exception
    // handler.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    // Every use case injected here gets the same view and manager instances, because both
    // providers are cached.
    instance.ui = useCaseProvider.get();
    instance.manageDevicesManager = applyCardProvider.get();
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

  public static final class ModelProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent dependencies;

    public ModelProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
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

  public static final class Builder {
    public UseCaseModule useCaseModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      // Passing null throws NullPointerException here instead of at build time.
      this.useCaseModule = Objects.requireNonNull(useCaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * A missing UseCaseModule is replaced by a new one; a missing AppComponent throws
     * IllegalStateException.
     */
    public ManageDevicesComponent build() {
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TopUpComponent(useCaseModule, appComponent);
    }
  }
}
