/*
 * Carries the details of one product as a serializable holder: names and category labels, several
 * price strings, stock and activity counts as text, two boolean flags, and three lists of
 * pictures, specifications and vouchers. Each field has a plain getter and setter with no checks,
 * so values come out exactly as they were set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情实体类
 */
public class GRShopDetailVm implements Serializable {
    private String Id;//	string	商品编号
    /**
     * ShopId sits beside ShopName; the two are set separately and nothing keeps them consistent.
     */
    private String ShopId;
    private String Name;//	string	商品名称
    private String TypeDisplay;//	string	一级类目描述
    private String Type2Display;//	string	二级类目描述
    private String Type3Display;//	string	三级类目描述
    /**
     * Price, PriceDisplay, DiscountPriceDisplay and BPrice are four independent strings; none is
     * derived from another here, so a discount must be computed and stored by whoever fills the
     * object.
     */
    private String Price;//	string	价格
    private String PriceDisplay;//	string	原价
    private String DiscountPriceDisplay;//	string	折后价
    private String BPrice;//	string	成交价
    /**
     * Qty and the three counts below are text, not numbers; unset they read null, and any sum or
     * comparison needs parsing first.
     */
    private String Qty;//	string	库存量
    private String LikeCount;//	string	点赞数
    private String TradeCount;//	string	成交数
    private String LookCount;//	string	查看数
    private String PicSrc;//	string	缩略图
    private String ShopName;//	string	实体店名称
    private String Content;//	string	商品简介
    /**
     * Both flags default to false when never set, so a missing value and an explicit false look
     * the same.
     */
    private boolean IsSale;//	bool	是否出售
    private boolean IsCollect;//	bool	是否收藏
    private String DeliveryContent;//	string	配送标准
    private String ReturnContent;//	string	退换标准
    /**
     * The three lists stay null until their setters are called, so code iterating them has to
     * handle null as well as an empty list.
     */
    private List<ESFDetail_PicsVm> Pics;//	Array	商品图
    private List<Wap_Shop_ProductSpecsVm> ProductSpecs;//	Array	产品规格
    private List<Wap_Shop_VouchersVm> Vouchers;//	Array	优惠卷


    /**
     * Setters for the lists keep the given list by reference, so later changes to it by the caller
     * show through the getters.
     */
    public List<Wap_Shop_VouchersVm> getVouchers() {
        return Vouchers;
    }

    public void setVouchers(List<Wap_Shop_VouchersVm> vouchers) {
        Vouchers = vouchers;
    }

    public String getPriceDisplay() {
        return PriceDisplay;
    }

    public void setPriceDisplay(String priceDisplay) {
        PriceDisplay = priceDisplay;
    }

    public String getDiscountPriceDisplay() {
        return DiscountPriceDisplay;
    }

    public void setDiscountPriceDisplay(String discountPriceDisplay) {
        DiscountPriceDisplay = discountPriceDisplay;
    }

    /**
     * Following JavaBeans naming for booleans, the accessor pair isCollect and setCollect exposes
     * the field IsCollect as a property named collect, not isCollect.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public List<ESFDetail_PicsVm> getPics() {
        return Pics;
    }

    public void setPics(List<ESFDetail_PicsVm> pics) {
        Pics = pics;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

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

    public String getBPrice() {
        return BPrice;
    }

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

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * Likewise isSale and setSale expose IsSale as property sale; renaming either method changes
     * the property name seen by bean tools.
     */
    public boolean isSale() {
        return IsSale;
    }

    public void setSale(boolean sale) {
        IsSale = sale;
    }

    public String getDeliveryContent() {
        return DeliveryContent;
    }

    public void setDeliveryContent(String deliveryContent) {
        DeliveryContent = deliveryContent;
    }

    public String getReturnContent() {
        return ReturnContent;
    }

    public void setReturnContent(String returnContent) {
        ReturnContent = returnContent;
    }

    public List<Wap_Shop_ProductSpecsVm> getProductSpecs() {
        return ProductSpecs;
    }

    public void setProductSpecs(List<Wap_Shop_ProductSpecsVm> productSpecs) {
        ProductSpecs = productSpecs;
    }
}
