package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/** A broker's certification details (Home/GetMyInfoApproveList): identity, bank, referrer and pictures. */
public class RenZhengDetailVm implements Serializable {
	private String name;
	private String idcard;
	private String phone;
	private String bcard;// 名片
	private int bk;
	private String zhm;
	private String hy;// 行业
	private String rp;
	private String rc;
	private String tjr;// 推荐人
	private String khh;// 开户行
	private String khzh;// 开户账号
	private List<RenZhengDetailInfo> plist;

	public String getName() {
		return name;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getPhone() {
		return phone;
	}

	public String getBcard() {
		return bcard;
	}

	public int getBk() {
		return bk;
	}

	public String getZhm() {
		return zhm;
	}

	public String getHy() {
		return hy;
	}

	public String getRp() {
		return rp;
	}

	public String getRc() {
		return rc;
	}

	public String getTjr() {
		return tjr;
	}

	public String getKhh() {
		return khh;
	}

	public String getKhzh() {
		return khzh;
	}

	public List<RenZhengDetailInfo> getPlist() {
		return plist;
	}
}
