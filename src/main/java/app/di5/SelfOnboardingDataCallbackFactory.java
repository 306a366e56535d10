/*
 * Supplies the FlowState data callback by passing a ScreenHolder to
 * SelfOnboardingModule.provideDataCallback, which returns the holder itself. get() reads the
 * holder from its provider on each call and hands off to the static provideService. Nothing is
 * cached here, so the result follows the current ScreenHolder binding.
 */
package app.di5;

import app.card.flow.ScreenHolder;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SelfOnboardingDataCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final SelfOnboardingModule module;

  public final Provider<ScreenHolder> screenHolderProvider;

  public SelfOnboardingDataCallbackFactory(SelfOnboardingModule module, Provider<ScreenHolder> screenHolderProvider) {
    this.module = module;
    this.screenHolderProvider = screenHolderProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideService(module, screenHolderProvider.get());
  }

  public static SelfOnboardingDataCallbackFactory create(SelfOnboardingModule module,
      Provider<ScreenHolder> screenHolderProvider) {
    return new SelfOnboardingDataCallbackFactory(module, screenHolderProvider);
  }

  public static DataCallback<FlowState> provideService(SelfOnboardingModule instance,
      ScreenHolder screenHolder) {
    // A null holder from the provider is rejected here with NullPointerException, because the
    // module passes it straight through.
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(screenHolder));
  }
}
