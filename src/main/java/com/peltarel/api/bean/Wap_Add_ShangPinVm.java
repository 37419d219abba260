/*
 * Seven Strings and three Double values in one Serializable bean, with setters that store them as
 * given. Nothing here parses, validates or relates the fields to each other.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Add_ShangPinVm implements Serializable {
    private String ShopId; //ShopId
    private String Name; //名称
    private String Type;
    private String Type2;
    private String Type3;
    /**
     * Price, BPrice and Qty are Double wrappers, so null means unset, and unboxing a null to
     * double throws NullPointerException. Binary floating point also cannot hold values such as
     * 0.1 exactly.
     */
    private Double Price; //价格
    private Double BPrice;
    private Double Qty;
    /**
     * ContentsJsonString and PicturesString are each kept as one String. This class never parses
     * them, so malformed content is only noticed by whatever decodes it later.
     */
    private String ContentsJsonString; //Contents
    private String PicturesString; //Pictures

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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getType2() {
        return Type2;
    }

    public void setType2(String type2) {
        Type2 = type2;
    }

    public String getType3() {
        return Type3;
    }

    public void setType3(String type3) {
        Type3 = type3;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Double getBPrice() {
        return BPrice;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would set the parameter to itself and leave the field unchanged.
     */
    public void setBPrice(Double BPrice) {
        this.BPrice = BPrice;
    }

    public Double getQty() {
        return Qty;
    }

    public void setQty(Double qty) {
        Qty = qty;
    }

    public String getContentsJsonString() {
        return ContentsJsonString;
    }

    public void setContentsJsonString(String contentsJsonString) {
        ContentsJsonString = contentsJsonString;
    }

    public String getPicturesString() {
        return PicturesString;
    }

    public void setPicturesString(String picturesString) {
        PicturesString = picturesString;
    }
}
