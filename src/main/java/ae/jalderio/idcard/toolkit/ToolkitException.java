package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;

/**
 * Thrown when a toolkit operation fails. Carries the toolkit's error code, the attempts left
 * (for PIN and biometric checks; -1 when not given) and the response data of the failed call.
 */
public class ToolkitException extends Exception {

    private final long code;
    private final int attemptsLeft;
    private final String data;

    public ToolkitException(String message) {
        this(message, ErrorCode.UNSPECIFIED.getCode());
    }

    public ToolkitException(String message, long code) {
        this(message, code, -1, null);
    }

    public ToolkitException(String message, long code, int attemptsLeft, String data) {
        super(message);
        this.code = code;
        this.attemptsLeft = attemptsLeft;
        this.data = data;
    }

    public ToolkitException(ErrorCode errorCode) {
        this(errorCode.getMessage(), errorCode.getCode());
    }

    public ToolkitException(Throwable cause) {
        super(cause);
        this.code = ErrorCode.UNSPECIFIED.getCode();
        this.attemptsLeft = -1;
        this.data = null;
    }

    public long getCode() {
        return code;
    }

    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    public String getData() {
        return data;
    }
}
