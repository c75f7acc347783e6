/*
 * Models a product as received and sent as JSON. It holds identity and audit strings, flags,
 * status and tag strings, and purchase settings. It also holds an optional nested product, stock,
 * event and seat models, and lists of attachments, prices, converted prices, detail rows, refunds,
 * tags and downloadable files. toJson, deserialize and deserializeList move the whole object tree
 * through Gson by field name, public and private fields alike. Most accessors return fields as
 * stored, but a few substitute an empty value for null. Three nested enums turn integer codes into
 * constants, with a fallback for unknown codes.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.norrolor.jixiuapp.basemodule.model.Event;
import com.norrolor.jixiuapp.basemodule.personalmodel.DownloadableAttachment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Product {

    public int ProductId;
    /**
     * Integer code read by isContain through ProductItemType.convert: 1 and 2 match constants, and
     * any other value becomes NONE.
     */
    public int ProductType;
    public String AppId;
    public String Name;
    public String Description;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;
    public String VersionKey;
    public boolean IsPublish;
    private int CategoryID;
    private String Html;
    private boolean IsPriceCheck;
    private int ProductStatus;
    private String ReferenceId;
    private String OrderProductId;
    private boolean IsUnLimited;
    public boolean IsFavourite;

    public boolean IsAllowPurchase;

    private String StatusTagName;
    private String StatusTagColor;
    private boolean AllowAfterSales;

    public StockModel StockModel;

    /**
     * A product of this same class nested inside this one; getProductModel never returns null for
     * it.
     */
    public Product ProductModel;

    /**
     * List fields start empty, so a JSON object without the key still yields an empty list; a JSON
     * null for the key leaves the field null.
     */
    public ArrayList<AttachmentList> AttachmentList = new ArrayList<AttachmentList>();

    public ArrayList<PriceList> PriceList = new ArrayList<PriceList>();

    /**
     * Filled separately from PriceList, through its setter or JSON; nothing in this class derives
     * it from PriceList.
     */
    public ArrayList<PriceList> ConvertedPriceList = new ArrayList<>();

    private ArrayList<ProductInfoDetailList> ProductInfoDetailList = new ArrayList<ProductInfoDetailList>();

    private ArrayList<RefundModel> RefundModel = new ArrayList<RefundModel>();

    private int PurchaseType;

    private int PurchaseLimitType;

    private String StartDate;

    private String EndDate;

    private Event Event;


    private int ProductPriceId;

    private int EventSeatId;
    /**
     * Typed by its full package name; the imports cover Event but not the shop model package.
     */
    private com.norrolor.jixiuapp.basemodule.shopmodel.EventSeatModel EventSeatModel;


    private int VirtualId;


    private ArrayList<ProductTag> ProductTags = new ArrayList<>();


    private ArrayList<DownloadableAttachment> DownloadableAttachmentList = new ArrayList<>();


    private String Remark;

    public String getOrderProductId() {
        return OrderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        OrderProductId = orderProductId;
    }

    public boolean isFavourite() {
        return IsFavourite;
    }

    /**
     * The parameter shadows the field, hence the explicit this.
     */
    public void setIsFavourite(boolean IsFavourite) {
        this.IsFavourite = IsFavourite;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * Maps ProductType through ProductItemType.convert and compares by identity. For ProductType
     * 5, convert gives NONE, so isContain(NONE) is true and isContain(ACTUAL) is false.
     */
    public boolean isContain(final ProductItemType productItemType) {
        return ProductItemType.convert(ProductType) == productItemType;
    }

    /*
     * Parse Method
     */
    public String toJson() {
        // Serializes every non-transient field, private ones included, along with nested products
        // and lists. Null fields are left out because a default Gson does not write nulls.
        return (new Gson()).toJson(this);
    }

    public static Product deserialize(final String json) {
        // Returns null for a null or empty string and throws JsonSyntaxException for malformed
        // JSON. Keys are matched to field names exactly, so case matters.
        return (new Gson()).fromJson(json, Product.class);
    }

    /**
     * The anonymous TypeToken carries ArrayList<Product> into Gson, so each element is built as a
     * Product instead of a generic map.
     */
    public static ArrayList<Product> deserializeList(final String json) {
        return (new Gson()).fromJson(json, new TypeToken<ArrayList<Product>>() {
        }.getType());
    }



    /*
     * Getter and Setter
     */
    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        this.ProductId = productId;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        this.ProductType = productType;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        this.CreatedUser = createdUser;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.UpdatedDate = updatedDate;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    public void setUpdatedUser(String updatedUser) {
        this.UpdatedUser = updatedUser;
    }

    public String getVersionKey() {
        return VersionKey;
    }

    public void setVersionKey(String versionKey) {
        this.VersionKey = versionKey;
    }

    public boolean isPublish() {
        return IsPublish;
    }

    public void setIsPublish(boolean isPublish) {
        this.IsPublish = isPublish;
    }

    public boolean isAllowPurchase() {

        return IsAllowPurchase;
    }

    public void setIsAllowPurchase(boolean isAllowPurchase) {

        this.IsAllowPurchase = isAllowPurchase;
    }

    public Product getProductModel() {
        // A null ProductModel yields a fresh empty Product on each call; the placeholder is not
        // stored, so changes made to it are lost.
        return ProductModel == null ? new Product() : ProductModel;
    }

    public void setProductModel(Product productModel) {
        this.ProductModel = productModel;
    }

    public StockModel getStockModel() {
        return StockModel;
    }

    public void setStockModel(StockModel stockModel) {
        this.StockModel = stockModel;
    }

    public ArrayList<AttachmentList> getAttachmentList() {
        // Same null fallback as getProductModel: a new empty list that is not kept, so adding to
        // it does not change this product.
        return AttachmentList == null ? new ArrayList<AttachmentList>() : AttachmentList;
    }

    public void setAttachmentList(ArrayList<AttachmentList> attachmentList) {
        this.AttachmentList = attachmentList;
    }

    public ArrayList<PriceList> getPriceList() {
        // Returns the live list, or null if it was set so; callers that add or remove entries
        // change this product's prices directly.
        return PriceList;
    }

    public void setPriceList(ArrayList<PriceList> priceList) {
        this.PriceList = priceList;
    }


    public ArrayList<ProductInfoDetailList> getProductInfoDetailList() {
        return ProductInfoDetailList;
    }

    public void setProductInfoDetailList(ArrayList<ProductInfoDetailList> productInfoDetailList) {
        this.ProductInfoDetailList = productInfoDetailList;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    /**
     * Defaults to 0 when the JSON has no Quantity key.
     */
    private int Quantity;

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public String getHtml() {
        // Null becomes an empty string so callers can use the text without a null check; setHtml
        // still stores null unchanged.
        return Html == null ? "" : Html;
    }

    public void setHtml(String html) {
        Html = html;
    }

    public boolean isPriceCheck() {
        return IsPriceCheck;
    }

    public void setIsPriceCheck(boolean isPriceCheck) {
        IsPriceCheck = isPriceCheck;
    }

    public boolean isUnLimited() {
        return IsUnLimited;
    }

    public void setIsUnLimited(boolean isUnLimited) {
        IsUnLimited = isUnLimited;
    }

    public int getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(int productStatus) {
        ProductStatus = productStatus;
    }


    public String getReferenceId() {
        // Same empty-string fallback as getHtml; a stored null still serializes as absent, since
        // the fallback applies only in this getter.
        return ReferenceId == null ? "" : ReferenceId;

    }

    public void setReferenceId(String referenceId) {
        ReferenceId = referenceId;
    }

    public String getStatusTagColor() {
        // Empty string for null, as with the status tag name below.
        return StatusTagColor == null ? "" : StatusTagColor;
    }

    public void setStatusTagColor(String statusTagColor) {
        StatusTagColor = statusTagColor;
    }

    public String getStatusTagName() {
        return StatusTagName == null ? "" : StatusTagName;
    }

    public void setStatusTagName(String statusTagName) {
        StatusTagName = statusTagName;
    }

    public boolean isAllowAfterSales() {
        return AllowAfterSales;
    }

    public void setAllowAfterSales(boolean allowAfterSales) {
        AllowAfterSales = allowAfterSales;
    }

    public ArrayList<ProductTag> getProductTags() {
        // Returns the stored list itself with no null fallback, unlike getAttachmentList.
        return ProductTags;
    }

    public void setProductTags(ArrayList<ProductTag> productTags) {
        ProductTags = productTags;
    }

    public ArrayList<RefundModel> getRefundModel() {
        return RefundModel;
    }

    public void setRefundModel(ArrayList<RefundModel> refundModel) {
        RefundModel = refundModel;
    }

    /**
     * In this class StartDate has no setter, so among the shown members only JSON parsing fills
     * it, while EndDate can also be set here.
     */
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        PurchaseType = purchaseType;
    }

    public int getPurchaseLimitType() {
        return PurchaseLimitType;
    }

    public void setPurchaseLimitType(int purchaseLimitType) {
        PurchaseLimitType = purchaseLimitType;
    }

    public ArrayList<PriceList> getConvertedPriceList() {
        // Returns the field as stored; it starts as an empty list and is replaced by
        // setConvertedPriceList or by parsing.
        return ConvertedPriceList;
    }

    public void setConvertedPriceList(ArrayList<PriceList> convertedPriceList) {
        ConvertedPriceList = convertedPriceList;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }


    public int getProductPriceId() {
        return ProductPriceId;
    }

    public void setProductPriceId(int productPriceId) {
        ProductPriceId = productPriceId;
    }


    public Event getEvent() {
        // Null until set or parsed, since the field has no initializer.
        return Event;
    }

    public void setEvent(Event event) {
        Event = event;
    }


    public int getEventSeatId() {
        return EventSeatId;
    }

    public void setEventSeatId(int eventSeatId) {
        EventSeatId = eventSeatId;
    }

    public com.norrolor.jixiuapp.basemodule.shopmodel.EventSeatModel getEventSeatModel() {
        return EventSeatModel;
    }

    public void setEventSeatModel(com.norrolor.jixiuapp.basemodule.shopmodel.EventSeatModel eventSeatModel) {
        EventSeatModel = eventSeatModel;
    }

    public int getVirtualId() {
        return VirtualId;
    }

    public void setVirtualId(int virtualId) {
        VirtualId = virtualId;
    }

    public ArrayList<DownloadableAttachment> getDownloadableAttachmentList() {
        return DownloadableAttachmentList;
    }

    public void setDownloadableAttachmentList(ArrayList<DownloadableAttachment> downloadableAttachmentList) {
        DownloadableAttachmentList = downloadableAttachmentList;
    }


    /*
     * Static Enums
     */
    public enum ProductItemType {
        /**
         * Integer codes for product kinds. NONE carries 999999, distinct from 1 and 2, and is also
         * what convert returns for unmatched codes.
         */
        NONE(999999), ACTUAL(1), VIRTUAL(2);

        private final int value;

        private ProductItemType(final int value) {
            this.value = value;
        }

        public final int value() {
            return this.value;
        }

        /**
         * Scans values() in order and returns the first constant with that code; 999999 itself
         * also maps to NONE.
         */
        public static ProductItemType convert(final int value) {
            for (ProductItemType t : ProductItemType.values()) {
                if (t.value() == value)
                    return t;
            }

            return NONE;
        }
    }


    /**
     * Here NONE has code 0, so an unknown code such as 7 and the code 0 both convert to NONE and
     * cannot be told apart afterwards.
     */
    public static enum ProductPurchaseType {
        NONE(0), PRESALE(1), DIRECTPURCHASE(2);

        private final int value;

        private ProductPurchaseType(final int value) {
            this.value = value;
        }

        public final int value() {
            return this.value;
        }

        public static ProductPurchaseType convert(final int value) {
            for (ProductPurchaseType t : ProductPurchaseType.values()) {
                if (t.value() == value)
                    return t;
            }

            return NONE;
        }
    }

    /**
     * Same pattern as ProductPurchaseType: codes 1 and 2 map to their limits, and 0 or any
     * unmatched code gives NONE.
     */
    public static enum ProductLimitType {
        NONE(0), ONEPRODUCTPERTRANSACTION(1), ONEPRODUCTPERACCOUNT(2);

        private final int value;

        private ProductLimitType(final int value) {
            this.value = value;
        }

        public final int value() {
            return this.value;
        }

        public static ProductLimitType convert(final int value) {
            for (ProductLimitType t : ProductLimitType.values()) {
                if (t.value() == value)
                    return t;
            }

            return NONE;
        }
    }
}
