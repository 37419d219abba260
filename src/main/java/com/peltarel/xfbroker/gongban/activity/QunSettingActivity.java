/*
 * Shows and edits the settings of one work group, which arrives as a serialized "Group" extra and
 * is held in mGroup. bindGroup fills the header, the member count, the avatar grid and three
 * setting rows from mGroup. Roles 1 and 2 can edit the join type, guest access and announcement;
 * saveSetting posts all three fields and, on success, patches mGroup and the matching row.
 * Pull-to-refresh and a member-removal broadcast both call refreshGroup, which fetches the group
 * detail and passes it back through bindGroup. Inviting members goes through AddressBookActivity
 * and comes back in onActivityResult.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.RowItemSelect;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CircularImageView;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QunSettingActivity extends BaseBackActivity implements View.OnClickListener {

	/**
	 * Request code passed to AddressBookActivity.applyJoinQun and matched in onActivityResult to
	 * pick up the selected contacts.
	 */
	public static final int REQUEST_CODE_APPLY_NUMBERS = 0;
	
	private BroadcastReceiver mReceiver;
	private ImageView mIcon;
	private TextView mTvName;
	private TextView mTvRole;
	private LinearLayout mLlNumbers;
	private TextView mTvNumber;
	private GridView mGvNumbers;
	private LinearLayout mLlSetting;
	private LinearLayout mLlPermission;
	private RowItemSelect mJoinTypeRow;
	private RowItemSelect mOpenRow;
	private RowItemSelect mGongGaoRow;
	
	private PtrScrollContent mPtrScroll;
	private QunNumbersAdapter mAdapter;
	/**
	 * Current group model. bindGroup replaces it with a fresh copy after each refresh, while
	 * saveSetting changes its Jt, Gv and De fields in place once a save succeeds.
	 */
	private SyWorkGroupVm mGroup;
	
	public static void show(Context context, SyWorkGroupVm group){
		Intent i = new Intent(context, QunSettingActivity.class);
		i.putExtra("Group", group);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mGroup is read before super.onCreate so that initView and getContentView, which both use
		// mGroup, find it set if the base class calls them during onCreate; bindGroup comes after,
		// once the views exist.
		mGroup = (SyWorkGroupVm)this.getIntent().getSerializableExtra("Group");
		super.onCreate(savedInstanceState);
		bindGroup(mGroup);
		registBroadcast();
	}
	
	@Override
	public void onDestroy(){
		unregistBroadcast();
		super.onDestroy();
	}
	
	private void registBroadcast(){
		if(mReceiver == null){
			// The receiver is built once and kept, so registering again after unregistBroadcast
			// reuses the same instance.
			mReceiver = new BroadcastReceiver(){
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if(BrokerBroadcast.ACTION_REMOVE_QUN_MEMBER.equals(action)){
						String groupId = intent.getStringExtra(BrokerBroadcast.BUNDLE_GROUP_ID);
						String memberId = intent.getStringExtra(BrokerBroadcast.BUNDLE_MEMBER_ID);
						// Only removals from this group matter. If the removed member is the
						// current user the screen closes; otherwise the group is reloaded so the
						// count and avatars are current.
						if(mGroup.getId().equals(groupId)){
							if(BrokerConfig.getInstance().isSelf(memberId)) {
								finish();
							}
							else {
								refreshGroup(mGroup.getId());
							}
						}
					}
				}
			};
		}
		
		BrokerBroadcast.registBroadcastReceiver(new String[]{
			BrokerBroadcast.ACTION_REMOVE_QUN_MEMBER
		}, mReceiver);
	}
	
	private void unregistBroadcast(){
		if(mReceiver != null){
			// mReceiver is not cleared here, so a later registBroadcast registers the same object
			// again.
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	@Override
	protected void initView() {
		this.setTitle(this.getString(R.string.qun_setting));
		// The base class's right-hand title button is hidden because this screen has no action for
		// it.
		mBtnRight.setVisibility(View.GONE);
		
		mIcon = (ImageView)this.findViewById(R.id.iv_icon);
		mTvName = (TextView)this.findViewById(R.id.tv_name);
		mTvRole = (TextView)this.findViewById(R.id.tv_qun_role);
		
		mLlNumbers = (LinearLayout)this.findViewById(R.id.ll_numbers);
		mLlNumbers.setOnClickListener(this);
		mTvNumber = (TextView)this.findViewById(R.id.tv_number);
		
		mGvNumbers = (GridView)this.findViewById(R.id.gv_qun_numbers);
		mLlSetting = (LinearLayout)this.findViewById(R.id.ll_setting_holder);
		
		mLlPermission = (LinearLayout)this.findViewById(R.id.ll_permission_holder);
		mLlPermission.setOnClickListener(this);
		
		// The three setting rows start with empty values; bindGroup fills them once the group is
		// bound.
		mJoinTypeRow = new RowItemSelect(this, this.getString(R.string.qun_join_type), "");
		mJoinTypeRow.getView().setOnClickListener(this);
		mLlSetting.addView(mJoinTypeRow.getView());
		mOpenRow = new RowItemSelect(this, this.getString(R.string.qun_open), "");
		mOpenRow.getView().setOnClickListener(this);
		mLlSetting.addView(mOpenRow.getView());
		mGongGaoRow = new RowItemSelect(this, this.getString(R.string.qun_gonggao), "");
		mGongGaoRow.getView().setOnClickListener(this);
		mLlSetting.addView(mGongGaoRow.getView());
		
		mAdapter = new QunNumbersAdapter();
		mGvNumbers.setAdapter(mAdapter);
		mGvNumbers.setVisibility(View.VISIBLE);
		mGvNumbers.setSelector(R.drawable.btn_default_bg_selector);
		mGvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// the cell after the member avatars is the "add member" button
				if(pos == mAdapter.numberCount) {
					// This mirrors getCount, which adds the add-member cell only for roles of 0 or
					// above, so visitors (-1) never get an invite cell. numberCount is the value
					// getCount computed most recently.
					if(mGroup.getWgRo() >= 0) {
						applyNumber();
					}
				}
			}
		});
		
		// The exit footer is added only for roles 0 and 1. The owner (2) and visitors (-1) get no
		// exit button.
		if(mGroup.getWgRo() == 0 || mGroup.getWgRo() == 1) {
			View footer = this.getLayoutInflater().inflate(R.layout.panel_qun_exit, null);
			this.addContentView(footer);
			Button btn = (Button)footer.findViewById(R.id.btn_qun_exit);
			btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					exitQun();
				}
			});
		}
	}
	
	@Override
	protected View getContentView(){
		mPtrScroll = new PtrScrollContent(this, R.layout.content_qun_setting){
			@Override
			protected void getPage(int pageIndex, boolean isLastPage) {
				// Each pull-to-refresh reloads the whole group detail; the page index and
				// last-page flag are ignored because the screen shows one group.
				refreshGroup(mGroup.getId());
			}
		};
		return mPtrScroll.getView();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode == REQUEST_CODE_APPLY_NUMBERS && resultCode == RESULT_OK){
			// "Selected" holds the contacts picked in the address book. An empty or missing list
			// sends no request.
			List<SyAddressBook> list = (List<SyAddressBook>)data.getSerializableExtra("Selected");
			if(list != null && list.size() > 0) {
				if(BrokerApplication.checkLoginAndNetwork(true)){
					ApiInputParams params = new ApiInputParams("Id", mGroup.getId());
					for(SyAddressBook book : list) {
						// The id of each selected contact is added under a "Mid" key, so all of
						// them go in one invite call.
						params.put(new String("Mid"), book.getId());
					}
					
					OpenApi.inviteWorkGroup(params, new ApiResponseBase(){
						@Override
						public void onResponse(boolean succeed,
								ApiBaseReturn baseReturn) {
							// On success a toast is shown; on failure the server title is shown
							// only when one is present, and otherwise nothing is shown.
							if(baseReturn != null && baseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
								UiHelper.showToast(QunSettingActivity.this, "邀请成功", R.drawable.ok);
							}
							else if(baseReturn != null && !StringUtils.isEmpty(baseReturn.getTitle())){
								UiHelper.showToast(QunSettingActivity.this, baseReturn.getTitle(), R.drawable.error);
							}
						}
					});
				}
			}
		}
	}
	
	private void exitQun() {
		// selfId is read before the login check because the confirm callback below captures it.
		String selfId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		if(!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}
		
		// The confirm dialog is shown only after the login and network check passes; the removal
		// request runs only if the user confirms.
		SyMessageDialog dlg = new SyMessageDialog(this, 2);
		dlg.setTitleText("确定退出本群吗?");
		dlg.setPositiveButton("确定", new SyMessageDialog.OnClickListener(){
			@Override
			public void onClick(SyMessageDialog v) {
				ApiInputParams params = new ApiInputParams(new String("Id"), mGroup.getId());
				params.put("Mid", selfId);
				OpenApi.removeWorkGroupMember(params, new ApiResponseBase(){
					@Override
					public void onResponse(boolean succeed,
							ApiBaseReturn baseReturn) {
						if(baseReturn != null){
							if(baseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								UiHelper.showToast(QunSettingActivity.this, "已退出本群", R.drawable.ok);
								// Other screens listening for ACTION_REMOVE_QUN_MEMBER learn that
								// the current user left this group before this screen closes.
								BrokerBroadcast.broadcastRemoveQunMember(mGroup.getId(), selfId);
								finish();
							}
							else if(!StringUtils.isEmpty(baseReturn.getTitle())){
								UiHelper.showToast(QunSettingActivity.this, baseReturn.getTitle(), R.drawable.error);
							}
						}
					}
				});
			}
		});
		dlg.setNegativeButton("取消", null);
		dlg.show();
	}
	
	public void bindGroup(SyWorkGroupVm group){
		// A null group is ignored, so whatever is already on screen stays as it is.
		if(group == null) {
			return;
		}
		
		mGroup = group;
		UiHelper.setImage(group.getIcon(), mIcon, null);
		mTvName.setText(group.getTt());
		mTvRole.setText(getRoleName(group.getWgRo()));
		mTvRole.setBackgroundResource(getRoleBg(group.getWgRo()));
		mTvNumber.setText(group.getPc() + "人");
		// The join type code is looked up in the WorkGroupJoinType dictionary. If no entry
		// matches, the row keeps its previous text.
		SyDictVm dict = SyDictVm.findDict(SyConstDict.WorkGroupJoinType, 
				mGroup.getJt());
		if(dict != null) {
			mJoinTypeRow.setValue(dict.getValue());
		}
			
		// Gv equal to 1 means visitors are allowed; any other value shows the not-allowed text,
		// matching the dialog order in showOpenDlg.
		mOpenRow.setValue(mGroup.getGv() == 1 ? "允许游客访问" : "不允许游客访问");
		mGongGaoRow.setValue(StringUtils.isEmpty(mGroup.getDe()) ? "暂无公告" : 
			mGroup.getDe());
		// Makes the grid call getCount again, so the avatar count and the add cell follow the new
		// member list and role.
		mAdapter.notifyDataSetChanged();
	}
	
	public void refreshGroup(String groupId){
		if(!BrokerApplication.checkLoginAndNetwork(false)) {
			// Ends the pull-to-refresh spinner when no request will be sent.
			mPtrScroll.loadComplete();
			return;
		}
		
		ApiInputParams params = new ApiInputParams("Id", groupId);
		OpenApi.getWorkGroupDetail(params, true, new ApiResponseBase(){
			@Override
			public void onResponse(boolean succeed, ApiBaseReturn baseReturn) {
				if(succeed){
					mPtrScroll.loadComplete();
				}
				
				if(baseReturn != null && baseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// The group is parsed from the response's extended payload. A null parse
					// result leaves the current binding unchanged.
					SyWorkGroupVm group = baseReturn.fromExtend(SyWorkGroupVm.class);
					if(group != null) {
						bindGroup(group);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference against the fields and rows built in initView.
		if(v == mLlNumbers){
			AddressBookActivity.showQunNumbers(this, mGroup.getId());
		}
		else if(v == mJoinTypeRow.getView()) {
			showJoinTypeDlg();
		}
		else if(v == mOpenRow.getView()) {
			showOpenDlg();
		}
		else if(v == mGongGaoRow.getView()) {
			showGongGaoDlg();
		}
		else if(v == mLlPermission){
			showPermission();
		}
	}
	
	private void applyNumber(){
		AddressBookActivity.applyJoinQun(this, mGroup.getId(),
				REQUEST_CODE_APPLY_NUMBERS);
	}
	
	private void showJoinTypeDlg() {
		// Only administrators (1) and owners (2) get the picker; other roles can tap the row but
		// nothing happens.
		if(mGroup.getWgRo() == 1 || mGroup.getWgRo() == 2){
			String title = getString(R.string.qun_join_type);
			ArrayList<String> items = new ArrayList<String>();
			// The initial index stays -1 when no dictionary key equals the current Jt, so no entry
			// is preselected.
			int index = -1;
			for(int i=0; i<SyConstDict.WorkGroupJoinType.size(); i++) {
				SyDictVm dict = SyConstDict.WorkGroupJoinType.get(i);
				items.add(dict.getValue());
				if(dict.getKey() == mGroup.getJt()) {
					index = i;
				}
			}
			
			UiHelper.showSelectorDlg(mPtrScroll.getView(), title, items, index, 
					new UiHelper.DlgItemSelectedListener(){
						@Override
						public void OnDlgItemSelected(int index, String item) {
							SyDictVm dict = SyConstDict.WorkGroupJoinType.get(index);
							// Type 0 saves the join type: the selected dictionary entry's key goes
							// to the server and its text goes to the row.
							saveSetting(0, dict.getKey(), dict.getValue());
						}
			});
		}
	}
	
	private void showOpenDlg() {
		if(mGroup.getWgRo() == 1 || mGroup.getWgRo() == 2){
			String title = getString(R.string.qun_open);
			ArrayList<String> items = new ArrayList<String>();
			items.add("不允许游客访问");
			items.add("允许游客访问");
			// The item position is the Gv value: 0 means not allowed, 1 means allowed. For
			// example, choosing position 1 calls saveSetting(1, 1, item), which sends Gv=1 and, on
			// success, sets mGroup's Gv to 1.
			int index = mGroup.getGv() == 1 ? 1 : 0;
			UiHelper.showSelectorDlg(mPtrScroll.getView(), title, items, index, 
					new UiHelper.DlgItemSelectedListener(){
						@Override
						public void OnDlgItemSelected(int index, String item) {
							saveSetting(1, index, item);
						}
			});
		}
	}
	
	private void showGongGaoDlg() {
		if(mGroup.getWgRo() == 1 || mGroup.getWgRo() == 2){
			// The editor is built in code as a transparent, top-aligned, five-line field
			// pre-filled with the current announcement, then used as the dialog's custom view.
			final EditText edt = new EditText(this);
			edt.setBackgroundResource(R.color.transparent);
			edt.setText(mGroup.getDe());
			edt.setTextColor(getResources().getColor(R.color.content_text_color));
			edt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			edt.setGravity(Gravity.TOP);
			edt.setLines(5);
			int padding = LocalDisplay.dp2px(10);
			edt.setPadding(padding, padding, padding, padding);
			SyMessageDialog dlg = new SyMessageDialog(this);
			dlg.setTitleText(getString(R.string.qun_gonggao));
			dlg.setCustomView(edt);
			dlg.setPositiveButton("保存", new SyMessageDialog.OnClickListener(){
				@Override
				public void onClick(SyMessageDialog v) {
					saveSetting(2, 0, edt.getText().toString());
				}
			});
			dlg.setNegativeButton("取消", null);
			dlg.show();
		}
		else {
			// Other roles see a read-only info dialog, and only when an announcement exists.
			if(!StringUtils.isEmpty(mGroup.getDe())) {
				SyDialogHelper.showInfoDlg(this, 
						getString(R.string.qun_gonggao), mGroup.getDe(), "关闭");
			}
		}
	}
	
	private void showPermission(){
		QunPermissionActivity.show(this, mGroup.getId());
	}
	
	/**
	 * type picks the field: 0 is join type (key is the Jt code), 1 is guest visibility (key is the
	 * Gv value), 2 is announcement (value is its text). Jt and Gv are always sent so the save
	 * carries the full setting set, and the two unchanged ones come from mGroup.
	 */
	private void saveSetting(final int type, final int key, final String value) {
		if(!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}
		
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在提交设置");
		ApiInputParams params = new ApiInputParams("Id", mGroup.getId());
		if(type == 0) {
			params.put("Jt", key);
			params.put("Gv", mGroup.getGv());
		}
		else if(type == 1) {
			params.put("Jt", mGroup.getJt());
			params.put("Gv", key);
		}
		else if(type == 2) {
			params.put("Jt", mGroup.getJt());
			params.put("Gv", mGroup.getGv());
			params.put("De", value);
		}
		
		OpenApi.saveWorkGroup(params, new ApiResponseBase(){
			@Override
			public void onResponse(boolean succeed, ApiBaseReturn baseReturn) {
				// The loading dialog is dismissed before either outcome dialog is shown.
				dlg.dismiss();
				
				if(baseReturn != null && baseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyDialogHelper.showSuccessDlg(QunSettingActivity.this, "保存成功", null, "确定");
					
					// Local state and the row change only after the server confirms, so a failed
					// save leaves the old value on screen.
					if(type == 0) {
						mGroup.setJt(key);
						mJoinTypeRow.setValue(value);
					}
					else if(type == 1) {
						mGroup.setGv(key);
						mOpenRow.setValue(value);
					}
					else if(type == 2) {
						mGroup.setDe(value);
						mGongGaoRow.setValue(value);
					}
				}
				else {
					// A generic failure text is used unless the server returned a non-empty title.
					String err = "保存失败";
					if(baseReturn != null && !StringUtils.isEmpty(baseReturn.getTitle())) {
						err = baseReturn.getTitle();
					}
					SyDialogHelper.showErrorDlg(QunSettingActivity.this, err, null, "确定");
				}
			}
		});
	}
	
	private int getRoleBg(int role){
		if(role == -1){
			return R.drawable.round_bg4;
		}
		else if(role == 0){
			return R.drawable.round_bg3;
		}
		else if(role == 1){
			return R.drawable.round_bg2;
		}
		else if(role == 2){
			return R.drawable.round_bg1;
		}
		// Unknown roles fall back to the role-0 background, just as getRoleName falls back to the
		// ordinary-member label.
		return R.drawable.round_bg3;
	}
	
	private String getRoleName(int role){
		if(role == -1){
			return "游客";
		}
		else if(role == 0){
			return "普通成员";
		}
		else if(role == 1){
			return "管理员";
		}
		else if(role == 2){
			return "群主";
		}
		return "普通成员";
	}
	
	/**
	 * Supplies the avatar grid: up to five member icons from getPcIc, plus an add-member cell for
	 * non-visitor roles. getCount also stores numberCount, which getView and the grid click
	 * handler read.
	 */
	private class QunNumbersAdapter extends BaseAdapter {
		private int numberCount;
		
		@Override
		public int getCount() {
			if(mGroup != null && mGroup.getPcIc() != null){
				numberCount = mGroup.getPcIc().size();
			}
			else {
				numberCount = 0;
			}
			// The count is capped at five. For example, 8 members with role 0 gives numberCount 5
			// and getCount 6, and position 5 is the add cell; a visitor with 3 members gets 3
			// cells and no add cell.
			if(numberCount > 5) {
				numberCount = 5;
			}
			if(mGroup != null && mGroup.getWgRo() >= 0) {
				return numberCount + 1;
			}
			return numberCount;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			CircularImageView img = null;
			// Only a CircularImageView is reused. A new one gets a 1-pixel border with zero alpha
			// and a transparent color.
			if(convertView != null && convertView instanceof CircularImageView) {
				img = (CircularImageView)convertView;
			}
			else {
				img = new CircularImageView(parent.getContext());
				img.setBorderWidth(1);
				img.setBorderColor(QunSettingActivity.this.getResources().getColor(R.color.transparent));
				img.setBorderAlpha(0);
			}
			
			if(img != null) {
				int width = parent.getWidth();
				// Before the grid is laid out its width is 0, and the cell is returned without
				// size or image. Otherwise 80 px is taken off and the rest split six ways: a 680
				// px grid gives 600 / 6 = 100 px square cells.
				if(width > 0) {
					width -= 80;
					int imgSize = width / 6;
					img.setLayoutParams(new AbsListView.LayoutParams(imgSize, imgSize));
					img.setLayoutParams(new AbsListView.LayoutParams(imgSize, imgSize));
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// Positions below numberCount show member icons; the single position after
					// them shows the add-member image.
					if(pos < numberCount) {	
						UiHelper.setImage(mGroup.getPcIc().get(pos), img, null);
					}
					else {
						img.setImageResource(R.mipmap.add_qun_number);
					}
				}
			}
			return img;
		}
	}
}
