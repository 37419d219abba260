/*
 * Shows the details of one agreement, picked by an id from the launching intent, in a
 * pull-to-refresh list. getData requests the detail through OpenApi.getAgreementDetail and stores
 * a successful result in mAgreementDetail, which the adapter reads on each call. The adapter lists
 * the getAgrInfos entries first and the getBroAss entries after them, binding each one to a reused
 * TurnoverDetailView.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAgreementCommonVm;
import com.peltarel.api.bean.SyAgreementDetail;
import com.peltarel.api.bean.SyAgreementInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.gongban.view.TurnoverDetailView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

public class TurnoverDetailActivity extends BaseBackActivity {
	private PtrListContent mPtrContent;
	private ListView mListView;
	private TurnoverDetailAdapter mAdapter;

	public static void show(Context context, String id) {
		Intent intent = new Intent(context, TurnoverDetailActivity.class);
		intent.putExtra("Id", id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mId must be read before loading starts, because getData sends it as the "id" parameter.
		mId = getIntent().getStringExtra("Id");
		super.onCreate(savedInstanceState);
		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				// Every page request reloads the whole detail; pageIndex is not used.
				getData(refresh);
			}
		};
		return mPtrContent.getView();
	}

	@Override
	protected void initView() {
		this.mBtnRight.setVisibility(View.GONE);
		mPtrContent.setHint("没有成交详情！");
		mAdapter = new TurnoverDetailAdapter();
		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px(16));
	}

	private void getData(boolean refresh) {
		OpenApi.getAgreementDetail(new ApiInputParams("id", mId), refresh,
				new ApiResponseBase() {
					@Override
					public void onResponse(boolean isCache, ApiBaseReturn abr) {
						// A failed or null reply leaves mAgreementDetail unchanged, so the
						// previous rows, or none, stay in place while the content is still shown.
						if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							mAgreementDetail = abr
									.fromExtend(SyAgreementDetail.class);
						}
						mAdapter.notifyDataSetChanged();
						mPtrContent.showContent();
						// isCache holds the completed flag, false only for a cached result that a
						// network result follows, so loading is marked complete by the final result.
						if (isCache) {
							mPtrContent.loadComplete();
						}
					}
				});
	}

	@Override
	protected int getTitleResId() {
		return R.string.turnover_detail;
	}

	private class TurnoverDetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Sums both lists; a null detail or a null list counts as 0, giving an empty list.
			int count = 0;
			if (mAgreementDetail != null) {
				if (mAgreementDetail.getAgrInfos() != null) {
					count += mAgreementDetail.getAgrInfos().size();
				}
				if (mAgreementDetail.getBroAss() != null) {
					count += mAgreementDetail.getBroAss().size();
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TurnoverDetailView view = null;
			// A reused row carries its TurnoverDetailView as its tag, so a new holder is created
			// only for rows not yet built.
			if (convertView != null) {
				view = (TurnoverDetailView) convertView.getTag();
			}
			if (view == null) {
				view = new TurnoverDetailView(TurnoverDetailActivity.this);
				convertView = view.getView();
				convertView.setTag(view);
			}
			int agrCount = 0;
			if (mAgreementDetail.getAgrInfos() != null) {
				agrCount = mAgreementDetail.getAgrInfos().size();
			}
			// Positions below agrCount bind agreement infos, and later ones index getBroAss from
			// 0. Example: 3 infos and 2 getBroAss items give 5 rows, and position 4 binds
			// getBroAss index 1.
			if (position < agrCount) {
				view.bindAgreementInfo(mAgreementDetail.getAgrInfos().get(
						position));
			} else {
				view.bindAgreementCommon(mAgreementDetail.getBroAss().get(
						position - agrCount));
			}
			return convertView;
		}

	}

	private SyAgreementDetail mAgreementDetail;
	private String mId;
}
