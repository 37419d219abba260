/*
 * Sends a reminder (催办) for the application whose id arrives in the "Id" extra. On creation it
 * loads the reminder through OpenApi.getReminder, puts the content text into the editor and shows
 * the receiver map's names joined by commas. The user picks a time, sets the timing radio pair and
 * can add receivers through a search screen, whose result is merged into the same map. On submit
 * the shown names are mapped back to map keys and sent with the time through OpenApi.SendRemind. A
 * dialog then shows the outcome and closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyReminderVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.SaoMaKanFangSearchActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 催办
 *
 */
public class XbShenQingCuiBanActivity extends BaseBackActivity implements View.OnClickListener {

    private TextView tvTime, tvAdd;

    private Button btn_search;

    private EditText tvRen, edtContent;

    private RadioButton raYes, raNo;

    /**
     * Callback of the pending load; kept so a new getData call cancels the earlier request first.
     */
    private ApiResponseBase mCuiBan;

    /**
     * Null until a load succeeds; Search and onActivityResult do nothing while it is null. Its
     * receiver map holds key to display name.
     */
    private SyReminderVm syReminderVm;

    private String Id = "";
    /**
     * Mirrors the radio pair and is sent as IsTiming; starts true, matching raYes.
     */
    private boolean is = true;

    public static void show(Activity curAct, String id) {
        Intent intent = new Intent(curAct, XbShenQingCuiBanActivity.class);
        intent.putExtra("Id", id);
        curAct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so Id is already set if the base class runs initView while
        // creating.
        Id = getIntent().getStringExtra("Id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_shenqing_cuiban;
    }

    @Override
    protected void initView() {
        setTitle("催办");

        mBtnRight.setVisibility(View.GONE);

        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);

        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);

        raYes = (RadioButton) findViewById(R.id.raYes);
        raNo = (RadioButton) findViewById(R.id.raNo);

        raYes.setOnClickListener(this);
        raNo.setOnClickListener(this);

