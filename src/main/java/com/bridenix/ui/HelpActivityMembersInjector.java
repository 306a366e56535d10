/*
 * Gives a HelpActivity its ActivityFactory by assigning the activityFactory field from a provider.
 * create and the constructor only store the provider; each injectMembers call asks it for an
 * instance, so the provider decides whether instances are shared.
 */
package com.bridenix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {
  public final Provider<ActivityFactory> uiFactoryProvider;

  public HelpActivityMembersInjector(Provider<ActivityFactory> uiFactoryProvider) {
    this.uiFactoryProvider = uiFactoryProvider;
  }

  public static MembersInjector<HelpActivity> create(Provider<ActivityFactory> uiFactoryProvider) {
    return new HelpActivityMembersInjector(uiFactoryProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    injectUiFactory(instance, uiFactoryProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.HelpActivity.activityFactory")
  public static void injectUiFactory(HelpActivity instance, ActivityFactory uiFactory) {
    instance.activityFactory = uiFactory;
  }
}
