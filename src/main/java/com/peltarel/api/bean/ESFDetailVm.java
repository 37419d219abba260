/*
 * Carries the full detail of one listing as a mutable, serializable bean. It holds display
 * strings, nullable Double measurements, primitive flags and coordinates, and the lists
 * GPSLocations, Contacts, Pics and Descs. Each getter returns its field as stored, and each setter
 * overwrites it with no validation or copying, so whatever fills the object, by setters or by
 * reflection, decides every value. No method derives one field from another, so related pairs such
 * as TotalPrice and PriceDisplay can disagree if they are set separately.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * structure. Adding, removing or retyping a field changes it, and earlier serialized forms no
 * longer read back. Writing an instance also requires each non-null list and its elements to be
 * serializable, because the List fields are written as they are.
 */
public class ESFDetailVm implements Serializable{

    /**
     * Fields start with a capital letter but accessors follow JavaBeans naming, so introspection
     * exposes stateName, address and so on, while anything matching by field name sees StateName.
     * Renaming either side changes which names line up.
     */
    private String StateName;
    private String Address;
    private String CreateUserId;
    /**
     * A single logo string; this class holds no other logo variants and derives nothing from it.
     */
    private String LogoSrcSmall;
    private String PriceDisplay;
    /**
     * Primitive boolean, so it is false until set and cannot mark "unknown". Its accessor
     * isCollect gives the bean property collect.
     */
    private boolean Collect;
    /**
     * Estate, Estate2 and Estate3 are independent strings; nothing here keeps them consistent with
     * each other or with EstateDisplay and EstateAddress.
     */
    private String Estate;
    private String Estate2;
    private String Estate3;
    private String PriceUnitDisplay;
    /**
     * ManagementFee is a String, unlike the Double TotalPrice, so any arithmetic on it needs
     * parsing first.
     */
    private String ManagementFee;
    private String DepositTypeDisplay;
    private String RentTypeDisplay;
    /**
     * Id is only stored here; nothing in this class checks it for null or uniqueness.
     */
    private String Id;
    private String TypeDisplay;
    private String Title;
    private String EstateDisplay;
    private String CityDisplay;
    private String AreaDisplay;
    private String EstateAddress;
    /**
     * Boxed Double, so null marks an absent price, and unboxing a null getTotalPrice() into a
     * double throws NullPointerException. It is separate from PriceDisplay, so setting one leaves
     * the other unchanged.
     */
    private Double TotalPrice;
    private String HouseTypeDisplay;
    private String PropertyTypeDisplay;
    private String FitmentTypeDisplay;
    private String OrientationTypeDisplay;
    private String EquityTypeDisplay;
    private String CategoryTypeDisplay;
    private String BuildYearDisplay;
    private String FloorsDisplay;
    /**
     * FloorArea through WaterHeight are boxed Doubles with the same null-means-unset rule as
     * TotalPrice. For example, an object with only FloorArea set to 85.5 returns 85.5 from
     * getFloorArea() and null from getUseArea().
     */
    private Double FloorArea;
    private Double UseArea;
    private Double InsideArea;
    private Double GivenArea;
    private Double WaterArea;
    private Double DormArea;
    private Double WorkArea;
    private Double SpaceArea;
    private Double WaterHeight;
    private String YHTypeDisplay;
    private String UseTypeDisplay;
    private String SizeDisplay;
    private String StreetTypeDisplay;
    private String RegisterTypeDisplay;
    private String CommonTagsDisplay;
    private String SpecialTagsDisplay;
    /**
     * A Double here but a String in ESFDetail_PicsVm, so a view count cannot move between the two
     * classes without conversion.
     */
    private Double ViewCount;
    /**
     * Held as text with no parsing or checking, so its format is whatever the producer supplied.
     */
    private String CreateTime;
    private String CreateUserName;
    private String CreateUserPic;
    /**
     * Shi through FloorGong are plain Strings stored exactly as given. Code that needs numbers
     * from them must parse them and handle null or non-numeric text itself.
     */
    private String Shi;
    private String Ting;
    private String Wei;
    private String Yang;
    private String CheWei;
    private String HuaYuan;
    private String KaiJian;
    private String JinShen;
    private String CengGao;
    private String FloorDi;
    private String FloorGong;
    private String TypeKey;
    /**
     * Reached through isForSale() and setForSale(), so introspection names the property forSale
     * rather than IsForSale; like Collect, it reads false until set.
     */
    private boolean IsForSale;
    /**
     * Latitude and Longitude are primitive doubles that start at 0.0. An object whose coordinates
     * were never set therefore reports 0.0, 0.0 and cannot be told apart from a real point at
     * those values.
     */
    private double Latitude;
    private double Longitude;
    private String StatePostCode;
    /**
     * All four List fields start null rather than empty, so readers need a null check before
     * iterating.
     */
    private List<GPSLocationsVm> GPSLocations;
    private List<ESFDetailChildVm> Contacts;
    private List<ESFDetail_PicsVm> Pics;
    private List<ESFDetail_DescsVm> Descs;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes what every
     * later reader of this object sees.
     */
    public List<GPSLocationsVm> getGPSLocations() {
        return GPSLocations;
    }

