/*
 * Carries the parts of a postal address as strings, each mapped to its JSON key by @SerializedName
 * for Gson. No field is parsed or checked here, so floor and unitNumber stay as text.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class AddressDetails {

    /**
     * The JSON key starts with the capitals "SR", so the Java name and the key differ in case; a
     * lower-case key from a server would not fill this field.
     */
    @SerializedName("SRTypeCode")
    private String srTypeCode;
    @SerializedName("unitType")
    private String unitType;
    @SerializedName("unitNumber")
    private String unitNumber;
    @SerializedName("floor")
    private String floor;
    @SerializedName("building")
    private String building;
    @SerializedName("street")
    private String street;
    @SerializedName("city")
    private String city;
    @SerializedName("area")
    private String area;
    /**
     * origin and srTypeCode have setters but no getters, so Java code can set them but only Gson
     * reads them back.
     */
    @SerializedName("origin")
    private String origin;

    public String getArea() {
        return area;
    }

    public String getBuilding() {
        return building;
    }

    public String getCity() {
        return city;
    }

    public String getFloor() {
        return floor;
    }

    public String getStreet() {
        return street;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSrTypeCode(String srTypeCode) {
        this.srTypeCode = srTypeCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
