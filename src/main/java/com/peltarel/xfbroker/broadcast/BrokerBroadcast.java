/*
 * Central hub for broadcasts inside the app. The string fields name intent actions and extra keys.
 * The register methods subscribe a BroadcastReceiver to one or more actions, and the send methods
 * pack their arguments into a Bundle and pass it to broadcastAction. Every send path ends in
 * broadcastAction(String, Bundle), which limits delivery to the app's own package, and every
 * register path ends in registerNotExported, so both need BrokerApplication.gApplication to be set
 * first. A sender and its receiver agree only through the action string and the extra keys chosen
 * here, so a receiver must read the same key and type that the matching method writes. Receivers
 * registered here are released through unregistBroadcastReceiver.
 */
package com.peltarel.xfbroker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageList;
import com.peltarel.api.bean.SyDepartmentJsonVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyDistributionVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJiaoYiIdVm;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.api.bean.SyMessageRemindVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.api.bean.SyTradingFunc;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.task.BuyRentCommitTask;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.task.RiBaoTask;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.task.XfSendChatMessageTask;

import java.util.List;

/**
 * Holds only static members, so callers use it without an instance and reach everything as
 * BrokerBroadcast.X.
 */
public class BrokerBroadcast {
	
	/**
	 * broadcastLogin attaches BUNDLE_SUCCESS, BUNDLE_AUTO and BUNDLE_MESSAGE to this action.
	 */
	public static String ACTION_LOGIN = "HLL_Xf_LoginSuccess"; // 登录后广播
	public static String BUNDLE_SUCCESS = "HLL_Xf_Success";  // 登录成功
	public static String BUNDLE_AUTO = "HLL_Xf_Auto"; // 自动登录
	public static String BUNDLE_MESSAGE = "HLL_Xf_Message"; // 登录消息
	
	/**
	 * broadcastLogin1 sends this action with BUNDLE_RSUCCESS and the literal key "DiZhi".
	 */
	public static String ACTION_RLOGIN = "HLL_Xf_RLoginSuccess";
	public static String BUNDLE_RSUCCESS = "HLL_Xf_RSuccess";
	
	public static String ACTION_XiKe_SUCCESS = "HLL_Xf_XiKe_Success"; //客源保护成功
	public static String ACTION_RESET_PASSWORD_SUCCESS="HLL_Xf_Reset_Password_Success";//修改密码成功
	
	public static String ACTION_FENPEI_SHOULOUYUAN_SUCCESS="HLL_Xf_FenPei_ShouLouYuan_Success";//分配售楼员成功
	
	public static String ACTION_SAVE_GENJIN_SUCCESS = "HLL_Xf_Action_GenJin_Success"; //保存跟进成功
	
	public static String ACTION_ISBROKERUSER_SUCCESS = "HLL_Xf_BrokerWashUser_Success"; //是否成为经纪人成功
	
	
	/**
	 * broadcastDinDan sends this action with BUNDLE_DINDANSEACH and the literal key "DinDan".
	 */
	public static String ACTION_DINGDAN = "HLL_Xf_DingDanSuccess";
	public static String BUNDLE_DINDANSEACH = "HLL_Xf_DDSuccess";
	public static String BUNDLE_HTSUCCESS = "HLL_Xf_HTSuccess";
	
	/**
	 * Holds the same string as BUNDLE_HTSUCCESS. broadcastHeTong uses one as the action and the
	 * other as an extra key, and they do not clash because actions and extra keys are matched
	 * separately.
	 */
	public static String ACTION_HTXIAZAI = "HLL_Xf_HTSuccess";
	
	public static String ACTION_LOGOUT = "HLL_Xf_Logout"; // 注销后广播
	
	public static String ACTION_RENCHOU_MFEDIT = "HLL_Xf_RenChou_MFEdit"; //认筹首开来电
	public static String ACTION_RENCHOU_MFEDIT_SUCCESS = "HLL_Xf_RenChou_MFEdit_Success"; // 来电认筹认购成功后返回跳转信息
	
	public static String ACTION_CANYUREN_MFEDIT = "HLL_Xf_CanYuRen_Edit"; //认筹参与人编辑
	public static String ACTION_KUANXIANG_EDIT = "HLL_Xf_KuanXiang_Edit"; //款项编辑
	/**
	 * broadcastDelete uses ACTION_KUANXIANG as an extra key, not as an action: the deleted id
	 * travels under it inside an ACTION_KUANXIANG_DELETE broadcast.
	 */
	public static String ACTION_KUANXIANG_DELETE = "HLL_Esf_KuanXiang_Delete";
	public static String ACTION_KUANXIANG = "HLL_Esf_KuanXiang_Position";
	
	/**
	 * broadcastSectionData likewise uses ACTION_SQ_SECTION as the extra key for the department
	 * object.
	 */
	public static String ACTION_SQ_SECTION = "HLL_Esf_shenqing_data"; //申请单选择部门
	public static String ACTION_SQ_SECTION_DATA = "HLL_Esf_shenqing_section_data"; //申请单选择部门数据藕
	public static String ACTION_FINISH_SECTION = "HLL_Esf_finish_section"; //申请单选择部门
	
