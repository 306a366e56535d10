/*
 * Adapts LoadBeneficiariesModule's ListPresenter binding to Dagger's Factory contract. get() pulls
 * a ReceiptPresenter from sessionProvider and passes it to the static provideInstance, which calls
 * the module and rejects a null result. create and the constructor only store the two references,
 * so no session is resolved until get() runs.
 */
package app.di2;

import app.view.BillListViews.ListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.ReceiptPresenter;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the session and asks LoadBeneficiariesModule for a new ListPresenter.
 */
@DaggerGenerated
public final class ApiServiceFactory implements Factory<ListPresenter> {
  public final LoadBeneficiariesModule module;

  public final Provider<ReceiptPresenter> sessionProvider;

  public ApiServiceFactory(LoadBeneficiariesModule module, Provider<ReceiptPresenter> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ListPresenter get() {
    return provideInstance(module, sessionProvider.get());
  }

  public static ApiServiceFactory create(LoadBeneficiariesModule module,
      Provider<ReceiptPresenter> sessionProvider) {
    return new ApiServiceFactory(module, sessionProvider);
  }

  public static ListPresenter provideInstance(LoadBeneficiariesModule module,
      ReceiptPresenter session) {
    // checkNotNullFromProvides throws NullPointerException if provideListPresenter returns null,
    // so callers never receive a null ListPresenter.
    return Preconditions.checkNotNullFromProvides(module.provideListPresenter(session));
  }
}
