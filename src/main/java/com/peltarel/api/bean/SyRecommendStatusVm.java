/*
 * Serializable holder of a list of integers and a map from an integer key to a list of integers,
 * both stored by reference and null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SyRecommendStatusVm implements Serializable {
	private static final long serialVersionUID = 997873332714710884L;

	//推荐支付
	private List<Integer> Pl;
	//推荐随机字段信息
	private Map<Integer, List<Integer>> Rd;

	public List<Integer> getPl() {
		return Pl;
	}

	public void setPl(List<Integer> pl) {
		Pl = pl;
	}

	public Map<Integer, List<Integer>> getRd() {
		return Rd;
	}

	public void setRd(Map<Integer, List<Integer>> rd) {
		Rd = rd;
	}

}
