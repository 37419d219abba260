/*
 * Carries the fields of one property listing as a serializable bean, with one getter and one
 * setter per field. It covers business type, title, prices, the room-count fields, estate,
 * classification codes, areas, tags, contact, description and pictures. Numeric fields use the
 * Integer and Double wrapper types, so each starts as null and stays null until its setter runs.
 * That lets an unset value be told apart from zero. Some values, such as JinShen, KaiJian and
 * CengGao, are kept as text instead of numbers. No setter checks, rounds or converts its argument.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class AddFangYuanVm implements Serializable
{
	/** 业务类型Id*/
	private String Type;
	/**标题*/
	private String Title;

	/**
	 * TotalPrice is stored apart from Price below, and no setter keeps the two in step, so each
	 * holds only what its own setter was given.
	 */
	private Double  TotalPrice;

	/**
	 * Shi, Ting, Wei and Yang are nullable Integer fields with no range check; a negative value or
	 * null is stored exactly as passed.
	 */
	private Integer  Shi;
	private Integer  Ting;
	private Integer  Wei;
	private Integer  Yang;
    /**车位数目 */
    private Integer  CheWei; 
    /**花园数目 */
    private Integer  HuaYuan;
	/**所在楼盘ID*/
	private String EstateId;

	/**房源类型*/
	private String PropertyType;
	/**装修程度*/
	private String FitmentType;
	/**房屋朝向*/
	private String OrientationType;
	/**产权类型*/
	private String EquityType;
	/**房产类型*/
	private String CategoryType;
	/** 建成年代*/
	private Integer BuildYear;
	/*建筑面积*/
	private Double FloorArea;
	/**使用面积*/
	private Double UseArea;
	/** 套内*/
	private Double  InsideArea;
	/** 赠送*/
	private Double GivenArea;
	/**露台/花园*/
	private Double WaterArea;
	/** 宿舍*/
	private Double DormArea;
	/**车位*/
	private Double  SpaceArea;
	/**  层高*/
	private Double  WaterHeight;

	/**用途*/
	private String YHType;
	/**公摊层*/
	private String UseType;
    /**临街面*/
    private String StreetType;
	/** 产权过户 */
    private String RegisterType;

	/**普通标签，各标签用逗号分隔*/
	private String CommonTags;
	/**特色标签（多个标签用半角逗号分隔）*/
	private String SpecialTags;


	/**联系人*/
	private String ContactName;
	/**联系方式*/
	private String ContactMobile;
	/**描述 */
	private String ContentsJsonString;
	/**描述图片 */
	private List<String> Pictures;

	/**楼层地址*/
	private String FloorDi;
	/**进深 */
	private String JinShen;
	/**楼龄 */
	private String FloorGong;
	/**开间*/
	private String KaiJian;

	/**层高 */
	private String CengGao;
	/**价格*/
	private Double Price;
	/** 单价单位*/
	private String PriceUnit;
	/**管理费*/
	private Double  ManagementFee;
	/**租金类型*/
	private String  RentType;
	/**押金类型 */
	private String  DepositType;
	/**普通标签2 */
	private String  CommonTags2;
	
	
	public String getType() {
		return Type;
	}
	public void setType(String type)
	{
		Type = type;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title)
	{
		Title = title;
	}
	/**
	 * Returns null when setTotalPrice was never called; auto-unboxing that result into a primitive
	 * double throws NullPointerException.
	 */
	public Double getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(Double totalPrice)
	{
	    TotalPrice = totalPrice;
	}
	public Integer getShi() {
		return Shi;
	}
	public void setShi(Integer shi)
	{
		Shi = shi;
	}
	public Integer getTing() {
		return Ting;
	}
	public void setTing(Integer ting)
	{
		Ting = ting;
	}
	public Integer getWei() {
		return Wei;
	}
	public void setWei(Integer wei)
	{
		Wei = wei;
	}
	public Integer getYang() {
		return Yang;
	}
	public void setYang(Integer yang)
	{
		Yang = yang;
	}

    public Integer getCheWei() {
        return CheWei;
    }
    public void setCheWei(Integer cheWei)
    {
        CheWei = cheWei;
    }
    public Integer getHuaYuan() {
        return HuaYuan;
    }
    public void setHuaYuan(Integer huaYuan)
    {
        HuaYuan = huaYuan;
    }
	public String getEstateId() {
		return EstateId;
	}
	public void setEstateId(String estateId)
	{
		EstateId = estateId;
	}
	
	public String getPropertyType() {
		return PropertyType;
	}
	public void setPropertyType(String propertyType)
	{
		PropertyType = propertyType;
	}
	public String getFitmentType() {
		return FitmentType;
	}
	public void setFitmentType(String fitmentType)
	{

		FitmentType = fitmentType;
	}

	public String getOrientationType() {
		return OrientationType;
	}
	public void setOrientationType(String orientationType)
	{
		OrientationType = orientationType;
	}

	public String getEquityType() {
		return EquityType;
	}
	public void setEquityType(String equityType)
	{
		EquityType = equityType;
	}

	public String getCategoryType() {
		return CategoryType;
	}
	public void setCategoryType(String categoryType)
	{
		CategoryType = categoryType;
	}

	/**
	 * BuildYear is a nullable Integer while FloorGong further down is a free String; neither is
	 * derived from the other here.
	 */
	public Integer getBuildYear() {
		return BuildYear;
	}
	public void setBuildYear(Integer buildYear)
	{
		BuildYear = buildYear;
	}
	public Double getFloorArea() {
		return FloorArea;
	}
	public void setFloorArea(Double floorArea)
	{
		FloorArea = floorArea;
	}

	public Double getUseArea() {
		return UseArea;
	}
	public void setUseArea(Double useArea) {
		UseArea = useArea;
	}

	public Double getInsideArea() {
		return InsideArea;
	}
	public void setInsideArea(Double insideArea) {
		InsideArea = insideArea;
	}
	public Double getGivenArea() {
		return GivenArea;
	}
	public void setGivenArea(Double givenArea) {
		GivenArea = givenArea;
	}
	public Double getWaterArea() {
		return WaterArea;
	}
	public void setWaterArea(Double waterArea) {
		WaterArea = waterArea;
	}
	public Double getDormArea() {
		return DormArea;
	}
	public void setDormArea(Double dormArea) {
		DormArea = dormArea;
	}
	public Double getSpaceArea() {
		return SpaceArea;
	}
	public void setSpaceArea(Double spaceArea)
	{
		SpaceArea = spaceArea;
	}
	/**
	 * WaterHeight is a Double while CengGao, whose comment also says 层高, is a String. Each setter
	 * writes only its own field, so a caller that fills one leaves the other null.
	 */
	public Double getWaterHeight() {
		return WaterHeight;
	}
	public void setWaterHeight(Double waterHeight) {
		WaterHeight = waterHeight;
	}
	public String getYHType()
	{
		return YHType;
	}
	public void setYHType(String yHType) {
		YHType = yHType;
	}
	public String getUseType() {
		return UseType;
	}
	public void setUseType(String useType) {
		UseType = useType;
	}
	public String getStreetType() {
        return StreetType;
    }
    public void setStreetType(String streetType) {
        StreetType = streetType;
    }
    public String getRegisterType() {
        return RegisterType;
    }
    public void setRegisterType(String registerType) {
        RegisterType = registerType;
    }
	/**
	 * Returned exactly as stored; splitting on commas is left to the caller, and null or an empty
	 * string passes through unchanged.
	 */
	public String getCommonTags()
	{
		return CommonTags;
	}
	public void setCommonTags(String commonTags) {
		CommonTags = commonTags;
	}

	public String getSpecialTags()
	{
		return SpecialTags;
	}
	public void setSpecialTags(String specialTags) {
		SpecialTags = specialTags;
	}

	public String getContactName()
	{
		return ContactName;
	}
	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getContactMobile()
	{
		return ContactMobile;
	}
	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}
	
	/**
	 * The description is held as one String and never parsed in this class, so malformed JSON is
	 * only noticed by whoever reads it.
	 */
	public String getContentsJsonString() {
		return ContentsJsonString;
	}
	public void setContentsJsonString(String contentsJsonString) {
		ContentsJsonString = contentsJsonString;
	}

	/**
	 * Returns the stored list reference itself, so adding to or removing from the result changes
	 * this bean's Pictures; it is null until setPictures is called.
	 */
	public List<String> getPictures() {
		return Pictures;
	}
	/**
	 * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
	 * list show up in this bean too.
	 */
	public void setPictures(List<String> pictures) {
		Pictures = pictures;
	}

	public String getFloorDi()
	{
		return FloorDi;
	}
	public void setFloorDi(String floorDi) {
		FloorDi = floorDi;
	}

	public String getJinShen()
	{
		return JinShen;
	}
	public void setJinShen(String jinShen) {
		JinShen = jinShen;
	}

	public String getFloorGong()
	{
		return FloorGong;
	}
	public void setFloorGong(String floorGong) {
		FloorGong = floorGong;
	}

	public String getKaiJian()
	{
		return KaiJian;
	}
	public void setKaiJian(String kaiJian) {
		KaiJian = kaiJian;
	}
	public String getCengGao() {
		return CengGao;
	}
	public void setCengGao(String cengGao) {
		CengGao = cengGao;
	}
	
	/**
	 * Price is separate from TotalPrice and carries no unit; the unit lives in PriceUnit as text,
	 * and nothing here combines the two.
	 */
	public Double getPrice() {
		return Price;
	}
	public void setPrice(Double price) {
		Price = price;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}

	public Double getManagementFee() {
		return ManagementFee;
	}
	public void setManagementFee(Double managementFee) {
		ManagementFee = managementFee;
	}
	/**
	 * RentType and DepositType are plain Strings; no list of allowed values is checked here.
	 */
	public String getRentType() {
        return RentType;
    }
    public void setRentType(String rentType) {
        RentType = rentType;
    }
    public String getDepositType() {
        return DepositType;
    }
    public void setDepositType(String depositType) {
        DepositType = depositType;
    }
    /**
     * CommonTags2 is independent of CommonTags; setting one never touches the other.
     */
    public String getCommonTags2() {
        return CommonTags2;
    }
    public void setCommonTags2(String commonTags2) {
        CommonTags2 = commonTags2;
    }
}
