/*
 * Holds one in-progress API operation as static state: a numeric type, an id and a free-form
 * value. Every instance shares these fields because they are static. setOperationType wipes all
 * three through reset(), so the type must be set before the id and value. getOperationName turns
 * the type into an operation name string. clear() only drops the cached instance, and the
 * operation fields keep their values.
 */
package app.core2;

public class ApiRequestTracker {

  public static final int OP_UPDATE_ADDRESS = 1;
  public static final int OP_RESET_PASSWORD_POST_LOGIN = 2;
  public static final int OP_SET_CARD_PIN = 3;
  public static final int OP_ACTIVATE_CARD = 4;
  public static final int OP_EMAIL_OTP = 5;
  public static final int OP_VERIFY_EMAIL_CHANGE = 6;
  public static final int OP_CUSTOM_A = 7;
  public static final int OP_CUSTOM_B = 8;
  public static final int OP_REGISTRATION = 9;
  public static final int OP_RESET_PASSWORD_PRE_LOGIN = 10;
  public static final int OP_CUSTOMER_ONBOARDING = 11;
  public static final int OP_EMAIL_OTP_ALT = 12;
  public static final int OP_DELETE_DEVICE = 13;
  public static final int OP_CHALLENGE_OTP_NEW_DEVICE = 14;
  public static final int OP_LOGIN = 15;
  public static final int OP_MOBILE_NUMBER_CHANGE = 16;
  /**
   * After reset() this is -1, meaning no operation, which getOperationName maps to "".
   */
  public static int operationType;
  public static String operationId;
  public static String operationValue;
  public static ApiRequestTracker instance;

  public static void reset() {
    operationType = -1;
    operationValue = "";
    operationId = "";
  }

  public static void clear() {
    instance = null;
  }

  public static ApiRequestTracker getInstance() {
    if (instance == null) {
      instance = new ApiRequestTracker();
    }
    return instance;
  }

  public String getOperationName() {
    // Types 5 and 12 share one name. Types 7 and 8 return whatever setOperationValue stored, so
    // their name is supplied by the caller. A type with no case falls through to "".
    switch (operationType) {
      case -1:
        return "";
      case OP_UPDATE_ADDRESS:
        return "updateAddressInformation";
      case OP_RESET_PASSWORD_POST_LOGIN:
        return "resetPasswordPostLogin";
      case OP_SET_CARD_PIN:
        return "setCardPin";
      case OP_ACTIVATE_CARD:
        return "activateCard";
      case OP_EMAIL_OTP_ALT:
      case OP_EMAIL_OTP:
        return "EMailOTP";
      case OP_VERIFY_EMAIL_CHANGE:
        return "verifyUserforEmailChange";
      case OP_REGISTRATION:
        return "registration";
      case OP_RESET_PASSWORD_PRE_LOGIN:
        return "resetPasswordPreLogin";
      case OP_CUSTOMER_ONBOARDING:
        return "CustomerOnboarding";
      case OP_CUSTOM_A:
      case OP_CUSTOM_B:
        return operationValue;
      case OP_DELETE_DEVICE:
        return "deleteDevice";
      case OP_CHALLENGE_OTP_NEW_DEVICE:
        return "challengeOtpToLogInFrom2ndNewDevice";
      case OP_LOGIN:
        return "login";
      case OP_MOBILE_NUMBER_CHANGE:
        return "mobileNumberChange";
    }
    return "";
  }

  public String getOperationId() {
    if (operationId == null) {
      return "";
    }
    return operationId;
  }

  public void setOperationValue(String value) {
    operationValue = value;
  }

  public void setOperationId(String id) {
    operationId = id;
  }

  public void setOperationType(int value) {
    // Because the fields are cleared before the assignment, an earlier id or value is lost; e.g.
    // setOperationId("a") then setOperationType(15) leaves the id as "".
    reset();
    operationType = value;
  }
}
