/*
 * Holds the personal section of a report: birth date, family book number, full name, mother's name
 * and place of birth as Strings, plus gender, marital status and nationality as nested coded
 * objects. Gson fills each field from the JSON key of the same name. Nested objects are null when
 * their key is absent, so reading, for example, getGender().getCode() needs a null check on
 * getGender() first.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class PersonalDetails {
    
    /**
     * Kept as the text received; age or date comparisons need a parse by the caller.
     */
    @SerializedName("birthDate")
    private String birthDate;
    
    @SerializedName("familyBookNumber")
    private String familyBookNumber;
    
    @SerializedName("fullName")
    private String fullName;
    
    @SerializedName("gender")
    private Gender gender;
    
    @SerializedName("maritalStatus")
    private MaritalStatus maritalStatus;
    
    @SerializedName("motherName")
    private String motherName;
    
    @SerializedName("nationality")
    private Nationality nationality;
    
    /**
     * A plain String, unlike nationality, so it carries no code or translated description.
     */
    @SerializedName("placeOfBirth")
    private String placeOfBirth;

    public String getBirthDate() {
        return birthDate;
    }

    public String getFamilyBookNumber() {
        return familyBookNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public Gender getGender() {
        return gender;
    }

    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public String getMotherName() {
        return motherName;
    }

    public Nationality getNationality() {
        return nationality;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFamilyBookNumber(String familyBookNumber) {
        this.familyBookNumber = familyBookNumber;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setMaritalStatus(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setNationality(Nationality nationality) {
        this.nationality = nationality;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }
    
    
}
