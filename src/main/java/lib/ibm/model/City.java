/*
 * A Territory with a list of areas, created empty by both constructors and returned by reference.
 */
package lib.ibm.model;

import java.util.ArrayList;
import java.util.List;

public class City extends Territory
{

	public List<Area> areas;

	public City(String name) {
		super(name);
		areas = new ArrayList<>();
	}

	public City() {
		areas = new ArrayList<>();
	}

	public List<Area> getAreas() {
		return areas;
	}
}
