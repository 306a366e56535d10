/*
 * Serializable address whose public fields have matching accessors; equals compares eleven of
 * those fields. There are two ways to copy it. The static copy accepts null and fills ten fields
 * through setters. The copy constructor assigns all seventeen fields directly. In both cases,
 * object fields such as City, Region, Area and Territory are shared by reference rather than
 * rebuilt.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class Address implements Serializable
{

    /**
     * Public fields can be written directly, bypassing the setters, which do nothing beyond
     * assignment.
     */
    public  String          line1;
    public  City            city;
    public  Country         country;
    public  String          street;
    public  String          zipCode;
    public  String          neighborhood;
    /**
     * The primitive coordinates default to 0.0 and, like neighborhood, play no part in equals.
     */
    public  double          latitude;
    public  double          longitude;

    public  String          additionalInfo;
    /** The additional number of a national address, as the profile response gives it. */
    public  String          additionalNumbers;

    public  String          buildingName;
    public  Area            area;
    public  Type            addressType;
    public  Region          region;

    public   UnitType       unitType;
    public  String unitNumber;
    /** The branch an ATM address belongs to. */
    public  Territory      branch;

    /**
     * Leaves every object field null and both coordinates at 0.0.
     */
    public Address() {

    }

    /**
     * Returns null for null input. Only line1, city, country, street, zipCode, additionalInfo,
     * buildingName, region, unitNumber and unitType are carried over; area, neighborhood, the
     * coordinates, addressType, additionalNumbers and branch stay at their defaults. Because
     * equals compares area, copy(a).equals(a) holds only when a has no area.
     */
    public static Address copy(final Address addressSource) {
        Address address;
        if (addressSource != null) {
            address = new Address();
            address.setLine1(addressSource.getLine1());
            address.setCity(addressSource.getCity());
            address.setCountry(addressSource.getCountry());
            address.setStreet(addressSource.getStreet());
            address.setZipCode(addressSource.getZipCode());
            address.setAdditionalInfo(addressSource.getAdditionalInfo());
            address.setBuildingName(addressSource.getBuildingName());
            address.setRegion(addressSource.getRegion());
            address.setUnitNumber(addressSource.getUnitNumber());
            address.setUnitType(addressSource.getUnitType());
        } else {
            address = null;
        }
        return address;
    }

    /**
     * Includes NONE as a value distinct from a null addressType field.
     */
    public enum Type
    {
        PRESENT,
        PERMANENT,
        NONE
    }

    public enum UnitType {
        APARTMENT,
        HOUSE,
        OFFICE,
        NONE
    }

    public UnitType getUnitType() {
        return unitType;
    }


    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setRegion(final Region region) {
       this.region = region;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setAddressType(lib.ibm.model.Address.Type addressType) {
        this.addressType = addressType;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setUnitType(final UnitType unitType) {
        this.unitType = unitType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public Area getArea() {
        return area;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Compares line1, area, city, country, street, zipCode, additionalInfo, buildingName, region,
     * unitNumber and unitType with Objects.equals, so two nulls match; the coordinates,
     * neighborhood, addressType, additionalNumbers and branch are ignored.
     */
    @Override
    public boolean equals(@NonNull final Object obj) {
        if (obj instanceof Address) {
            return Objects.equals(line1, ((Address) obj).getLine1()) &&
                    Objects.equals(area, ((Address) obj).getArea()) &&
                    Objects.equals(city, ((Address) obj).getCity()) &&
                    Objects.equals(country, ((Address) obj).getCountry()) &&
                    Objects.equals(street, ((Address) obj).getStreet()) &&
                    Objects.equals(zipCode, ((Address) obj).getZipCode()) &&
                    Objects.equals(additionalInfo, ((Address) obj).getAdditionalInfo()) &&
                    Objects.equals(buildingName, ((Address) obj).getBuildingName()) &&
                    Objects.equals(region, ((Address) obj).getRegion()) &&
                    Objects.equals(unitNumber, ((Address) obj).getUnitNumber()) &&
                    Objects.equals(unitType, ((Address) obj).getUnitType());
        } else {
            // Object.equals compares identity, and obj is not an Address here, so this branch
            // returns false.
            return super.equals(obj);
        }
    }

    /**
     * Accessors return the stored references, so a returned City or Region is the same object this
     * address holds.
     */
    public City         getCity()         {return city           ;}

    public Country      getCountry()      {return country        ;}
    public String       getUnitNumber()   {return unitNumber     ;}
    public double       getLongitude()    {return longitude      ;}
    public double       getLatitude()     {return latitude       ;}
    public String       getNeighborhood() {return neighborhood   ;}
    public String       getStreet()       {return street         ;}
    public Region       getRegion()       {return region         ;}
    public String       getLine1()        {return line1          ;}

    /**
     * The address as one line of text. Bank addresses come from the back end as that one line
     * (line1).
     */
    public String getDisplayText() {
        return line1;
    }
    /** The address as one line of text (see getDisplayText). */
    public String getFullAddress() {
        return getDisplayText();
    }

    /**
     * branch has a getter but no setter; it is set through the public field or through the copy
     * constructor.
     */
    public Territory    getBranch()       {return branch         ;}
    public Type         getAddressType()  {return addressType    ;}
    public String       getAdditionalInfo(){return additionalInfo;}


    /**
     * Copies all seventeen fields, including coordinates and type. Object fields are shared by
     * reference, not duplicated.
     */
    public  Address(@NonNull final Address source) {
        // Plain field assignment, so a later change to a shared City or Region object shows
        // through both addresses.
        this.line1 = source.line1;
        this.city = source.city;
        this.country = source.country;
        this.street = source.street;
        this.zipCode = source.zipCode;
        this.neighborhood = source.neighborhood;
        this.latitude = source.latitude;
        this.longitude = source.longitude;
        this.additionalInfo = source.additionalInfo;
        this.buildingName = source.buildingName;
        this.region = source.region;
        this.addressType = source.addressType;
        this.area = source.area;
        this.unitNumber = source.unitNumber;
        this.unitType = source.unitType;
        this.additionalNumbers = source.additionalNumbers;
        this.branch = source.branch;
    }

}
