/*
 * Describes one product spec entry as a Serializable bean: id, spec and name text, price and
 * discount price, quantity, safe quantity, stock display text and stock status. Each value sits
 * behind a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_ProductSpecsListVm implements Serializable {
    private String Id;
    private String Spec;
    private String Name;
    /**
     * Price and DiscountPrice are boxed Double and may be null. Unboxing a null into a double, for
     * example in arithmetic, throws NullPointerException.
     */
    private Double Price;
    private Double DiscountPrice;
    /**
     * Qty, SafeQty and StockStatus are primitive ints that default to 0. Nothing here compares Qty
     * with SafeQty or keeps StockStatus in step with either of them.
     */
    private int Qty;
    private int SafeQty;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        DiscountPrice = discountPrice;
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
