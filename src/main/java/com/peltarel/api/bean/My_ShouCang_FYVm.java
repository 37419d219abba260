/*
 * Combines the fields of two record shapes in one serializable value: the group under the House
 * heading and the group under the ShangPin heading near the end, plus shop, tag, service-time and
 * creator fields. Every accessor reads or writes exactly one field. Fields are declared in several
 * blocks between the methods, which Java allows, so their order carries no meaning. Nested lists
 * and the ServiceShop value are held by reference and returned exactly as stored.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class My_ShouCang_FYVm implements Serializable {

	/**
	 * The two primitive booleans default to false, so an unset IsForSale or Collect cannot be told
	 * apart from an explicit false, unlike the nullable fields elsewhere.
	 */
	private boolean IsForSale;
	private String LogoSrcBig;
	private String LogoSrcSmall;
	private List<Wap_MSL_ProductsVm> Products;
	/**
	 * This field shares its type's simple name. In expressions inside this class, the name
	 * ServiceShop means this field, not the type.
	 */
	private ServiceShop ServiceShop;
	private String ShopId;
	private String ShopName;
	private String Shi;
	private String Ting;
	private String Wei;
	private String Yang;
	private String CheWei;
	private String HuaYuan;
	private boolean Collect;

	public List<Wap_MSL_ProductsVm> getProducts() {
		return Products;
	}

	public void setProducts(List<Wap_MSL_ProductsVm> products) {
		Products = products;
	}

	/**
	 * isForSale and setForSale give the bean property forSale, and isCollect gives collect, so
	 * neither property name matches its field name.
	 */
	public boolean isForSale() {
		return IsForSale;
	}

	public void setForSale(boolean forSale) {
		IsForSale = forSale;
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

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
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

	public String getHuaYuan() {
		return HuaYuan;
	}

	public void setHuaYuan(String huaYuan) {
		HuaYuan = huaYuan;
	}

	public boolean isCollect() {
		return Collect;
	}

	public void setCollect(boolean collect) {
		Collect = collect;
	}

	public ServiceShop getServiceShop() {
		return ServiceShop;
	}

	/**
	 * setServiceShop stores the given object itself, so later changes to that object show through
	 * getServiceShop.
	 */
	public void setServiceShop(ServiceShop shop) {
		ServiceShop = shop;
	}

	private String Type2;
	private String Type;

	public String getType2() {
		return Type2;
	}

	public void setType2(String type2) {
		Type2 = type2;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	/**
	 * CommonTags and CommonTags2 each have a separate Display field further down that is set on
	 * its own. setCommonTags does not update CommonTagsDisplay.
	 */
	private String CommonTags;
	private String CommonTags2;
	private String Address;
	public String getCommonTags() {
		return CommonTags;
	}

	public void setCommonTags(String commonTags) {
		CommonTags = commonTags;
	}

	public String getCommonTags2() {
		return CommonTags2;
	}

	public void setCommonTags2(String commonTags2) {
		CommonTags2 = commonTags2;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCommonTags2Display() {
		return CommonTags2Display;
	}

	public void setCommonTags2Display(String commonTags2Display) {
		CommonTags2Display = commonTags2Display;
	}

	private String Content;
	private String CommonTags2Display;
	/**
	 * ServiceTimeS and ServiceTimeE are kept as strings, with no parsing and no check that the
	 * start comes before the end.
	 */
	private String ServiceTimeS;
	private String ServiceTimeE;
	/**
	 * CreateUserId, CreateUserName and CreateUserPic are independent strings, so setting the id
	 * does not fill in the name or picture.
	 */
	private String CreateUserId;
	private String CreateUserName;
	private String CreateUserPic;

	public String getServiceTimeS() {
		return ServiceTimeS;
	}

	public void setServiceTimeS(String serviceTimeS) {
		ServiceTimeS = serviceTimeS;
	}

	public String getServiceTimeE() {
		return ServiceTimeE;
	}

	public void setServiceTimeE(String serviceTimeE) {
		ServiceTimeE = serviceTimeE;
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

	/**
	 * getContacts returns the stored list of Wap_ContactsVm unchanged, including null when none
	 * was set.
	 */
	public List<Wap_ContactsVm> getContacts() {
		return Contacts;
	}

	public void setContacts(List<Wap_ContactsVm> contacts) {
		Contacts = contacts;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * PriceS and PriceE are Double here, whereas My_ShangPinVm keeps its price range as strings.
	 * Copying between the two needs a conversion such as Double.valueOf on each bound.
	 */
	public Double getPriceE() {
		return PriceE;
	}

	public void setPriceE(Double priceE) {
		PriceE = priceE;
	}

	public Double getPriceS() {
		return PriceS;
	}

	public void setPriceS(Double priceS) {
		PriceS = priceS;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTypeDisplay() {
		return TypeDisplay;
	}

	public void setTypeDisplay(String typeDisplay) {
		TypeDisplay = typeDisplay;
	}

	public String getHouseTypeDisplay() {
		return HouseTypeDisplay;
	}

	public void setHouseTypeDisplay(String houseTypeDisplay) {
		HouseTypeDisplay = houseTypeDisplay;
	}

	public String getFloorAreaDisplay() {
		return FloorAreaDisplay;
	}

	public void setFloorAreaDisplay(String floorAreaDisplay) {
		FloorAreaDisplay = floorAreaDisplay;
	}

	public String getPriceDisplay() {
		return PriceDisplay;
	}

	public void setPriceDisplay(String priceDisplay) {
		PriceDisplay = priceDisplay;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getCommonTagsDisplay() {
		return CommonTagsDisplay;
	}

	public void setCommonTagsDisplay(String commonTagsDisplay) {
		CommonTagsDisplay = commonTagsDisplay;
	}

	public String getPicSrc() {
		return PicSrc;
	}

	public void setPicSrc(String picSrc) {
		PicSrc = picSrc;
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

	public String getEstateAddress() {
		return EstateAddress;
	}

	public void setEstateAddress(String estateAddress) {
		EstateAddress = estateAddress;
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

	/**
	 * Price, BPrice and Qty are strings here but numeric in My_ShangPinVm. A value copied from
	 * there must be converted, and String.valueOf turns a null Double into the text "null" rather
	 * than leaving it null.
	 */
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getBPrice() {
		return BPrice;
	}

	public void setBPrice(String bPrice) {
		BPrice = bPrice;
	}

	public String getQty() {
		return Qty;
	}

	public void setQty(String qty) {
		Qty = qty;
	}

	/**
	 * The three counts are nullable Integer, unlike Price and Qty, so only these read back as
	 * numbers.
	 */
	public Integer getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(Integer likeCount) {
		LikeCount = likeCount;
	}

	public Integer getTradeCount() {
		return TradeCount;
	}

	public void setTradeCount(Integer tradeCount) {
		TradeCount = tradeCount;
	}

	public Integer getLookCount() {
		return LookCount;
	}

	public void setLookCount(Integer lookCount) {
		LookCount = lookCount;
	}

	// House
	private String Id;
	/**
	 * The fields from Id down to Contacts, under the House heading, back the accessors defined
	 * higher up, such as getPriceDisplay and getEstateAddress.
	 */
	private String Title;
	private String TypeDisplay;
	private String HouseTypeDisplay;
	private String FloorAreaDisplay;
	private Double PriceS;
	private Double PriceE;
	private String PriceDisplay;
	private String ContactName;
	private String ContactMobile;
	private String CreateTime;
	private String CommonTagsDisplay;
	private String PicSrc;
	private String CityDisplay;
	private String AreaDisplay;
	private String EstateAddress;
	/**
	 * Contacts holds its Wap_ContactsVm entries by reference and starts as null.
	 */
	private List<Wap_ContactsVm> Contacts;

	// ShangPin
	private String Name;
	/**
	 * Name through LookCount, under the ShangPin heading, have the same names as fields of
	 * My_ShangPinVm. Here, though, Price, BPrice and Qty are String where that class uses Double
	 * and Integer.
	 */
	private String Type2Display;
	private String Type3Display;
	private String Price;
	private String BPrice;
	private String Qty;
	private Integer LikeCount;
	private Integer TradeCount;
	private Integer LookCount;
}
