/*
 * Builds and sends a good-news post. A radio group picks a template, numbered by button position
 * from 1, and each pick replaces the list's adapter with a one-card adapter for that template. The
 * right title-bar button reads name, content and amount from the card and sends them with the
 * template number to SaveHappyNewsPaper. That button stays disabled while the request is out. On
 * success the screen shows a toast, sends a refresh broadcast and a finish broadcast, and closes.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.XbAddXiBaoListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.Collections;

/**
 * 添加喜报：选择模板（1~5），在模板卡片上填写名称、内容、金额后发布（SaveHappyNewsPaper）。
 */
public class XbAddXiBaoMoBanActivity extends BaseBackActivity {

    private RadioGroup mRgTemplate;
    private ListView mListView;
    /**
     * Template number sent as ContentTemplate; starts at 1 and follows the radio group.
     */
    private int mTemplate = 1;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, XbAddXiBaoMoBanActivity.class));
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_activity_add_xibao;
    }

    @Override
    protected void initView() {
        setTitle("添加喜报");
        mBtnRight.setVisibility(View.VISIBLE);
        ((TextView) mBtnRight).setText("发布");
        mListView = (ListView) findViewById(R.id.lv_xibao);
        mRgTemplate = (RadioGroup) findViewById(R.id.rg_xibao_template);
        mRgTemplate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 第 i 个按钮对应模板 i + 1
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        setTemplate(i + 1);
                        break;
                    }
                }
            }
        });
        // Fills the list before any radio choice, so there is a card to read input from.
        setTemplate(1);
    }

    private void setTemplate(int template) {
        mTemplate = template;
        // A new adapter for each template, so text typed in the previous card does not carry over.
        XbAddXiBaoListAdapter adapter = new XbAddXiBaoListAdapter(template);
        // One item, so the list shows a single card.
        adapter.addHaiBaoList(Collections.singletonList("喜报"));
        mListView.setAdapter(adapter);
    }

    private String getInput(int id) {
        // Child 0 is the first visible row, which is the only card. Before the list has laid out
        // it is null, and every field reads as empty.
        View card = mListView.getChildAt(0);
        if (card == null) {
            return "";
        }
        // Trimmed text of the EditText with this id inside the card.
        return ((EditText) card.findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void onRightButtonClick() {
        String name = getInput(R.id.ed1);
        String msg = getInput(R.id.ed2);
        String money = getInput(R.id.ed3);
        // The amount may be empty; only the name and the content are required.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(msg)) {
            UiHelper.showToast(this, "请填写喜报内容");
            return;
        }
        ApiInputParams params = new ApiInputParams("ContentTemplate", mTemplate);
        params.put("ContentName", name);
        params.put("ContentMsg", msg);
        params.put("ContentMoney", money);
        // Disabled so repeated taps cannot send the post twice while waiting.
        mBtnRight.setEnabled(false);
        OpenApi.SaveHappyNewsPaper(params, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // Re-enabled on every response, so a failed send can be tried again.
                mBtnRight.setEnabled(true);
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddXiBaoMoBanActivity.this, "发布成功", R.drawable.ok);
                    // One broadcast asks for a refresh and the other marks the post as done, then
                    // the screen closes.
                    BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_SP_REFRESH);
                    BrokerBroadcast.broadcastXiBaoFinish();
                    finish();
                }
            }
        });
    }
}
