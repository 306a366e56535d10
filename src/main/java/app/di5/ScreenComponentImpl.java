/*
 * Component implementing ScreenInjector that fills the card number and card registration view
 * models. It holds no providers of its own, so every value is fetched from AppComponent at
 * injection time, and its builder requires only that AppComponent.
 */
package app.di5;

import app.di.AppComponent;
import com.selmelor.dralerel.ui.CardNumberViewModel;
import com.selmelor.dralerel.ui.CardRegistrationViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import java.util.Objects;

@DaggerGenerated
public final class ScreenComponentImpl implements ScreenInjector {
  public final AppComponent dependencies;

  public final ScreenComponentImpl self = this;

  public ScreenComponentImpl(AppComponent dependencies) {

    this.dependencies = dependencies;
  }

  public static ScreenComponentBuilder builder() {
    return new ScreenComponentBuilder();
  }

  @Override
  public void inject(CardRegistrationViewModel injection) {
    injectScreen(injection);
  }

  /**
   * injectUser targets the card number view model, which receives only the tracking service.
   */
  @Override
  public void injectUser(CardNumberViewModel injection) {
    injectScreenState(injection);
  }

  @CanIgnoreReturnValue
  public final CardNumberViewModel injectScreenState(CardNumberViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    return instance;
  }

  @CanIgnoreReturnValue
  public final CardRegistrationViewModel injectScreen(CardRegistrationViewModel instance) {
    // Fields are set in this order; if any AppComponent getter returns null, a
    // NullPointerException stops injection and the later fields stay unset.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.useCase = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    instance.session = Preconditions.checkNotNullFromComponent(dependencies.getSessionStore());
    return instance;
  }

  public static final class ScreenComponentBuilder {
    public AppComponent dependencies;

    private ScreenComponentBuilder() {
    }

    public ScreenComponentBuilder withDependencies(AppComponent dependencies) {
      this.dependencies = Objects.requireNonNull(dependencies);
      return this;
    }

    /**
     * The CardRegistrationModule is null-checked and then dropped. It has no effect on what build() creates.
     */
    @Deprecated
    public ScreenComponentBuilder withModule(CardRegistrationModule module) {
      Objects.requireNonNull(module);
      return this;
    }

    public ScreenInjector build() {
      // build() throws IllegalStateException unless withDependencies supplied an AppComponent.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new ScreenComponentImpl(dependencies);
    }
  }
}
