/*
 * Adapts CardRegistrationModule.provideCallbacks() to Dagger's Factory interface for
 * ViewContracts.ScreenView, keeping just the module reference.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.view.ViewContracts;

/**
 * Supplies ViewContracts.ScreenView from CardRegistrationModule.provideCallbacks(). Nothing is cached, so each
 * get() calls the module again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideLocalizedTextFactory implements Factory<ViewContracts.ScreenView> {
  public final CardRegistrationModule module;

  public ProvideLocalizedTextFactory(CardRegistrationModule module) {
    this.module = module;
  }

  @Override
  public ViewContracts.ScreenView get() {
    return provideLocalizedText(module);
  }

  public static ProvideLocalizedTextFactory create(CardRegistrationModule module) {
    // Neither create nor the constructor checks module for null, so a null module surfaces only as
    // a NullPointerException on get().
    return new ProvideLocalizedTextFactory(module);
  }

  public static ViewContracts.ScreenView provideLocalizedText(CardRegistrationModule instance) {
    // Static, so it needs no factory instance; a null from provideCallbacks becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCallbacks());
  }
}
