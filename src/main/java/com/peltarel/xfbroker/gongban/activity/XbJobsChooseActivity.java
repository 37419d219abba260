/*
 * Lets the user pick a job position from a list grouped by role and returns the choice to the
 * caller. show() starts the screen with request code 1 and passes a SyAddNewApply whose rlist
 * holds the jobs as SyComKeyValue entries. initView loads the roles from SyConstDict.RoleTypeDict
 * and builds one collapsible section per role, containing the jobs whose extend matches that
 * role's key. Tapping a job returns it under "Jobs" with RESULT_OK and closes the screen.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyComKeyValue;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.util.ArrayList;
import java.util.List;

public class XbJobsChooseActivity extends BaseBackActivity implements View.OnClickListener {
    private PtrScrollContent mPtrScroll;
    private View mView;
    private ApiResponseBase mType;
    private LinearLayout content;
    private SyProcessAppVm[] syProcessAppVms;
    public SyDictVm mLaiJueSe;
    private TextView tvKaoQinTitle, tvLeave, tvOut, tvOvertime, tvBuKa;
    private LinearLayout llKaoQin;
    private SyAddNewApply mSyAddNewApply;

    public static void show(Activity activity, SyAddNewApply syAddNewApply) {
        Intent intent = new Intent(activity, XbJobsChooseActivity.class);
        intent.putExtra("Data", syAddNewApply);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because initView uses it when it builds the list.
        mSyAddNewApply = (SyAddNewApply) getIntent().getSerializableExtra("Data");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getTitleResId() {
        return R.string.shenqing_jobs;
    }

    @Override
    protected View getContentView() {

        // The pull-to-refresh handler is left empty, so refreshing loads nothing new.
        mPtrScroll = new PtrScrollContent(this, R.layout.xb_linearlayout_moban) {

            @Override
            protected void getPage(int pageStart, boolean succ) {
                // 下拉刷新
            }
        };
        mPtrScroll.loadInitialPage(true);
        mPtrScroll.setHint("抱歉，没有找到相关的岗位");
        // Kept so initView can find the ll_moban container inside the scroll content.
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        list.addAll(SyConstDict.RoleTypeDict);
        // Takes the first role as the default, so the role dictionary needs at least one entry.
        mLaiJueSe = list.get(0);
        content = (LinearLayout) mView.findViewById(R.id.ll_moban);
        setContentView();
    }

    private List<SyDictVm> list = new ArrayList<>();

    private void setContentView() {
        // With no data, or an empty job list, the content is never filled.
        if (mSyAddNewApply == null)
            return;
        if (mSyAddNewApply.getRlist().size() <= 0)
            return;
        content.removeAllViews();
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        // One header and job section for each role, in dictionary order.
        for (int i = 0; i < list.size(); i++) {
            final SyDictVm dictlist = list.get(i);
            View v = LayoutInflater.from(this).inflate(R.layout.xb_shenqing_type1, null);
            final TextView title = (TextView) v.findViewById(R.id.tvTitle);
            final LinearLayout llContent = (LinearLayout) v.findViewById(R.id.llItme);
            title.setText(dictlist.getValue());
            title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping a header toggles its job section and swaps the arrow icon and the
                    // text color to match the open or closed state.
                    if (llContent.getVisibility() == View.GONE) {
                        Drawable d = getResources().getDrawable(
                                R.mipmap.next_dow);
                        d.setBounds(0, 0, d.getMinimumWidth(),
                                d.getMinimumHeight());
                        title.setCompoundDrawables(null, null, d, null);
                        title.setTextColor(getResources().getColor(
                                R.color.app_redff4a4a));
                        llContent.setVisibility(View.VISIBLE);
                    } else if (llContent.getVisibility() == View.VISIBLE) {
                        Drawable d = getResources().getDrawable(
                                R.drawable.next_sm);
                        d.setBounds(0, 0, d.getMinimumWidth(),
                                d.getMinimumHeight());
                        title.setCompoundDrawables(null, null, d, null);
                        title.setTextColor(getResources().getColor(
                                R.color.title_text_color));
                        llContent.setVisibility(View.GONE);
                    }
                }
            });
            for (SyComKeyValue kcv : mSyAddNewApply.getRlist()) {
                // A job goes under this role when the role key and the job's extend are equal
                // under ==.
                if (dictlist.getKey() == kcv.getExtend()) {
                    View item = LayoutInflater.from(this).inflate(
                            R.layout.panel_sort_item2, null);
                    TextView tv = (TextView) item.findViewById(R.id.text_title);
                    tv.setText(kcv.getComValue());
                    // The tag carries the job entry that onClick returns to the caller.
                    tv.setTag(kcv);
                    tv.setOnClickListener(this);
                    llContent.addView(item);
                }
            }
            view.addView(v);
            mPtrScroll.showContent();
        }

        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * In this class, only the job rows register this listener, so the tag is the chosen
     * SyComKeyValue.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.putExtra("Jobs", (SyComKeyValue) v.getTag());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
