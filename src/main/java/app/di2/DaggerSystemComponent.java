/*
 * Injects a CancelUseCase with only two values, both taken straight from AppComponent, so the
 * component holds no providers or memoized state of its own.
 */
package app.di2;

import app.di.AppComponent;
import biometric.CancelUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerSystemComponent implements BiometricCancelComponent {
  public final AppComponent dependencies;

  public final DaggerSystemComponent self = this;

  public DaggerSystemComponent(AppComponent appComponent) {
    this.dependencies = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CancelUseCase instance) {
    injectFields(instance);
  }

  @CanIgnoreReturnValue
  public final CancelUseCase injectFields(CancelUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    return instance;
  }

  public static final class Builder {
    public AppComponent dependencies;

    // The module instance is not used by this component.
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      // A null argument still fails here with NullPointerException, even though nothing is stored.
      Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder dependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * AppComponent is the only requirement; building without it throws IllegalStateException.
     */
    public BiometricCancelComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerSystemComponent(dependencies);
    }

    private Builder() {
    }
  }
}
