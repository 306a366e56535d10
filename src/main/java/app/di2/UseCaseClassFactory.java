/*
 * Dagger factory that takes no providers and only asks WelcomeModule which UseCase<Void> class to
 * use; it yields a Class object, not an instance.
 */
package app.di2;

import com.morkim.tectonic.usecase.UseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UseCaseClassFactory implements Factory<Class<? extends UseCase<Void>>> {
  public final WelcomeModule module;

  public UseCaseClassFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends UseCase<Void>> get() {
    return provideUseCaseClass(module);
  }

  public static UseCaseClassFactory create(WelcomeModule module) {
    return new UseCaseClassFactory(module);
  }

  public static Class<? extends UseCase<Void>> provideUseCaseClass(WelcomeModule instance) {
    // Null is refused with NullPointerException, so the module must always name a class.
    return Preconditions.checkNotNullFromProvides(instance.provideUseCaseClass());
  }
}
