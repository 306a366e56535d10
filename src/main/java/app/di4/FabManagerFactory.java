/*
 * Supplies the CreateLeadPresenter by drawing a ComponentFactory, a Context, an Injector,
 * FeatureFlags and a UiValidation from five providers and passing them to
 * PriteRixModule.provideCreateLeadPresenter. On each call, get() reads every provider in
 * declaration order and then delegates to the static provide, so the factory keeps no instance.
 * The presenter it yields is the object that the module's lead bindings, such as
 * provideLeadInformationFlow, hand back under their interfaces.
 */
package app.di4;

import android.content.Context;
import app.card.flow.CreateLeadPresenter;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class FabManagerFactory implements Factory<CreateLeadPresenter> {
  public final PriteRixModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> orProvider;

  public final Provider<FeatureFlags> settingsProvider;

  public final Provider<UiValidation> uiProvider;

  public FabManagerFactory(PriteRixModule module, Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider, Provider<Injector> orProvider,
      Provider<FeatureFlags> settingsProvider, Provider<UiValidation> uiProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.orProvider = orProvider;
    this.settingsProvider = settingsProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public CreateLeadPresenter get() {
    // Every provider is resolved on each call, so a provider without scoping or DoubleCheck
    // supplies a new object every time.
    return provide(module, managerProvider.get(), contextProvider.get(), orProvider.get(), settingsProvider.get(), uiProvider.get());
  }

  public static FabManagerFactory create(PriteRixModule module,
      Provider<ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<Injector> orProvider, Provider<FeatureFlags> settingsProvider,
      Provider<UiValidation> uiProvider) {
    return new FabManagerFactory(module, managerProvider, contextProvider, orProvider, settingsProvider, uiProvider);
  }

  public static CreateLeadPresenter provide(PriteRixModule instance, ComponentFactory manager,
      Context context, Injector or, FeatureFlags session, UiValidation ui) {
    // Throws NullPointerException when provideCreateLeadPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateLeadPresenter(manager, context, or, session, ui));
  }
}
