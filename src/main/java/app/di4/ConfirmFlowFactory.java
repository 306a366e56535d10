package app.di4;

import app.navigation.Injector;
import app.card.flow.ConfirmFlow;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides ConfirmFlow through UiModule.provideManager. The Injector provider is read again on
 * every get.
 */
@dagger.internal.QualifierMetadata
public final class ConfirmFlowFactory implements dagger.internal.Factory<ConfirmFlow> {
  public final UiModule uiModule;

  public final Provider<Injector> contextProvider;

  public ConfirmFlowFactory(UiModule uiModule, Provider<Injector> contextProvider) {
    this.uiModule = uiModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfirmFlow get() {
    return provideClient(uiModule, contextProvider.get());
  }

  public static ConfirmFlowFactory create(UiModule uiModule, Provider<Injector> contextProvider) {
    return new ConfirmFlowFactory(uiModule, contextProvider);
  }

  public static ConfirmFlow provideClient(UiModule uiModule, Injector context) {
    return Preconditions.checkNotNullFromProvides(uiModule.provideManager(context));
  }
}
