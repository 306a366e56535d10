package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.login.CredentialStore;
import app.usecase.DataCallback;
import app.view.DeviceViews;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import lib.ibm.uc.BiometricSettingUseCase;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Component for BiometricSettingUseCase. It keeps the DeviceModule in a field because getBuilder
 * and createScreenState call module-based factory methods after construction.
 */
@DaggerGenerated
public final class DaggerComponentTwo implements ComponentTwo {
  public final DeviceModule module;

  public final app.di.AppComponent component;

  public final DaggerComponentTwo self = this;

  public Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

  public Provider<Injector> dispatcherProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<Context> contextProvider;

  public Provider<BiometricManager.DeviceHolder> profileProvider;

  public Provider<CredentialStore> clientProvider;

  public Provider<DataCallback<FlowState>> retrofitProvider;

  public Provider<BiometricSettingUseCase.BiometricService> sessionProvider;

  public DaggerComponentTwo(DeviceModule moduleParam,
      app.di.AppComponent componentParam) {
    // Stored for later calls; initialize itself uses moduleParam.
    this.module = moduleParam;
    this.component = componentParam;
    initialize(moduleParam, componentParam);
  }

  public static ScreenComponentBuilder builder() {
    return new ScreenComponentBuilder();
  }

  @Override
  public DeviceViews.DevicePresenter getBuilder() {
    // No provider backs this. Every call runs DevicePresenterFactory.proxyProvide with the stored
    // module.
    return DevicePresenterFactory.proxyProvide(module);
  }

  @Override
  public void handle(BiometricSettingUseCase instance) {
    injectScreenFields(instance);
  }

  /**
   * Same ordering rule as above: a provider must be assigned before it is passed.
   * dispatcherProvider needs baseActivityProvider, and sessionProvider needs all five providers
   * above it. retrofitProvider depends only on the module.
   */
  public final void initialize(final DeviceModule moduleParam,
      final app.di.AppComponent componentParam) {
    this.baseActivityProvider = new BaseActivityProviderFactory(componentParam);
    this.dispatcherProvider = DoubleCheck.provider(new DeviceInjectorFactory(moduleParam, baseActivityProvider));
    this.managerProvider = new ManagerProviderFactory(componentParam);
    this.contextProvider = new ContextProviderFactory(componentParam);
    this.profileProvider = new ProfileProviderFactory(componentParam);
    this.clientProvider = new ClientProviderFactory(componentParam);
    this.retrofitProvider = DoubleCheck.provider(new DeviceFlowCallbackFactory(moduleParam));
    // Arguments follow BiometricServiceFactory.create: manager, context, DeviceHolder, CredentialStore,
    // then the DataCallback<FlowState> from retrofitProvider.
    this.sessionProvider = DoubleCheck.provider(BiometricServiceFactory.create(moduleParam, managerProvider, contextProvider, profileProvider, clientProvider, retrofitProvider));
  }

  /**
   * Sets four fields and returns the same instance. view is built through createScreenState on
   * each injection rather than taken from a stored provider.
   */
  @CanIgnoreReturnValue
  public final BiometricSettingUseCase injectScreenFields(BiometricSettingUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(component.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(component.getUncaughtExceptionHandler());
    instance.view = createScreenState();
    instance.service = sessionProvider.get();
    return instance;
  }

  /**
   * Reads config and device from the component, and the current dispatcherProvider value, on every
   * call.
   */
  public final BiometricSettingUseCase.BiometricView createScreenState() {
    return DeviceUseCaseFactory.provideDeviceUseCase(module, Preconditions.checkNotNullFromComponent(component.getConfig()), dispatcherProvider.get(), Preconditions.checkNotNullFromComponent(component.getDevice()));
  }

  public static final class ScreenComponentBuilder {
    public DeviceModule module;

    public app.di.AppComponent component;

    private ScreenComponentBuilder() {
    }

    public ScreenComponentBuilder module(DeviceModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public ScreenComponentBuilder component(app.di.AppComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }

    public ComponentTwo build() {
      // Both module and component are required, with no default DeviceModule. A missing one throws
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(module, DeviceModule.class);
      Preconditions.checkBuilderRequirement(component, app.di.AppComponent.class);
      return new DaggerComponentTwo(module, component);
    }
  }

  /**
   * Each nested factory forwards one AppComponent getter on every get(). ProfileProviderFactory
   * maps getDataSource(), and ClientProviderFactory maps getCryptoHelper().
   */
  public static final class BaseActivityProviderFactory implements Provider<ActivityHolder<BaseActivity>> {
    public final app.di.AppComponent component;

    public BaseActivityProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  public static final class ManagerProviderFactory implements Provider<ComponentFactory> {
    public final app.di.AppComponent component;

    public ManagerProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getAccountManager());
    }
  }

  public static final class ContextProviderFactory implements Provider<Context> {
    public final app.di.AppComponent component;

    public ContextProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  public static final class ProfileProviderFactory implements Provider<BiometricManager.DeviceHolder> {
    public final app.di.AppComponent component;

    public ProfileProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(component.getDataSource());
    }
  }

  public static final class ClientProviderFactory implements Provider<CredentialStore> {
    public final app.di.AppComponent component;

    public ClientProviderFactory(app.di.AppComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(component.getCryptoHelper());
    }
  }
}