    public String getLogoSrcSmall() {
        return LogoSrcSmall;
    }

    public void setLogoSrcSmall(String logoSrcSmall) {
        LogoSrcSmall = logoSrcSmall;
    }

    /**
     * Needs this. because the parameter shares the field's name; a bare assignment would write the
     * parameter to itself and leave the field untouched.
     */
    public void setGPSLocations(List<GPSLocationsVm> GPSLocations) {
        this.GPSLocations = GPSLocations;
    }

    public String getPriceDisplay() {
        return PriceDisplay;
    }

    public void setPriceDisplay(String priceDisplay) {
        PriceDisplay = priceDisplay;
    }

    public boolean isCollect() {
        return Collect;
    }

    public void setCollect(boolean collect) {
        Collect = collect;
    }

    public String getEstate() {
        return Estate;
    }

    public void setEstate(String estate) {
        Estate = estate;
    }

    public String getEstate2() {
        return Estate2;
    }

    public void setEstate2(String estate2) {
        Estate2 = estate2;
    }

    public String getEstate3() {
        return Estate3;
    }

    public void setEstate3(String estate3) {
        Estate3 = estate3;
    }

    public String getPriceUnitDisplay() {
        return PriceUnitDisplay;
    }

    public void setPriceUnitDisplay(String priceUnitDisplay) {
        PriceUnitDisplay = priceUnitDisplay;
    }

    public String getManagementFee() {
        return ManagementFee;
    }

    public void setManagementFee(String managementFee) {
        ManagementFee = managementFee;
    }

    public String getDepositTypeDisplay() {
        return DepositTypeDisplay;
    }

    public void setDepositTypeDisplay(String depositTypeDisplay) {
        DepositTypeDisplay = depositTypeDisplay;
    }

    public String getRentTypeDisplay() {
        return RentTypeDisplay;
    }

