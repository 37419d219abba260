/*
 * Represents one line in a shopping cart: the shop, product and chosen spec ids, quantity, unit,
 * discounted and total prices, creation time and product name. It also holds the available specs,
 * a sale flag, display strings, picture, shop name, supplier id, the voucher taken and the
 * vouchers that can apply. Wap_Shop_CartList groups these per shop, and nothing is computed here.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class Wap_Shop_CartListVm implements Serializable {

    private String Id;

    /**
     * 商家id
     **/
    private String ShopId;

    /**
     * 商品id
     **/
    private String ProductId;

    /**
     * 商品规格id
     **/
    private String ProductSpecId;

    /**
     * 商品数量
     **/
    private int Qty;
    /**
     * 单价
     **/
    private double Price;

    /**
     * 折扣后单价
     **/
    private double DiscountPrice;

    /**
     * 总价
     **/
    private double SumPrice;

    /**
     * 创建时间
     **/
    private String CreateTime;

    /**
     * 商品名称
     **/
    private String ProductName;

    /**
     * Spec options offered for the product. Nothing checks that ProductSpecId names one of them,
     * and the list is null until set.
     */
    private List<Wap_Shop_ProductSpecsVm> ProductSpecs;
    /**
     * 是否下架
     **/
    private boolean IsSale;


    /**
     * 商品原价
     **/
    private String PriceDisplay;

    /**
     * 商品折扣后单价描述
     **/
    private String DiscountPriceDisplay;

    /**
     * 商品规格描述默认选中项描述
     **/
    private String ProductSpecDisplay;

    /**
     * 商品图片
     **/
    private String PicSrc;

    /**
     * 商品所属商家名
     **/
    private String ShopName;

    /**
     * Supplier id, set independently of ShopId and ShopName.
     */
    private String SupplierId;

    /**
     * 领取的优惠券
     **/
    private Wap_Shop_VouchersListVm Voucher;

    /**
     * 可用优惠券
     **/
    private List<Wap_Shop_VouchersListVm> Vouchers;


    /**
     * Voucher is held apart from Vouchers; setting it does not require it to appear in that list,
     * and either may be null.
     */
    public Wap_Shop_VouchersListVm getVoucher() {
        return Voucher;
    }

    public void setVoucher(Wap_Shop_VouchersListVm voucher) {
        Voucher = voucher;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getProductSpecDisplay() {
        return ProductSpecDisplay;
    }

    public void setProductSpecDisplay(String productSpecDisplay) {
        ProductSpecDisplay = productSpecDisplay;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProductSpecId() {
        return ProductSpecId;
    }

    public void setProductSpecId(String productSpecId) {
        ProductSpecId = productSpecId;
    }

    /**
     * Primitive int, so an unset line reads as quantity 0.
     */
    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    /**
     * SumPrice is stored, not computed: Qty 3 with DiscountPrice 8.0 leaves it at 0.0 until a
     * caller sets 24.0 or another value.
     */
    public double getSumPrice() {
        return SumPrice;
    }

    public void setSumPrice(double sumPrice) {
        SumPrice = sumPrice;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }

    /**
     * Boolean getter in is form, so JavaBeans introspection names the property sale. As a
     * primitive it reads false until set.
     */
    public boolean isSale() {
        return IsSale;
    }

    public void setSale(boolean sale) {
        IsSale = sale;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * PriceDisplay and DiscountPriceDisplay are text set by the caller; changing Price or
     * DiscountPrice does not update them.
     */
    public String getPriceDisplay() {
        return PriceDisplay;
    }

    public void setPriceDisplay(String priceDisplay) {
        PriceDisplay = priceDisplay;
    }

    public String getDiscountPriceDisplay() {
        return DiscountPriceDisplay;
    }

    public void setDiscountPriceDisplay(String discountPriceDisplay) {
        DiscountPriceDisplay = discountPriceDisplay;
    }

    public String getPicSrc() {
        return PicSrc;
    }

    public void setPicSrc(String picSrc) {
        PicSrc = picSrc;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public List<Wap_Shop_ProductSpecsVm> getProductSpecs() {
        return ProductSpecs;
    }

    public void setProductSpecs(List<Wap_Shop_ProductSpecsVm> productSpecs) {
        ProductSpecs = productSpecs;
    }

    public List<Wap_Shop_VouchersListVm> getVouchers() {
        return Vouchers;
    }

    public void setVouchers(List<Wap_Shop_VouchersListVm> vouchers) {
        Vouchers = vouchers;
    }

}
