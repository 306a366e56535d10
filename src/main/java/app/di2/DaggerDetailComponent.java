package app.di2;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import app.activity.ActivityHolder;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.AddressCapturePresenter;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.view.AddressViews;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import lib.ibm.uc.ApplyAccountUpdateUseCase;

/**
 * Dagger implementation of {@link DetailComponent}, built on the shared AppComponent.
 */
@DaggerGenerated
public final class DaggerDetailComponent implements DetailComponent {
  /**
   * Kept because injectMembers reads system() and getUncaughtExceptionHandler() straight from it
   * on every injection.
   */
  public final app.di.AppComponent appComponent;
  public final DaggerDetailComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> activityCallbackProvider;
  public Provider<Injector> sessionProvider;
  public Provider<AddressCapturePresenter> messageProvider;
  public Provider<ApplyAccountUpdateUseCase.AccountUpdateView> loginProvider;
  public Provider<ApplyAccountUpdateUseCase.AccountUpdateSubmitter> settingsProvider;
  public Provider<ComponentFactory> deviceManagerProvider;
  public Provider<AbstractProfileAuthenticator.AccountHolder> managerProvider;
  public Provider<Context> contextProvider;
  public Provider<DataCallback<FlowState>> catalogProvider;
  public Provider<FeatureFlags> featureFlagsProvider;
  public Provider<ApplyAccountUpdateUseCase.AccountUpdateSource> reportProvider;
  public Provider<AddressViews.AddressPresenter> navigatorProvider;

  public DaggerDetailComponent(NavigationModule dataModule, app.di.AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(dataModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the providers; module bindings are cached with {@link DoubleCheck}.
   */
  public final void initialize(final NavigationModule dataModule, final app.di.AppComponent appComponent) {
    // Order matters. Each factory stores the Provider reference it is given, so a provider must be
    // assigned before it is passed on. Reordering would hand a factory a null provider.
    this.activityCallbackProvider = new ActivityProvider(appComponent);
    // DoubleCheck caches the first result, so each component instance builds at most one of each
    // wrapped binding.
    this.sessionProvider = DoubleCheck.provider(
        new ScreenPresenterFactory(dataModule, activityCallbackProvider));
    // loginProvider, settingsProvider, catalogProvider and navigatorProvider all receive this one
    // cached provider, so they share the same AddressCapturePresenter.
    this.messageProvider = DoubleCheck.provider(
        new AddressCapturePresenterFactory(dataModule, sessionProvider));
    this.loginProvider = DoubleCheck.provider(
        new AccountUpdateViewFactory(dataModule, messageProvider));
    this.settingsProvider = DoubleCheck.provider(
        new ClientFactory(dataModule, messageProvider));
    // These four are not wrapped. Each get() asks appComponent again, so any reuse comes from
    // appComponent itself.
    this.deviceManagerProvider = new DeviceManagerProvider(appComponent);
    this.managerProvider = new ManagerProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.catalogProvider = DoubleCheck.provider(
        new TrackerFactory(dataModule, messageProvider));
    this.featureFlagsProvider = new SessionProvider(appComponent);
    // This must come after all five of its input providers are assigned.
    this.reportProvider = DoubleCheck.provider(
        PaymentUseCaseFactory.create(
            dataModule, deviceManagerProvider, managerProvider, contextProvider, catalogProvider, featureFlagsProvider));
    this.navigatorProvider = DoubleCheck.provider(
        new ControllerFactory(dataModule, messageProvider));
  }

  @CanIgnoreReturnValue
  public final ApplyAccountUpdateUseCase injectMembers(ApplyAccountUpdateUseCase instance) {
    // A null from a dependency method throws NullPointerException here, before any field is
    // written.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(
        appComponent.getUncaughtExceptionHandler());
    // The three values come from DoubleCheck providers. Every instance injected by this component
    // gets the same view, submitter and account source.
    instance.view = loginProvider.get();
    instance.submitter = settingsProvider.get();
    instance.accountSource = reportProvider.get();
    return instance;
  }

  @Override
  public AddressViews.AddressPresenter provideDetail() {
    return navigatorProvider.get();
  }

  @Override
  public void handle(ApplyAccountUpdateUseCase paymentUseCase) {
    injectMembers(paymentUseCase);
  }

  public static final class Builder {
    public NavigationModule dataModule;
    public app.di.AppComponent appComponent;

    private Builder() {
    }

    public Builder dataModule(NavigationModule dataModule) {
      // A null argument fails immediately, instead of falling back to the default module in
      // build().
      this.dataModule = Objects.requireNonNull(dataModule);
      return this;
    }

    public Builder appComponent(app.di.AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * dataModule is optional and a new NavigationModule is created when it was not set.
     * appComponent is required, and a missing one throws IllegalStateException.
     */
    public DetailComponent build() {
      if (dataModule == null) {
        this.dataModule = new NavigationModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, app.di.AppComponent.class);
      return new DaggerDetailComponent(dataModule, appComponent);
    }
  }

  /**
   * Reads the component method on every get() with no caching. A null return throws
   * NullPointerException.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final app.di.AppComponent appComponent;

    public ActivityProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final app.di.AppComponent appComponent;

    public ContextProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static final class DeviceManagerProvider implements Provider<ComponentFactory> {
    public final app.di.AppComponent appComponent;

    public DeviceManagerProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  public static final class ManagerProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    public final app.di.AppComponent appComponent;

    public ManagerProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }

  /**
   * Supplies FeatureFlags through getSessionStore().
   */
  public static final class SessionProvider implements Provider<FeatureFlags> {
    public final app.di.AppComponent appComponent;

    public SessionProvider(app.di.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }
}
