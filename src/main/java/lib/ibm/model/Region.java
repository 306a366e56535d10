/*
 * A territory holding its cities. Every constructor starts with an empty, modifiable list, which
 * setCities replaces outright.
 */
package lib.ibm.model;

import java.util.ArrayList;
import java.util.List;

public class Region extends Territory {
    public List<City> cities = new ArrayList<>();

    public Region(String name) {
        setName(name);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public Region() {
    }
}
