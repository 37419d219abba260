/*
 * Carries one item of mixed information as a serializable holder with thirty-seven private fields
 * and plain getters and setters. Type and TypeName label the kind of item, but nothing here ties
 * any other field to a particular Type, so any of them may be left null. Every field but ViewCount
 * is a string, so prices, areas and times arrive as text and must be parsed before use. Accessors
 * appear in an order unlike the fields but match them by name.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class GetHomePageInformationVm implements Serializable {
    private String Id;//	string	关联流水号
    private String Type;//	string	信息类型
    private String TypeName;//	string	信息类型描述
    private String Title;//	string	信息标题
    private String PicSrc;//	string	信息封面
    /**
     * GroupValueDisply and KeyValueDisply keep that spelling in their field and accessor names, so
     * code that looks them up by name must use it exactly; GroupValue and DisplayValue further
     * down are separate fields that nothing here keeps in step with these.
     */
    private String GroupValueDisply;//	string	关键值描述，一般是特征名如加盟额度，保证金，报名费
    private String KeyValueDisply;//	string	预留关键值描述
    /**
     * Three logo sizes are stored as independent strings; no size falls back to another when one
     * is null.
     */
    private String LogoSrcNormal;//	string	Logo图
    private String LogoSrcBig;//	string	大Logo图
    private String LogoSrcSmall;//	string	小Logo图
    private String Tel;//	string	电话号码
    /**
     * Abstract is a general-purpose text slot; the code does no parsing of it, so whatever
     * structure it carries is left to callers.
     */
    private String Abstract;//	string	信息摘要，这里可用于显示房源编号，活动有效期等其他关键信息
    private String CreateTime;//	string	信息创建时间
    private String UpdateTime;//	string	信息修改时间
    /**
     * reward is the only field spelled in lower case; its accessors are still getReward and
     * setReward, so the bean property name follows the same style as the others.
     */
    private String reward;//	string	委托标识,不空时代表Hot单提成
    private String FloorArea;
    private String CityDisplay;
    private String TotalPrice;
    private String AreaDisplay;
    /**
     * Shi, Ting, Wei, Yang, CheWei and Huayuan are six separate strings with no combined form
     * here; a caller showing them together must join them itself.
     */
    private String Shi;
    private String Ting;
    private String Wei;
    private String Yang;
    private String CheWei;
    private String Huayuan;
    private String Name;
    private String CommonTagsDisplay;
    /**
     * ViewCount is the one numeric field; unset it reads 0, while every string field reads null.
     */
    private int ViewCount;
    private String DisplayValue;
    private String GroupValue;
    private String PriceDisplay;
    /**
     * PicSrc1, PicSrc2 and PicSrc3 sit apart from PicSrc and from each other; nothing here gathers
     * them into a list or skips the null ones.
     */
    private String PicSrc1;
    private String PicSrc2;
    private String PicSrc3;
    private String OrderNum;
    /**
     * Key is just another string field with plain accessors; it plays no part in equality or
     * hashing, since the class overrides neither equals nor hashCode.
     */
    private String Key;
    private String CreateUserName;

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public String getGroupValueDisply() {
        return GroupValueDisply;
    }

    public void setGroupValueDisply(String groupValueDisply) {
        GroupValueDisply = groupValueDisply;
    }

    public String getKeyValueDisply() {
        return KeyValueDisply;
    }

    public void setKeyValueDisply(String keyValueDisply) {
        KeyValueDisply = keyValueDisply;
    }

    public String getLogoSrcNormal() {
        return LogoSrcNormal;
    }

    public void setLogoSrcNormal(String logoSrcNormal) {
        LogoSrcNormal = logoSrcNormal;
    }

    public String getLogoSrcBig() {
        return LogoSrcBig;
    }

    public void setLogoSrcBig(String logoSrcBig) {
        LogoSrcBig = logoSrcBig;
    }

    public String getLogoSrcSmall() {
        return LogoSrcSmall;
    }

    public void setLogoSrcSmall(String logoSrcSmall) {
        LogoSrcSmall = logoSrcSmall;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named anAbstract because abstract is a reserved word in Java and cannot be
     * a variable name.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFloorArea() {
        return FloorArea;
    }

    public void setFloorArea(String floorArea) {
        FloorArea = floorArea;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getCityDisplay() {
        return CityDisplay;
    }

    public void setCityDisplay(String cityDisplay) {
        CityDisplay = cityDisplay;
    }

    public String getAreaDisplay() {
        return AreaDisplay;
    }

    public void setAreaDisplay(String areaDisplay) {
        AreaDisplay = areaDisplay;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getShi() {
        return Shi;
    }

    public void setShi(String shi) {
        Shi = shi;
    }

    public String getTing() {
        return Ting;
    }

    public void setTing(String ting) {
        Ting = ting;
    }

    public String getWei() {
        return Wei;
    }

    public void setWei(String wei) {
        Wei = wei;
    }

    public String getYang() {
        return Yang;
    }

    public void setYang(String yang) {
        Yang = yang;
    }

    public String getCheWei() {
        return CheWei;
    }

    public void setCheWei(String cheWei) {
        CheWei = cheWei;
    }

    public String getHuayuan() {
        return Huayuan;
    }

    public void setHuayuan(String huayuan) {
        Huayuan = huayuan;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCommonTagsDisplay() {
        return CommonTagsDisplay;
    }

    public void setCommonTagsDisplay(String commonTagsDisplay) {
        CommonTagsDisplay = commonTagsDisplay;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public void setDisplayValue(String displayValue) {
        DisplayValue = displayValue;
    }

    public String getGroupValue() {
        return GroupValue;
    }

    public void setGroupValue(String groupValue) {
        GroupValue = groupValue;
    }

    public String getPicSrc1() {
        return PicSrc1;
    }

    public void setPicSrc1(String picSrc1) {
        PicSrc1 = picSrc1;
    }

    public String getPicSrc2() {
        return PicSrc2;
    }

    public void setPicSrc2(String picSrc2) {
        PicSrc2 = picSrc2;
    }

    public String getPicSrc3() {
        return PicSrc3;
    }

    public void setPicSrc3(String picSrc3) {
        PicSrc3 = picSrc3;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    /**
     * PriceDisplay and TotalPrice are separate strings; nothing derives one from the other.
     */
    public String getPriceDisplay() {
        return PriceDisplay;
    }

    public void setPriceDisplay(String priceDisplay) {
        PriceDisplay = priceDisplay;
    }
}
