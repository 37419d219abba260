/*
 * Lets the user set a project name, a status and an id filter, then sends them back and closes.
 * Tapping the status field opens CommonDictSelectActivity1 with request code 1, and
 * onActivityResult takes the chosen label and id from its result. okClick puts the values into an
 * Intent used for both a broadcast and the result, and also passes them to
 * BrokerBroadcast.QuanMingXianSuo.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

public class SearchXianSuoActivity extends BaseBackActivity {


    private Button mBtnOk;

    private EditText edt_enddate,edt_xuqiu;
    private TextView tv_Sta;
    /**
     * -1 means no status has been picked; it stays that way until a selection returns an id.
     */
    private int ApproveStatus=-1;
    public static void search(Activity act, int requestCode) {
        Intent intent = new Intent(act, SearchXianSuoActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle(R.string.more_filter);
        mBtnRight.setVisibility(View.GONE);


        edt_enddate = (EditText)findViewById(R.id.edt_enddate);


        edt_xuqiu=(EditText)findViewById(R.id.edt_xuqiu);

        tv_Sta=(TextView)findViewById(R.id.tv_Sta);
        tv_Sta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDictSelectActivity1.select(SearchXianSuoActivity.this, 1, tv_Sta.getText().toString(), "推荐状态");
            }
        });

        mBtnOk = (Button)findViewById(R.id.btn_search);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the select call in initView. A cancelled selection leaves both
        // the label and the status unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String HunYin = data.getStringExtra("HunYin");
                tv_Sta.setText(HunYin);

                // The label comes back under "HunYin" and the status under "id"; -1 is used if the
                // id is absent.
                ApproveStatus=data.getIntExtra("id",-1);
            }
        }
    }
    private void okClick() {


        Intent data = new Intent();
        // The field bound to edt_enddate supplies ProjectName, and edt_xuqiu supplies IndentId.
        data.putExtra("ProjectName", edt_enddate.getText().toString());
        data.putExtra("ApproveStatus", ApproveStatus);
        data.putExtra("IndentId", edt_xuqiu.getText().toString());
        sendBroadcast(data);

        setResult(RESULT_OK, data);
        BrokerBroadcast.QuanMingXianSuo(
                1,
                edt_enddate.getText().toString(),
                edt_xuqiu.getText().toString(),
                ApproveStatus
        );
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_search_xiansuo;
    }
}
