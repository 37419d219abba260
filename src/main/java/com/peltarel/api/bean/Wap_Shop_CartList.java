/*
 * Groups cart lines under one shop as a parcel: the shop id, parcel name, subtotal, shop picture
 * and the list of Wap_Shop_CartListVm lines.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_Shop_CartList implements Serializable {
    /**
     * 商家id
     **/
    private String Id;

    /**
     * 包裹名称
     **/
    private String ParcelName;

    /**
     * 小计
     **/
    private double SubSum;

    /**
     * 商家图片
     **/

    private String PicSrc;

    private List<Wap_Shop_CartListVm> CartList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getParcelName() {
        return ParcelName;
    }

    public void setParcelName(String parcelName) {
        ParcelName = parcelName;
    }

    /**
     * SubSum is stored, not summed from CartList: lines totalling 12.5 and 7.5 leave it at 0.0
     * until a caller sets 20.0.
     */
    public double getSubSum() {
        return SubSum;
    }

    public void setSubSum(double subSum) {
        SubSum = subSum;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public List<Wap_Shop_CartListVm> getCartList() {
        return CartList;
    }

    public void setCartList(List<Wap_Shop_CartListVm> cartList) {
        CartList = cartList;
    }
}
