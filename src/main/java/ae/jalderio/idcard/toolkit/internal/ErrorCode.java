/*
 * Defines the fixed set of toolkit error codes, each pairing a numeric code with an English
 * message that getCode and getMessage return unchanged.
 */
package ae.jalderio.idcard.toolkit.internal;

/**
 * holds the error codes and error messages.
 */
public enum ErrorCode {

    UNSPECIFIED(1000, "Unspecified Error"),
    NULL_ARGUMENT(1001, "Null/Empty argument provided"),
    INVALID_ARGUMENT_VALUE(1002, "Invalid argument provided"),
    NO_LIBS_TO_LOAD(1003, "No library found to load"),
    CARD_NOT_CONNECTED(1004, "Card not connected"),
    SIGN_DATA_FAILED(1005, "Data signing failed"),
    LIB_LOADING_FAILED(1006, "Library loading failed"),
    /**
     * These codes sit far below the 1000-series entries above; 245 is the same value NFCReader
     * returns as CARD_ABSENT.
     */
    SMARTCARD_REMOVED (245, "Smart card has been removed, so further communication is not possible"),
    SMARDCARD_OPERATION_FAILED (39, "Smartcard operation failed"),
    FACE_CAPTURE_ERROR (368, "Failed to capture face"),
    /**
     * In Java, 01 is an octal literal, so the code is 1.
     */
    PLUGIN_OPERATION_FAILED (01, "Plugin operation failed");

    final private int code;

    final private String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