    public void setRentTypeDisplay(String rentTypeDisplay) {
        RentTypeDisplay = rentTypeDisplay;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTypeDisplay() {
        return TypeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        TypeDisplay = typeDisplay;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEstateDisplay() {
        return EstateDisplay;
    }

    public void setEstateDisplay(String estateDisplay) {
        EstateDisplay = estateDisplay;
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

    public Double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getHouseTypeDisplay() {
        return HouseTypeDisplay;
    }

    public void setHouseTypeDisplay(String houseTypeDisplay) {
        HouseTypeDisplay = houseTypeDisplay;
    }

    public String getPropertyTypeDisplay() {
        return PropertyTypeDisplay;
    }

    public void setPropertyTypeDisplay(String propertyTypeDisplay) {
        PropertyTypeDisplay = propertyTypeDisplay;
    }

    public String getFitmentTypeDisplay() {
        return FitmentTypeDisplay;
    }

    public void setFitmentTypeDisplay(String fitmentTypeDisplay) {
        FitmentTypeDisplay = fitmentTypeDisplay;
    }

    public String getOrientationTypeDisplay() {
        return OrientationTypeDisplay;
    }

    public void setOrientationTypeDisplay(String orientationTypeDisplay) {
        OrientationTypeDisplay = orientationTypeDisplay;
    }

    public String getEquityTypeDisplay() {
        return EquityTypeDisplay;
    }

    public void setEquityTypeDisplay(String equityTypeDisplay) {
        EquityTypeDisplay = equityTypeDisplay;
    }

    public String getCategoryTypeDisplay() {
        return CategoryTypeDisplay;
    }

    public void setCategoryTypeDisplay(String categoryTypeDisplay) {
        CategoryTypeDisplay = categoryTypeDisplay;
    }

    public String getBuildYearDisplay() {
        return BuildYearDisplay;
    }

    public void setBuildYearDisplay(String buildYearDisplay) {
        BuildYearDisplay = buildYearDisplay;
    }

    public String getFloorsDisplay() {
        return FloorsDisplay;
    }

    public void setFloorsDisplay(String floorsDisplay) {
        FloorsDisplay = floorsDisplay;
    }

    public Double getFloorArea() {
        return FloorArea;
    }

    public void setFloorArea(Double floorArea) {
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

    public Double getWorkArea() {
        return WorkArea;
    }

    public void setWorkArea(Double workArea) {
        WorkArea = workArea;
    }

    public Double getSpaceArea() {
        return SpaceArea;
    }

    public void setSpaceArea(Double spaceArea) {
        SpaceArea = spaceArea;
    }

    public Double getWaterHeight() {
        return WaterHeight;
    }

    public void setWaterHeight(Double waterHeight) {
        WaterHeight = waterHeight;
    }

    public String getYHTypeDisplay() {
        return YHTypeDisplay;
    }

    public void setYHTypeDisplay(String yHTypeDisplay) {
        YHTypeDisplay = yHTypeDisplay;
    }

    public String getUseTypeDisplay() {
        return UseTypeDisplay;
    }

    public void setUseTypeDisplay(String useTypeDisplay) {
        UseTypeDisplay = useTypeDisplay;
    }

    public String getSizeDisplay() {
        return SizeDisplay;
    }

    public void setSizeDisplay(String sizeDisplay) {
        SizeDisplay = sizeDisplay;
    }

    public String getStreetTypeDisplay() {
        return StreetTypeDisplay;
    }

    public void setStreetTypeDisplay(String streetTypeDisplay) {
        StreetTypeDisplay = streetTypeDisplay;
    }

    public String getRegisterTypeDisplay() {
        return RegisterTypeDisplay;
    }

    public void setRegisterTypeDisplay(String registerTypeDisplay) {
        RegisterTypeDisplay = registerTypeDisplay;
    }

    public String getCommonTagsDisplay() {
        return CommonTagsDisplay;
    }

    public void setCommonTagsDisplay(String commonTagsDisplay) {
        CommonTagsDisplay = commonTagsDisplay;
    }

    public String getSpecialTagsDisplay() {
        return SpecialTagsDisplay;
    }

    public void setSpecialTagsDisplay(String specialTagsDisplay) {
        SpecialTagsDisplay = specialTagsDisplay;
    }

    public Double getViewCount() {
        return ViewCount;
    }

    /**
     * Accepts null, which puts the count back to unset; a primitive field would have forced 0.0
     * instead.
     */
    public void setViewCount(Double viewCount) {
        ViewCount = viewCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getKaiJian() {
        return KaiJian;
    }

    public void setKaiJian(String kaiJian) {
        KaiJian = kaiJian;
    }

    public String getJinShen() {
        return JinShen;
    }

    public void setJinShen(String jinShen) {
        JinShen = jinShen;
    }

    public String getCengGao() {
        return CengGao;
    }

    public void setCengGao(String cengGao) {
        CengGao = cengGao;
    }

    public String getFloorDi() {
        return FloorDi;
    }

    public void setFloorDi(String floorDi) {
        FloorDi = floorDi;
    }

    public String getFloorGong() {
        return FloorGong;
    }

    public void setFloorGong(String floorGong) {
        FloorGong = floorGong;
    }

    public String getTypeKey() {
        return TypeKey;
    }

    /**
     * Stored as given; no method here reads TypeKey to choose behaviour, so its values carry
     * meaning only for code outside this class.
     */
    public void setTypeKey(String typeKey) {
        TypeKey = typeKey;
    }

    public List<ESFDetailChildVm> getContacts() {
        return Contacts;
    }

    /**
     * Keeps the caller's list without copying, so later changes to that list show here. Passing
     * null returns Contacts to its initial unset state.
     */
    public void setContacts(List<ESFDetailChildVm> contacts) {
        Contacts = contacts;
    }

    public List<ESFDetail_PicsVm> getPics() {
        return Pics;
    }

    public void setPics(List<ESFDetail_PicsVm> pics) {
        Pics = pics;
    }

    /**
     * Like the other list getters, returns the stored reference, or null if setDescs was never
     * called.
     */
    public List<ESFDetail_DescsVm> getDescs() {
        return Descs;
    }

    public void setDescs(List<ESFDetail_DescsVm> descs) {
        Descs = descs;
    }

    public boolean isForSale() {
        return IsForSale;
    }

    public void setForSale(boolean forSale) {
        IsForSale = forSale;
    }

    /**
     * Returns 0.0 both when never set and when set to zero; callers that must know which cannot
     * learn it from this object.
     */
    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getStatePostCode() {
        return StatePostCode;
    }

    /**
     * StatePostCode is a String, so leading zeros survive: a value like 0800 keeps four
     * characters, where a numeric field would hold 800.
     */
    public void setStatePostCode(String statePostCode) {
        StatePostCode = statePostCode;
    }
}
