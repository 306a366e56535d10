package ae.jalderio.idcard.toolkit.internal;

/**
 * What every native toolkit call returns: a status (0 on success) with its message, and the data
 * of the call. The native layer fills the fields.
 */
public class Result {

    private int status;
    private String message;
    private int intData = -1;
    private String stringData;
    private byte[] byteData;
    private String asciEncodedXmlString;
    private byte[] modulus;
    private byte[] exponent;
    private int cardVersion;
    private String cardNumber;
    private String iDNumber;
    private String documentType;
    private String issuedCountry;
    private String dateOfBirth;
    private String gender;
    private String nationality;
    private String fullName;
    private String cardExpiryDate;

    public Result() {
    }

    public Result(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isError() {
        return status != 0;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getIntData() {
        return intData;
    }

    public void setIntData(int intData) {
        this.intData = intData;
    }

    public String getStringData() {
        return stringData;
    }

    public void setStringData(String stringData) {
        this.stringData = stringData;
    }

    public byte[] getByteData() {
        return byteData;
    }

    public String getAsciEncodedXmlString() {
        return asciEncodedXmlString;
    }

    public void setAsciEncodedXmlString(String asciEncodedXmlString) {
        this.asciEncodedXmlString = asciEncodedXmlString;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public int getCardVersion() {
        return cardVersion;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getiDNumber() {
        return iDNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getIssuedCountry() {
        return issuedCountry;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }
}
