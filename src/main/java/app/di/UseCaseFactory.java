/*
 * Supplies BaseUseCase.UseCaseModule by resolving AppFlow from hostProvider and passing it to
 * AppModule.useCaseBinding, which returns that flow under the interface type. The result is
 * null-checked, so a null flow fails with NullPointerException.
 */
package app.di;

import app.flow2.AppFlow;

import lib.ibm.uc.BaseUseCase;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class UseCaseFactory implements dagger.internal.Factory<BaseUseCase.UseCaseModule> {
  public final AppModule module;

  public final Provider<AppFlow> hostProvider;

  public UseCaseFactory(AppModule module, Provider<AppFlow> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public BaseUseCase.UseCaseModule get() {
    // The flow is resolved at each get(), so sharing depends on hostProvider.
    return provideUseCase(module, hostProvider.get());
  }

  public static UseCaseFactory create(AppModule module, Provider<AppFlow> hostProvider) {
    return new UseCaseFactory(module, hostProvider);
  }

  public static BaseUseCase.UseCaseModule provideUseCase(AppModule instance, AppFlow host) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.useCaseBinding(host));
  }
}
