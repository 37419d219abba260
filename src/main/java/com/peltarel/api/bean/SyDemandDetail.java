/*
 * Gathers what a demand detail view shows: identity and property type, phone and coordinates,
 * counts such as links, brokers, plays, log entries and bookmarks, lists of tags, customers,
 * follows, photos, logs, brokers, city price points and price-change logs, plus share content,
 * location text, price and range strings, lock state and key information. Accessors only store and
 * return values; no field is computed from another. Lists start as null, so readers must handle a
 * list that was never set as well as an empty one.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 需求明细发布非临时需求带过来
 */
public class SyDemandDetail implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 202591567860737085L;

    private String Id;// 需求id
    private String Td;// 楼盘/园区/写字楼
    private String Pt;// 房/园区/公寓
    private String It;// "项目类型": "住宅",
    private String Tt;
    /**
     * A short, so callers of setPc must cast from int, and values above 32767 cannot be stored.
     */
    private short Pc;// 几房/几万平,
    private String Pn;// "电话号码",
    /**
     * 0.0 is already a double's default; an unset point reads as 0.0, 0.0 and cannot be told apart
     * from a real point at that spot.
     */
    private double Lat = 0.0;// "纬度",
    private double Lon = 0.0;// "经度",
    private int Hspc;// 联动数
    private String DstVirtualNum;// 带看时的隐私号码
    private int Hc;// 服务经纪人数

    /**
     * Set by the caller and stored as given; nothing here creates or checks it.
     */
    private String Hid;// 前端定义主键
    private List<GB_FY_BlsVm> Bls;// 标签
    private List<SySimpleDemand> Od;// 一键通知

    private SyShareVm Fx;// 分享内容形式说明：Title:标题，Icon:图标（每个微页面左上角显示的内容图标）, Summary:概述，Url:该内容具体访问URL
    private List<String> Con1;// {权益内容：["可量尺", "可短租","放心租"]},
    private List<String> Con2;// {佣金内容：["随时带客看放", "业绩证实", "7天空号"]},
    private List<SyDemandTag> Tag;// 标签
    private List<SyViewDemandCustomer> Cuer;// 会员信息
    private List<SyCustomerFollow> Vf;// {查看关注},
    private List<SyViewDemandPhoto> Pic;// -照片
    private List<SyLogInfoVm> Log;// 日志信息
    private List<SyDemandBroker> Db;// 需求经纪人

    private String St;// 所在城市
    private String Sa;// 所在区域
    private String Sl;// 所在板块
    private String Dl;// 完整地址(电子地图)
    /**
     * Tp and It are separate fields even though both are noted as project type; setting one leaves
     * the other unchanged.
     */
    private String Tp;// "项目类型": "住宅",
    private boolean Im;// "精读": true,
    /**
     * Price stays free text, so a rent figure and an average price share this one String with no
     * unit field.
     */
    private String Pr;// "[起租价格][房屋均价]"":均价:"22000元",租金:"3555元",
    private String Ar;
    private String Dr;// :{"Name":"栋范围",
    private String Er;// :{"Name":"楼梯范围",
    private String Tr;// :{"Name":"楼层范围",

    private String Pta;// 前端文案专用 ["住宅","别墅","公寓","写字楼","商铺"....]

    private int Stv;// 会员视角枚举(来源于GB_FY_M_BaseService中的枚举)

    private List<SyCityPriceImage> Cpi;// 城市均价图数据list
    /**
     * A separate list from Log with its own element type; filling one does not fill the other.
     */
    private List<SyLogInfoPriceModifyVm> Plog;// log list

    private int Vfc;// 播放量

    /**
     * Java keywords are lower case, so a field named If compiles; setIf names its parameter flag
     * because "if" cannot be a name.
     */
    private boolean If;

    /**
     * Set on its own; nothing here keeps it equal to the size of Log.
     */
    private int Logc;// log 总数量

    /**
     * A long, unlike the other counts, which are int.
     */
    private long Bc;// 收藏数
    
    /**
     * Holds an int code while IsCanLock is a boolean; the two are set separately and nothing here
     * keeps them consistent.
     */
    private int IsLocked;// 是否已被锁定，枚举为rStateLock
    private boolean IsCanLock;// 是否可锁定
    private keyListVm Kmes;//楼盘钥匙信息

    public int getStv() {
        return Stv;
    }

    public void setStv(int stv) {
        Stv = stv;
    }

    public String getDstVirtualNum() {
        return DstVirtualNum;
    }

    public void setDstVirtualNum(String dstVirtualNum) {
        DstVirtualNum = dstVirtualNum;
    }

    public List<GB_FY_BlsVm> getBls() {
        return Bls;
    }

    public void setBls(List<GB_FY_BlsVm> bls) {
        Bls = bls;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public boolean isIm() {
        return Im;
    }

    public void setIm(boolean im) {
        Im = im;
    }

    public boolean isIf() {
        return If;
    }

    public void setIf(boolean flag) {
        If = flag;
    }

    public long getBc() {
        return Bc;
    }

    public void setBc(long bc) {
        Bc = bc;
    }

    public String getHid() {
        return Hid;
    }

    public void setHid(String hid) {
        Hid = hid;
    }

    public String getPn() {
        return Pn;
    }

    public void setPn(String pn) {
        Pn = pn;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public int getHc() {
        return Hc;
    }

    public void setHc(int hc) {
        Hc = hc;
    }

    public int getHspc() {
        return Hspc;
    }

    public void setHspc(int hspc) {
        Hspc = hspc;
    }

    public String getTt() {
        return Tt;
    }

    public void setTt(String tt) {
        Tt = tt;
    }

    public short getPc() {
        return Pc;
    }

    public void setPc(short pc) {
        Pc = pc;
    }

    public String getPt() {
        return Pt;
    }

    public void setPt(String pt) {
        Pt = pt;
    }

    public String getIt() {
        return It;
    }

    public void setIt(String it) {
        It = it;
    }

    public String getSa() {
        return Sa;
    }

    public void setSa(String sa) {
        Sa = sa;
    }

    public String getSt() {
        return St;
    }

    public void setSt(String st) {
        St = st;
    }

    public String getSl() {
        return Sl;
    }

    public void setSl(String sl) {
        Sl = sl;
    }

    public String getDl() {
        return Dl;
    }

    public void setDl(String dl) {
        Dl = dl;
    }

    public String getTp() {
        return Tp;
    }

    public void setTp(String tp) {
        Tp = tp;
    }

    public String getPr() {
        return Pr;
    }

    public void setPr(String pr) {
        Pr = pr;
    }

    public String getAr() {
        return Ar;
    }

    public void setAr(String ar) {
        Ar = ar;
    }

    public List<String> getCon1() {
        return Con1;
    }

    public void setCon1(List<String> con1) {
        Con1 = con1;
    }

    public List<String> getCon2() {
        return Con2;
    }

    public void setCon2(List<String> con2) {
        Con2 = con2;
    }

    public String getTd() {
        return Td;
    }

    public void setTd(String td) {
        Td = td;
    }

    public List<SyCustomerFollow> getVf() {
        return Vf;
    }

    public void setVf(List<SyCustomerFollow> vf) {
        Vf = vf;
    }

    public List<SyViewDemandPhoto> getPic() {
        return Pic;
    }

    public void setPic(List<SyViewDemandPhoto> pic) {
        Pic = pic;
    }

    public List<SyViewDemandCustomer> getCuer() {
        return Cuer;
    }

    public void setCuer(List<SyViewDemandCustomer> cuer) {
        Cuer = cuer;
    }

    public int getVfc() {
        return Vfc;
    }

    public void setVfc(int vfc) {
        Vfc = vfc;
    }

    public List<SyCityPriceImage> getCpi() {
        return Cpi;
    }

    public void setCpi(List<SyCityPriceImage> cpi) {
        Cpi = cpi;
    }

    public List<SyDemandBroker> getDb() {
        return Db;
    }

    public void setDb(List<SyDemandBroker> db) {
        Db = db;
    }

    public List<SySimpleDemand> getOd() {
        return Od;
    }

    public void setOd(List<SySimpleDemand> od) {
        Od = od;
    }

    public List<SyLogInfoPriceModifyVm> getPlog() {
        return Plog;
    }

    public void setPlog(List<SyLogInfoPriceModifyVm> plog) {
        Plog = plog;
    }

    public int getLogc() {
        return Logc;
    }

    public void setLogc(int logc) {
        Logc = logc;
    }

    public List<SyLogInfoVm> getLog() {
        return Log;
    }

    public void setLog(List<SyLogInfoVm> log) {
        Log = log;
    }

    public List<SyDemandTag> getTag() {
        return Tag;
    }

    public void setTag(List<SyDemandTag> tag) {
        Tag = tag;
    }

    public SyShareVm getFx() {
        return Fx;
    }

    public void setFx(SyShareVm fx) {
        Fx = fx;
    }

    public String getDr() {
        return Dr;
    }

    public void setDr(String dr) {
        Dr = dr;
    }

    public String getEr() {
        return Er;
    }

    public void setEr(String er) {
        Er = er;
    }

    public String getTr() {
        return Tr;
    }

    public void setTr(String tr) {
        Tr = tr;
    }

    public String getPta() {
        return Pta;
    }

    public void setPta(String pta) {
        Pta = pta;
    }

	/**
	 * getIsLocked and setIsLocked give bean-based tools a property named isLocked that holds the
	 * int code.
	 */
	public int getIsLocked() {
		return IsLocked;
	}

	public void setIsLocked(int isLocked) {
		IsLocked = isLocked;
	}

	/**
	 * The boolean accessors drop the Is prefix, so bean-based tools see a property named canLock
	 * rather than isCanLock.
	 */
	public boolean isCanLock() {
		return IsCanLock;
	}

	public void setCanLock(boolean canLock) {
		IsCanLock = canLock;
	}

	public keyListVm getKmes() {
		return Kmes;
	}

	public void setKmes(keyListVm kmes) {
		Kmes = kmes;
	}
}
