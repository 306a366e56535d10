/*
 * Postal address used as the delivery address of the card reissue request; Gson writes each of its
 * seven string fields under a key equal to the field name.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;

public class PostalAddress {
    /**
     * Every field is a free-form string with no validation, so numeric parts such as building,
     * postal and unit numbers keep any leading zeros exactly as set.
     */
    @SerializedName("additionalNumbers")
    private String additionalNumbers;
    @SerializedName("buildingNumber")
    private String buildingNumber;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("region")
    private String region;
    @SerializedName("city")
    private String city;
    @SerializedName("street")
    private String street;
    @SerializedName("unitNumber")
    private String unitNumber;

    /**
     * The getters and setters store and return values unchanged; a field never set stays null and
     * is left out of default Gson output.
     */
    public String getAdditionalNumbers() {
        return additionalNumbers;
    }

    public void setAdditionalNumbers(String additionalNumbers) {
        this.additionalNumbers = additionalNumbers;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }
}
