/*
 * Holds one product line of a shop purchase and converts it to and from JSON with a plain Gson
 * instance, so it does not get the DateTime adapter from GsonProvider. Gson maps each field by its
 * exact name, so the JSON keys are the PascalCase field names, and renaming a field changes the
 * wire format.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ProductPurchase {

	private int EventSeatId;
	private int GroupId;
	private int ProductId;
	private int ProductPriceId;
	private int Quantity;
	private String Remark;
	private String VersionKey;

	public String toJson() {
		return new Gson().toJson(this);
	}

	public static ProductPurchase deserialize(String json) {
		return new Gson().fromJson(json, ProductPurchase.class);
	}

	/**
	 * The TypeToken subclass keeps the generic element type at runtime; without it Gson would
	 * build the list from untyped maps instead of ProductPurchase objects.
	 */
	public static ArrayList<ProductPurchase> deserializeList(String json) {
		Gson gson = new Gson();

		Type type = new TypeToken<ArrayList<ProductPurchase>>() {
		}.getType();

		return gson.fromJson(json, type);
	}

	public int getEventSeatId() {
		return EventSeatId;
	}

	/**
	 * Setters return this so calls can be chained, e.g. new
	 * ProductPurchase().setProductId(5).setQuantity(2).
	 */
	public ProductPurchase setEventSeatId(int eventSeatId) {
		EventSeatId = eventSeatId;
		return this;
	}

	public int getGroupId() {
		return GroupId;
	}

	public ProductPurchase setGroupId(int groupId) {
		GroupId = groupId;
		return this;
	}

	public int getProductId() {
		return ProductId;
	}

	public ProductPurchase setProductId(int productId) {
		ProductId = productId;
		return this;
	}

	public int getProductPriceId() {
		return ProductPriceId;
	}

	public ProductPurchase setProductPriceId(int productPriceId) {
		ProductPriceId = productPriceId;
		return this;
	}

	public int getQuantity() {
		return Quantity;
	}

	public ProductPurchase setQuantity(int quantity) {
		Quantity = quantity;
		return this;
	}

	public String getRemark() {
		return Remark;
	}

	public ProductPurchase setRemark(String remark) {
		Remark = remark;
		return this;
	}

	public String getVersionKey() {
		return VersionKey;
	}

	public ProductPurchase setVersionKey(String versionKey) {
		VersionKey = versionKey;
		return this;
	}

}
