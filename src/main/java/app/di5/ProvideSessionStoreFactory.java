/*
 * Exposes the ScreenBinder as a DataCallback<FlowState> by routing it through
 * AppModule.provideTokenStore, which returns its argument unchanged. Each get() asks
 * screenBinderProvider again, so the result is exactly the ScreenBinder that provider hands out at
 * that moment.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.ScreenBinder;
import app.flow2.FlowState;
import app.usecase.DataCallback;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideSessionStoreFactory implements Factory<DataCallback<FlowState>> {
  public final AppModule module;

  public final Provider<ScreenBinder> screenBinderProvider;

  public ProvideSessionStoreFactory(AppModule module, Provider<ScreenBinder> screenBinderProvider) {
    this.module = module;
    this.screenBinderProvider = screenBinderProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSessionStore(module, screenBinderProvider.get());
  }

  public static ProvideSessionStoreFactory create(AppModule module,
      Provider<ScreenBinder> screenBinderProvider) {
    return new ProvideSessionStoreFactory(module, screenBinderProvider);
  }

  public static DataCallback<FlowState> provideSessionStore(AppModule instance,
      ScreenBinder screenBinder) {
    // If the ScreenBinder provider yields null, provideTokenStore passes it through and this check
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStore(screenBinder));
  }
}
