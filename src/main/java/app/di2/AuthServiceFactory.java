/*
 * Supplies a LanguageService by passing a LocaleUtils from the provider to
 * LanguageChangeModule.provideAppState. get() reads that provider on every call, so whether the
 * LocaleUtils is shared depends on its binding's scope, not on this factory.
 */
package app.di2;

import javax.inject.Provider;

import app.flow2.LocaleUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import lib.ibm.uc.LanguageChangeUseCase.LanguageService;

@QualifierMetadata
public final class AuthServiceFactory implements Factory<LanguageService> {
    public final LanguageChangeModule module;

    public final Provider<LocaleUtils> provider;

    public AuthServiceFactory(LanguageChangeModule module, Provider<LocaleUtils> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LanguageService get() {
        return provideAuthService(module, provider.get());
    }

    public static AuthServiceFactory create(LanguageChangeModule module,
            javax.inject.Provider<LocaleUtils> provider) {
        return new AuthServiceFactory(module, provider);
    }

    public static LanguageService provideAuthService(LanguageChangeModule instance, LocaleUtils flowController) {
        // checkNotNullFromProvides throws NullPointerException when provideAppState returns null,
        // so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideAppState(flowController));
    }
}
