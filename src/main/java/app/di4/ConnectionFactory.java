/*
 * Builds an OnBoardingUseCase.OnBoardingUpdateManager from a Context, an AppUpdateHolder and a
 * DataCallback<FlowState> by calling ServiceModule.provideSessionService. Each of the three values
 * comes from its own provider. get() resolves the three providers on every call and passes them to
 * the static provide, so the factory holds no instance of its own. create and the constructor take
 * the same four arguments in the same order.
 */
package app.di4;

import android.content.Context;
import app.flow2.FlowState;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ConnectionFactory implements Factory<OnBoardingUseCase.OnBoardingUpdateManager> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppUpdateHolder> appUpdateHolderProvider;

  public final Provider<DataCallback<FlowState>> dataCallbackProvider;

  public ConnectionFactory(ServiceModule module, Provider<Context> contextProvider,
      Provider<AppUpdateHolder> appUpdateHolderProvider,
      Provider<DataCallback<FlowState>> dataCallbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appUpdateHolderProvider = appUpdateHolderProvider;
    this.dataCallbackProvider = dataCallbackProvider;
  }

  @Override
  public OnBoardingUseCase.OnBoardingUpdateManager get() {
    // Java evaluates all three provider calls before provide runs, so a provider that throws stops
    // construction before provideSessionService is reached.
    return provide(module, contextProvider.get(), appUpdateHolderProvider.get(), dataCallbackProvider.get());
  }

  public static ConnectionFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<AppUpdateHolder> appUpdateHolderProvider,
      Provider<DataCallback<FlowState>> dataCallbackProvider) {
    return new ConnectionFactory(module, contextProvider, appUpdateHolderProvider, dataCallbackProvider);
  }

  public static OnBoardingUseCase.OnBoardingUpdateManager provide(ServiceModule instance, Context context,
      AppUpdateHolder appUpdate, DataCallback<FlowState> dataCallback) {
    // Throws NullPointerException when provideSessionService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionService(context, appUpdate, dataCallback));
  }
}
