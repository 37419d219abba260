package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 需求视图类
 */
public class SyViewNewHouseDemandInfo implements Serializable { 

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7123405380925649017L;


	private String Dn;		//电话归属地

	public String getDn() {
		return Dn;
	}
	public void setDn(String dn) {
		Dn = dn;
	}

	/**
	 * CuId and ZcId are declared together but each has its own accessors.
	 */
	private String CuId;			//当前用户属于哪个团队
	private String ZcId;
	public String getCuId() {
		return CuId;
	}

	public void setCuId(String cuId) {
		CuId = cuId;
	}

	/**
	 * @return the zcId
	 */
	public String getZcId() {
		return ZcId;
	}

	/**
	 * @param zcId the zcId to set
	 */
	public void setZcId(String zcId) {
		ZcId = zcId;
	}

	private List<TJDetail_LiuChengVm> RSL;	//流程列表
	/**
	 * As is declared here, but its accessors sit near the end of the class.
	 */
	private int As; //询问快到期

	/**
	 * @return the rSL
	 */
	public List<TJDetail_LiuChengVm> getRSL() {
		return RSL;
	}

	/**
	 * @param rSL the rSL to set
	 */
	public void setRSL(List<TJDetail_LiuChengVm> rSL) {
		RSL = rSL;
	}

	private String Tqid;	//撞了第几条id
	/**
	 * @return the tqid
	 */
	public String getTqid() {
		return Tqid;
	}

	/**
	 * @param tqid the tqid to set
	 */
	public void setTqid(String tqid) {
		Tqid = tqid;
	}
	/**
	 * @return the yxN
	 */
	public long getYxN() {
		return YxN;
	}

	/**
	 * @param yxN the yxN to set
	 */
	public void setYxN(long yxN) {
		YxN = yxN;
	}

	/**
	 * @return the rcN
	 */
	public long getRcN() {
		return RcN;
	}

	/**
	 * @param rcN the rcN to set
	 */
	public void setRcN(long rcN) {
		RcN = rcN;
	}

	/**
	 * Counts are long, separate from the YxL and RcL lists; nothing keeps a count equal to its
	 * list's size.
	 */
	private long YxN;		//意向单位数量
	private long RcN;		//放弃跟进单位数量
	/**
	 * @return the yxL
	 */
	public List<SyUnitsShowInfoVm> getYxL() {
		return YxL;
	}

	/**
	 * @param yxL the yxL to set
	 */
	public void setYxL(List<SyUnitsShowInfoVm> yxL) {
		YxL = yxL;
	}

	/**
	 * @return the rcL
	 */
	public List<SyUnitsShowInfoVm> getRcL() {
		return RcL;
	}

	/**
	 * @param rcL the rcL to set
	 */
	public void setRcL(List<SyUnitsShowInfoVm> rcL) {
		RcL = rcL;
	}


	/**
	 * Lists are stored by reference; they stay null until set.
	 */
	private List<SyUnitsShowInfoVm> YxL;	//意向单位列表
	private List<SyUnitsShowInfoVm> RcL;	//放弃跟进单位列表
	public int getPM() {
		return PM;
	}

	/**
	 * @param pM the pM to set
	 */
	public void setPM(int pM) {
		PM = pM;
	}


	/**
	 * @return the p
	 */
	public double getP() {
		return P;
	}

	/**
	 * @param p the p to set
	 */
	public void setP(double p) {
		P = p;
	}

	/**
	 * @return the iP
	 */
	public double getIP() {
		return IP;
	}

	/**
	 * @param iP the iP to set
	 */
	public void setIP(double iP) {
		IP = iP;
	}

	/**
	 * @return the pT
	 */
	public double getPT() {
		return PT;
	}

	/**
	 * @param pT the pT to set
	 */
	public void setPT(double pT) {
		PT = pT;
	}

	/**
	 * @return the eA
	 */
	public double getEA() {
		return EA;
	}

	/**
	 * @param eA the eA to set
	 */
	public void setEA(double eA) {
		EA = eA;
	}

	/**
	 * @return the nT
	 */
	public int getNT() {
		return NT;
	}

	/**
	 * @param nT the nT to set
	 */
	public void setNT(int nT) {
		NT = nT;
	}

	/**
	 * @return the nR
	 */
	public int getNR() {
		return NR;
	}

