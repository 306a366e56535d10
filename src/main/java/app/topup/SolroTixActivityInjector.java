/*
 * Supplies a SolroTixActivity with an AccountsManager and an Applicant taken from two providers.
 * injectMembers calls get on each provider once per injection and passes the values to the static
 * helpers, which store them in the activity's accountService and accountModel fields.
 */
package app.topup;

import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.solrotix.SolroTixActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

/**
 * Sets the activity's injected fields directly, so accountsManager and profile must stay public in
 * SolroTixActivity.
 */
@DaggerGenerated
public final class SolroTixActivityInjector implements MembersInjector<SolroTixActivity> {
  /**
   * Both providers are public and final; they are fixed at construction and read on every
   * injectMembers call.
   */
  public final Provider<AccountsManager> accountsManagerProvider;

  public final Provider<Applicant> profileProvider;

  public SolroTixActivityInjector(Provider<AccountsManager> accountsManagerProvider,
      Provider<Applicant> profileProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<SolroTixActivity> create(
      Provider<AccountsManager> accountsManagerProvider, Provider<Applicant> profileProvider) {
    return new SolroTixActivityInjector(accountsManagerProvider, profileProvider);
  }

  @Override
  public void injectMembers(SolroTixActivity instance) {
    // The accounts manager is set before the profile, and each helper can also be called alone to
    // set one field.
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectProfile(instance, profileProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.solrotix.SolroTixActivity.accountsManager")
  public static void injectAccountsManager(SolroTixActivity instance,
      AccountsManager accountsManager) {
    instance.accountService = accountsManager;
  }

  @InjectedFieldSignature("com.bridenix.ui.solrotix.SolroTixActivity.profile")
  public static void injectProfile(SolroTixActivity instance, Applicant profile) {
    instance.accountModel = profile;
  }
}
