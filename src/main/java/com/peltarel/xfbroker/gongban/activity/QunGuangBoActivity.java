/*
 * Shows one work group's broadcast feed as a paged pull-to-refresh list and keeps it in step with
 * events sent from elsewhere in the app. The static show methods send the user either to this
 * screen or to QunPrivateActivity, first fetching the group when only its id is known. onCreate
 * reads the group extra, registers a receiver, announces entry and loads page one; getPageData
 * then fills ReleaseListAdapter, calling cancel on the previous request's callback before each new
 * one. Broadcast events insert, replace, remove or refetch single entries, and the screen closes
 * when the current user is removed from this group.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.api.bean.SyGuangBoList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.service.MessageRemindTask;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QunGuangBoActivity extends BaseBackActivity {

	/**
	 * 显示群内广播页
	 * 
	 * @param context
	 * @param group
	 */
	public static void show(Context context, SyWorkGroupVm group) {
		// Goes to QunPrivateActivity only when getGv() is 0 and getWgRo() is negative; otherwise
		// the group travels as a Serializable extra under "Group", which onCreate reads back.
		if (group.getGv() == 0 && group.getWgRo() < 0) {
			QunPrivateActivity.show(context, group);
		} else {
			Intent intent = new Intent(context, QunGuangBoActivity.class);
			intent.putExtra("Group", group);
			context.startActivity(intent);
		}
	}

	public static void show(final Context context, String groupId) {
		final ApiInputParams apiParams = new ApiInputParams("Id", groupId);
		ApiResponseBase api = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isPush,
					ApiBaseReturn apiBaseReturn) {
				// Nothing opens when isPush is false, the response is null or no group can be
				// parsed; a parsed group goes through the other show overload, so the same routing
				// rule applies.
				if (isPush && apiBaseReturn != null) {
					SyWorkGroupVm vm = apiBaseReturn
							.fromExtend(SyWorkGroupVm.class);
					if (vm != null) {
						show(context, vm);
					}
				}
			}
		};
		OpenApi.getWorkGroupDetail(apiParams, BrokerApplication.isNetworkConnected(), api);
	}

	// =========================================================================================================================
	// Data
	private BroadcastReceiver mReceiver;
	private SyWorkGroupVm mGroup;
	private LinearLayout mMenuView;
	private PopupWindow mPopupWindow;
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private ReleaseListAdapter mAdapter;
	/**
	 * Callback of the latest list request; getPageData calls cancel() on it before replacing it
	 * with the next request's callback.
	 */
	private ApiResponseBase mLastCb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the group is already set if the base class builds the
		// views there; initView, initMenu and getPageData all read mGroup.
		mGroup = (SyWorkGroupVm) getIntent().getSerializableExtra("Group");
		super.onCreate(savedInstanceState);

		// The receiver is registered before the first load, so task events sent while page one is
		// loading are already handled.
		registBroadcast();
		BrokerBroadcast.broadcastEnterQunGuangBo(mGroup.getId());
		// Page one is requested with isPush true, so getPageData also sends the reminder broadcast
		// and the response reports paging through loadComplete.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		setTitle(mGroup.getTt());

		((ImageButton) mBtnRight).setImageResource(R.mipmap.menu);
		mBtnRight.setVisibility(View.VISIBLE);
		initMenu();

		mPtrlContent.setHint("抱歉，暂时没有广播！");
		mAdapter = new ReleaseListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px(16));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj == null || !(obj instanceof SyMyReleaseVm))
					return;
				SyMyReleaseVm vm = (SyMyReleaseVm) obj;
				if (vm.getRt() == 2 && vm.getGb() != null) {
					GuangBoDetailActivity
							.showGuangBo(QunGuangBoActivity.this, vm.getGb());
				}
			}
		});

		// A negative getWgRo() adds a join panel whose button sends a join request for this group
		// and toasts the outcome.
		if (mGroup.getWgRo() < 0) {
			View panelJoin = getLayoutInflater().inflate(R.layout.panel_qun_join, null);
			addContentView(panelJoin);
			panelJoin.findViewById(R.id.btn_qun_join).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenApi.applyJointWorkGroup(new ApiInputParams("Id",
									mGroup.getId()), new ApiResponseBase() {
								@Override
								public void onResponse(boolean isPush, ApiBaseReturn apiBaseReturn) {
									String msg = null;
									// Toast text is chosen in order: the success text on
									// SC_SUCCESS, else the server's title when not empty, else a
									// generic failure text, which is also used when the response
									// is null.
									if (apiBaseReturn != null) {
										if (apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
											msg = "加群申请成功!";
										} else if (!StringUtils.isEmpty(apiBaseReturn.getTitle())) {
											msg = apiBaseReturn.getTitle();
										} else {
											msg = "加群申请失败!";
										}
									} else {
										msg = "加群申请失败!";
									}
									UiHelper.showToast(QunGuangBoActivity.this, msg);
								}
							});
				}
			});
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_menu;
	}

	@Override
	protected View getContentView() {
		// getPage from the pull-to-refresh content is forwarded to getPageData, keeping the paging
		// logic in this activity.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isPush) {
				getPageData(pageIndex, isPush);
			}
		};
		return mPtrlContent.getView();
	}

	private void initMenu() {
		LayoutInflater inflater = LayoutInflater.from(this);
		mMenuView = (LinearLayout) inflater.inflate(R.layout.menu_qun_guangbo, null);

		TextView tvGuangbo = (TextView) mMenuView.findViewById(R.id.tv_fa_guangbo);
		View div = mMenuView.findViewById(R.id.div_guangbo);
		TextView tvFangyuan = (TextView) mMenuView.findViewById(R.id.tv_qun_fangyuan);
		TextView tvSetting = (TextView) mMenuView.findViewById(R.id.tv_qu_setting);

		// The publish entry and its divider are shown only when getWgRo() is zero or more, the
		// same condition under which no join panel is added.
		tvGuangbo.setVisibility(mGroup.getWgRo() >= 0 ? View.VISIBLE : View.GONE);
		div.setVisibility(mGroup.getWgRo() < 0 ? View.GONE : View.VISIBLE);

		tvGuangbo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FaGuangBoActivity.faQunGuangBo(QunGuangBoActivity.this,mGroup.getId());
				dismissMenu();
			}
		});
		tvFangyuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QunFangYuanActivity.show(QunGuangBoActivity.this, mGroup);
				dismissMenu();
			}
		});
		tvSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QunSettingActivity.show(QunGuangBoActivity.this, mGroup);
				dismissMenu();
			}
		});
	}

	@Override
	protected void onRightButtonClick() {
		showMenu();
	}

	private void registBroadcast() {
		if (mReceiver == null) {
			// Created once; a repeated registBroadcast call reuses this receiver.
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String act = intent.getAction();
					if (BrokerBroadcast.ACTION_FA_GUANGBO.equals(act)) {
						Object objTask = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (objTask != null
								&& objTask instanceof GuangBoTask) {
							GuangBoTask task = (GuangBoTask) objTask;
							onGuangBoTask(task);
						}
					} else if (BrokerBroadcast.ACTION_ZAN.equals(act)) {
						Object objTask = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						// Both ACTION_ZAN and ACTION_PINGLUN tasks trigger a refetch of the entry
						// only when their status is 1; any other status is ignored.
						if (objTask != null
								&& objTask instanceof AddFollowDecideTask
								&& ((AddFollowDecideTask) objTask).getStatus() == 1) {
							AddFollowDecideTask t = (AddFollowDecideTask) objTask;
							updateGuangBo(t.getId());
						}
					} else if (BrokerBroadcast.ACTION_PINGLUN.equals(act)) {
						Object objTask = intent
								.getExtras()
								.get(BrokerBroadcast.BUNDLE_TASK);
						if (objTask != null
								&& objTask instanceof AddFollowReviewTask
								&& ((AddFollowReviewTask) objTask).getStatus() == 1) {
							AddFollowReviewTask t = (AddFollowReviewTask) objTask;
							updateGuangBo(t.getId());
						}
					} else if (BrokerBroadcast.ACTION_REMOVE_QUN_MEMBER
							.equals(act)) {
						String groupId = intent
								.getStringExtra(BrokerBroadcast.BUNDLE_GROUP_ID);
						String memberId = intent
								.getStringExtra(BrokerBroadcast.BUNDLE_MEMBER_ID);
						// Closes only when the removal is for this group and the removed member is
						// the current user.
						if (mGroup.getId().equals(groupId)
								&& BrokerConfig.getInstance().isSelf(memberId)) {
							QunGuangBoActivity.this.finish();
						}
					} else if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN
							.equals(act)) {
						@SuppressWarnings("unchecked")
						List<SyAddressBook> list = (List<SyAddressBook>) intent
								.getSerializableExtra("Selected");
						if (list != null && list.size() > 0) {
							for (SyAddressBook item : list) {

							}

						}
					}
				}
			};
		}
		// All five actions are registered on every call, whether or not the receiver already
		// existed.
		BrokerBroadcast
				.registBroadcastReceiver(
						new String[] { BrokerBroadcast.ACTION_FA_GUANGBO,
								BrokerBroadcast.ACTION_ZAN,
								BrokerBroadcast.ACTION_PINGLUN,
								BrokerBroadcast.ACTION_REMOVE_QUN_MEMBER,
								BrokerBroadcast.ACTION_GUANG_BO_PING_LUN },
						mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	}

	private void getPageData(final int pageIndex, final boolean isPush) {
		// Cp：页码,Id: 群组id
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		params.put("Id", mGroup != null ? mGroup.getId() : "");

		// Cancelling first leaves only the newest callback in mLastCb.
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		// Only requests with isPush true send the reminder broadcast for this group.
		if (isPush)
			BrokerBroadcast.broadcastWgGuangBoRemind3(mGroup.getId());

		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isPush, ApiBaseReturn apiBaseReturn) {
				SyGuangBoList data = null;
				if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					data = apiBaseReturn.fromExtend(SyGuangBoList.class);
					// The list is cleared for page one only after a successful response, so a
					// failed refresh keeps the old rows on screen.
					if (pageIndex == 1) {
						mAdapter.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (data != null) {
					mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL);
					// Rows are added for page one or when isPush is true; for example, page 2 with
					// isPush false parses the data but adds nothing.
					if (pageIndex == 1 || isPush) {
						mAdapter.addGuangBoList(data.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					// Paging is reported only for isPush requests, using getCp() and getPc() from
					// the response; a failed isPush request still calls the no-argument
					// loadComplete.
					if (isPush)
						mPtrlContent.loadComplete(data.getCp(), data.getPc());
				} else if (isPush) {
					mPtrlContent.loadComplete();
				}
				// Message reminders are refreshed after every response, whether it succeeded or
				// not.
				MessageRemindTask.getMessageRemind();
			}
		};
		OpenApi.getWorkGroupGuangBoList(params, isPush, mLastCb);
	}

	private void showMenu() {
		// A new PopupWindow is built on each open around the same mMenuView; being focusable with
		// a non-null background lets a touch outside dismiss it.
		mPopupWindow = new PopupWindow(mMenuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Anchored below the right title button, shifted 85 dp to the left and 1 px down.
		mPopupWindow.showAsDropDown(mBtnRight, LocalDisplay.dp2px(-85), 1);
	}

	private void dismissMenu() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Ignores tasks whose group ids do not include this group. Status 0 inserts a pending entry at
	 * the top, status 1 replaces the matching entry's content with the task result, and status 2
	 * removes it; all three match on the task id.
	 */
	private void onGuangBoTask(GuangBoTask guangboTask) {
		if (guangboTask == null)
			return;
		if (guangboTask.getGroupIds() == null
				|| !guangboTask.getGroupIds().contains(mGroup.getId()))
			return;

		if (guangboTask.getStatus() == 0) {
			// The pending entry takes the task id as its id so the status 1 and 2 branches can
			// find it later, and shows the last broker's name and icon with the current time.
			SyGuangBo vm = new SyGuangBo();
			vm.setId(guangboTask.getTaskId().toString());
			vm.setSending(true);
			vm.setTy(guangboTask.getGroupIds() != null
					&& guangboTask.getGroupIds().size() != 0 ? "1" : "0");
			vm.setBn(BrokerConfig.getInstance().getLastBroker().getName());
			vm.setBi(BrokerConfig.getInstance().getLastBroker().getIconUrl());
			vm.setTm(new Date());
			vm.setCn(guangboTask.getContent());
			List<File> photoList = guangboTask.getPhotoList();
			if (photoList != null && photoList.size() > 0) {
				List<String> cpUrls = new ArrayList<String>();
				// Each chosen photo file is stored as its path string in the entry's cp list.
				for (File photo : photoList) {
					cpUrls.add(photo.toString());
				}
				vm.setCp(cpUrls);
			}
			vm.setSd(guangboTask.getDemand());
			mAdapter.addGuangBoToFirst(vm);
			mAdapter.notifyDataSetChanged();
		} else if (guangboTask.getStatus() == 1) {
			String guangboId = guangboTask.getTaskId().toString();
			List<SyMyReleaseVm> list = mAdapter.getDataList();
			// Only the first row with getRt() equal to 2 and a matching id is updated before the
			// loop stops.
			for (int i = 0; i < list.size(); i++) {
				SyMyReleaseVm vm = list.get(i);
				if (vm.getRt() == 2
						&& vm.getGb().getId().equals(guangboId)) {
					vm.setGb(guangboTask.getResult());
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		} else if (guangboTask.getStatus() == 2) {
			String guangboId = guangboTask.getTaskId().toString();
			mAdapter.removeGuangBo(guangboId);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Refetches one broadcast by id and passes it to the adapter's updateGuangBo; nothing changes
	 * when the response is null or cannot be parsed.
	 */
	private void updateGuangBo(String guangBoId) {
		ApiInputParams params = new ApiInputParams("Id", guangBoId);
		ApiResponseBase callback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isPush, ApiBaseReturn apiBaseReturn) {
				if (apiBaseReturn != null) {
					SyGuangBo vm = apiBaseReturn.fromExtend(SyGuangBo.class);
					if (vm != null) {
						mAdapter.updateGuangBo(vm);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		};
		OpenApi.getGuangBoInfo(params, BrokerApplication.isNetworkConnected(), callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 发布广播@经纪人
		if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<SyAddressBook> contacts = (List<SyAddressBook>) data.getSerializableExtra("Selected");
			if (contacts != null && contacts.size() > 0) {
				for (SyAddressBook contact : contacts) {
					AtEditText.currentAtEditText.at(contact.getId(), contact.getNa());
				}
			}
		}
	}
}
