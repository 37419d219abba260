/*
 * Describes a product for listing: its id, owning shop id, name, three type display strings,
 * prices, quantity, like, trade and look counts, and a picture source. Every field, numbers
 * included, is a String reached through plain accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_MSL_ProductsVm implements Serializable {


    private String Id;
    private String ShopId;
    private String Name;
    private String TypeDisplay;
    private String Type2Display;
    private String Type3Display;
    /**
     * Prices and counts are text, so arithmetic needs parsing first, and Double.parseDouble or
     * Integer.parseInt throw on null or non-numeric content.
     */
    private String Price;
    private String BPrice;
    private String Qty;
    private String LikeCount;
    private String TradeCount;
    private String LookCount;
    private String PicSrc;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTypeDisplay() {
        return TypeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        TypeDisplay = typeDisplay;
    }

    public String getType2Display() {
        return Type2Display;
    }

    public void setType2Display(String type2Display) {
        Type2Display = type2Display;
    }

    public String getType3Display() {
        return Type3Display;
    }

    public void setType3Display(String type3Display) {
        Type3Display = type3Display;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * JavaBeans introspection derives the property name BPrice from getBPrice, not bPrice, because
     * the first two letters are capitals.
     */
    public String getBPrice() {
        return BPrice;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * write the parameter to itself and leave the field unchanged.
     */
    public void setBPrice(String BPrice) {
        this.BPrice = BPrice;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getTradeCount() {
        return TradeCount;
    }

    public void setTradeCount(String tradeCount) {
        TradeCount = tradeCount;
    }

    public String getLookCount() {
        return LookCount;
    }

    public void setLookCount(String lookCount) {
        LookCount = lookCount;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }
}
