/*
 * Carries one key-borrowing record as a serializable bean: identifiers, names and times are
 * strings, while floor, status and category values are ints. Every getter and setter reads or
 * writes only its own field directly, with no validation, defaults or derived values, so the
 * record is only as consistent as the code that fills it.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

//钥匙的标注类

public class keyListVm implements Serializable {

    /**
     * Fixed so serialized instances stay compatible while the fields do; changing it makes older
     * serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4378811337603365368L;
    private String Id;

    private String BorrowInfoId;

    /**
     * BorrowTime and AddKeyOfBrokerTime are plain strings; no format is enforced, and comparing
     * them as strings orders them by character, not by time.
     */
    private String BorrowTime;

    private String PropertyName;

    /**
     * Floor and FloorStr are independent fields: setting one never updates the other, so code that
     * changes the floor has to set both to keep them in step.
     */
    private int Floor;

    private String FloorStr;

    private String UnitNoOfHousing;

    private String NoOfHousing;

    private String NoOfRoom;

    /**
     * Primitive int fields such as koom, KeyStatus and PropertyCategory read 0 until set, and an
     * unset value cannot be told apart from an explicit 0.
     */
    private int koom;

    /**
     * A raw int; this class defines no allowed values and rejects none.
     */
    private int KeyStatus;

    private String KeyNo;

    private String KeyIdOfBroker;

    private String KeyHolderName;

    private String KeyBrokerDept;

    private String AddKeyOfBrokerTime;

    private String Borrower;

    private String BorrowerDept;

    private int PropertyCategory;

    private String kst;

    private String Kdept;

    private String Kbn;

    private String Isn;

    private String Tel;// 经纪人联系电话

    public String getId() {
        return Id;
    }

    /**
     * This works without this. only because the field Id and the parameter id differ in case;
     * renaming one to match the other would turn this into a self-assignment that leaves Id null.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getBorrowInfoId() {
        return BorrowInfoId;
    }

    public void setBorrowInfoId(String borrowInfoId) {
        BorrowInfoId = borrowInfoId;
    }

    public String getBorrowTime() {
        return BorrowTime;
    }

    public void setBorrowTime(String borrowTime) {
        BorrowTime = borrowTime;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public int getFloor() {
        return Floor;
    }

    public void setFloor(int floor) {
        Floor = floor;
    }

    public String getFloorStr() {
        return FloorStr;
    }

    public void setFloorStr(String floorStr) {
        FloorStr = floorStr;
    }

    public String getUnitNoOfHousing() {
        return UnitNoOfHousing;
    }

    public void setUnitNoOfHousing(String unitNoOfHousing) {
        UnitNoOfHousing = unitNoOfHousing;
    }

    public String getNoOfHousing() {
        return NoOfHousing;
    }

    public void setNoOfHousing(String noOfHousing) {
        NoOfHousing = noOfHousing;
    }

    public String getNoOfRoom() {
        return NoOfRoom;
    }

    public void setNoOfRoom(String noOfRoom) {
        NoOfRoom = noOfRoom;
    }

    public int getKoom() {
        return koom;
    }

    /**
     * this. is required here because the parameter shadows the field koom; the same holds for kst.
     */
    public void setKoom(int koom) {
        this.koom = koom;
    }

    public int getKeyStatus() {
        return KeyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        KeyStatus = keyStatus;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public void setKeyNo(String keyNo) {
        KeyNo = keyNo;
    }

    public String getKeyIdOfBroker() {
        return KeyIdOfBroker;
    }

    public void setKeyIdOfBroker(String keyIdOfBroker) {
        KeyIdOfBroker = keyIdOfBroker;
    }

    public String getKeyHolderName() {
        return KeyHolderName;
    }

    public void setKeyHolderName(String keyHolderName) {
        KeyHolderName = keyHolderName;
    }

    public String getKeyBrokerDept() {
        return KeyBrokerDept;
    }

    public void setKeyBrokerDept(String keyBrokerDept) {
        KeyBrokerDept = keyBrokerDept;
    }

    public String getAddKeyOfBrokerTime() {
        return AddKeyOfBrokerTime;
    }

    public void setAddKeyOfBrokerTime(String addKeyOfBrokerTime) {
        AddKeyOfBrokerTime = addKeyOfBrokerTime;
    }

    public String getBorrower() {
        return Borrower;
    }

    public void setBorrower(String borrower) {
        Borrower = borrower;
    }

    public String getBorrowerDept() {
        return BorrowerDept;
    }

    public void setBorrowerDept(String borrowerDept) {
        BorrowerDept = borrowerDept;
    }

    public int getPropertyCategory() {
        return PropertyCategory;
    }

    public void setPropertyCategory(int propertyCategory) {
        PropertyCategory = propertyCategory;
    }

    public String getKst() {
        return kst;
    }

    public void setKst(String kst) {
        this.kst = kst;
    }

    public String getKdept() {
        return Kdept;
    }

    public void setKdept(String kdept) {
        Kdept = kdept;
    }

    public String getKbn() {
        return Kbn;
    }

    public void setKbn(String kbn) {
        Kbn = kbn;
    }

    public String getIsn() {
        return Isn;
    }

    public void setIsn(String isn) {
        Isn = isn;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

}
