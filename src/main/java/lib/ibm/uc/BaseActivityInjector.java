/*
 * Fills a LocationUseCase's injectable fields from four stored providers. injectMembers sets
 * module and exceptionHandler, then view and source. create only builds the injector, so no
 * provider is called until injectMembers runs. injectActions and injectPresenter each set a single
 * field directly, without a provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<LocationUseCase> {
  public final Provider<BaseUseCase.UseCaseModule> stateProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<LocationUseCase.LocationView> actionsProvider;
  public final Provider<LocationUseCase.LocationSource> presenterProvider;

  public BaseActivityInjector(
      Provider<BaseUseCase.UseCaseModule> stateProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LocationUseCase.LocationView> actionsProvider,
      Provider<LocationUseCase.LocationSource> presenterProvider) {
    this.stateProvider = stateProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.actionsProvider = actionsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LocationUseCase instance) {
    instance.module = stateProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    // Provider names do not match field names: actionsProvider fills view and presenterProvider
    // fills source.
    instance.view = actionsProvider.get();
    instance.source = presenterProvider.get();
  }

  public static MembersInjector<LocationUseCase> create(
      Provider<BaseUseCase.UseCaseModule> stateProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LocationUseCase.LocationView> actionsProvider,
      Provider<LocationUseCase.LocationSource> presenterProvider) {
    return new BaseActivityInjector(stateProvider, exceptionHandlerProvider, actionsProvider, presenterProvider);
  }

  /**
   * Writes the source field, the same one presenterProvider fills.
   */
  public static void injectPresenter(LocationUseCase instance, LocationUseCase.LocationSource presenter) {
    instance.source = presenter;
  }

  /**
   * Writes the view field, the same one actionsProvider fills.
   */
  public static void injectActions(LocationUseCase instance, LocationUseCase.LocationView actions) {
    instance.view = actions;
  }
}
