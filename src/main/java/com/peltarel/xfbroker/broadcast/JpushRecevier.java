package com.peltarel.xfbroker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyChatMessageList;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.api.bean.SyCommonPushVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.AddressBookDao;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.db.UnReadAddressBook;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.db.UnReadSixin;
import com.peltarel.xfbroker.gongban.activity.BulletinActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoActivity;
import com.peltarel.xfbroker.gongban.activity.RelatedMeActivity;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.task.BrokerInfoTask;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义接收器
 * 极光推送消息类型
 *        type
 *        1     普通单聊
 *        2     聊天审核
 *        3     普通聊天群广播
 *        4     完工聊天群广播
 *        5     公告
 *        6     积分
 *        9     通讯录多端同步
 *      			extra 0:添加;1:删除
 *        10    楼盘需求
 *        11    弹出签到
 *        12    云通讯开关
 */
public class JpushRecevier extends BroadcastReceiver
{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		JPushInterface.getRegistrationID(context);
		
		try
		{
			// 重启服务
			Intent service = new Intent(context, PushService.class);
			context.startService(service);
			
			// 取出附加值
			bundle = intent.getExtras();
			
			if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED))
			{
				if(BrokerConfig.getInstance()==null)
					return;
				SyBroker broker = BrokerConfig.getInstance().getLastBroker();
				if (broker == null)
					return;
				BrokerId = broker.getBrokerId();
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				Log.v(msg+"msg");
				title = bundle.getString(JPushInterface.EXTRA_TITLE);
				Log.v(title+"title");
				Gson gson = new Gson();
				SyCommonPushVm push = gson.fromJson(msg, SyCommonPushVm.class);
				if (push.getId() != null) {
					id = push.getId().toString();
				}else {
					id = "0";
				}
				extra = push.getExtra();
				int type = push.getType();
				Log.v(id+"\n"+extra+"\n"+type+"\n"+title);
				// 单聊
				if (type == 1)
				{
					Date lt = BrokerConfig.getInstance().getLastChatTime(); 
					if (lt == null)
					{
						Calendar cal = Calendar.getInstance();
						cal.add(Calendar.MINUTE, -5);
						lt = cal.getTime();
						Log.v("not");
					}
					Log.v("lt : " + lt);
					getChatMessageList(lt,type);
					
				}
				// 聊天审核
				else if (type == 2)
				{
					UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
			    	int count = dao.getReview(BrokerId)+ extra ;
			    	extra = count;
			    	dao.setReview(BrokerId, count);
			    	
			    	BrokerBroadcast.broadcastRelatedMeRemind(extra);
			    	NotificationUtils.processCustomMessage(bundle, type);
				}
				
				// 公共聊天群聊消息
				else if (type == 3)
				{
					if(!id.equals("["+ BrokerConfig.getInstance().getLastBroker().getBrokerId()+"]")){
						UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
						int count = dao.getGuangBo(BrokerId)+ extra ; 
						extra = count;
						dao.setGuangBo(BrokerId, count);
						
						BrokerBroadcast.broadcastGuangBoRemind(extra);
						
						NotificationUtils.processCustomMessage(bundle, type);
					}
				}
				// 完工聊天群聊消息
				else if (type == 4)
				{
					UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
					int count = dao.getWgGuangBo(BrokerId)+ extra ;
					extra = count;
					dao.setWgGuangBo(BrokerId, count);
					
					BrokerBroadcast.broadcastWgGuangBoRemind(extra,id.replace("[", "").replace("]",""));
					
				}
				// 公告
				else if (type == 5)
				{
					UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
					int count = dao.getBulletin(BrokerId)+ extra ;
					extra = count;
					dao.setBulletin(BrokerId, count);
					
					BrokerBroadcast.broadcastBulletinRemind(extra);
					
					NotificationUtils.processCustomMessage(bundle, type);
				}
				// 积分
				else if (type == 6)
				{
					UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
					int count = dao.getIntegral(BrokerId)+ extra ;
					extra = count;
					dao.setIntegral(BrokerId, count);
					
					BrokerBroadcast.broadcastIntegralRemind(extra);
				}
				// 通讯录
				else if (type == 9)
				{
					String brokerId = id.replace("[", "").replace("]", "");
					if (extra == 0) {
				    	UnReadAddressBook dao = new UnReadAddressBook();
				    	dao.add(brokerId);
				    	
				    	UnReadRelatedMeDao dao1 = new UnReadRelatedMeDao();
				    	int count = dao1.getAddressBook(BrokerId) + 1;
				    	dao1.setAddressBook(BrokerId, count);
				    	
				    	BrokerBroadcast.broadcastAdressBookRemind(1);
					}else if (extra == 1) {
				    	AddressBookDao dao = new AddressBookDao();
						dao.delete(brokerId);
					}
				}
				
				// 楼盘需求
				else if (type == 10){
					UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
					int count = dao.getNewHouseDemand(BrokerId)+ extra ;
					extra = count;
					dao.setNewHouseDemand(BrokerId, count);
					
					BrokerBroadcast.broadcastNewHouseDemandRemind(extra);
				}
				
				// 签到
				else if (type == 11){
					UnReadRelatedMeDao dao = new UnReadRelatedMeDao();
					dao.setAttendanceConfig(BrokerId, 1);
					BrokerBroadcast.broadcastAttendanceConfig();
				}
				// 云通讯开关
				else if (type == 12){
					
					BaseConfig conf = BaseConfig.getInstance();
					if (conf != null) {
						 if (extra == 0) {
							conf.saveYunTongXunStatus(false);
						} else if (extra == 1) {
							conf.saveYunTongXunStatus(true);
						}
					}
				}
				
			}
			if (intent.getAction().equals(BrokerBroadcast.ACTION_UNREAD_SIXIN))
			{
				Log.v("get");
				Date lt = BrokerConfig.getInstance().getLastChatTime(); 
				if (lt == null)
				{
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.MINUTE, -5);
					lt = cal.getTime();
				}
				getChatMessageList(lt,1);
			}
			if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED))
			{
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				Log.v(msg+"msg");
				title = bundle.getString(JPushInterface.EXTRA_TITLE);
				Log.v(title+"title");
				Gson gson = new Gson();
				if (!StringUtils.isEmpty(msg))
				{
					SyCommonPushVm push = gson.fromJson(msg, SyCommonPushVm.class);
					if (push.getType() == 3)
					{
						Intent i = new Intent(context, GuangBoActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
					}
					else if (push.getType() == 5){
						Intent i = new Intent(context, BulletinActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
					}
					else if (push.getType() == 2){
						Intent i = new Intent(context, RelatedMeActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
					}else{
						Intent i = new Intent(context, XbMainActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
					}
				}
				else
				{
					Intent i = new Intent(context, XbMainActivity.class);
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
				
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private static Bundle bundle;
	private String BrokerId;
	private String id;
	private static String title;
	private static int extra;
	private static void precachePic(String conteng)
	{
		if (StringUtils.isEmpty(conteng))
			return;
		String pattern = "\\[[^\\]]+\\]";
		Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher m = r.matcher(conteng);
		while (m.find())
		{
			String piclable = m.group();
			if (piclable.startsWith("[pic_") && piclable.endsWith("]"))
			{
				int start = 5;
				int end = piclable.length() - 1;
				OpenApi.preCacheImage(piclable.substring(start, end));
			}
		}
	}
	
	public static void getChatMessageList(Date lt ,final int type)
	{
		if (!BrokerApplication.checkLoginAndNetwork(false))
		{
			UnReadSixin unredsixin = new UnReadSixin();
			unredsixin.save();
			Log.v("set");
			return;
		}
		ApiInputParams inParam = new ApiInputParams("Lt", StringUtils.dateToString(lt, "yyyy-MM-dd HH:mm:ss"));
		OpenApi.getChatMessageList(inParam, new ApiResponseBase(false)
		{
			@Override
			public void onResponse(boolean hasError, ApiBaseReturn abr)
			{
				if (abr != null)
				{
					SyChatMessageList list = abr.fromExtend(SyChatMessageList.class);
					if (list != null && list.size() > 0)
					{
						Date lt = null;
						ChatMessageDao dao = new ChatMessageDao();
						List<String> ids = new ArrayList<String>();
						for (SyChatMessageVm vm : list)
						{
							Date st = vm.getSt();
							if (st != null && (lt == null || st.getTime() > lt.getTime()))
								lt = st;
							dao.saveOrUpdate(vm);
							precachePic(vm.getCon());
							if (!ids.contains(vm.getSe()))
								ids.add(vm.getSe());
							if (!ids.contains(vm.getRe()))
								ids.add(vm.getRe());
							
							if (ids.size() >= 10)
							{
								BrokerInfoTask.getBrokerInfo(ids);
								ids.clear();
							}
						}
						if (lt != null)
						{
							BrokerConfig.getInstance().setLastChatTime(lt);
							BrokerConfig.getInstance().save();
							
							SyBroker broker = BrokerConfig.getInstance().getLastBroker();
							if (broker != null)
								BrokerConfig.getInstance().saveLastChatTime(broker.getBrokerId(), lt);
							getChatMessageList(lt,type);
						}
						if (ids.size() > 0)
							BrokerInfoTask.getBrokerInfo(ids);
						BrokerBroadcast.broadcastNewChatMessage(list);
						NotificationUtils.processCustomMessage(bundle, type);
					}
				}
			}
		});
	}
	
}
