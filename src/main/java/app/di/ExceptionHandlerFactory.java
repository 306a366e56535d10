package app.di;

/**
 * Returns the handler from AppHost.getExceptionHandler() on each get(). The module method is
 * unscoped, so nothing is cached here.
 */
@dagger.internal.e_2
public final class ExceptionHandlerFactory implements dagger.internal.h_2<Thread.UncaughtExceptionHandler> {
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
    return dagger.internal.o_2.f(instance.uncaughtExceptionHandler());
  }
}
