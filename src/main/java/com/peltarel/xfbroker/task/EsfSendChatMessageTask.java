/*
 * Sends one chat message to another broker in the background, either as text or as an image.
 * doBackground first writes a local "sending" record keyed by the task id. For an image, a
 * compressed copy is uploaded and content is rewritten to the server's image id before sending;
 * text is sent directly. Success replaces the local record with the server's message marked as
 * sent and keeps that message as result, while any failure overwrites the record under the task id
 * with the failed status.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAppChatImgVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.Date;

/**
 * 二手房ES聊天信息发送任务
 */
public class EsfSendChatMessageTask extends AbsTask {
	private static final long serialVersionUID = -4364281911360860595L;

	/** 经纪人id */
	private String brokerId;

	/** 发送的消息 */
	private String content;

	/** 要发送的图片文件 */
	private File imgFile;

	/** 是否重新发送 */
	private boolean resend;

	/** 重发的message id */
	private String resendId;

	/** 处理完成的返回值 */
	private SyChatMessageVm result;

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public File getImgFile() {
		return imgFile;
	}

	public void setImgFile(File imgFile) {
		this.imgFile = imgFile;
		// Setting an image also replaces content with a placeholder holding the local file path,
		// so content is non-empty for the check in doBackground and the local record shows the
		// file until the upload finishes.
		this.content = "[pic_file:" + imgFile.toString() + "]";
	}

	public boolean isResend() {
		return resend;
	}

	public void setResend(boolean resend) {
		this.resend = resend;
	}

	public SyChatMessageVm getResult() {
		return result;
	}

	public void setResult(SyChatMessageVm result) {
		this.result = result;
	}

	public String getResendId() {
		return resendId;
	}

	public void setResendId(String resendId) {
		this.resendId = resendId;
	}

	/**
	 * 本地生成聊天数据
	 */
	private void generateChatData() {
		SyChatMessageVm sendData = new SyChatMessageVm();
		// The task id serves as the local message id so that taskSuccess and taskFail can find
		// this record and replace it.
		sendData.setId(getTaskId().toString());
		sendData.setStatus(SyChatMessageVm.Status_Sendding);
		sendData.setCon(content);
		sendData.setRe(brokerId);
		sendData.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
		sendData.setSt(new Date());

		ChatMessageDao dao = new ChatMessageDao();
		// When resending, the earlier record under resendId is deleted so the message appears only
		// once.
		if (resend) {
			// 删除重发的信息
			dao.delete(resendId);
		}
		dao.saveOrUpdate(sendData);
	}

	/**
	 * 任务成功
	 * 
	 * @param chatData
	 *            更新后的聊天信息
	 */
	private void taskSuccess(SyChatMessageVm chatData) {
		// 标记任务完成状态
		setStatus(1);
		// 返回值
		chatData.setStatus(SyChatMessageVm.Status_SendSuccess);
		setResult(chatData);
		// 更新聊天信息
		ChatMessageDao dao = new ChatMessageDao();
		// The local record is removed by task id and the server's copy is saved in its place,
		// under whatever id the server's copy carries.
		dao.delete(getTaskId().toString());
		dao.saveOrUpdate(chatData);
	}

	/**
	 * 任务失败
	 */
	private void taskFail() {
		// 标记任务失败
		setStatus(2);

		// The record is rebuilt from the task fields; saveOrUpdate with the same task id
		// overwrites the sending record, and content may by now be in the [pic_id] form if the
		// upload succeeded and the send failed.
		SyChatMessageVm sendData = new SyChatMessageVm();
		sendData.setId(getTaskId().toString());
		sendData.setCon(content);
		sendData.setRe(brokerId);
		sendData.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
		sendData.setSt(new Date());
		sendData.setStatus(SyChatMessageVm.Status_SendFail);
		// 更新聊天信息
		ChatMessageDao dao = new ChatMessageDao();
		dao.saveOrUpdate(sendData);
	}

	/**
	 * 上传聊天图片
	 * 
	 * @param task
	 */
	private static void uploadPhoto(final EsfSendChatMessageTask task) {
		// A missing file fails the task before any request is made.
		if (task.imgFile == null || !task.imgFile.exists()) {
			// 找不到图片文件
			task.taskFail();
			return;
		} else {
			// 将发送内容设置为爱聊[pic_]格式
			task.content = "[pic_file:" + task.imgFile.toString() + "]";
		}

		ApiInputParams inputParams = new ApiInputParams();
		inputParams.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
		inputParams.put("Mark", 7);

		final File tempFiles = ImageUtils.compressImage(BrokerApplication.gApplication, task.imgFile.toString(), 1280, 1024);
		OpenApi.uploadChatImage(inputParams, tempFiles, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// compressImage may return the original file, so the temporary copy is deleted
				// only when it is a different file, and the user's image is never removed.
				if (!task.imgFile.equals(tempFiles)) {
					tempFiles.delete();
				}
				
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyAppChatImgVm imgData = abr.fromExtend(SyAppChatImgVm.class);
					if(imgData == null || StringUtils.isEmpty(imgData.getPic())) {
						task.taskFail();
						return;
					}
					
					// 去掉双引号
					String imgId = imgData.getPic().replace("\"", "");
					// 将发送内容设置为爱聊[pic_]格式 图片id
					task.content = "[pic_" + imgId + "]";
					
					// 发送消息
					sendChatContent(task);
				} else {
					task.taskFail();
				}
			}
		});
	}

	/**
	 * 提交消息发送
	 * 
	 * @param task
	 */
	private static void sendChatContent(final EsfSendChatMessageTask task) {
		ApiInputParams inputParams = new ApiInputParams("Rid", task.brokerId);
		inputParams.put("Msg", task.content);

		OpenApi.sendChatMessage(inputParams, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// A success status with an unparsable message body still counts as a failure.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyChatMessageVm chatData = abr.fromExtend(SyChatMessageVm.class);
					if (chatData == null) {
						task.taskFail();
						return;
					}
					// 任务成功
					task.taskSuccess(chatData);
				} else {
					task.taskFail();
				}
			}
		});
	}

	/**
	 * 任务执行(后台)
	 * 
	 * @param task
	 */
	public static void doBackground(EsfSendChatMessageTask task) {

		// With an empty receiver or empty content, the method returns without setting a status or
		// writing a local record; an image task passes this check because setImgFile fills
		// content.
		if (StringUtils.isEmpty(task.brokerId) || StringUtils.isEmpty(task.content)) {
			// 参事错误或者不足
			return;
		}

		// 标记运行中的任务
		task.setStatus(0);

		// 生成消息数据到数据库
		task.generateChatData();

		// The local record is written before any network call, so the message shows as sending
		// while the upload or send runs.
		if (task.imgFile != null) {
			// 要发送的是一条图片消息
			uploadPhoto(task);
		} else {
			// 发送消息
			sendChatContent(task);
		}
	}
}
