/*
 * Describes a service provider for a detail view: ids, logos in three sizes, name, service fee,
 * website, email, one-line abstract, address, coordinates, coverage in miles and phone. It also
 * holds content text, whether the viewer has it collected, and a list of My_ShouCang_FYVm entries.
 * Each field has a plain getter and setter, except that the flag's accessors drop its Is prefix.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_Service_DetailVm implements Serializable {

    /**
     * 服务方Id
     **/
    private String Id;
    /**
     * 用户Id
     **/
    private String UserId;
    /**
     * 普通图
     **/
    private String LogoSrcNormal;
    /**
     * 大图
     **/
    private String LogoSrcBig;
    /**
     * 小图
     **/
    private String LogoSrcSmall;
    /**
     * 名称
     **/
    private String Name;
    /**
     * 服务费
     **/
    private String ServicePrice;
    /**
     * 公司官网
     **/
    private String Website;
    /**
     * 联系邮箱
     **/
    private String Email;
    /**
     * 1行摘要
     **/
    private String Abstract;
    /**
     * 地址
     **/
    private String Address;
    /**
     * 经度
     **/
    private double Longitude;
    /**
     * 纬度
     **/
    private double Latitude;
    /**
     * 覆盖范围Miles
     **/
    private int CoverMiles;
    /**
     * 电话
     **/
    private String Tel;
    private String Content;
    /**
     * 是否收藏 bool
     **/
    private boolean IsCollect;

    /**
     * Null until setServices is called; this class never creates or fills the list itself.
     */
    private List<My_ShouCang_FYVm> Services;

    /**
     * Boolean getter in is form, so JavaBeans introspection names the property collect, not
     * isCollect. As a primitive it reads false until set.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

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

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Longitude and Latitude are primitive doubles, so an unset coordinate reads as 0.0, the same
     * as a real point at zero. No range check limits them to plus or minus 180 and 90 degrees.
     */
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

    /**
     * CoverMiles is a whole number of miles held in an int, so a fractional radius cannot be
     * stored, and the default is 0.
     */
    public int getCoverMiles() {
        return CoverMiles;
    }

    public void setCoverMiles(int coverMiles) {
        CoverMiles = coverMiles;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * The service fee is text, not a number, so it must be parsed before any calculation.
     */
    public String getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(String servicePrice) {
        ServicePrice = servicePrice;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<My_ShouCang_FYVm> getServices() {
        return Services;
    }

    public void setServices(List<My_ShouCang_FYVm> services) {
        Services = services;
    }
}
