/*
 * Builds one swipeable row of the reception rotation list, showing a consultant's position,
 * reception and skip counts, and current status. Four action items send a status code through
 * ChagneWorkManStatus, the delete menu calls DeleteWorkShiftMan, and the sort menu opens the sort
 * screen. On success, both requests call BrokerBroadcast.broaRefreshSPList, so the list reloads
 * from new data instead of this row updating its own labels. Every handler reads syListContentVm,
 * so bindLunGangList must run before the row is tapped.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyWorkShiftVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.activity.XbSortLunGangActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.SwipeMenuLayout;

public class XbLunGangListItemView implements View.OnClickListener {
    /**
     * Holds the last bound consultant; handlers take its Id, and the sort screen receives it.
     */
    private SyWorkShiftVm syListContentVm;
    protected Activity mActivity;
    private View mView;
    private TextView tvNum;
    private TextView tvName;
    private TextView tvJie;
    private TextView tvKong;
    private TextView tvRight;
    private TextView tv_Item1;
    private TextView tv_Item2;
    private TextView tv_Item3;
    private TextView tv_Item4;
    private SwipeMenuLayout swipeMenuLayout;
    private TextView tvSort;
    private TextView tvDel;

    public XbLunGangListItemView(Activity mActivity) {
        this.mActivity = mActivity;
        // The layout is inflated with no parent, so the host attaches the root from getView.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.lungang_list_item, null);

        tvNum = (TextView) mView.findViewById(R.id.iv_icon);
        tvName = (TextView) mView.findViewById(R.id.tv_content2);
        tvJie = (TextView) mView.findViewById(R.id.tv_content3);
        tvKong = (TextView) mView.findViewById(R.id.tv_content4);
        tvRight = (TextView) mView.findViewById(R.id.tv_content_right);

        tv_Item1 = (TextView) mView.findViewById(R.id.tv_Item1);
        tv_Item2 = (TextView) mView.findViewById(R.id.tv_Item2);
        tv_Item3 = (TextView) mView.findViewById(R.id.tv_Item3);
        tv_Item4 = (TextView) mView.findViewById(R.id.tv_Item4);

        swipeMenuLayout = (SwipeMenuLayout) mView.findViewById(R.id.swipeMenuLayout);
        tvDel = (TextView) mView.findViewById(R.id.tvDel);
        tvSort = (TextView) mView.findViewById(R.id.tvSort);

        // The position number is drawn on the red point background.
        tvNum.setBackgroundResource(R.drawable.design_red_point);

        tv_Item1.setOnClickListener(this);
        tv_Item2.setOnClickListener(this);
        tv_Item3.setOnClickListener(this);
        tv_Item4.setOnClickListener(this);

        tvDel.setOnClickListener(this);
        tvSort.setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }


    public void bindLunGangList(SyWorkShiftVm syListContentVm, int position) {
        // This runs before the identity check, so a reused row still shows its current position; a
        // 0-based position 0 shows "1".
        tvNum.setText(position + 1 + "");
        // Identity check: rebinding the same object updates the number but keeps the old text.
        if (this.syListContentVm == syListContentVm) {
            return;
        }
        this.syListContentVm = syListContentVm;
        tvName.setText(this.syListContentVm.getUname());
        // The reception and skip counts are shown after fixed text prefixes.
        tvJie.setText("接待" + this.syListContentVm.getWrc());
        tvKong.setText("轮空" + this.syListContentVm.getLrc());

        int status = this.syListContentVm.getSt();

        // Codes 0 to 3 each set their own text and color. Any other value leaves tvRight with
        // whatever an earlier bind set.
        switch (status) {
            case 0:
                tvRight.setText("空闲");
                tvRight.setTextColor(mActivity.getResources().getColor(R.color.content_bg2));
                break;
            case 1:
                tvRight.setText("有约");
                tvRight.setTextColor(mActivity.getResources().getColor(R.color.content_bg3));
                break;
            case 2:
                tvRight.setText("接待中");
                tvRight.setTextColor(mActivity.getResources().getColor(R.color.content_bg1));
                break;
            case 3:
                tvRight.setText("轮空");
                tvRight.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                break;
        }


    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the cached fields, and each status item maps to a
        // code: Item1 sends 3, Item2 sends 2, Item3 sends 0, Item4 sends 1.
        if (v == tv_Item1) {
            chagneStatus(3);
        } else if (v == tv_Item2) {
            chagneStatus(2);
        } else if (v == tv_Item3) {
            chagneStatus(0);
        } else if (v == tv_Item4) {
            chagneStatus(1);
        } else if (v == tvDel) {
            delete();
        } else if (v == tvSort) {
            // The swipe layout is passed along with the item, so the sort screen can work on the
            // open menu.
            XbSortLunGangActivity.show(mActivity, syListContentVm, swipeMenuLayout);
        }
    }


    /**
     * 删除顾问
     */
    private void delete() {
        ApiInputParams params = new ApiInputParams();
        // Only the consultant's Id is sent to identify the entry to delete.
        params.put("Id", syListContentVm.getId());
        ApiResponseBase responseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isOk, final ApiBaseReturn result) {
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // On success, the swipe menu closes before the list refresh broadcast.
                    swipeMenuLayout.quickClose();
                    BrokerBroadcast.broaRefreshSPList();
                    UiHelper.showToast(mActivity, result.getTitle());
                } else {
                    // This branch is also reached when result is null, and then shows no toast.
                    if (result != null) {
                        UiHelper.showToast(mActivity, result.getContent() + result.getTitle());
                    }
                }
            }
        };
        // Messages for this request are shown from onResponse above.
        responseBase.setToast(false);
        OpenApi.DeleteWorkShiftMan(params, true, responseBase);
    }


    /**
     * 状态改变
     * 0: 空闲            1:有约           2:接待状态    3:轮空
     */
    private void chagneStatus(int status) {
        ApiInputParams params = new ApiInputParams();
        params.put("Id", syListContentVm.getId());
        // Exs carries the new status code chosen in onClick.
        params.put("Exs", status);

        // The loading dialog opens before the request and is dismissed first in onResponse,
        // whatever the result, including null.
        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(mActivity, null);
        ApiResponseBase responseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isOk, final ApiBaseReturn result) {
                dlg.dismiss();
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    BrokerBroadcast.broaRefreshSPList();
                    UiHelper.showToast(mActivity, result.getTitle());
                } else if (result != null) {
                    // Failure shows only the title, while a failed delete shows content followed
                    // by title.
                    UiHelper.showToast(mActivity, result.getTitle());
                }
            }
        };
        responseBase.setToast(false);
        OpenApi.ChagneWorkManStatus(params, true, responseBase);
    }
}
