/*
 * Verifies a one-time password as a use case. The context supplies the user shown first, and the
 * view reads and echoes the OTP. The secure database provides the account whose collection text
 * becomes the user id, and the authenticator checks the id and OTP together. Validation and
 * authentication failures are shown and followed by retry(). A RequestNewOtp instead asks the
 * authenticator to reissue the code before retrying. Like FilterTransactions, it extends UseCase
 * directly, and its overrides do not call their super versions.
 */
package app.usecase;

import com.bridenix.uc.AccountLockedAsMaxOtpAttemptsExceededException;
import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.bridenix.uc.RequestNewOtp;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

import javax.inject.Inject;

import app.context.TextValue;
import app.di.AppRegistry;
import lib.ibm.model.Applicant;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.ValidationException;

public class AuthenticateOtp extends UseCase<Void> {

	@Inject
	public AuthenticateOtpView view;
	@Inject
	public OtpAuthenticator authenticator;
	@Inject
	public SecureDatabase secureDatabase;
	@Inject
	public OtpContext context;

	@Override
	public void injectComponent() {
		AppRegistry.authenticateOtpComponent.inject(this);
	}

	@Override
	public void collectViews(Set<PrimaryActor> set) {
		set.add(view);
	}

	@Override
	public void collectActions(Set<SecondaryActor> set) {
		set.add(authenticator);
		set.add(secureDatabase);
	}

	@Override
	public void execute() throws InterruptedException, UndoException {
		try {
			TextValue user = context.getUser();
			view.showAccount(user);

			String otpText = view.readOtp();
			// showOtpEntry may throw ValidationException, so an OTP the view rejects never reaches
			// the database or the authenticator.
			view.showOtpEntry(otpText);

			Applicant applicant = secureDatabase.getAccount();

			// If isCollectionEmpty() is true or the collection is empty, the user id is the empty
			// string and getText is not called. authenticate still runs with it.
			String userId = !applicant.isCollectionEmpty() && !applicant.getCollection().isEmpty()
					? applicant.getCollection().getText() : "";
			// Example: if the collection's getText returns "U42", authenticate receives ("U42",
			// otpText) and complete() runs only if it returns without throwing.
			authenticator.authenticate(userId, otpText);
			complete();
		} catch (ValidationException | InvalidOtp | ExpiredOtp | MaxTrialOtp | AuthenticatorException
				| IncorrectOtpAttemptException | AccountLockedAsMaxOtpAttemptsExceededException e) {
			view.showError(e);
			retry();
		} catch (RequestNewOtp e) {
			// Among the declared signatures only readOtp throws RequestNewOtp, so no OTP has been
			// checked when this branch runs.
			view.showNewOtpRequested();
			try {
				authenticator.retryOtp();
			} catch (AuthenticatorException e1) {
				// A failed reissue is shown but not rethrown, and retry() still follows.
				// InterruptedException or UndoException from retryOtp escape execute from inside
				// this handler.
				view.showError(e1);
			}
			retry();
		}
	}

	public interface AuthenticateOtpView<E> extends PrimaryActor<E> {
		void showNewOtpRequested();

		void showOtpEntry(String otpText) throws ValidationException;

		String readOtp() throws InterruptedException, UndoException, RequestNewOtp;

		void showError(Exception e);

		void showAccount(TextValue user);
	}

	public interface OtpAuthenticator<E> extends SecondaryActor<E> {
		void authenticate(String userId, String otpText)
				throws InterruptedException, InvalidOtp, ExpiredOtp, MaxTrialOtp, AuthenticatorException,
				UndoException, IncorrectOtpAttemptException, AccountLockedAsMaxOtpAttemptsExceededException;

		void retryOtp() throws InterruptedException, AuthenticatorException, UndoException;
	}

	/**
	 * U sets the element type of the Applicant returned by getAccount, while the injected field
	 * uses the raw type.
	 */
	public interface SecureDatabase<E, U extends TextValue> extends SecondaryActor<E> {
		Applicant<U> getAccount();
	}

	/**
	 * This interface does not extend SecondaryActor, so it is not added in w0. It only supplies the user
	 * shown first.
	 */
	public interface OtpContext {
		TextValue getUser();
	}
}
