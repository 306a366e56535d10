/*
 * Wraps ScreenModule.provideFlowCallback as a Factory of DataCallback<FlowState>, built from the
 * CardPresenter its provider returns.
 */
package app.di4;

import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.CardPresenter;
import app.flow2.FlowState;

import javax.inject.Provider;

@DaggerGenerated
public final class PresenterFactory implements Factory<DataCallback<FlowState>> {
  public final ScreenModule module;

  public final Provider<CardPresenter> presenterProvider;

  public PresenterFactory(ScreenModule module, Provider<CardPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Each get() reads presenterProvider again, so whether the callbacks share a presenter depends
    // on that provider being memoized.
    return provideInstance(module, presenterProvider.get());
  }

  public static PresenterFactory create(ScreenModule module,
      Provider<CardPresenter> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  public static DataCallback<FlowState> provideInstance(ScreenModule module,
      CardPresenter presenterProvider) {
    // checkNotNullFromProvides turns a null callback into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFlowCallback(presenterProvider));
  }
}
