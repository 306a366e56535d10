/*
 * Holds an office address and its contact details: five address lines, building, street and area,
 * two more address strings, city, country and PO box. It also holds office contact and phone
 * numbers, a mobile number, a phone number and a staticPin. All fields are Strings that Gson maps
 * to the keys in their @SerializedName annotations, so under Gson's default settings each null
 * value drops out of the JSON.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class OfficeAddress {
    /**
     * addressLine2 and address2 are separate keys with separate fields, and so are addressLine3
     * and address3. Setting one leaves its look-alike unchanged.
     */
    @SerializedName("addressLine1")
    public String addressLine1;
    @SerializedName("addressLine2")
    public String addressLine2;
    @SerializedName("addressLine3")
    public String addressLine3;
    @SerializedName("addressLine4")
    public String addressLine4;
    @SerializedName("addressLine5")
    public String addressLine5;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    /**
     * Four number fields coexist: officeContactNumber and officePhoneNumber here, and mobileNumber
     * and phoneNumber further down. Each is set and read on its own, and none is checked for
     * format.
     */
    @SerializedName("officeContactNumber")
    public String officeContactNumber;
    @SerializedName("officePhoneNumber")
    public String officePhoneNumber;
    /**
     * Kept as text, so a PO box keeps any leading zeros or letters.
     */
    @SerializedName("poBox")
    public String poBox;

    /**
     * Getters and setters only read and write the public fields. A direct assignment to a field is
     * therefore seen both by the getter and by Gson.
     */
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

    public String getAddressLine5() {
        return addressLine5;
    }

    public void setAddressLine5(String addressLine5) {
        this.addressLine5 = addressLine5;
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

    public String getOfficeContactNumber() {
        return officeContactNumber;
    }

    public void setOfficeContactNumber(String officeContactNumber) {
        this.officeContactNumber = officeContactNumber;
    }

    public String getOfficePhoneNumber() {
        return officePhoneNumber;
    }

    public void setOfficePhoneNumber(String officePhoneNumber) {
        this.officePhoneNumber = officePhoneNumber;
    }

    public String getPoBox() {
        return poBox;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    /**
     * These fields add to the address lines above rather than replace them, so a full address has
     * to be built by combining both groups.
     */
    @SerializedName("building")
    public String building;
    @SerializedName("street")
    public String street;
    @SerializedName("area")
    public String area;
    @SerializedName("address2")
    public String address2;
    @SerializedName("address3")
    public String address3;
    /**
     * Held as plain text like the other fields and written under the staticPin key whenever it is
     * non-null.
     */
    @SerializedName("staticPin")
    public String staticPin;
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("phoneNumber")
    public String phoneNumber;

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getStaticPin() {
        return staticPin;
    }

    public void setStaticPin(String staticPin) {
        this.staticPin = staticPin;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
