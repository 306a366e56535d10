/*
 * Dagger members injector for CardsPagerAdapter. injectMembers gets an authenticator from the
 * provider and assigns it to the adapter's profileManager field through the static helper, which
 * can also be called on its own.
 */
package ui.cards;

import com.bridenix.manager.AbstractProfileAuthenticator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class CardsPagerAdapterInjector implements MembersInjector<CardsPagerAdapter> {
  public final Provider<AbstractProfileAuthenticator> profileManagerProvider;

  public CardsPagerAdapterInjector(Provider<AbstractProfileAuthenticator> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<CardsPagerAdapter> create(
      Provider<AbstractProfileAuthenticator> profileManagerProvider) {
    return new CardsPagerAdapterInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(CardsPagerAdapter instance) {
    // The provider is queried on every injection, so the binding's scope decides whether adapters
    // share one authenticator.
    injectProfileManager(instance, profileManagerProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.cards.CardsPagerAdapter.profileManager")
  public static void injectProfileManager(CardsPagerAdapter instance,
      AbstractProfileAuthenticator profileManager) {
    instance.profileManager = profileManager;
  }
}
