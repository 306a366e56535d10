/*
 * Gson model for four string values (document number, birth and expiry dates, registrant number),
 * kept as received with no parsing or checks; a key absent from the JSON leaves its field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MrzDetails {
    /**
     * Each serialized key equals its field name, so the annotations keep the JSON keys fixed even
     * if a field is renamed.
     */
    @SerializedName("documentNumber")
    private String documentNumber;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("registrantNumber")
    private String registrantNumber;
    @SerializedName("dateOfExpiry")
    private String dateOfExpiry;

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getRegistrantNumber() {
        return registrantNumber;
    }

    public void setRegistrantNumber(String registrantNumber) {
        this.registrantNumber = registrantNumber;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }
}