	public static String ACTION_YEJICHAIFEN_MFEDIT = "HLL_Xf_YeJiChaiFen_Edit"; //业绩拆分编辑
	public static String ACTION_YEJIKUANXIANG_EDIT = "HLL_Xf_YeJiKuanXiang_Edit"; //业绩款项编辑
	
	public static String ACTION_DINGGOU_SAVE = "HLL_Xf_RenChou_DGEditSave"; //订购信息选择保存
	public static String ACTION_RENYUAN_SAVE = "HLL_Xf_RenYuan_Select"; //人员选择保存
	
	public static String ACTION_FA_GUANGBO = "HLL_Xf_FaGuangBo"; //发布广播
	public static String ACTION_FA_RIBAO = "HLL_Esf_FaRiBao"; //发布日报
	public static String ACTION_WRITE_FOLLOW = "HLL_Xf_WriteFollow";
	public static String ACTION_PINGLUN = "HLL_Xf_PingLun";
	public static String ACTION_ZAN = "HLL_Xf_Zan";
	
	public static String ACTION_JIAOYI_SHUAXIN = "HLL_Xf_JiaoYiShuaXin";
	public static String ACTION_SP_REFRESH = "HLL_Esf_shenpi_refresh";
	public static String ACTION_LD_REFRESH = "HLL_Esf_LaiDian_refresh";
	public static String ACTION_JY_DATA = "HLL_Esf_jiaoyi_data";
	/**
	 * ACTION_JY_CTP through ACTION_JY_JYID serve as extra keys inside the ACTION_JY_DATA broadcast
	 * that broadcastSetCtp builds; nothing here sends them as actions.
	 */
	public static String ACTION_JY_CTP = "HLL_Esf_jiaoyi_ctp";
	public static String ACTION_JY_PMED = "HLL_Esf_jiaoyi_pmed";
	public static String ACTION_JY_ID = "HLL_Esf_jiaoyi_id";
	public static String ACTION_JY_FUNC = "HLL_Esf_jiaoyi_func";
	public static String ACTION_JY_AJID = "HLL_Esf_jiaoyi_ajid";
	public static String ACTION_JY_JYID = "HLL_Esf_jiaoyi_jyid";
	public static String ACTION_FEIYONGBAOXIAO_TOTAL = "HLL_Esf_FeiYongBiaoXiao_Total";
	public static String ACTION_SP_SHENQING_TIME = "HLL_Esf_shenqing_time_refresh";
	public static String ACTION_SP_ISCHULI = "HLL_Esf_shenpi_ischuli";
	public static String ACTION_LUNGANG_REFRESH = "HLL_LunGang_refresh";
	public static String ACTION_LUNGANG_REFRESH1 = "HLL_LunGang_refresh1";
	public static String ACTION_LUNGANG_DATA = "HLL_LunGang_Data";
	
	/**
	 * Shared extra key. Every task-carrying sender (publish, daily report, follow, comment, like,
	 * chat send, both commits) and broadcastKaoQinLocation put their payload under it, so
	 * receivers tell these broadcasts apart only by action.
	 */
	public static String BUNDLE_TASK = "HLL_Xf_Task";
	/**
	 * ACTION_MESSAGE_REMIND and BUNDLE_MESSAGE_REMIND hold the same string; broadcastMessageRemind
	 * uses one as the action and the other as the extra key.
	 */
	public static String ACTION_MESSAGE_REMIND = "HLL_Xf_MessageRemind";
	public static String BUNDLE_MESSAGE_REMIND = "HLL_Xf_MessageRemind";
	public static String ACTION_INTEGRAL_REMIND = "HLL_Xf_integralRemind";
	public static String ACTION_RELATEDME_REMIND = "HLL_Xf_relatedmeRemind";
	public static String ACTION_NEWHOUSEDEMAND_REMIND = "HLL_Xf_NewHouseDemandRemind";
	public static String ACTION_ADDRESSBOOK_REMIND = "HLL_Xf_NewAddressBookRemind";//通讯录待审核提醒
	public static String ACTION_ADDRESSBOOK_FRESH="HLL_Xf_Addressbook_fresh";//通讯录刷新列表数据
	public static String ACTION_ATTENDANCE_CONFIG="HLL_Xf_AttendanceConfig"; //员工切勿请求考勤配置
	public static String ACTION_ATTENDANCE_TASK = "FGJ_Xf_attendanceTask";
	
	public static String ACTION_BmTj_Select = "HLL_Xf_BmTj_Select";//财务管理-补贴及退佣标准中补贴的相关操作：添加\编辑\删除\搜索
	public static String ACTION_QMXianSuo_Select = "HLL_Xf_QMXianSuo_Select";//线索流水-全名线索的相关操作：编辑
	
