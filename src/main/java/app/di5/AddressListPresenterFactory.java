/*
 * Supplies the address-list presenter by calling ConfigModule.provideConfig through the static
 * provideConfig. get() hands off to it on each call and caches nothing itself.
 */
package app.di5;

import app.view.AddressListViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AddressListPresenterFactory implements Factory<AddressListViews.AddressListPresenter> {
  public final ConfigModule module;

  public AddressListPresenterFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public AddressListViews.AddressListPresenter get() {
    return provideConfig(module);
  }

  public static AddressListPresenterFactory create(ConfigModule module) {
    return new AddressListPresenterFactory(module);
  }

  public static AddressListViews.AddressListPresenter provideConfig(ConfigModule instance) {
    // A null from the module makes this throw NullPointerException instead of passing null onward.
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
