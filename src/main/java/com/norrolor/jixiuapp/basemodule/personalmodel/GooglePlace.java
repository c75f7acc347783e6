/*
 * Place result whose fields match the JSON keys name, vicinity, formatted_address and
 * geometry.location, with helpers for display text and coordinates.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

import android.text.TextUtils;

import java.util.ArrayList;

public class GooglePlace {
    public ArrayList<Component> address_components;
    public String name;
    public String formatted_address;
    public Geometry geometry;
    public String vicinity;

    /**
     * Uses the first address component's long_name when name is empty, so that list must then hold
     * an entry.
     */
    public String getPlaceName() {
        return TextUtils.isEmpty(name)? address_components.get(0).long_name : name;
    }

    /**
     * With name "Cafe" and vicinity "Main St" this gives "Cafe, Main St"; without a name,
     * formatted_address.
     */
    public String getFullAddress() {
        return TextUtils.isEmpty(name)? formatted_address : name+", "+vicinity;
    }

    public double getLatitude() {
        return geometry.location.lat;
    }

    public double getLongitude() {
        return geometry.location.lng;
    }

    /**
     * Returns null when geometry.location is missing; geometry itself must be set.
     */
    public Coordinate getCoordinate() {
        Coordinate coordinate = null;
        if(geometry.location != null) {
            coordinate = new Coordinate();
            coordinate.Latitude = getLatitude();
            coordinate.Longitude = getLongitude();
        }
        return coordinate;
    }

    class Component { public String long_name; }
    class Geometry { public Loc location; }
    class Loc { public double lat,lng; }
}