	public static String ACTION_JY_SEARCH = "HLL_Xf_JYSearch";
	public static String ACTION_JY_SEARCH1 = "HLL_Xf_JYSearch1";
	public static String ACTION_GUANGBO_REMIND = "HLL_Xf_guangboRemind";
	public static String ACTION_BULLETIN_REMIND = "HLL_Xf_BulletinRemind";  // 通知公告有未读更新 广播
	public static String ACTION_WGGUANGBO_REMIND = "HLL_Xf_WgGuangBoRemind";
	public static String ACTION_WGGUANGBO_REMIND2 = "HLL_Xf_WgGuangBoRemind2";
	public static String ACTION_WGGUANGBO_REMIND3 = "HLL_Xf_WgGuangBoRemind3";
	public static String ACTION_INTO_SIXIN = "HLL_Xf_intoSixin";
	public static String ACTION_XIBAO_FINISH = "HLL_Xf_xibao_finish";
	
	public static String ACTION_UNREAD_SIXIN = "HLL_Xf_UnreadSixin";
	public static String BUNDLE_NUMBER = "HLL_Xf_Number";
	
	public static String ACTION_PILIANG_XIUGAI_STATUS = "HLL_Xf_PiLiang_XiuGai_Status";
	public static String ACTION_CANCLE_PILIANG_XIUGAI_STATUS = "HLL_Xf_Cancle_PiLiang_XiuGai_Status";
	/**
	 * The group-management senders below put the group under BUNDLE_GROUP_ID. All of them except
	 * broadcastEnterQunGuangBo also put the member under BUNDLE_MEMBER_ID.
	 */
	public static String BUNDLE_MEMBER_ID = "HLL_Xf_MemberId";
	public static String BUNDLE_GROUP_ID = "HLL_Xf_GroupId";
	public static String ACTION_ENTER_QUN_GUANGBO = "HLL_Xf_EnterQunGuangBo";
	public static String ACTION_REMOVE_QUN_MEMBER = "HLL_Xf_RemoveQunMember";
	public static String ACTION_CANCEL_QUN_ADMIN = "HLL_Xf_CancelQunAdmin";
	public static String ACTION_SET_QUN_ADMIN = "HLL_Xf_SetQunAdmin";
	
	public static String ACTION_TUIJIAN_SUCCESS = "HLL_Xf_TuiJian_Success";
	public static String ACTION_TUIJIAN_AGAIN_SUCCESS = "HLL_Xf_TuiJian_Again_Success";
	public static String ACTION_GUANG_BO_PING_LUN="HLL_Xf_guang_bo_pinglun";
	
	/**
	 * BUNDLE_CHAT_MESSAGES carries the list for ACTION_NEW_CHAT_MESSAGE and BUNDLE_BROKER the
	 * broker for ACTION_NEW_CHAT_SESSION. ACTION_SEND_CHAT_MESSAGE itself carries its task under
	 * BUNDLE_TASK.
	 */
	public static String ACTION_SEND_CHAT_MESSAGE = "HLL_Xf_SendChatMessage";
	public static String BUNDLE_CHAT_MESSAGES = "HLL_Xf_ChatMessages";
	public static String BUNDLE_BROKER = "HLL_Xf_Broker";
	
	public static String ACTION_BAOBEI_CHANGED = "HLL_Xf_BaoBeiChanged";
	
	public static String ACTION_ICON_CHANGED = "HLL_Xf_IconChanged";
	
	
	/**
	 * 切换到CustomerFragment中 保护盘 中的搜索界面   广播
	 */
	public static String ACTION_CUSTOMER_CONDITION = "HLL_Xf_customer_condition";
	public static String ACTION_CLEAN_CONDITION= "HLL_Xf_search_clean_condition";
	
	public static String ACTION_HUODE_CONDITION_LOUPAN = "HLL_Xf_search_huode_condition_loupan";//获得楼盘
	public static String ACTION_HUODE_CONDITION_TIME= "HLL_Xf_search_huode_condition_TIME";
	public static String ACTION_GET_INTO_CHAT = "HLL_Xf_chat_action"; // 进入带有对话的员工详情
	
	public static String ACTION_NEW_CHAT_SESSION = "HLL_Xf_NewChatSession";
	public static String ACTION_NEW_CHAT_MESSAGE = "HLL_Xf_NewChatMessage";
	
	public static String ACTION_COMMIT_FANGYUAN = "HLL_Xf_CommitFangYuan";
	public static String ACTION_COMMIT_KEYUAN = "HLL_Xf_CommitKeYuan";
	
	/**
	 * Each key belongs to one sender: BUNDLE_TASK_FANGHAO to ACTION_QIUGOU_ADDFH and
	 * BUNDLE_TASK_DELFANGHAO to ACTION_QIUGOU_DELFH.
	 */
	public static String BUNDLE_TASK_FANGHAO = "HLL_Xf_Task_FangHao";
	public static String BUNDLE_TASK_DELFANGHAO = "HLL_Xf_Task_DelFangHao"; //删除房号
	public static String ACTION_QIUGOU_ADDFH = "HLL_Xf_QiuGou_AddFH";
	public static String ACTION_QIUGOU_DELFH = "HLL_Xf_QiuGou_DelFH";
	
	public static String ACTION_SWITCH_FRAGMENT = "HLL_Xf_Cancle_Switch_Fragment";
	
	public static String ACTION_DEL_RIBAO_SUCCESS = "HLL_Xf_Action_Del_RiBao_Success"; //  删除日报成功
	public static String ACTION_HUIFU_RIBAO_SUCCESS = "HLL_Xf_Action_HuiFuRiBao_Success"; //  恢复日报成功

