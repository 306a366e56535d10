/*
 * Injects LogoutUseCase from an AppComponent. handle copies system() and the uncaught exception
 * handler into the use case, and each value is checked for null. The Builder requires an
 * AppComponent.
 */
package app.di2;

import app.di.AppComponent;
import biometric.LogoutUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppInjector implements BiometricLogoutComponent {
  private final AppInjector self = this;

  private final AppComponent appComponent;

  private AppInjector(AppComponent appComponent) {

    this.appComponent = appComponent;

  }

  @Override
  public void handle(LogoutUseCase useCase) {
    injectSystem(useCase);
  }

  @CanIgnoreReturnValue
  private LogoutUseCase injectSystem(LogoutUseCase instance) {
    // Both values are fetched again from AppComponent on every handle call, because this component
    // keeps no providers.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder module(NavigatorModule module) {
      // The NavigatorModule is checked for null and then discarded, so build() never uses it.
      module.getClass();
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      appComponent.getClass();
      this.appComponent = appComponent;
      return this;
    }

    public BiometricLogoutComponent build() {
      // Throws IllegalStateException when appComponent() was never called, before any injector is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppInjector(appComponent);
    }
  }
}
