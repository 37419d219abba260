/*
 * Holds one record as a Serializable bean: an id and name, latitude and longitude, city,
 * second-area and three-area ids with their names, an address and three display strings. Every
 * field is private and is only set or read through a plain getter and setter, with no validation.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_XiaoQuVm implements Serializable {
    private String Id;
    private String Name;
    /**
     * Latitude and Longitude are boxed Double, so a missing coordinate reads as null, and unboxing
     * it throws NullPointerException. No range such as -90 to 90 is enforced here.
     */
    private Double Latitude;
    private Double Longitude;
    /**
     * Each id is stored beside its name, but setting an id does not look up or change the matching
     * name.
     */
    private String CityId;
    private String CityName;
    private String SecondAreaId;
    private String SecondAreaName;
    private String ThreeAreaId;
    private String ThreeAreaName;
    private String Address;
    /**
     * Display1, Display2 and Display3 are independent strings, and nothing here builds them from
     * the other fields.
     */
    private String Display1;
    private String Display2;
    private String Display3;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getSecondAreaId() {
        return SecondAreaId;
    }

    public void setSecondAreaId(String secondAreaId) {
        SecondAreaId = secondAreaId;
    }

    public String getSecondAreaName() {
        return SecondAreaName;
    }

    public void setSecondAreaName(String secondAreaName) {
        SecondAreaName = secondAreaName;
    }

    public String getThreeAreaId() {
        return ThreeAreaId;
    }

    public void setThreeAreaId(String threeAreaId) {
        ThreeAreaId = threeAreaId;
    }

    public String getThreeAreaName() {
        return ThreeAreaName;
    }

    public void setThreeAreaName(String threeAreaName) {
        ThreeAreaName = threeAreaName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDisplay1() {
        return Display1;
    }

    public void setDisplay1(String display1) {
        Display1 = display1;
    }

    public String getDisplay2() {
        return Display2;
    }

    public void setDisplay2(String display2) {
        Display2 = display2;
    }

    public String getDisplay3() {
        return Display3;
    }

    public void setDisplay3(String display3) {
        Display3 = display3;
    }
}
