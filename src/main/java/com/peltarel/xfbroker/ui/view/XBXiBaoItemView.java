/*
 * Builds one list row for a good-news item. The constructor inflates the row layout and caches its
 * child views. bindXiBao fills the name, time and content text from a view model and wires the
 * delete label. Tapping that label sends a delete request for the bound item's id. On a success
 * reply the swipe menu closes, a toast confirms, and a broadcast asks the list to refresh.
 * bindXiBao must run with a non-null model before the delete label can be tapped, because the
 * click handler reads the bound model.
 */
package com.peltarel.xfbroker.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyHappyNewspaperViewModel;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public class XBXiBaoItemView {

    private ImageView Icon;
    private TextView hbName;
    private TextView hbContent;
    private TextView hbTime;
    private View mView;
    private SyHappyNewspaperViewModel syListHaiBaoVm;
    private Activity activity;
    private ApiResponseBase mLastCb;
    private TextView tvDel;
    private SwipeMenuLayout swipeMenuLayout;

    public XBXiBaoItemView(Activity activity) {
        this.activity = activity;
        // The layout is inflated with a null parent, so the returned root is the row itself and
        // whoever shows it must attach it.
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_xibao_list_item, null);
        Icon = (ImageView) mView.findViewById(R.id.iv_icon);
        hbContent = (TextView) mView.findViewById(R.id.tv_content);
        hbName = (TextView) mView.findViewById(R.id.tv_name);
        hbTime = (TextView) mView.findViewById(R.id.tv_time);
        tvDel = (TextView) mView.findViewById(R.id.tvDel);
        swipeMenuLayout = (SwipeMenuLayout) mView.findViewById(R.id.swipeMenuLayout);
    }

    public View getView() {
        return mView;
    }

    public void bindXiBao(SyHappyNewspaperViewModel syListHaiBaoVm) {
        if (syListHaiBaoVm == null) {
            return;
        }
        // Binding compares by reference, so passing the same instance again is skipped and changes
        // made inside that object after the first bind are not redrawn.
        if (syListHaiBaoVm == this.syListHaiBaoVm) {
            return;
        }
        this.syListHaiBaoVm = syListHaiBaoVm;
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveDate();
            }
        });
        if (this.syListHaiBaoVm.getCvm() != null) {
            // Joins name, message and money with single spaces; any null part appears as the text
            // "null" through string concatenation.
            hbContent.setText(this.syListHaiBaoVm.getCvm().getContentName() + " "
                    + this.syListHaiBaoVm.getCvm().getContentMsg() + " "
                    + this.syListHaiBaoVm.getCvm().getContentMoney());
        } else {
            hbContent.setText("");
        }

        if (!StringUtils.isEmpty(this.syListHaiBaoVm.getName())) {
            hbName.setText(this.syListHaiBaoVm.getName());
        } else {
            hbName.setText("");
        }

        if (!StringUtils.isEmpty(this.syListHaiBaoVm.getCreateTime())) {
            hbTime.setText(this.syListHaiBaoVm.getCreateTime());
        } else {
            hbTime.setText("");
        }

    }
    private void SaveDate() {
        ApiInputParams p = new ApiInputParams();
        p.put("id", syListHaiBaoVm.getId());
        // The callback is kept in a field, so the handler of the latest request stays referenced
        // while the request runs.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn abr) {
                // A null reply does nothing, and a non-success reply shows its title as a toast
                // without closing the menu or refreshing.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    swipeMenuLayout.quickClose();
                    UiHelper.showToast(activity, "删除成功");
                    BrokerBroadcast.broaRefreshSPList();
                } else if (abr != null)
                    UiHelper.showToast(activity, abr.getTitle());
            }
        };
        mLastCb.setToast(false);
        OpenApi.DeleteHappyNewspaper(p, false, mLastCb);
    }
}
