package app.di;

import com.bridenix.manager.KeepAliveScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the KeepAliveScheduler from AppModule.keepAliveScheduler with no inputs. Each get() returns
 * whatever that call returns, with no caching here.
 */
@dagger.internal.QualifierMetadata
public final class ManagerServiceFactory implements Factory<KeepAliveScheduler> {
  public final AppModule module;

  public ManagerServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public KeepAliveScheduler get() {
    return provideManagerService(module);
  }

  public static ManagerServiceFactory create(AppModule module) {
    return new ManagerServiceFactory(module);
  }

  public static KeepAliveScheduler provideManagerService(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.keepAliveScheduler());
  }
}
