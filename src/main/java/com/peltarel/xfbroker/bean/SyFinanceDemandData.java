/*
 * Serializable form data for one certificate-handling order, with broker, engineer, seller, buyer,
 * payment, pickup and fee fields behind plain accessors. getDefault starts a new order prefilled
 * from the last broker in BrokerConfig, and callers fill in the rest through the setters.
 */
package com.peltarel.xfbroker.bean;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.config.BrokerConfig;

import java.io.Serializable;

/**
 * 办证数据对象
 */

public class SyFinanceDemandData implements Serializable {
    /**
     * Fixed so that serialized orders stay readable while the fields remain compatible; changing
     * it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -1104235441366777043L;

    //办证Id
    private String FId;


    //类型(1-过户证,2-代办抵押证,3-申请赠与证,4-继承证,5-贷款抵押地板证,6-房产分割证,7-离婚登记证),参考FinanceOrderType
    private int FType;

    //经纪人Id
    private String FbId;
    //经纪人姓名
    private String FbName;
    //经纪人电话
    private String Fbp;

    //经纪人公司
    private String Fbc;

    //工程师姓名
    private String FEName;

    //工程师电话
    private String Fep;

    /**
     * Defaults to false; getDefault leaves it unset.
     */
    private boolean FTax;

    //是否拥有全权办理授权(true:拥有,false:不拥有)
    private boolean Ex;

    //（0取消1处理中2成功）
    private int OSo;

    /**
     * Toa and Dow are doubles that getDefault leaves at 0.0.
     */
    private double Toa;

    private double Dow;

    /**
     * Null until set; getDefault does not fill it.
     */
    private String DbId;
    //产证按揭银行姓名
    private String DbName;

    //卖方业主姓名
    private String SName;
    //卖方身份证
    private String SIdc;
    //卖方电话
    private String SPh;

    //买方业主姓名
    private String BName;
    //买方身份证或营业执照
    private String BIdc;
    //买方电话
    private String BPh;

    //付款方式(1-银行转帐,2-现金)
    private int Prn;
    //付款账号
    private String Fpa;

    /**
     * Prc and Luc stay null unless a setter fills them.
     */
    private String Prc;
    //收件地址或领证地址
    private String Hoc;
    private String Luc;

    //领证人类型(1-买方本人,2-卖方本人,3-他人领证),参考LuckerType
    private int LType;
    /**
     * getDefault sets it to 1, while a plain new instance holds 0.
     */
    private int HType;

    //订单收费
    private double Amo;
    //预收费
    private double Fof;
    //是否已收全额（true or false）
    private boolean Las;

    //预计完成时间
    private int Ftutime;

    //其他领证人姓名
    private String Pon;
    //其他领证人证件号码
    private String PoIdc;
    //其他领证人电话
    private String PoTel;

    /**
     * None of the setters validate: e.g. setFType(9) is accepted though the type comment lists
     * only 1 to 7, and setOSo takes any int.
     */
    public String getFId() {
        return FId;
    }

    public void setFId(String FId) {
        this.FId = FId;
    }

    public int getFType() {
        return FType;
    }

    public void setFType(int FType) {
        this.FType = FType;
    }

    public String getFbId() {
        return FbId;
    }

    public void setFbId(String fbId) {
        FbId = fbId;
    }

    public String getFbName() {
        return FbName;
    }

    public void setFbName(String fbName) {
        FbName = fbName;
    }

    public String getFbp() {
        return Fbp;
    }

    public void setFbp(String fbp) {
        Fbp = fbp;
    }

    public String getFbc() {
        return Fbc;
    }

    public void setFbc(String fbc) {
        Fbc = fbc;
    }

    public String getFEName() {
        return FEName;
    }

    public void setFEName(String FEName) {
        this.FEName = FEName;
    }

    public String getFep() {
        return Fep;
    }

    public void setFep(String fep) {
        Fep = fep;
    }

    public boolean isFTax() {
        return FTax;
    }

    public void setFTax(boolean FTax) {
        this.FTax = FTax;
    }

    public boolean isEx() {
        return Ex;
    }

    public void setEx(boolean ex) {
        Ex = ex;
    }

    public int getOSo() {
        return OSo;
    }

    public void setOSo(int OSo) {
        this.OSo = OSo;
    }

    /**
     * getToa and getDow return the stored double unchanged; no rounding to currency precision
     * happens here.
     */
    public double getToa() {
        return Toa;
    }

