/*
 * Static lookups over a shared list of regions, where each region holds cities and each city holds
 * areas. Finders never return null: a miss gives a fresh empty Region, City or Area. Region ids
 * match exactly, while city and area ids match ignoring case.
 */
package app.core2;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Area;
import lib.ibm.model.City;
import lib.ibm.model.Region;

import org.apache.commons.lang3.StringUtils;

public class RegionRegistry {

	public static List<Region> regions = new ArrayList<>();

	public static City findCity(String regionId, String cityId) {
		// An empty or null cityId skips the search and returns an empty City.
		if (StringUtils.isNotEmpty(cityId)) {
			List<City> cities = findRegion(regionId).getCities();

			for (City city : cities) {
				if (city.getId().toLowerCase().equals(cityId.toLowerCase()))
					return city;
			}
		}

		return new City();
	}

	public static Region findRegion(String regionId) {
		for (Region region : regions) {
			if (region.getId().equals(regionId))
				return region;
		}

		return new Region();
	}

	public static Area findArea(String regionId, String cityId, String areaId) {
		if (StringUtils.isNotEmpty(areaId)) {
			List<City> cities = findRegion(regionId).getCities();

			for (City city : cities) {
				// The city is compared only when areaId is non-empty, and the area must sit under
				// that city within that region.
				if (city.getId().toLowerCase().equals(cityId.toLowerCase())) {
					List<Area> areas = city.getAreas();
					for (Area area : areas) {
						if (area.getId().toLowerCase().equals(areaId.toLowerCase())) {
							return area;
						}
					}
				}
			}
		}

		return new Area();
	}

	public static List<City> getCitiesOf(Region region) {
		List<City> cities = new ArrayList<>();

		if (region != null) {
			// Finds the region by id in the stored list instead of using the passed object's own
			// cities. No match gives an empty list.
			for (Region reg : regions) {
				if (reg.getId().equals(region.getId()))
					return reg.getCities();
			}
		}

		return cities;
	}

	public static List<Region> getRegions() {
		return regions;
	}

	public static void setRegions(List<Region> regions) {
		// Replaces the shared list that every finder reads.
		RegionRegistry.regions = regions;
	}
}
