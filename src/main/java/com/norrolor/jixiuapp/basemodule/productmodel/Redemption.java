/*
 * Carries one order as delivered in JSON: identifiers, raw and display statuses with their names,
 * audit users and dates, discount and price totals, payment and shipment submodels, and the
 * ordered products. Nothing is computed here, so totals, discount and status names stay exactly as
 * parsed. parse and deserialize do the same single-object read, and parseList and deserializeList
 * the same array read, each with its own new Gson. toJson writes the object back, using the field
 * names as keys.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.norrolor.jixiuapp.basemodule.shopmodel.PaymentModel;
import com.norrolor.jixiuapp.basemodule.shopmodel.ShipmentModel;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Redemption
{
    private String OrderId;

    private String OrderStatus;

    private String OrderStatusName;

    /**
     * An int display code, unlike OrderStatus, which is kept as text; both are copied from the
     * JSON without checking that they agree with their Name fields.
     */
    private int DisplayOrderStatus;

    private String DisplayOrderStatusName;

    private String CreatedDate;

    private String CreatedUser;

    private String UpdatedDate;

    private String UpdatedUser;

    /**
     * Held as text; Gson reads a JSON number here as its digits, so "3" and 3 both arrive as "3".
     */
    private String TotalSoldQuantity;

    /**
     * Stays false when the JSON omits it.
     */
    private boolean ConfirmationReceivedButton;

    private String ParcelStatusName;

    /**
     * Stored as a double, so amounts such as 0.1 are binary approximations; the class does no
     * rounding.
     */
    private double DiscountedAmount;

    private String PromotionCode;

    private double TotalPrice;

    private double TotalPriceExcludeDiscount;

    private PaymentModel PaymentModel;

    private ShipmentModel ShipmentModel;

    private String CancellationDate;

    private String Remark;

    /**
     * Declared as ArrayList, so the getter and setter expose the concrete list; the getter returns
     * the live list, not a copy.
     */
    private ArrayList<Product> OrderProductList;

    public String getCancellationDate() {
        return CancellationDate;
    }

    public void setCancellationDate(String cancellationDate) {
        CancellationDate = cancellationDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public com.norrolor.jixiuapp.basemodule.shopmodel.PaymentModel getPaymentModel() {
        return PaymentModel;
    }

    public void setPaymentModel(com.norrolor.jixiuapp.basemodule.shopmodel.PaymentModel paymentModel) {
        PaymentModel = paymentModel;
    }

    public com.norrolor.jixiuapp.basemodule.shopmodel.ShipmentModel getShipmentModel() {
        return ShipmentModel;
    }

    public void setShipmentModel(com.norrolor.jixiuapp.basemodule.shopmodel.ShipmentModel shipmentModel) {
        ShipmentModel = shipmentModel;
    }

    public String toJson()
    {
        return new Gson().toJson(this);
    }

    /**
     * Returns null for null input and throws on malformed JSON; keys missing from the JSON keep
     * Java defaults.
     */
    public static Redemption parse(String json)
    {
        return new Gson().fromJson(json, Redemption.class);
    }

    public static ArrayList<Redemption> parseList(String json)
    {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type at runtime; without it Gson
        // would build generic maps instead of Redemption objects. An input of "[]" gives an empty
        // list.
        Type listType = new TypeToken<ArrayList<Redemption>>() {}.getType();
        return gson.fromJson(json, listType);
    }

    public ArrayList<Product> getOrderProductList() {
        return OrderProductList;
    }

    public void setOrderProductList(ArrayList<Product> orderProductList) {
        OrderProductList = orderProductList;
    }

    public static ArrayList<Redemption> deserializeList(String body)
    {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<Redemption>>() {}.getType();
        return gson.fromJson(body, listType);
    }

    /**
     * Does the same read as parse.
     */
    public static Redemption deserialize(String body)
    {
        return new Gson().fromJson(body, Redemption.class);
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public int getDisplayOrderStatus() {
        return DisplayOrderStatus;
    }

    public void setDisplayOrderStatus(int displayOrderStatus) {
        DisplayOrderStatus = displayOrderStatus;
    }

    public String getDisplayOrderStatusName() {
        return DisplayOrderStatusName;
    }

    public void setDisplayOrderStatusName(String displayOrderStatusName) {
        DisplayOrderStatusName = displayOrderStatusName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    public void setUpdatedUser(String updatedUser) {
        UpdatedUser = updatedUser;
    }

    public String getTotalSoldQuantity() {
        return TotalSoldQuantity;
    }

    public void setTotalSoldQuantity(String totalSoldQuantity) {
        TotalSoldQuantity = totalSoldQuantity;
    }

    public boolean isConfirmationReceivedButton() {
        return ConfirmationReceivedButton;
    }

    public void setConfirmationReceivedButton(boolean confirmationReceivedButton) {
        ConfirmationReceivedButton = confirmationReceivedButton;
    }

    public String getParcelStatusName() {
        return ParcelStatusName;
    }

    public void setParcelStatusName(String parcelStatusName) {
        ParcelStatusName = parcelStatusName;
    }

    public double getDiscountedAmount() {
        return DiscountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        DiscountedAmount = discountedAmount;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        PromotionCode = promotionCode;
    }


    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }


    public double getTotalPriceExcludeDiscount() {
        return TotalPriceExcludeDiscount;
    }

    public void setTotalPriceExcludeDiscount(double totalPriceExcludeDiscount) {
        TotalPriceExcludeDiscount = totalPriceExcludeDiscount;
    }
}
