/*
 * Holds fixed string keys: a platform tag, reCAPTCHA action names for pre-login and login steps,
 * and flow names for registration, lockout, wrong password and login. Code that matches on them
 * must use these exact literals.
 */
package app.core2;

public class AuthConstants {
	public static final String PLATFORM = "ANDROID";

	/**
	 * Each reCAPTCHA value is the lowercase snake_case form of its constant name.
	 */
	public static final String RECAPTCHA_OTP_EMAIL_PRELOGIN = "recaptcha_otp_email_prelogin";
	public static final String RECAPTCHA_OTP_MOBILE_PRELOGIN = "recaptcha_otp_mobile_prelogin";
	public static final String RECAPTCHA_STAFFID_PRELOGIN = "recaptcha_staffid_prelogin";
	public static final String RECAPTCHA_ACCOUNT_LOCKED_PRELOGIN = "recaptcha_account_locked_prelogin";
	public static final String FLOW_REGISTRATION_PRELOGIN = "flow_registration_prelogin";
	public static final String RECAPTCHA_WRONG_CREDENTIALS_PRELOGIN = "recaptcha_wrong_credentials_prelogin";
	public static final String RECAPTCHA_LOGIN_SUCCESS = "recaptcha_login_success";

	/**
	 * These four values are CamelCase, unlike the reCAPTCHA keys above.
	 */
	public static final String SECOND_DEVICE_REGISTRATION = "SecondDeviceRegistration";
	public static final String ACCOUNT_LOCKED = "AccountLocked";
	public static final String INCORRECT_LOGIN_PASSWORD = "IncorrectLoginPassword";
	public static final String LOGIN = "Login";
}
