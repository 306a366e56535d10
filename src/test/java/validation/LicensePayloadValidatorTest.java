package validation;

import static org.junit.Assert.assertThrows;

import app.license.LicensePayload;
import com.calnevia.live.exceptions.LicenseException;

import java.util.Collections;

import org.junit.Test;

/** The liveness licence's payload check refuses a licence for another app and an expired one. */
public class LicensePayloadValidatorTest {

    private static final String APP = "com.selmelor.pbg.ae.dubaifirst";

    private final LicensePayloadValidator validator = new LicensePayloadValidator();

    private static LicensePayload payload(Float expires, String appId) {
        return new LicensePayload(expires, null, Collections.singletonList(appId), null);
    }

    @Test
    public void licenceOfThisAppInDatePasses() {
        float nextYear = System.currentTimeMillis() / 1000f + 365 * 24 * 3600;
        validator.validate(payload(nextYear, APP), APP, null, null);
    }

    @Test
    public void licenceOfAnotherAppIsRefused() {
        assertThrows(LicenseException.class,
                () -> validator.validate(payload(null, "com.example.other"), APP, "/sdcard/forensics.license", null));
    }

    @Test
    public void expiredLicenceIsRefused() {
        float lastYear = System.currentTimeMillis() / 1000f - 365 * 24 * 3600;
        assertThrows(LicenseException.class, () -> validator.validate(payload(lastYear, APP), APP, null, null));
    }
}
