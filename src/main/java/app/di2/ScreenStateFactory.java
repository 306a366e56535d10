/*
 * Each get() resolves a LanguagePresenter and passes it to the static provideScreenState.
 */
package app.di2;

import app.payment.LanguagePresenter;
import app.view.LanguageViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LanguageChangeModule.provideSessionStore, which returns the given LanguagePresenter as
 * the controller.
 */
@DaggerGenerated
public final class ScreenStateFactory implements Factory<LanguageViews.LanguageController> {
    public final LanguageChangeModule module;

    public final Provider<LanguagePresenter> stateProvider;

    public ScreenStateFactory(LanguageChangeModule module, Provider<LanguagePresenter> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    @Override
    public LanguageViews.LanguageController get() {
        // Because the module returns its argument, the controller obtained here is the same object
        // stateProvider supplied.
        return provideScreenState(module, stateProvider.get());
    }

    public static ScreenStateFactory create(LanguageChangeModule module,
            Provider<LanguagePresenter> stateProvider) {
        return new ScreenStateFactory(module, stateProvider);
    }

    public static LanguageViews.LanguageController provideScreenState(LanguageChangeModule module,
            LanguagePresenter stateProvider) {
        // A null presenter would therefore surface here as NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSessionStore(stateProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
