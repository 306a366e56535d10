/*
 * Fetches an AppLinkConfig from its provider for each DynamicLinkViewModel handed to injectMembers
 * and stores it in that view model's dynamicLinkSource field.
 */
package com.bridenix.ui;

import app.deeplink.AppLinkConfig;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger members injector that sets DynamicLinkViewModel.invitationLinkGenerator after
 * construction. The field is assigned directly, so it must not become private.
 */
@QualifierMetadata
public final class InviteFriendInjector implements MembersInjector<DynamicLinkViewModel> {
  public final Provider<AppLinkConfig> invitationLinkGeneratorProvider;

  public InviteFriendInjector(Provider<AppLinkConfig> invitationLinkGeneratorProvider) {
    this.invitationLinkGeneratorProvider = invitationLinkGeneratorProvider;
  }

  public static MembersInjector<DynamicLinkViewModel> create(
      Provider<AppLinkConfig> invitationLinkGeneratorProvider) {
    return new InviteFriendInjector(invitationLinkGeneratorProvider);
  }

  @Override
  public void injectMembers(DynamicLinkViewModel instance) {
    // The provider is asked once per injected view model, so whether view models share an
    // AppLinkConfig is up to its binding.
    injectInvitationLinkGenerator(instance, invitationLinkGeneratorProvider.get());
  }

  /**
   * Static, so the assignment can also be made directly with a ready value, bypassing the
   * provider; create is the usual way to obtain the injector itself.
   */
  @InjectedFieldSignature("com.bridenix.ui.DynamicLinkViewModel.invitationLinkGenerator")
  public static void injectInvitationLinkGenerator(DynamicLinkViewModel instance,
      AppLinkConfig invitationLinkGenerator) {
    instance.dynamicLinkSource = invitationLinkGenerator;
  }
}
