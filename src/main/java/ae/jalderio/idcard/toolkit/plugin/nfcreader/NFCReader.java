/*
 * Talks to a contactless card through Android IsoDep and reports outcomes as int codes, with 0 for
 * success, or as CardResult objects rather than exceptions. The expected order is setNfcTag, then
 * connect, then sendAPDU as often as needed, then disconnect. The tag is static and shared by
 * every instance, while each instance owns its own IsoDep.
 */
package ae.jalderio.idcard.toolkit.plugin.nfcreader;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

public class NFCReader {

    private static final int DEFAULT_TIMEOUT = 5000;

    /**
     * Returned for every I/O failure in connect and for every failed APDU exchange.
     */
    private static final int CARD_ABSENT = 245;
    private static final int NFC_CONNECTION_ERROR = 195;
    private static final int INVALID_NFC_TAG = 194;

    private static final int UNSPECIFIED_ERROR = 1;

    private static Tag tag;
    private IsoDep isoDep;

    /**
     * Anything that is not an android.nfc.Tag, null included, yields INVALID_NFC_TAG and leaves
     * the stored tag unchanged.
     */
    public static int setNfcTag(Object tagObj) {
        Logger.d("setNfcTag()called::");
        if (tagObj != null && tagObj instanceof Tag) {
            tag = (Tag) tagObj;
            return 0;
        }
        return INVALID_NFC_TAG;
    }

    /**
     * The context is ignored and 0 is always returned.
     */
    public static int initPlugin(Object context) {
        Logger.d("initPlugin()::1");
        return 0;
    }

    /**
     * Masks each byte to 0..255 and pads single-digit values, so {0x0A, (byte)0xFF} gives "0AFF".
     */
    public String byteArrayToHexString(final byte[] b) {
        final StringBuffer tmp = new StringBuffer(b.length * 2);
        int v;
        for (int i = 0; i < b.length; i++) {
            v = b[i] & 0xff;
            if (v < 16) {
                tmp.append('0');
            }
            tmp.append(Integer.toHexString(v));
        }
        return tmp.toString().toUpperCase();
    }


    public int connect() {
        Logger.d("NFCReader::connect():: called..");
        try {
            if (tag == null) {
                Logger.e("NFCReader::connect()::  TAG is null");
                return INVALID_NFC_TAG;
            }

            // IsoDep.get returns null for a tag without ISO-DEP support, which maps to
            // NFC_CONNECTION_ERROR.
            isoDep = IsoDep.get(tag);
            if (isoDep == null) {
                Logger.e("connect():: ISODep error");
                return NFC_CONNECTION_ERROR;
            }

            isoDep.connect();

            // The timeout is only raised, never lowered: 1000 ms becomes 5000, while 8000 stays as
            // it is.
            if (isoDep.getTimeout() < DEFAULT_TIMEOUT) {
                isoDep.setTimeout(DEFAULT_TIMEOUT);
            }

            Logger.d("NFCReader::connect():: connected");
            return 0;
        } catch (IOException ioexception) {
            Logger.e(StringBuilderHelper.newBuilder("connect()::Exception occurred ").append(ioexception.getLocalizedMessage()).toString());
            return CARD_ABSENT;

        }
    }

    public void disconnect() {
        Logger.e("Calling disconnect()");
        // Both fields are cleared only if close succeeds. Clearing the static tag makes connect on
        // any instance return INVALID_NFC_TAG until setNfcTag is called again.
        if (isoDep != null) {
            try {
                isoDep.close();
                isoDep = null;
                tag = null;
            } catch (IOException e) {
                Logger.e(StringBuilderHelper.newBuilder("disconnect()::Exception occurred ").append(e.getLocalizedMessage()).toString());
            }
        }
    }

    public byte[] getATR() {
        try {
            byte[] fullATR = {(byte)0x80, (byte)0x65, (byte)0xA2, (byte)0x01, (byte)0x31, (byte)0x01, (byte)0x3D, (byte)0x72, (byte)0xD6, (byte)0x41};
            // This checks only that an IsoDep was obtained, not that it is still connected;
            // otherwise it returns a fresh copy of the fixed bytes.
            if (isoDep == null) return null;
            return Arrays.copyOf(fullATR, fullATR.length);
        }catch (Exception e) {
            Logger.e("" + e.getMessage());
        }
        return new byte[0];
    }

    /**
     * Sends Command (APDU) and returns Response (R_APDU)
     *
     * @param command command (APDU)
     * @param type    unused
     * @return Response (R_APDU)
     */
    public CardResult sendAPDU(final byte[] command, final int type) {
        CardResult result = new CardResult();
        // All three failure paths set the same CARD_ABSENT code, so the code alone cannot tell an
        // empty command from a lost connection.
        if (command == null || command.length < 1) {

            Logger.e("Command is null");
            result.setErrorCode(CARD_ABSENT);
            return result;

        } else if ((isoDep == null) || (!isoDep.isConnected())) {
            Logger.e(StringBuilderHelper.newBuilder("connection error ").append(isoDep).toString());
            result.setErrorCode(CARD_ABSENT);
            return result;
        } else {
            try {
                result.setResultBytesArrray(isoDep.transceive(command));
            } catch (IOException ioexception) {
                Logger.e(StringBuilderHelper.newBuilder("Exception occurred ").append(ioexception.getLocalizedMessage()).toString());
                result.setErrorCode(CARD_ABSENT);
            }
        }
        return result;
    }
}
