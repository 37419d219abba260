/*
 * Screen for a request form driven by an FYType_ShenQingVm that arrives in the intent with a
 * title. initView binds the form and, by the model's SubCode, shows either a status-change message
 * (43) or an identity message with a person row (52 or 59). A person is picked through
 * SaoMaKanFangSearchActivity with request code 2, and onActivityResult copies the chosen user's
 * name and id into the model. ShenQing checks for a person where one is required, then copies each
 * non-empty model field and the typed reason into an ApiInputParams.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.FYType_ShenQingVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请
 */
public class FangYuanType_ShenQingActivity extends BaseBackActivity implements View.OnClickListener
{
    /**
     * Comes from the intent; onActivityResult creates one if it is absent.
     */
    private FYType_ShenQingVm Vm;
    private EditText edtContent;
    private TextView tv_message;
    private RadioButton raYes, raNo;
    /**
     * Follows the radio choice and starts true, matching the yes button.
     */
    private boolean is=true;
    private TextView tvTime;
    private TextView tvAdd;
    private EditText tvRen;
    private Button btn_search;
    private ApiResponseBase mCuiBan;
    private LinearLayout ll_ren,ll_time;
    private String Id="";
    /**
     * Started with startActivity, so this screen returns no result to its caller.
     */
    public static void show(Activity context, String title, FYType_ShenQingVm vm)
    {
        Intent intent = new Intent(context, FangYuanType_ShenQingActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Vm", vm);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView()
    {
        setTitle(getIntent().getStringExtra("Title"));
        mBtnRight.setVisibility(View.GONE);
        tvTime=(TextView)findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        tvAdd=(TextView)findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        raYes=(RadioButton)findViewById(R.id.raYes);
        raNo=(RadioButton)findViewById(R.id.raNo);
        raYes.setOnClickListener(this);
        raNo.setOnClickListener(this);

        tvRen=(EditText)findViewById(R.id.tvRen);
        // Not focusable, so the name can only come from the person picker result.
        tvRen.setFocusable(false);

        btn_search=(Button)findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        ll_ren=(LinearLayout)findViewById(R.id.ll_ren);
        ll_time=(LinearLayout)findViewById(R.id.ll_time);

        // Both rows start hidden; only setShenFenData shows the person row.
        ll_ren.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);

        tv_message=(TextView)findViewById(R.id.tv_message);
        edtContent=(EditText)findViewById(R.id.edtContent);
        Vm = (FYType_ShenQingVm) getIntent().getSerializableExtra("Vm");
        if (Vm != null)
        {

            // Any SubCode other than 43, 52 or 59 leaves the message empty and sets no hint.
            if (Vm.getSubCode() == 43)
            {
                setShenQingData();
            }
            if (Vm.getSubCode() == 52||Vm.getSubCode() == 59)
            {
                setShenFenData();
            }

        }

    }
    private void setShenQingData(){
        String str = "";
        // The message needs both the current and the new status values; if either is empty, the
        // text is cleared.
        if (!StringUtils.isEmpty(Vm.getCurStatusValue()) && !StringUtils.isEmpty(Vm.getStatusValue()))
        {
            str = "房源状态由【"+Vm.getCurStatusValue()+"】变更为【"+Vm.getStatusValue()+"】";
        }
        tv_message.setText(str);
        edtContent.setHint("请输入变更理由");
    }
    private void setShenFenData(){
        String str = "";
        // Needs both the identity and the old value; otherwise the message is empty, but the
        // person row is still shown.
        if (!StringUtils.isEmpty(Vm.getIdentity()) && !StringUtils.isEmpty(Vm.getOldVal()))
        {
            str = "原"+Vm.getIdentity()+"：  "+"【"+Vm.getIdentity()+"】"+Vm.getOldVal();
        }
        tv_message.setText(str);
        edtContent.setHint("请输入变更理由");
        ll_ren.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        // tvTime and tvAdd are tested in separate ifs, while the radios and the submit button
        // share one else-if chain.
        if(v==tvTime)getTime(this,"yyyy-MM-dd HH:mm",tvTime);
        if(v==tvAdd)
        {
            // Request code 2 is the one onActivityResult checks for the chosen user.
            SaoMaKanFangSearchActivity.search(this, 2, 1);
        }
        // The radios are set by hand so that exactly one stays checked and is follows it.
        if(v==raYes){
            raYes.setChecked(true);
            raNo.setChecked(false);
            is=true;
        }
        else if(v==raNo)
        {
            raYes.setChecked(false);
            raNo.setChecked(true);
            is=false;
        }
        else if(v==btn_search)
        {
            ShenQing();
        }
    }
    private void ShenQing()
    {
        // Without a model nothing is collected.
        if(Vm==null)return;

        // Codes 52 and 59 need a UserId, which is set only by the person picker.
        if(Vm.getSubCode()==52||Vm.getSubCode()==59)
        {
            if(StringUtils.isEmpty(Vm.getUserId()))
            {
                UiHelper.showToast( this, "请选择人员");
                return;
            }
        }

        // Each field is added only when it is non-null or non-empty, so blank values are left out
        // instead of being sent empty.
        ApiInputParams Param = new ApiInputParams();
        if (Vm.getSubCode() != null)
            Param.put("SubCode", Vm.getSubCode());
        if (!StringUtils.isEmpty(Vm.getDemandId()))
            Param.put("DemandId", Vm.getDemandId());
        if (!StringUtils.isEmpty(Vm.getUserName()))
            Param.put("UserName", Vm.getUserName());
        if (!StringUtils.isEmpty(Vm.getUserId()))
            Param.put("UserId", Vm.getUserId());
        if (!StringUtils.isEmpty(Vm.getIdentity()))
            Param.put("Identity", Vm.getIdentity());
        if (Vm.getIdentType() != null)
            Param.put("IdentType", Vm.getIdentType());
        if (!StringUtils.isEmpty(Vm.getOldVal()))
            Param.put("OldVal", Vm.getOldVal());
        if (!StringUtils.isEmpty(Vm.getOldId()))
            Param.put("OldId", Vm.getOldId());
        if (!StringUtils.isEmpty(Vm.getKeyDept()))
            Param.put("KeyDept", Vm.getKeyDept());
        if (!StringUtils.isEmpty(Vm.getOldKeydept()))
            Param.put("OldKeydept", Vm.getOldKeydept());

        // The reason text is optional and is added only when something was typed.
        if(!StringUtils.isEmpty(edtContent.getText().toString()))
            Param.put("Content", edtContent.getText().toString());

        if (Vm.getDemandType() != null)
            Param.put("DemandType", Vm.getDemandType());
        if (Vm.getStatus() != null)
            Param.put("Status", Vm.getStatus());
        if (Vm.getCurStatus() != null)
            Param.put("CurStatus", Vm.getCurStatus());
    }
    /**
     * 日期选择器
     *
     * @param context
     * @param dateFormat
     * @param textView
     */
    public void getTime(Context context, String dateFormat, final TextView textView)
    {
        // The picker shows year, month, day, hour and minute but no seconds, and the chosen time
        // is written through ConverToString.
        new TimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {//选中事件回调
                textView.setText(ConverToString(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleText("选择时间")
            .build().show();
    }

    /**
     * 格式化
     *
     * @return
     */
    public static String getDate(Date date, String dateFormat)
    {
        // A new formatter is built on each call, using the pattern passed in.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * 日期转string
     *
     * @param date
     * @return
     */
    public static String ConverToString(Date date)
    {
        // A fixed minute-precision pattern, with a new formatter on each call so no instance is
        // shared between calls.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled, and the "SyUserInfo" extra must be a
        // SyUserInfo.
        if (requestCode == 2 && resultCode == RESULT_OK)
        {
            Bundle bundle = data.getExtras();
            Object obj = bundle.get("SyUserInfo");
            if (obj != null)
            {
                if (obj instanceof SyUserInfo)
                {
                    SyUserInfo User = (SyUserInfo) obj;
                    if (User != null)
                    {
                        // Creates a model if none came with the intent, so the chosen person is
                        // kept for ShenQing.
                        if(Vm==null)Vm=new FYType_ShenQingVm();
                        Vm.setUserName(User.getName());
                        Vm.setUserId(User.getId());
                        // Shows the chosen name in the read-only person field.
                        tvRen.setText(Vm.getUserName());
                    }
                }
            }
        }
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.fangyuantype_shenqing;
    }
}
