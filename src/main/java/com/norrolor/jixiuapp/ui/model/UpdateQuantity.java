/*
 * Carries a new quantity and a remark, which toJson writes under the keys Quantity and Remark;
 * Gson's defaults leave Remark out while it is null.
 */
package com.norrolor.jixiuapp.ui.model;

import com.google.gson.Gson;

public class UpdateQuantity {
    private int Quantity;
    private String Remark;

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}
