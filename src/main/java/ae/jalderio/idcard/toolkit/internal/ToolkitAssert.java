/*
 * Static precondition checks that either return normally or throw. A missing or disconnected
 * reader and a failed Result raise ToolkitException, while bad parameters raise
 * IllegalArgumentException. The private constructor means no instance can be created.
 */
package ae.jalderio.idcard.toolkit.internal;

import ae.jalderio.idcard.toolkit.CardReader;
import ae.jalderio.idcard.toolkit.ToolkitException;

import strings.StringConcat;

public abstract class ToolkitAssert {

    private ToolkitAssert() {
    }

    public static void connected(CardReader cardReader) throws ToolkitException {
        if(cardReader == null || !cardReader.isConnected()) {
            throw new ToolkitException(ErrorCode.CARD_NOT_CONNECTED);
        }
    }

    public static void notNullOrEmpty(String str, String paramName) {
        if(str == null || str.isEmpty()) {
            throw new IllegalArgumentException(StringConcat.concat(paramName, " must not be null or empty"));
        }
    }

    public static void success(Result result) throws ToolkitException{
        if(result == null) {
            throw new ToolkitException(ErrorCode.UNSPECIFIED);
        }
        // An error result passes its details into the exception when its int data is not -1 or its
        // message is set. Only int data of -1 together with a null message falls back to
        // UNSPECIFIED, and a non-error result returns normally.
        if(result.isError()) {
            if(result.getIntData() != -1) {
                throw new ToolkitException(result.getMessage(), result.getStatus(), result.getIntData(), result.getStringData());
            }
            else if(result.getMessage() != null) {
                throw new ToolkitException(result.getMessage(), result.getStatus(), result.getIntData(), result.getStringData());
            }
            else {
                throw new ToolkitException(ErrorCode.UNSPECIFIED);
            }
        }
    }

    public static void notNullOrEmpty(byte[] bytes, String paramName) {
        if(bytes == null || bytes.length == 0) {
            throw new IllegalArgumentException(StringConcat.concat(paramName, " must not be null or empty"));
        }
    }

    /**
     * The overload is chosen by static type, so a String or byte[] held in an Object variable
     * lands here, where only null is rejected and an empty value passes.
     */
    public static void notNullOrEmpty(Object anyObject, String paramName) {
        if(anyObject == null) {
            throw new IllegalArgumentException(StringConcat.concat(paramName, " must not be null or empty"));
        }
    }
}
