/*
 * Carries one home-page shop entry as a Serializable bean. It holds ids and names, three type
 * codes with their display text, a picture source, and price and discount price as ready-made
 * strings. It also holds sale, collect and voucher flags, a view count, and creator and updater
 * details. Every field is private and has a plain getter and setter that store or return the value
 * unchanged, with no validation and no derived values. String fields start as null, the booleans
 * as false and ViewCount as 0 until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_Shop_HomePageVm implements Serializable {
    private String Id;
    private String ShopId;
    private String ShopName;
    private String Name;
    private String Type;
    private String Type2;
    private String Type3;
    private String PicSrc;
    /**
     * IsSale, IsCollect and IsVoucher are primitive boolean, so an unset flag reads as false and
     * cannot be told apart from an explicit false.
     */
    private boolean IsSale;
    private boolean IsCollect;
    /**
     * Prices are held only as display strings, and nothing in this class parses or formats them,
     * so no arithmetic can be done on them here.
     */
    private String PriceDisplay;
    private String DiscountPriceDisplay;
    private String CommonTagsDisplay;
    private String NewDisplay;
    private String TypeDisplay;
    private String Type2Display;
    private String Type3Display;
    private String Title;
    private String Abstract;
    private int ViewCount;

    /**
     * CreateTime is a plain String, and no date parsing or format check happens in this class.
     */
    private String CreateTime;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateUserPic;
    private String UpdateUserId;
    private String UpdateUserName;
    private String FromSourceDisplay;
    private boolean IsVoucher;

    /**
     * The accessors for IsVoucher are isVoucher and setVoucher, so bean introspection names the
     * property voucher, not IsVoucher. Tools that match by accessor and tools that match by field
     * therefore see different names.
     */
    public boolean isVoucher() {
        return IsVoucher;
    }

    public void setVoucher(boolean voucher) {
        IsVoucher = voucher;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is called paramAbstract because abstract is a reserved word in Java and cannot
     * name a parameter.
     */
    public void setAbstract(String paramAbstract) {
        Abstract = paramAbstract;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public String getCommonTagsDisplay() {
        return CommonTagsDisplay;
    }

    public void setCommonTagsDisplay(String commonTagsDisplay) {
        CommonTagsDisplay = commonTagsDisplay;
    }

    public String getNewDisplay() {
        return NewDisplay;
    }

    public void setNewDisplay(String newDisplay) {
        NewDisplay = newDisplay;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateUserPic() {
        return CreateUserPic;
    }

    public void setCreateUserPic(String createUserPic) {
        CreateUserPic = createUserPic;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return UpdateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        UpdateUserName = updateUserName;
    }

    public String getFromSourceDisplay() {
        return FromSourceDisplay;
    }

    public void setFromSourceDisplay(String fromSourceDisplay) {
        FromSourceDisplay = fromSourceDisplay;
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

    /**
     * These accessors follow the same pattern as isVoucher: the property seen through them is
     * sale, while the field is IsSale.
     */
    public boolean isSale() {
        return IsSale;
    }

    public void setSale(boolean sale) {
        IsSale = sale;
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

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    /**
     * Through these accessors the property is collect, while the field is IsCollect.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    /**
     * TypeDisplay, Type2Display and Type3Display are set separately from Type, Type2 and Type3, so
     * changing a code does not update its display text.
     */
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
}
