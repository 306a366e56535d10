/*
 * Adapts CardRegistrationModule.provideDefaults() to Dagger's Factory interface for the
 * ReceiptView type, holding only the module.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.view.ReceiptView;

/**
 * Supplies ReceiptView from CardRegistrationModule.provideDefaults(). It is uncached and calls the module on
 * each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideAppSettingsFactory implements Factory<ReceiptView> {
  public final CardRegistrationModule module;

  public ProvideAppSettingsFactory(CardRegistrationModule module) {
    this.module = module;
  }

  @Override
  public ReceiptView get() {
    return provideAppSettings(module);
  }

  public static ProvideAppSettingsFactory create(CardRegistrationModule module) {
    return new ProvideAppSettingsFactory(module);
  }

  public static ReceiptView provideAppSettings(CardRegistrationModule instance) {
    // Static, so a caller can get the value without a factory instance. A null from
    // provideDefaults raises NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaults());
  }
}
