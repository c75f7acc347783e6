/*
 * Holds one shipment: recipient name, email and phone, address parts stored as an id plus a name
 * (country, state, region, city), courier id with nested CourierService and CourierTracking,
 * courier and shipping statuses as code plus name, tracking id and URL, purchased products,
 * payment provider, return flag and dates. Fields are private and every setter returns this, so
 * calls chain, as in new PaymentExpressInfo().setName(n).setPhoneNumber(p). toJson and deserialize
 * use a new default Gson that reads and writes the private fields directly, so JSON keys equal
 * field names and accessors take no part.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.google.gson.Gson;

import java.util.List;

public class PaymentExpressInfo {
    private int ShipmentId;

    private String Address;

    /**
     * Each id and name pair here, as with country, region and state, is stored separately; setting
     * one never updates the other.
     */
    private int CityId;
    private String CityName;

    private int CountryId;
    private String CountryName;

    private int CourierId;
    /**
     * Held beside CourierId; neither setter changes the other field, so callers that change the
     * courier set both.
     */
    private CourierService CourierService;

    /**
     * Status code and status name are separate fields that nothing here keeps in step, as with
     * ShippingStatus below.
     */
    private int CourierStatus;
    private String CourierStatusName;

    /**
     * Dates are kept as the strings given, with no parsing or format check.
     */
    private String CreatedDate;

    private String Email;

    private boolean IsReturn;

    private String Name;

    private int PaymentProvider;

    private String PhoneNumber;

    private String PostCode;

    /**
     * Starts null, and getProductPurchaseList returns null until a setter or JSON fills it.
     */
    private List<ProductPurchase> ProductPurchaseList = null;

    private int RegionId;
    private String RegionName;

    private String Remark;

    private int ShippingStatus;

    private String ShippingStatusName;

    private int StateId;
    private String StateName;

    private String TrackingId;

    private CourierTracking CourierTracking;

    private String TrackingUrl;

    private String UpdatedDate;

    /**
     * Default Gson leaves out null fields, so unset strings, lists and nested objects are missing,
     * while unset ints and booleans appear as 0 and false.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Keys missing from the JSON leave their fields at defaults: null for objects and strings, 0
     * for ints, false for booleans.
     */
    public static PaymentExpressInfo deserialize(String json) {
        return new Gson().fromJson(json, PaymentExpressInfo.class);
    }

    public String getAddress() {
        return Address;
    }

    /**
     * Returning this lets calls chain; the value is stored as given, null included.
     */
    public PaymentExpressInfo setAddress(String address) {
        this.Address = address;
        return this;
    }

    public int getCityId() {
        return CityId;
    }

    public PaymentExpressInfo setCityId(int cityId) {
        this.CityId = cityId;
        return this;
    }

    public String getCityName() {
        return CityName;
    }

    public PaymentExpressInfo setCityName(String cityName) {
        this.CityName = cityName;
        return this;
    }

    public int getCountryId() {
        return CountryId;
    }

    public PaymentExpressInfo setCountryId(int countryId) {
        this.CountryId = countryId;
        return this;
    }

    public String getCountryName() {
        return CountryName;
    }

    public PaymentExpressInfo setCountryName(String countryName) {
        this.CountryName = countryName;
        return this;
    }

    public int getCourierId() {
        return CourierId;
    }

    public PaymentExpressInfo setCourierId(int courierId) {
        this.CourierId = courierId;
        return this;
    }

    public com.norrolor.jixiuapp.basemodule.shopmodel.CourierService getCourierService() {
        return CourierService;
    }

    /**
     * Only the nested service object changes; CourierId keeps its old value.
     */
    public PaymentExpressInfo setCourierService(com.norrolor.jixiuapp.basemodule.shopmodel.CourierService courierService) {
        CourierService = courierService;
        return this;
    }

    public int getCourierStatus() {
        return CourierStatus;
    }

    public PaymentExpressInfo setCourierStatus(int courierStatus) {
        CourierStatus = courierStatus;
        return this;
    }

    public String getCourierStatusName() {
        return CourierStatusName;
    }

    public PaymentExpressInfo setCourierStatusName(String courierStatusName) {
        CourierStatusName = courierStatusName;
        return this;
    }

    public com.norrolor.jixiuapp.basemodule.shopmodel.CourierTracking getCourierTracking() {
        return CourierTracking;
    }

    public PaymentExpressInfo setCourierTracking(com.norrolor.jixiuapp.basemodule.shopmodel.CourierTracking courierTracking) {
        CourierTracking = courierTracking;
        return this;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public PaymentExpressInfo setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public PaymentExpressInfo setEmail(String email) {
        Email = email;
        return this;
    }

    public boolean isReturn() {
        return IsReturn;
    }

    /**
     * Writes IsReturn, which travels in JSON under that key.
     */
    public PaymentExpressInfo setReturn(boolean aReturn) {
        IsReturn = aReturn;
        return this;
    }

    public String getName() {
        return Name;
    }

    public PaymentExpressInfo setName(String name) {
        Name = name;
        return this;
    }

    public int getPaymentProvider() {
        return PaymentProvider;
    }

    public PaymentExpressInfo setPaymentProvider(int paymentProvider) {
        PaymentProvider = paymentProvider;
        return this;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public PaymentExpressInfo setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
        return this;
    }

    public String getPostCode() {
        return PostCode;
    }

    public PaymentExpressInfo setPostCode(String postCode) {
        PostCode = postCode;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; null when
     * unset.
     */
    public List<com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase> getProductPurchaseList() {
        return ProductPurchaseList;
    }

    public PaymentExpressInfo setProductPurchaseList(List<com.norrolor.jixiuapp.basemodule.shopmodel.ProductPurchase> productPurchaseList) {
        ProductPurchaseList = productPurchaseList;
        return this;
    }

    public int getRegionId() {
        return RegionId;
    }

    public PaymentExpressInfo setRegionId(int regionId) {
        RegionId = regionId;
        return this;
    }

    public String getRegionName() {
        return RegionName;
    }

    public PaymentExpressInfo setRegionName(String regionName) {
        RegionName = regionName;
        return this;
    }

    public String getRemark() {
        return Remark;
    }

    public PaymentExpressInfo setRemark(String remark) {
        Remark = remark;
        return this;
    }

    public int getShipmentId() {
        return ShipmentId;
    }

    public PaymentExpressInfo setShipmentId(int shipmentId) {
        ShipmentId = shipmentId;
        return this;
    }

    public int getShippingStatus() {
        return ShippingStatus;
    }

    public PaymentExpressInfo setShippingStatus(int shippingStatus) {
        ShippingStatus = shippingStatus;
        return this;
    }

    public String getShippingStatusName() {
        return ShippingStatusName;
    }

    public PaymentExpressInfo setShippingStatusName(String shippingStatusName) {
        ShippingStatusName = shippingStatusName;
        return this;
    }

    public int getStateId() {
        return StateId;
    }

    public PaymentExpressInfo setStateId(int stateId) {
        StateId = stateId;
        return this;
    }

    public String getStateName() {
        return StateName;
    }

    public PaymentExpressInfo setStateName(String stateName) {
        StateName = stateName;
        return this;
    }

    public String getTrackingId() {
        return TrackingId;
    }

    public PaymentExpressInfo setTrackingId(String trackingId) {
        TrackingId = trackingId;
        return this;
    }

    public String getTrackingUrl() {
        return TrackingUrl;
    }

    /**
     * Stored as given, separate from TrackingId; nothing builds one from the other.
     */
    public PaymentExpressInfo setTrackingUrl(String trackingUrl) {
        TrackingUrl = trackingUrl;
        return this;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public PaymentExpressInfo setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
        return this;
    }
}
