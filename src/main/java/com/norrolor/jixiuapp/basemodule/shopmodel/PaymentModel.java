package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.google.gson.Gson;

/**
 * Payment Model
 */
public class PaymentModel {
    /**
     * Payment status
     */
    public int PaymentStatus;

    /**
     * Payment Provider
     */
    public int PaymentProvider;

    /**
     * Payment provider name
     */
    public String PaymentProviderName;

    /**
     * Provider transaction id
     */
    public String ProvidereTransId;

    /**
     * Payment account
     */
    public String PaymentAccount;

    /**
     * create date
     */
    public String CreateDate;

    /**
     * update date
     */
    public String LastUpdateDate;

    /**
     * This uses a default Gson, so field names are the JSON keys, ProvidereTransId included as
     * spelled; renaming a field changes the key read and written.
     */
    public static PaymentModel deserialize(final String json){
        return new Gson().fromJson(json, PaymentModel.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
