/*
 * Collects a visit time and a remark and submits them with the Id, plus PId when one was given,
 * through one of two OpenApi calls chosen by the isShenQing flag. show packs the three values into
 * the intent, and initView reads them back and sets the title and the time label to match the
 * mode. The right button checks that a time was picked, builds the params and sends them. It stays
 * disabled until a reply arrives, and the screen closes only on a success status.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

/**
 * 求购的到访：新增到访（AddNHArriveVisit）或申请到访审核（ApplyNHArriveVisit）。
 */
public class AddQGDaoFangActivity extends BaseBackActivity {

    private TextView add_qg_tvdf;
    private TextView tvTime;
    private EditText edtRemark;
    private String id;
    private String pid;
    private boolean isShenQing;

    /**
     * With a null pid the request carries no PId key, because onRightButtonClick adds PId only
     * when it is non-empty.
     */
    public static void show(Activity activity, String id, boolean isShenQing) {
        show(activity, id, null, isShenQing);
    }

    public static void show(Activity activity, String id, String pid, boolean isShenQing) {
        Intent intent = new Intent(activity, AddQGDaoFangActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("PId", pid);
        intent.putExtra("IsShenQing", isShenQing);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_qg_daofang;
    }

    @Override
    protected void initView() {
        // These keys must match the ones show writes. A missing IsShenQing defaults to false,
        // which means the new-visit mode.
        id = getIntent().getStringExtra("Id");
        pid = getIntent().getStringExtra("PId");
        isShenQing = getIntent().getBooleanExtra("IsShenQing", false);

        add_qg_tvdf = (TextView) findViewById(R.id.add_qg_tvdf);
        tvTime = (TextView) findViewById(R.id.tv_daofang_time);
        edtRemark = (EditText) findViewById(R.id.edt_daofang_remark);
        if (isShenQing) {
            setTitle("申请到访审核");
            // Only the apply mode relabels the field; the empty-time toast reuses this label's
            // current text.
            add_qg_tvdf.setText("实际到访时间");
        } else {
            setTitle("新增到访");
        }
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes the chosen value into tvTime, and onRightButtonClick reads it
                // back as the VT param.
                UtilChen.getAllTime(AddQGDaoFangActivity.this, tvTime);
            }
        });
        mBtnRight.setVisibility(View.VISIBLE);
        ((TextView) mBtnRight).setText("提交");
    }

    @Override
    protected void onRightButtonClick() {
        String time = tvTime.getText().toString();
        if (StringUtils.isEmpty(time)) {
            UiHelper.showToast(this, "请选择" + add_qg_tvdf.getText());
            return;
        }
        ApiInputParams params = new ApiInputParams("Id", id);
        if (!StringUtils.isEmpty(pid)) {
            params.put("PId", pid);
        }
        params.put("VT", time);
        params.put("Re", edtRemark.getText().toString());
        // Disabling blocks a second submit while the request is in flight; the callback re-enables
        // the button on every reply, whether it succeeds or not.
        mBtnRight.setEnabled(false);
        ApiResponseBase callback = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                mBtnRight.setEnabled(true);
                // abr may be null. Any other outcome leaves the inputs in place so the user can
                // resubmit.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(AddQGDaoFangActivity.this, isShenQing ? "申请已提交" : "保存成功", R.drawable.ok);
                    finish();
                }
            }
        };
        if (isShenQing) {
            OpenApi.ApplyNHArriveVisit(params, callback);
        } else {
            OpenApi.AddNHArriveVisit(params, callback);
        }
    }
}
