/*
 * Adapts LanguageChangeModule to a Provider of LanguagePresenter. The constructor and create only
 * store the module and the five providers. get() reads every provider and passes the values to the
 * static provideFetcher. provideFetcher forwards them to module.provideSessionManager and throws
 * if that returns null, and it can be called directly when the five values are already resolved.
 */
package app.di2;

import android.content.Context;

import com.morkim.tectonic.usecase.UseCase2;

import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.payment.LanguagePresenter;

/**
 * Builds LanguagePresenter from five dependencies through LanguageChangeModule.provideFetcher. Each get()
 * fetches all five again, so sharing one presenter needs a caching wrapper around this factory.
 */
@DaggerGenerated
public final class FetcherFactory implements Factory<LanguagePresenter> {
  public final LanguageChangeModule module;

  public final Provider<Context> contextProvider;

  public final Provider<UseCase2<FlowState>> managerProvider;

  public final Provider<Injector> navigatorProvider;

  public final Provider<LocaleUtils> settingsProvider;

  public final Provider<FeatureFlags> loaderProvider;

  public FetcherFactory(LanguageChangeModule module, Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> managerProvider,
      Provider<Injector> navigatorProvider, Provider<LocaleUtils> settingsProvider,
      Provider<FeatureFlags> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public LanguagePresenter get() {
    // The providers are read in the order context, manager, navigator, settings, loader. If one
    // throws, the later providers are not read and the module is not called.
    return provideFetcher(module, contextProvider.get(), managerProvider.get(), navigatorProvider.get(), settingsProvider.get(), loaderProvider.get());
  }

  public static FetcherFactory create(LanguageChangeModule module, Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> managerProvider,
      Provider<Injector> navigatorProvider, Provider<LocaleUtils> settingsProvider,
      Provider<FeatureFlags> loaderProvider) {
    return new FetcherFactory(module, contextProvider, managerProvider, navigatorProvider, settingsProvider, loaderProvider);
  }

  /**
   * The parameter names differ from the field names: the LocaleUtils from settingsProvider arrives
   * as themeManager, and the FeatureFlags from loaderProvider arrives as storeFacade.
   */
  public static LanguagePresenter provideFetcher(LanguageChangeModule module, Context context,
      UseCase2<FlowState> manager, Injector navigator, LocaleUtils themeManager,
      FeatureFlags storeFacade) {
    // Throws NullPointerException if provideSessionManager returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context, manager, navigator, themeManager, storeFacade));
  }
}
