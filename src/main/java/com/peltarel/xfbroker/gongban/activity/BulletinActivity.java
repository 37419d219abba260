/*
 * Lists bulletins page by page in a pull-to-refresh list backed by mBulletinList, loading page 1
 * on create and again when a bulletin-reminder or login broadcast arrives. getPageData cancels any
 * pending request, calls dao.setBulletin with the broker id and 0 when refreshing, then requests
 * pages of 20. Its callback handles responses differently depending on isLoaded: only when it is
 * true does it end the loading state and drop mLastCb. Tapping a row opens BulletinDetailActivity
 * with that bulletin's id.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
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
import com.peltarel.api.bean.SyBulletinList;
import com.peltarel.api.bean.SyBulletinVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.view.BulletinItemView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class BulletinActivity extends BaseBackActivity
{
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private BulletinListAdapter mAdapter;

	private UnReadRelatedMeDao dao;
	/**
	 * Broker id read in onCreate; getLastBroker must return non-null there.
	 */
	private String id;

	/**
	 * Callback of the request in flight; cancelled before each new request and cleared once a
	 * response with isLoaded arrives.
	 */
	private ApiResponseBase mLastCb;
	private BroadcastReceiver mReceiver;

	/**
	 * Shared by the adapter for display and by the response callback, which clears and appends to
	 * it.
	 */
	private List<SyBulletinVm> mBulletinList = new ArrayList<SyBulletinVm>();

	public static void show(Context cxt)
	{
		Intent intent = new Intent(cxt, BulletinActivity.class);
		cxt.startActivity(intent);
	}

	@Override
	protected int getTitleResId()
	{
		return R.string.gonggao;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate runs first so mPtrlContent exists, and dao and id are set before the
		// first load is requested, since a refresh uses both.
		super.onCreate(savedInstanceState);
		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		mPtrlContent.loadInitialPage(true);
		registBroadcast();
	}

	@Override
	protected void onDestroy()
	{
		// The receiver is unregistered here so broadcasts no longer reach this screen after it is
		// destroyed.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView()
	{
		mPtrlContent = new PtrlListContent(this)
		{
			@Override
			protected void getPage(int serialNumber, boolean toRefresh)
			{
				getPageData(serialNumber, toRefresh);
			}
		};
		mPtrlContent.setHint("没有公告！");

		return mPtrlContent.getView();
	}

	@Override
	protected void initView()
	{
		mBtnRight.setVisibility(View.GONE);
		mAdapter = new BulletinListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Object obj = mListView.getItemAtPosition(position);
				if(obj!=null && obj instanceof SyBulletinVm)
				{
					SyBulletinVm bulletin = (SyBulletinVm)obj;
					BulletinDetailActivity.show(BulletinActivity.this, bulletin.getId());
				}
			}
		});
	}

	private class BulletinListAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mBulletinList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mBulletinList. get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every item id is 0; the click handler takes the bulletin from getItemAtPosition
			// instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			BulletinItemView itemView = null;
			// A BulletinItemView stored in a recycled view's tag is reused; otherwise a new one is
			// built, and the tag is set again each time.
			if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof BulletinItemView)
			{
				itemView = (BulletinItemView) convertView.getTag();
			}
			if (itemView == null)
			{
				itemView = new BulletinItemView(BulletinActivity.this);
			}
			convertView = itemView.getView();
			convertView.setTag(itemView);
			itemView.bindBulletin(mBulletinList.get(position));
			return convertView;
		}
	}

	@Override
	protected void onLeftButtonClick()
	{
		finish();
	}

	private void getPageData(final int pageIndex, boolean toRefresh)
	{
		// Page index goes under Cp and the fixed page size 20 under Ps.
		ApiInputParams params = new ApiInputParams("Cp", Integer.valueOf(pageIndex));
		params.put("Ps", 20);
		if(mLastCb!=null)
		{
			mLastCb.cancel();
		}
		if(toRefresh)
		{
			dao.setBulletin(id, 0);
		}
		mLastCb = new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean isLoaded, ApiBaseReturn response)
			{
				SyBulletinList bList = null;
				if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
				{
					bList = response.fromExtend(SyBulletinList.class);
					// A successful page-1 response clears the list first, so a refresh replaces
					// the bulletins rather than appending to them.
					if (pageIndex == 1)
					{
						mBulletinList.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
				
				if (bList != null)
				{
					// Responses without isLoaded only fill page 1; for later pages items are added
					// when the isLoaded response comes, e.g. page 2 with isLoaded false adds
					// nothing.
					if ((pageIndex == 1 || isLoaded) && (bList.getList() != null && bList.getList().size() > 0))
					{
						mBulletinList.addAll(bList.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					
					if (isLoaded)
					{
						// Paging state is updated from the Cp and Pc values of the returned list.
						mPtrlContent.loadComplete(bList.getCp(), bList.getPc());
						mLastCb = null;
					}
				} else
				{
					// A failed or unparsable response with isLoaded still ends the loading state.
					if (isLoaded)
					{
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
			}
		};
		OpenApi.getBulletinList(params, toRefresh, mLastCb);
	}
	
	private void registBroadcast()
	{
		mReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				String action = intent.getAction();
				// Both broadcasts reload page 1 as a refresh, which also resets the list through
				// the page-1 branch.
				if(BrokerBroadcast.ACTION_BULLETIN_REMIND.equals(action))
				{
					mPtrlContent.loadInitialPage(true);
				}else if(BrokerBroadcast.ACTION_LOGIN.equals(action))
				{
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[]{
				BrokerBroadcast.ACTION_BULLETIN_REMIND, BrokerBroadcast.ACTION_LOGIN
		}, mReceiver);
	}
	
	private void unregistBroadcast()
	{
		if(mReceiver!=null)
		{
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
}
