/*
 * Carries a payment amount as a double and a key string through plain accessors, applying no range
 * or format check to either.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 *  租房:提交发布租房
 */
public class Wap_PayVM implements Serializable {
    /**
     *  金额
     */
    private double Amount;

    /**
     *  标示
     */
    private String Key;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
