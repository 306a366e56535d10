/*
 * Implements the exception-handler component by delegating to an AppComponent. The builder will
 * not build without one, and every uncaughtExceptionHandler call asks that component for its
 * handler and fails if it returns null.
 */
package errorhandling;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.AppComponent;

@DaggerGenerated
public final class DaggerExceptionHandlerComponent implements ExceptionHandlerComponent {
  public final AppComponent appComponent;

  public final DaggerExceptionHandlerComponent self = this;

  public DaggerExceptionHandlerComponent(AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Thread.UncaughtExceptionHandler uncaughtExceptionHandler() {
    // Nothing is cached here, so each call goes back to appComponent.
    return Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ExceptionHandlerComponent build() {
      // build throws if appComponent was never set on the builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExceptionHandlerComponent(appComponent);
    }
  }
}
