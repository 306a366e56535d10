/*
 * Supplies Thread.UncaughtExceptionHandler by calling AppModule.uncaughtExceptionHandler(), which
 * returns the AppHost's handler. A host with no handler makes the static provider throw
 * NullPointerException.
 */
package app.di;

@dagger.internal.QualifierMetadata
public final class ExceptionHandlerFactory implements dagger.internal.Factory<Thread.UncaughtExceptionHandler> {
  public final AppModule module;

  public ExceptionHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {
    return provideExceptionHandler(module);
  }

  public static ExceptionHandlerFactory create(AppModule module) {
    return new ExceptionHandlerFactory(module);
  }

  public static Thread.UncaughtExceptionHandler provideExceptionHandler(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.uncaughtExceptionHandler());
  }
}
