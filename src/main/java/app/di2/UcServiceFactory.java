/*
 * Supplies a PasswordService from ChapterModule.provideChapterHost, which combines a
 * ComponentFactory, a Retrofit instance and a PasswordChangePresenter. get() resolves the three
 * providers in that order and forwards them to the static provideUcService, which throws
 * NullPointerException when the module returns null, and create() merely builds the factory.
 */
package app.di2;

import com.bridenix.manager.ComponentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PasswordChangeUseCase.PasswordService;

import app.payment.PasswordChangePresenter;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for
 * {@link ChapterModule#provideChapterHost(ComponentFactory, Retrofit, PasswordChangePresenter)}.
 */
@DaggerGenerated
public final class UcServiceFactory implements Factory<PasswordService> {
  public final ChapterModule module;

  public final Provider<ComponentFactory> managerProvider;

  /**
   * Provides the Retrofit instance that the password service receives.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<PasswordChangePresenter> presenterProvider;

  public UcServiceFactory(ChapterModule module, Provider<ComponentFactory> managerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PasswordChangePresenter> presenterProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.retrofitProvider = retrofitProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PasswordService get() {
    // Each call resolves all three providers again, and nothing is cached here.
    return provideUcService(module, managerProvider.get(), retrofitProvider.get(), presenterProvider.get());
  }

  public static UcServiceFactory create(ChapterModule module,
      Provider<ComponentFactory> managerProvider, Provider<Retrofit> retrofitProvider,
      Provider<PasswordChangePresenter> presenterProvider) {
    return new UcServiceFactory(module, managerProvider, retrofitProvider, presenterProvider);
  }

  public static PasswordService provideUcService(ChapterModule instance,
      ComponentFactory manager, Retrofit retrofit, PasswordChangePresenter presenter) {
    // Argument order follows provideChapterHost: ComponentFactory, Retrofit, then
    // PasswordChangePresenter.
    return Preconditions.checkNotNullFromProvides(instance.provideChapterHost(manager, retrofit, presenter));
  }
}
