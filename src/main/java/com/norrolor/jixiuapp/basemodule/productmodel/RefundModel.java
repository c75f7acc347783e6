/*
 * Describes one refund request for an order: service and reason codes with their names, amount,
 * status, audit fields, attachments, affected order products, buyer and seller flags, and a
 * FeedDesc. deserialize and deserializeList read it from JSON and toJson writes it back. Each uses
 * a new Gson with the field names as keys.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RefundModel
{
    private String OrderRefundId;

    private int RefundServiceType;

    private String RefundServiceTypeName;

    private int RefundReasonType;

    private String RefundReasonTypeName;

    /**
     * A double copied as parsed; no sign or range check is made, so a zero or negative amount
     * passes through unchanged.
     */
    private double Amount;

    private String Description;

    private int RefundStatus;

    private String RefundStatusName;

    private String CreatedDate;

    private String RefundCancellationDate;

    private String CreatedUser;

    /**
     * The JSON key is "UpdateDate", unlike "UpdatedUser", and Gson ignores a value stored under
     * any other spelling.
     */
    private String UpdateDate;

    private String UpdatedUser;

    private String Remark;

    /**
     * Serialized as "IsDelete", and the flags below as "IsBuyer" and "IsSeller", while their
     * accessors drop the Is prefix.
     */
    private boolean IsDelete;

    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer and a
     * missing key leaves an empty list; an explicit null in the JSON still replaces it with null.
     */
    private ArrayList<AttachmentList> Attachments = new ArrayList<>();

    private ArrayList<OrderProduct> OrderProducts = new ArrayList<>();

    public String getOrderRefundId() {
        return OrderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        OrderRefundId = orderRefundId;
    }

    public int getRefundServiceType() {
        return RefundServiceType;
    }

    public void setRefundServiceType(int refundServiceType) {
        RefundServiceType = refundServiceType;
    }

    public String getRefundServiceTypeName() {
        return RefundServiceTypeName;
    }

    public void setRefundServiceTypeName(String refundServiceTypeName) {
        RefundServiceTypeName = refundServiceTypeName;
    }

    public int getRefundReasonType() {
        return RefundReasonType;
    }

    public void setRefundReasonType(int refundReasonType) {
        RefundReasonType = refundReasonType;
    }

    public String getRefundReasonTypeName() {
        return RefundReasonTypeName;
    }

    public void setRefundReasonTypeName(String refundReasonTypeName) {
        RefundReasonTypeName = refundReasonTypeName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        RefundStatus = refundStatus;
    }

    public String getRefundStatusName() {
        return RefundStatusName;
    }

    public void setRefundStatusName(String refundStatusName) {
        RefundStatusName = refundStatusName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getRefundCancellationDate() {
        return RefundCancellationDate;
    }

    public void setRefundCancellationDate(String refundCancellationDate) {
        RefundCancellationDate = refundCancellationDate;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    public void setUpdatedUser(String updatedUser) {
        UpdatedUser = updatedUser;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    /**
     * Returns the live list, so adding to it changes what toJson writes.
     */
    public ArrayList<AttachmentList> getAttachments() {
        return Attachments;
    }

    public void setAttachments(ArrayList<AttachmentList> attachments) {
        Attachments = attachments;
    }

    public ArrayList<OrderProduct> getOrderProducts() {
        return OrderProducts;
    }

    public void setOrderProducts(ArrayList<OrderProduct> orderProducts) {
        OrderProducts = orderProducts;
    }

    private String OrderRefundLogId;

    public String getOrderRefundLogId() {
        return OrderRefundLogId;
    }

    public void setOrderRefundLogId(String orderRefundLogId) {
        OrderRefundLogId = orderRefundLogId;
    }

    private boolean IsBuyer;

    public boolean isBuyer() {
        return IsBuyer;
    }

    public void setBuyer(boolean buyer) {
        IsBuyer = buyer;
    }

    private boolean IsSeller;

    public boolean isSeller() {
        return IsSeller;
    }

    public void setSeller(boolean seller) {
        IsSeller = seller;
    }

    /**
     * The field shares its type's name; Java resolves the type in declarations and the field
     * elsewhere, and its JSON key is "FeedDesc".
     */
    private FeedDesc FeedDesc;

    public FeedDesc getFeedDesc() {
        return FeedDesc;
    }

    public void setFeedDesc(FeedDesc feedDesc) {
        FeedDesc = feedDesc;
    }

    public static RefundModel deserialize(String body)
    {
        return new Gson().fromJson(body, RefundModel.class);
    }

    public static ArrayList<RefundModel> deserializeList(String body)
    {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<RefundModel>>() {}.getType();
        // The TypeToken keeps the element type at runtime. An input of "[]" yields an empty list,
        // and each parsed element starts with its own empty Attachments and OrderProducts
        // defaults.
        return gson.fromJson(body, listType);
    }

    public String toJson()
    {
        return new Gson().toJson(this);
    }
}
