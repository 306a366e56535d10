/*
 * Dagger Factory that builds a PasswordChangePresenter by passing an Injector and a UiValidation
 * to ChapterModule.provideChapterUseCase. Nothing is cached: each get() resolves both providers
 * and calls the module again. A null result throws NullPointerException.
 */
package app.di2;

import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.payment.PasswordChangePresenter;

@DaggerGenerated
public final class PasswordChangePresenterFactory implements Factory<PasswordChangePresenter> {
  public final ChapterModule module;

  public final Provider<Injector> serviceLocatorProvider;

  /**
   * Supplies the UiValidation that provideStore receives as its toolbar parameter.
   */
  public final Provider<UiValidation> toolbarProvider;

  public PasswordChangePresenterFactory(ChapterModule module, Provider<Injector> serviceLocatorProvider,
      Provider<UiValidation> toolbarProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.toolbarProvider = toolbarProvider;
  }

  @Override
  public PasswordChangePresenter get() {
    return provideStore(module, serviceLocatorProvider.get(), toolbarProvider.get());
  }

  public static PasswordChangePresenterFactory create(ChapterModule module,
      Provider<Injector> serviceLocatorProvider, Provider<UiValidation> toolbarProvider) {
    return new PasswordChangePresenterFactory(module, serviceLocatorProvider, toolbarProvider);
  }

  /**
   * Static entry taking resolved values; the argument order is locator then toolbar, the same
   * order passed to provideChapterUseCase.
   */
  public static PasswordChangePresenter provideStore(ChapterModule instance, Injector locator,
      UiValidation toolbar) {
    return Preconditions.checkNotNullFromProvides(instance.provideChapterUseCase(locator, toolbar));
  }
}
