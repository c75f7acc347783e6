package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.norrolor.jixiuapp.basemodule.model.AppUser;
import com.norrolor.jixiuapp.basemodule.productmodel.Product;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * User's Order
 */
public class OrderModel {

    /**
     * Order Id
     */
    public int OrderId;

    /**
     * The order status
     */
    public int OrderStatus;

    /**
     * Order status name
     */
    public String OrderStatusName;

    /**
     * The display order status
     */
    public int DisplayOrderStatus;

    /**
     * Display Order status name
     */
    public String DisplayOrderStatusName;

    /**
     * Parcel status name
     */
    public String ParcelStatusName;

    /**
     * The total price
     */
    public double TotalPrice;

    /**
     * Create date
     */
    public String CreatedDate;

    /**
     * Dates here are kept as the server's strings, unparsed, unlike the Joda DateTime fields of
     * ScheduleDetails; they are null when the JSON omits them.
     */
    public String CompletionDate;

    public String CancellationDate;

    /**
     * Update Date
     */
    public String UpdatedDate;

    /**
     * The total sold quantity
     */
    public String TotalSoldQuantity;

    /**
     * The product list that purchased.
     */
    public ArrayList<Product> OrderProductList;

    /**
     * Create User
     */
    public String CreatedUser;

    /**
     * Update User
     */
    public String UpdatedUser;

    /**
     * Remark
     */
    public String Remark;

    /**
     * Showing Confirmation Received Button
     */
    public boolean ConfirmationReceivedButton;

    /**
     * App User of the order
     */
    public AppUser AppUserModel;

    /**
     * Shipment Info
     */
    public ShipmentModel ShipmentModel;

    /**
     * Payment Info
     */
    public PaymentModel PaymentModel;

    /**
     * Event Seat Model
     */
    public EventSeatModel EventSeatModel;

    /**
     * This uses a default Gson. Unknown keys are ignored, and nested models such as ShipmentModel,
     * PaymentModel and EventSeatModel stay null when missing.
     */
    public static OrderModel deserialize(final String json){
        return new Gson().fromJson(json, OrderModel.class);
    }

    /**
     * Null fields, including an absent OrderProductList, are left out of the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
