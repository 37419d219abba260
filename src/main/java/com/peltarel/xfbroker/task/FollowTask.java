/*
 * Holds one follow-up note, or one proxy-viewing record, and publishes it to the server in the
 * background. doBackground and doDaiKanBackground first check the content and the login/network
 * state, then mark the task pending (status 0), broadcast it and show a hint. If photos are
 * attached, uploadPhoto compresses and uploads them and passes the returned ids on to addFollow or
 * AddTakeLook. Otherwise those methods are called directly with no ids. Each server callback ends
 * in taskSuccess (status 1) or taskFail (status 2, saved as a draft), and both broadcast the task
 * again so listeners see the final status.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 跟进任务
 * 
 */
public class FollowTask extends AbsTask {

	private static final long serialVersionUID = -733579230683884388L;
	private String demandId;
	private String customerId;
	private String content;
	private SyDictVm type;
	private boolean baobei;
	private SyDictVm visiableRegion;
	private SySingleDemand demand;
	private SySingleDemand relatedRemand;// 代看时，客户关联的需求
	private List<File> photoList;
	private String fileToken;
	private LocationInfo location;
	private int action;
	private SyCustomerFollow result;

	/**
	 * Sent unchanged as the Time parameter by AddTakeLook.
	 */
	private String date; // 代看跟进时,代看的日期

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public SyDictVm getType() {
		return type;
	}

	public void setType(SyDictVm type) {
		this.type = type;
	}

	public boolean isBaobei() {
		return baobei;
	}

	public void setBaobei(boolean baobei) {
		this.baobei = baobei;
	}

	public SyDictVm getVisiableRegion() {
		return visiableRegion;
	}

	public void setVisiableRegion(SyDictVm visiableRegion) {
		this.visiableRegion = visiableRegion;
	}

	public SySingleDemand getDemand() {
		return demand;
	}

	/**
	 * Keeps demandId in step with the demand. A null demand leaves any earlier demandId in place.
	 */
	public void setDemand(SySingleDemand demand) {
		this.demand = demand;
		if (demand != null) {
			this.demandId = demand.getId();
		}
	}

	public SySingleDemand getRelatedRemand() {
		return relatedRemand;
	}

	public void setRelatedRemand(SySingleDemand relatedRemand) {
		this.relatedRemand = relatedRemand;
	}

