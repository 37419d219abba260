/*
 * Sends a batch of images to one recipient as separate chat messages, one image at a time.
 * doBackground checks the input, then generateChatData turns each file into an
 * XfSendChatMessageTask, stores a "sending" record for it and broadcasts it, and uploadPhoto
 * starts working through the queue. Each queued image is compressed and uploaded, and the returned
 * picture id is sent as a "[pic_<id>]" message. taskSuccess or taskFail records the outcome,
 * broadcasts it, and schedules the next uploadPhoto call 5 seconds later on the main looper. The
 * queue in taskMap is the state carried between these steps, so the next image starts only after
 * the previous one has ended.
 */
package com.peltarel.xfbroker.task;

import android.os.Handler;
import android.os.Looper;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XfSendChatMessageMultiImgTask extends AbsTask {
    private static final long serialVersionUID = -4008301993403521546L;

    /**
     * Recipient id: stored as the message receiver and passed on to each per-image task, which
     * sends it as "Rid".
     */
    private String brokerId;
    private List<File> imgFiles;

    public String getBrokerId() {
        return this.brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public List<File> getImgFiles() {
        return this.imgFiles;
    }

    public void setImgFiles(List<File> imgFiles) {
        this.imgFiles = imgFiles;
    }

    /**
     * Queue of per-image tasks in the same order as imgFiles, filled by generateChatData and
     * consumed from index 0 by uploadPhoto.
     */
    private ArrayList<XfSendChatMessageTask> taskMap = new ArrayList<XfSendChatMessageTask>();

    private void generateChatData() {
        ChatMessageDao chatMessageDao = new ChatMessageDao();

        // Clearing drops any tasks left from an earlier run of this object, so only the current
        // imgFiles are queued.
        taskMap.clear();

        // Each file gets its own task and task id, so three files give three separate messages and
        // three placeholder records.
        for (File file : imgFiles) {
            // 生成taskid
            XfSendChatMessageTask task = new XfSendChatMessageTask();
            task.setBrokerId(brokerId);
            task.setImgFile(file);
            task.setResend(false);
            task.setStatus(0);

            taskMap.add(task);

            SyChatMessageVm vm = new SyChatMessageVm();
            vm.setId(task.getTaskId().toString());
            vm.setStatus(SyChatMessageVm.Status_Sendding); // 状态为发送中
            // Content is "[pic_file:<path>]" here because setImgFile fills it in, so the stored
            // record shows the local file until the upload succeeds.
            vm.setCon(task.getContent());
            vm.setRe(brokerId);
            vm.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
            vm.setSt(new Date());
            chatMessageDao.saveOrUpdate(vm);

            // Every placeholder is broadcast before any upload starts, so listeners can show the
            // whole batch as sending at once.
            BrokerBroadcast.broadcastSendChatMessage(task);
        }
    }

    /**
     * Static handler bound to the main looper, so the delayed next-upload calls run on the main
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Status 1 marks success; the placeholder stored under the task id is deleted and the message
     * returned by the server is stored in its place before the next image is scheduled.
     */
    private void taskSuccess(XfSendChatMessageTask task, SyChatMessageVm vm) {
        task.setStatus(1);
        vm.setStatus(SyChatMessageVm.Status_SendSuccess); // 状态为已读状态 或者 0，代表发送成功
        task.setResult(vm);

        ChatMessageDao chatMessageDao = new ChatMessageDao();
        chatMessageDao.delete(task.getTaskId().toString());
        chatMessageDao.saveOrUpdate(vm);

        BrokerBroadcast.broadcastSendChatMessage(task);

        // Success and failure both continue the queue after 5000 ms, so one bad image does not
        // stop the rest of the batch.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                uploadPhoto();
            }
        }, 5000);
    }

    /**
     * The failure record reuses the placeholder's id and the local-file content, so the stored
     * "sending" entry becomes a failed one; status 2 marks the task failed.
     */
    private void taskFail(XfSendChatMessageTask task) {
        task.setStatus(2);

        SyChatMessageVm vm = new SyChatMessageVm();
        vm.setId(task.getTaskId().toString());
        vm.setCon(task.getContent());
        vm.setRe(brokerId);
        vm.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        vm.setSt(new Date());

        vm.setStatus(SyChatMessageVm.Status_SendFail);// 状态为失败状态

        ChatMessageDao chatMessageDao = new ChatMessageDao();
        chatMessageDao.saveOrUpdate(vm);

        BrokerBroadcast.broadcastSendChatMessage(task);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                uploadPhoto();
            }
        }, 5000);
    }

    /**
     * An empty queue ends the chain of delayed calls, which is how the batch finishes.
     */
    private void uploadPhoto() {
        if (taskMap.size() == 0) {
            return;
        }

        final XfSendChatMessageTask task = taskMap.get(0);
        // The task is removed before the asynchronous work, so a later call moves on to the next
        // image instead of retrying this one.
        taskMap.remove(0);

        // A missing file fails at once with no network call, and taskFail still schedules the
        // following image.
        if (task.getImgFile() == null || !task.getImgFile().exists()) {
            taskFail(task);
            return;
        }

        // Content is reset to the local-file form so that a failure from here on records the file
        // path.
        task.setContent("[pic_file:" + task.getImgFile().toString() + "]");

        ApiInputParams inputParams = new ApiInputParams();
        inputParams.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        inputParams.put("Mark", 7);

        // The compressed result, not the source file, is what gets uploaded.
        final File tempFiles = ImageUtils.compressImage(BrokerApplication.gApplication, task.getImgFile()
                .toString(), 1280, 1024);
        OpenApi.uploadChatImage(inputParams, tempFiles, new ApiResponseBase() {

            @Override
            public void onResponse(boolean isTimeout, ApiBaseReturn abr) {
                // compressImage may return the original file. Compare the files so that only a
                // separate compressed copy is deleted, never the user's image.
                if (!task.getImgFile().equals(tempFiles)) {
                    tempFiles.delete();
                }

                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    taskFail(task);
                    return;
                }

                SyAppChatImgVm vm = abr.fromExtend(SyAppChatImgVm.class);

                if (vm == null || StringUtils.isEmpty(vm.getPic())) {
                    taskFail(task);
                    return;
                }

                // Quotes are stripped from the returned id: a pic value of "\"abc\"" becomes abc,
                // and the content becomes "[pic_abc]".
                String picId = vm.getPic().replace("\"", "");
                task.setContent("[pic_" + picId + "]");
                sendChatContent(task);
            }
        });
    }

    /**
     * Sends the picture message to the recipient. Only a success status together with a parseable
     * message body leads to taskSuccess; anything else ends in taskFail.
     */
    private void sendChatContent(final XfSendChatMessageTask task) {
        ApiInputParams inputParams = new ApiInputParams("Rid", task.getBrokerId());
        inputParams.put("Msg", task.getContent());

        OpenApi.sendChatMessage(inputParams, new ApiResponseBase() {

            @Override
            public void onResponse(boolean isTimeout, ApiBaseReturn abr) {
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    taskFail(task);
                    return;
                }

                SyChatMessageVm vm = abr.fromExtend(SyChatMessageVm.class);

                if (vm == null) {
                    taskFail(task);
                    return;
                }

                taskSuccess(task, vm);
            }
        });
    }

    /**
     * Returns without doing anything when brokerId is empty or there are no files.
     * generateChatData must fill the queue before uploadPhoto reads from it.
     */
    public static void doBackground(final XfSendChatMessageMultiImgTask task) {
        if (StringUtils.isEmpty(task.brokerId) || task.imgFiles == null || task.imgFiles.size() == 0) {
            return;
        }

        task.setStatus(0);
        task.generateChatData();
        task.uploadPhoto();
    }
}
