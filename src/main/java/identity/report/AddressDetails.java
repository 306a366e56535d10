/*
 * Holds one address block of a customer report as Gson fills it from JSON, with each field tied by
 * @SerializedName to the key of the same spelling. Free-text parts such as building name, flat
 * number, phones and email stay as Strings. Area, city, country, emirate, location and street are
 * nested objects that each carry a code and descriptions. A key missing from the input leaves its
 * field null, and a missing nested object leaves the whole object null, so callers must null-check
 * each level before reading a code or description.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class AddressDetails {
    
    /**
     * A plain String, unlike the nested lookup objects below, so no code or translated description
     * comes with it.
     */
    @SerializedName("addressType")
    private String addressType;
    
    @SerializedName("area")
    private Area area;
    
    @SerializedName("buildingName")
    private String buildingName;
    
    @SerializedName("city")
    private City city;
    
    /**
     * Country holds its code as a String, unlike the Integer codes of the other nested types
     * here.
     */
    @SerializedName("country")
    private Country country;
    
    @SerializedName("emailAddress")
    private String emailAddress;
    
    @SerializedName("emirate")
    private Emirate emirate;
    
    @SerializedName("flatNumber")
    private String flatNumber;
    
    @SerializedName("location")
    private Location location;
    
    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;
    
    /**
     * The JSON key is "pOBox" with a lower-case p, so renaming the field is harmless, but changing
     * this annotation stops the value being read from incoming data.
     */
    @SerializedName("pOBox")
    private String pOBox;
    
    @SerializedName("phoneNumber")
    private String phoneNumber;
    
    @SerializedName("street")
    private Street street;

    public String getAddressType() {
        return addressType;
    }

    public Area getArea() {
        return area;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public City getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Emirate getEmirate() {
        return emirate;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public Location getLocation() {
        return location;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Street getStreet() {
        return street;
    }
    
    /**
     * Bean-style accessor name for the pOBox field; the annotation, not this method name, decides
     * which JSON key Gson reads.
     */
    public String getPOBox() {
        return pOBox;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmirate(Emirate emirate) {
        this.emirate = emirate;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStreet(Street street) {
        this.street = street;
    }
    
    public void setPOBox(String pOBox) {
        this.pOBox = pOBox;
    }
}
