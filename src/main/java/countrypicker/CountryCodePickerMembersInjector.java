/*
 * Supplies CountryCodePicker with its ActivityFactory: injectMembers takes a value from the
 * provider on each call and writes it into the picker's public uiFactory field through
 * injectUiFactory. create only wraps the provider, so nothing is resolved until injection happens.
 */
package countrypicker;

import com.bridenix.ui.ActivityFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CountryCodePickerMembersInjector implements MembersInjector<CountryCodePicker> {
  public final Provider<ActivityFactory> uiFactoryProvider;

  public CountryCodePickerMembersInjector(Provider<ActivityFactory> uiFactoryProvider) {
    this.uiFactoryProvider = uiFactoryProvider;
  }

  public static MembersInjector<CountryCodePicker> create(
      Provider<ActivityFactory> uiFactoryProvider) {
    return new CountryCodePickerMembersInjector(uiFactoryProvider);
  }

  @Override
  public void injectMembers(CountryCodePicker instance) {
    injectUiFactory(instance, uiFactoryProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.comp.countrycodepicker.CountryCodePicker.uiFactory")
  public static void injectUiFactory(CountryCodePicker instance, ActivityFactory uiFactory) {
    instance.uiFactory = uiFactory;
  }
}