    public void setToa(double toa) {
        Toa = toa;
    }

    public double getDow() {
        return Dow;
    }

    public void setDow(double dow) {
        Dow = dow;
    }

    public String getDbId() {
        return DbId;
    }

    public void setDbId(String dbId) {
        DbId = dbId;
    }

    public String getDbName() {
        return DbName;
    }

    public void setDbName(String dbName) {
        DbName = dbName;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getSIdc() {
        return SIdc;
    }

    public void setSIdc(String SIdc) {
        this.SIdc = SIdc;
    }

    public String getSPh() {
        return SPh;
    }

    public void setSPh(String SPh) {
        this.SPh = SPh;
    }

    public String getBName() {
        return BName;
    }

    public void setBName(String BName) {
        this.BName = BName;
    }

    public String getBIdc() {
        return BIdc;
    }

    public void setBIdc(String BIdc) {
        this.BIdc = BIdc;
    }

    public String getBPh() {
        return BPh;
    }

    public void setBPh(String BPh) {
        this.BPh = BPh;
    }

    public int getPrn() {
        return Prn;
    }

    public void setPrn(int prn) {
        Prn = prn;
    }

    public String getFpa() {
        return Fpa;
    }

    /**
     * Assigns through this because the parameter shares the field's name.
     */
    public void setFpa(String Fpa) {
        this.Fpa = Fpa;
    }

    public String getPrc() {
        return Prc;
    }

    public void setPrc(String prc) {
        Prc = prc;
    }

    public String getHoc() {
        return Hoc;
    }

    public void setHoc(String Hoc) {
        this.Hoc = Hoc;
    }

    public String getLuc() {
        return Luc;
    }

    public void setLuc(String luc) {
        Luc = luc;
    }

    public int getLType() {
        return LType;
    }

    public void setLType(int LType) {
        this.LType = LType;
    }

    public int getHType() {
        return HType;
    }

    public void setHType(int HType) {
        this.HType = HType;
    }

    /**
     * Amo and Fof are plain doubles with no link enforced between them, so a prepayment larger
     * than the charge is stored as given.
     */
    public double getAmo() {
        return Amo;
    }

    public void setAmo(double amo) {
        Amo = amo;
    }

    public double getFof() {
        return Fof;
    }

    public void setFof(double fof) {
        Fof = fof;
    }

    public int getFtutime() {
        return Ftutime;
    }

    public void setFtutime(int ftutime) {
        Ftutime = ftutime;
    }

    /**
     * Las is a separate flag, not computed from Amo and Fof.
     */
    public boolean isLas() {
        return Las;
    }

    public void setLas(boolean las) {
        Las = las;
    }

    public String getPon() {
        return Pon;
    }

    public void setPon(String pon) {
        Pon = pon;
    }

    public String getPoIdc() {
        return PoIdc;
    }

    public void setPoIdc(String poIdc) {
        PoIdc = poIdc;
    }

    public String getPoTel() {
        return PoTel;
    }

    public void setPoTel(String poTel) {
        PoTel = poTel;
    }

    /**
     * Builds a new order with only the broker, type, status, payment, pickup-type and HType fields
     * set; everything else keeps Java defaults, so strings are null, amounts 0.0 and flags false.
     */
    public static SyFinanceDemandData getDefault(){
        SyFinanceDemandData data=new SyFinanceDemandData();
        // Requires a last broker in BrokerConfig; a null here makes the next lines throw
        // NullPointerException.
        SyBroker broker= BrokerConfig.getInstance().getLastBroker();

        // Type 1 is the transfer certificate in FinanceOrderType.
        data.FType= FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE;
        // The broker's id, name and phone are copied into the order at this moment, so later
        // changes to the broker are not reflected.
        data.FbId=broker.getBrokerId();
        data.FbName=broker.getName();
        data.Fbp=broker.getPhone();
        // 1 means in progress under the field's 0/1/2 scheme.
        data.OSo=1;
        // Payment 1 is bank transfer and pickup type 1 is the buyer, per the field comments.
        data.Prn=1;
        data.LType=1;
        data.HType=1;
        return data;
    }

    /**
     * These are static, so their values are not written when an order is serialized.
     */
    public final static int STATUS_NO_CHANGE = 0;
    public final static int STATUS_NEW = 1;
    public final static int STATUS_MODIFIED = 2;
}
