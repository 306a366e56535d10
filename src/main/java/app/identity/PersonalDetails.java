/*
 * Holds a person's civil details from JSON. Birth date, full name, mother's name, place of birth
 * and family book number are strings, and gender, marital status and nationality are nested
 * objects. Gson builds each nested object from the JSON object under its key. Any key the JSON
 * leaves out stays null, so every getter here may return null.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class PersonalDetails {
    /**
     * The birth date is kept as the raw string from the JSON; no format is enforced, so parsing it
     * is left to the caller.
     */
    @SerializedName("birthDate")
    private String birthDate;

    public String getBirthDate() {
        return birthDate;
    }

    public String getFamilyBookNumber() {
        return familyBookNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public GenderCode getGender() {
        return gender;
    }

    public LocalizedItem getMaritalStatus() {
        return maritalStatus;
    }

    public String getMotherName() {
        return motherName;
    }

    public StringLocalized getNationality() {
        return nationality;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    @SerializedName("familyBookNumber")
    private String familyBookNumber;

    @SerializedName("fullName")
    private String fullName;

    /**
     * GenderCode carries a text code with Arabic and English descriptions, so the JSON must hold
     * an object under this key.
     */
    @SerializedName("gender")
    private GenderCode gender;

    @SerializedName("maritalStatus")
    private LocalizedItem maritalStatus;

    @SerializedName("motherName")
    private String motherName;

    @SerializedName("nationality")
    private StringLocalized nationality;

    @SerializedName("placeOfBirth")
    private String placeOfBirth;


    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFamilyBookNumber(String familyBookNumber) {
        this.familyBookNumber = familyBookNumber;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(GenderCode gender) {
        this.gender = gender;
    }

    public void setMaritalStatus(LocalizedItem maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setNationality(StringLocalized nationality) {
        this.nationality = nationality;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

}
