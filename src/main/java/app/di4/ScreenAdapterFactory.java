/*
 * Dagger factory binding OnBoardingUseCase.OnBoardingManager: it gathers Context, Payee and the
 * FlowState DataCallback and passes them to ServiceModule.provideTransferService.
 * DaggerAppComponentImpl feeds it AppComponent-backed context and prefs plus its memoized session
 * service, then wraps it in DoubleCheck. There, the manager is built once per component.
 */
package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ScreenAdapterFactory implements Factory<OnBoardingUseCase.OnBoardingManager> {
  public final ServiceModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> prefsProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public ScreenAdapterFactory(ServiceModule module, Provider<Context> contextProvider,
      Provider<Payee> prefsProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OnBoardingUseCase.OnBoardingManager get() {
    // Providers are resolved in order: context, then prefs, then session; an exception from any of
    // them stops the call before the module runs.
    return provideScreenAdapter(module, contextProvider.get(), prefsProvider.get(), sessionProvider.get());
  }

  public static ScreenAdapterFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<Payee> prefsProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new ScreenAdapterFactory(module, contextProvider, prefsProvider, sessionProvider);
  }

  public static OnBoardingUseCase.OnBoardingManager provideScreenAdapter(ServiceModule instance,
      Context context, Payee prefs, DataCallback<FlowState> session) {
    // The module method used is provideTransferService; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferService(context, prefs, session));
  }
}
