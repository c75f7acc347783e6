/*
 * Result returned after a payment: the OrderModel, one order object for each of four payment
 * providers (Alipay, Braintree, PayPal, WeChat) and totals of diamonds and gold coin. Fields are
 * public and also have accessors, and JSON goes through a new default Gson. The four provider
 * fields are independent; nothing here checks how many are set.
 */
package com.norrolor.jixiuapp.basemodule.shopmodel;

import com.norrolor.jixiuapp.basemodule.productmodel.AlipayOrderModel;
import com.norrolor.jixiuapp.basemodule.productmodel.BraintreeOrderModel;
import com.norrolor.jixiuapp.basemodule.productmodel.PaypalOrderModel;
import com.norrolor.jixiuapp.basemodule.productmodel.WeChatOrderModel;
import com.google.gson.Gson;

public class PaymentSuccessModel {
    /**
     * Each field carries the same name as its type, so the accessors below name the types with
     * full package paths.
     */
    public OrderModel OrderModel;
    public AlipayOrderModel AlipayOrderModel;
    public BraintreeOrderModel BraintreeOrderModel;
    public PaypalOrderModel PaypalOrderModel;
    public WeChatOrderModel WeChatOrderModel;

    /**
     * Total diamonds
     */
    public int TotalDiamond;

    /**
     * Total gold coin.
     */
    public int TotalGoldCoin;

    /**
     * Only provider objects whose keys appear in the JSON are built; the others stay null, so
     * callers check which one is non-null.
     */
    public static PaymentSuccessModel deserialize(final String json) {
        return new Gson().fromJson(json, PaymentSuccessModel.class);
    }

    /**
     * Null provider objects are left out of the output, and the two totals are always written, as
     * 0 when unset.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public com.norrolor.jixiuapp.basemodule.productmodel.AlipayOrderModel getAlipayOrderModel() {
        return AlipayOrderModel;
    }

    public void setAlipayOrderModel(com.norrolor.jixiuapp.basemodule.productmodel.AlipayOrderModel alipayOrderModel) {
        AlipayOrderModel = alipayOrderModel;
    }

    public com.norrolor.jixiuapp.basemodule.productmodel.BraintreeOrderModel getBraintreeOrderModel() {
        return BraintreeOrderModel;
    }

    public void setBraintreeOrderModel(com.norrolor.jixiuapp.basemodule.productmodel.BraintreeOrderModel braintreeOrderModel) {
        BraintreeOrderModel = braintreeOrderModel;
    }

    public com.norrolor.jixiuapp.basemodule.shopmodel.OrderModel getOrderModel() {
        return OrderModel;
    }

    public void setOrderModel(com.norrolor.jixiuapp.basemodule.shopmodel.OrderModel orderModel) {
        OrderModel = orderModel;
    }

    public com.norrolor.jixiuapp.basemodule.productmodel.PaypalOrderModel getPaypalOrderModel() {
        return PaypalOrderModel;
    }

    public void setPaypalOrderModel(com.norrolor.jixiuapp.basemodule.productmodel.PaypalOrderModel paypalOrderModel) {
        PaypalOrderModel = paypalOrderModel;
    }

    /**
     * Read from the TotalDiamond key, and 0 when the JSON lacks it.
     */
    public int getTotalDiamond() {
        return TotalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        TotalDiamond = totalDiamond;
    }

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }

    public com.norrolor.jixiuapp.basemodule.productmodel.WeChatOrderModel getWeChatOrderModel() {
        return WeChatOrderModel;
    }

    public void setWeChatOrderModel(com.norrolor.jixiuapp.basemodule.productmodel.WeChatOrderModel weChatOrderModel) {
        WeChatOrderModel = weChatOrderModel;
    }
}
