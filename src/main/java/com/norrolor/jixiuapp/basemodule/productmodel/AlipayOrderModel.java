/*
 * Carries a single sign string for an Alipay order and converts it to and from JSON with Gson.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

import com.google.gson.Gson;

public class AlipayOrderModel {


    public static AlipayOrderModel deserialize(final String json) {

        return new Gson().fromJson(json, AlipayOrderModel.class);

    }

    @Override
    public String toString() {

        return new Gson().toJson(this);

    }


    public String sign;
}
