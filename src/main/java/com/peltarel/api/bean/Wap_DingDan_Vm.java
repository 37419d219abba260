/*
 * Represents one order for display: identifiers and creation time, a numeric status with buyer-
 * and seller-facing status text, and the order, paid, shipping and discount amounts. It also holds
 * shipping company and tracking details, the delivery address and contact, shop and supplier
 * names, and a list of Wap_DingDan_EJListVm product lines. Status texts and amounts are supplied
 * by the caller rather than derived here.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_DingDan_Vm implements Serializable {
    private String Id;
    /**
     * 订单号
     */
    private String OrderNo;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * OrderStatus:0:待付款  1:已付款待发货   2:已发货待收货 3:完成(待评价)4: 完成(已评价)10:取消订单
     */
    private int Status;

    /**
     * 订单金额
     */
    private double Price;

    /**
     * 实付金额
     */
    private double PayPrice;

    /**
     * 运费
     */
    private double ExpressPrice;

    /**
     * 优惠
     */
    private double CouponPrice;

    /**
     * 物流公司
     */
    private String Express;

    /**
     * 物流编号
     */
    private String ExpressNo;
    /**
     * 收货地址
     */
    private String Address;

    /**
     * Stored alongside ContactMobile and Address as free text; none of the three is validated.
     */
    private String Contact;
    /**
     * 收货人手机
     */
    private String ContactMobile;

    /**
     * 面向买家 状态描述
     */
    private String StatusDisplayForBuyer;

    /**
     * 面向卖家 状态描述
     */
    private String StatusDisplayForSaler;

    /**
     * 快递描述
     */
    private String ExpressDisplay;


    /**
     * Plain display strings; this class derives none of them from other fields.
     */
    private String ShopName;
    private String SupplierName;
    private String OrderBodyTitleDisplay;

    /**
     * Line items of the order, each a Wap_DingDan_EJListVm carrying its own OrderId. Nothing
     * checks that those ids match this order's Id, and the list stays null until
     * setProductSpecList is called.
     */
    private List<Wap_DingDan_EJListVm> ProductSpecList;

    public List<Wap_DingDan_EJListVm> getProductSpecList() {
        return ProductSpecList;
    }

    public void setProductSpecList(List<Wap_DingDan_EJListVm> productSpecList) {
        ProductSpecList = productSpecList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * Kept as text, so no parsing or time zone conversion happens in this class.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Status is a bare int with no validation, so a code outside the listed set is stored and
     * returned unchanged. StatusDisplayForBuyer and StatusDisplayForSaler are not updated when it
     * changes.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * The four amounts are independent doubles with no relation enforced here: setting Price to
     * 100 and CouponPrice to 5 leaves PayPrice at 0.0 until it is set too.
     */
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public double getExpressPrice() {
        return ExpressPrice;
    }

    public void setExpressPrice(double expressPrice) {
        ExpressPrice = expressPrice;
    }

    public double getCouponPrice() {
        return CouponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        CouponPrice = couponPrice;
    }

    public String getExpress() {
        return Express;
    }

    public void setExpress(String express) {
        Express = express;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getStatusDisplayForBuyer() {
        return StatusDisplayForBuyer;
    }

    public void setStatusDisplayForBuyer(String statusDisplayForBuyer) {
        StatusDisplayForBuyer = statusDisplayForBuyer;
    }

    public String getStatusDisplayForSaler() {
        return StatusDisplayForSaler;
    }

    public void setStatusDisplayForSaler(String statusDisplayForSaler) {
        StatusDisplayForSaler = statusDisplayForSaler;
    }

    public String getExpressDisplay() {
        return ExpressDisplay;
    }

    public void setExpressDisplay(String expressDisplay) {
        ExpressDisplay = expressDisplay;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getOrderBodyTitleDisplay() {
        return OrderBodyTitleDisplay;
    }

    public void setOrderBodyTitleDisplay(String orderBodyTitleDisplay) {
        OrderBodyTitleDisplay = orderBodyTitleDisplay;
    }
}
