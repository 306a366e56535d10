/*
 * Supplies NavigationRouter by pulling an ActivityFactory from its provider and passing it to
 * AppModule.provideTransferRepository, which pairs it with the module's DfApp in a ScreenRouter. A
 * null result throws a NullPointerException.
 */
package app.di3;

import app.flow2.NavigationRouter;

import com.bridenix.ui.ActivityFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TransferRepositoryFactory implements Factory<NavigationRouter> {
  public final AppModule module;

  public final Provider<ActivityFactory> screenProvider;

  public TransferRepositoryFactory(AppModule module, Provider<ActivityFactory> screenProvider) {
    this.module = module;
    this.screenProvider = screenProvider;
  }

  @Override
  public NavigationRouter get() {
    // The ActivityFactory is requested only when get runs, so creating this factory never resolves
    // that binding.
    return proxyProvideTransferRepository(module, screenProvider.get());
  }

  public static TransferRepositoryFactory create(AppModule module,
      Provider<ActivityFactory> screenProvider) {
    return new TransferRepositoryFactory(module, screenProvider);
  }

  public static NavigationRouter proxyProvideTransferRepository(AppModule instance,
      ActivityFactory screen) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferRepository(screen));
  }
}
