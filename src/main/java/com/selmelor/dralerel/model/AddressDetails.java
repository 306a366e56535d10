/*
 * Plain address holder whose getters and setters each read or write one field, with one exception:
 * getLandline and setLandline have no field of their own and work on phoneNumber. Writing through
 * either pair therefore changes what the other returns; for example, setPhoneNumber("1") followed
 * by setLandline("2") makes getPhoneNumber return "2". The other-employer fields officeUnit,
 * landmark, emirate, postalCode and poBox also start null and are neither checked nor combined.
 */
package com.selmelor.dralerel.model;

/**
 * Multi-line address made of line1 to line3 plus town, district, zipCode and region, and the
 * employer-address parts (building, street, area, address2, address3, city, phoneNumber). All start
 * null. The class neither joins nor validates the lines, so empty or missing lines are left for
 * callers to handle.
 */
public class AddressDetails {

    public String line1;

    public String line2;

    public String line3;

    public String town;

    public String district;

    public String zipCode;

    public String region;

    public String getTown() {
        return town;
    }


    public String getLine1() {
        return line1;
    }


    public String getRegion() {
        return region;
    }


    public String getDistrict() {
        return district;
    }


    public String getZipCode() {
        return zipCode;
    }


    public String getLine2() {
        return line2;
    }


    public String getLine3() {
        return line3;
    }


    public void setTown(String town) {
        this.town = town;
    }


    public void setLine1(String line1) {
        this.line1 = line1;
    }


    public void setRegion(String region) {
        this.region = region;
    }


    public void setDistrict(String district) {
        this.district = district;
    }


    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


    public void setLine2(String line2) {
        this.line2 = line2;
    }


    public void setLine3(String line3) {
        this.line3 = line3;
    }

    /**
     * The employer-address parts are independent of the fields above: address2 and address3 are
     * separate from line2 and line3, and city is separate from town, so setting one group leaves
     * the other unchanged.
     */
    public String building;
    public String street;
    public String area;
    public String address2;
    public String address3;
    public String city;
    /**
     * Backs both getPhoneNumber and getLandline; there is no separate landline field.
     */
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The other-employer address form's own parts. */
    public String officeUnit;
    public String landmark;
    public String emirate;
    /**
     * postalCode is separate from zipCode above, and poBox is a further field; none of them is
     * copied into another.
     */
    public String postalCode;
    public String poBox;

    public String getOfficeUnit() {
        return officeUnit;
    }

    public void setOfficeUnit(String officeUnit) {
        this.officeUnit = officeUnit;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getEmirate() {
        return emirate;
    }

    public void setEmirate(String emirate) {
        this.emirate = emirate;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPoBox() {
        return poBox;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    /** The office landline: the same field as getPhoneNumber, which the employer requests send. */
    public String getLandline() {
        return phoneNumber;
    }

    /**
     * Overwrites phoneNumber and replaces any number stored through setPhoneNumber; passing null
     * clears the value behind both getters.
     */
    public void setLandline(String landline) {
        this.phoneNumber = landline;
    }
}
