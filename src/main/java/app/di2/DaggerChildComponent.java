package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.CardSetupPresenter;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.view.TransferViews;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Objects;
import javax.inject.Provider;
import lib.ibm.uc.CardSetupUseCase;

/**
 * Dagger child component built on a parent AppComponent plus a SecondaryModule. The parent
 * supplies the context, activity holder and stores, and the module builds the card-setup objects
 * from them.
 */
@DaggerGenerated
public final class DaggerChildComponent implements ChildComponent {
  public final AppComponent dependencies;

  public final DaggerChildComponent childComponent = this;

  public Provider<ComponentFactory> configProvider;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityRegistryProvider;

  public Provider<Injector> managerProvider;

  public Provider<FeatureFlags> profileProvider;

  public Provider<CardSetupPresenter> navProvider;

  public Provider<CardSetupUseCase.CardSetupView> uiControllerProvider;

  public Provider<com.bridenix.manager.ComponentFactory> deviceManagerProvider;

  public Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public Provider<DataCallback<FlowState>> stateProvider;

  public Provider<CardSetupUseCase.CardSetupService> controllerProvider;

  public Provider<TransferViews.TransferPresenter> reportProvider;

  public DaggerChildComponent(SecondaryModule secondaryModuleParam,
      AppComponent dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(secondaryModuleParam, dependenciesParam);

  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters here. Each provider field is read when a later factory is built, so it must be
   * assigned before any line that passes it on. Moving a line up would hand a null provider to
   * that factory.
   */
  public final void initialize(final SecondaryModule secondaryModuleParam,
      final AppComponent dependenciesParam) {
    this.configProvider = new ConfigFactory(dependenciesParam);
    this.contextProvider = new ContextFactory(dependenciesParam);
    this.activityRegistryProvider = new ActivityRegistryFactory(dependenciesParam);
    // DoubleCheck keeps one shared instance per component, created on the first get(). The plain
    // factories ask the parent again on every get().
    this.managerProvider = DoubleCheck.provider(new ManagerServiceFactory(secondaryModuleParam, activityRegistryProvider));
    this.profileProvider = new ProfileFactory(dependenciesParam);
    // This single CardSetupPresenter is wrapped by the view, state and settings providers below, so
    // they all work on the same presenter.
    this.navProvider = DoubleCheck.provider(CardSetupPresenterFactory.create(secondaryModuleParam, configProvider, contextProvider, managerProvider, profileProvider));
    this.uiControllerProvider = DoubleCheck.provider(new CardSetupViewFactory(secondaryModuleParam, navProvider));
    this.deviceManagerProvider = new DeviceManagerFactory(dependenciesParam);
    this.accountStoreProvider = new ManagerFactory(dependenciesParam);
    // Left unscoped, so every get() goes through BroadcasterFactory again, always with the same
    // navProvider.
    this.stateProvider = new BroadcasterFactory(secondaryModuleParam, navProvider);
    this.controllerProvider = DoubleCheck.provider(new CardSetupServiceFactory(secondaryModuleParam, deviceManagerProvider, accountStoreProvider, stateProvider));
    this.reportProvider = DoubleCheck.provider(new SettingsFactory(secondaryModuleParam, navProvider));
  }

  @Override
  public TransferViews.TransferPresenter transferPresenter() {
    return reportProvider.get();
  }

  @Override
  public CardSetupUseCase.CardSetupView getResult() {
    return uiControllerProvider.get();
  }

  @Override
  public void process(CardSetupUseCase instance) {
    injectMembers(instance);
  }

  @CanIgnoreReturnValue
  public final CardSetupUseCase injectMembers(CardSetupUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    instance.view = uiControllerProvider.get();
    instance.service = controllerProvider.get();
    return instance;
  }

  /**
   * Each parent-backed factory below reads the parent on every get() and throws
   * NullPointerException on a null result.
   */
  public static final class ConfigFactory implements Provider<ComponentFactory> {
    public final AppComponent component;

    public ConfigFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getConfig());
    }
  }

  public static final class ContextFactory implements Provider<Context> {
    public final AppComponent component;

    public ContextFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  public static final class ActivityRegistryFactory implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent component;

    public ActivityRegistryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  /**
   * FeatureFlags is taken from the parent's getSessionStore(), com.bridenix.manager.ComponentFactory from
   * getAccountManager() and AccountStore from getFeatureFlags().
   */
  public static final class ProfileFactory implements Provider<FeatureFlags> {
    public final AppComponent component;

    public ProfileFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionStore());
    }
  }

  public static final class DeviceManagerFactory implements Provider<com.bridenix.manager.ComponentFactory> {
    public final AppComponent component;

    public DeviceManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.bridenix.manager.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getAccountManager());
    }
  }

  public static final class ManagerFactory implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent component;

    public ManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNullFromComponent(component.getFeatureFlags());
    }
  }

  /**
   * The setters reject null at once with NullPointerException.
   */
  public static final class AppComponentBuilder {
    public SecondaryModule secondaryModule;

    public AppComponent component;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder secondaryModule(SecondaryModule secondaryModuleParam) {
      this.secondaryModule = Objects.requireNonNull(secondaryModuleParam);
      return this;
    }

    public AppComponentBuilder appComponent(AppComponent componentParam) {
      this.component = Objects.requireNonNull(componentParam);
      return this;
    }

    /**
     * SecondaryModule is optional and defaults to a new instance. AppComponent is required, and
     * build() throws IllegalStateException if it was never set.
     */
    public ChildComponent build() {
      if (secondaryModule == null) {
        this.secondaryModule = new SecondaryModule();
      }
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerChildComponent(secondaryModule, component);
    }
  }
}
