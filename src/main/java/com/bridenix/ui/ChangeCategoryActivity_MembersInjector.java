/*
 * Dagger members injector for ChangeCategoryActivity that supplies one ActivityFactory from its
 * provider on each injectMembers call.
 */
package com.bridenix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ChangeCategoryActivity_MembersInjector implements MembersInjector<ChangeCategoryActivity> {
  public final Provider<ActivityFactory> uiFactoryProvider;

  public ChangeCategoryActivity_MembersInjector(Provider<ActivityFactory> uiFactoryProvider) {
    this.uiFactoryProvider = uiFactoryProvider;
  }

  public static MembersInjector<ChangeCategoryActivity> create(
      Provider<ActivityFactory> uiFactoryProvider) {
    return new ChangeCategoryActivity_MembersInjector(uiFactoryProvider);
  }

  @Override
  public void injectMembers(ChangeCategoryActivity instance) {
    injectUiFactory(instance, uiFactoryProvider.get());
  }

  /**
   * The field signature names uiFactory, but the value is written to the categoryAdapterFactory
   * field, so a search by either name has to cover both.
   */
  @InjectedFieldSignature("com.bridenix.ui.ChangeCategoryActivity.uiFactory")
  public static void injectUiFactory(ChangeCategoryActivity instance, ActivityFactory uiFactory) {
    instance.categoryAdapterFactory = uiFactory;
  }
}
