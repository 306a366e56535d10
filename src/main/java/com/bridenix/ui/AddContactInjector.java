/*
 * Dagger members injector for AddContactActivity. It keeps a Provider of UiValidation and, for
 * each activity passed to injectMembers, fetches a value and assigns it to the activity's
 * addContactUseCase field. The static injectUiValidation performs that assignment alone, without
 * the provider.
 */
package com.bridenix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class AddContactInjector implements MembersInjector<AddContactActivity> {
  public final Provider<UiValidation> uiValidationProvider;

  public AddContactInjector(Provider<UiValidation> uiValidationProvider) {
    this.uiValidationProvider = uiValidationProvider;
  }

  public static MembersInjector<AddContactActivity> create(
      Provider<UiValidation> uiValidationProvider) {
    return new AddContactInjector(uiValidationProvider);
  }

  @Override
  public void injectMembers(AddContactActivity instance) {
    // get() runs once per injected activity.
    injectUiValidation(instance, uiValidationProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.AddContactActivity.uiValidation")
  public static void injectUiValidation(AddContactActivity instance,
      UiValidation uiValidation) {
    instance.addContactUseCase = uiValidation;
  }
}
