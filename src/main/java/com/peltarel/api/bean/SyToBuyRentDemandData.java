/*
 * Models one buy or rent demand as an editable form. Each criterion, such as area, price, floor
 * area, rooms or orientation, sits in a SyPermissionDemand wrapper typed by its value, while the
 * record id, type code, property-type list, property-nature code and version are plain fields.
 * getDefault builds a blank form with every wrapper already allocated, so editing code can reach
 * into any criterion without a null check. The changeStatus field and the STATUS_ constants let a
 * caller mark whether the form was untouched, is new or was edited.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 求购/求租 详情
 */
public class SyToBuyRentDemandData implements Serializable {

    /**
     * Pinned so that serialized copies of this form stay compatible while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 5942656974383445514L;


    /**
     * These three codes are the values meant for changeStatus; its setter accepts any int, so
     * nothing in this class rejects other values.
     */
    public static final int STATUS_NO_CHANGE = 0;// 没有经过修改
    public static final int STATUS_NEW = 1;// 需要新增
    public static final int STATUS_MODIFIED = 2;// 已修改

    private String Id; // 求购求租编号

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }


    /**
     * getDefault sets this to 2 (rent); an object made with the constructor alone starts at 0.
     */
    private int Sa;// 求购求租 视图里面的值：1 求购，2 求租

    public int getSa() {
        return Sa;
    }

    public void setSa(int sa) {
        this.Sa = sa;
    }


    /**
     * getDefault does not allocate this list, so it stays null until a caller sets one.
     */
    private List<Integer> Stv; // 求购求租的业态类型
    //	    	  -1    全部             0	      商业         1     住宅        2	写字楼        3	商务       4	其他

    public List<Integer> getStv() {
        return Stv;
    }

    public void setStv(List<Integer> stv) {
        Stv = stv;
    }


    /**
     * St and Pt hold wrapped int criteria, unlike the bare codes in Sa and Pc.
     */
    private SyPermissionDemandInt St; // 求购求租业态

    public SyPermissionDemandInt getSt() {
        return St;
    }

    public void setSt(SyPermissionDemandInt st) {
        this.St = st;
    }


    /**
     * A plain int, unlike the wrapped criteria around it, and left at 0 by getDefault.
     */
    private int Pc; //产权性质  -1全部 0 该值没数据

    public int getPc() {
        return Pc;
    }

    public void setPc(int pc) {
        Pc = pc;
    }


    private SyPermissionDemandInt Pt;//  求购求租的产权性质 0 随意选择 1 商品房 2 经济适用房 3 限价商品房 4 解困房 5 房改房

    public SyPermissionDemandInt getPt() {
        return Pt;
    }

    public void setPt(SyPermissionDemandInt pt) {
        Pt = pt;
    }


    //========================================= 区域
    private SyPermissionDemandString Ci;//  需要联动，城市id ，随意选择时不传
    private SyPermissionDemandString Ar;//  需要联动，区域id ，随意选择时不传
    /**
     * getDefault creates Ci1, Ar1, Ci2 and Ar2 and calls setR(0) on each, while Ci and Ar are
     * created without that call and keep what their constructor gives.
     */
    private SyPermissionDemandString Ci1;//联动搜索区域时，联动父列表值
    private SyPermissionDemandString Ar1;//	联动搜索区域时，联动子级值（商圈）
    private SyPermissionDemandString Ci2;// 商圈需要选的城市id
    private SyPermissionDemandString Ar2;//商圈需要选的区域id

    public SyPermissionDemandString getCi() {
        return Ci;
    }

    public void setCi(SyPermissionDemandString ci) {
        Ci = ci;
    }

    public SyPermissionDemandString getAr() {
        return Ar;
    }

    public void setAr(SyPermissionDemandString ar) {
        Ar = ar;
    }

    public SyPermissionDemandString getCi1() {
        return Ci1;
    }

    public void setCi1(SyPermissionDemandString ci1) {
        Ci1 = ci1;
    }

    public SyPermissionDemandString getAr1() {
        return Ar1;
    }

    public void setAr1(SyPermissionDemandString ar1) {
        Ar1 = ar1;
    }


    public SyPermissionDemandString getCi2() {
        return Ci2;
    }

    public void setCi2(SyPermissionDemandString ci2) {
        Ci2 = ci2;
    }

    public SyPermissionDemandString getAr2() {
        return Ar2;
    }

    public void setAr2(SyPermissionDemandString ar2) {
        Ar2 = ar2;
    }

    //=========================================价格
    private SyPermissionDemandDouble Tp1;// 总价下限（目前min=max）,不限时都传0
    /**
     * The four price bounds use double wrappers; getDefault allocates each one separately, so the
     * lower and upper bounds never share an instance.
     */
    private SyPermissionDemandDouble Tp2;// 总价上限,不限时都传0
    private SyPermissionDemandDouble Pr1;// 租金下限,不限时都传0
    private SyPermissionDemandDouble Pr2;// 租金上限,不限时都传0

    public SyPermissionDemandDouble getTp1() {
        return Tp1;
    }

    public void setTp1(SyPermissionDemandDouble tp1) {
        Tp1 = tp1;
    }

    public SyPermissionDemandDouble getTp2() {
        return Tp2;
    }

    public void setTp2(SyPermissionDemandDouble tp2) {
        Tp2 = tp2;
    }

    public SyPermissionDemandDouble getPr1() {
        return Pr1;
    }

    public void setPr1(SyPermissionDemandDouble pr1) {
        Pr1 = pr1;
    }

    public SyPermissionDemandDouble getPr2() {
        return Pr2;
    }

    public void setPr2(SyPermissionDemandDouble pr2) {
        Pr2 = pr2;
    }

    //=========================================面积
    private SyPermissionDemandInt Fa1;// 面积下限，不限时都传0
    /**
     * The area bounds use int wrappers, unlike the double price bounds above.
     */
    private SyPermissionDemandInt Fa2;// 面积上限,不限时都传0

    public SyPermissionDemandInt getFa1() {
        return Fa1;
    }

    public void setFa1(SyPermissionDemandInt fa1) {
        Fa1 = fa1;
    }

    public SyPermissionDemandInt getFa2() {
        return Fa2;
    }

    public void setFa2(SyPermissionDemandInt fa2) {
        Fa2 = fa2;
    }

    private SyPermissionDemandString Pn; // 地址描述

    public SyPermissionDemandString getPn() {
        return Pn;
    }

    public void setPn(SyPermissionDemandString pn) {
        Pn = pn;
    }


    /**
     * Sh is the only criterion in this form that uses the boolean wrapper.
     */
    private SyPermissionDemandBool Sh; // 是否所有者,默认
    public SyPermissionDemandBool getSh() {
        return Sh;
    }

    public void setSh(SyPermissionDemandBool sh) {
        Sh = sh;
    }


    private SyPermissionDemandString So;// 备注（最大200字）
    public SyPermissionDemandString getSo() {
        return So;
    }

    public void setSo(SyPermissionDemandString so) {
        So = so;
    }


    private SyPermissionDemandInt Pa; // 支付方式

    public SyPermissionDemandInt getPa() {
        return Pa;
    }

    public void setPa(SyPermissionDemandInt pa) {
        Pa = pa;
    }


    private SyPermissionDemandInt Bt; // 求购求租用途
    public SyPermissionDemandInt getBt() {
        return Bt;
    }

    public void setBt(SyPermissionDemandInt bt) {
        Bt = bt;
    }


    private SyPermissionDemandInt Fd; // 聘租年限
    public SyPermissionDemandInt getFd() {
        return Fd;
    }

    public void setFd(SyPermissionDemandInt fd) {
        Fd = fd;
    }


    private SyPermissionDemandInt Br1; // 卧室数 , 不限，0
    private SyPermissionDemandInt Br2; // 卧室数 ，不限，0
    public SyPermissionDemandInt getBr1() {
        return Br1;
    }

    public void setBr1(SyPermissionDemandInt br1) {
        Br1 = br1;
    }

    public SyPermissionDemandInt getBr2() {
        return Br2;
    }

    public void setBr2(SyPermissionDemandInt br2) {
        Br2 = br2;
    }

    /**
     * A list-valued criterion; Dt, Fu and Ap below use the same list wrapper type.
     */
    private SyPermissionDemandListInt Po; // 位置描述,前后排列,医院，学校等10个，(2,3,4,5,6,7,8,9,10,11) -1为不感兴趣
    public SyPermissionDemandListInt getPo() {
        return Po;
    }

    public void setPo(SyPermissionDemandListInt po) {
        Po = po;
    }


    /**
     * 0xFF is 255, so the range stated here runs from 1 to 254, with 0 for no limit; nothing in
     * this class enforces it.
     */
    private SyPermissionDemandInt Li; // 楼龄 ,不限同 > 0 && < 0xFF ,不限传0
    public SyPermissionDemandInt getLi() {
        return Li;
    }

    public void setLi(SyPermissionDemandInt li) {
        Li = li;
    }


    private SyPermissionDemandInt Fi; // 楼层比例,1,2,3,4,5,6,7,8 只要所求楼层是在这个比例下的都算得上，不限同 > 0 && < 0xFF ,不限传0
    public SyPermissionDemandInt getFi() {
        return Fi;
    }

    public void setFi(SyPermissionDemandInt fi) {
        Fi = fi;
    }


    private SyPermissionDemandInt Stp; // 面形数据 0 不限传0

    public SyPermissionDemandInt getStp() {
        return Stp;
    }

    public void setStp(SyPermissionDemandInt stp) {
        Stp = stp;
    }


    private SyPermissionDemandListInt Dt; // 朝向数据
    public SyPermissionDemandListInt getDt() {
        return Dt;
    }

    public void setDt(SyPermissionDemandListInt dt) {
        Dt = dt;
    }


    private SyPermissionDemandListInt Fu; // 求购求租功能数据

    public SyPermissionDemandListInt getFu() {
        return Fu;
    }

    public void setFu(SyPermissionDemandListInt fu) {
        Fu = fu;
    }


    private SyPermissionDemandListInt Ap;  // 求购求租配套数据

    public SyPermissionDemandListInt getAp() {
        return Ap;
    }

    public void setAp(SyPermissionDemandListInt ap) {
        Ap = ap;
    }


    //============================================= 看房介绍

    private SyPermissionDemandString Dn;

    public SyPermissionDemandString getDn() {
        return Dn;
    }

    public void setDn(SyPermissionDemandString dn) {
        Dn = dn;
    }

    public int getVer() {
        return Ver;
    }

    public void setVer(int ver) {
        Ver = ver;
    }

    /**
     * getDefault does not set this, so a blank form starts with version 0.
     */
    private int Ver;

    /**
     * Starts at STATUS_NO_CHANGE (0) in every instance, including those from getDefault, which
     * does not touch it.
     */
    private int changeStatus = 0;// 修改状态

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }


    /**
     * Builds a blank rent demand: it sets Sa to 2, allocates a new wrapper for every wrapped
     * criterion and calls setR(0) on five of them. Id, Stv, Pc, Ver and changeStatus are not
     * assigned, so they remain null or 0. Each call creates a new set of wrapper instances, so
     * editing one default form never affects another.
     */
    public static SyToBuyRentDemandData getDefault() {
        SyToBuyRentDemandData data = new SyToBuyRentDemandData();
        data.Sa = 2;
        // Allocating every wrapper here is what lets form code call a wrapper's setter directly;
        // any field skipped here would stay null and throw a NullPointerException on first use.
        data.St = new SyPermissionDemandInt();
        data.Pt = new SyPermissionDemandInt();

        data.Ci = new SyPermissionDemandString();
        data.Ar = new SyPermissionDemandString();

        data.Ci1 = new SyPermissionDemandString();
        data.Ci1.setR(0);
        data.Ar1 = new SyPermissionDemandString();
        data.Ar1.setR(0);

        data.Ci2 = new SyPermissionDemandString();
        data.Ci2.setR(0);
        data.Ar2 = new SyPermissionDemandString();
        data.Ar2.setR(0);


        data.Tp1 = new SyPermissionDemandDouble();
        data.Tp2 = new SyPermissionDemandDouble();
        data.Pr1 = new SyPermissionDemandDouble();
        data.Pr2 = new SyPermissionDemandDouble();


        data.Fa1 = new SyPermissionDemandInt();
        data.Fa2 = new SyPermissionDemandInt();


        data.Pn = new SyPermissionDemandString();


        data.Sh = new SyPermissionDemandBool();


        data.So = new SyPermissionDemandString();


        data.Pa = new SyPermissionDemandInt();

        data.Bt = new SyPermissionDemandInt();


        data.Fd = new SyPermissionDemandInt();


        data.Br1 = new SyPermissionDemandInt();

        data.Br2 = new SyPermissionDemandInt();


        // Po, Dt, Fu and Ap each get their own list-wrapper instance.
        data.Po = new SyPermissionDemandListInt();


        data.Li = new SyPermissionDemandInt();


        data.Fi = new SyPermissionDemandInt();


        data.Stp = new SyPermissionDemandInt();


        data.Dt = new SyPermissionDemandListInt();


        data.Fu = new SyPermissionDemandListInt();


        data.Ap = new SyPermissionDemandListInt();


        data.Dn = new SyPermissionDemandString();
        // Dn is the fifth and last wrapper given setR(0); the Ci1 to Ar2 group holds the other
        // four.
        data.Dn.setR(0);
        return data;
    }
}
