/*
 * Holds one voucher product's fields as public values, converted to and from JSON with Gson, where
 * each key must match a field name exactly.
 */
package com.norrolor.jixiuapp.basemodule.model;

import com.norrolor.jixiuapp.basemodule.productmodel.AttachmentList;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Voucher {

    public String VirtualId;
    public String ProductId;
    public String AppId;
    public String ProductType;
    public String Name;
    public String Description;
    public String VersionKey;
    public boolean IsUnLimited;
    public boolean IsPriceCheck;
    public boolean IsAllowPurchase;
    public int ProductStatus;
    public String CreatedDate;
    public String UpdatedDate;
    public String CreatedUser;
    public String UpdatedUser;
    public boolean IsPublish;
    public ArrayList<AttachmentList> AttachmentList;
    public int CategoryID;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Keys absent from the JSON leave the strings and AttachmentList null, the booleans false and
     * the ints zero. So AttachmentList needs a null check before iterating.
     */
    public static Voucher deserialise(String json) {
        return new Gson().fromJson(json, Voucher.class);
    }
}
