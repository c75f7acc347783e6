/*
 * Holds three strings for a PayPal order (client id, currency and secret) in private fields, each
 * reachable only through its plain getter and setter, with nothing checked or derived.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

public class PaypalOrderModel {

    private String ClientId;
    private String Currency;
    private String Secret;

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getSecret() {
        return Secret;
    }

    public void setSecret(String secret) {
        Secret = secret;
    }
}
