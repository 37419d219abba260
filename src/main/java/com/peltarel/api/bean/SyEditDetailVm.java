/*
 * Mutable serializable bean grouping a record Id and contract Tid with an Lk flag and two lists,
 * Plan of SyAfterSalePlanVm and Detail of SyAfterSaleDetailVm, exposed through plain getters and
 * setters.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

//合同_开票
public class SyEditDetailVm implements Serializable {
	private String Id;// 主键id
	private String Tid;// 合同id
	/**
	 * Lk is primitive and reads false until set.
	 */
	private boolean Lk;
	private List<SyAfterSalePlanVm> Plan;//支付方案
	private List<SyAfterSaleDetailVm> Detail;//支付明细

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTid() {
		return Tid;
	}

	public void setTid(String tid) {
		Tid = tid;
	}

	public boolean isLk() {
		return Lk;
	}

	public void setLk(boolean lk) {
		Lk = lk;
	}

	public List<SyAfterSalePlanVm> getPlan() {
		return Plan;
	}

	public void setPlan(List<SyAfterSalePlanVm> plan) {
		Plan = plan;
	}

	public List<SyAfterSaleDetailVm> getDetail() {
		return Detail;
	}

	public void setDetail(List<SyAfterSaleDetailVm> detail) {
		Detail = detail;
	}

}
