/*
 * Minimal Dagger component that only injects RetryUseCase, filling its module and exceptionHandler
 * from an AppComponent. It holds no providers of its own: each handle call asks the AppComponent
 * afresh and null-checks the results. The Builder requires dependencies before build.
 */
package app.di2;

import app.di.AppComponent;
import biometric.RetryUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ServiceComponentImpl implements ApplicationGraph {
  public final ServiceComponentImpl serviceComponentImpl = this;

  public ServiceComponentImpl(AppComponent appComponent) {
    // dependencies is the only state; it is assigned here and read by every injection.
    this.dependencies = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void handle(RetryUseCase useCase) {
    injectRetryUseCase(useCase);
  }

  @CanIgnoreReturnValue
  public final RetryUseCase injectRetryUseCase(RetryUseCase instance) {
    // Both values are fetched on each injection; a null from either throws NullPointerException,
    // and if the first check throws, exceptionHandler is left unset.
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    return instance;
  }

  public final AppComponent dependencies;

  public static final class Builder {
    public AppComponent dependencies;

    private Builder() {
    }

    public Builder dependencies(AppComponent module) {
      this.dependencies = Preconditions.checkNotNull(module);
      return this;
    }

    @Deprecated
    public Builder viewModule(ViewModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public ApplicationGraph build() {
      // Throws IllegalStateException if dependencies was never set.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new ServiceComponentImpl(dependencies);
    }
  }
}
