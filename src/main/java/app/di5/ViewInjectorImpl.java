/*
 * Component that injects DfShowPriteRixViewModel. Construction runs initialize(), which wraps
 * OwnCardPresenterFactory in DoubleCheck, so every view model injected through one instance shares
 * one presenter. The repository and triggers fields are fetched from AppComponent again on each
 * injection.
 */
package app.di5;

import app.di.AppComponent;
import app.dralerel.callbacks.OwnCardContracts;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import priterix.DfShowPriteRixViewModel;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Component for the digital card screen. The own-card presenter comes from ManagerModule through
 * OwnCardPresenterFactory; the tracking service and use case come from AppComponent.
 */
@DaggerGenerated
public final class ViewInjectorImpl implements PdScreenComponent {
  public final AppComponent dependencies;

  public final ViewInjectorImpl self = this;

  /**
   * Null until initialize() runs in the constructor.
   */
  public Provider<OwnCardContracts.OwnCardPresenter> entryProvider;

  public ViewInjectorImpl(ManagerModule module, AppComponent dependencies) {

    this.dependencies = dependencies;
    initialize(module, dependencies);
  }

  public static ViewInjectorBuilder builder() {
    return new ViewInjectorBuilder();
  }

  @Override
  public void inject(DfShowPriteRixViewModel injection) {
    injectPd(injection);
  }

  public final void initialize(final ManagerModule module, final AppComponent dependencies) {
    // DoubleCheck keeps the first presenter from OwnCardPresenterFactory for the life of this
    // component instance.
    this.entryProvider = DoubleCheck.provider(new OwnCardPresenterFactory(module));
  }

  @CanIgnoreReturnValue
  public final DfShowPriteRixViewModel injectPd(DfShowPriteRixViewModel instance) {
    // A null from either AppComponent getter throws a NullPointerException and stops injection
    // partway, leaving the later fields unset.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = entryProvider.get();
    instance.triggers = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  public static final class ViewInjectorBuilder {
    public ManagerModule module;

    public AppComponent dependencies;

    private ViewInjectorBuilder() {
    }

    public ViewInjectorBuilder withModule(ManagerModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public ViewInjectorBuilder withDependencies(AppComponent dependencies) {
      this.dependencies = Objects.requireNonNull(dependencies);
      return this;
    }

    public PdScreenComponent build() {
      // ManagerModule is optional; a default one is created when withModule was not called.
      if (module == null) {
        this.module = new ManagerModule();
      }
      // build() throws IllegalStateException when no AppComponent was given.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new ViewInjectorImpl(module, dependencies);
    }
  }
}
