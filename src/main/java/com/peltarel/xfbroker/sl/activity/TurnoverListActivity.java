/*
 * Shows a paged list of agreement records. The PtrlListContent built in getContentView asks for
 * pages through getPage, which forwards to getPageData. That method requests one page from OpenApi
 * and appends the returned items to mAgreementList. TurnoverAdapter renders that list with
 * TurnoverItemView, and tapping a row opens TurnoverDetailActivity with the record id.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAgreementList;
import com.peltarel.api.bean.SyAgreementVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.TurnoverDetailActivity;
import com.peltarel.xfbroker.sl.view.TurnoverItemView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/** 成交记录列表界面 */
public class TurnoverListActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private TurnoverAdapter mAdapter;
	/**
	 * Backing list shared by the adapter and the response callback; it is only cleared when page 1
	 * is answered, so later pages accumulate.
	 */
	private List<SyAgreementVm> mAgreementList = new ArrayList<SyAgreementVm>();

	public static void show(Context context) {
		Intent intent = new Intent(context, TurnoverListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on mPtrlContent having been created by getContentView before this line runs,
		// otherwise it would be null here.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected int getTitleResId() {
		return R.string.turnover_list;
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean clearList) {
				getPageData(pageIndex, clearList);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		mPtrlContent.setHint("没有成交记录!");
		mAdapter = new TurnoverAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Skips anything that is not an SyAgreementVm, so only agreement rows open the
				// detail screen.
				Object obj = mListView.getItemAtPosition(position);
				if (obj == null || !(obj instanceof SyAgreementVm))
					return;
				SyAgreementVm vm = (SyAgreementVm) obj;
				TurnoverDetailActivity.show(TurnoverListActivity.this, vm.getId());
			}
		});
	}

	/** 加载页数据 */
	private void getPageData(final int pageIndex, final boolean clearList) {
		// The "Cp" parameter carries the page index, and clearList is passed straight through to
		// the API call.
		OpenApi.getAgreementList(new ApiInputParams("Cp", pageIndex), clearList, new ApiResponseBase() {
			@Override
			public void onResponse(boolean isFailure, ApiBaseReturn abr) {
				SyAgreementList result = null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					result = abr.fromExtend(SyAgreementList.class);
					// Clearing on page 1 keeps a refresh from stacking onto old rows, and the
					// notify keeps the adapter in step with the now empty list.
					if(pageIndex == 1){
						mAgreementList.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (result != null) {
					// Items are appended only for page 1 or when isFailure is set, and only when
					// the list is non-empty. An empty page 1 therefore leaves the list empty.
					if ((pageIndex == 1||isFailure) && result.getList() != null && result.getList().size() > 0) {
						mAgreementList.addAll(result.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					// Passes the current page and page count from the result so the content view
					// can finish loading.
					if(isFailure){
						mPtrlContent.loadComplete(result.getCp(),result.getPc());
					}
				} else {
					if(isFailure){
						mPtrlContent.loadComplete();
					}
				}
			}
		});
	}

	private class TurnoverAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return mAgreementList == null ? 0 : mAgreementList.size();
		}

		@Override
		public Object getItem(int position) {
			return mAgreementList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the click handler looks rows up by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TurnoverItemView view = null;
			// A recycled row keeps its TurnoverItemView in the tag, so the view is reused rather
			// than inflated again.
			if (convertView != null) {
				view = (TurnoverItemView) convertView.getTag();
			}
			if (view == null) {
				view = new TurnoverItemView(TurnoverListActivity.this);
				convertView = view.getView();
				convertView.setTag(view);
			}
			view.bindAgreement(mAgreementList.get(position));
			return convertView;
		}
	}

}
