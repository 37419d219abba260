/*
 * Shows the signed-in user's commission and performance totals in a pull-to-refresh scroll view.
 * Each load goes from getPage to getData, which calls OpenApi.getMyAgreement; the callback stores
 * a successful response in mMyAgreement and redraws through updateMyAgreement. A failed refresh
 * keeps the last good figures, and before any success every field reads "0". Tapping the list link
 * opens TurnoverListActivity.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyMyAgreement;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.text.NumberFormat;

public class MyTurnoverActivity extends BaseBackActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyTurnoverActivity.class));
    }

    private PtrScrollContent mPtrScroll;

    private LinearLayout ll_mine_ticheng;
    private TextView mTvTiChengConfirm, mTvTiChengNotConfirm, mTvTiChengTotal,
            mTvYeJiCurrent, mTvYeJiPrev, mTvYeJiTotal, mTvViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mPtrScroll, which only getContentView assigns, to start the first fetch.
        mPtrScroll.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        // The screen has a single page, so the page number is dropped and only isManual is
        // forwarded.
        mPtrScroll = new PtrScrollContent(this, R.layout.content_my_turnover) {
            @Override
            protected void getPage(int page, boolean isManual) {
                getData(isManual);
            }
        };
        return mPtrScroll.getView();
    }

    @Override
    protected int getTitleResId() {
        return R.string.mine_turnover;
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);

        ll_mine_ticheng = (LinearLayout) findViewById(R.id.ll_mine_ticheng);
        // The commission block stays hidden, but updateMyAgreement still writes its three
        // TextViews.
        ll_mine_ticheng.setVisibility(View.GONE);

        mTvTiChengConfirm = (TextView) findViewById(R.id.tv_ticheng_confirm);
        mTvTiChengNotConfirm = (TextView) findViewById(R.id.tv_ticheng_not_confirm);
        mTvTiChengTotal = (TextView) findViewById(R.id.tv_ticheng_total);

        mTvYeJiCurrent = (TextView) findViewById(R.id.tv_yeji_current);
        mTvYeJiPrev = (TextView) findViewById(R.id.tv_yeji_prev);
        mTvYeJiTotal = (TextView) findViewById(R.id.tv_yeji_total);

        mTvViewList = (TextView) findViewById(R.id.tv_view_list);
        mTvViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurnoverListActivity.show(MyTurnoverActivity.this);
            }
        });
    }


    /**
     * Holds the last successful response; failed calls do not clear it.
     */
    private SyMyAgreement mMyAgreement;

    private void getData(final boolean isManual) {
        OpenApi.getMyAgreement(isManual, new ApiResponseBase() {
            @Override
            public void onResponse(boolean result, ApiBaseReturn data) {
                // Only a success status replaces the data, so after an error the screen keeps
                // showing the previous figures.
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    mMyAgreement = data.fromExtend(SyMyAgreement.class);
                }

                // Runs even on failure, so a first load that fails still shows zeros instead of
                // blank fields.
                updateMyAgreement();

                if (result) {
                    // The refresh indicator is only completed when result is true.
                    mPtrScroll.loadComplete();
                }
            }
        });
    }

    private void updateMyAgreement() {
        if (mMyAgreement != null) {
            // Uses the default locale's grouping and rounding; in a US locale 12345.6789 shows as
            // "12,345.679".
            NumberFormat nf = NumberFormat.getNumberInstance();
            mTvTiChengConfirm.setText(nf.format(mMyAgreement.getCmfAmo()));
            mTvTiChengNotConfirm.setText(nf.format(mMyAgreement.getNoCmfAmo()));
            mTvTiChengTotal.setText(nf.format(mMyAgreement.getTotAmo()));

            mTvYeJiCurrent.setText(nf.format(mMyAgreement.getCurYeJi()));
            mTvYeJiPrev.setText(nf.format(mMyAgreement.getPreYeJi()));
            mTvYeJiTotal.setText(nf.format(mMyAgreement.getTotYeJi()));
        } else {
            mTvTiChengConfirm.setText("0");
            mTvTiChengNotConfirm.setText("0");
            mTvTiChengTotal.setText("0");
            mTvYeJiCurrent.setText("0");
            mTvYeJiPrev.setText("0");
            mTvYeJiTotal.setText("0");
        }
    }

}
