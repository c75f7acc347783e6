/*
 * Pairs a user model with a purchased quantity and its creation date. All three fields stay null
 * or zero until setters or reflection-based parsing fill them.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

public class UserPurchasedList {
    private AppUserModel AppUserModel;

    public AppUserModel getAppUserModel()
    {
        return AppUserModel;
    }

    public void setAppUserModel(AppUserModel appUserModel)
    {
        AppUserModel = appUserModel;
    }

    private int Quantity;

    public int getQuantity()
    {
        return Quantity;
    }

    public void setQuantity(int quantity)
    {
        Quantity = quantity;
    }

    private String CreatedDate;

    public String getCreatedDate()
    {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate)
    {
        CreatedDate = createdDate;
    }
}