	/**
	 * Of these four attendance actions, only ACTION_KAOQIN_LOCATION has a dedicated sender here,
	 * broadcastKaoQinLocation.
	 */
	public static String ACTION_KAOQIN_LOCATION = "HLL_Xf_KaoQin_Location_Success";
	public static String ACTION_KAOQIN_DAKA = "HLL_Xf_KaoQin_DaKa";
	public static String ACTION_KAOQIN_DAKA_SUCCESS = "HLL_Xf_KaoQin_DaKa_Success";
	public static String ACTION_KAOQIN_DAKA_FAIL = "HLL_Xf_KaoQin_DaKa_Fail";
	
	// 注册广播
	public static void registBroadcastReceiver(String action,
			BroadcastReceiver receiver) {
		// The filter holds just this one action, so the receiver's onReceive fires only for
		// broadcasts carrying exactly this string.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		registerNotExported(receiver, intentFilter);
	}

	/**
	 * All listed actions go into one filter, so one receiver serves them all and must branch on
	 * intent.getAction(). An empty list gives a filter that matches nothing, and a null list
	 * throws in the for-each loop.
	 */
	public static void registBroadcastReceiver(List<String> actions,
			BroadcastReceiver receiver) {
		IntentFilter intentFilter = new IntentFilter();
		for (String action : actions) {
			intentFilter.addAction(action);
		}
		registerNotExported(receiver, intentFilter);
	}

	// 发送广播
	public static void broadcastAction(String action) {
		// Passes a null bundle, so the intent carries no extras and any key a receiver reads
		// returns its type's default.
		broadcastAction(action, null);
	}

	/**
	 * Stores the id under ACTION_KUANXIANG. For example, broadcastDelete("12") sends
	 * ACTION_KUANXIANG_DELETE with the extra ACTION_KUANXIANG = "12".
	 */
	public static void broadcastDelete(String id) {
		Bundle bundle = new Bundle();
        bundle.putString(ACTION_KUANXIANG,id);
		broadcastAction(BrokerBroadcast.ACTION_KUANXIANG_DELETE,bundle);
	}


	/**
	 * Every sender in this class funnels into this method.
	 */
	public static void broadcastAction(String action, Bundle bundle) {
		Intent intent = new Intent(action);
		// Setting the app's own package makes the system deliver the intent only to receivers in
		// this app; without it the broadcast would be implicit and could reach matching receivers
		// that other apps register. gApplication must already be set, or this line throws
		// NullPointerException.
		intent.setPackage(BrokerApplication.gApplication.getPackageName());
		// A null bundle is allowed and simply leaves the intent without extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// sendBroadcast returns at once and the receivers run later on the main thread, so a
		// caller cannot rely on any handler having run when this method returns.
		BrokerApplication.gApplication.sendBroadcast(intent);
	}

	// 注销广播
	public static void unregistBroadcastReceiver(BroadcastReceiver receiver) {
		// Registration and removal both go through gApplication; this is required because a
		// receiver can only be unregistered from the context that registered it.
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not currently
		// registered, so release each receiver once, after it has been registered.
		BrokerApplication.gApplication.unregisterReceiver(receiver);
	}

	// 注册广播
    public static void registBroadcastReceiver(String[] actions,
                                               BroadcastReceiver receiver) {
        // Works like the List form: every action in the array goes into one filter for the single
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        registerNotExported(receiver, intentFilter);
    }

