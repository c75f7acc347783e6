/*
 * Groups four result wrappers, one per location level: countries, states, cities and regions. Each
 * wraps the list it is given and returns it from its getter. Because every level has its own type,
 * a receiver can tell the results apart by class alone.
 */
package com.norrolor.jixiuapp.ui.jobs.results;

import com.norrolor.jixiuapp.basemodule.model.City;
import com.norrolor.jixiuapp.basemodule.model.Country;
import com.norrolor.jixiuapp.basemodule.model.CountryState;
import com.norrolor.jixiuapp.basemodule.model.Region;

import java.util.ArrayList;

/**
 * The lists a location request returns, one type per level.
 */
public final class LocationLists {

    /**
     * The outer class only serves as a namespace. Each wrapper is static, so none holds a
     * reference to an outer instance.
     */
    public static class CountryList {
        private final ArrayList<Country> countryList;

        public CountryList(ArrayList<Country> countryList) {
            this.countryList = countryList;
        }

        public ArrayList<Country> getCountryList() {
            return countryList;
        }
    }

    public static class StateList {
        private final ArrayList<CountryState> stateList;

        public StateList(ArrayList<CountryState> stateList) {
            this.stateList = stateList;
        }

        public ArrayList<CountryState> getStateList() {
            return stateList;
        }
    }

    public static class CityList {
        private final ArrayList<City> cityList;

        public CityList(ArrayList<City> cityList) {
            this.cityList = cityList;
        }

        public ArrayList<City> getCityList() {
            return cityList;
        }
    }

    public static class RegionList {
        private final ArrayList<Region> regionList;

        public RegionList(ArrayList<Region> regionList) {
            this.regionList = regionList;
        }

        public ArrayList<Region> getRegionList() {
            return regionList;
        }
    }
}
