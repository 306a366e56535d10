package address;

import com.google.gson.annotations.SerializedName;

/**
 * The address parts of a service request body that DetailedAddress extends: the first line, the
 * street, the city and region, and any additional information. Each is sent under its own key;
 * unset parts are left out by Gson.
 */
public class Address {
    @SerializedName("line1")
    private String line1;
    @SerializedName("street")
    private String street;
    @SerializedName("city")
    private String city;
    @SerializedName("region")
    private String region;
    @SerializedName("additionalInfo")
    private String additionalInfo;

    public String getLine1() {
        return line1;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
