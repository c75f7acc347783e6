package com.norrolor.jixiuapp.basemodule.productmodel;

/**
 * Gson model of the WeChat Pay order the server returns with a payment. The app keeps it with the
 * payment but reads none of its fields.
 */
public class WeChatOrderModel {
}
