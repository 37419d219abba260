package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBrokerInfoList;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.db.BrokerInfoDao;

import java.util.List;

/**
 * Fetches broker profiles into BrokerInfoDao. One broadcastNewChatSession per reply (with its
 * first profile) makes the chat lists rebuild from the cache.
 */
public class BrokerInfoTask {

	/**
	 * The ids are read at once, so callers may clear or reuse their list afterwards. Does nothing
	 * without ids, login or network.
	 */
	public static void getBrokerInfo(List<String> brokerIds) {
		if (brokerIds == null || brokerIds.size() == 0
				|| !BrokerApplication.checkLoginAndNetwork(false)) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		for (String id : brokerIds) {
			params.put("Ids", id);
		}
		OpenApi.getBrokerInfo(params, new ApiResponseBase(false) {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {
				if (r == null || r.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					return;
				}
				SyBrokerInfoList list = r.fromExtend(SyBrokerInfoList.class);
				if (list == null || list.size() == 0) {
					return;
				}
				BrokerInfoDao dao = new BrokerInfoDao();
				for (SyBrokerInfoVm vm : list) {
					dao.saveOrUpdate(vm);
				}
				BrokerBroadcast.broadcastNewChatSession(list.get(0));
			}
		});
	}
}
