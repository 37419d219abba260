/*
 * Holds a customer record as a serializable bean. It covers id and version, name, three phone
 * numbers, gender, address, channel and WeChat id. It also holds coded profile values for age
 * range, family structure, education, profession, industry and vehicle, plus province, city and
 * town for both home and work. The no-argument constructor seeds Channel with 1; every other field
 * starts at its Java default. Version, Gender and Channel are primitives and can never be null.
 * The coded profile values use Integer, so an unanswered one stays null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

    /**
     * Fixed serial version for Java serialization, also returned by the static getSerialVersionUID
     * at the end of the class.
     */
    private static final long serialVersionUID = 7281433928388721936L;

    private String Id;
    /**
     * Primitive int, so a record whose version was never set reports 0, not null.
     */
    private int Version;
    private String Name;
    private String Tel1;
    private String Tel2;
    private String Tel3;
    /**
     * Primitive boolean; an unset gender reads as false and cannot be told apart from an explicit
     * false.
     */
    private boolean Gender;
    private String Address;

    /**
     * Defaults to 1 through the constructor, not to 0 as a bare int field would.
     */
    private int Channel;  //渠道

    private String WeChat;  //微信号
    /**
     * AgeRange through Vehicle are Integer codes that stay null until set; unboxing an unset one
     * into an int throws NullPointerException.
     */
    private Integer AgeRange;  //年龄范围
    private Integer FamilyStructure;  //家庭结构
    private Integer Education;  //学历
    private String LiveProvince;  //居住省
    private String LiveCity;  //居住市
    private String LiveTown;  //居住镇

    private String WorkProvince;  //工作省
    private String WorkCity;  //工作市
    private String WorkTown;  //工作镇

    private Integer ProfessionalNew; //职业
    private Integer Industry;  //行业

    private Integer Vehicle;  //车辆情况
    private String CarType;  //车辆信息

    /**
     * Runs for each new CustomerInfo(). Java deserialization of this class does not run it, so
     * Channel then takes whatever value the stream holds. A later setChannel call overwrites the
     * 1.
     */
    public CustomerInfo(){
        Channel = 1;
    }

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public Integer getAgeRange() {
        return AgeRange;
    }

    public void setAgeRange(Integer ageRange) {
        AgeRange = ageRange;
    }

    public Integer getFamilyStructure() {
        return FamilyStructure;
    }

    public void setFamilyStructure(Integer familyStructure) {
        FamilyStructure = familyStructure;
    }

    public Integer getEducation() {
        return Education;
    }

    public void setEducation(Integer education) {
        Education = education;
    }

    public String getLiveProvince() {
        return LiveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        LiveProvince = liveProvince;
    }

    public String getLiveCity() {
        return LiveCity;
    }

    public void setLiveCity(String liveCity) {
        LiveCity = liveCity;
    }

    public String getLiveTown() {
        return LiveTown;
    }

    public void setLiveTown(String liveTown) {
        LiveTown = liveTown;
    }

    public String getWorkProvince() {
        return WorkProvince;
    }

    public void setWorkProvince(String workProvince) {
        WorkProvince = workProvince;
    }

    public String getWorkCity() {
        return WorkCity;
    }

    public void setWorkCity(String workCity) {
        WorkCity = workCity;
    }

    public String getWorkTown() {
        return WorkTown;
    }

    public void setWorkTown(String workTown) {
        WorkTown = workTown;
    }

    public Integer getProfessionalNew() {
        return ProfessionalNew;
    }

    public void setProfessionalNew(Integer professionalNew) {
        ProfessionalNew = professionalNew;
    }

    public Integer getIndustry() {
        return Industry;
    }

    public void setIndustry(Integer industry) {
        Industry = industry;
    }

    public Integer getVehicle() {
        return Vehicle;
    }

    public void setVehicle(Integer vehicle) {
        Vehicle = vehicle;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Tel1, Tel2 and Tel3 are separate fields; each getter returns only its own value, null if it
     * was never set, with no fallback between them.
     */
    public String getTel1() {
        return Tel1;
    }

    public void setTel1(String tel1) {
        Tel1 = tel1;
    }

    public String getTel2() {
        return Tel2;
    }

    public void setTel2(String tel2) {
        Tel2 = tel2;
    }

    public String getTel3() {
        return Tel3;
    }

    public void setTel3(String tel3) {
        Tel3 = tel3;
    }

    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int channel) {
        Channel = channel;
    }

    /**
     * Static, so it returns the class-wide serial version constant rather than any per-customer
     * value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
