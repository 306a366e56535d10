/*
 * Wraps CardRegistrationModule.provideConfigHandler() in a Dagger Factory whose only state is the
 * module it was built with.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.view.TransferViews;

/**
 * Supplies TransferViews.TransferPresenter from CardRegistrationModule.provideConfigHandler(). It is uncached,
 * so each get() calls the module.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDefaultsFactory implements Factory<TransferViews.TransferPresenter> {
  public final CardRegistrationModule module;

  public ProvideDefaultsFactory(CardRegistrationModule module) {
    this.module = module;
  }

  @Override
  public TransferViews.TransferPresenter get() {
    return provideDefaults(module);
  }

  public static ProvideDefaultsFactory create(CardRegistrationModule module) {
    // Neither create nor the constructor checks module for null, so a null module fails only at
    // the first get().
    return new ProvideDefaultsFactory(module);
  }

  public static TransferViews.TransferPresenter provideDefaults(CardRegistrationModule instance) {
    // Rejects a null result with NullPointerException; being static, it needs no factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigHandler());
  }
}