	/**
	 * @param nR the nR to set
	 */
	public void setNR(int nR) {
		NR = nR;
	}

	/**
	 * @return the fA
	 */
	public double getFA() {
		return FA;
	}

	/**
	 * @param fA the fA to set
	 */
	public void setFA(double fA) {
		FA = fA;
	}

	/**
	 * @return the nH
	 */
	public int getNH() {
		return NH;
	}

	/**
	 * @param nH the nH to set
	 */
	public void setNH(int nH) {
		NH = nH;
	}
	/**
	 * Money amounts are doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
	 * showing or comparing.
	 */
	private int PM;			//PM
	private double P;		//佣金
	private double IP;		//可报佣金
	private double PT;		//报佣总额
	private double EA;		//有效总额
	private int NT;			//报佣次数
	private int NR;			//扫描报备次数
	private double FA;		//到访总额
	private int NH;			//带看次数

	/**
	 * @return the rN
	 */
	public String getRN() {
		return RN;
	}

	/**
	 * @param rN the rN to set
	 */
	public void setRN(String rN) {
		RN = rN;
	}

	/**
	 * @return the s
	 */
	public int getS() {
		return S;
	}

	/**
	 * @param s the s to set
	 */
	public void setS(int s) {
		S = s;
	}

	/**
	 * @return the d
	 */
	public String getD() {
		return D;
	}

	/**
	 * @param d the d to set
	 */
	public void setD(String d) {
		D = d;
	}

	/**
	 * @return the o
	 */
	public int getO() {
		return O;
	}

	/**
	 * @param o the o to set
	 */
	public void setO(int o) {
		O = o;
	}

	/**
	 * @return the sl
	 */
	public List<String> getSl() {
		return Sl;
	}

	/**
	 * @param sl the sl to set
	 */
	public void setSl(List<String> sl) {
		Sl = sl;
	}
	/**
	 * @return the rT
	 */
	public String getRT() {
		return RT;
	}

	/**
	 * @param rT the rT to set
	 */
	public void setRT(String rT) {
		RT = rT;
	}

	/**
	 * @return the uT
	 */
	public String getUT() {
		return UT;
	}

	/**
	 * @param uT the uT to set
	 */
	public void setUT(String uT) {
		UT = uT;
	}

	/**
	 * @return the nRS
	 */
	public int getNRS() {
		return NRS;
	}

	/**
	 * @param nRS the nRS to set
	 */
	public void setNRS(int nRS) {
		NRS = nRS;
	}

	/**
	 * RN, S, D, O and the rest are declared after their accessors; field order has no effect.
	 */
	private String RN;		//人名(集客有用
	private int S;			//状态
	private String D;		//区域
	private int O;			//权重
	private List<String>Sl;	//关键字
	private String RT;		//报备时间
	private String UT;		//生效时间
	/**
	 * NRS has no comment in the code; its meaning isn't shown here.
	 */
	private int NRS;
	public String getDt() {
		return Dt;
	}

	/**
	 * @param dt the dt to set
	 */
	public void setDt(String dt) {
		Dt = dt;
	}

	private String Dt;		//更新时间

	/**
	 * @return the iId
	 */
	public String getIId() {
		return IId;
	}

	/**
	 * @param iId the iId to set
	 */
	public void setIId(String iId) {
		IId = iId;
	}

