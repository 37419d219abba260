package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

//设置内涵分销合同
public class SyEditNsVm implements Serializable {
	/**
	 * Id, Cc and the fields below mirror SyEditDgVm.
	 */
	private String Id;// 内涵交易id
	private String Cc;// 合同编号
	private List<SyTradingBuyerVm> Buyer;// 购销人信息
	private String Rn;// 资源名称
	private String Stru;// 资源结构
	private String Yxf; // 有效期
	private String Uid;// 创建用户id
	private Integer Med;// 场外点合同规范id
	/**
	 * Fa, Ha, Un and Tot are Shorts here but Doubles in SyEditDgVm. Values beyond the short range,
	 * or fractional values, do not fit.
	 */
	private Short Fa;// 实收定金比例
	private Short Ha;// 收货款比例
	private Short Un;// 增资
	private Short Tot;// 总计
	private String Dis;// 代销说明
	private String Sa;// 特格说明
	private String Re;// 备注
	private Integer Pmed;// 结算方式(付款方式)

	private String Sh;// 卖方名称

	private String Stm;

}
