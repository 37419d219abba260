/*
 * Collects filter values on a search screen and hands them back by broadcast instead of an
 * activity result. A SyLaiDianDetailVm passed through show() pre-fills the fields, with stored
 * dictionary keys turned into labels. Three fields open CommonDictSelectActivity and four open a
 * date-time picker. On the search button, setResult turns the labels back into keys, builds a new
 * filter object from the non-empty fields, broadcasts it and closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

public class XbLaiDianSearchActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView ld_sx;
    private TextView ld_tj;
    private TextView ld_hx;

    private TextView tv_ct;
    private TextView tv_ect;

    private TextView tv_gjt;
    private TextView tv_eft;
    private Button ld_search;
    /**
     * Filter received through the intent; it is replaced by a freshly built object when the search
     * is submitted.
     */
    private SyLaiDianDetailVm mNewHouseDemand;

    public static void show(Activity context, SyLaiDianDetailVm mNewHouseDemand) {
        Intent intent = new Intent(context, XbLaiDianSearchActivity.class);
        intent.putExtra("LaiDianVm", mNewHouseDemand);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value may be null when the screen starts without the extra, and updateBasis then
        // blanks every field. updateBasis writes views bound in initView, so it must run after
        // they are looked up.
        mNewHouseDemand = (SyLaiDianDetailVm) getIntent().getSerializableExtra("LaiDianVm");
        updateBasis();
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_search_laidian;
    }

    @Override
    protected void initView() {
        setTitle("更多筛选");
        mBtnRight.setVisibility(View.GONE);

        ld_sx = (TextView) findViewById(R.id.ld_sx);//咨询关心
        ld_sx.setOnClickListener(this);
        ld_tj = (TextView) findViewById(R.id.ld_tj);//获取途径
        ld_tj.setOnClickListener(this);
        ld_hx = (TextView) findViewById(R.id.ld_hx);//意向户型和金额
        ld_hx.setOnClickListener(this);
        tv_ct = (TextView) findViewById(R.id.tv_ct);
        tv_ct.setOnClickListener(this);
        tv_ect = (TextView) findViewById(R.id.tv_ect);
        tv_ect.setOnClickListener(this);
        tv_gjt = (TextView) findViewById(R.id.tv_gjt);
        tv_gjt.setOnClickListener(this);
        tv_eft = (TextView) findViewById(R.id.tv_eft);
        tv_eft.setOnClickListener(this);
        ld_search = (Button) findViewById(R.id.ld_search);//查看结果
        ld_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ld_sx) {
            // Request codes 9, 11 and 15 pair each dictionary picker with its label in
            // onActivityResult; the current label is passed along with the request.
            CommonDictSelectActivity.select(this, 9, ld_sx.getText().toString(), SyCommonDictVm.KEY_MAJORCONCERN);
        } else if (v == ld_tj) {
            CommonDictSelectActivity.select(this, 11, ld_tj.getText().toString(), SyCommonDictVm.KEY_WAYTOLEARN);
        } else if (v == ld_hx) {
            CommonDictSelectActivity.select(this, 15, ld_hx.getText().toString(), SyCommonDictVm.KEY_YXHXJGSTATE);
        } else if (v == tv_ct) {
            // All four time fields use the same picker, with every component enabled and the
            // format yyyy-MM-dd HH:mm:ss; setResult later reads whatever text the view holds.
            UtilChen.getAllTime(XbLaiDianSearchActivity.this, tv_ct, new boolean[]{true, true, true, true, true, true}, "yyyy-MM-dd HH:mm:ss");
        } else if (v == tv_ect) {
            UtilChen.getAllTime(XbLaiDianSearchActivity.this, tv_ect, new boolean[]{true, true, true, true, true, true}, "yyyy-MM-dd HH:mm:ss");
        } else if (v == tv_gjt) {
            UtilChen.getAllTime(XbLaiDianSearchActivity.this, tv_gjt, new boolean[]{true, true, true, true, true, true}, "yyyy-MM-dd HH:mm:ss");
        } else if (v == tv_eft) {
            UtilChen.getAllTime(XbLaiDianSearchActivity.this, tv_eft, new boolean[]{true, true, true, true, true, true}, "yyyy-MM-dd HH:mm:ss");
        } else if (v == ld_search) {
            setResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker returns its label under the same HunYin extra. A cancelled pick keeps the
        // previous label, and an unknown request code is ignored.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            String returnedHunYin = data.getStringExtra("HunYin");
            ld_sx.setText(returnedHunYin);
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            String returnedHunYin = data.getStringExtra("HunYin");
            ld_tj.setText(returnedHunYin);
        } else if (requestCode == 15 && resultCode == RESULT_OK) {
            String returnedHunYin = data.getStringExtra("HunYin");
            ld_hx.setText(returnedHunYin);
        }
    }

    /**
     * A private no-arg helper, separate from the Activity.setResult overloads, which sets no
     * activity result. It starts from a new object so the incoming filter's values are not carried
     * over, and an empty field leaves its property unset.
     */
    private void setResult() {
        mNewHouseDemand = new SyLaiDianDetailVm();
        if (!StringUtils.isEmpty(ld_sx.getText().toString())) {
            // Labels are mapped back to dictionary keys with getK, the reverse of getV in
            // updateBasis; times are sent as the displayed text.
            mNewHouseDemand.setMc(UtilChen.getK(SyCommonDictVm.KEY_MAJORCONCERN, ld_sx.getText().toString()));//咨询关心
        }

        if (!StringUtils.isEmpty(ld_tj.getText().toString())) {
            mNewHouseDemand.setWtl(UtilChen.getK(SyCommonDictVm.KEY_WAYTOLEARN, ld_tj.getText().toString()));
        }
        if (!StringUtils.isEmpty(ld_hx.getText().toString())) {
            mNewHouseDemand.setIfs(UtilChen.getK(SyCommonDictVm.KEY_YXHXJGSTATE, ld_hx.getText().toString()));
        }

        // tv_ct and tv_ect fill Sct and Ect, while tv_gjt and tv_eft fill Sft and Eft.
        if (!StringUtils.isEmpty(tv_ct.getText().toString())) {
            mNewHouseDemand.setSct(tv_ct.getText().toString());
        }

        if (!StringUtils.isEmpty(tv_ect.getText().toString())) {
            mNewHouseDemand.setEct(tv_ect.getText().toString());
        }
        if (!StringUtils.isEmpty(tv_gjt.getText().toString())) {
            mNewHouseDemand.setSft(tv_gjt.getText().toString());
        }
        if (!StringUtils.isEmpty(tv_eft.getText().toString())) {
            mNewHouseDemand.setEft(tv_eft.getText().toString());
        }
        // Listeners receive the filter through the broadcast helper rather than onActivityResult,
        // and then the screen closes.
        BrokerBroadcast.broaRefreshLaiDian(mNewHouseDemand);
        finish();
    }

    private void updateBasis() {
        // A null filter or null property gives an empty label; numeric keys are turned into
        // dictionary labels with getV.
        ld_sx.setText(mNewHouseDemand != null && mNewHouseDemand.getMc() != null ? UtilChen.getV(SyCommonDictVm.KEY_MAJORCONCERN, mNewHouseDemand.getMc().intValue()) : "");
        ld_tj.setText(mNewHouseDemand != null && mNewHouseDemand.getWtl() != null ? UtilChen.getV(SyCommonDictVm.KEY_WAYTOLEARN, mNewHouseDemand.getWtl().intValue()) : "");
        ld_hx.setText(mNewHouseDemand != null && mNewHouseDemand.getIfs() != null ? UtilChen.getV(SyCommonDictVm.KEY_YXHXJGSTATE, mNewHouseDemand.getIfs().intValue()) : "");
        tv_ct.setText(mNewHouseDemand != null && mNewHouseDemand.getSct() != null ? mNewHouseDemand.getSct() : "");
        tv_ect.setText(mNewHouseDemand != null && mNewHouseDemand.getEct() != null ? mNewHouseDemand.getEct() : "");
        tv_gjt.setText(mNewHouseDemand != null && mNewHouseDemand.getSft() != null ? mNewHouseDemand.getSft() : "");
        tv_eft.setText(mNewHouseDemand != null && mNewHouseDemand.getEft() != null ? mNewHouseDemand.getEft() : "");
    }
}
