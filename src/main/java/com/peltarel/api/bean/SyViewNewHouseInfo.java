/*
 * Holds twenty-six instance fields as a serializable bean, each read and written through one plain
 * accessor pair with no checks, defaults or derived values. Setters keep the passed reference as
 * is and getters hand the same object back, so a list taken from a getter is the list the bean
 * holds. No call order is needed: any setter may run at any time, unset reference fields stay null
 * and numeric ones stay zero.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

public class SyViewNewHouseInfo implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it makes instances written earlier
	 * fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 3661883186191768943L;
	private String Id;
	private String Pn;
	/**
	 * Lat and Lon are primitive doubles, so an instance whose values were never set reads 0.0
	 * rather than null, and a caller cannot tell an unset value from a real zero.
	 */
	private double Lat;
	private double Lon;
	private int Ce;
	private String Tel;
	private String Ru;
	private String Pr;
	/**
	 * The list fields start null and are never created here, so callers must check for null before
	 * iterating any of them.
	 */
	private List<String> Con1;
	private List<String> Con2;
	private String Td;
	private List<SyViewDemandPhoto> Pic;
	private int Foc;
	private List<SyNewHouseFollowVm> Fo;
	private SyShareVm Fx;
	/**
	 * Hpv is a primitive boolean read through isHpv rather than a get method, following the
	 * JavaBeans naming for boolean properties; it is false until set.
	 */
	private boolean Hpv;
	private SyStatVm Stat;
	private List<HTPList> HTP;
	private String Rd;
	private List<SyTelInfo> AC;
	private int RWC;
	private int HBC;
	private int Is;
	private List<String> Tg;
	private List<SyCommissionRuleVm> CR;
	private List<String> Con3;

	
	/**
	 * Returns the held list itself, not a copy, so adding to or clearing the result changes this
	 * bean.
	 */
	public List<String> getTg() {
		return Tg;
	}
	public void setTg(List<String> tg) {
		Tg = tg;
	}
	public List<SyCommissionRuleVm> getCR() {
		return CR;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list also show
	 * up here.
	 */
	public void setCR(List<SyCommissionRuleVm> cR) {
		CR = cR;
	}
	public int getIs() {
		return Is;
	}
	public void setIs(int is) {
		Is = is;
	}
	public int getRWC() {
		return RWC;
	}
	public void setRWC(int rWC) {
		RWC = rWC;
	}
	public int getHBC() {
		return HBC;
	}
	public void setHBC(int hBC) {
		HBC = hBC;
	}
	public List<String> getCon3() {
		return Con3;
	}
	public void setCon3(List<String> con3) {
		Con3 = con3;
	}
	public List<SyTelInfo> getAC() {
		return AC;
	}
	public void setAC(List<SyTelInfo> aC) {
		AC = aC;
	}
	public List<HTPList> getHTP() {
		return HTP;
	}
	public void setHTP(List<HTPList> hTP) {
		HTP = hTP;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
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
	public int getCe() {
		return Ce;
	}
	public void setCe(int ce) {
		Ce = ce;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getRu() {
		return Ru;
	}
	public void setRu(String ru) {
		Ru = ru;
	}
	public String getPr() {
		return Pr;
	}
	public void setPr(String pr) {
		Pr = pr;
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
	public List<SyViewDemandPhoto> getPic() {
		return Pic;
	}
	public void setPic(List<SyViewDemandPhoto> pic) {
		Pic = pic;
	}
	public int getFoc() {
		return Foc;
	}
	public void setFoc(int foc) {
		Foc = foc;
	}
	public List<SyNewHouseFollowVm> getFo() {
		return Fo;
	}
	public void setFo(List<SyNewHouseFollowVm> fo) {
		Fo = fo;
	}
	public SyShareVm getFx() {
		return Fx;
	}
	public void setFx(SyShareVm fx) {
		Fx = fx;
	}
	public SyStatVm getStat() {
		return Stat;
	}
	public void setStat(SyStatVm stat) {
		Stat = stat;
	}
	public String getRd() {
		return Rd;
	}
	public void setRd(String rd) {
		Rd = rd;
	}
	public boolean isHpv() {
		return Hpv;
	}
	public void setHpv(boolean hpv) {
		Hpv = hpv;
	}
	
}
