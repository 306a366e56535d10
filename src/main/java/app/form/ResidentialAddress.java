/*
 * Holds the applicant's current residential address: four address lines, street, building, city,
 * country, PO box, postal code and property status. All are String fields that Gson maps to the
 * keys in their @SerializedName. CardApplication's constructor makes one empty instance, so this
 * section is present from the start, and under Gson's default settings its null fields drop out of
 * the JSON.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class ResidentialAddress {
    @SerializedName("addressLine1")
    public String addressLine1;
    @SerializedName("addressLine2")
    public String addressLine2;
    @SerializedName("addressLine3")
    public String addressLine3;
    @SerializedName("addressLine4")
    public String addressLine4;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    /**
     * poBox and postalCode are separate keys. Either, both or neither may be set, and nothing here
     * requires one of them.
     */
    @SerializedName("poBox")
    public String poBox;
    /**
     * Free text, with no list of allowed values. HomeCountryAddress has its own propertyStatus
     * field that is not linked to this one.
     */
    @SerializedName("propertyStatus")
    public String propertyStatus;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPoBox() {
        return poBox;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    /**
     * street and building are kept apart from the address lines, and nothing here merges them into
     * a line.
     */
    @SerializedName("postalCode")
    public String postalCode;
    @SerializedName("street")
    public String street;
    @SerializedName("building")
    public String building;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }
}
