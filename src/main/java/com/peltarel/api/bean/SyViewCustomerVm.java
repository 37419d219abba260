package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyViewCustomerVm implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3350454762319843336L;

    /**
     * Ct and CT are separate fields whose names differ only in case; a case-insensitive mapper
     * could merge or confuse them.
     */
    private String Ct;//客户意向备注
    public String getCt() {
        return Ct;
    }

    public void setCt(String ct) {
        Ct = ct;
    }
    
    /**
     * Primitive booleans default to false, so an absent value can't be told apart from an explicit
     * false.
     */
    private boolean Gd;  //公海

    public boolean isGd() {
        return Gd;
    }

    public void setGd(boolean gd) {
        Gd = gd;
    }

    private boolean Sc;  //锁定中客户
    public boolean isSc() {
        return Sc;
    }

    public void setSc(boolean sc) {
        Sc = sc;
    }
    /**
     * SDc0 to SDc3 pair with Dc0 to Dc4 by name only; nothing in this class ties their values
     * together.
     */
    private int SDc0;  // 今日应后保护天数

    public int getSDc0() {
        return SDc0;
    }

    public void setSDc0(int dc0) {
        SDc0 = dc0;
    }
    private int SDc1;  // 今日将后保护天数

    public int getSDc1() {
        return SDc1;
    }

    public void setSDc1(int dc1) {
        SDc1 = dc1;
    }
    
    private int SDc2;  // 明日应后保护天数

    public int getSDc2() {
        return SDc2;
    }

    public void setSDc2(int dc2) {
        SDc2 = dc2;
    }
    private int SDc3;  // 明日将后保护天数

    public int getSDc3() {
        return SDc3;
    }

    public void setSDc3(int dc3) {
        SDc3 = dc3;
    }

    private String NOT;//公司名称

    public String getNOT() {
        return NOT;
    }

    public void setNOT(String nOT) {
        NOT = nOT;
    }
    
    private String WX;//微信

    public String getWX() {
        return WX;
    }

    public void setWX(String wX) {
        WX = wX;
    }
    
    /**
     * Primitive int defaults to 0 when unset, so 0 also stands for "not given".
     */
    private int Ms;  //婚姻状态

    public int getMs() {
        return Ms;
    }

    public void setMs(int ms) {
        Ms = ms;
    }

    /**
     * Stored as a boolean, so only two values fit and unset reads as false.
     */
    private boolean XB;  //性别

    public boolean isXB() {
        return XB;
    }

    public void setXB(boolean xB) {
        XB = xB;
    }

    /**
     * Kept as a String, not a number, so callers must parse it before any arithmetic.
     */
    private String Age;    //年龄
    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }
    /**
     * 前置渠道
     */
    private String LP;

    public String getLP() {
        return LP;
    }

    public void setLP(String lP) {
        LP = lP;
    }
    /**
     * 渠道
     */
    private String LC;

    public String getLC() {
        return LC;
    }

    public void setLC(String lC) {
        LC = lC;
    }
    /**
     * 媒介公司
     */
    private String LT;

    public String getLT() {
        return LT;
    }

    public void setLT(String lT) {
        LT = lT;
    }

    /**
     * FS has no comment in the code; its meaning isn't shown here.
     */
    private int FS;

    public int getFS() {
        return FS;
    }

    public void setFS(int fS) {
        FS = fS;
    }


    private int Edc;    //预算来源
    public int getEdc() {
        return Edc;
    }

    public void setEdc(int edc) {
        Edc = edc;
    }
    
    private String WP;

    public String getWP() {
        return WP;
    }

    public void setWP(String wP) {
        WP = wP;
    }
    private String WC;

    public String getWC() {
        return WC;
    }

    public void setWC(String wC) {
        WC = wC;
    }
    private String WT;  //进入知客时间

    public String getWT() {
        return WT;
    }

    public void setWT(String wT) {
        WT = wT;
    }


    private int PF;  //是否已加微信
    public int getPF() {
        return PF;
    }

    public void setPF(int pF) {
        PF = pF;
    }

    private int InD;    //申购首付
    public int getInD() {
        return InD;
    }

    public void setInD(int inD) {
        InD = inD;
    }
    
    private int VH;  //意向意向楼盘

    public int getVH() {
        return VH;
    }

    public void setVH(int vH) {
        VH = vH;
    }
    
    /**
     * Distinct from Ct above even though the names differ only in case.
     */
    private String CT;

    public String getCT() {
        return CT;
    }

    public void setCT(String cT) {
        CT = cT;
    }

    private String Id;  //客户Id
    /**
     * @return the id
     */
    public String getId() {
        return Id;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.Id = id;
    }
    private int IsMy;  //是否属于我
    /**
     * @return the isMy
     */
    public int getIsMy() {
        return IsMy;
    }
    /**
     * @param isMy the isMy to set
     */
    public void setIsMy(int isMy) {
        this.IsMy = isMy;
    }
    private int IsEdit;  //是否可编辑
    /**
     * @return the isEdit
     */
    public int getIsEdit() {
        return IsEdit;
    }
    /**
     * @param isEdit the isEdit to set
     */
    public void setIsEdit(int isEdit) {
        this.IsEdit = isEdit;
    }
    /**
     * An int rather than a date string, unlike WT, so its unit is whatever the producer sends.
     */
    private int AddD;  //添加时间
    /**
     * @return the addD
     */
    public int getAddD() {
        return AddD;
    }
    /**
     * @param addD the addD to set
     */
    public void setAddD(int addD) {
        this.AddD = addD;
    }
    private String Na;  //客户名称
    /**
     * @return the na
     */
    public String getNa() {
        return Na;
    }
    /**
     * @param na the na to set
     */
    public void setNa(String na) {
        this.Na = na;
    }
    private List<String> Ph;  //电话列表
    /**
     * @return the ph
     */
    public List<String> getPh() {
        return Ph;
    }
    /**
     * @param ph the ph to set
     */
    public void setPh(List<String> ph) {
        this.Ph = ph;
    }

    /**
     * A boxed Long, so unlike the int counters it can be null when absent.
     */
    private Long Vfc;  //跟进次数
    /**
     * @return the vfc
     */
    public Long getVfc() {
        return Vfc;
    }
    /**
     * @param vfc the vfc to set
     */
    public void setVfc(Long vfc) {
        this.Vfc = vfc;
    }


    private List<SyCustomerFollow> Vf;  //跟进记录

    /**
     * @return the vf
     */
    public List<SyCustomerFollow> getVf() {
        return Vf;
    }
    /**
     * @param vf the vf to set
     */
    public void setVf(List<SyCustomerFollow> vf) {
        this.Vf = vf;
    }
    private int Dc0;  //今日保护天数
    /**
     * @return the dc0
     */
    public int getDc0() {
        return Dc0;
    }
    /**
     * @param dc0 the dc0 to set
     */
    public void setDc0(int dc0) {
        this.Dc0 = dc0;
    }
    private int Dc1;  //将后保护天数
    /**
     * @return the dc1
     */
    public int getDc1() {
        return Dc1;
    }
    /**
     * @param dc1 the dc1 to set
     */
    public void setDc1(int dc1) {
        this.Dc1 = dc1;
    }
    private int Dc2;  //应后保护天数
    /**
     * @return the dc2
     */
    public int getDc2() {
        return Dc2;
    }
    /**
     * @param dc2 the dc2 to set
     */
    public void setDc2(int dc2) {
        this.Dc2 = dc2;
    }
    private int Dc3;  //后数天
    /**
     * @return the dc3
     */
    public int getDc3() {
        return Dc3;
    }
    /**
     * @param dc3 the dc3 to set
     */
    public void setDc3(int dc3) {
        this.Dc3 = dc3;
    }
    private int Dc4;  //将到期保护
    /**
     * @return the dc4
     */
    public int getDc4() {
        return Dc4;
    }
    /**
     * @param dc4 the dc4 to set
     */
    public void setDc4(int dc4) {
        this.Dc4 = dc4;
    }
    private List<String> Dbl;  //归属经纪人
    /**
     * @return the dbl
     */
    public List<String> getDbl() {
        return Dbl;
    }
    /**
     * @param dbl the dbl to set
     */
    public void setDbl(List<String> dbl) {
        this.Dbl = dbl;
    }

    /**
     * @return the chn
     */
    public String getChn() {
        return Chn;
    }
    /**
     * @param chn the chn to set
     */
    public void setChn(String chn) {
        this.Chn = chn;
    }

    /**
     * Declared after its accessors; that has no effect on behaviour.
     */
    private String Chn;  //渠道

    private List<String> Pph;  //得房列表
    public List<String> getPph() {
        return Pph;
    }
    public void setPph(List<String> pph) {
        Pph = pph;
    }

    /**
     * Sets only the fields listed; all others keep their defaults (null, 0 or false). Lists are
     * stored by reference, not copied.
     */
    public SyViewCustomerVm(String id, int isMy, int isEdit, int addD, String na, List<String> ph, Long vfc,
            List<SyCustomerFollow> vf, int dc0, int dc1, int dc2, int dc3, int dc4, List<String> dbl) {
        super();
        Id = id;
        IsMy = isMy;
        IsEdit = isEdit;
        AddD = addD;
        Na = na;
        Ph = ph;
        Vfc = vfc;
        Vf = vf;
        Dc0 = dc0;
        Dc1 = dc1;
        Dc2 = dc2;
        Dc3 = dc3;
        Dc4 = dc4;
        Dbl = dbl;
    }

    /**
     * The no-argument constructor lets the class be built empty and filled through setters.
     */
    public SyViewCustomerVm() {
    }
        
    
}
