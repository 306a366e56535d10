/*
 * Produces the Injector for the request-transfer graph by passing the ActivityHolder<BaseActivity>
 * from its provider to RequestTransferModule.provideTransferContext. Each get() fetches a holder
 * and calls the module again. TransferRequestComponent wraps this factory in DoubleCheck so that
 * its graph keeps a single Injector.
 */
package app.di4;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class CardFactory implements Factory<Injector> {
  public final RequestTransferModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public CardFactory(RequestTransferModule module, Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return provide(module, provider.get());
  }

  public static CardFactory create(RequestTransferModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new CardFactory(module, provider);
  }

  public static Injector provide(RequestTransferModule instance, ActivityHolder<BaseActivity> activityHolder) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferContext(activityHolder));
  }
}
