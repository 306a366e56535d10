/*
 * Package-private log helpers. Each of the four level methods tests IS_DEBUG and whether the
 * message is empty, but every method body is empty, so no call produces output.
 */
package ae.jalderio.idcard.toolkit.plugin.nfcreader;

class Logger {
  private static final String TAG = "_NFC_READER_MODULE_";
  /**
   * This is a compile-time false constant, so every branch body is skipped whatever the message
   * is.
   */
  private static final boolean IS_DEBUG = false;

    public Logger() {
    }
    public static void e(String message) {
        if (!message.isEmpty() && IS_DEBUG) {
            // output disabled
        }
    }
    private static boolean isEmpty(String message) {
        return message == null || message.isEmpty();
    }

    public static void w(String message) {
        if (!isEmpty(message) && IS_DEBUG) {
            // output disabled
        }
    }

    public static void d(String message) {
        if (IS_DEBUG && !isEmpty(message)) {
            // output disabled
        }
    }

    public static void i(String message) {
        if (IS_DEBUG && !isEmpty(message)) {
            // output disabled
        }
    }
}
