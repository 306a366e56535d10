/*
 * Supplies an AddressViews.AddressPresenter by asking HomeAddressModule.provideAddressFlow on each
 * get().
 */
package app.di5;

import app.view.AddressViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class HomeAddressFactory implements Factory<AddressViews.AddressPresenter> {
  public final HomeAddressModule module;

  public HomeAddressFactory(HomeAddressModule module) {
    this.module = module;
  }

  @Override
  public AddressViews.AddressPresenter get() {
    return provideInstance(module);
  }

  public static HomeAddressFactory create(HomeAddressModule module) {
    return new HomeAddressFactory(module);
  }

  public static AddressViews.AddressPresenter provideInstance(HomeAddressModule module) {
    // The module casts the registry's request handler to DetailComponent, so a handler of another
    // type throws ClassCastException before this null check runs.
    return Preconditions.checkNotNullFromProvides(module.provideAddressFlow());
  }
}
