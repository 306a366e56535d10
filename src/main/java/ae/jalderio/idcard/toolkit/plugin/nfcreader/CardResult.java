package ae.jalderio.idcard.toolkit.plugin.nfcreader;

/**
 * Result of one APDU exchange over the NFC transport: an error code (0 on success) and the
 * response bytes.
 */
public class CardResult {

    private int errorCode;
    private byte[] resultBytesArrray;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public byte[] getResultBytesArrray() {
        return resultBytesArrray;
    }

    public void setResultBytesArrray(byte[] resultBytesArrray) {
        this.resultBytesArrray = resultBytesArrray;
    }
}
