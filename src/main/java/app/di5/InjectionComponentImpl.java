/*
 * Component that injects the address list, address selection and card reissue view models. The
 * builder may omit ConfigModule but not AppComponent. The constructor stores AppComponent and then
 * calls initialize(), so the memoized presenter provider is ready before any inject method can
 * run.
 */
package app.di5;

import app.address.AddressListViewModel;
import app.addressselection.AddressSelectionViewModel;
import app.di.AppComponent;
import app.reissue.CardReissueViewModel;
import app.view.AddressListViews;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Component for the address and reissue screens. All three view models share the presenter from
 * bundleProvider, which is built in initialize() from ConfigModule through AddressListPresenterFactory.
 */
@DaggerGenerated
public final class InjectionComponentImpl implements DeviceComponent {
  public final AppComponent dependencies;

  public final InjectionComponentImpl self = this;

  /**
   * Null until initialize() runs in the constructor; from then on it returns one presenter for
   * this component instance.
   */
  public Provider<AddressListViews.AddressListPresenter> bundleProvider;

  public InjectionComponentImpl(ConfigModule module, AppComponent dependencies) {

    this.dependencies = dependencies;
    initialize(module, dependencies);
  }

  public static InjectionComponentBuilder builder() {
    return new InjectionComponentBuilder();
  }

  @Override
  public void injectAddressListViewModel(AddressListViewModel injection) {
    injectAddressList(injection);
  }

  @Override
  public void injectCardReissueViewModel(CardReissueViewModel injection) {
    injectCardReissue(injection);
  }

  @Override
  public void inject(AddressSelectionViewModel injection) {
    injectAddressSelection(injection);
  }

  public final void initialize(final ConfigModule module, final AppComponent dependencies) {
    // DoubleCheck keeps the first presenter AddressListPresenterFactory returns; a second
    // component instance builds and keeps its own.
    this.bundleProvider = DoubleCheck.provider(new AddressListPresenterFactory(module));
  }

  @CanIgnoreReturnValue
  public final AddressSelectionViewModel injectAddressSelection(AddressSelectionViewModel instance) {
    // The repository is fetched from AppComponent on each injection and not cached here; a null
    // value throws a NullPointerException.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = bundleProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final CardReissueViewModel injectCardReissue(CardReissueViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = bundleProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final AddressListViewModel injectAddressList(AddressListViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = bundleProvider.get();
    return instance;
  }

  public static final class InjectionComponentBuilder {
    public ConfigModule module;

    public AppComponent dependencies;

    private InjectionComponentBuilder() {
    }

    public InjectionComponentBuilder withModule(ConfigModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public InjectionComponentBuilder withDependencies(AppComponent dependencies) {
      this.dependencies = Objects.requireNonNull(dependencies);
      return this;
    }

    public DeviceComponent build() {
      // With no ConfigModule supplied, a new default one is used.
      if (module == null) {
        this.module = new ConfigModule();
      }
      // A missing AppComponent makes build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new InjectionComponentImpl(module, dependencies);
    }
  }
}
