/*
 * Holds a named point with an Address and latitude/longitude coordinates behind plain getters and
 * setters, leaving subclasses to define how distance to another coordinate pair is measured.
 */
package ledger;

import lib.ibm.model.Address;

abstract public class AbstractGeoPoint
{
    public Address address;
    public double latitude;
    public double longitude;
    public String name;

    public Address getAddress() {
        return address;
    }
    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    public String getName() {
        return name;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Subclasses choose the metric and units; the result is a float though coordinates are
     * doubles.
     */
    abstract public float distance(double lat, double lng);
}