	public List<File> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<File> photoList) {
		this.photoList = photoList;
	}

	public String getFileToken() {
		return fileToken;
	}

	public void setFileToken(String fileToken) {
		this.fileToken = fileToken;
	}

	public LocationInfo getLocation() {
		return location;
	}

	public void setLocation(LocationInfo location) {
		this.location = location;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public SyCustomerFollow getResult() {
		return result;
	}

	public void setResult(SyCustomerFollow result) {
		this.result = result;
	}

	public SyDictVm getFollowWay() {
		return followWay;
	}

	public void setFollowWay(SyDictVm followWay) {
		this.followWay = followWay;
	}

	/**
	 * Its key is read without a null check in addFollow, so it must be set before a follow-up is
	 * published.
	 */
	private SyDictVm followWay;// 记录这次跟进的跟进方式

	/**
	 * Stores the server's record as the result and removes any draft saved under this task's id. A
	 * task that failed earlier and was stored as a draft is therefore dropped from the draft box
	 * once a later attempt succeeds.
	 */
	private void taskSuccess(SyCustomerFollow follow) {
		this.setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "发布成功!", R.drawable.ok);
		this.setResult(follow);
		DraftBox.removeFromDraftBox(this.getTaskId().toString());
		BrokerBroadcast.broadcastWriteFollow(this);
	}

	/**
	 * Used when the server call gave no response object at all, so only a fixed message can be
	 * shown.
	 */
	private void taskFail() {
		this.setStatus(2);
		UiHelper.showToast(BrokerApplication.gApplication, "发布失败,存入草稿箱!",
				R.drawable.error);
		this.saveToDraftBox();
		BrokerBroadcast.broadcastWriteFollow(this);
	}

	/**
	 * Shows the server's title text instead of the fixed message, then saves and broadcasts
	 * exactly as the other overload does.
	 */
	private void taskFail(String title) {
		this.setStatus(2);
		UiHelper.showToast(BrokerApplication.gApplication, title, R.drawable.error);
		this.saveToDraftBox();
		BrokerBroadcast.broadcastWriteFollow(this);
	}

	/**
	 * Adds this task to the shared draft box and then calls save on that same instance.
	 */
	private void saveToDraftBox() {
		DraftBox db = DraftBox.getInstance();
		db.addFollowToDraftBox(this);
		db.save();
	}

	/**
	 * type 1 continues with addFollow; any other value continues with AddTakeLook. With no photos
	 * it returns without calling either, so callers check the list before calling.
	 */
	private static void uploadPhoto(final FollowTask task, final int type) {
		if (task.photoList == null || task.photoList.size() == 0) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		params.put("Token", task.fileToken);
		params.put("Mark", 7);
		params.put("Dir", 12);
		File[] files = new File[task.photoList.size()];
		final List<File> tempFiles = new ArrayList<File>();
		// Each photo goes through compressImage with 1024, 1024. When the returned file is not the
		// original, it is recorded in tempFiles so it can be deleted once the upload finishes.
		for (int i = 0; i < task.photoList.size(); i++) {
			File file = ImageUtils.compressImage(
					BrokerApplication.gApplication, task.photoList.get(i)
							.toString(), 1024, 1024);
			if (!task.photoList.get(i).equals(file)) {
				tempFiles.add(file);
			}
			files[i] = file;
		}
		OpenApi.uploadRelatedPhoto(params, files, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {
				// The temporary copies are deleted before the outcome is checked, so they are
				// removed on success and on failure alike.
				if (tempFiles.size() > 0) {
					for (File f : tempFiles) {
						f.delete();
					}
				}

				// On success the response extension is read as the array of uploaded photo ids.
				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					String[] ids = r.fromExtend(String[].class);
					if (type == 1) {
						FollowTask.addFollow(task, ids);
					} else {
						FollowTask.AddTakeLook(task, ids);
					}
				} else {
					task.taskFail();
				}
			}
		});
	}

	// 跟进后台类任务
	private static void addFollow(final FollowTask task, String[] ids) {
		ApiInputParams params = new ApiInputParams();
		// Action 4 posts against the customer through Cid, not against a demand id.
		if (task.getAction() == 4) {
			params.put("Id", "00000000-0000-0000-0000-000000000000");
			params.put("Cid", task.customerId);
		} else {
			params.put("Id", task.demandId);
		}
		params.put("Cn", task.content);
		// type and visiableRegion are dereferenced directly, so both must be set before this runs.
		params.put("St", task.type.getKey()); 
		params.put("Bst", task.visiableRegion.getKey()); 
		// Joins the ids with commas: {"a","b","c"} becomes "a,b,c".
		if (ids != null && ids.length > 0) {
			String imageKey = ids[0];
			for (int i = 1; i < ids.length; i++) {
				imageKey += "," + ids[i];
			}
			params.put("Pid", imageKey);
		}

		// The location is optional. When present, it is sent as its text form plus its latitude
		// and longitude.
		if (task.location != null) {
			params.put("Ad", task.location.toString());
			params.put("Lat", task.location.getLatitude());
			params.put("Lon", task.location.getLongitude());
		}
		// RdId is sent only for type key 2, and only when a related demand is set.
		if (task.type.getKey() == 2 && task.relatedRemand != null) {
			params.put("RdId", task.relatedRemand.getId());
		}

		// 跟进类型
		params.put("FollowWay", task.followWay.getKey());

		OpenApi.followDemand(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {

				// Three outcomes: success stores the record, a null response gets the fixed
				// failure message, and any other status shows the server's title.
				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCustomerFollow follow = r
							.fromExtend(SyCustomerFollow.class);
					task.taskSuccess(follow);
				} else if (r == null) {
					task.taskFail();
				} else {
					task.taskFail(r.getTitle());
				}
			}
		});
	}

	// 代看后台任务
	private static void AddTakeLook(final FollowTask task, String[] ids) {
		ApiInputParams params = new ApiInputParams();
		params.put("CustomerId", ""); // 客户ID 代看跟进(空串)
		params.put("DemandId", task.demandId);
		params.put("Content", task.content); // 内容

		// BrowseStatus is always sent as "4" for this request.
		String browseStatus = "4";
		params.put("BrowseStatus", browseStatus);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		String dates = sdf
				.format(new Date(System.currentTimeMillis()));
		params.put("Time", task.getDate()); 
		// Same comma joining as in addFollow, but sent under Photoid.
		if (ids != null && ids.length > 0) {
			String imageKey = ids[0];
			for (int i = 1; i < ids.length; i++) {
				imageKey += "," + ids[i];
			}
			params.put("Photoid", imageKey);
		}

		OpenApi.AddTakeLook(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {
				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCustomerFollow follow = r
							.fromExtend(SyCustomerFollow.class);
					task.taskSuccess(follow);
				} else if (r == null) {
					task.taskFail();
				} else {
					task.taskFail(r.getTitle());
				}
			}
		});
	}

	/**
	 * 
	 * 跟进发布跟进后台
	 * 
	 * @param task
	 */
	public static void doBackground(final FollowTask task) {
		// Empty content returns silently, with no status change, broadcast or draft.
		if (StringUtils.isEmpty(task.content)) {
			return;
		}
		// When not logged in or offline, the task is only stored as a draft. Its status is not
		// touched and nothing is broadcast.
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		// The pending status is broadcast before any network call, so listeners can show the task
		// as in progress.
		task.setStatus(0);
		BrokerBroadcast.broadcastWriteFollow(task);
		UiHelper.showToast(
				BrokerApplication.gApplication,
				BrokerApplication.gApplication
						.getString(R.string.background_writegenjin_hint));

		// 如果图片不为空，先上传图片
		if (task.photoList != null && task.photoList.size() > 0) {
			// Passing 1 makes the upload callback continue with addFollow.
			uploadPhoto(task, 1);
		} else {
			addFollow(task, null);
		}
	}

	/**
	 * 跟进发布代看
	 * 
	 * @param task
	 */
	public static void doDaiKanBackground(final FollowTask task) {
		// Uses the same guards and pending broadcast as doBackground, but submits through
		// AddTakeLook.
		if (StringUtils.isEmpty(task.content)) {
			return;
		}
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastWriteFollow(task);
		UiHelper.showToast(
				BrokerApplication.gApplication,
				BrokerApplication.gApplication
						.getString(R.string.background_daikan_hint));

		// 如果图片不为空，先上传图片
		if (task.photoList != null && task.photoList.size() > 0) {
			// Passing 2 makes the upload callback continue with AddTakeLook.
			uploadPhoto(task, 2);
		} else {
			AddTakeLook(task, null);
		}
	}
}
