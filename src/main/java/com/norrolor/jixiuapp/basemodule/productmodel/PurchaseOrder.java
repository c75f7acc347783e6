/*
 * Holds one purchase request. The constructor sets the products, buyer contact details, payment
 * provider code, remark and address, while the shipment, courier, tracking and date fields are
 * filled only by setters or by parsed JSON. Gson maps every field by its exact capitalized name,
 * so renaming a field changes the JSON key that toString writes and deserialize reads. Both
 * directions build a fresh Gson, so no state is shared between calls.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.norrolor.jixiuapp.basemodule.shopmodel.CourierService;
import com.norrolor.jixiuapp.basemodule.shopmodel.CourierTracking;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrder {

    private List<Product> ProductPurchaseList;

    private String Name;

    private String Email;

    private String PhoneNumber;

    private int PaymentProvider;

    private String Remark;

    private String Address;

    /**
     * Stores the given list by reference, so changes the caller later makes to productList show up
     * in this order, and a null list stays null.
     */
    public PurchaseOrder(List<Product> productList, String name, String email, String phoneNumber, int paymentProvider, String remark, String address)
    {
        ProductPurchaseList = new ArrayList<>();
        ProductPurchaseList = productList;
        Name = name;
        Email = email;
        PhoneNumber = phoneNumber;
        PaymentProvider = paymentProvider;
        Remark = remark;
        Address = address;
    }

    /**
     * String concatenation and logging of an order run this, creating a new Gson on every call.
     */
    @Override
    public String toString()
    {
        // Nested Product, CourierService and CourierTracking objects are written recursively, and
        // fields that are null are left out of the JSON.
        return new Gson().toJson(this);
    }

    /**
     * The class has no no-argument constructor, so Gson creates the object without running the
     * constructor. Keys absent from body leave null, 0 or false, and malformed JSON throws instead
     * of returning a partial order.
     */
    public static PurchaseOrder deserialize(String body)
    {
        return new Gson().fromJson(body, PurchaseOrder.class);
    }

    public List<Product> getProductPurchaseList() {
        return ProductPurchaseList;
    }

    public void setProductPurchaseList(List<Product> productPurchaseList) {
        ProductPurchaseList = productPurchaseList;
    }

    public int getPaymentProvider() {
        return PaymentProvider;
    }

    public void setPaymentProvider(int paymentProvider) {
        PaymentProvider = paymentProvider;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Not set by the constructor, so it stays zero until a setter or deserialize supplies it.
     */
    private int ShipmentId;

    public int getShipmentId() {
        return ShipmentId;
    }

    public void setShipmentId(int shipmentId) {
        ShipmentId = shipmentId;
    }

    /**
     * The numeric code and ShippingStatusName are stored separately, and nothing here keeps them
     * consistent with each other.
     */
    private int ShippingStatus;

    private String ShippingStatusName;

    public int getShippingStatus() {
        return ShippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        ShippingStatus = shippingStatus;
    }

    public String getShippingStatusName() {
        return ShippingStatusName;
    }

    public void setShippingStatusName(String shippingStatusName) {
        ShippingStatusName = shippingStatusName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    private String TrackingId;

    public String getTrackingId() {
        return TrackingId;
    }

    public void setTrackingId(String trackingId) {
        TrackingId = trackingId;
    }

    private int CourierId;

    public int getCourierId() {
        return CourierId;
    }

    public void setCourierId(int courierId) {
        CourierId = courierId;
    }

    private String CreatedDate;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    private String UpdatedDate;

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    /**
     * The field shares its type's name; its JSON key is "CourierService".
     */
    private CourierService CourierService;

    public CourierService getCourierService() {
        return CourierService;
    }

    public void setCourierService(CourierService courierService) {
        CourierService = courierService;
    }

    private String TrackingUrl;

    public String getTrackingUrl() {
        return TrackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        TrackingUrl = trackingUrl;
    }

    /**
     * Serialized under the key "IsReturn", while the accessors drop the prefix as isReturn and
     * setReturn.
     */
    private boolean IsReturn;

    public boolean isReturn() {
        return IsReturn;
    }

    public void setReturn(boolean aReturn) {
        IsReturn = aReturn;
    }

    private int CourierStatus;
    public int getCourierStatus() {
        return CourierStatus;
    }
    public void setCourierStatus(int courierStatus) {
        CourierStatus = courierStatus;
    }

    private String CourierStatusName;
    public String getCourierStatusName() {
        return CourierStatusName;
    }
    public void setCourierStatusName(String courierStatusName) {
        CourierStatusName = courierStatusName;
    }


    private CourierTracking CourierTracking;
    public CourierTracking getCourierTracking() {
        return CourierTracking;
    }
    public void setCourierTracking(CourierTracking courierTracking) {
        CourierTracking = courierTracking;
    }
}
