package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.idscan.ScanResult;

public class SessionStateTest {

    private static ScanResult scannedId(String sex) {
        ScanResult r = new ScanResult();
        r.setRegistrantNumber("784199012345671");
        r.setMrz("ILARE1234567890784199012345671");
        r.setIssuedCountryIso3("ARE");
        r.setDocumentNumber("123456789");
        r.setDocumentType("ID");
        r.setDob("03/07/1990");
        r.setDobDay("3");
        r.setDobMonth("7");
        r.setDobYear("1990");
        r.setExpiry("01/02/2030");
        r.setExpiryDay("1");
        r.setExpiryMonth("2");
        r.setExpiryYear("2030");
        r.setSex(sex);
        r.setNationalityIso3("ARE");
        return r;
    }

    @Test
    public void aCompleteIdScanIsAcceptedAndItsDatesBecomeYymmdd() {
        ScanResult r = scannedId("M");
        assertTrue(SessionState.isValidProfile(r));

        SessionState.normalizeDateFields(r);
        assertEquals("900703", r.getPlaceOfBirth());
        assertEquals("300201", r.getExpiry());
    }

    @Test
    public void aScanIsRejectedForAWrittenOutSexOrANonNumericIdNumber() {
        assertFalse(SessionState.isValidProfile(scannedId("MALE")));

        ScanResult r = scannedId("F");
        r.setRegistrantNumber("78419901234567X");
        assertFalse(SessionState.isValidProfile(r));
    }

    @Test
    public void resetClearsTheAttemptsAndTokenButKeepsTheNames() {
        SessionState s = new SessionState();
        s.setFirstName("Mona");
        s.setToken("t");
        s.incrementAttempts();
        s.reset();
        assertEquals(0, s.getAttempts());
        assertEquals(null, s.getToken());
        assertEquals("Mona", s.getFirstName());
    }
}
