package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

/**
 * 新增实收：填写实收金额、实收日期和备注，确定后和 XbJYAddKuanXiangActivity 的新增一样
 * 通过 BrokerBroadcast.broadcastKuanXiangEdit 交给交易编辑界面。
 */
public class XbJYAddShiShouActivity extends BaseBackActivity {

    private EditText edtAmt;
    private TextView tvDt;
    private EditText edtRe;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, XbJYAddShiShouActivity.class));
    }

    protected String getTitleText() {
        return "新增实收";
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_activity_add_shishou;
    }

    @Override
    protected void initView() {
        setTitle(getTitleText());
        edtAmt = (EditText) findViewById(R.id.edt_shishou_amt);
        tvDt = (TextView) findViewById(R.id.tv_shishou_dt);
        edtRe = (EditText) findViewById(R.id.edt_shishou_re);
        tvDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilChen.getAllTime(XbJYAddShiShouActivity.this, tvDt);
            }
        });
        mBtnRight.setVisibility(View.VISIBLE);
        ((TextView) mBtnRight).setText("确定");
    }

    @Override
    protected void onRightButtonClick() {
        String amt = edtAmt.getText().toString().trim();
        if (StringUtils.isEmpty(amt)) {
            UiHelper.showToast(this, "请输入实收金额");
            return;
        }
        double value;
        try {
            value = Double.parseDouble(amt);
        } catch (NumberFormatException e) {
            UiHelper.showToast(this, "请输入正确的实收金额");
            return;
        }
        if (StringUtils.isEmpty(tvDt.getText().toString())) {
            UiHelper.showToast(this, "请选择实收日期");
            return;
        }
        SyPaymentDetailVm vm = new SyPaymentDetailVm();
        vm.setAmt(value);
        vm.setDt(tvDt.getText().toString());
        vm.setRe(edtRe.getText().toString());
        // 1 为新增，1000 为新增时的位置，与 XbJYAddKuanXiangActivity 相同
        BrokerBroadcast.broadcastKuanXiangEdit(1, vm, 1000);
        finish();
    }
}
