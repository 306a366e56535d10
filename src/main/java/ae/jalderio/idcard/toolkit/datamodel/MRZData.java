package ae.jalderio.idcard.toolkit.datamodel;

/**
 * The fields parsed from a card's machine readable zone.
 */
public class MRZData {

    private final String cardNumber;
    private final String iDNumber;
    private final String documentType;
    private final String issuedCountry;
    private final String dateOfBirth;
    private final String gender;
    private final String nationality;
    private final String fullName;
    private final String cardExpiryDate;

    public MRZData(String cardNumber, String iDNumber, String documentType, String issuedCountry,
                   String dateOfBirth, String gender, String nationality, String fullName,
                   String cardExpiryDate) {
        this.cardNumber = cardNumber;
        this.iDNumber = iDNumber;
        this.documentType = documentType;
        this.issuedCountry = issuedCountry;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.nationality = nationality;
        this.fullName = fullName;
        this.cardExpiryDate = cardExpiryDate;
    }
}
