/*
 * Dagger factory that supplies the BillView for the pay-due-bill use case by passing a
 * BillPresenter to ClientModule.provideReader; the static providePresenter can be called without a
 * factory instance.
 */
package app.di2;

import javax.inject.Provider;

import app.payment.BillPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.PayDueBillUseCase.BillView;

@DaggerGenerated
public final class BillViewFactory implements Factory<BillView> {
  public final ClientModule module;

  public final Provider<BillPresenter> sessionProvider;

  public BillViewFactory(ClientModule module, Provider<BillPresenter> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BillView get() {
    return providePresenter(module, sessionProvider.get());
  }

  public static BillViewFactory create(ClientModule module,
      Provider<BillPresenter> sessionProvider) {
    return new BillViewFactory(module, sessionProvider);
  }

  public static BillView providePresenter(ClientModule instance, BillPresenter session) {
    // A null from provideReader raises NullPointerException; the presenter itself is fetched anew
    // on every get().
    return Preconditions.checkNotNullFromProvides(instance.provideReader(session));
  }
}
