/*
 * Publishes a broker's customer-source entry (客源) in the background as a chain of up to two
 * asynchronous API calls. Changed customer records are sent first, and changed demand details are
 * sent only after that call succeeds. doBackground is the entry point: it checks the inputs and
 * the login and network state, marks the task as running, broadcasts it, and chooses the first
 * step. Each step ends in taskSuccess or taskFail, which set status 1 or 2, show a toast,
 * broadcast this task, and then remove the task from the draft box or save it there, keyed by the
 * task id. The regist flag chooses between creating records, where ids returned by the server are
 * written back, and updating existing ones.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.CustomerInfo;
import com.peltarel.api.bean.SyCheckRepeateResult;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SyToBuyRentDemandData;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 新二手报客源任务
 */
public class BuyRentCommitTask extends AbsTask {

	private static final long serialVersionUID = -3008372600050858314L;

	/** 是否是登记 */
	private boolean regist;

	/** 需求分类 */
	private int demandCategory;

	/** 需求数据 */
	private SyToBuyRentDemandData demandData;

	/** 客源数据 */
	private List<SyServiceCustomerVm> customerList;

	/** 客源id */
	private String customerId;

	public boolean isRegist() {
		return regist;
	}

	public void setRegist(boolean regist) {
		this.regist = regist;
	}

	public int getDemandCategory() {
		return demandCategory;
	}

	public void setDemandCategory(int demandCategory) {
		this.demandCategory = demandCategory;
	}

	public SyToBuyRentDemandData getDemandData() {
		return demandData;
	}

	public void setDemandData(SyToBuyRentDemandData demandData) {
		this.demandData = demandData;
	}

