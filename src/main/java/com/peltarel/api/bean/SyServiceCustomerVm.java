/*
 * Describes one customer through nullable Integer and String profile fields, identity fields, and
 * contact fields held in SyPermissionDemandString or SyPermissionDemandBool objects. Besides the
 * data, it tracks an edit state in changeStatus, which starts at STATUS_NO_CHANGE and changes only
 * through setChangeStatus, so callers must set STATUS_NEW or STATUS_MODIFIED themselves. Every new
 * instance starts with Channel at 1 and Version at 0.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyServiceCustomerVm implements Serializable {

    private static final long serialVersionUID = -6701211475095941025L;

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    /**
     * Integer fields such as AgeRange stay null until set, which lets a caller tell an absent
     * value from 0; auto-unboxing a null one into an int throws NullPointerException.
     */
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

    /**
     * Coded profile values are Integers and place names are Strings; nothing here checks their
     * ranges or whether a city matches its province.
     */
    private Integer AgeRange;
    private Integer FamilyStructure;
    private Integer Education;
    private String LiveProvince;
    private String LiveCity;
    private String LiveTown;
    private String WorkProvince;
    private String WorkCity;
    private String WorkTown;
    private Integer ProfessionalNew;
    private Integer Industry;
    private Integer Vehicle;
    private String CarType;
    private String Id;
    private String WeChat;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * A plain int, so it starts at 0, and nothing in this class increments it.
     */
    private int Version;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    /**
     * Name, Tel1, Tel2, Tel3 and Address use the SyPermissionDemandString type, and Gender uses
     * SyPermissionDemandBool, instead of bare String or boolean values; each is null until set.
     */
    private SyPermissionDemandString Name;

    public SyPermissionDemandString getName() {
        return Name;
    }

    public void setName(SyPermissionDemandString value) {
        Name = value;
    }

    private SyPermissionDemandString Tel1;

    public SyPermissionDemandString getTel1() {
        return Tel1;
    }

    public void setTel1(SyPermissionDemandString value) {
        Tel1 = value;
    }

    private SyPermissionDemandString Tel2;

    public SyPermissionDemandString getTel2() {
        return Tel2;
    }

    public void setTel2(SyPermissionDemandString value) {
        Tel2 = value;
    }

    private SyPermissionDemandString Tel3;

    public SyPermissionDemandString getTel3() {
        return Tel3;
    }

    public void setTel3(SyPermissionDemandString value) {
        Tel3 = value;
    }

    private SyPermissionDemandBool Gender;

    public SyPermissionDemandBool getGender() {
        return Gender;
    }

    public void setGender(SyPermissionDemandBool value) {
        Gender = value;
    }

    private SyPermissionDemandString Address;

    public SyPermissionDemandString getAddress() {
        return Address;
    }

    public void setAddress(SyPermissionDemandString value) {
        Address = value;
    }

    /**
     * These static accessors return the class constants and can be called without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static int getStatusNoChange() {
        return STATUS_NO_CHANGE;
    }

    public static int getStatusNew() {
        return STATUS_NEW;
    }

    public static int getStatusModified() {
        return STATUS_MODIFIED;
    }

    /**
     * Values for changeStatus; setChangeStatus accepts any int, so these three values are a
     * convention rather than an enforced set.
     */
    public static final int STATUS_NO_CHANGE = 0;
    public static final int STATUS_NEW = 1;
    public static final int STATUS_MODIFIED = 2;

    /**
     * A freshly built object reports STATUS_NO_CHANGE, which is 0, until a caller sets another
     * value; for example, setChangeStatus(STATUS_MODIFIED) makes getChangeStatus return 2.
     */
    private int changeStatus = STATUS_NO_CHANGE;

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int value) {
        changeStatus = value;
    }

    /**
     * Defaults to 1 rather than 0, so an object that never calls setChannel still reports channel
     * 1.
     */
    private int Channel = 1;

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int channel) {
        Channel = channel;
    }
}
