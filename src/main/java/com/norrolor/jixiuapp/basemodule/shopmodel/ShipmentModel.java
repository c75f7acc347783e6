/*
 * Shipment data with public fields that Gson reads and writes directly, using each field's exact
 * name as its JSON key; the nested courier objects are converted along with it by a plain Gson
 * instance.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.google.gson.Gson;

public class ShipmentModel {

	public int ShipmentId;
	public int ShippingStatus;
	public String ShippingStatusName;
	public int CourierId;
	public String TrackingId;
	public String TrackingUrl;
	public String CreatedDate;
	public String UpdatedDate;
	public CourierService CourierService;
	public int CourierStatus;
	public String CourierStatusName;
	public CourierTracking CourierTracking;
	public String Name;
	public String PhoneNumber;
	public String Address;
	public String Email;
	public boolean IsReturn;

	public static ShipmentModel deserialize(String json) {
		return new Gson().fromJson(json, ShipmentModel.class);
	}

	public String toJson() {
		return new Gson().toJson(this);
	}

}
