/*
 * Stand-in for a passport's contactless chip (ICAO 9303), which can't be had here: it answers the
 * APDUs a reader sends over ISO-DEP from a chip file, a list of elementary files. It selects the
 * eMRTD applet, runs basic access control (GET CHALLENGE, MUTUAL AUTHENTICATE with the keys derived
 * from the MRZ in its own DG1) and then answers SELECT FILE and READ BINARY under 3DES secure
 * messaging, as a chip does. Anything else, or any command before BAC, is refused with the status a
 * chip gives.
 *
 * Chip file: for each file, its 2-byte file id, its 4-byte length and its bytes (big-endian).
 */
package stubs.nfc;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.jmrtd.Util;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;

public final class PassportChip {

    public static final int EF_DG1 = 0x0101;

    private static final byte[] APPLET = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};
    private static final int SW_OK = 0x9000;
    private static final int SW_NOT_FOUND = 0x6A82;
    private static final int SW_SECURITY = 0x6982;
    private static final int SW_INS = 0x6D00;
    private static final int SW_WRONG_DATA = 0x6A80;
    private static final int SW_SM_OBJECTS = 0x6988;
    private static final IvParameterSpec ZERO_IV = new IvParameterSpec(new byte[8]);

    private final Map<Integer, byte[]> files;
    private final SecretKey kEnc;
    private final SecretKey kMac;
    private final SecureRandom random = new SecureRandom();

    private boolean appletSelected;
    private byte[] rndIcc;
    private SecretKey ksEnc;
    private SecretKey ksMac;
    private long ssc;
    private byte[] selected;

    public PassportChip(Map<Integer, byte[]> files) throws IOException, GeneralSecurityException {
        this.files = files;
        byte[] dg1 = files.get(EF_DG1);
        if (dg1 == null) {
            throw new IOException("The chip file has no DG1");
        }
        MRZInfo mrz = new DG1File(new java.io.ByteArrayInputStream(dg1)).getMRZInfo();
        byte[] seed = Util.computeKeySeed(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry(), "SHA-1", true);
        kEnc = Util.deriveKey(seed, Util.ENC_MODE);
        kMac = Util.deriveKey(seed, Util.MAC_MODE);
    }

    /** Reads a chip file. */
    public static Map<Integer, byte[]> readChipFile(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        Map<Integer, byte[]> files = new LinkedHashMap<>();
        while (true) {
            int fid;
            try {
                fid = data.readUnsignedShort();
            } catch (EOFException end) {
                return files;
            }
            byte[] bytes = new byte[data.readInt()];
            data.readFully(bytes);
            files.put(fid, bytes);
        }
    }

    /** Writes a chip file. */
    public static void writeChipFile(Map<Integer, byte[]> files, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        for (Map.Entry<Integer, byte[]> file : files.entrySet()) {
            data.writeShort(file.getKey());
            data.writeInt(file.getValue().length);
            data.write(file.getValue());
        }
        data.flush();
    }

    /** Answers one command APDU. */
    public synchronized byte[] transceive(byte[] apdu) {
        try {
            if (apdu.length < 4) {
                return status(SW_WRONG_DATA);
            }
            if ((apdu[0] & 0x0C) == 0x0C) {
                return secured(apdu);
            }
            int ins = apdu[1] & 0xFF;
            byte[] data = commandData(apdu);
            if (ins == 0xA4 && (apdu[2] & 0xFF) == 0x04) {
                appletSelected = Arrays.equals(data, APPLET);
                ksEnc = null;
                return status(appletSelected ? SW_OK : SW_NOT_FOUND);
            }
            if (!appletSelected) {
                return status(SW_SECURITY);
            }
            if (ins == 0x84) {
                rndIcc = new byte[8];
                random.nextBytes(rndIcc);
                return concat(rndIcc, sw(SW_OK));
            }
            if (ins == 0x82) {
                return mutualAuthenticate(data);
            }
            if (ins == 0xA4 || ins == 0xB0 || ins == 0xB1) {
                return status(SW_SECURITY);
            }
            return status(SW_INS);
        } catch (GeneralSecurityException | IOException e) {
            return status(SW_WRONG_DATA);
        }
    }

    private byte[] mutualAuthenticate(byte[] data) throws GeneralSecurityException {
        if (rndIcc == null || data == null || data.length != 40) {
            return status(SW_WRONG_DATA);
        }
        byte[] eIfd = Arrays.copyOf(data, 32);
        byte[] mIfd = Arrays.copyOfRange(data, 32, 40);
        if (!Arrays.equals(mac(kMac, Util.pad(eIfd, 8)), mIfd)) {
            rndIcc = null;
            return status(SW_SECURITY);
        }
        byte[] s = des(Cipher.DECRYPT_MODE, kEnc, eIfd);
        byte[] rndIfd = Arrays.copyOfRange(s, 0, 8);
        if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIcc)) {
            rndIcc = null;
            return status(SW_SECURITY);
        }
        byte[] kIfd = Arrays.copyOfRange(s, 16, 32);
        byte[] kIcc = new byte[16];
        random.nextBytes(kIcc);
        byte[] eIcc = des(Cipher.ENCRYPT_MODE, kEnc, concat(rndIcc, rndIfd, kIcc));
        byte[] mIcc = mac(kMac, Util.pad(eIcc, 8));

        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = (byte) (kIfd[i] ^ kIcc[i]);
        }
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE);
        ksMac = Util.deriveKey(seed, Util.MAC_MODE);
        ssc = 0;
        for (int i = 4; i < 8; i++) {
            ssc = (ssc << 8) | (rndIcc[i] & 0xFF);
        }
        for (int i = 4; i < 8; i++) {
            ssc = (ssc << 8) | (rndIfd[i] & 0xFF);
        }
        rndIcc = null;
        return concat(eIcc, mIcc, sw(SW_OK));
    }

    /** A command under secure messaging: checks its MAC, answers it and protects the answer. */
    private byte[] secured(byte[] apdu) throws GeneralSecurityException, IOException {
        if (ksEnc == null) {
            return status(SW_SECURITY);
        }
        byte[] data = commandData(apdu);
        byte[] do87 = null;
        byte[] do97 = null;
        byte[] do8e = null;
        int pos = 0;
        while (data != null && pos < data.length) {
            int start = pos;
            int tag = data[pos++] & 0xFF;
            int length = data[pos++] & 0xFF;
            if (length == 0x81) {
                length = data[pos++] & 0xFF;
            } else if (length == 0x82) {
                length = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
                pos += 2;
            }
            byte[] object = Arrays.copyOfRange(data, start, pos + length);
            if (tag == 0x87) {
                do87 = object;
            } else if (tag == 0x97) {
                do97 = object;
            } else if (tag == 0x8E) {
                do8e = Arrays.copyOfRange(data, pos, pos + length);
            }
            pos += length;
        }
        ssc++;
        if (do8e == null) {
            ksEnc = null;
            return status(SW_SM_OBJECTS);
        }
        byte[] header = Util.pad(new byte[] {(byte) (apdu[0] & 0xFF), apdu[1], apdu[2], apdu[3]}, 8);
        ByteArrayOutputStream macInput = new ByteArrayOutputStream();
        macInput.write(sscBytes());
        macInput.write(header);
        if (do87 != null) {
            macInput.write(do87);
        }
        if (do97 != null) {
            macInput.write(do97);
        }
        if (!Arrays.equals(mac(ksMac, Util.pad(macInput.toByteArray(), 8)), do8e)) {
            // A chip ends the secure session on a wrong MAC.
            ksEnc = null;
            return status(SW_SM_OBJECTS);
        }
        byte[] plain = null;
        if (do87 != null) {
            // Tag and length, then the padding indicator 01, then the cryptogram.
            int objectHeader = (do87[1] & 0xFF) == 0x81 ? 3 : (do87[1] & 0xFF) == 0x82 ? 4 : 2;
            byte[] cryptogram = Arrays.copyOfRange(do87, objectHeader + 1, do87.length);
            plain = Util.unpad(des(Cipher.DECRYPT_MODE, ksEnc, cryptogram));
        }
        int le = do97 == null ? 0 : (do97[2] & 0xFF) == 0 ? 256 : do97[2] & 0xFF;

        int ins = apdu[1] & 0xFF;
        byte[] answer = null;
        int status;
        if (ins == 0xA4 && plain != null && plain.length == 2) {
            byte[] file = files.get(((plain[0] & 0xFF) << 8) | (plain[1] & 0xFF));
            if (file != null) {
                selected = file;
                status = SW_OK;
            } else {
                status = SW_NOT_FOUND;
            }
        } else if (ins == 0xB0 && (apdu[2] & 0x80) == 0) {
            int offset = ((apdu[2] & 0x7F) << 8) | (apdu[3] & 0xFF);
            if (selected == null) {
                status = SW_NOT_FOUND;
            } else if (offset > selected.length) {
                status = 0x6B00;
            } else {
                answer = Arrays.copyOfRange(selected, offset, Math.min(selected.length, offset + le));
                status = SW_OK;
            }
        } else {
            status = SW_INS;
        }
        return protect(answer, status);
    }

    private byte[] protect(byte[] answer, int status) throws GeneralSecurityException, IOException {
        ssc++;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (answer != null && answer.length > 0) {
            byte[] cryptogram = des(Cipher.ENCRYPT_MODE, ksEnc, Util.pad(answer, 8));
            int length = cryptogram.length + 1;
            body.write(0x87);
            if (length > 0xFF) {
                body.write(0x82);
                body.write(length >> 8);
                body.write(length & 0xFF);
            } else if (length > 0x7F) {
                body.write(0x81);
                body.write(length);
            } else {
                body.write(length);
            }
            body.write(0x01);
            body.write(cryptogram);
        }
        body.write(new byte[] {(byte) 0x99, 0x02});
        body.write(sw(status));
        byte[] macInput = concat(sscBytes(), body.toByteArray());
        body.write(new byte[] {(byte) 0x8E, 0x08});
        body.write(mac(ksMac, Util.pad(macInput, 8)));
        body.write(sw(status));
        return body.toByteArray();
    }

    private byte[] sscBytes() {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (ssc >>> (56 - 8 * i));
        }
        return bytes;
    }

    /** The data field of a short or extended command APDU, or null when it has none. */
    private static byte[] commandData(byte[] apdu) {
        if (apdu.length <= 5) {
            return null;
        }
        if (apdu[4] == 0 && apdu.length > 7) {
            int lc = ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF);
            return Arrays.copyOfRange(apdu, 7, 7 + lc);
        }
        int lc = apdu[4] & 0xFF;
        return Arrays.copyOfRange(apdu, 5, 5 + lc);
    }

    private static byte[] des(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, key, ZERO_IV);
        return cipher.doFinal(data);
    }

    private static byte[] mac(SecretKey key, byte[] paddedData) throws GeneralSecurityException {
        Mac mac = Util.getMac("ISO9797Alg3Mac");
        mac.init(key);
        return mac.doFinal(paddedData);
    }

    private static byte[] status(int sw) {
        return sw(sw);
    }

    private static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
