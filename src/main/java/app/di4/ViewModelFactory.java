/*
 * Supplies ApplicationModel by passing the ScreenHolder from providerProvider to
 * AppModule.provideDelegate on each get. The static provideViewModel runs the same step for a
 * caller that already has a holder.
 */
package app.di4;

import app.card.flow.ScreenHolder;
import contracts.ActionContracts.ApplicationModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ViewModelFactory implements Factory<ApplicationModel> {
  public final AppModule module;

  public final Provider<ScreenHolder> providerProvider;

  public ViewModelFactory(AppModule module, Provider<ScreenHolder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ApplicationModel get() {
    return provideViewModel(module, providerProvider.get());
  }

  public static ViewModelFactory create(AppModule module,
      Provider<ScreenHolder> providerProvider) {
    return new ViewModelFactory(module, providerProvider);
  }

  public static ApplicationModel provideViewModel(AppModule module, ScreenHolder provider) {
    // A null from provideDelegate surfaces as a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideDelegate(provider));
  }
}
