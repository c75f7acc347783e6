/*
 * Groups four lookup lists (refund service types, refund reasons, refund statuses and couriers)
 * into one object that Gson parses from JSON with keys equal to the field names. Each list starts
 * empty, so a key missing from the JSON still yields an empty list. An explicit JSON null, or a
 * setter call with null, leaves that list null.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Travel {

    /**
     * Each field shares its name with its element type; the accessors spell the type with its
     * package, which names the same model class as these declarations.
     */
    private ArrayList<RefundServiceType> RefundServiceType = new ArrayList<>();
    private ArrayList<RefundReasonType> RefundReasonType = new ArrayList<>();
    private ArrayList<RefundStatus> RefundStatus = new ArrayList<>();
    private ArrayList<CourierList> CourierList = new ArrayList<>();

    public ArrayList<com.norrolor.jixiuapp.ui.model.RefundServiceType> getRefundServiceType() {
        return RefundServiceType;
    }

    public void setRefundServiceType(ArrayList<com.norrolor.jixiuapp.ui.model.RefundServiceType> refundServiceType) {
        RefundServiceType = refundServiceType;
    }

    public ArrayList<com.norrolor.jixiuapp.ui.model.RefundReasonType> getRefundReasonType() {
        return RefundReasonType;
    }

    public void setRefundReasonType(ArrayList<com.norrolor.jixiuapp.ui.model.RefundReasonType> refundReasonType) {
        RefundReasonType = refundReasonType;
    }

    public ArrayList<com.norrolor.jixiuapp.ui.model.RefundStatus> getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(ArrayList<com.norrolor.jixiuapp.ui.model.RefundStatus> refundStatus) {
        RefundStatus = refundStatus;
    }

    public ArrayList<com.norrolor.jixiuapp.ui.model.CourierList> getCourierList() {
        return CourierList;
    }

    public void setCourierList(ArrayList<com.norrolor.jixiuapp.ui.model.CourierList> courierList) {
        CourierList = courierList;
    }

    public static Travel deserialize(String json){
        return new Gson().fromJson(json, Travel.class);
    }

    public static List<Travel> deserializeList(String json){
        // Each element is built as a separate Travel with its own four lists.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Travel>>(){}.getType());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
