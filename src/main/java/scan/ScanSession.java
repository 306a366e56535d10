/*
 * Process-wide static store for one scan's language, session id, token and result. Each value is
 * null until its setter runs and is replaced by the next call, with no synchronization between
 * threads.
 */
package scan;

import com.selmelor.dralerel.ocrmanager.ScanResultEntry;

/**
 * Holds the values of the current scan session.
 */
public class ScanSession {

    /**
     * All four fields are public, so they can also be read or assigned without going through the
     * accessors.
     */
    public static String scanLanguage;
    public static String scanSessionId;
    public static String scanToken;
    public static ScanResultEntry scanResult;


    public static String getScanToken() {
        return scanToken;
    }

    public static String getScanSessionId() {
        return scanSessionId;
    }

    public static String getScanLanguage() {
        return scanLanguage;
    }

    public static ScanResultEntry getScanResult() {
        return scanResult;
    }

    public static void setScanLanguage(String scanLanguage) {
        ScanSession.scanLanguage = scanLanguage;
    }

    public static void setScanToken(String scanToken) {
        ScanSession.scanToken = scanToken;
    }


    public static void setScanSessionId(String scanSessionId) {
        ScanSession.scanSessionId = scanSessionId;
    }

    public static void setScanResult(ScanResultEntry scanResult) {
        ScanSession.scanResult = scanResult;
    }



}
