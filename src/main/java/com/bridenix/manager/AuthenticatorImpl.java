/*
 * Handles login, user validation, OTP verification and regeneration, and logout for a flow-driven
 * authentication sequence, turning asynchronous network callbacks into blocking flow steps. Each
 * blocking step calls stateLock.onFailed, starts a request under one of the operation UUIDs
 * through the presenter, and calls stateLock.onLoaded in a finally block. The request's callback
 * settles that same UUID with presenter.complete or presenter.reply, and a replied exception comes
 * back as the cause of an ExecutionException, which the step maps onto its declared exceptions.
 * attach must run first, because it supplies the presenter and flow state that the step methods
 * read. AuthenticatorDependency holds the initialized and logging-out flags, and follow-up flows
 * are started by FlowState code through useCaseExecutor, with their outcomes shown through
 * listener.
 */
package com.bridenix.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import app.context.ContactInfo;
import app.context.PaymentDetails;
import app.context.Reference;
import app.context.TextValue;
import app.core2.ApiRequestTracker;
import app.core2.AppUtils;
import app.core2.PhoneNumberFormatter;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.login.CredentialStore;
import app.usecase.AuthenticateOtp;
import app.usecase.DataCallback;
import app.usecase.ExitApp;
import app.usecase.ResetMobileNumber;

import auth.AuthResult;

import biometric.FailureHolder;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.isam.IsamInterceptor;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.StartSessionRequest;
import com.bridenix.banking.ValidateUserRequest;
import com.bridenix.banking.VerifyLoginCredentialsRequest;
import com.bridenix.uc.AccountLockedAsMaxOtpAttemptsExceededException;
import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.Init;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.google.gson.JsonObject;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.worklight.common.security.WLDeviceAuthManager;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.net.HttpURLConnection;

import lib.ibm.uc.AccountBlocked;
import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AlreadyRegisteredException;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.DeniedException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.Logout;
import lib.ibm.uc.OneAccountPerDeviceException;
import lib.ibm.uc.PasswordExpired;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.ServiceUnAvailable;
import lib.ibm.uc.TwoDevicesLinkedException;

import app.navigation.NavigationTarget;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Abstract, so a subclass gives the concrete class; FC is the PaymentDetails type accepted by
 * registerDevice. One instance implements the login, registration, OTP, mobile-reset, logout, init
 * and exit contracts, so all of those flows share the same presenter, state, flags and authApis.
 */
