/*
 * Adapts WelcomeModule's screen-class binding to Dagger's Factory interface; get() and the static
 * helper both call the module each time, with no caching.
 */
package app.di4;

import com.morkim.tectonic.usecase.UseCase;

/**
 * Supplies the class object returned by WelcomeModule.provideScreenClassType. The factory holds no
 * state beyond the module.
 */
@dagger.internal.DaggerGenerated
public final class ScreenClassFactory implements dagger.internal.Factory<Class<? extends UseCase<Void>>> {
    public final WelcomeModule module;

    public ScreenClassFactory(WelcomeModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Class<? extends UseCase<Void>> get() {
        return provideScreenClass(this.module);
    }

    public static ScreenClassFactory create(WelcomeModule module) {
        return new ScreenClassFactory(module);
    }

    public static Class<? extends UseCase<Void>> provideScreenClass(WelcomeModule module) {
        // A null from provideScreenClassType makes checkNotNullFromProvides throw
        // NullPointerException instead of returning it.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideScreenClassType());
    }
}
