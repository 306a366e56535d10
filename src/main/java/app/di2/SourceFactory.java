/*
 * Supplies a DataCallback<FlowState> from RegistrationModule.bindSessionStore, given an
 * AbstractAuthPresenter fetched from its provider on each get(). The static provideSource holds
 * the module call, so it can run without a factory instance.
 */
package app.di2;

import app.payment.AbstractAuthPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.usecase.DataCallback;

@dagger.internal.QualifierMetadata
public final class SourceFactory implements Factory<DataCallback<FlowState>> {
  public final RegistrationModule module;

  public final Provider<AbstractAuthPresenter> providerProvider;

  public SourceFactory(RegistrationModule module, Provider<AbstractAuthPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSource(module, providerProvider.get());
  }

  public static SourceFactory create(RegistrationModule module,
      Provider<AbstractAuthPresenter> providerProvider) {
    return new SourceFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideSource(RegistrationModule module,
      AbstractAuthPresenter provider) {
    // checkNotNullFromProvides turns a null from bindSessionStore into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(module.bindSessionStore(provider));
  }
}
