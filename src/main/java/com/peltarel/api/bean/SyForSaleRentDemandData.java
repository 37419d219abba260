/*
 * Serializable record of a demand whose fields are mostly wrapper objects of the
 * SyPermissionDemand types for strings, ints, doubles, dates, booleans and int lists, mixed with a
 * few plain ints and strings. Getters and setters read and assign each field directly, with no
 * copying or validation, so callers share the objects they pass in and get back. The static
 * getDefault factory returns a new record in which every wrapper field holds a fresh object, so
 * callers can use those getters' results without null checks. changeStatus holds one of the three
 * STATUS constants, but nothing here moves it between them; callers must set it after adding or
 * editing a record.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyForSaleRentDemandData implements Serializable {
	
	/**
	 * Fixed value so serialized copies stay readable by this class after recompiling; changing it
	 * makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = -3704235441366777043L;
	/**
	 * Plain String identifiers such as Id, Hid and Sid are not touched by getDefault and stay null
	 * on a default record.
	 */
	private String Id;
	/**
	 * Primitive int, so it reads 0 on a bare new instance but 2 on one from getDefault.
	 */
	private int Sa;
	private String Hid;
    /**
     * Wrapper field: null on a bare new instance, non-null on one from getDefault.
     */
    private SyPermissionDemandString Pn;
    private String Sid;
    private SyPermissionDemandString Nh;
    private SyPermissionDemandString Uh;
    private SyPermissionDemandInt Fc;
    private SyPermissionDemandString Nr;
    /**
     * A plain list rather than a wrapper, and getDefault leaves it null, so readers must
     * null-check it even on a default record.
     */
    private List<Integer> Stv;
    private SyPermissionDemandInt St;
    /**
     * Stays 0 in getDefault, as Java initialises it.
     */
    private int Pc;
    private SyPermissionDemandInt Pt;
    /**
     * Double wrapper; Tp, Pr, Ar, Bm, Dr, Er and Tr all use this type.
     */
    private SyPermissionDemandDouble Tp;
    private SyPermissionDemandDouble Pr;
    private SyPermissionDemandDouble Ar;
    private SyPermissionDemandInt Pa;
    private SyPermissionDemandInt Ta;
    private SyPermissionDemandDouble Bm;
    /**
     * The only Date wrapper; getDefault creates it empty like the others.
     */
    private SyPermissionDemandDate Bt;
    private SyPermissionDemandInt Nor;
    private SyPermissionDemandInt Noh;
    private SyPermissionDemandInt Not;
    private SyPermissionDemandInt Nob;
    private SyPermissionDemandInt Po;
    private SyPermissionDemandInt Mbo;
    private SyPermissionDemandInt Li;
    private SyPermissionDemandInt Nf;
    private SyPermissionDemandInt Jo;
    private SyPermissionDemandInt Fi;
    /**
     * List-valued wrapper, unlike Stv, which is a plain list.
     */
    private SyPermissionDemandListInt Fu;
    private SyPermissionDemandListInt Ap;
    /**
     * The only Bool wrapper.
     */
    private SyPermissionDemandBool Sh;
    private SyPermissionDemandString He;
    private SyPermissionDemandString Wi;
    private SyPermissionDemandString De;
    private SyPermissionDemandString La;
    private SyPermissionDemandInt Stp;
    private SyPermissionDemandListInt Dt;
    private SyPermissionDemandInt Kf;
    private SyPermissionDemandString Sl;
    /**
     * Plain String left null by getDefault, unlike the wrapper fields around it.
     */
    private String Dn;
    private SyPermissionDemandString Td;
    private SyPermissionDemandString Pd;
    /**
     * Nothing here increments this; it starts at 0 and changes only when a caller sets it.
     */
    private int Ver;
    /**
     * Starts at 0, equal to STATUS_NO_CHANGE, and getDefault does not change it, so a fresh
     * default record counts as unchanged, not new, until a caller sets STATUS_NEW.
     */
    private int changeStatus = 0;
    private SyPermissionDemandInt Nof;
    private SyPermissionDemandInt Hu;
    
    private SyPermissionDemandInt Ew;
    
    private SyPermissionDemandInt Sw;
    
    private SyPermissionDemandInt Fw;
    
    /**
     * Primitive, so unlike the wrapper fields it is never null; getDefault sets 0 explicitly.
     */
    private int Kr; //钥匙 0 无 1 本店 2 外店  3 自有
    
    /**
     * getDefault sets this and Kn to null, the same as the Java default, making the empty start
     * explicit.
     */
    private String Kid;//经纪人Id
    
    private String Kn;//经纪人名称
    
    /**
     * Primitive; getDefault sets 1.
     */
    private int Ss;//成交状态
    
    private SyPermissionDemandInt Sq;//意空
    
    private SyPermissionDemandInt Hpr;//压价
    
    private SyPermissionDemandString Ps;
    
    private SyPermissionDemandDouble Dr;//总收入
    
    private SyPermissionDemandDouble Er;//房源佣金
    
    private SyPermissionDemandDouble Tr;//房源实际所得
    
    /**
     * 存放房源副仓库id，方便后续执行修改和增加操作
     */
    private String mHouseRepositorySubId;
    

    /**
     * Named values for changeStatus; 0 is also that field's initial value.
     */
    public static final int STATUS_NO_CHANGE=0;
    public static final int STATUS_NEW=1;
    public static final int STATUS_MODIFIED=2;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getSa() {
		return Sa;
	}

	public void setSa(int sa) {
		Sa = sa;
	}

	public String getHid() {
		return Hid;
	}

	public void setHid(String hid) {
		Hid = hid;
	}

	/**
	 * Returns the wrapper object itself, so calling its setters changes this record directly.
	 */
	public SyPermissionDemandString getPn() {
		return Pn;
	}

	public void setPn(SyPermissionDemandString pn) {
		Pn = pn;
	}

	public String getSid() {
		return Sid;
	}

	public void setSid(String sid) {
		Sid = sid;
	}

	public SyPermissionDemandString getNh() {
		return Nh;
	}

	public void setNh(SyPermissionDemandString nh) {
		Nh = nh;
	}

	public SyPermissionDemandString getUh() {
		return Uh;
	}

	public void setUh(SyPermissionDemandString uh) {
		Uh = uh;
	}

	public SyPermissionDemandInt getFc() {
		return Fc;
	}

	public void setFc(SyPermissionDemandInt fc) {
		Fc = fc;
	}

	public SyPermissionDemandString getNr() {
		return Nr;
	}

	public void setNr(SyPermissionDemandString nr) {
		Nr = nr;
	}

	public List<Integer> getStv() {
		return Stv;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to that list show here.
	 */
	public void setStv(List<Integer> stv) {
		Stv = stv;
	}

	public SyPermissionDemandInt getSt() {
		return St;
	}

	public void setSt(SyPermissionDemandInt st) {
		St = st;
	}

	public int getPc() {
		return Pc;
	}

	public void setPc(int pc) {
		Pc = pc;
	}

	public SyPermissionDemandInt getPt() {
		return Pt;
	}

	public void setPt(SyPermissionDemandInt pt) {
		Pt = pt;
	}

	public SyPermissionDemandDouble getTp() {
		return Tp;
	}

	public void setTp(SyPermissionDemandDouble tp) {
		Tp = tp;
	}

	public SyPermissionDemandDouble getPr() {
		return Pr;
	}

	public void setPr(SyPermissionDemandDouble pr) {
		Pr = pr;
	}

	public SyPermissionDemandDouble getAr() {
		return Ar;
	}

	public void setAr(SyPermissionDemandDouble ar) {
		Ar = ar;
	}

	public SyPermissionDemandInt getPa() {
		return Pa;
	}

	public void setPa(SyPermissionDemandInt pa) {
		Pa = pa;
	}

	public SyPermissionDemandInt getTa() {
		return Ta;
	}

	public void setTa(SyPermissionDemandInt ta) {
		Ta = ta;
	}

	public SyPermissionDemandDouble getBm() {
		return Bm;
	}

	public void setBm(SyPermissionDemandDouble bm) {
		Bm = bm;
	}

	public SyPermissionDemandDate getBt() {
		return Bt;
	}

	public void setBt(SyPermissionDemandDate bt) {
		Bt = bt;
	}

	public SyPermissionDemandInt getNor() {
		return Nor;
	}

	public void setNor(SyPermissionDemandInt nor) {
		Nor = nor;
	}

	public SyPermissionDemandInt getNoh() {
		return Noh;
	}

	public void setNoh(SyPermissionDemandInt noh) {
		Noh = noh;
	}

	public SyPermissionDemandInt getNot() {
		return Not;
	}

	public void setNot(SyPermissionDemandInt not) {
		Not = not;
	}

	public SyPermissionDemandInt getNob() {
		return Nob;
	}

	public void setNob(SyPermissionDemandInt nob) {
		Nob = nob;
	}

	public SyPermissionDemandInt getPo() {
		return Po;
	}

	public void setPo(SyPermissionDemandInt po) {
		Po = po;
	}

	public SyPermissionDemandInt getMbo() {
		return Mbo;
	}

	public void setMbo(SyPermissionDemandInt mbo) {
		Mbo = mbo;
	}

	public SyPermissionDemandInt getLi() {
		return Li;
	}

	public void setLi(SyPermissionDemandInt li) {
		Li = li;
	}

	public SyPermissionDemandInt getNf() {
		return Nf;
	}

	public void setNf(SyPermissionDemandInt nf) {
		Nf = nf;
	}

	public SyPermissionDemandInt getJo() {
		return Jo;
	}

	public void setJo(SyPermissionDemandInt jo) {
		Jo = jo;
	}

	public SyPermissionDemandInt getFi() {
		return Fi;
	}

	public void setFi(SyPermissionDemandInt fi) {
		Fi = fi;
	}

	public SyPermissionDemandListInt getFu() {
		return Fu;
	}

	public void setFu(SyPermissionDemandListInt fu) {
		Fu = fu;
	}

	public SyPermissionDemandListInt getAp() {
		return Ap;
	}

	public void setAp(SyPermissionDemandListInt ap) {
		Ap = ap;
	}

	public SyPermissionDemandBool getSh() {
		return Sh;
	}

	public void setSh(SyPermissionDemandBool sh) {
		Sh = sh;
	}

	public SyPermissionDemandString getHe() {
		return He;
	}

	public void setHe(SyPermissionDemandString he) {
		He = he;
	}

	public SyPermissionDemandString getWi() {
		return Wi;
	}

	public void setWi(SyPermissionDemandString wi) {
		Wi = wi;
	}

	public SyPermissionDemandString getDe() {
		return De;
	}

	public void setDe(SyPermissionDemandString de) {
		De = de;
	}

	public SyPermissionDemandString getLa() {
		return La;
	}

	public void setLa(SyPermissionDemandString la) {
		La = la;
	}

	public SyPermissionDemandInt getStp() {
		return Stp;
	}

	public void setStp(SyPermissionDemandInt stp) {
		Stp = stp;
	}

	public SyPermissionDemandListInt getDt() {
		return Dt;
	}

	public void setDt(SyPermissionDemandListInt dt) {
		Dt = dt;
	}

	public SyPermissionDemandInt getKf() {
		return Kf;
	}

	public void setKf(SyPermissionDemandInt kf) {
		Kf = kf;
	}

	public SyPermissionDemandString getSl() {
		return Sl;
	}

	public void setSl(SyPermissionDemandString sl) {
		Sl = sl;
	}

	public String getDn() {
		return Dn;
	}

	public void setDn(String dn) {
		Dn = dn;
	}

	public SyPermissionDemandString getTd() {
		return Td;
	}

	public void setTd(SyPermissionDemandString td) {
		Td = td;
	}

	public SyPermissionDemandString getPd() {
		return Pd;
	}

	public void setPd(SyPermissionDemandString pd) {
		Pd = pd;
	}

	public int getVer() {
		return Ver;
	}

	public void setVer(int ver) {
		Ver = ver;
	}

	/**
	 * Returns 0 on any record whose status was never set, including ones from getDefault.
	 */
	public int getChangeStatus() {
		return changeStatus;
	}

	/**
	 * Stores any int; values other than the three STATUS constants are kept as given.
	 */
	public void setChangeStatus(int changeStatus) {
		this.changeStatus = changeStatus;
	}

	public SyPermissionDemandInt getNof() {
		return Nof;
	}

	public void setNof(SyPermissionDemandInt nof) {
		Nof = nof;
	}

	public SyPermissionDemandInt getHu() {
		return Hu;
	}

	public void setHu(SyPermissionDemandInt hu) {
		Hu = hu;
	}

	public SyPermissionDemandInt getEw() {
		return Ew;
	}

	public void setEw(SyPermissionDemandInt ew) {
		Ew = ew;
	}

	public SyPermissionDemandInt getSw() {
		return Sw;
	}

	public void setSw(SyPermissionDemandInt sw) {
		Sw = sw;
	}

	public SyPermissionDemandInt getFw() {
		return Fw;
	}

	public void setFw(SyPermissionDemandInt fw) {
		Fw = fw;
	}

	public int getKr() {
		return Kr;
	}

	/**
	 * Accepts any int; the values listed on the field are not enforced.
	 */
	public void setKr(int kr) {
		Kr = kr;
	}

	public String getKid() {
		return Kid;
	}

	public void setKid(String kid) {
		Kid = kid;
	}

	public String getKn() {
		return Kn;
	}

	public void setKn(String kn) {
		Kn = kn;
	}

	public int getSs() {
		return Ss;
	}

	public void setSs(int ss) {
		Ss = ss;
	}

	public SyPermissionDemandInt getSq() {
		return Sq;
	}

	public void setSq(SyPermissionDemandInt sq) {
		Sq = sq;
	}

	public SyPermissionDemandInt getHpr() {
		return Hpr;
	}

	public void setHpr(SyPermissionDemandInt hpr) {
		Hpr = hpr;
	}

	public SyPermissionDemandString getPs() {
		return Ps;
	}

	public void setPs(SyPermissionDemandString ps) {
		Ps = ps;
	}

	public SyPermissionDemandDouble getDr() {
		return Dr;
	}

	public void setDr(SyPermissionDemandDouble dr) {
		Dr = dr;
	}

	public SyPermissionDemandDouble getEr() {
		return Er;
	}

	public void setEr(SyPermissionDemandDouble er) {
		Er = er;
	}

	public SyPermissionDemandDouble getTr() {
		return Tr;
	}

	public void setTr(SyPermissionDemandDouble tr) {
		Tr = tr;
	}
	
	public String getmHouseRepositorySubId() {
		return mHouseRepositorySubId;
	}

	/**
	 * Not set by getDefault, so it stays null until a caller stores the id.
	 */
	public void setmHouseRepositorySubId(String mHouseRepositorySubId) {
		this.mHouseRepositorySubId = mHouseRepositorySubId;
	}

	/**
	 * 获取默认的保存对象
	 */
	public static SyForSaleRentDemandData getDefault(){
		// Every field starts at its Java default here: null for objects, 0 for ints.
		SyForSaleRentDemandData forSaleRentDemandData=new SyForSaleRentDemandData();
		// Overrides the int default of 0, so a default record always reads 2 here.
		forSaleRentDemandData.setSa(2);
		// Each wrapper gets its own new object, so two default records never share a wrapper and
		// editing one leaves the other untouched.
		forSaleRentDemandData.setPn(new SyPermissionDemandString());
		forSaleRentDemandData.setNh(new SyPermissionDemandString());
		forSaleRentDemandData.setUh(new SyPermissionDemandString());
		// Must come after setUh, since getUh returns null before it; Uh is the only wrapper given
		// an explicit R value here, while the others keep whatever their no-argument constructors
		// set.
		forSaleRentDemandData.getUh().setR(0);
		forSaleRentDemandData.setFc(new SyPermissionDemandInt());
		forSaleRentDemandData.setNr(new SyPermissionDemandString());
		forSaleRentDemandData.setSt(new SyPermissionDemandInt());
		forSaleRentDemandData.setPt(new SyPermissionDemandInt());
		forSaleRentDemandData.setTp(new SyPermissionDemandDouble());
		forSaleRentDemandData.setPr(new SyPermissionDemandDouble());
		forSaleRentDemandData.setAr(new SyPermissionDemandDouble());
		forSaleRentDemandData.setPa(new SyPermissionDemandInt());
		forSaleRentDemandData.setTa(new SyPermissionDemandInt());
		forSaleRentDemandData.setBm(new SyPermissionDemandDouble());
		// The date wrapper is created empty too; its initial content comes from its own
		// constructor.
		forSaleRentDemandData.setBt(new SyPermissionDemandDate());
		forSaleRentDemandData.setNor(new SyPermissionDemandInt());
		forSaleRentDemandData.setNoh(new SyPermissionDemandInt());
		forSaleRentDemandData.setNot(new SyPermissionDemandInt());
		forSaleRentDemandData.setNob(new SyPermissionDemandInt());
		forSaleRentDemandData.setPo(new SyPermissionDemandInt());
		forSaleRentDemandData.setMbo(new SyPermissionDemandInt());
		forSaleRentDemandData.setLi(new SyPermissionDemandInt());
		forSaleRentDemandData.setNf(new SyPermissionDemandInt());
		forSaleRentDemandData.setJo(new SyPermissionDemandInt());//结构
		forSaleRentDemandData.setFi(new SyPermissionDemandInt());//装修
		forSaleRentDemandData.setFu(new SyPermissionDemandListInt());//家具
		forSaleRentDemandData.setAp(new SyPermissionDemandListInt());//配套
		forSaleRentDemandData.setSh(new SyPermissionDemandBool());//加密
		forSaleRentDemandData.setHe(new SyPermissionDemandString());
		forSaleRentDemandData.setWi(new SyPermissionDemandString());
		forSaleRentDemandData.setDe(new SyPermissionDemandString());
		forSaleRentDemandData.setLa(new SyPermissionDemandString());
		forSaleRentDemandData.setStp(new SyPermissionDemandInt());
		forSaleRentDemandData.setDt(new SyPermissionDemandListInt());
		forSaleRentDemandData.setKf(new SyPermissionDemandInt());
		forSaleRentDemandData.setSl(new SyPermissionDemandString());
		forSaleRentDemandData.setTd(new SyPermissionDemandString());
		forSaleRentDemandData.setPd(new SyPermissionDemandString());
		forSaleRentDemandData.setNof(new SyPermissionDemandInt());
		forSaleRentDemandData.setHu(new SyPermissionDemandInt());
		forSaleRentDemandData.setEw(new SyPermissionDemandInt());
		forSaleRentDemandData.setSw(new SyPermissionDemandInt());
		forSaleRentDemandData.setFw(new SyPermissionDemandInt());
		// These three calls repeat Java defaults, so removing them would not change the result.
		forSaleRentDemandData.setKr(0);
		forSaleRentDemandData.setKid(null);
		forSaleRentDemandData.setKn(null);
		forSaleRentDemandData.setSs(1);//待成
		forSaleRentDemandData.setSq(new SyPermissionDemandInt());
		forSaleRentDemandData.setHpr(new SyPermissionDemandInt());
		forSaleRentDemandData.setPs(new SyPermissionDemandString());
		forSaleRentDemandData.setDr(new SyPermissionDemandDouble());
		forSaleRentDemandData.setEr(new SyPermissionDemandDouble());
		forSaleRentDemandData.setTr(new SyPermissionDemandDouble());
		// Stv, Pc, Ver, changeStatus, Dn, mHouseRepositorySubId and the plain id strings are left
		// alone, so they keep Java defaults in the returned record.
		return forSaleRentDemandData;
	}
}
