/*
 * Holds one shop's profile as serializable fields with a getter and setter each and no logic:
 * identity, three logo sources of different sizes, contact strings, an abstract and an address, a
 * coordinate pair, a coverage distance, and price and service text. Nothing here validates or
 * formats values. The coordinates and distance are primitives, so an unset shop reads as 0, 0 with
 * zero coverage, not null.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 搬家详情VM
 */
public class ServiceShop implements Serializable{
    private String Id;
    private String UserId;
    private String LogoSrcNormal;
    private String LogoSrcBig;
    private String LogoSrcSmall;
    private String Name;
    private String Tel;
    private String Website;
    private String Email;
    private String Abstract;
    private String Address;
    /**
     * These are primitive doubles, so a shop with no location set sits at 0.0, 0.0 and cannot be
     * told apart from a real point there.
     */
    private double Longitude;
    private double Latitude;
    /**
     * CoverMiles is an int and cannot hold fractions: a distance of 2.5 must be rounded or
     * truncated before it is set.
     */
    private int CoverMiles;
    private String ServicePrice;
    private String Services;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named anAbstract because abstract is a reserved word and cannot name a
     * variable.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public int getCoverMiles() {
        return CoverMiles;
    }

    public void setCoverMiles(int coverMiles) {
        CoverMiles = coverMiles;
    }

    public String getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(String servicePrice) {
        ServicePrice = servicePrice;
    }

    public String getServices() {
        return Services;
    }

    public void setServices(String services) {
        Services = services;
    }
}
