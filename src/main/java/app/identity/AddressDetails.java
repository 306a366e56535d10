/*
 * Holds one address record that Gson reads from or writes to JSON, matching each field to the key
 * in its @SerializedName and leaving a field null when its key is absent. Contact strings for
 * phone, mobile and email sit beside coded parts: area, city, location and street each arrive as
 * their own code object, and country arrives as a CountryInfo. The getters and setters only return
 * and store the reference they are given, with no validation, trimming or copying, so a value set
 * here comes back unchanged.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class AddressDetails {

    @SerializedName("addressType")
    private String addressType;

    @SerializedName("area")
    private AreaCode area;

    @SerializedName("buildingName")
    private String buildingName;

    @SerializedName("city")
    private CityCode city;

    @SerializedName("country")
    private CountryInfo country;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * Typed as LocalizedCode, a different class from the area, city, location and street codes, so
     * its JSON shape follows that class and not AreaCode or CityCode.
     */
    @SerializedName("emirate")
    private LocalizedCode emirate;

    @SerializedName("flatNumber")
    private String flatNumber;

    @SerializedName("location")
    private LocationCode location;

    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;

    /**
     * The JSON key is exactly pOBox, with a lower-case p and an upper-case OB, so a payload that
     * spells it POBox or poBox leaves this field null; the accessors are named getPOBox and
     * setPOBox.
     */
    @SerializedName("pOBox")
    private String pOBox;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("street")
    private StreetCode street;

    public String getAddressType() {
        return addressType;
    }

    public AreaCode getArea() {
        return area;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public CityCode getCity() {
        return city;
    }

    public CountryInfo getCountry() {
        return country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public LocalizedCode getEmirate() {
        return emirate;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public LocationCode getLocation() {
        return location;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public StreetCode getStreet() {
        return street;
    }

    public String getPOBox(){
        return pOBox;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setArea(AreaCode area) {
        this.area = area;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCity(CityCode city) {
        this.city = city;
    }

    public void setCountry(CountryInfo country) {
        this.country = country;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmirate(LocalizedCode emirate) {
        this.emirate = emirate;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public void setLocation(LocationCode location) {
        this.location = location;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStreet(StreetCode street) {
        this.street = street;
    }

    public void setPOBox(String pOBox){
        this.pOBox = pOBox;
    }

}
