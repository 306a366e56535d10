package app.di2;

import biometric.ErrorUseCase;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerErrorComponent implements ErrorComponent {
  public final AppComponent dependencies;

  public final DaggerErrorComponent self = this;

  @CanIgnoreReturnValue
  public final ErrorUseCase injectFields(ErrorUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(dependencies.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
    return instance;
  }

  public DaggerErrorComponent(AppComponent dependencies) {

    this.dependencies = dependencies;
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  @Override
  public void handle(ErrorUseCase handlerFactory) {
    injectFields(handlerFactory);
  }

  public static final class ComponentBuilder {
    public AppComponent dependencies;

    private ComponentBuilder() {
    }

    @Deprecated
    public ComponentBuilder appModule(UseCaseModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public ComponentBuilder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public ErrorComponent build() {
      // Throws IllegalStateException if dependencies() was never called.
      Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
      return new DaggerErrorComponent(dependencies);
    }
  }
}
