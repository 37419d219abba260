/*
 * Sends one chat message, text or image, to one recipient and keeps the local message store and
 * listeners in step with its progress. doBackground checks the input, writes a "sending" record
 * keyed by the task id (for a resend it first deletes the record named by resendId), broadcasts
 * it, then either uploads the image or sends the text directly. An image is compressed and
 * uploaded, and the returned picture id becomes the "[pic_<id>]" content that sendChatContent
 * sends. The network callbacks end in taskSuccess, which replaces the placeholder with the
 * server's message, or in taskFail, which stores a failed record; both broadcast the task.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAppChatImgVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.Date;

public class XfSendChatMessageTask extends AbsTask {
    private static final long serialVersionUID = -4364281911360860595L;

    private String brokerId; // 经纪人/朋友Id
    /**
     * Sent as "Msg". For an image task it holds "[pic_file:<path>]" until the upload succeeds,
     * then "[pic_<id>]".
     */
    private String content;
    private File imgFile;

    private boolean resend; // 是否是重发消息
    private String resendId; // 要删除的消息Id
    /**
     * Set within this class only by taskSuccess, to the message the server returned.
     */
    private SyChatMessageVm result;

    public String getBrokerId() {
        return this.brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File getImgFile() {
        return this.imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
        // Setting an image also sets content, so doBackground's non-empty content check passes for
        // image-only tasks; for example, file /x/a.jpg gives "[pic_file:/x/a.jpg]".
        this.content = "[pic_file:" + imgFile.toString() + "]";
    }

    public boolean isResend() {
        return this.resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public SyChatMessageVm getResult() {
        return this.result;
    }

    public void setResult(SyChatMessageVm result) {
        this.result = result;
    }

    public String getResendId() {
        return this.resendId;
    }

    public void setResendId(String resendId) {
        this.resendId = resendId;
    }

    /**
     * Stores the placeholder under the task id with status sending; the later success or failure
     * step writes against this same id.
     */
    private void generateChatData() {
        SyChatMessageVm vm = new SyChatMessageVm();
        vm.setId(this.getTaskId().toString());
        vm.setStatus(SyChatMessageVm.Status_Sendding); // 状态为发送中
        vm.setCon(this.content);
        vm.setRe(this.brokerId);
        vm.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        vm.setSt(new Date());

        ChatMessageDao chatMessageDao = new ChatMessageDao();
        // For a resend, the earlier record named by resendId is removed first, so the retry
        // replaces it instead of appearing beside it.
        if (this.resend) {
            chatMessageDao.delete(resendId);
        }
        chatMessageDao.saveOrUpdate(vm);
    }

    /**
     * Status 1 marks success; the placeholder under the task id is deleted and the server's
     * message is stored in its place, so the list holds the server's copy.
     */
    private void taskSuccess(SyChatMessageVm vm) {
        this.setStatus(1);
        vm.setStatus(SyChatMessageVm.Status_SendSuccess); // 状态为已读状态 或者 0，代表发送成功
        this.setResult(vm);

        ChatMessageDao chatMessageDao = new ChatMessageDao();
        chatMessageDao.delete(this.getTaskId().toString());
        chatMessageDao.saveOrUpdate(vm);

        BrokerBroadcast.broadcastSendChatMessage(this);
    }

    /**
     * Status 2 marks failure; a new record that reuses the task id and the current content is
     * saved over the placeholder as a failed entry.
     */
    private void taskFail() {
        this.setStatus(2);

        SyChatMessageVm vm = new SyChatMessageVm();
        vm.setId(this.getTaskId().toString());
        vm.setCon(this.content);
        vm.setRe(this.brokerId);
        vm.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        vm.setSt(new Date());


        vm.setStatus(SyChatMessageVm.Status_SendFail);// 状态为失败状态

        ChatMessageDao chatMessageDao = new ChatMessageDao();
        chatMessageDao.saveOrUpdate(vm);

        BrokerBroadcast.broadcastSendChatMessage(this);
    }

    /**
     * A missing or null file fails the task at once, with no network call.
     */
    private static void uploadPhoto(final XfSendChatMessageTask task) {
        if (task.imgFile == null || !task.imgFile.exists()) {
            task.taskFail();
            return;
        }

        // Content is reset to the local-file form so that a failure from here on records the file
        // path.
        task.content = "[pic_file:" + task.imgFile.toString() + "]";

        ApiInputParams inputParams = new ApiInputParams();
        inputParams.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        inputParams.put("Mark", 7);

        final File tempFiles = ImageUtils.compressImage(BrokerApplication.gApplication, task.imgFile.toString(), 1280,
                1024);
        OpenApi.uploadChatImage(inputParams, tempFiles, new ApiResponseBase() {

            @Override
            public void onResponse(boolean isTimeout, ApiBaseReturn abr) {
                // The temporary compressed file is deleted only when it is a different file from
                // the source image.
                if (!task.imgFile.equals(tempFiles)) {
                    tempFiles.delete();
                }

                // isTimeout is not read; only whether abr is present and its status code decide
                // between success and failure.
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    task.taskFail();
                    return;
                }

                SyAppChatImgVm vm = abr.fromExtend(SyAppChatImgVm.class);

                if (vm == null || StringUtils.isEmpty(vm.getPic())) {
                    task.taskFail();
                    return;
                }

                // Quotes are stripped from the returned id: a pic value of "\"abc\"" becomes abc,
                // and the content becomes "[pic_abc]".
                String picId = vm.getPic().replace("\"", "");
                task.content = "[pic_" + picId + "]";
                sendChatContent(task);
            }
        });
    }

    /**
     * Sends the content to brokerId as Rid and Msg. Success needs both a success status and a
     * parseable message body.
     */
    private static void sendChatContent(final XfSendChatMessageTask task) {
        ApiInputParams inputParams = new ApiInputParams("Rid", task.getBrokerId());
        inputParams.put("Msg", task.getContent());

        OpenApi.sendChatMessage(inputParams, new ApiResponseBase() {

            @Override
            public void onResponse(boolean isTimeout, ApiBaseReturn abr) {
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    task.taskFail();
                    return;
                }

                SyChatMessageVm vm = abr.fromExtend(SyChatMessageVm.class);

                if (vm == null) {
                    task.taskFail();
                    return;
                }

                task.taskSuccess(vm);
            }
        });
    }

    /**
     * Returns without saving or broadcasting anything when brokerId or content is empty. The
     * placeholder is saved and broadcast before any network call, so listeners see the message as
     * sending first.
     */
    public static void doBackground(final XfSendChatMessageTask task) {
        if (StringUtils.isEmpty(task.brokerId) || StringUtils.isEmpty(task.content)) {
            return;
        }

        task.setStatus(0);
        task.generateChatData();

        BrokerBroadcast.broadcastSendChatMessage(task);

        // Whether imgFile is set, not what content holds, chooses between the image upload path
        // and plain text sending.
        if (task.imgFile != null) {
            uploadPhoto(task);
        } else {
            sendChatContent(task);
        }
    }

}
