/*
 * Resets the mobile number tied to an account through a guided flow. execute collects credentials,
 * then validates and authenticates them into a ContactInfo. If that contact's email is not
 * verified, it gathers and validates a new phone number, has the registrar issue a token stored as
 * the session id, and stops if the user postpones. It then shows the chosen number, collects an
 * amount and currency, registers the number with them, saves it to the secure database and
 * completes. Input, authentication and registrar failures show the error and retry, while
 * postponement aborts without showing anything.
 */
package app.usecase;

import com.bridenix.uc.PostponeMobileResetCompletion;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Currency;
import java.util.Set;

import javax.inject.Inject;

import app.context.ContactInfo;
import app.di.AppRegistry;
import app.flow2.FlowState;
import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.VoidUseCase;
import lib.ibm.uc.ValidationException;

public class ResetMobileNumber extends VoidUseCase<Void> {

    @Inject
    public View2 ui;

    @Inject
    public Validator validator;

    @Inject
    public Authenticator authenticator;

    @Inject
    public Registrar registrar;

    @Inject
    public SecureDatabase secureDatabase;

    /**
     * Set only in the unverified-email branch of execute and read only when the email is not
     * verified, so a verified contact never depends on it. execute has a local variable of the
     * same name that shadows this field, which is why the field is read through this.
     */
    public InputData<PhoneNumber> phoneNumber;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppRegistry.resetMobileNumberComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(validator);
        actions.add(authenticator);
        actions.add(registrar);
        actions.add(secureDatabase);
    }

    @Override
    public void execute()
            throws InterruptedException, UndoException {
        try {

            InputData<String> mobileNumber = ui.getMobileNumberInput();
            InputData<String> password = ui.getPasswordInput();
            InputData<String> confirmation = ui.getConfirmationInput();

            ui.showProgress();
            // Validation runs before authenticate2, so malformed input raises ValidationException
            // without any call to the authenticator.
            validator.validateCredentials(mobileNumber, password, confirmation);
            ContactInfo contactInfo = authenticator.authenticate2(mobileNumber.getValue(), password.getValue(), confirmation.getValue());

            if (!contactInfo.isEmailVerified()) {

                // The new number is kept in the field rather than a local, because the code after
                // this if block reads it twice.
                phoneNumber = ui.getPhoneNumber();

                ui.showSendingCode();
                validator.validatePhoneNumber(phoneNumber);
                // The token is generated for the entered number and stored on the same ContactInfo
                // object as its session id, and that object is later passed to
                // registerMobileNumber.
                String referenceNumber = registrar.generateToken(contactInfo, phoneNumber.getValue());
                contactInfo.sessionId = referenceNumber;

                // Postponing throws a dedicated exception that skips registration and saving and
                // lands in the abort branch without calling showError.
                if (ui.isPostponed().getValue()) throw new PostponeMobileResetCompletion();

            }

            // Picks the number to display: a verified contact keeps its stored phone, otherwise
            // the number entered above is used. For example, an unverified contact who typed a new
            // number sees that number here.
            PhoneNumber phoneNumber = contactInfo.isEmailVerified() ? contactInfo.getPhone() : this.phoneNumber.getValue();
            ui.showPhoneNumber(phoneNumber);

            InputData<Double> amount = ui.getAmount();
            InputData<Currency> currency = ui.getCurrency();

            ui.showRegistering();
            // The amount is sent as text via String.valueOf, so 12.5 becomes "12.5", and the
            // currency is sent as its ISO 4217 code, such as "EUR" for the euro.
            registrar.registerMobileNumber(
                    contactInfo,
                    String.valueOf(amount.getValue()),
                    currency.getValue().getCurrencyCode());

            // This is recomputed with the same rule as above, and the chosen number is saved only
            // after registration has returned normally.
            phoneNumber = contactInfo.isEmailVerified() ? contactInfo.getPhone() : this.phoneNumber.getValue();
            secureDatabase.saveMobileNumber(phoneNumber);

            ui.showSuccess();
            ui.finish();

            complete();

        } catch (ValidationException
                | AuthenticatorException
                | InvalidCredentials
                | RegistrarException e) {
            // Every listed failure is shown and then retried; UndoException and
            // InterruptedException are not caught and leave execute.
            ui.showError(e);
            retry();
        } catch (PostponeMobileResetCompletion e) {
            abort();
        }

    }

    public interface View2 extends PrimaryActor<FlowState> {

        InputData<String> getMobileNumberInput() throws InterruptedException, UndoException;
        InputData<String> getPasswordInput() throws InterruptedException, UndoException;
        InputData<String> getConfirmationInput() throws InterruptedException, UndoException;

        void showProgress() throws InterruptedException, UndoException;
        void hideProgress();

        InputData<Double> getAmount() throws InterruptedException, UndoException;
        InputData<Currency> getCurrency() throws InterruptedException, UndoException;
        InputData<Boolean> isPostponed() throws InterruptedException, UndoException;
        void dismiss();
        void finish() throws UndoException, InterruptedException;

        void showSendingCode() throws InterruptedException, UndoException;

        InputData<PhoneNumber> getPhoneNumber() throws InterruptedException, UndoException;
        void showPhoneNumber(PhoneNumber phoneNumber);

        void showRegistering() throws InterruptedException, UndoException;
        void showSuccess() throws InterruptedException, UndoException;
        void showError(Exception e);
    }

    public interface Validator<E> extends SecondaryActor<E> {
        void validateCredentials(InputData<String> mobileNumber,
                                 InputData<String> password,
                                 InputData<String> confirmation)
                throws ValidationException;
        void validatePhoneNumber(InputData<PhoneNumber> phoneNumber)
                throws ValidationException;
    }

    public interface Authenticator<E> extends SecondaryActor<E> {
        ContactInfo authenticate2(String mobileNumber, String password, String confirmation)
                throws AuthenticatorException, InterruptedException, InvalidCredentials, UndoException;
    }

    public interface Registrar<E> extends SecondaryActor<E> {
        void registerMobileNumber(ContactInfo contactInfo, String amount, String currency)
                throws InterruptedException, RegistrarException, UndoException;
        String generateToken(ContactInfo contactInfo, PhoneNumber newNumber)
                throws InterruptedException, AuthenticatorException, UndoException;
    }

    public interface SecureDatabase<E> extends SecondaryActor<E> {
        void saveMobileNumber(PhoneNumber phoneNumber);
    }

}
