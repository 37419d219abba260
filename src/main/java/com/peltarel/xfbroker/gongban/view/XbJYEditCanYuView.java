/*
 * Renders the participants section of a trading edit screen and can save the participant list to
 * the server. bindSaleDemand draws a numbered header, and while a static expand flag shared by all
 * instances is true it lists each participant's group, name, role and department. When the record
 * has an id and editing is allowed, participant titles use the editable row style, an add row is
 * appended and the save text is shown. Tapping the save text posts the participants as JSON
 * together with the record id held in XbDingDanDetailsActivity.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.util.List;

public class XbJYEditCanYuView {
	public static boolean isView = true;
	/**
	 * Activity of this view; the save callback uses it for toasts.
	 */
	protected Activity mActivity;
	private LinearLayout mContentHolder;
	private TextView tvBiaoHao, tvBiaoTi, tv_bianji;
	/**
	 * Header image of this view.
	 */
	private ImageView im_tuijian_show;
	private View mView;
	private SyDemandDetail mDemand;
	/**
	 * Holds the callback created by the latest SaveDate call; each save replaces it.
	 */
	private ApiResponseBase mLastCb;

	public XbJYEditCanYuView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
		mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
		tv_bianji = (TextView) mView.findViewById(R.id.tv_bianji);
	}

	public View getView() {
		return mView;
	}

	/**
	 * 绑定参与人界面
	 */
	public void bindSaleDemand(final SyEditTradingVm vm, boolean isEdit) {
		// vm is dereferenced here before any check, so a null model throws NullPointerException.
		List<SyJoinsVm> jionList = vm.getJoins();
		XbLineModelView1 view = null;
		tvBiaoHao.setText("8");
		tvBiaoTi.setText("参与人");
		mContentHolder.removeAllViews();
		// The toggle follows the same pattern as the contract section, but it records step 7 in
		// XbJYEditXinXiActivity.LiuChenCheck; the broadcast passes false.
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isView == true) {
					isView = false;
				} else {
					isView = true;
				}
				XbJYEditXinXiActivity.LiuChenCheck = 7;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}

		});
		if (isView == false) {
			return;
		}
		// The save listener is attached only when the section is expanded, because the collapsed
		// path returns above.
		tv_bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SaveDate(vm);
			}
		});
		if (jionList != null) {
			XbLineModelView1 v = new XbLineModelView1(mActivity, 2);
			v.setJoinsDate(jionList);
			for (int i = 0; i < jionList.size(); i++) {
				// Edit style needs both a non-empty record id and isEdit. Only then is the title
				// drawn with style 4 through bindBianJi; otherwise it uses style 2 through
				// bindContent.
				if (!StringUtils.isEmpty(vm.getId()) && isEdit) {
					view = new XbLineModelView1(mActivity, 4);
					view.bindBianJi("参与人" + (i + 1));
					mContentHolder.addView(view.getView());

				} else {
					view = new XbLineModelView1(mActivity, 2);
					view.bindContent("参与人" + (i + 1));
					mContentHolder.addView(view.getView());

				}

				view = new XbLineModelView1(mActivity, 1);
				// A null group code shows empty; otherwise the text comes from
				// SyConstDict.YeJiBuMenSearchListHeads at the index UtilChen.getDictListNum
				// returns for that code.
				view.bindContent("归属名称",
						jionList.get(i).getBtp() == null ? "" : SyConstDict.YeJiBuMenSearchListHeads
								.get(UtilChen.getDictListNum(SyConstDict.YeJiBuMenSearchListHeads, jionList.get(i).getBtp())).getValue());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("人员", jionList.get(i).getPna() == null ? "" : jionList.get(i).getPna());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("角色", jionList.get(i).getRo() == null ? "" : jionList.get(i).getRo());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("所属部门", jionList.get(i).getDep() == null ? "" : jionList.get(i).getDep());
				mContentHolder.addView(view.getView());

			}
			// The divider is added whenever the list is non-null, including an empty list.
			View viewLine;
			viewLine = new View(mActivity);
			viewLine.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(viewLine, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));

		}
		// The add row and save text appear under the same condition as the edit-style titles;
		// nothing in this method sets tv_bianji back to hidden when that condition fails.
		if (StringUtils.isEmpty(vm.getId()) || !isEdit) {

		} else {
			view = new XbLineModelView1(mActivity, 5);
			view.bindContent5("+新增参与人");
			mContentHolder.addView(view.getView());
			tv_bianji.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns early when there is no model or no participant list. Otherwise it sends the record
	 * id from XbDingDanDetailsActivity.Id and the participant list serialized to JSON by Gson.
	 */
	private void SaveDate(SyEditTradingVm vm) {
		if (vm == null || vm != null && vm.getJoins() == null) {
			return;
		}
		Gson gson = new Gson();
		ApiInputParams params = new ApiInputParams();
		params.put("Id", XbDingDanDetailsActivity.Id);
		params.put("join", gson.toJson(vm.getJoins()));
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean ok, ApiBaseReturn data) {
				if (ok) {
					UiHelper.showToast(mActivity, data.getTitle());
					BrokerBroadcast.broadcastJiaoYiShuaXin(true);

				} else {
					UiHelper.showToast(mActivity, data.getTitle());

				}

			}
		};
		mLastCb.setToast(false);

		OpenApi.SyEditTradingPersons(params, true, mLastCb);
	}
}
