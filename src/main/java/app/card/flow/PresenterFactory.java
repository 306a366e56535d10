/*
 * Dagger factory that builds a CreateLeadPresenter from a Context, an Injector and a UiValidation,
 * each taken from its own provider.
 */
package app.card.flow;

import android.content.Context;

import com.bridenix.ui.UiValidation;

import app.navigation.Injector;

import dagger.internal.Factory;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class PresenterFactory implements Factory<CreateLeadPresenter> {
  public final Provider<Context> arg0Provider;

  public final Provider<Injector> arg1Provider;

  public final Provider<UiValidation> arg2Provider;

  public PresenterFactory(Provider<Context> arg0Provider, Provider<Injector> arg1Provider,
      Provider<UiValidation> arg2Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
  }

  @Override
  public CreateLeadPresenter get() {
    // Each call pulls values from the three providers again and builds a new presenter, so this
    // factory keeps no instance.
    return newInstance(arg0Provider.get(), arg1Provider.get(), arg2Provider.get());
  }

  public static PresenterFactory create(Provider<Context> arg0Provider,
      Provider<Injector> arg1Provider, Provider<UiValidation> arg2Provider) {
    return new PresenterFactory(arg0Provider, arg1Provider, arg2Provider);
  }

  /**
   * Builds the presenter straight from values, without providers; the argument order matches the
   * constructor.
   */
  public static CreateLeadPresenter newInstance(Context arg0, Injector arg1, UiValidation arg2) {
    return new CreateLeadPresenter(arg0, arg1, arg2);
  }
}
