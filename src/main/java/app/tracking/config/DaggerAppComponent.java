/*
 * Dagger implementation of the tracking AppComponent. The builder collects the parent
 * app.di.AppComponent and an optional AppModule. initialize then wires providers that read the
 * context, refund cache and payee from the parent on demand and feeds them to ModuleFactory, whose
 * result is cached once per component. inject fills a RefundDetailsViewModel's repository straight
 * from the parent and its refundManager from that cached provider.
 */
package app.tracking.config;

import android.content.Context;

import app.context.Payee;
import app.refund.RefundDetailsViewModel;

import com.bridenix.banking.RefundRepository;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
  public final app.di.AppComponent dependencies;

  public final DaggerAppComponent self = this;

  public Provider<RefundDetailsViewModel.RefundManager> clientProvider;

  public Provider<Context> contextProvider;

  public Provider<RefundRepository.RefundCache> configProvider;

  public Provider<Payee> apiProvider;

  public DaggerAppComponent(AppModule appModuleParam, app.di.AppComponent dependencies) {
    this.dependencies = dependencies;

    initialize(appModuleParam, dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RefundDetailsViewModel model) {
    injectFields(model);
  }

  /**
   * DoubleCheck makes clientProvider build the RefundRepository on its first get and return that
   * same instance afterwards, which gives the module's application scope.
   */
  public final void initialize(final AppModule appModuleParam, final app.di.AppComponent dependencies) {
    // These providers hold only the parent component and call it again on each get.
    this.contextProvider = new ContextProvider(dependencies);
    this.configProvider = new ConfigProvider(dependencies);
    this.apiProvider = new ApiProvider(dependencies);
    this.clientProvider = DoubleCheck.provider(ModuleFactory.create(appModuleParam, contextProvider, configProvider, apiProvider));
  }

  @CanIgnoreReturnValue
  public final RefundDetailsViewModel injectFields(RefundDetailsViewModel instance) {
    // checkNotNullFromComponent throws NullPointerException if the parent returns null, so a
    // missing binding fails at injection time.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // Every view model injected by this component gets the same cached refund manager.
    instance.refundManager = clientProvider.get();
    return instance;
  }

  /**
   * A builder of {@link DaggerAppComponent} instances.
   *
   * @see DaggerAppComponent#builder()
   */
  public static final class Builder {
    public AppModule appModule;

    public app.di.AppComponent appComponent;

    private Builder() {
    }

    /**
     * Sets the module that provides the refund manager.
     *
     * @param module the AppModule
     * @return this Builder for chaining method calls
     */
    public Builder module(AppModule module) {
      // getClass on null throws NullPointerException, so passing null fails here rather than
      // later.
      module.getClass();
      this.appModule = module;
      return this;
    }

    /**
     * Sets the implementation of the dependency component interface {@link
     * app.di.AppComponent}.
     *
     * @param component An implementation of the interface {@link app.di.AppComponent}.
     * @return This builder for chaining method calls.
     */
    public Builder dependencies(app.di.AppComponent component) {
      component.getClass();
      this.appComponent = component;
      return this;
    }

    /**
     * Builds the component, creating a default {@link AppModule} when none was set.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException if dependencies was never called; the module, by contrast,
      // has a default.
      Preconditions.checkBuilderRequirement(appComponent, app.di.AppComponent.class);
      return new DaggerAppComponent(appModule, appComponent);
    }
  }

  public static final class ApiProvider implements Provider<Payee> {
    public final app.di.AppComponent dependencies;

    public ApiProvider(app.di.AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Payee get() {
      // The Payee comes from the parent's getMessageBus; a null result throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    }
  }

  public static final class ConfigProvider implements Provider<RefundRepository.RefundCache> {
    public final app.di.AppComponent dependencies;

    public ConfigProvider(app.di.AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RefundRepository.RefundCache get() {
      // The refund cache comes from the parent's getApiService, with the same null check.
      return Preconditions.checkNotNullFromComponent(dependencies.getApiService());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final app.di.AppComponent dependencies;

    public ContextProvider(app.di.AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }
}