    /**
     * All three register overloads end in this method.
     */
    private static void registerNotExported(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and limits the receiver to
        // broadcasts from this app. Older devices take the two-argument call, which passes no
        // export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BrokerApplication.gApplication.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BrokerApplication.gApplication.registerReceiver(receiver, intentFilter);
        }
    }
    /**
     * Packs one trade's state into a single ACTION_JY_DATA broadcast. The two ints go under
     * ACTION_JY_CTP and ACTION_JY_PMED; the ids go under ACTION_JY_ID, ACTION_JY_JYID and
     * ACTION_JY_AJID; the function object goes under ACTION_JY_FUNC; and the two view models go
     * under the literal keys "JYVM" and "SyJiaoYiIdVm". putSerializable accepts only Serializable
     * values, so these bean types must implement Serializable, and a receiver reads them back with
     * getSerializable and a cast.
     */
    public static void broadcastSetCtp(int ctp,int pmed,String id,String jyId,SyTradingFunc func,String ajId,SyEditTradingVm vm,SyJiaoYiIdVm jyVm) {
    	 Bundle bundle = new Bundle();
		 bundle.putInt(ACTION_JY_CTP, ctp);
		 bundle.putInt(ACTION_JY_PMED, pmed);
		 bundle.putString(ACTION_JY_ID, id);
		 bundle.putString(ACTION_JY_JYID, jyId);
		 bundle.putSerializable(ACTION_JY_FUNC, func);
		 bundle.putString(ACTION_JY_AJID, ajId);
		 bundle.putSerializable("JYVM", vm);
		 bundle.putSerializable("SyJiaoYiIdVm", jyVm);
       
    	 broadcastAction(ACTION_JY_DATA,bundle);
	}
  /**
   * The refresh signals below carry no payload; only the action reaches the receiver.
   */
  public static void broaRefreshSPList() {
	   broadcastAction(BrokerBroadcast.ACTION_SP_REFRESH,null);
	}
  
  public static void broaRefreshSQTime() {
	   broadcastAction(BrokerBroadcast.ACTION_SP_SHENQING_TIME,null);
	}
 /**
  * Sends the updated detail under "LaiDianVm" with ACTION_LD_REFRESH.
  */
 public static void broaRefreshLaiDian(SyLaiDianDetailVm vm) {
	      Bundle bundle = new Bundle();
	      bundle.putSerializable("LaiDianVm", vm);
		   broadcastAction(BrokerBroadcast.ACTION_LD_REFRESH,bundle);
		}
  /**
   * Sends a chosen person and role on ACTION_LUNGANG_DATA: eid under "Pid", ena under "Pna", nr
   * under "Time", and the dict object under "JueSe".
   */
  public static void broaLunGang(String eid,String ena,String nr,SyDictVm vm) {
	  Bundle bundle = new Bundle();
	  bundle.putString("Pid", eid);
	  bundle.putString("Pna", ena);
	  bundle.putString("Time", nr);
	  bundle.putSerializable("JueSe", vm);
	   broadcastAction(BrokerBroadcast.ACTION_LUNGANG_DATA,bundle);
	}
  /**
   * broaRefreshLunGang and broaRefreshLunGang1 both put the user under "LunGangVm" and differ only
   * in action, so a screen can listen for one without getting the other.
   */
  public static void broaRefreshLunGang(SyUserInfo vm) {
	  Bundle bundle = new Bundle();
      bundle.putSerializable("LunGangVm", vm);
	   broadcastAction(BrokerBroadcast.ACTION_LUNGANG_REFRESH,bundle);
	}
  
  public static void broaRefreshLunGang1(SyUserInfo vm) {
	  Bundle bundle = new Bundle();
      bundle.putSerializable("LunGangVm", vm);
	   broadcastAction(BrokerBroadcast.ACTION_LUNGANG_REFRESH1,bundle);
	}
	/**
	 * The flag goes under "Is", the same key the search forms of broadcastJiaoYiShuaXin use; the
	 * two differ only by action.
	 */
	public static void broaIsChuLi(boolean is) {
	    Bundle bundle = new Bundle();
	    bundle.putBoolean("Is", is);
		broadcastAction(BrokerBroadcast.ACTION_SP_ISCHULI,bundle);
	}
	
	
	//发送登录成功广播
	public static void broadcastLogin(boolean success, boolean auto,String message) {
		// Stores success, auto and message under BUNDLE_SUCCESS, BUNDLE_AUTO and BUNDLE_MESSAGE. A
		// null message is stored as null and reads back as null.
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_SUCCESS, success);
		bundle.putBoolean(BUNDLE_AUTO, auto);
		bundle.putString(BUNDLE_MESSAGE, message);
		broadcastAction(BrokerBroadcast.ACTION_LOGIN,bundle);
	}
	//发送切换登录成功广播
	public static void broadcastLogin1(boolean success, boolean auto,String message) {
		// Packs only success, under BUNDLE_RSUCCESS, and message, under "DiZhi".
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_RSUCCESS, success);
		bundle.putString("DiZhi", message);
		broadcastAction(BrokerBroadcast.ACTION_RLOGIN,bundle);
	}
	
	//发送订单查询成功广播
	public static void broadcastDinDan(boolean success,String dingdan) {
		// Stores the success flag under BUNDLE_DINDANSEACH and the order text under "DinDan".
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_DINDANSEACH, success);
		bundle.putString("DinDan",dingdan);
		broadcastAction(BrokerBroadcast.ACTION_DINGDAN,bundle);
	}
	
	//发送合同下载成功广播
	public static void broadcastHeTong(boolean success, boolean auto,String message) {
		// Packs only the success flag, under BUNDLE_HTSUCCESS, and sends it with ACTION_HTXIAZAI;
		// both constants hold the same string.
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_HTSUCCESS, success);
		broadcastAction(BrokerBroadcast.ACTION_HTXIAZAI,bundle);
	}
	
	// 发送注销成功广播
	public static void broadcastLogout() {
		broadcastAction(BrokerBroadcast.ACTION_LOGOUT, null);
	}

	// 发送发布广播动态
	public static void broadcastFaGuangBo(GuangBoTask task) {
		// This sender and the other task senders store the task object under BUNDLE_TASK, so the
		// bundles differ only in the action they are sent with.
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_FA_GUANGBO, bundle);
	}
	
	public static void broadcastFaRiBao(RiBaoTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_FA_RIBAO, bundle);
	}

	// 发送写跟进广播
	public static void broadcastWriteFollow(FollowTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_WRITE_FOLLOW, bundle);
	}
	
	// 发送评论广播
	public static void broadcastAddFollowReview(AddFollowReviewTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_PINGLUN, bundle);
	}
	
	// 发送赞广播
	public static void broadcastAddFollowDecide(AddFollowDecideTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_ZAN, bundle);
	}

	/**
	 * Stores the view model under BUNDLE_MESSAGE_REMIND, whose string equals the action's.
	 */
	public static void broadcastMessageRemind(SyMessageRemindVm vm) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_MESSAGE_REMIND, vm);		
		broadcastAction(BrokerBroadcast.ACTION_MESSAGE_REMIND, bundle);
	}
	
	/**
	 * The count senders (integral, related-me, guangbo, bulletin, new-house demand, address book)
	 * all put the number under "extra". For example, broadcastIntegralRemind(3) sends
	 * ACTION_INTEGRAL_REMIND with extra = 3.
	 */
	public static void broadcastIntegralRemind(int num) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		broadcastAction(BrokerBroadcast.ACTION_INTEGRAL_REMIND, bundle);
	}
	
	public static void broadcastRelatedMeRemind(int num) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		broadcastAction(BrokerBroadcast.ACTION_RELATEDME_REMIND, bundle);
	}
    /**
     * Sent without extras; only the action ACTION_FEIYONGBAOXIAO_TOTAL reaches receivers.
     */
    public static void broadcastTotal() {
		broadcastAction(BrokerBroadcast.ACTION_FEIYONGBAOXIAO_TOTAL);
	}
	/**
	 * Four overloads share this name. The one-flag and flag-plus-count forms send
	 * ACTION_JIAOYI_SHUAXIN with "shuaxin" (plus "Num"), while the two search forms send
	 * ACTION_JY_SEARCH or ACTION_JY_SEARCH1, so choosing an overload also chooses the action.
	 */
	public static void broadcastJiaoYiShuaXin(boolean shuaxin) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("shuaxin", shuaxin);	
		broadcastAction(BrokerBroadcast.ACTION_JIAOYI_SHUAXIN, bundle);
	}
	
	// 发送交易升客条数广播
	public static void broadcastJiaoYiShuaXin(boolean shuaxin,int count) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("shuaxin", shuaxin);	
		bundle.putInt("Num", count);	
		broadcastAction(BrokerBroadcast.ACTION_JIAOYI_SHUAXIN, bundle);
	}
	
	/**
	 * Search form: isSearch goes under "Is" and the range bounds go under "sct" and "ect".
	 */
	public static void broadcastJiaoYiShuaXin(boolean isSearch,String startContent,
			   String endContent) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("Is", isSearch);
        bundle.putString("sct", startContent);
        bundle.putString("ect", endContent);
		broadcastAction(BrokerBroadcast.ACTION_JY_SEARCH, bundle);
	}
	
	/**
	 * Carries the same three extras as the three-argument form plus "bianhao", "nametel", "name"
	 * and "id". It is sent as ACTION_JY_SEARCH1, so listeners that only register ACTION_JY_SEARCH
	 * never see it.
	 */
	public static void broadcastJiaoYiShuaXin(boolean isSearch,String startContent,
			   String endContent,String bianHao,String nameTel,String name,String id) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("Is", isSearch);
       bundle.putString("sct", startContent);
       bundle.putString("ect", endContent);
       bundle.putString("bianhao", bianHao);
       bundle.putString("nametel", nameTel);
       bundle.putString("name", name);
       bundle.putString("id", id);
		broadcastAction(BrokerBroadcast.ACTION_JY_SEARCH1, bundle);
	}
	
	/**
	 * The edit senders share one layout: position under "extra", the edited object under "mf" and
	 * style under "num". Only the action tells the receiver which bean type to cast "mf" to. For
	 * example, broadcastKuanXiangEdit(2, p, 1) sends ACTION_KUANXIANG_EDIT with extra = 2, num = 1
	 * and p under "mf".
	 */
	public static void broadcastRenChouEdit(int position, SyTradingBuyerVm mf,int style) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		bundle.putInt("num", style);
		broadcastAction(BrokerBroadcast.ACTION_RENCHOU_MFEDIT, bundle);
	}
	
	public static void broadcastCanYuRenEdit(int position, SyJoinsVm mf,int style) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		bundle.putInt("num", style);
		broadcastAction(BrokerBroadcast.ACTION_CANYUREN_MFEDIT, bundle);
	}
	
	public static void broadcastKuanXiangEdit(int position,SyPaymentDetailVm mf,int style) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		bundle.putInt("num", style);
		broadcastAction(BrokerBroadcast.ACTION_KUANXIANG_EDIT, bundle);
	}
	
	/**
	 * Stores the department object under ACTION_SQ_SECTION and sends it on ACTION_SQ_SECTION_DATA.
	 */
	public static void broadcastSectionData(SyDepartmentJsonVm departmentJsonVm) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.ACTION_SQ_SECTION, departmentJsonVm);
		broadcastAction(BrokerBroadcast.ACTION_SQ_SECTION_DATA, bundle);
	}
	
	public static void broaFinishSection() {
		broadcastAction(BrokerBroadcast.ACTION_FINISH_SECTION,null);
	}
	
	/**
	 * Carries the same payload as broadcastKuanXiangEdit but on ACTION_YEJIKUANXIANG_EDIT, so the
	 * two payment editors do not receive each other's edits.
	 */
	public static void broadcastYJKuanXiangEdit(int position,SyPaymentDetailVm mf,int style) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		bundle.putInt("num", style);
		broadcastAction(BrokerBroadcast.ACTION_YEJIKUANXIANG_EDIT, bundle);
	}
	
	public static void broadcastYeJiChaiFenEdit(int position, SyDistributionVm mf,int style) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		bundle.putInt("num", style);
		broadcastAction(BrokerBroadcast.ACTION_YEJICHAIFEN_MFEDIT, bundle);
	}

	/**
	 * broadcastDingGouSave and broadcastRenYuanSelect use "extra" and "mf" like the edit senders
	 * but add no "num".
	 */
	public static void broadcastDingGouSave(int position,SyEditTradingVm mf) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		broadcastAction(BrokerBroadcast.ACTION_DINGGOU_SAVE, bundle);
	}
	
	public static void broadcastRenYuanSelect(int position,SyUserInfo mf) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", position);
		bundle.putSerializable("mf", mf);
		broadcastAction(BrokerBroadcast.ACTION_RENYUAN_SAVE, bundle);
	}
	
	public static void broadcastGuangBoRemind(int num) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		broadcastAction(BrokerBroadcast.ACTION_GUANGBO_REMIND, bundle);
	}
	
	/**
	 * 通知公告有未读信息 广播
	 * @param num
	 */
	public static void broadcastBulletinRemind(int num) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		broadcastAction(BrokerBroadcast.ACTION_BULLETIN_REMIND, bundle);
	}
	
	/**
	 * Sends two broadcasts in order: ACTION_WGGUANGBO_REMIND, then the same num and Id on
	 * ACTION_WGGUANGBO_REMIND2 through broadcastWgGuangBoRemind2. A receiver registered for both
	 * actions therefore handles one event twice.
	 */
	public static void broadcastWgGuangBoRemind(int num,String Id) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		bundle.putString("gid", Id);	
		broadcastAction(BrokerBroadcast.ACTION_WGGUANGBO_REMIND, bundle);
		broadcastWgGuangBoRemind2(num,Id);
	}
	
	/**
	 * Puts the id under "id", whereas the WgGuangBo senders use "gid".
	 */
	public static void broadcastIntoSixin(String Id) {
		Bundle bundle = new Bundle();
		bundle.putString("id", Id);	
		broadcastAction(BrokerBroadcast.ACTION_INTO_SIXIN, bundle);
	}
	
	public static void broadcastWgGuangBoRemind2(int num,String Id) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		bundle.putString("gid", Id);	
		broadcastAction(BrokerBroadcast.ACTION_WGGUANGBO_REMIND2, bundle);
	}
	
	/**
	 * Sends only the group id under "gid", with no count.
	 */
	public static void broadcastWgGuangBoRemind3(String Id) {
		Bundle bundle = new Bundle();
		bundle.putString("gid", Id);	
		broadcastAction(BrokerBroadcast.ACTION_WGGUANGBO_REMIND3, bundle);
	}
	public static void broadcastXiBaoFinish() {
		broadcastAction(BrokerBroadcast.ACTION_XIBAO_FINISH, null);
	}
	
	public static void broadcastNewHouseDemandRemind(int num) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		broadcastAction(BrokerBroadcast.ACTION_NEWHOUSEDEMAND_REMIND, bundle);
	}
	
	public static void broadcastAdressBookRemind(int num) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra", num);	
		broadcastAction(BrokerBroadcast.ACTION_ADDRESSBOOK_REMIND, bundle);
	}
	
    public static void broadcastAttendanceConfig() {
		broadcastAction(BrokerBroadcast.ACTION_ATTENDANCE_CONFIG, null);
	}
	
	/**
	 * Stores the broker under BUNDLE_BROKER.
	 */
	public static void broadcastNewChatSession(SyBrokerInfoVm broker) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_BROKER, broker);		
		broadcastAction(BrokerBroadcast.ACTION_NEW_CHAT_SESSION, bundle);		
	}
	
	/**
	 * The whole message list travels as one serializable extra under BUNDLE_CHAT_MESSAGES.
	 */
	public static void broadcastNewChatMessage(SyChatMessageList chatMessages) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_CHAT_MESSAGES, chatMessages);		
		broadcastAction(BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE, bundle);		
	}
	
	public static void broadcastSendChatMessage(XfSendChatMessageTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE, bundle);		
	}
	
	public static void broadcastCommitFangYuan(SaleRentCommitTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_COMMIT_FANGYUAN, bundle);	
	}
	
	/**
	 * The add and delete room-number senders use their own keys, BUNDLE_TASK_FANGHAO and
	 * BUNDLE_TASK_DELFANGHAO, instead of BUNDLE_TASK, so one receiver registered for both actions
	 * can tell them apart by the key that is present.
	 */
	public static void broadcastCommitFangHao(XiaoKongVm task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK_FANGHAO, task);		
		broadcastAction(BrokerBroadcast.ACTION_QIUGOU_ADDFH, bundle);	
	}
	public static void broadcastCommitFangHaoDel(XiaoKongVm task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK_DELFANGHAO, task);		
		broadcastAction(BrokerBroadcast.ACTION_QIUGOU_DELFH, bundle);	
	}
	
	public static void broadcastCommitKeYuan(BuyRentCommitTask task) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, task);		
		broadcastAction(BrokerBroadcast.ACTION_COMMIT_KEYUAN, bundle);	
	}
	
	public static void broadcastEnterQunGuangBo(String groupId) {
		Bundle bundle = new Bundle();
		bundle.putString(BrokerBroadcast.BUNDLE_GROUP_ID, groupId);		
		broadcastAction(BrokerBroadcast.ACTION_ENTER_QUN_GUANGBO, bundle);	
	}
	
	/**
	 * memberId is stored with putSerializable, which accepts it because String is Serializable,
	 * while groupId uses putString.
	 */
	public static void broadcastRemoveQunMember(String groupId,String memberId) {
		Bundle bundle = new Bundle();
		bundle.putString(BrokerBroadcast.BUNDLE_GROUP_ID, groupId);
		bundle.putSerializable(BrokerBroadcast.BUNDLE_MEMBER_ID, memberId);		
		broadcastAction(BrokerBroadcast.ACTION_REMOVE_QUN_MEMBER, bundle);	
	}
	
	public static void broadcastSetQunAdmin(String groupId,String memberId) {
		Bundle bundle = new Bundle();
		bundle.putString(BrokerBroadcast.BUNDLE_GROUP_ID, groupId);
		bundle.putSerializable(BrokerBroadcast.BUNDLE_MEMBER_ID, memberId);		
		broadcastAction(BrokerBroadcast.ACTION_SET_QUN_ADMIN, bundle);	
	}
	
	public static void broadcastCancelQunAdmin(String groupId,String memberId) {
		Bundle bundle = new Bundle();
		bundle.putString(BrokerBroadcast.BUNDLE_GROUP_ID, groupId);
		bundle.putSerializable(BrokerBroadcast.BUNDLE_MEMBER_ID, memberId);		
		broadcastAction(BrokerBroadcast.ACTION_CANCEL_QUN_ADMIN, bundle);	
	}
	
	/**
	 * These payload-free notifications each send only their action.
	 */
	public static void broadcastIconChanged() {
		broadcastAction(BrokerBroadcast.ACTION_ICON_CHANGED, null);
	}
	
	public static void broadcastBaobeiChanged() {
		broadcastAction(BrokerBroadcast.ACTION_BAOBEI_CHANGED, null);
	}
	
	public static void broadcastTuiJianAgainSuccess() {
		broadcastAction(BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS, null);
	}
	
	public static void broadcastTuiJianSuccess() {
		broadcastAction(BrokerBroadcast.ACTION_TUIJIAN_SUCCESS, null);
	}
	
	public static void broadcastXiKeSuccess() {
		broadcastAction(BrokerBroadcast.ACTION_XiKe_SUCCESS, null);
	}
	
	public static void broadcastResetPasswordSccess() {
		broadcastAction(BrokerBroadcast.ACTION_RESET_PASSWORD_SUCCESS, null);
	}
	
	public static void broadcastFenPeiShouLouYuanSccess() {
		broadcastAction(BrokerBroadcast.ACTION_FENPEI_SHOULOUYUAN_SUCCESS, null);
	}
	
	public static void broadcastGenJinSccess() {
		broadcastAction(BrokerBroadcast.ACTION_SAVE_GENJIN_SUCCESS, null);
	}
	
	
	
	/**
	 * Stores the location under BUNDLE_TASK, the key the task senders use, so
	 * ACTION_KAOQIN_LOCATION receivers read it from there.
	 */
	public static void broadcastKaoQinLocation(LocationInfo info) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BrokerBroadcast.BUNDLE_TASK, info);		
		broadcastAction(BrokerBroadcast.ACTION_KAOQIN_LOCATION, bundle);	
	}
	
	/**
	 * 财务管理-----补贴及退佣标准(模块)  中的--->>添加\编辑\删除\搜索
	 * @param typeNum  添加还是编辑模式 
	 * @param mf 消息
	 */
	public static void broadcastModSelectVm(int typeNum,SyDictVm mf) {
		// Stores the dict object under "Vm" and typeNum under "TypeNum".
		Bundle bundle = new Bundle();
		bundle.putSerializable("Vm", mf);		
		bundle.putInt("TypeNum", typeNum);
		broadcastAction(BrokerBroadcast.ACTION_BmTj_Select, bundle);	
	}
	

	/**
	 * 泉明线索--线索流水 模块中的--->>添加\编辑\删除\搜索
	 * @param typeNum 添加还是编辑模式 
	 */
	public static void QuanMingXianSuo(int typeNum,String projectName,String i,int s) {
		// Stores projectName, i and s with putSerializable under "ProjectName", "IndentId" and
		// "ApproveStatus"; s is boxed to Integer for that call. typeNum goes in as a plain int
		// under "TypeNum".
		Bundle bundle = new Bundle();
		bundle.putSerializable("ProjectName", projectName);		
		bundle.putSerializable("IndentId", i);	
		bundle.putSerializable("ApproveStatus", s);	
		bundle.putInt("TypeNum", typeNum);
		broadcastAction(BrokerBroadcast.ACTION_QMXianSuo_Select, bundle);	
		
	}
}
