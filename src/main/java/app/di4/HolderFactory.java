/*
 * Supplies DataCallback<FlowState> through PresentationModule.provideHolder, which returns the
 * OtpPresenter it is given, so the callback is that presenter. get takes the presenter from
 * controllerProvider on each call and passes it to the static provideHolder.
 */
package app.di4;

import app.card.flow.OtpPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class HolderFactory implements Factory<DataCallback<FlowState>> {
  public final PresentationModule module;

  public final Provider<OtpPresenter> controllerProvider;

  public HolderFactory(PresentationModule module,
      Provider<OtpPresenter> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideHolder(module, controllerProvider.get());
  }

  public static HolderFactory create(PresentationModule module,
      Provider<OtpPresenter> controllerProvider) {
    return new HolderFactory(module, controllerProvider);
  }

  public static DataCallback<FlowState> provideHolder(PresentationModule module,
      OtpPresenter controller) {
    // A null from the module raises a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideHolder(controller));
  }
}