public abstract class AuthenticatorImpl<FC extends PaymentDetails> implements Logout.LogoutSession
		<FlowState>, AuthenticateLogin.Authenticator<FlowState, FC>, RegistrationUseCase.RegistrationAuthenticator
		<FlowState, FC>, AuthenticateOtp.OtpAuthenticator<FlowState>, ResetMobileNumber
		.Authenticator<FlowState>,
		Init.AuthenticatorInitializable, ExitApp.AuthenticatorStep, ManagerContracts.ResultCallback {

	/**
	 * Each id is loaded or created under its own integer key for this class. The id passed to
	 * runOperation or awaitOperation must be the same one the callbacks complete or reply to, or
	 * the step never receives that outcome.
	 */
	public static final UUID LOGIN_OP = InstanceIdStore.loadOrCreateUuid(1, AuthenticatorImpl.class);
	public static final UUID VERIFY_OTP_OP = InstanceIdStore.loadOrCreateUuid(2, AuthenticatorImpl.class);
	public static final UUID GENERATE_OTP_OP = InstanceIdStore.loadOrCreateUuid(3, AuthenticatorImpl.class);
	public static final UUID LOGOUT_OP = InstanceIdStore.loadOrCreateUuid(4, AuthenticatorImpl.class);
	public static final UUID GET_CODE_OP = InstanceIdStore.loadOrCreateUuid(5, AuthenticatorImpl.class);
	public static final UUID CHECK_OP = InstanceIdStore.loadOrCreateUuid(6, AuthenticatorImpl.class);
	public static final UUID VALIDATE_USER_OP = InstanceIdStore.loadOrCreateUuid(8, AuthenticatorImpl.class);

	/**
	 * Read from WLDeviceAuthManager in both constructors and written as the devID field by
	 * buildDeviceInfo.
	 */
	public String deviceId;

	/**
	 * Runs the follow-up flows in requestOtpStep, notifyAuthenticated and onSuccess2. The
	 * two-argument constructor leaves it null.
	 */
	public UseCase2<FlowState> useCaseExecutor;

	public AuthenticatorDependency flags;

	public Context context;
	public ManagerContracts.ManagerView listener;
	public Presenter presenter;
	public KeepAliveScheduler navigator;
	/**
	 * Every blocking step calls onFailed before its request and onLoaded in finally, so the two
	 * calls stay paired even when the step throws.
	 */
	public DataCallback<FlowState> stateLock;
	/**
	 * Set by attach; setLoggedIn checks its code and every step passes it to stateLock.
	 */
	public FlowState state;

	/**
	 * Built from the constructor's Retrofit, but logoutQuietly and logoutSession replace it with a
	 * ServiceFactory service, so OTP calls made after a logout go through that replacement.
	 */
	public AuthAPIs authApis;

	/**
	 * Supplies the stored password when the login reference is blank.
	 */
	public CredentialStore tokenStore;

    /**
     * Sets only context, flags and deviceId. useCaseExecutor, authApis, listener, navigator,
     * stateLock and tokenStore stay null unless they are assigned through their public fields, and
     * presenter stays null until attach.
     */
    public AuthenticatorImpl(Context context, AuthenticatorDependency flags) {
        this.context = context;
		this.flags = flags;
        deviceId = WLDeviceAuthManager.getInstance().getDeviceUUID(context);
    }

	public AuthenticatorImpl(Context context, AuthenticatorDependency flags,
                      UseCase2<FlowState> useCaseExecutor, Retrofit retrofit,
                      ManagerContracts.ManagerView listener,
                      KeepAliveScheduler navigator,
                      DataCallback<FlowState> stateLock,
                      CredentialStore tokenStore) {
    	this.context = context;
		this.flags = flags;
		this.useCaseExecutor = useCaseExecutor;
		deviceId = WLDeviceAuthManager.getInstance().getDeviceUUID(context);
		authApis = retrofit.create(AuthAPIs.class);

		this.listener = listener;
		this.tokenStore = tokenStore;
		// Registers this object as the listener's result callback, so the listener reports back
		// here; this needs the listener field assigned on the line above.
		this.listener.setResultCallback(this);

    	this.navigator = navigator;

    	this.stateLock = stateLock;
	}

	/**
	 * Returns a new, empty ContactInfo without any network call, so none of the declared
	 * exceptions is thrown.
	 */
	@Override
	public ContactInfo registerDevice(FC paymentDetails)
			throws AuthenticatorException, InterruptedException, UndoException, TwoDevicesLinkedException, ChecksumMismatchException, AlreadyRegisteredException {
		return new ContactInfo();
	}

	@Override
	public void setLoading(boolean loading) {
		// isLoggingOut reads this flag, and onCancel, onFailure2 and onSuccess2 all branch on it.
		flags.loggingOut = loading;
	}

	/**
	 * True runs logoutQuietly. False runs logoutSession only when the state code is 8 or 75; for
	 * example, false with code 75 logs out, while false with any other code does nothing and
	 * leaves stateLock untouched.
	 */
	@Override
	public void setLoggedIn(boolean loggedOff) throws InterruptedException, UndoException {
		if (loggedOff) {
			stateLock.onFailed(state);
			try {
				// Both logout callbacks call complete on a response and on a failure, so LOGOUT_OP
				// finishes even when the server call fails.
				presenter.runOperation(this, LOGOUT_OP, () -> logoutQuietly());
			} catch (ExecutionException e) {
				e.getMessage();
			} finally {
				stateLock.onLoaded(state);
			}
		} else {
			if (state.getCode() == 8 || state.getCode() == 75) {
				stateLock.onFailed(state);
				try {
					presenter.runOperation(this, LOGOUT_OP, () -> logoutSession());
				} catch (ExecutionException e) {
					e.getMessage();
				} finally {
					stateLock.onLoaded(state);
				}
			}
		}
	}

	@Override
	public void init() {
		flags.initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return flags.initialized;
	}

	/**
	 * Clears the flag that init sets, so isInitialized reports false again afterwards.
	 */
	@Override
	public void run() {
		flags.initialized = false;
	}

    /**
     * @param loginName The username.
     * @param password The password, or a reference to the stored one.
     * @desc It calls backend service for login with credentials.
	 *
     **/
	@Override
	public AuthResult authenticate(TextValue loginName, Reference password)
			throws InterruptedException, InvalidCredentials, AccountLocked, PasswordExpired, UndoException,
			AuthenticatorException, AccountBlocked, OneAccountPerDeviceException, ChecksumMismatchException,
			ServiceUnAvailable, DeniedException, BlockedCountryException {
		stateLock.onFailed(state);
		try {
			// loginWithCredentials replies with AccountBlocked, a JSONException or a request
			// error, and each of these comes back as the cause checked below.
			presenter.runOperation(this, LOGIN_OP, () -> loginWithCredentials(loginName, password));
		} catch (ExecutionException e) {
			FailureHolder failureHolder = new FailureHolder();
			failureHolder.failure = e;
			// The cause is checked against these types in turn. Any other cause is wrapped in
			// AuthenticatorException.
			failureHolder
					.rethrowIfCause(InvalidCredentials.class)
					.rethrowIfCause(AccountLocked.class)
					.rethrowIfCause(PasswordExpired.class)
					.rethrowIfCause(AccountBlocked.class)
					.rethrowIfCause(AuthenticatorException.class)
					.rethrowIfCause(ServiceUnAvailable.class)
					.rethrowIfCause(BlockedCountryException.class)
					.rethrowIfCause(DeniedException.class)
					.rethrowIfCause(OneAccountPerDeviceException.class)
					.rethrowIfCause(ChecksumMismatchException.class)
					.rethrowIfCause(UndoException.class);
			// For example, a JSONException replied by the session request matches none of the
			// listed types and ends up here, wrapped.
			throw new AuthenticatorException(e.getCause());
		} finally {
			stateLock.onLoaded(state);
		}
		// Reached only after LOGIN_OP completes without a failure.
		return new AuthResult();
	}

	/**
	 * @param loginName login name
	 * @param mobileNumber mobile number
	 * @param dob is date of birth
	 * @desc It calls backend service to validate the user.
	 *
	 */
	@Override
	public ContactInfo authenticate2(String loginName, String mobileNumber, String dob) throws InterruptedException, InvalidCredentials, AuthenticatorException, UndoException {
		stateLock.onFailed(state);
		try {
			// The ContactInfo replied by validateUser is returned even when its valid flag is
			// false; an invalid user is reported through that flag, not thrown.
			return (ContactInfo) presenter.runOperation(this, VALIDATE_USER_OP, () -> validateUser(loginName, mobileNumber, dob));
		} catch (ExecutionException e) {
			// Only InvalidCredentials keeps its type. A JSONException or a request error is
			// wrapped in AuthenticatorException.
			if (e.getCause() instanceof InvalidCredentials)
				throw (InvalidCredentials) e.getCause();
			else
				throw new AuthenticatorException(e.getCause());
		} finally {
			stateLock.onLoaded(state);
		}
	}

    /**
     * While logging out, this runs the code 9 flow through notifyAuthenticated; otherwise it runs
     * the code 7 flow through requestOtpStep.
     */
    @Override
    public void onFailure2() {
		if (isLoggingOut())
			notifyAuthenticated();
		else
			requestOtpStep();
    }

	/**
	 * @param loginName The username the OTP is verified for.
	 * @param otp The OTP code.
	 * @desc It calls backend service to verify the OTP.
	 *
	 */
	@Override
	public void authenticate(String loginName, String otp)
			throws InterruptedException, AuthenticatorException, InvalidOtp, ExpiredOtp, MaxTrialOtp,
			UndoException, IncorrectOtpAttemptException, AccountLockedAsMaxOtpAttemptsExceededException {
		stateLock.onFailed(state);
		// The request is enqueued first, and awaitOperation below collects the outcome that the
		// callback posts under VERIFY_OTP_OP. StateId and hint come from IsamInterceptor's static
		// fields, and the message-for header comes from ApiRequestTracker's current operation
		// name.
		authApis.verifyOtp(IsamInterceptor.stateId, ApiRequestTracker.getInstance().getOperationName(),
				loginName, otp, IsamInterceptor.hint, "verify").enqueue(new Callback<Void>() {
			@Override
			public void onResponse(@NonNull retrofit2.Call<Void> call, @NonNull Response<Void> response) {
				if (response.isSuccessful()) {
					presenter.complete(VERIFY_OTP_OP);
				} else {
					// Error statuses map to exceptions: both 470 and 484 become InvalidOtp, 481
					// becomes ExpiredOtp, and 482 becomes MaxTrialOtp. Any unlisted status, such
					// as 500, becomes an AuthenticatorException carrying the response message.
					if (response.code() == 470)
						presenter.reply(VERIFY_OTP_OP, new InvalidOtp());
					else if (response.code() == 481)
						presenter.reply(VERIFY_OTP_OP, new ExpiredOtp());
					else if (response.code() == 484)
						presenter.reply(VERIFY_OTP_OP, new InvalidOtp());
					else if (response.code() == 482)
						presenter.reply(VERIFY_OTP_OP, new MaxTrialOtp());
					else if (response.code() == 485)
						presenter.reply(VERIFY_OTP_OP, new IncorrectOtpAttemptException());
					else if (response.code() == 486)
						presenter.reply(VERIFY_OTP_OP, new AccountLockedAsMaxOtpAttemptsExceededException());
					else
						presenter.reply(VERIFY_OTP_OP, new AuthenticatorException(response.message()));

				}
			}

			@Override
			public void onFailure(@NonNull retrofit2.Call<Void> call, @NonNull Throwable t) {
				// A transport failure is wrapped in AuthenticatorException, so the rethrow chain
				// below handles it as an AuthenticatorException.
				presenter.reply(VERIFY_OTP_OP, new AuthenticatorException(t));
			}
		});
    	try {
		    presenter.awaitOperation(this, VERIFY_OTP_OP);
	    } catch (ExecutionException e) {
		    // For example, status 481 replies ExpiredOtp, which awaitOperation returns as the
		    // cause and which is rethrown here with its own type.
		    if (e.getCause() instanceof InvalidOtp)
		    	throw (InvalidOtp) e.getCause();
		    else if (e.getCause() instanceof ExpiredOtp)
			    throw (ExpiredOtp) e.getCause();
		    else if (e.getCause() instanceof MaxTrialOtp)
			    throw (MaxTrialOtp) e.getCause();
		    else if (e.getCause() instanceof AuthenticatorException)
			    throw (AuthenticatorException) e.getCause();
		    else if (e.getCause() instanceof IncorrectOtpAttemptException)
			    throw (IncorrectOtpAttemptException) e.getCause();
		    else if (e.getCause() instanceof AccountLockedAsMaxOtpAttemptsExceededException)
			    throw (AccountLockedAsMaxOtpAttemptsExceededException) e.getCause();
	    } finally {
    		stateLock.onLoaded(state);
	    }
    }

	@Override
	public void retryOtp() throws InterruptedException, AuthenticatorException, UndoException {
		// Every failure cause is wrapped, whatever its type: a transport Throwable, and also the
		// AuthenticatorException replied on an error status, which ends up wrapped a second time.
		stateLock.onFailed(state);
		try {
			presenter.runOperation(this, GENERATE_OTP_OP, this::generateOtpRequest);
		} catch (ExecutionException e) {
			throw new AuthenticatorException(e.getCause());
		} finally {
			stateLock.onLoaded(state);
		}
	}

	/**
	 * Dashes are stripped from the mobile number, so "050-123-4567" is sent as "0501234567". The
	 * date of birth is passed unchanged, and the outcome is replied under VALIDATE_USER_OP.
	 */
	private void validateUser(String loginName, String mobileNumber, String dob) {
		new ValidateUserRequest(loginName,
				mobileNumber.replaceAll("-", ""),
				dob,
				new ResponseListener() {
					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						try {
							ContactInfo contactInfo = new ContactInfo();
							// A missing sessionID or phoneNumber defaults to an empty string.
							contactInfo.sessionId = JsonFields.getValue(response, "sessionID", "");
							contactInfo.phone = PhoneNumberFormatter.parseNumber(JsonFields.getValue(response, "phoneNumber", ""));
							// Both conditions are required. For example, a status of 200 with an
							// empty parsed phone gives valid as false.
							contactInfo.valid = statusCode == HttpURLConnection.HTTP_OK && !contactInfo.phone.isEmpty();
							presenter.reply(VALIDATE_USER_OP, contactInfo);
						} catch (JSONException e) {
							e.getMessage();
							presenter.reply(VALIDATE_USER_OP, e);
						}
					}

					@Override
					public void onError(Exception exception) {
						presenter.reply(VALIDATE_USER_OP, exception);
					}
				}
		).execute();
	}

	/**
	 * Runs the code 12 flow through the AppRegistry component's use case and settles LOGIN_OP: it
	 * completes on success and replies UndoException on failure.
	 */
	private void resetSession() {
		AppRegistry.getComponent().getUseCase().execute(FlowState.fromCode(12), new UseCaseCallback<FlowState, Object>() {
			@Override
			public void onSuccess(FlowState state, Object data) {
				presenter.complete(LOGIN_OP);
			}

			@Override
			public void onFailure(FlowState state) {
				presenter.reply(LOGIN_OP, new UndoException());
			}
		});
	}

	/**
	 * Two requests are chained: the session request starts only inside the success callback of
	 * credential verification, and an error from either request is replied to LOGIN_OP.
	 */
	private void loginWithCredentials(TextValue loginName, Reference pwd) {
		new VerifyLoginCredentialsRequest(loginName.toString(), resolvePassword(pwd), new ResponseListener() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				String version = AppRegistry.getComponent().version();
				// The device info carries only the app version; the country code, IP address,
				// timestamp and origin are all null.
				String deviceInfo = buildDeviceInfo(version, null, null, null, null);
				new StartSessionRequest(context, deviceInfo, "OTP", null, null, null, null,
						null, AuthenticatorException.class, new ResponseListener() {
					@Override
					public void onError(Exception exception) {
						presenter.reply(LOGIN_OP, exception);
					}

					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						try {
							// A missing isLoginAllowed defaults to FALSE and is handled as not
							// allowed: progress is shown and AccountBlocked is replied.
							if (!JsonFields.getValue(response, "isLoginAllowed", Boolean.FALSE)) {
								listener.showProgress();
								presenter.reply(LOGIN_OP, new AccountBlocked());
							} else {
								presenter.complete(LOGIN_OP);
							}
						} catch (JSONException e) {
							e.getMessage();
							presenter.reply(LOGIN_OP, e);
						}
					}
				}).execute();
			}

			@Override
			public void onError(Exception exception) {
				presenter.reply(LOGIN_OP, exception);
			}
		}).execute();
	}

	/**
	 * A blank reference falls back to the password held in tokenStore; otherwise the reference's
	 * own value is used.
	 */
	private String resolvePassword(Reference password) {
		if (password.isBlank()) {
			return tokenStore.loadPassword();
		} else {
			return password.getValue();
		}
	}

	/**
	 * Must run before any step method, because presenter and state are null until this point. A
	 * state code of 7 stops the navigator.
	 */
	@Override
	public void attach(FlowState state, Presenter presenter) {
		this.state = state;
		this.presenter = presenter;
		if (state.getCode() == 7) {
			navigator.stop();
		}
	}

	public void onIdle() {

	}

	@Override
	public void onAbort(FlowState state) {

	}

	/**
	 * Codes 8, 9 and 75 stop the navigator and show progress, code 7 restarts it through start2,
	 * and any other code does nothing.
	 */
	@Override
	public void onViewDetached(FlowState state) {
		switch (state.getCode()) {
			case 8:
			case 9:
			case 75:
				navigator.stop();
				listener.showProgress();
				break;
			case 7:
				navigator.start2();
				break;
		}
	}

	@Override
	public boolean isLoggingOut() {
		return flags.loggingOut;
	}

	/**
	 * Progress is not shown while a logout is under way.
	 */
	@Override
	public void onCancel() {
		if (!isLoggingOut())
			listener.showProgress();
	}

	@Override
	public void onUndo(NavigationTarget target, boolean loggedIn) {

	}

	@Override
	public void resetForm() {
		requestOtpStep();
	}

	@Override
	public void onSuccess2() {
		// Runs the code 12 flow. Success shows retry; failure shows progress unless logging out,
		// and clears the error in both cases.
		useCaseExecutor.execute(FlowState.fromCode(12), new UseCaseCallback() {
			@Override
			public void onSuccess(Object state, Object payload) {
				listener.showRetry();
			}

			@Override
			public void onFailure(Object state) {
				if (!isLoggingOut())
					listener.showProgress();
				listener.clearError();
			}
		});
	}

	/**
	 * operatingSystem, actionName and actionToken are filled only when AppUtils.isLoggedIn is true
	 * and token is non-null; otherwise all three are empty strings, so the keys are always
	 * present. english false gives "arabic". The contact method is fixed at "both", while the
	 * contactMethod argument goes into notificationType. The JSON string is passed to
	 * AppUtils.encrypt, and its result is returned.
	 */
	public String buildNotificationPayload(String token, boolean english, String email,
	                                       String operation, String contactMethod) {
		JsonObject object = new JsonObject();
		if (AppUtils.isLoggedIn(context)) {
			if (token != null) {
				object.addProperty("operatingSystem", "ANDROID");
				object.addProperty("actionName", operation);
				object.addProperty("actionToken", token);
			} else {
				object.addProperty("operatingSystem", "");
				object.addProperty("actionName", "");
				object.addProperty("actionToken", "");
			}
		} else {
			object.addProperty("operatingSystem", "");
			object.addProperty("actionName", "");
			object.addProperty("actionToken", "");
		}
		object.addProperty("preferredLanguage", english ? "english" : "arabic");
		object.addProperty("preferredContactMethod", "both");
		object.addProperty("notificationType", contactMethod);
		object.addProperty("email", email);
		return AppUtils.encrypt(context, object.toString());
	}

	public String buildDeviceInfo(String appVersion, String countryCode, String ipAddress,
	                              String timestamp, String origin) {
		// The key names are fixed, and devID always takes the deviceId read at construction.
		JsonObject object = new JsonObject();
		object.addProperty("devID", deviceId);
		object.addProperty("appVer", appVersion);
		object.addProperty("countrycode", countryCode);
		object.addProperty("ipaddress", ipAddress);
		object.addProperty("timestamp", timestamp);
		object.addProperty("origin", origin);
		return AppUtils.encrypt(context, object.toString());
	}

	/**
	 * @desc Logs out on the server side.
	 *
	 */
	private void logoutQuietly() {
		// Overwrites the shared authApis field; later verifyOtp and generateOtp calls use this
		// instance.
		authApis = ServiceFactory.createService(AuthAPIs.class);
		// Posts empty username and password fields with a login-form-type of "pwd".
		authApis.logout("", "", "pwd").enqueue(new Callback<String>() {
			@Override
			public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
				presenter.complete(LOGOUT_OP);
			}

			@Override
			public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
				presenter.complete(LOGOUT_OP);
			}
		});
	}

	/**
	 * @desc Logs out on the server side.
	 *
	 */
	private void logoutSession() {
		authApis = ServiceFactory.createService(AuthAPIs.class);
		authApis.logout("", "", "pwd").enqueue(new Callback<String>() {
			@Override
			public void onResponse(@NonNull retrofit2.Call<String> call, @NonNull Response<String> response) {
				presenter.complete(LOGOUT_OP);
			}

			@Override
			public void onFailure(@NonNull retrofit2.Call<String> call, @NonNull Throwable t) {
				presenter.complete(LOGOUT_OP);
			}
		});
	}

	public final void requestOtpStep() {
		// Runs the code 7 flow. Success hides progress and failure dismisses the view; the method
		// is final, so subclasses keep this behavior.
		useCaseExecutor.execute(FlowState.fromCode(7), new UseCaseCallback() {
			@Override
			public void onSuccess(Object state, Object payload) {
				listener.hideProgress();
			}

			@Override
			public void onFailure(Object state) {
				listener.dismiss();
			}
		});
	}

	public final void notifyAuthenticated() {
		// Runs the code 9 flow and shows the empty view on either outcome.
		useCaseExecutor.execute(FlowState.fromCode(9), new UseCaseCallback() {
			@Override
			public void onSuccess(Object state, Object payload) {
				listener.showEmpty();
			}

			@Override
			public void onFailure(Object state) {
				listener.showEmpty();
			}
		});
	}

	/**
	 * @desc It calls backend service for OTP generation.
	 *
	 */
	private void generateOtpRequest() {
		// Posts to the same endpoint as verifyOtp, with the operation set to "generate" and the
		// same StateId and message-for sources, but with no username, OTP or hint.
		authApis.generateOtp(IsamInterceptor.stateId, ApiRequestTracker.getInstance().getOperationName(),
				"generate").enqueue(new Callback<Void>() {
			@Override
			public void onResponse(@NonNull retrofit2.Call<Void> call, @NonNull Response<Void> response) {
				// An error status fails GENERATE_OTP_OP, as does a transport failure. The reset
				// follows completion.
				if (!response.isSuccessful()) {
					presenter.reply(GENERATE_OTP_OP, new AuthenticatorException(response.message()));
					return;
				}
				presenter.complete(GENERATE_OTP_OP);
				presenter.reset();
			}

			@Override
			public void onFailure(@NonNull retrofit2.Call<Void> call, @NonNull Throwable t) {
				// The Throwable is replied as it is, not wrapped as in verifyOtp; retryOtp wraps
				// it afterwards.
				presenter.reply(GENERATE_OTP_OP, t);
			}
		});
	}

	public final boolean isBlankString(String str) {
		// True for null and for "", but false for whitespace such as "  ", because
		// StringUtils.isEmpty does not trim.
		return StringUtils.isEmpty(str);
	}

	public interface AuthAPIs {
		/**
		 * Sends an OAuth 2.0 authorize request, with its parameters carried as query values.
		 */
		@GET("../../../../../../../../mga/sps/oauth/oauth20/authorize")
		retrofit2.Call<String> getCode(@Query("redirect_uri") String redirectUrl,
		                            @Query("response_type") String responseType,
		                            @Query("scope") String scope,
		                            @Query("client_id") String clientId,
		                            @Query("state") String state);

		@FormUrlEncoded
		@POST("../../../../../../../../mga/sps/authsvc")
		retrofit2.Call<Void> verifyOtp(@Query("StateId") String stateId,
		                            @Header("x-otp-msg-for") String msgFor,
		                            @Header("username") String username,
		                            @Field("otp.user.otp") String otp,
		                            @Field("otp.user.otp-hint") String hint,
		                            @Field("operation") String operation);

		@FormUrlEncoded
		@POST("../../../../../../../../mga/sps/authsvc")
		retrofit2.Call<Void> generateOtp(@Query("StateId") String stateId,
		                                 @Header("x-otp-msg-for") String msgFor,
		                                 @Field("operation") String operation);

		@FormUrlEncoded
		@POST("../../../../../../../../pkmslogout")
		retrofit2.Call<String> logout(@Field("username") String username,
		                              @Field("password") String password,
		                              @Field("login-form-type") String loginFormType);
	}

	/**
	 * Shared mutable flags. initialized is driven by init and run, and loggingOut by
	 * setLoading.
	 */
	public static class AuthenticatorDependency {
    	public boolean initialized;
    	public boolean loggingOut;
	}
}
