/*
 * Dagger member injector for a NewPasswordActivity with any NewPasswordViewModel type:
 * injectMembers takes one UiValidation from its provider, and injectUiValidation stores it in the
 * activity's viewModelFactory field.
 */
package app.newpassword;

import com.bridenix.ui.UiValidation;
import com.bridenix.ui.newpassword.NewPasswordActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class NewPasswordActivity_MembersInjector<VM extends NewPasswordViewModel> implements MembersInjector<NewPasswordActivity<VM>> {
  public final Provider<UiValidation> uiValidationProvider;

  public NewPasswordActivity_MembersInjector(Provider<UiValidation> uiValidationProvider) {
    this.uiValidationProvider = uiValidationProvider;
  }

  public static <VM extends NewPasswordViewModel> MembersInjector<NewPasswordActivity<VM>> create(
      Provider<UiValidation> uiValidationProvider) {
    return new NewPasswordActivity_MembersInjector<VM>(uiValidationProvider);
  }

  @Override
  public void injectMembers(NewPasswordActivity<VM> instance) {
    // A new get() runs on each injection rather than reusing a cached value.
    injectUiValidation(instance, uiValidationProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.newpassword.NewPasswordActivity.uiValidation")
  public static <VM extends NewPasswordViewModel> void injectUiValidation(
      NewPasswordActivity<VM> instance, UiValidation uiValidation) {
    instance.viewModelFactory = uiValidation;
  }
}
