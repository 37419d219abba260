/*
 * Holds one record as twenty String fields and two boolean flags, each reached through a direct
 * getter and setter with no validation or conversion. With only the implicit no-argument
 * constructor, the strings start null and the flags false. Instances are written by default field
 * serialization under a fixed serialVersionUID.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * House Repository Sub 楼盘小区户型
 */
public class SyHouseRepositorySubVm implements Serializable {
	/**
	 * Kept fixed so serialized forms stay readable across compatible edits; change it when a field
	 * change makes old forms unusable.
	 */
	private static final long serialVersionUID = 1118596507601414973L;
	/**
	 * A single String; this class never splits it into separate ids or joins ids into it.
	 */
	private String HouseRepositorySubIds;
	private String UnitNoOfHousing;
	private String Id;
	private String HouseRepositoryId;
	private String NoOfHousing;
	/**
	 * Counts, fees and times from here on are all Strings, so nothing here parses them or checks
	 * ranges, and an empty or non-numeric value is kept as is.
	 */
	private String NumberOfFloor;
	private String NumberOfLift;
	private String PropertyCategory;
	private String PropertyType;
	private String BuildTime;
	private String BuildingMgtFee;
	/**
	 * Primitive boolean, so it defaults to false and cannot express an unknown value; its isLock
	 * and setLock accessors give the bean property lock.
	 */
	private boolean Lock;
	private String CreateUserId;
	private String UpdateUserId;
	/**
	 * The accessors are isDelete and setDelete, so JavaBeans introspection names this property
	 * delete, not isDelete.
	 */
	private boolean IsDelete;
	private String PhotoRelateds;
	private String HouseRepository;
	private String CustomerHouseNum;
	/**
	 * CreateTime and UpdateTime keep whatever text the setter received, with no Date conversion or
	 * format check.
	 */
	private String CreateTime;
	private String UpdateTime;
	/**
	 * Lower-case field name; the accessors getT_RankIndex and setT_RankIndex yield the bean
	 * property t_RankIndex.
	 */
	private String t_RankIndex;
	/**
	 * The underscore-prefixed name is carried unchanged into get__hibernate_sort_row and
	 * set__hibernate_sort_row, so any name-based mapping must match it exactly.
	 */
	private String __hibernate_sort_row;

	public String getHouseRepositorySubIds() {
		return HouseRepositorySubIds;
	}

	public void setHouseRepositorySubIds(String houseRepositorySubIds) {
		HouseRepositorySubIds = houseRepositorySubIds;
	}

	public String getUnitNoOfHousing() {
		return UnitNoOfHousing;
	}

	public void setUnitNoOfHousing(String unitNoOfHousing) {
		UnitNoOfHousing = unitNoOfHousing;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getHouseRepositoryId() {
		return HouseRepositoryId;
	}

	public void setHouseRepositoryId(String houseRepositoryId) {
		HouseRepositoryId = houseRepositoryId;
	}

	public String getNoOfHousing() {
		return NoOfHousing;
	}

	public void setNoOfHousing(String noOfHousing) {
		NoOfHousing = noOfHousing;
	}

	public String getNumberOfFloor() {
		return NumberOfFloor;
	}

	public void setNumberOfFloor(String numberOfFloor) {
		NumberOfFloor = numberOfFloor;
	}

	public String getNumberOfLift() {
		return NumberOfLift;
	}

	public void setNumberOfLift(String numberOfLift) {
		NumberOfLift = numberOfLift;
	}

	public String getPropertyCategory() {
		return PropertyCategory;
	}

	public void setPropertyCategory(String propertyCategory) {
		PropertyCategory = propertyCategory;
	}

	public String getPropertyType() {
		return PropertyType;
	}

	public void setPropertyType(String propertyType) {
		PropertyType = propertyType;
	}

	public String getBuildTime() {
		return BuildTime;
	}

	public void setBuildTime(String buildTime) {
		BuildTime = buildTime;
	}

	public String getBuildingMgtFee() {
		return BuildingMgtFee;
	}

	public void setBuildingMgtFee(String buildingMgtFee) {
		BuildingMgtFee = buildingMgtFee;
	}

	public boolean isLock() {
		return Lock;
	}

	public void setLock(boolean lock) {
		Lock = lock;
	}

	public String getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}

	public String getUpdateUserId() {
		return UpdateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		UpdateUserId = updateUserId;
	}

	public boolean isDelete() {
		return IsDelete;
	}

	public void setDelete(boolean delete) {
		IsDelete = delete;
	}

	public String getPhotoRelateds() {
		return PhotoRelateds;
	}

	public void setPhotoRelateds(String photoRelateds) {
		PhotoRelateds = photoRelateds;
	}

	public String getHouseRepository() {
		return HouseRepository;
	}

	public void setHouseRepository(String houseRepository) {
		HouseRepository = houseRepository;
	}

	public String getCustomerHouseNum() {
		return CustomerHouseNum;
	}

	public void setCustomerHouseNum(String customerHouseNum) {
		CustomerHouseNum = customerHouseNum;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getT_RankIndex() {
		return t_RankIndex;
	}

	public void setT_RankIndex(String t_RankIndex) {
		this.t_RankIndex = t_RankIndex;
	}

	public String get__hibernate_sort_row() {
		return __hibernate_sort_row;
	}

	public void set__hibernate_sort_row(String __hibernate_sort_row) {
		this.__hibernate_sort_row = __hibernate_sort_row;
	}

}
