package com.bridenix.ui;

import app.deeplink.AppLinkConfig;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector that sets InviteFriendViewModel.invitationLinkGenerator after
 * construction. The field is assigned directly, so it must not become private.
 */
@QualifierMetadata
public final class InviteFriendInjector implements MembersInjector<InviteFriendViewModel> {
  public final Provider<AppLinkConfig> invitationLinkGeneratorProvider;

  public InviteFriendInjector(Provider<AppLinkConfig> invitationLinkGeneratorProvider) {
    this.invitationLinkGeneratorProvider = invitationLinkGeneratorProvider;
  }

  public static MembersInjector<InviteFriendViewModel> create(
      Provider<AppLinkConfig> invitationLinkGeneratorProvider) {
    return new InviteFriendInjector(invitationLinkGeneratorProvider);
  }

  @Override
  public void injectMembers(InviteFriendViewModel instance) {
    // The provider is queried on every injection, so the binding's scope decides whether instances
    // are shared.
    injectInvitationLinkGenerator(instance, invitationLinkGeneratorProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.InviteFriendViewModel.invitationLinkGenerator")
  public static void injectInvitationLinkGenerator(InviteFriendViewModel instance,
      AppLinkConfig invitationLinkGenerator) {
    instance.invitationLinkGenerator = invitationLinkGenerator;
  }
}
