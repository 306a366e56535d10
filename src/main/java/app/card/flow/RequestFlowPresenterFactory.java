/*
 * Dagger factory that builds a new RequestFlowPresenter from the Injector its provider supplies,
 * either through get or through the static newInstance.
 */
package app.card.flow;

import javax.inject.Provider;

import app.navigation.Injector;

import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class RequestFlowPresenterFactory implements Factory<RequestFlowPresenter> {
  public final Provider<Injector> arg0Provider;

  public RequestFlowPresenterFactory(Provider<Injector> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public RequestFlowPresenter get() {
    // Keeps no instance; each call asks the provider again.
    return newInstance(arg0Provider.get());
  }

  public static RequestFlowPresenterFactory create(Provider<Injector> arg0Provider) {
    return new RequestFlowPresenterFactory(arg0Provider);
  }

  public static RequestFlowPresenter newInstance(Injector arg0) {
    return new RequestFlowPresenter(arg0);
  }
}
