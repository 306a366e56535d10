/*
 * Component that exposes the uncaught-exception handler held by AppComponent. Its builder requires
 * an AppComponent, and the component forwards each request to it and null-checks the result.
 */
package app.di5;

import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import java.util.Objects;

@DaggerGenerated
public final class ExceptionHandlerComponentImpl implements BaseComponent {
  public final AppComponent dependencies;

  public final ExceptionHandlerComponentImpl self = this;

  public ExceptionHandlerComponentImpl(AppComponent dependencies) {

    this.dependencies = dependencies;
  }

  public static ExceptionHandlerBuilder builder() {
    return new ExceptionHandlerBuilder();
  }

  @Override
  public Thread.UncaughtExceptionHandler uncaughtExceptionHandler() {
    // No caching: each call asks AppComponent again, and a null from it raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromComponent(dependencies.getUncaughtExceptionHandler());
  }

  public static final class ExceptionHandlerBuilder {
    public AppComponent dependencies;

    private ExceptionHandlerBuilder() {
    }

    public ExceptionHandlerBuilder withDependencies(AppComponent dependencies) {
      // Passing null fails here with a NullPointerException rather than later in build().
      this.dependencies = Objects.requireNonNull(dependencies);
      return this;
    }

    public BaseComponent build() {
      // build() throws IllegalStateException if withDependencies was never called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new ExceptionHandlerComponentImpl(dependencies);
    }
  }
}
