/*
 * Runs the login as a use case. It loads the stored account, gathers a user name and credentials,
 * validates and authenticates them, records the user and password in the account store, and then
 * branches on the result. A successful login goes through second-device registration and recaptcha
 * checks, or aborts when no second device is needed. An unsuccessful login saves the account and
 * asks for the next screen. The session is the only view, and the catch blocks map each failure
 * type to abort, cancel, retry or complete.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import auth.AuthResult;
import app.context.ContactInfo;
import app.context.Reference;
import app.context.PaymentDetails;
import app.context.TextValue;
import app.idscan.ScanResult;
import identity.report.VerificationResult;
import lib.ibm.model.Applicant;

public class AuthenticateLogin extends VoidUseCase<Void> {

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getAuthenticateLoginHandler().handle(this);
    }

    @Inject
    public LoginValidator validator;
    @Inject
    public Authenticator authenticator;
    @Inject
    public CredentialsProvider credentialsProvider;
    @Inject
    public AccountStore accountStore;
    @Inject
    public AccountSession accountSession;
    @Inject
    public LoginSession session;
    @Inject
    public LoginInputs inputs;
    @Inject
    public CaptchaVerifier captchaVerifier;
    @Inject
    public LoginRecovery recovery;

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(session);
    }

    @Override
    public void collectActions(Set<SecondaryActor> delegates) {
        delegates.add(authenticator);
        delegates.add(validator);
        delegates.add(accountStore);
        delegates.add(credentialsProvider);
        delegates.add(accountSession);
        delegates.add(recovery);
        delegates.add(captchaVerifier);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            // The stored account is read first so the session can hold it and the typed name can
            // later be compared with the account's stored user.
            Applicant account = accountStore.getAccount();
            session.setAccount(account);

            InputData<TextValue> user = session.getUserInput();
            InputData<Reference> credentials = credentialsProvider.getCredentials();

            // prepare may throw SwitchUser or UserIdChanged; each is caught below and aborts, so
            // nothing after this line runs in that case.
            session.prepare();

            // Validation runs before authenticate, so bad input never reaches the authenticator. A
            // ValidationException shows the error and the login is asked again.
            validator.validateCredentials(user, credentials);

            AuthResult authResult = authenticator.authenticate(user.getValue(), credentials.getValue());

            // Runs before the result is checked, so a failed login can still switch the stored
            // user. With Objects.equals, a stored null and a typed null are equal, while a stored
            // null and a typed name differ and trigger the update and refresh.
            if (isDifferent(account.getCollection(), user.getValue())) {
                // A StoreDataException from here or from setPassword skips the remaining steps and
                // completes the use case without showing an error.
                accountStore.setCurrentUser(user.getValue());
                accountSession.refreshSession();
            }

            // Store the password regardless of the login result.
            accountStore.setPassword(credentials.getValue());

            // A null result takes the failure branch, the same as a result whose isSuccess is
            // false.
            if (authResult != null && authResult.isSuccess()) {

                // The username is read from inputs, not from the session's user input, and is
                // reused for the device key, recaptcha and captcha calls.
                String username = inputs.getUsername();
                // A LogoutFailed from setLoggedIn shows the error and completes the use case.
                authenticator.setLoggedIn(true);

                if (session.requiresSecondDevice()) {
                    PaymentDetails paymentDetails = session.getDeviceInfo();
                    // setDeviceInfo may throw LoginCardValidationException, which shows the error
                    // and waits for the card step's next answer before the device is registered.
                    session.setDeviceInfo(paymentDetails);
                    // A card the bank refuses (AuthenticatorException) is shown on the card step the same way.
                    ContactInfo reply = authenticator.registerDevice(paymentDetails);
                    String email = reply.getEmail();
                    // email is taken from the registerDevice reply and is passed with the username
                    // to every later device and captcha step.
                    ScanResult deviceKey = session.getDeviceKey(username, email);

                    String password = inputs.getPassword();

                    // The password is read from inputs only at this point, after the device has
                    // been registered.
                    VerificationResult verificationResult = session.verifyRecaptcha(password, username, email, deviceKey);

                    // With a lookup response, verifyCaptcha decides: false reports a recaptcha
                    // failure, and true requests a recaptcha for the reply's mobile number and
                    // finishes registration. A null result, or a result without a lookup response,
                    // shows the recaptcha and checks the device instead.
                    if (verificationResult != null && verificationResult.getLookupResponse() != null) {
                        if (!captchaVerifier.verifyCaptcha(username, email)) {
                            session.handleRecaptchaFailure();
                        } else {
                            authenticator.requestRecaptcha(reply.getMobile(), "recaptcha_second_device_reg");
                            session.finishSecondDeviceRegistration();
                        }
                    } else {
                        session.showRecaptcha();
                        if (!session.verifyDevice(username, email, deviceKey)) {
                            session.handleRecaptchaFailure();
                        }
                    }

                } else {
                    // The return skips complete, so a successful login with no second device ends
                    // aborted.
                    abort();
                    return;
                }

            } else {
                // Only a non-null result that asks for verification marks a new device and shows
                // the blocked message; an ExecutionException from showBlockedMessage completes the
                // use case.
                if (authResult != null
                        && authResult.requiresVerification()) {
                    recovery.markNewDevice();
                    authenticator.showBlockedMessage();
                }

                // These steps run for every unsuccessful result, a null result included, before
                // the use case completes.
                accountSession.saveAccount(account);
                authenticator.setLoading(true);
                authenticator.getNextScreen();

            }
            complete();

        } catch (SwitchUser e) {
            accountStore.resetSession();
            abort();
        } catch (UserIdChanged e) {
            session.onUserIdChanged();
            abort();
        } catch (LoginCardValidationException | AuthenticatorException e) {
            // Both types cancel the use case rather than retrying it; an AuthenticatorException
            // thrown by authenticate itself also lands here.
            session.showError(e);
            cancel();
        } catch (ValidationException
                | InvalidCredentials | AccountLocked | PasswordExpired
                | AccountBlocked
                | OneAccountPerDeviceException
                | ChecksumMismatchException | ServiceUnAvailable
                | DeniedException | BlockedCountryException e) {
            // Apart from ValidationException, these are the failures authenticate declares other
            // than AuthenticatorException; ChecksumMismatchException can also come from
            // registerDevice.
            session.showError(e);
            retry();
        } catch (StoreDataException e) {
            e.getMessage();
            complete();
        } catch (ExecutionException | TwoDevicesLinkedException | AlreadyRegisteredException e) {
            // ExecutionException can come from the inputs getters, showBlockedMessage or
            // verifyCaptcha; like the two registerDevice errors, it completes without showing
            // anything.
            e.getMessage();
            complete();
        } catch (LogoutFailed e) {
            session.showError(e);
            complete();
        }
    }

    /**
     * True when exactly one argument is null or when equals reports them unequal; two nulls count
     * as the same user.
     */
    public final boolean isDifferent(TextValue currentUser, TextValue username) {
        return !Objects.equals(currentUser, username);
    }

    /**
     * Thrown by LoginSession.prepare; execute then calls onUserIdChanged and aborts.
     */
    public static class UserIdChanged extends AlternateScenario {

    }

    /**
     * Thrown by LoginSession.prepare; execute then resets the account store's session and aborts.
     */
    public static class SwitchUser extends AlternateScenario {

    }

    //contracts

    public interface LoginInputs<E> extends SecondaryActor<E> {

        String getUsername() throws InterruptedException, UndoException, ExecutionException;

        String getPassword() throws InterruptedException, UndoException, ExecutionException;

    }

    public interface LoginRecovery<E> extends SecondaryActor<E> {

        void markNewDevice();

    }

    public interface LoginSession<E, U extends TextValue> extends PrimaryActor<E> {

        void setDeviceInfo(PaymentDetails deviceInfo) throws LoginCardValidationException;

        void setAccount(Applicant<U> account);

        InputData<TextValue> getUserInput() throws InterruptedException, UndoException;

        void handleRecaptchaFailure() throws UndoException, InterruptedException;

        void onUserIdChanged();

        boolean requiresSecondDevice() throws UndoException, InterruptedException;

        void showRecaptcha() throws UndoException, InterruptedException;

        void showError(Exception e);

        boolean verifyDevice(String username, String email, ScanResult deviceKey) throws UndoException, InterruptedException;

        ScanResult getDeviceKey(String username, String email) throws UndoException, InterruptedException;

        void prepare() throws InterruptedException, UndoException, SwitchUser, UserIdChanged;

        VerificationResult verifyRecaptcha(String password, String username, String email, ScanResult deviceKey) throws UndoException, InterruptedException;

        PaymentDetails getDeviceInfo() throws InterruptedException, UndoException;

        void finishSecondDeviceRegistration() throws UndoException, InterruptedException;

    }

    public interface LoginValidator<E, U extends TextValue> extends SecondaryActor<E> {

        void validateCredentials(InputData<U> user, InputData<Reference> credentials) throws ValidationException;

    }

    public interface AccountStore<E, U extends TextValue> extends SecondaryActor<E> {

        Applicant<U> getAccount();

        void setCurrentUser(U user) throws StoreDataException;

        boolean isLoggedIn();

        void resetSession();

        void setPassword(Reference credentials) throws StoreDataException;
    }

    public interface AccountSession<E> extends SecondaryActor<E> {

        void saveAccount(Applicant account);

        void refreshSession();

    }

    public interface CredentialsProvider<E> extends SecondaryActor<E> {

        InputData<Reference> getCredentials() throws InterruptedException, UndoException;

    }

    public interface Authenticator<E, U extends PaymentDetails> extends SecondaryActor<E> {

        void resetForm();

        AuthResult authenticate(TextValue username, Reference credentials) throws InvalidCredentials, AccountLocked, PasswordExpired, InterruptedException, AuthenticatorException, UndoException, AccountBlocked, OneAccountPerDeviceException, ChecksumMismatchException, ServiceUnAvailable, DeniedException, BlockedCountryException;

        void validateDevice(U deviceInfo) throws ValidationException;

        ContactInfo registerDevice(U paymentDetails) throws AuthenticatorException, InterruptedException, InvalidCredentials, UndoException, TwoDevicesLinkedException, ChecksumMismatchException, AlreadyRegisteredException;

        void setLoggedIn(boolean loggedIn) throws InterruptedException, LogoutFailed, UndoException;

        String requestRecaptcha(String number, String profile);

        void showBlockedMessage() throws InterruptedException, ExecutionException, UndoException;

        void setLoading(boolean loading);

        String getNextScreen() throws UndoException, InterruptedException;

    }

    public interface CaptchaVerifier<E> extends SecondaryActor<E> {

        boolean verifyCaptcha(String username, String email) throws ExecutionException, InterruptedException, UndoException;

    }

}
