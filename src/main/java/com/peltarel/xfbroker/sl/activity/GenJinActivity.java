/*
 * Shows a paged list of follow-up records in one of two modes, "all" or "mine". The checked radio
 * button chooses the API call and the adapter view type. PtrlListContent asks for pages through
 * getPage, which goes to getPageData. getPageData cancels any earlier request and sends each
 * response into the shared ReleaseListAdapter. A receiver keeps the list in step with other
 * screens: a logout clears it, write-follow tasks insert, update or remove a placeholder row, and
 * likes or comments refetch one follow. Item clicks open a detail screen chosen by the record
 * type, and onActivityResult inserts selected contacts as @mentions.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyMyReleaseList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GenJinActivity extends BaseBackActivity
{
	private PtrlListContent mPtrlContent;
	private ReleaseListAdapter mAdapter;
	private ListView mListView;
	/**
	 * Holds the callback of the request in progress, so a new page request can cancel it. It is
	 * reset to null once a response marked last page arrives.
	 */
	private ApiResponseBase mLastCb;
	private BroadcastReceiver mReceiver; // 广播
	private RadioButton btnAll; // 全部
	private RadioButton btnMy; // 我的
	

	public static void show(Context context)
	{
		Intent intent = new Intent(context, GenJinActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// mPtrlContent is assigned only in getContentView, so that method must have run inside
		// super.onCreate before the call below.
		super.onCreate(savedInstanceState);

		registBroadcast();
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	public void onDestroy()
	{
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView()
	{
		btnAll = (RadioButton) findViewById(R.id.btn_all_genjin);
		btnMy = (RadioButton) findViewById(R.id.btn_my_genjin);

		// Both tabs share this listener. It only reloads from the first page, and getPageData
		// reads which button is checked to pick the API.
		android.view.View.OnClickListener listener = new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
			}
		};

		btnAll.setOnClickListener(listener);
		btnMy.setOnClickListener(listener);

		mAdapter = new ReleaseListAdapter();
		mAdapter.setShowTypeTag(true); // 显示类型标签
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px(16));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Object object = mListView.getItemAtPosition(position);

				// Rows that are not SyMyReleaseVm, or are null, are ignored.
				if (object != null && object instanceof SyMyReleaseVm)
				{
					SyMyReleaseVm follow = (SyMyReleaseVm) object;

					// Type 1 opens the follow detail with the embedded follow object. Type 3 uses
					// the embedded re record, where Fg 1 opens a follow detail and Fg 2 a
					// broadcast detail, both by Fid. Any other values do nothing.
					if (follow.getRt() == 1 && follow.getFo() != null)
					{
						GenJinDetailActivity.showGenJin(GenJinActivity.this, follow.getFo());
					}

					else if (follow.getRt() == 3 && follow.getRe() != null)
					{
						if (follow.getRe().getFg() == 1)
						{
							// 跟进
							GenJinDetailActivity.showGenJin(GenJinActivity.this, follow.getRe().getFid());
						}

						else if (follow.getRe().getFg() == 2)
						{
							// 广播
							GuangBoDetailActivity.showGuangBo(GenJinActivity.this, follow.getRe().getFid());
						}
					}
				}
			}
		});
	}

	@Override
	protected int getTitlebarResId()
	{
		return R.layout.titlebar_genjin;
	}

	@Override
	protected View getContentView()
	{
		// This anonymous subclass sends every page request the pager makes into getPageData.
		mPtrlContent = new PtrlListContent(GenJinActivity.this)
		{
			@Override
			protected void getPage(int pageIndex, boolean onCache)
			{
				getPageData(pageIndex, onCache); // 翻页事件，对接接口
			}
		};
		// This hint and image are shown when the list has no content.
		mPtrlContent.setHint("抱歉，没有找到相关内容！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		return mPtrlContent.getView();
	}

	/**
	 * 注册广播
	 */
	private void registBroadcast()
	{
		if (mReceiver == null)
		{
			mReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					String action = intent.getAction();

					if (BrokerBroadcast.ACTION_LOGOUT.equals(action))
					{
						// 注销，清空列表
						clearList();
					}

					else if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action))
					{
						// Each task is carried in the extras under BUNDLE_TASK. A missing value or
						// one of another type is ignored.
						Object content = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);

						// 添加跟进
						if (content != null && content instanceof FollowTask)
						{
							FollowTask task = (FollowTask) content;

							onFollowTask(task);
						}
					}

					else if (BrokerBroadcast.ACTION_ZAN.equals(action))
					{
						Object content = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);

						if (content != null && content instanceof AddFollowDecideTask) // 点赞
						{
							AddFollowDecideTask task = (AddFollowDecideTask) content;

							// Only a finished like (status 1) causes the follow to be fetched
							// again.
							if (task.getStatus() == 1)
							{
								updateFollow(task.getId()); // 更新跟进内容
							}
						}
					}

					else if (BrokerBroadcast.ACTION_PINGLUN.equals(action))
					{
						Object content = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);

						if (content != null && content instanceof AddFollowReviewTask) // 评论
						{
							AddFollowReviewTask task = (AddFollowReviewTask) content;

							if (task.getStatus() == 1)
							{
								updateFollow(task.getId()); // 更新跟进内容
							}
						}
					}

					else if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action))
					{
						List<SyAddressBook> addressBooks =  (List<SyAddressBook>) intent.getSerializableExtra("Selected");
						if(addressBooks!=null && addressBooks.size()>0)
						{
							
							for (SyAddressBook syAddressBook : addressBooks) 
							{
							}
						}
				
						
					}
				}
			};
		}

		// The one receiver handles all five actions.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_WRITE_FOLLOW, BrokerBroadcast.ACTION_ZAN, BrokerBroadcast.ACTION_PINGLUN,BrokerBroadcast.ACTION_GUANG_BO_PING_LUN }, mReceiver);
	}

	/**
	 * 撤销广播
	 */
	private void unregistBroadcast()
	{
		if (mReceiver != null)
		{
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * 获取列表
	 */
	private void getPageData(final int pageIndex, boolean onCache)
	{
		// The page index is sent as "Cp". The same params serve both modes.
		final ApiInputParams params = new ApiInputParams("Cp", pageIndex);

		// The previous request is cancelled so that a slow response, perhaps for the other tab,
		// cannot write into the list after a newer request has started.
		if (mLastCb != null)
		{
			mLastCb.cancel();
		}

		// 调用接口
		if (btnAll.isChecked()) // 全部
		{
			// onResponse can run more than once for one request. Only the call with isLastPage
			// true finishes the load and releases mLastCb.
			this.mLastCb = new ApiResponseBase()
			{
				@Override
				public void onResponse(boolean isLastPage, ApiBaseReturn abRt)
				{
					SyCustomerFollowList followList = null;

					if (abRt != null && abRt.getStatusCode() == ApiBaseReturn.SC_SUCCESS) // 成功
					{
						followList = abRt.fromExtend(SyCustomerFollowList.class);

						// On page 1 the adapter is cleared before anything is added, so a refresh
						// replaces the list instead of appending to it.
						if (pageIndex == 1)
						{
							mAdapter.clear(); // 第一页时,清空之前的已有内容
							mAdapter.notifyDataSetChanged(); // 同步刷新
						}
					}

					if (followList != null) // 数据加载完成
					{
						// Pages after the first are appended only on the final response. For
						// example, for page 2 an early response with isLastPage false is skipped
						// and the final one appends. On page 1 each response clears first, so
						// nothing is duplicated.
						if (pageIndex == 1 || isLastPage) // 有数据，显示内容
						{
							// In "all" mode the content view is shown only for a non-empty list.
							// The "mine" branch shows it even when empty.
							if (followList != null && followList.getList() != null && followList.getList().size() > 0)
							{
								mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL); // 切换至VIEW_ALL类型
								mAdapter.addGenJinList(followList.getList());
								mAdapter.notifyDataSetChanged();
								mPtrlContent.showContent();
							}
						}

						if (isLastPage) // 加载完成
						{
							// Cp and Pc from the response are passed to the pager when loading
							// ends.
							mPtrlContent.loadComplete(followList.getCp(), followList.getPc());
							mLastCb = null;
						}
					}

					else
					// 接口调用失败
					{
						// On failure the list is cleared only if the adapter is in the other mode.
						// Content from this mode stays visible through a network error.
						if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_ALL) // 如果当前不是全部，需要清空列表后重新加载
						{
							mAdapter.clear(); // 此时需要清空，否则在出现网络错误时，可能会跟之前的接口内容交叉显示
							mAdapter.notifyDataSetChanged(); // 提示刷新
						}

						if (isLastPage)
						{
							mPtrlContent.loadComplete(); // 加载完成，可能断网了
							mLastCb = null;
						}
					}
				}
			};

			OpenApi.getFollowList(params, onCache, mLastCb); // 全部跟进
		}

		else if (btnMy.isChecked()) // 我的
		{
			// This mirrors the "all" callback, but it uses SyMyReleaseList, VIEW_MY and
			// addReleaseList.
			this.mLastCb = new ApiResponseBase()
			{
				@Override
				public void onResponse(boolean isLastPage, ApiBaseReturn abRt)
				{
					SyMyReleaseList mrList = null;

					if (abRt != null && abRt.getStatusCode() == ApiBaseReturn.SC_SUCCESS) // 成功
					{
						mrList = abRt.fromExtend(SyMyReleaseList.class);

						if (pageIndex == 1)
						{
							mAdapter.clear(); // 第一页时,清空之前的已有内容
							mAdapter.notifyDataSetChanged(); // 同步刷新
						}
					}

					if (mrList != null) // 数据加载完成
					{
						if (pageIndex == 1 || isLastPage) // 有数据，显示内容
						{
							mAdapter.setViewType(ReleaseListAdapter.VIEW_MY);
							mAdapter.addReleaseList(mrList.getList()); // 追加数据列表
							mAdapter.notifyDataSetChanged(); // 通知刷新列表
							mPtrlContent.showContent();
						}

						if (isLastPage) // 加载完成
						{
							mPtrlContent.loadComplete(mrList.getCp(), mrList.getPc());
							mLastCb = null;
						}
					}

					else
					// 接口调用失败
					{
						if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_MY) // 如果当前不是我的信息，需要清空列表后重新加载
						{
							mAdapter.clear(); // 此时需要清空，否则在出现网络错误时，可能会跟之前的接口内容交叉显示
							mAdapter.notifyDataSetChanged(); // 提示刷新
						}

						if (isLastPage)
						{
							mPtrlContent.loadComplete();
							mLastCb = null;
						}
					}
				}
			};

			OpenApi.getMyFollowList(params, onCache, mLastCb); // 我的跟进
		}
	}

	/**
	 * 清空列表
	 */
	private void clearList()
	{
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 接收到了跟进任务发送的消息
	 */
	private void onFollowTask(FollowTask task)
	{
		// A status 0 task inserts a placeholder row at the top, keyed by the task id. Status 1
		// fills in the server result on the matching row, and status 2 removes that row.
		if (task == null)
		{
			return;
		}

		if (task.getStatus() == 0) // 跟进任务开始
		{
			SyCustomerFollow follow = new SyCustomerFollow();
			// The task id becomes the row id. That is how the status 1 and status 2 messages find
			// this row later.
			follow.setId(task.getTaskId().toString());
			follow.setSending(true);
			follow.setTy(String.valueOf(task.getType())); // 类型

			// The name and icon come from the current broker, because the row is shown before the
			// server confirms it.
			follow.setBn(BrokerConfig.getInstance().getLastBroker().getName()); // 跟进人名称
			follow.setBi(BrokerConfig.getInstance().getLastBroker().getIconUrl());

			follow.setTm(new Date());
			follow.setCn(task.getContent());

			// 设置图片地址
			List<File> photoList = task.getPhotoList();

			if (photoList != null && photoList.size() > 0)
			{
				ArrayList<String> temp = new ArrayList<String>();
				for (File photo : photoList)
				{
					// Local file paths stand in for photo URLs until the server result replaces
					// the row's content.
					temp.add(photo.toString());
				}

				follow.setCp(temp);
			}

			mAdapter.addGenJinToFirst(follow); // 添加到第一条数据
			mAdapter.notifyDataSetChanged();
		}

		else if (task.getStatus() == 1) // 跟进添加成功
		{
			String id = task.getTaskId().toString();
			List<SyMyReleaseVm> list = mAdapter.getDataList();
			// A linear scan that stops at the first row of type 1 with this id.
			for (int i = 0; i < list.size(); i++)
			{
				SyMyReleaseVm vm = list.get(i);
				if (vm.getRt() == 1 && vm.getId().equals(id))
				{
					vm.setFo(task.getResult());
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		}

		else if (task.getStatus() == 2) // 跟进添加失败，移除
		{
			String id = task.getTaskId().toString();
			mAdapter.removeGenJin(id);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新跟进内容
	 */
	private void updateFollow(String id)
	{
		// Fetches the single follow by "Id" and hands it to the adapter, which replaces the
		// matching row.
		ApiInputParams params = new ApiInputParams("Id", id);
		ApiResponseBase cb = new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean isLastPage, ApiBaseReturn abRt)
			{
				if (abRt != null)
				{
					SyCustomerFollow follow = abRt.fromExtend(SyCustomerFollow.class);

					if (follow != null)
					{
						mAdapter.updateGenJin(follow); // 把更新后的内容设置进去
						mAdapter.notifyDataSetChanged(); // 刷新显示
					}
				}
			}
		};
		// Whether the network is connected is passed as the onCache argument.
		OpenApi.getFollowInfo(params, BrokerApplication.isNetworkConnected(), cb);
	}
	
	
	  @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) { 
	      // Only results from the @ contact picker are handled. Each selected contact is inserted,
	      // in list order, into the input box held in the static AtEditText.currentAtEditText.
	      if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK){
				List<SyAddressBook> addressBooks =  (List<SyAddressBook>) intent.getSerializableExtra("Selected");
				if(addressBooks!=null&&addressBooks.size()>0){
					
					for (SyAddressBook syAddressBook : addressBooks) {
						String userNameContext=syAddressBook.getNa();
						String userIdContext=syAddressBook.getId();
						AtEditText.currentAtEditText.at(userIdContext, userNameContext);// 在当前输入框中插入@
					}
				}
	      }  
	      
	    	  
	   }  
	
}
