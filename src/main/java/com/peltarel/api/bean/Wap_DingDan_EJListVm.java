/*
 * Describes one product line inside an order: the order, shop, product and spec it refers to, the
 * quantity, unit and total prices, and the name, spec label and picture shown for it.
 * Wap_DingDan_Vm holds a list of these, and each field is reached only through its plain getter
 * and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_DingDan_EJListVm implements Serializable {

    /**
     * Separate from OrderId, which per its comment holds the order's id.
     */
    private String Id;

    /**
     * 订单id
     **/
    private String OrderId;

    /**
     * 商家id
     **/
    private String ShopId;

    /**
     * 商品id
     **/
    private String ProductId;

    /**
     * 商品规格id
     **/
    private String ProductSpecId;

    /**
     * 商品数量
     **/
    private int Qty;

    /**
     * 商品单价
     **/
    private double UnitPrice;

    /**
     * 商品总价
     **/
    private double Price;

    /**
     * 商品名称
     **/
    private String ProductName;

    /**
     * 商品规格名称
     **/
    private String Spec;

    /**
     * 商品图片
     **/
    private String PicSrc;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductSpecId() {
        return ProductSpecId;
    }

    public void setProductSpecId(String productSpecId) {
        ProductSpecId = productSpecId;
    }

    /**
     * Qty is a primitive int, so an unset line reads as quantity 0 and cannot signal a missing
     * value.
     */
    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    /**
     * Price is stored, not computed: with UnitPrice 2.5 and Qty 4 it stays 0.0 until a caller sets
     * it, rather than becoming 10.0.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }
}
