/*
 * Holds a token and user id for a Braintree order behind plain getters and setters, with no
 * checks.
 */
package com.norrolor.jixiuapp.basemodule.productmodel;

public class BraintreeOrderModel {

    private String Token;
    private String UserId;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }


}
