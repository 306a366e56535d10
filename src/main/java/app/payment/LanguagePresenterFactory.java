/*
 * Dagger factory for LanguagePresenter that holds one provider per constructor argument. Each
 * get() reads all five providers and builds a new presenter through newInstance. create only wraps
 * the providers, and newInstance builds a presenter directly from values that are already
 * resolved.
 */
package app.payment;

import android.content.Context;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import app.navigation.Injector;
import app.flow2.FlowState;
import app.view.LanguageViews;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class LanguagePresenterFactory implements Factory<LanguagePresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Injector> injectorProvider;

  public final Provider<LanguageViews.LanguageCodes> languageCodesProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  public LanguagePresenterFactory(Provider<Context> contextProvider, Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Injector> injectorProvider, Provider<LanguageViews.LanguageCodes> languageCodesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.injectorProvider = injectorProvider;
    this.languageCodesProvider = languageCodesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public LanguagePresenter get() {
    // The providers are read on every call, so nothing is cached. The argument order must match
    // the LanguagePresenter constructor: context, use case, injector, language codes, feature
    // flags.
    return newInstance(contextProvider.get(), useCaseProvider.get(), injectorProvider.get(),
        languageCodesProvider.get(), featureFlagsProvider.get());
  }

  public static LanguagePresenterFactory create(Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Injector> injectorProvider,
      Provider<LanguageViews.LanguageCodes> languageCodesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new LanguagePresenterFactory(contextProvider, useCaseProvider, injectorProvider,
        languageCodesProvider, featureFlagsProvider);
  }

  public static LanguagePresenter newInstance(Context context, UseCase2<FlowState> useCase, Injector injector,
      LanguageViews.LanguageCodes languageCodes, FeatureFlags featureFlags) {
    // languageCodes becomes the presenter's localeProvider, whose code decides what
    // getLanguageCode returns.
    return new LanguagePresenter(context, useCase, injector, languageCodes, featureFlags);
  }
}