	public List<SyServiceCustomerVm> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<SyServiceCustomerVm> customerList) {
		this.customerList = customerList;
	}

	public String getCustomerId() {
		return customerId;
	}

	/**
	 * The caller may set this, but in regist mode a successful customer save overwrites it with
	 * the server's id before the demand step reads it.
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * 任务成功
	 */
	private void taskSuccess() {
		// 标记任务完成状态
		setStatus(1);
		// 提醒
		UiHelper.showToast(BrokerApplication.gApplication, "客源发布成功!", R.drawable.ok);
		// 从草稿箱中删除
		DraftBox.removeFromDraftBox(getTaskId().toString());
		// 广播任务完成
		BrokerBroadcast.broadcastCommitKeYuan(this);
	}

	/**
	 * 任务失败
	 * 
	 * @param comment
	 *            失败说明
	 */
	private void taskFail(String comment) {
		// 标记任务失败
		setStatus(2);
		String content;
		// An empty comment, as passed when the request itself fails, gives the generic message;
		// otherwise the server's text is shown between CRLF line breaks.
		if (StringUtils.isEmpty(comment)) {
			content = "客源发布失败,存入草稿箱!";
		} else {
			content = "客源发布失败:\r\n" + comment + "\r\n稍后可以在草稿箱中进行查看!";
		}
		// 提醒
		UiHelper.showToast(BrokerApplication.gApplication, content, R.drawable.error);
		// 存入草稿箱
		saveToDraftBox();
		// 广播任务完成
		BrokerBroadcast.broadcastCommitKeYuan(this);
	}

	/**
	 * 存入草稿箱
	 */
	public void saveToDraftBox() {
		// The draft box is handed this task object itself and is written out at once with save().
		DraftBox draftBox = DraftBox.getInstance();
		draftBox.addKeYuanCommitToDraftBox(this);
		draftBox.save();
	}

	/**
	 * 是否需要保存客户信息
	 */
	private boolean needSaveCustomerInfo() {
		// Returns on the first customer whose status is not STATUS_NO_CHANGE; customerList must be
		// non-null, which doBackground checks before calling.
		for (SyServiceCustomerVm item : customerList) {
			if (item.getChangeStatus() != SyServiceCustomerVm.STATUS_NO_CHANGE) {
				// 客源数据改变过
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否需要保存需求信息
	 */
	private boolean needSaveDemandInfo() {
		// A null demand counts as unchanged, so no demand request is made for it.
		if (demandData != null && demandData.getChangeStatus() != SyToBuyRentDemandData.STATUS_NO_CHANGE) {
			// 需求数据改变过
			return true;
		}
		return false;
	}

	/**
	 * 保存客户
	 */
	private void saveCustomerInfo() {
		// 修改过的客源数据
		List<CustomerInfo> changedList = new ArrayList<CustomerInfo>();
		// Only changed customers are sent, and each field wrapper is unwrapped with getV(), so a
		// changed item needs non-null name, gender, tel1 to tel3 and address wrappers; the record
		// version is copied unchanged.
		for (SyServiceCustomerVm item : customerList) {
			if (item.getChangeStatus() != SyServiceCustomerVm.STATUS_NO_CHANGE) {
				// 客源改变过
				CustomerInfo infoItem = new CustomerInfo();
				infoItem.setId(item.getId());
				infoItem.setName(item.getName().getV());
				infoItem.setGender(item.getGender().getV());// 性别
				infoItem.setTel1(item.getTel1().getV());
				infoItem.setTel2(item.getTel2().getV());
				infoItem.setTel3(item.getTel3().getV());
				infoItem.setAddress(item.getAddress().getV());// 联系地址
				infoItem.setVersion(item.getVersion());
				changedList.add(infoItem);
			}
		}

		// With no changed entries no request is made and no callback runs; callers reach this only
		// after needSaveCustomerInfo() returned true, which guarantees at least one entry.
		if (changedList.size() > 0) {
			String inputValue = new Gson().toJson(changedList);
			// All changed customers go in one request, as a JSON array under the key "Cuer".
			ApiInputParams params = new ApiInputParams("Cuer", inputValue);

			// 保存客源到网络
			OpenApi.saveCustomerInfo(params, new ApiResponseBase() {
				@Override
				public void onResponse(boolean success, ApiBaseReturn abr) {
					// Success needs a success status code and a parsable extension; K equal to 0
					// means saved, and any other K fails the task with the server's C text.
					if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						SyCheckRepeateResult result = abr.fromExtend(SyCheckRepeateResult.class);
						if (result != null) {
							if (result.getK() == 0) {
								// 如果是登记触发的，保存客源id
								if (regist) {
									// Stored before the demand step because saveDemandInfo sends
									// customerId as CustomerId when regist is true.
									customerId = result.getKd();
								}
								// 保存客源成功
								for (SyServiceCustomerVm item : customerList) {
									// 标记客源已保存
									item.setChangeStatus(SyServiceCustomerVm.STATUS_NO_CHANGE);
								}
								// The customer statuses are reset first, so if the demand save
								// then fails, the task saved to the draft box holds no changed
								// customers and a later doBackground run goes straight to the
								// demand step.
								if (needSaveDemandInfo()) {
									// 需要保存需求
									saveDemandInfo();
								} else {
									// 任务成功
									taskSuccess();
								}
							} else {
								// 保存失败
								taskFail(result.getC());
							}
							// Returning here skips the generic taskFail("") below, which covers a
							// null response, a non-success status code and an unparsable
							// extension.
							return;
						}
					}

					// 请求失败
					taskFail("");
				}
			});
		}
	}

	/**
	 * 保存需求信息
	 */
	private void saveDemandInfo() {
		// dealCategory (buy or rent) decides the price keys and the endpoint, while demandCategory
		// decides the category-specific fields.
		int dealCategory = ConstDefine.dealCategoryOfDemand(demandCategory);

		ApiInputParams params = new ApiInputParams();
		// In regist mode a new demand is created and linked to customerId; otherwise Id and
		// Version identify the existing demand to update.
		if (regist) {
			// 新增
			params.put("CustomerId", customerId);
		} else {
			// 修改
			params.put("Id", demandData.getId());
			params.put("Version", demandData.getVer());
		}
		// PropertyCategory is always sent; the optional fields below are sent only when their
		// wrapper is non-null, so unset fields are left out instead of being sent as null.
		params.put("PropertyCategory", demandData.getPc());

		// Warehouse demands never send PropertyType, even when one is set.
		if (ConstDefine.propertyCategoryOfDemand(demandCategory) != ConstDefine.PROPERTY_CATEGORY_WAREHOUSE
				&& demandData.getPt() != null) {
			// 物业类型，物业分类4不提交物业类型
			params.put("PropertyType", demandData.getPt().getV());
		}
		if (demandData.getSt() != null) {
			params.put("Status", demandData.getSt().getV());
		}
		if (demandData.getCi() != null) {
			params.put("CityId", demandData.getCi().getV());
		}
		if (demandData.getAr() != null) {
			params.put("AreaId", demandData.getAr().getV());
		}
		if (demandData.getCi1() != null) {
			params.put("CityId1", demandData.getCi1().getV());
		}
		if (demandData.getAr1() != null) {
			params.put("AreaId1", demandData.getAr1().getV());
		}
		if (demandData.getCi2() != null) {
			params.put("CityId2", demandData.getCi2().getV());
		}
		if (demandData.getAr2() != null) {
			params.put("AreaId2", demandData.getAr2().getV());
		}

		// The price key names differ by deal category: a buy demand sends total and unit price
		// bounds with "Of" in the name, and a rent demand sends only unit price bounds, so a rent
		// demand with pr1 set produces LowerUnitPrice, never LowerOfUnitPrice.
		if (dealCategory == ConstDefine.DEAL_CATEGORY_TOBUY) {
			if (demandData.getTp1() != null) {
				params.put("LowerOfTotalPrice", demandData.getTp1().getV());
			}
			if (demandData.getTp2() != null) {
				params.put("UpperOfTotalPrice", demandData.getTp2().getV());
			}
			if (demandData.getPr1() != null) {
				params.put("LowerOfUnitPrice", demandData.getPr1().getV());
			}
			if (demandData.getPr2() != null) {
				params.put("UpperOfUnitPrice", demandData.getPr2().getV());
			}
		} else if (dealCategory == ConstDefine.DEAL_CATEGORY_TORENT) {
			if (demandData.getPr1() != null) {
				params.put("LowerUnitPrice", demandData.getPr1().getV());
			}
			if (demandData.getPr2() != null) {
				params.put("UpperUnitPrice", demandData.getPr2().getV());
			}
		}
		if (demandData.getFa1() != null) {
			params.put("LowerOfFloorArea", demandData.getFa1().getV());
		}
		if (demandData.getFa2() != null) {
			params.put("UpperOfFloorArea", demandData.getFa2().getV());
		}

		if (demandData.getPn() != null) {
			params.put("PropertyName", demandData.getPn().getV());
		}
		// School text applies to buy-house, buy-shop and rent-house demands, but not to rent-shop.
		if ((demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE)
				|| (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP)
				|| (demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE)) {
			// 学校
			if (demandData.getSo() != null) {
				params.put("SchoolText", demandData.getSo().getV());
			}
		}

		if (dealCategory == ConstDefine.DEAL_CATEGORY_TOBUY) {
			// 付款方式、建筑年代
			if (demandData.getPa() != null) {
				params.put("PaymentTerms", demandData.getPa().getV());
			}
			if (demandData.getBt() != null) {
				params.put("BuildTime", demandData.getBt().getV());
			}
		}

		// Unlike the other fields, Description is sent without a null check, so getDn() must
		// return a wrapper.
		params.put("Description", demandData.getDn().getV());

		if ((demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE)
				|| (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP)) {
			// 楼层需求
			if (demandData.getFd() != null) {
				params.put("FloorDemand", demandData.getFd().getV());
			}
		}

		if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE) { // 房间信息
			if (demandData.getBr1() != null) {
				params.put("LowerOfBedroom", demandData.getBr1().getV());
			}
			if (demandData.getBr2() != null) {
				params.put("UpperOfBedroom", demandData.getBr2().getV());
			}

			if (demandData.getPo() != null) {
				params.put("Orientation", demandData.getPo().getV());
			}
			if (demandData.getLi() != null) {
				params.put("LiftDemand", demandData.getLi().getV());
			}
			if (demandData.getFi() != null) {
				params.put("FitmentDemand", demandData.getFi().getV());
			}
		} else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE) { // 合租、房间、家具家电信息
			if (demandData.getSh() != null) {
				params.put("IsSharing", demandData.getSh().getV());
			}
			if (demandData.getBr1() != null) {
				params.put("LowerOfBedroom", demandData.getBr1().getV());
			}
			if (demandData.getBr2() != null) {
				params.put("UpperOfBedroom", demandData.getBr2().getV());
			}

			if (demandData.getFu() != null) {
				if (demandData.getFu().getV() != null && demandData.getFu().getV().size() > 0) {
					for (Integer item : demandData.getFu().getV()) {
						// Multi-valued fields are sent by putting the same key once per selected
						// item, so three furniture ids give three Furniture entries.
						params.put(new String("Furniture"), item);
					}
				}
			}
			if (demandData.getAp() != null) {
				if (demandData.getAp().getV() != null && demandData.getAp().getV().size() > 0) {
					for (Integer item : demandData.getAp().getV()) {
						params.put(new String("Appliances"), item);
					}
				}
			}
		} else if ((demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP)
				|| (demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP)) {
			// 商铺类型、交易类型
			if (demandData.getStp() != null) {
				params.put("ShopType", demandData.getStp().getV());
			}
			if (demandData.getDt() != null) {
				if (demandData.getDt().getV() != null && demandData.getDt().getV().size() > 0) {
					for (Integer item : demandData.getDt().getV()) {
						params.put(new String("DealType"), item);
					}
				}
			}
		}

		ApiResponseBase callback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCheckRepeateResult result = abr.fromExtend(SyCheckRepeateResult.class);
					if (result != null) {
						if (result.getK() == 0) {
							// The new id is written back, and the change status is reset, so a
							// later save of this demand sends an update.
							if (regist) {
								// 如果是登记触发的，保存需求id
								demandData.setId(result.getKd());
							}

							// 保存需求成功
							demandData.setChangeStatus(SyToBuyRentDemandData.STATUS_NO_CHANGE);

							// 任务成功
							taskSuccess();
						} else {
							// 保存失败
							taskFail(result.getC());
						}
						return;
					}
				}

				// 请求失败
				taskFail("");
			}
		};

		// One callback serves both endpoints; only the request URL differs between buy and rent.
		if (dealCategory == ConstDefine.DEAL_CATEGORY_TOBUY) {
			OpenApi.saveToBuyDemandInfo(params, callback);
		} else if (dealCategory == ConstDefine.DEAL_CATEGORY_TORENT) {
			OpenApi.saveToRentDemandInfo(params, callback);
		}
	}

	/**
	 * 任务执行(后台)
	 * 
	 * @param task
	 */
	public static void doBackground(BuyRentCommitTask task) {
		// With nothing to publish, the method returns without changing the status, broadcasting or
		// saving a draft.
		if (task.demandData == null || task.customerList == null || task.customerList.size() == 0) {
			// 没有发现要发布的客源相关信息
			return;
		}

		// Without login or network, the task goes straight to the draft box, and its status stays
		// unchanged and no broadcast is sent.
		if (BrokerApplication.checkLoginAndNetwork(false) == false) {
			// 没有检测到登陆、网络信息，保存到草稿箱
			task.saveToDraftBox();
			return;
		}

		// 标记运行中的任务
		task.setStatus(0);

		// 引发一次任务刷新
		BrokerBroadcast.broadcastCommitKeYuan(task);

		// 横幅提示
		UiHelper.showToast(BrokerApplication.gApplication,
				BrokerApplication.gApplication.getString(R.string.background_commitkeyuan_hint));

		// Customer data is saved first; its success callback then saves the demand if needed. If
		// neither has changed, no request is sent and the task is marked successful.
		if (task.needSaveCustomerInfo()) {
			task.saveCustomerInfo();
		} else if (task.needSaveDemandInfo()) {
			task.saveDemandInfo();
		} else {
			task.taskSuccess();
		}
	}
}
