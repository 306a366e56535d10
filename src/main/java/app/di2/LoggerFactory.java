package app.di2;

import contracts.Logger2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interactors.CacheRepository;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the cache repository and asks LoggerModule for a new logger.
 */
@DaggerGenerated
public final class LoggerFactory implements Factory<Logger2> {
  public final LoggerModule module;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public LoggerFactory(LoggerModule module,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.module = module;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public Logger2 get() {
    return provideInstance(module, cacheRepositoryProvider.get());
  }

  public static LoggerFactory create(LoggerModule module,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new LoggerFactory(module, cacheRepositoryProvider);
  }

  /**
   * A null result from provideLogger throws NullPointerException instead of being injected.
   */
  public static Logger2 provideInstance(LoggerModule module,
      CacheRepository cacheRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideLogger(cacheRepository));
  }
}
