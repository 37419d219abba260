/*
 * Publishes a broadcast post, optionally limited to chosen groups and optionally tied to a demand,
 * in the background. doBackground checks the content and the login/network state, marks the task
 * pending (status 0), broadcasts it and shows a hint. It then either uploads the photos through
 * uploadPhoto, whose callback hands the photo ids to faGuangBo, or calls faGuangBo directly. On
 * failure the message comes from the response's title, falling back to its content and then to an
 * empty string. taskFail then shows a generic or a detailed toast and saves the task as a draft.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyGuangBo;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 广播任务
 * 
 */
public class GuangBoTask extends AbsTask {

	public static final int GUANGBO_PUTONG = 0;
	public static final int GUANGBO_CHUSHOU = 1;
	public static final int GUANGBO_CHUZU = 2;
	public static final int GUANGBO_QIUGOU = 3;
	public static final int GUANGBO_QIUZU = 4;
	public static final int GUANGBO_QUNZU = 5;
	private static final long serialVersionUID = -733579230683884388L;
	private String demandId;
	private String content;
	private SySingleDemand demand;
	private List<File> photoList;
	/**
	 * Sent as Isp only when groups are chosen and this is true.
	 */
	private boolean open;
	/**
	 * Each id is put as its own Gid entry. When the list is null or empty, the post is sent with
	 * Isp true.
	 */
	private List<String> groupIds;
	private String fileToken;
	private LocationInfo location;
	private SyGuangBo result;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

	public SySingleDemand getDemand() {
		return demand;
	}

	/**
	 * A null demand also clears demandId, so the two fields never keep a stale pairing through
	 * this setter.
	 */
	public void setDemand(SySingleDemand demand) {
		this.demand = demand;
		if (demand != null) {
			this.demandId = demand.getId();
		} else {
			this.demandId = null;
		}
	}

	public List<File> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<File> photoList) {
		this.photoList = photoList;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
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

	public SyGuangBo getResult() {
		return result;
	}

	public void setResult(SyGuangBo result) {
		this.result = result;
	}

	private void taskSuccess(SyGuangBo guangbo) {
		this.setStatus(1);
		UiHelper.showToast(BrokerApplication.gApplication, "广播发布成功",
				R.drawable.ok);
		this.setResult(guangbo);
		DraftBox.removeFromDraftBox(this.getTaskId().toString());
		BrokerBroadcast.broadcastFaGuangBo(this);
	}

	/**
	 * A null or empty message gives the fixed text. For example, "timeout" gives
	 * "广播发布失败:\r\ntimeout\r\n稍后可以在草稿箱中进行查看!".
	 */
	private void taskFail(String message) {
		this.setStatus(2);
		String showString = StringUtils.isEmpty(message) ? "广播发布失败,存入草稿箱!"
				: "广播发布失败:\r\n" + message + "\r\n稍后可以在草稿箱中进行查看!";
		UiHelper.showToast(BrokerApplication.gApplication, showString,
				R.drawable.error);
		this.saveToDraftBox();
		BrokerBroadcast.broadcastFaGuangBo(this);
	}

	private void saveToDraftBox() {
		DraftBox db = DraftBox.getInstance();
		db.addGuangBoToDraftBox(this);
		db.save();
	}

	/**
	 * Same compress-upload-delete flow as the follow task, but with Dir 3, and it always continues
	 * with faGuangBo.
	 */
	private static void uploadPhoto(final GuangBoTask task) {
		if (task.photoList == null || task.photoList.size() == 0) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		params.put("Token", task.fileToken);
		params.put("Mark", 7);
		params.put("Dir", 3);
		File[] files = new File[task.photoList.size()];
		final List<File> tempFiles = new ArrayList<File>();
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
				// The temporary compressed copies are removed before the result is checked,
				// whichever way the upload went.
				if (tempFiles.size() > 0) {
					for (File f : tempFiles) {
						f.delete();
					}
				}

				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					String[] ids = r.fromExtend(String[].class);
					GuangBoTask.faGuangBo(task, ids);
				} else {
					// Picks the title if it is non-null, otherwise the content, otherwise "". A
					// null response thus yields "" and the generic toast.
					String t = r != null && r.getContent() != null ? r.getContent() : "";
					String s = r != null && r.getTitle() != null ? r.getTitle() : t;
					task.taskFail(s);
				}
			}
		});
	}

	private static void faGuangBo(final GuangBoTask task, String[] ids) {
		ApiInputParams params = new ApiInputParams();
		params.put("Cn", task.content);
		// Id is read from the demand object, not from demandId, so an id set only through
		// setDemandId is not sent.
		if (task.demand != null) {
			params.put("Id", task.demand.getId());
		}
		if (ids != null && ids.length > 0) {
			String imageKey = ids[0];
			for (int i = 1; i < ids.length; i++) {
				imageKey += "," + ids[i];
			}
			params.put("Pid", imageKey);
		}

		// With groups chosen, each id is added under Gid, and the post is marked open only when
		// open is true.
		if (task.groupIds != null && task.groupIds.size() > 0) {
			for (String gid : task.groupIds) {
				params.put(new String("Gid"), gid);
			}
			if (task.open) {
				params.put("Isp", task.open);
			}
		} else {
			// Without groups the post is always sent as open.
			params.put("Isp", true);
		}
		if (task.location != null) {
			params.put("Ad", task.location.toString());
			params.put("Lat", task.location.getLatitude());
			params.put("Lon", task.location.getLongitude());
		}
		OpenApi.addGuangBo(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {
				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyGuangBo guangbo = r.fromExtend(SyGuangBo.class);
					task.taskSuccess(guangbo);
				} else {
					String t = r != null && r.getContent() != null ? r.getContent() : "";
					String s = r != null && r.getTitle() != null ? r.getTitle() : t;
					task.taskFail(s);
				}
			}
		});
	}

	public static void doBackground(final GuangBoTask task) {
		// Empty content returns silently, with no status change, broadcast or draft.
		if (StringUtils.isEmpty(task.content)) {
			return;
		}
		// When not logged in or offline, the task goes straight to the draft box with no status
		// change or broadcast.
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			task.saveToDraftBox();
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastFaGuangBo(task);
		UiHelper.showToast(
				BrokerApplication.gApplication,
				BrokerApplication.gApplication
						.getString(R.string.background_faguangbo_hint));
		// Photos must be uploaded first so that their ids can be sent as Pid with the post.
		if (task.photoList != null && task.photoList.size() > 0) {
			uploadPhoto(task);
		} else {
			faGuangBo(task, null);
		}
	}
}
