/*
 * Holds the applicant's address in the home country: address lines, flat and building, city,
 * state, country, property status and a home-country mobile number. All are String fields that
 * Gson maps to the keys in their @SerializedName annotations. CardApplication's constructor makes
 * one empty instance, so this section is present in an application from the start.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class HomeCountryAddress {
    /**
     * There is no addressLine2 field here, so Gson ignores a JSON key of that name when it reads
     * this section.
     */
    @SerializedName("addressLine1")
    public String addressLine1;
    @SerializedName("addressLine3")
    public String addressLine3;
    @SerializedName("addressLine4")
    public String addressLine4;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    /**
     * Stored as free text, with no check on the number's format.
     */
    @SerializedName("homeCountryMobile")
    public String homeCountryMobile;
    @SerializedName("propertyStatus")
    public String propertyStatus;
    @SerializedName("state")
    public String state;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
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

    public String getHomeCountryMobile() {
        return homeCountryMobile;
    }

    public void setHomeCountryMobile(String homeCountryMobile) {
        this.homeCountryMobile = homeCountryMobile;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * flatNumber and buildingName are kept apart from the address lines, and nothing here derives
     * one from the other.
     */
    @SerializedName("flatNumber")
    public String flatNumber;
    @SerializedName("buildingName")
    public String buildingName;

    public String getFlatNumber() {
        return flatNumber;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
