/*
 * Declares a subcomponent that fills the fields of three email-update activities in place. It
 * lists no modules, so it draws on the bindings of the parent component that creates it.
 */
package app.di5;

import app.di.ApplicationScope;
import com.selmelor.dralerel.ui.emailUpdate.CardCredentialsConfirmActivity;
import com.selmelor.dralerel.ui.emailUpdate.ChangeEmailSuccessActivity;
import com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity;

import dagger.Subcomponent;

@Subcomponent
@ApplicationScope
public interface NewEmailSubcomponent {
    void injectNewEmail(NewEmailActivity target);

    void injectChangeEmailSuccess(ChangeEmailSuccessActivity target);

    void injectCardCredentials(CardCredentialsConfirmActivity target);
}
