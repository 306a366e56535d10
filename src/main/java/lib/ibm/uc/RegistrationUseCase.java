/*
 * Runs device registration or password reset as one use case. It sets the password mode, links or
 * resets state as the flow requires, validates the user's credentials and registers the device.
 * For new users, or when the mobile number is verified, it prepares an account, checks for an
 * existing one, registers when none is found and verifies a captcha. Every path that gets that far
 * then loads a session by mobile number, saves the credentials, finalizes, and stores the contact
 * data and password. Exceptions are sorted into three groups: recoverable errors are reported and
 * retried, a storage failure still completes, and blocking conditions are reported and abort.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import app.context.ContactInfo;
import app.context.ExtendedReferencePair;
import app.context.PaymentDetails;
import app.context.Reference;
import app.idscan.ScanResult;
import identity.report.VerificationResult;

@SuppressWarnings({"unchecked"})
public class RegistrationUseCase extends VoidUseCase<Void> {

    @Inject public RegistrationAuthenticator authenticator;
    @Inject public RegistrationFlow registrationFlow;
    @Inject public PasswordValidator passwordValidator;
    @Inject public CredentialStore credentialStore;
    @Inject public DataStore dataStore;
    @Inject public CredentialChecker credentialChecker;
    @Inject public PasswordSetter passwordSetter;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // After base injection, this use case is passed to the fault handler from HandlerRegistry.
        HandlerRegistry.getFaultHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> tasks) {
        super.collectViews(tasks);
        // The registration flow is the primary actor that the remaining steps drive.
        tasks.add(registrationFlow);
    }

    @Override
    public void collectActions(Set<SecondaryActor> tasks) {
        // All six secondary collaborators are registered here for this run.
        tasks.add(authenticator);
        tasks.add(passwordValidator);
        tasks.add(credentialStore);
        tasks.add(dataStore);
        tasks.add(credentialChecker);
        tasks.add(passwordSetter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute() throws InterruptedException, UndoException {

        try {
            // Runs first, with a mode string chosen only by isNewUser; a BlockedCountryException
            // or SanctionedCountryGenericException from the setter aborts before any linking or
            // credential step.
            passwordSetter.setPassword(registrationFlow.isNewUser() ? "REG" : "FGTPWD");

            // The pending-link check and the needs-linking check are independent, so one run can
            // call both linkDevice and resetState.
            if (registrationFlow.hasPendingLink()) {
                registrationFlow.linkDevice();
            }

            if (registrationFlow.needsLinking()) {
                registrationFlow.resetState();
            }

            PaymentDetails credentials = registrationFlow.getCredentials();

            // Validation precedes registerDevice, so a ValidationException leads to a retry
            // without any device registration.
            passwordValidator.validatePassword(credentials);

            // This result is reused below for the email, the mobile-verified flag, the mobile
            // passed to loadSession and the data handed to storeData.
            ContactInfo authenticationResult = authenticator.registerDevice(credentials);
            String email = authenticationResult.getEmail();
            String username = credentialStore.getUsername();

            boolean fallbackResult = authenticationResult.isMobileVerified();

            // Runs for a new user, or for a returning user whose mobile is verified; otherwise
            // execution goes straight to loadSession.
            if (registrationFlow.isNewUser() || fallbackResult) {

                registrationFlow.prepareRegistration();

                ScanResult captchaResult = registrationFlow.createAuthenticator(username, email);

                String storedEmail = credentialStore.getEmail();
                VerificationResult verificationResult = registrationFlow.checkExistingAccount(storedEmail, username, email, captchaResult);

                // Registration starts only when the check returns null or a result without a
                // lookup response; a found account skips startRegistration and registerUser.
                if (verificationResult == null || verificationResult.getLookupResponse() == null) {
                    registrationFlow.startRegistration();
                    registrationFlow.registerUser(username, email, captchaResult);
                }

                boolean validCaptcha = credentialChecker.verifyCaptcha(username, email);

                // A false result clears the session but does not end the flow; execution still
                // reaches loadSession.
                if (!validCaptcha) {
                    registrationFlow.clearSession();
                }
            }

            // The session is loaded by the mobile from registerDevice, and that result's email
            // becomes the key under which the pair is saved.
            ExtendedReferencePair credPair = registrationFlow.loadSession(authenticationResult.getMobile());
            credentialStore.saveCredentials(authenticationResult.getEmail(), credPair);
            registrationFlow.finalizeRegistration();

            // storeData precedes setPassword, so a StoreDataException skips setPassword yet the
            // use case still completes.
            dataStore.storeData(authenticationResult);
            dataStore.setPassword(credPair.getSource());

            complete();

        } catch (ValidationException | InvalidCredentials | AuthenticatorException | ResetException | RegistrarException |
                 PasswordCriteriaNotMatchException | WeakPasswordException | ExecutionException |
                 ChecksumMismatchException e) {

            // Recoverable failures from validation, device registration, credential saving,
            // captcha lookup or checksum checks are reported through the flow before retrying.
            registrationFlow.handleError(e);
            retry();

        } catch (StoreDataException e) {

            // Storing the data failed; the use case still completes
            complete();

        } catch (TwoDevicesLinkedException | AlreadyRegisteredException | BlockedCountryException | SanctionedCountryGenericException e) {
            // Conditions such as a second linked device, an existing registration or a blocked or
            // sanctioned country are reported and end the use case.
            registrationFlow.handleError(e);
            abort();
        }
    }

    public interface PasswordSetter<E> extends SecondaryActor<E> {
        /**
         * Its checked exceptions include the two country exceptions that execute treats as abort
         * conditions.
         */
        void setPassword(String type) throws InterruptedException, UndoException, BlockedCountryException, ExecutionException, SanctionedCountryGenericException;
    }

    public interface CredentialChecker<E> extends SecondaryActor<E> {
        boolean verifyCaptcha(String username, String email) throws ExecutionException, InterruptedException, UndoException;
    }

    public interface DataStore<E> extends SecondaryActor<E> {
        /**
         * The exception it declares is the one execute swallows before completing.
         */
        void storeData(ContactInfo authenticationResult) throws StoreDataException;
        void setPassword(Reference password);
    }

    public interface CredentialStore<E> extends SecondaryActor<E> {
        void saveCredentials(String email, ExtendedReferencePair avErrResponse) throws InterruptedException, RegistrarException, ResetException, UndoException, PasswordCriteriaNotMatchException, WeakPasswordException;
        String getUsername() throws InterruptedException, UndoException, ExecutionException;
        String getEmail() throws InterruptedException, UndoException, ExecutionException;
        void clearCredentials();
    }

    public interface PasswordValidator<E, PC extends PaymentDetails> extends SecondaryActor<E> {
        void validatePassword(PC credentials) throws ValidationException;
        void validateSession(ExtendedReferencePair session) throws ValidationException;
    }

    public interface RegistrationAuthenticator<E, PC extends PaymentDetails> extends SecondaryActor<E> {
        ContactInfo registerDevice(PC credentials) throws AuthenticatorException, InterruptedException, InvalidCredentials, UndoException, TwoDevicesLinkedException, ChecksumMismatchException, AlreadyRegisteredException;
        void showBlockedMessage() throws InterruptedException, ExecutionException, UndoException;
    }

    public interface RegistrationFlow<E, BC extends PaymentDetails> extends PrimaryActor<E> {
        boolean isNewUser();
        boolean needsLinking();
        boolean hasPendingLink();
        void linkDevice() throws UndoException, InterruptedException;
        void resetState() throws UndoException, InterruptedException;
        void prepareRegistration() throws UndoException, InterruptedException;
        BC getCredentials() throws InterruptedException, UndoException;
        void handleError(Exception exception) throws UndoException, InterruptedException;
        ScanResult createAuthenticator(String email, String mobile) throws UndoException, InterruptedException;
        void startRegistration() throws UndoException, InterruptedException;
        ExtendedReferencePair loadSession(String mobile) throws UndoException, InterruptedException;
        void registerUser(String username, String mobile, ScanResult result) throws UndoException, InterruptedException;
        VerificationResult checkExistingAccount(String email, String mobile, String fuInitialDeviceId, ScanResult result) throws UndoException, InterruptedException;
        void finalizeRegistration() throws UndoException, InterruptedException;
        void clearSession() throws UndoException, InterruptedException;
        void resetSession() throws UndoException, InterruptedException;
    }
}