        tvRen = (EditText) findViewById(R.id.tvRen);
        edtContent = (EditText) findViewById(R.id.edtContent);

        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        getData(Id);
    }

    /**
     * 获取数据
     */
    private void getData(String id) {
        ApiInputParams params = new ApiInputParams();
        // Only one load is kept in flight; a repeat call drops the earlier callback.
        if (mCuiBan != null)
            mCuiBan.cancel();

        mCuiBan = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isNetError, ApiBaseReturn apiReturn) {
                // Cleared first so a failed or empty reply leaves no stale data behind.
                syReminderVm = null;
                if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syReminderVm = apiReturn.fromExtend(SyReminderVm.class);
                    edtContent.setText(syReminderVm.getContent());
                    setData();
                }
            }

        };
        // Load errors stay silent here.
        mCuiBan.setToast(false);
        // Id is sent only when the extra was present.
        if (id != null) params.put("Id", id);
        OpenApi.getReminder(params, true, mCuiBan);
    }


    private void setData() {

        String str = "";
        int j = 0;

        // Joins the receiver names with commas in the map's iteration order; j counts entries so
        // no comma follows the last one. For example, {"7":"Li","9":"Wang"} gives "Li,Wang", and
        // an empty map gives "".
        for (Object key : syReminderVm.getReceiver().keySet()) {
            str += syReminderVm.getReceiver().get(key);

            if (j != syReminderVm.getReceiver().size() - 1)
                str += ",";

            j++;
        }

        tvRen.setText(str);
    }

    @Override
    public void onClick(View view) {

        // The checks are separate ifs, but only one view matches a given click.
        if (view == tvTime)
            getTime(this, "yyyy-MM-dd HH:mm", tvTime);

        if (view == tvAdd) {
            // The picked user comes back through onActivityResult, which handles request code 2.
            SaoMaKanFangSearchActivity.search(this, 2, 1);
        }

        // The radio buttons are set by hand, so exactly one is checked and is always matches it.
        if (view == raYes) {
            raYes.setChecked(true);
            raNo.setChecked(false);

            is = true;
        } else if (view == raNo) {
            raYes.setChecked(false);
            raNo.setChecked(true);
            is = false;
        }

        if (view == btn_search) {
            Search();
        }

    }

    private void Search() {

        // Both the receiver text and the time must be filled before sending.
        if (tvRen.getText().toString().equals("") || tvTime.getText().toString().equals("")) {
            new SyMessageDialog(this, 2).setTitleText("接收人和到访时间不能为空")
                    .setPositiveButton("确定", null).show();
            return;
        }

        if (syReminderVm == null)
            return;

        ApiInputParams params = new ApiInputParams();
        params.put("FormId", syReminderVm.getFormId());
        params.put("ProcessType", syReminderVm.getProcessType());

        params.put("IsTiming", is);

        // The "yyyy-MM-dd HH:mm" text splits at the space into a date part, sent as RdTime, and an
        // hour:minute part, sent as selSTime.
        String str[] = tvTime.getText().toString().split(" ");

        params.put("RdTime", str[0]);
        params.put("selSTime", str[1]);

        params.put("Receiver", stReceiver());

        // Cn is sent only when content was typed.
        if (!StringUtils.isEmpty(edtContent.getText().toString()))
            params.put("Cn", edtContent.getText().toString());

        OpenApi.SendRemind(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean isNetError, ApiBaseReturn apiReturn) {
                // Kept when there is no reply at all; a success or the server's title replaces it.
                String msg = "网络出现异常，请重新处理";
                if (apiReturn != null) {
                    if (apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        msg = "操作成功";

                    } else {
                        if (apiReturn.getTitle() != null)
                            msg = apiReturn.getTitle();
                        if (apiReturn.getContent() != null)
                            apiReturn.getContent();
                    }
                }

                // The dialog finishes the screen on confirm, whatever the outcome.
                new SyMessageDialog(XbShenQingCuiBanActivity.this, 2).setTitleText(msg)
                        .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                            @Override
                            public void onClick(SyMessageDialog dialog) {
                                finish();
                            }
                        }).show();
            }
        });
    }

    /**
     * Turns the typed names back into receiver keys. Each comma-separated name adds every map key
     * whose value equals it. Names with no match add nothing. Two keys with the same name both go
     * in. For example, "Li,Wang" with {"7":"Li","9":"Wang"} gives "7,9".
     */
    private String stReceiver() {
        String names[] = tvRen.getText().toString().split(",");

        int i = 0;
        String str = "";

        for (String s : names) {
            for (Map.Entry<String, String> t : syReminderVm.getReceiver().entrySet()) {
                if (s.equals(t.getValue())) {
                    // A comma goes before every matched key except the first, so only matched keys
                    // are separated.
                    if (!str.equals(""))
                        str += ",";
                    str += t.getKey();
                }
            }
            i++;
        }

        return str;
    }

    public String getTime(final Context context, final String type, final TextView textView) {
        final String str[] = {""};
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker reports the chosen time asynchronously; the listener writes it
                // straight into the given TextView.
                textView.setText(getDate(date, type));
                str[0] = getDate(date, type);
            }
        });
        // Shows year, month, day, hour and minute, and hides seconds.
        pickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleText("选择时间").build().show();
        return str[0];
    }

    public static String getDate(Date s, String type) {
        // Builds a new formatter on each call, using the default locale.
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(s);
    }

    public static String ConverToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Object syUserInfo = data.getExtras().get("SyUserInfo");
            // instanceof already rejects null, and without loaded data there is no map to merge
            // into.
            if (syUserInfo != null && syUserInfo instanceof SyUserInfo && syReminderVm != null) {
                SyUserInfo syUserInfo1 = (SyUserInfo) syUserInfo;

                // Keyed by user id, so picking someone already listed replaces the name and adds
                // no second entry. setData then rewrites the whole receiver field, replacing any
                // manual edits.
                syReminderVm.getReceiver().put(syUserInfo1.getId(), syUserInfo1.getName());

                setData();
            }

        }
    }

}
