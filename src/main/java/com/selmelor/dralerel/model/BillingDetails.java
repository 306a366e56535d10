/*
 * Holds billing contact details as ten public string fields with plain getters and setters; all
 * start null and none is validated, formatted or combined with another.
 */
package com.selmelor.dralerel.model;

public class BillingDetails {


    public String street;

    public String city;

    public String postcode;

    public String state;

    /**
     * phone, fax and mobile are separate numbers; setting one never fills another.
     */
    public String phone;

    public String fax;

    public String website;

    public String mobile;

    /**
     * addressLine is independent of street, city, state and postcode and is not built from them.
     */
    public String addressLine;

    /**
     * poBox and postcode are both kept; neither is derived from the other.
     */
    public String poBox;


    public String getAddressLine() {
        return addressLine;
    }


    public String getMobile() {
        return mobile;
    }


    public String getState() {
        return state;
    }


    public String getPostcode() {
        return postcode;
    }


    public String getWebsite() {
        return website;
    }


    public String getStreet() {
        return street;
    }


    public String getCity() {
        return city;
    }


    public String getPhone() {
        return phone;
    }


    public String getPoBox() {
        return poBox;
    }


    public String getFax() {
        return fax;
    }


    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public void setState(String state) {
        this.state = state;
    }


    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }


    public void setWebsite(String website) {
        this.website = website;
    }


    public void setStreet(String street) {
        this.street = street;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }


    public void setFax(String fax) {
        this.fax = fax;
    }

}
