/*
 * Payment providers with the numeric codes that UrlBuilder sends; NONE (0) leaves the parameter
 * out.
 */
package com.d.a.b.app;

public enum PaymentProvider {
    NONE(0),
    ALIPAY(1),
    WECHAT(2),
    PAYPAL(3),
    BRAINTREE(4);

    private int valueType;

    PaymentProvider(int valueType) {
        this.valueType = valueType;
    }

    public int getValueType() {
        return valueType;
    }
}
