/*
 * Injects a FallbackUseCase with the system object and uncaught exception handler taken from
 * AppComponent. It has no providers or modules of its own, so handle only copies those two values,
 * failing with a NullPointerException if either accessor returns null.
 */
package app.di2;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import biometric.FallbackUseCase;
import app.di.AppComponent;

@dagger.internal.QualifierMetadata
public final class ServiceComponent implements ApplicationComponent {
  public final AppComponent deps;

  public final ServiceComponent self = this;

  public ServiceComponent(AppComponent deps) {
    this.deps = deps;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void handle(FallbackUseCase session) {
    injectFallbackUseCase(session);
  }

  @CanIgnoreReturnValue
  public final FallbackUseCase injectFallbackUseCase(FallbackUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(deps.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(deps.getUncaughtExceptionHandler());
    return instance;
  }

  public static final class Builder {
    public AppComponent deps;

    private Builder() {
    }

    public Builder setDeps(AppComponent deps) {
      this.deps = Preconditions.checkNotNull(deps);
      return this;
    }

    @Deprecated
    public Builder setLegacyModule(FallbackModule legacyModule) {
      Preconditions.checkNotNull(legacyModule);
      return this;
    }

    /**
     * Throws IllegalStateException if setDeps was never called.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(deps, AppComponent.class);
      return new ServiceComponent(deps);
    }
  }
}