	/**
	 * IId is separate from Id; the comment marks it as the internal number used for lookups.
	 */
	private String IId;		//内部编号用于查询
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
		Id = id;
	}

	/**
	 * @return the cid
	 */
	public String getCid() {
		return Cid;
	}

	/**
	 * @param cid the cid to set
	 */
	public void setCid(String cid) {
		Cid = cid;
	}

	/**
	 * @return the hid
	 */
	public String getHid() {
		return Hid;
	}

	/**
	 * @param hid the hid to set
	 */
	public void setHid(String hid) {
		Hid = hid;
	}

	/**
	 * @return the pn
	 */
	public String getPn() {
		return Pn;
	}

	/**
	 * @param pn the pn to set
	 */
	public void setPn(String pn) {
		Pn = pn;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the tel
	 */
	public String getTel() {
		return Tel;
	}

	/**
	 * @param tel the tel to set
	 */
	public void setTel(String tel) {
		Tel = tel;
	}

	/**
	 * @return the con1
	 */
	public List<String> getCon1() {
		return Con1;
	}

	/**
	 * @param con1 the con1 to set
	 */
	public void setCon1(List<String> con1) {
		Con1 = con1;
	}

	/**
	 * @return the con2
	 */
	public List<String> getCon2() {
		return Con2;
	}

	/**
	 * @param con2 the con2 to set
	 */
	public void setCon2(List<String> con2) {
		Con2 = con2;
	}

	/**
	 * @return the re
	 */
	public String getRe() {
		return Re;
	}

	/**
	 * @param re the re to set
	 */
	public void setRe(String re) {
		Re = re;
	}

	/**
	 * @return the pic
	 */
	public List<SyViewPhotoVm> getPic() {
		return Pic;
	}

	/**
	 * @param pic the pic to set
	 */
	public void setPic(List<SyViewPhotoVm> pic) {
		Pic = pic;
	}

	/**
	 * @return the log
	 */
	public List<String> getLog() {
		return Log;
	}

	/**
	 * @param log the log to set
	 */
	public void setLog(List<String> log) {
		Log = log;
	}

	/**
	 * @return the ver
	 */
	public int getVer() {
		return Ver;
	}

	/**
	 * @param ver the ver to set
	 */
	public void setVer(int ver) {
		Ver = ver;
	}

	/**
	 * @return the fc
	 */
	public int getFc() {
		return Fc;
	}

	/**
	 * @param fc the fc to set
	 */
	public void setFc(int fc) {
		Fc = fc;
	}

	/**
	 * @return the db
	 */
	public String getDb() {
		return Db;
	}

	/**
	 * @param db the db to set
	 */
	public void setDb(String db) {
		Db = db;
	}

	/**
	 * @return the zb
	 */
	public String getZb() {
		return Zb;
	}

	/**
	 * @param zb the zb to set
	 */
	public void setZb(String zb) {
		Zb = zb;
	}

	/**
	 * @return the stat
	 */
	public SyStatVm getStat() {
		return Stat;
	}

	/**
	 * @param stat the stat to set
	 */
	public void setStat(SyStatVm stat) {
		Stat = stat;
	}
	
	/**
	 * @return the tp
	 */
	public int getTp() {
		return Tp;
	}

	/**
	 * @param tp the tp to set
	 */
	public void setTp(int tp) {
		Tp = tp;
	}
	
	/**
	 * @return the iszc
	 */
	public int getIszc() {
		return Iszc;
	}

	/**
	 * @param iszc the iszc to set
	 */
	public void setIszc(int iszc) {
		Iszc = iszc;
	}

	/**
	 * @return the pl
	 */
	public List<Integer> getPl() {
		return Pl;
	}

	/**
	 * @param pl the pl to set
	 */
	public void setPl(List<Integer> pl) {
		Pl = pl;
	}
	/**
	 * @return the sta
	 */
	public Map<Integer,Integer> getSta() {
		return Sta;
	}

	/**
	 * @param sta the sta to set
	 */
	public void setSta(Map<Integer,Integer> sta) {
		Sta = sta;
	}

	/**
     * 人员绑定需求订单
     */
   // 需求Id
   private String Id ;
   /**
    * Hid, Cid and Pn are Strings; their accessors appear earlier in the class.
    */
   private String Hid;
   private String Cid;
   private String Pn;//团队编号
   private String Name;  //姓名
   /**
    * Tel and PlainTel are kept side by side; PlainTel holds the plain number, so keep it out of
    * logs and serialized copies where the plain number must not appear.
    */
   private String Tel;   //原来的电话
   private String PlainTel;//明文电话
   /**
    * Tp is an int, so a budget price here can't hold fractions, unlike the double amounts above.
    */
   private int Tp;      //预算价格
   // 0 没有推荐
   // 1 推荐
   private int Iszc;
   //1 项目意向
   //2置顶
   //3降权 
   private Map<Integer, List<Integer>>Rd;     //区域需要的权限
   /**
    * Values are lists, so a key may map to null or an empty list; callers must tell those apart.
    */
   public Map<Integer, List<Integer>> getRd() {
	return Rd;
}

public void setRd(Map<Integer, List<Integer>> rd) {
	Rd = rd;
}
   private List<String> Con1;      //咨询信息
    private List<String> Con2;     //推荐信息
    private String Re;
    private List<SyViewPhotoVm>Pic;
    private List<String>Log;
    /**
     * The comment says Ver also serves as an id number.
     */
    private int Ver;     //版本号也就是用作id 号
    private int Fc;
    /**
     * Price and quantity are Strings here, not numbers; parse them before computing.
     */
    private String Db;     //价格
    private String Zb;       //数量
    private SyStatVm Stat;
    private List<Integer> Pl;
    private Map<Integer,Integer> Sta;

    /**
     * The comment says time type plus time precision together make up a String.
     */
    private String Dp;//时间类型            //时间类型 + 时间精度 = String
    
    private String Zp;//时间精度

	public String getDp() {
		return Dp;
	}

	public void setDp(String dp) {
		Dp = dp;
	}

	public String getZp() {
		return Zp;
	}

	public void setZp(String zp) {
		Zp = zp;
	}

	public int getAs() {
		return As;
	}

	public void setAs(int as) {
		As = as;
	}

	public String getPlainTel() {
		return PlainTel;
	}

	public void setPlainTel(String plainTel) {
		PlainTel = plainTel;
	}

	public String getSb() {
		return Sb;
	}

	public void setSb(String sb) {
		Sb = sb;
	}

	public String getSp() {
		return Sp;
	}

	public void setSp(String sp) {
		Sp = sp;
	}

   private String Sb;//时区
    private String Sp;//平台 
    private boolean Sbtn;
    private int Pur;
    /**
     * Chn here is an int, while SyViewCustomerVm.Chn is a String; the two aren't interchangeable.
     */
    private int Chn;
    private int Wtl;
    private int Mc;
    private String Level;
    private boolean Lbtn; 
    private String Dd;//attach_addr_city_dis    
    private String Sd;//attach_addr_com_build 
    private String Bt;//attach_addr_city_dis_busistart
    private int Pc;
    private int Cc;
    /**
     * Sc here is an int, while SyViewCustomerVm.Sc is a boolean.
     */
    private int Sc;
    private int Hc;
    private String St;
    private String Sa;
    private boolean Ice;
    private String Ctn ;//公司名称

    public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public boolean isLbtn() {
		return Lbtn;
	}

	public void setLbtn(boolean lbtn) {
		Lbtn = lbtn;
	}

	public String getDd() {
		return Dd;
	}

	public void setDd(String dd) {
		Dd = dd;
	}

	public String getSd() {
		return Sd;
	}

	public void setSd(String sd) {
		Sd = sd;
	}

	public String getBt() {
		return Bt;
	}

	public void setBt(String bt) {
		Bt = bt;
	}

	public int getPc() {
		return Pc;
	}

	public void setPc(int pc) {
		Pc = pc;
	}

	public int getCc() {
		return Cc;
	}

	public void setCc(int cc) {
		Cc = cc;
	}

	public int getSc() {
		return Sc;
	}

	public void setSc(int sc) {
		Sc = sc;
	}

	public int getHc() {
		return Hc;
	}

	public void setHc(int hc) {
		Hc = hc;
	}

	public String getSt() {
		return St;
	}

	public void setSt(String st) {
		St = st;
	}

	public String getSa() {
		return Sa;
	}

	public void setSa(String sa) {
		Sa = sa;
	}

	public boolean isIce() {
		return Ice;
	}

	public void setIce(boolean ice) {
		Ice = ice;
	}

	public String getCtn() {
		return Ctn;
	}

	public void setCtn(String ctn) {
		Ctn = ctn;
	}

	public boolean isSbtn() {
		return Sbtn;
	}

	public void setSbtn(boolean sbtn) {
		Sbtn = sbtn;
	}

	public int getPur() {
		return Pur;
	}

	public void setPur(int pur) {
		Pur = pur;
	}

	public int getChn() {
		return Chn;
	}

	public void setChn(int chn) {
		Chn = chn;
	}

	public int getWtl() {
		return Wtl;
	}

	public void setWtl(int wtl) {
		Wtl = wtl;
	}

	public int getMc() {
		return Mc;
	}

	public void setMc(int mc) {
		Mc = mc;
	}

	/**
	 * Exposes the static serialVersionUID; it doesn't vary per instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
