/*
 * Holds three pairs of client identifier and secret strings, with paired accessors and no
 * behaviour; each value is null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * The unprefixed pair and the two prefixed pairs are independent fields; setting one pair leaves
 * the others unchanged, so each must be set on its own.
 */
public class PayVm implements Serializable{
    private String ClientId;
    private String ClientSecret;
    private String PaypalClientId;
    private String PaypalClientSecret;
    private String StripeClientId;
    private String StripeClientSecret;

    /**
     * The accessors come in a different order from the fields, but each getter and setter touches
     * only its own field.
     */
    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        ClientSecret = clientSecret;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getStripeClientId() {
        return StripeClientId;
    }

    public void setStripeClientId(String stripeClientId) {
        StripeClientId = stripeClientId;
    }

    public String getPaypalClientId() {
        return PaypalClientId;
    }

    public void setPaypalClientId(String paypalClientId) {
        PaypalClientId = paypalClientId;
    }

    public String getPaypalClientSecret() {
        return PaypalClientSecret;
    }

    public void setPaypalClientSecret(String paypalClientSecret) {
        PaypalClientSecret = paypalClientSecret;
    }

    public String getStripeClientSecret() {
        return StripeClientSecret;
    }

    public void setStripeClientSecret(String stripeClientSecret) {
        StripeClientSecret = stripeClientSecret;
    }
}
