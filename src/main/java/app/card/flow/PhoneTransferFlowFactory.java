/*
 * Dependency-injection factory that builds a PhoneTransferFlow from three providers. Each get call
 * reads every provider once and passes the context, injector and validation mapper to the
 * constructor, so each call returns a new flow. create wraps the providers, and newInstance builds
 * straight from values already in hand.
 */
package app.card.flow;

import android.content.Context;

import com.bridenix.ui.UiValidation;

import dagger.internal.Factory;

import app.navigation.Injector;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class PhoneTransferFlowFactory implements Factory<PhoneTransferFlow> {
  public final Provider<Context> contextProvider;

  public final Provider<Injector> eventBusProvider;

  public final Provider<UiValidation> mapperProvider;

  public PhoneTransferFlowFactory(Provider<Context> contextProvider,
      Provider<Injector> eventBusProvider, Provider<UiValidation> mapperProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PhoneTransferFlow get() {
    // Providers are read in constructor order: context, then injector, then mapper.
    return newInstance(contextProvider.get(), eventBusProvider.get(), mapperProvider.get());
  }

  public static PhoneTransferFlowFactory create(Provider<Context> contextProvider,
      Provider<Injector> eventBusProvider, Provider<UiValidation> mapperProvider) {
    return new PhoneTransferFlowFactory(contextProvider, eventBusProvider, mapperProvider);
  }

  public static PhoneTransferFlow newInstance(Context context, Injector eventBus,
      UiValidation mapper) {
    return new PhoneTransferFlow(context, eventBus, mapper);
  }
}
