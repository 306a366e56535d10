/*
 * Geo point with a country, a label and a note; distance and distanceTo come from
 * DistanceProvider.
 */
package app.model2;

import lib.ibm.model.Country;

public class CountryAddress extends DistanceProvider {

    /**
     * Starts as a fresh Country, so getCountry is non-null unless setCountry(null) is called.
     */
    public Country country = new Country();
    public String label;
    public String note;

    public String getLabel() {
        return label;
    }

    public Country getCountry() {
        return country;
    }

    public String getNote() {
        return note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
