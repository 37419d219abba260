/*
 * Publishes a daily work report with optional photos, falling back to the draft box. doBackground
 * drops empty content and saves the task as a draft when offline. Otherwise it sets status 0 and
 * either uploads the photos or goes straight to faGuangBo. faGuangBo posts the text, visible batch
 * key and comma-joined picture ids. taskSuccess and taskFail set status 1 or 2, each shows a toast
 * and broadcasts the task. On success the draft stored under the task id is removed; on failure
 * the task is saved back to the draft box.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDailyWorkReport;
import com.peltarel.api.bean.SyDictVm;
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

public class RiBaoTask extends AbsTask {

    private static final long serialVersionUID = -883579230683884388L;

    private String content;
    /**
     * Original photo files; they are compressed before upload and are never deleted here.
     */
    private List<File> photoList;
    private int mActionType;
    private String fileToken;
    /**
     * Report bean returned by the server after publishing, set in taskSuccess before the
     * broadcast.
     */
    private SyDailyWorkReport result;
    /**
     * Its key is sent as Bs, so it must be set before faGuangBo runs.
     */
    private SyDictVm visiableRegion;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<File> photoList) {
        this.photoList = photoList;
    }

    public int getmActionType() {
        return mActionType;
    }

    public void setmActionType(int mActionType) {
        this.mActionType = mActionType;
    }
    

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public SyDailyWorkReport getResult() {
        return result;
    }

    public void setResult(SyDailyWorkReport result) {
        this.result = result;
    }

    public SyDictVm getVisiableRegion() {
        return visiableRegion;
    }

    public void setVisiableRegion(SyDictVm visiableRegion) {
        this.visiableRegion = visiableRegion;
    }

    /**
     * Status 1 marks a published report; the draft entry is removed by the task id as a string, so
     * a report re-sent from drafts leaves no copy behind.
     */
    private void taskSuccess(SyDailyWorkReport result) {
        setStatus(1);
        UiHelper.showToast(BrokerApplication.gApplication,
                "日报发布成功", R.drawable.ok);

        setResult(result);
        DraftBox.removeFromDraftBox(this.getTaskId().toString());

        BrokerBroadcast.broadcastFaRiBao(this);
    }

    /**
     * Status 2 marks failure. An empty error gives the short generic message; otherwise the error
     * text is placed between the failure line and the draft-box hint.
     */
    private void taskFail(String error) {

        setStatus(2);

        String content = "日报发布失败,存入草稿箱!";
        if (!StringUtils.isEmpty(error)) {
            content = "日报发布失败:\r\n" + error + "\r\n稍后可以在草稿箱中进行查看!";
        }

        UiHelper.showToast(BrokerApplication.gApplication, content,
                R.drawable.error);

        saveToDraftBox();

        BrokerBroadcast.broadcastFaRiBao(this);
    }

    /**
     * Adds this task to the draft box and saves the box straight away, so the draft is kept beyond
     * this object.
     */
    private void saveToDraftBox() {
        DraftBox db = DraftBox.getInstance();
        db.addRiBaoToDraftBox(this);
        db.save();
    }

    private static void uploadPhoto(final RiBaoTask task) {
        if (task.photoList == null && task.photoList.size() == 0)
            return;

        ApiInputParams params = new ApiInputParams();
        params.put("Token", task.fileToken);
        params.put("Mark", 7);
        params.put("Dir", 19);// 图片目录  日报
        // Holds only the compressed copies that differ from their originals, so the originals are
        // never deleted in the callback.
        final List<File> tempFiles = new ArrayList<File>();

        // 压缩文件
        File[] files = new File[task.photoList.size()];
        for (int i = 0; i < task.photoList.size(); i++) {
                File f = ImageUtils.compressImage(
                        BrokerApplication.gApplication, task.photoList.get(i)
                                .toString(), 1024, 1024);
                // If compressImage returns a file equal to the source, that file is sent as-is and
                // not marked for deletion.
                if (!task.photoList.get(i).equals(f)) {
                    tempFiles.add(f);
                }
                files[i] = f;
        }

        ApiResponseBase res = new ApiResponseBase() {

            @Override
            public void onResponse(boolean success, ApiBaseReturn result) {
                // 删除临时压缩文件
                if (tempFiles.size() > 0)
                {
                    for(File f : tempFiles){
                        f.delete();
                    }
                }

                if (result != null
                        && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The ids come back in upload order and are passed to faGuangBo as-is.
                    String[] phoneIds = result.fromExtend(String[].class);

                    RiBaoTask.faGuangBo(task, phoneIds);
                } else {
                    // Error text prefers the title, then the content, then an empty string.
                    // Example: title null and content "timeout" gives "timeout"; both null gives
                    // "", and taskFail then shows its generic message.
                    String content = result != null && result.getContent() != null ? result
                            .getContent() : "";
                    String title = result != null && result.getTitle() != null ? result
                            .getTitle() : content;
                    task.taskFail(title);
                }
            }

        };

        OpenApi.uploadRelatedPhoto(params, files, res);

    }

    private static void faGuangBo(final RiBaoTask task, String[] phoneIds) {
        ApiInputParams params = new ApiInputParams();

        params.put("Cn", task.content); // 日报内容
        params.put("Bs", task.visiableRegion.getKey()); // 可见批次

        if (phoneIds != null && phoneIds.length > 0) {

            // Joins ids with commas and no spaces: ["a","b","c"] becomes "a,b,c".
            String ids = phoneIds[0];
            for (int i = 1; i < phoneIds.length; i++) {
                ids += "," + phoneIds[i];
            }

            // When there are no ids, Pid is left out entirely rather than sent empty.
            params.put("Pid", ids); // 图片ID
        }

        ApiResponseBase res = new ApiResponseBase() {

            @Override
            public void onResponse(boolean success, ApiBaseReturn result) {

                if (result != null
                        && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The published report parsed from the extend field; it is stored through
                    // taskSuccess.
                    SyDailyWorkReport bean = result
                            .fromExtend(SyDailyWorkReport.class);

                    task.taskSuccess(bean);
                } else {
                    String content = result != null && result.getContent() != null ? result
                            .getContent() : "";
                    String title = result != null && result.getTitle() != null ? result
                            .getTitle() : content;
                    task.taskFail(title);
                }
            }
        };

        OpenApi.getAddDailyWorkReport(params, res);

    }

    public static void doBackground(final RiBaoTask task) {
        // Empty content returns at once, with no draft, toast or broadcast.
        if (StringUtils.isEmpty(task.content))
            return;

        // The false argument is passed through to the login and network check; when that check
        // fails, the task only goes to the draft box and no broadcast is sent.
        boolean isOnline = BrokerApplication.checkLoginAndNetwork(false);

        if (!isOnline) {
            task.saveToDraftBox();
            return;
        }

        // Status 0 marks the task as in progress until a callback sets 1 or 2.
        task.setStatus(0);
        UiHelper.showToast(BrokerApplication.gApplication,
                BrokerApplication.gApplication
                        .getString(R.string.background_ribao_hint));

        // Photos are uploaded first because faGuangBo needs their returned ids.
        if (task.photoList != null && task.photoList.size() > 0) {
            uploadPhoto(task);
        } else {
            faGuangBo(task, null);
        }
    }
 
}
