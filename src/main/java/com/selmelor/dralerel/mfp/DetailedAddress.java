/*
 * Gson body that extends Address with five optional address parts: area, building, country, floor
 * and unitType. Each one is sent under a JSON key equal to its field name. Gson also writes the
 * fields inherited from Address, and under default settings any string field left null is omitted
 * from the output.
 */
package com.selmelor.dralerel.mfp;

import address.Address;

import com.google.gson.annotations.SerializedName;

public class DetailedAddress extends Address {
    /**
     * The annotation fixes the JSON key, so renaming a Java field keeps the wire format, while
     * editing the annotation changes it.
     */
    @SerializedName("area")
    private String area;
    @SerializedName("building")
    private String building;
    @SerializedName("country")
    private String country;
    @SerializedName("floor")
    private String floor;
    @SerializedName("unitType")
    private String unitType;

    public String getArea() {
        return area;
    }

    public String getBuilding() {
        return building;
    }

    public String getCountry() {
        return country;
    }

    public String getFloor() {
        return floor;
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

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
