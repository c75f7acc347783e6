/*
 * Public-field holder for a designation's id, name, next-level point count and image URL.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class DesignationModel {
    public int DesignationId;
    public String Name;
    public int NextLevelPointCount;
    public String ImageUrl;
}
