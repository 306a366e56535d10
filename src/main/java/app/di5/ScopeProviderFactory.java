/*
 * Each get() resolves the OtpPresenter first, then passes it through the module method and
 * null-checks what comes back. The static create and provideDataCallback let other factories reuse
 * those steps without holding an instance.
 */
package app.di5;

import app.usecase.DataCallback;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.card.flow.OtpPresenter;

import javax.inject.Provider;

/**
 * Provider for the TorlaNixModule DataCallback<FlowState> binding. The module returns the OtpPresenter
 * unchanged, so the callback is whatever presenterProvider yields on each get().
 */
@dagger.internal.QualifierMetadata
public final class ScopeProviderFactory implements dagger.internal.Factory<DataCallback<FlowState>> {
  public final TorlaNixModule module;

  public final Provider<OtpPresenter> presenterProvider;

  public ScopeProviderFactory(TorlaNixModule module,
      Provider<OtpPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // No caching happens here: the presenter is requested again on every call, so any
    // single-instance behaviour must come from whoever wraps this factory.
    return provideDataCallback(module, presenterProvider.get());
  }

  public static ScopeProviderFactory create(TorlaNixModule module,
      Provider<OtpPresenter> presenterProvider) {
    return new ScopeProviderFactory(module, presenterProvider);
  }

  public static DataCallback<FlowState> provideDataCallback(TorlaNixModule instance,
      OtpPresenter presenter) {
    // Throws NullPointerException if provideDataCallback returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(presenter));
  }
}
