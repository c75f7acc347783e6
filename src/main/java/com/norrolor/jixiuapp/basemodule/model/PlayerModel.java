/*
 * Plain data holder for one player's details; CountryImageModel reuses Photo.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class PlayerModel {
    public String PostId;
    public Photo CountryImageModel;
	public String ClothNo;
	public String Height;
	public String Weight;
	public String Age;
}
