package identity;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import stubs.nfc.PassportChip;

/**
 * Robolectric's IsoDep, whose transceive answers from the stand-in chip held to the tag, so a
 * reader talks to the chip as over the air.
 */
@Implements(IsoDep.class)
public class ChipIsoDep extends ShadowIsoDep {

    private static final Map<Tag, PassportChip> CHIPS = new ConcurrentHashMap<>();

    private Tag tag;

    /** A discovered ISO-DEP tag with the chip on it. */
    public static Tag tagFor(PassportChip chip) throws Exception {
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[] {1, 2, 3, 4}, new int[] {3 /* ISO_DEP */}, new Bundle[] {new Bundle()}, 0L);
        CHIPS.put(tag, chip);
        return tag;
    }

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws java.io.IOException {
        PassportChip chip = CHIPS.get(tag);
        if (chip == null) {
            throw new android.nfc.TagLostException();
        }
        return chip.transceive(data);
    }
}
