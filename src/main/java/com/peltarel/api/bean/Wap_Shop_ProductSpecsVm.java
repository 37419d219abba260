/*
 * Holds one product spec as a Serializable bean: id, spec text, price, discount price, quantity,
 * safe quantity, stock display text and stock status. Each value sits behind a plain getter and
 * setter with no checks.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_ProductSpecsVm implements Serializable {
    private String Id;
    private String Spec;
    /**
     * Price and DiscountPrice are primitive double, so an unset price reads as 0.0 rather than
     * null. This differs from the boxed Double fields of Wap_Shop_ProductSpecsListVm.
     */
    private double Price;
    private int Qty;
    private int SafeQty;
    private double DiscountPrice;
    /**
     * StockDisplay and StockStatus are set independently, and neither one is derived from Qty or
     * SafeQty.
     */
    private String StockDisplay;
    private int StockStatus;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public int getSafeQty() {
        return SafeQty;
    }

    public void setSafeQty(int safeQty) {
        SafeQty = safeQty;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getStockDisplay() {
        return StockDisplay;
    }

    public void setStockDisplay(String stockDisplay) {
        StockDisplay = stockDisplay;
    }

    public int getStockStatus() {
        return StockStatus;
    }

    public void setStockStatus(int stockStatus) {
        StockStatus = stockStatus;
    }
}
