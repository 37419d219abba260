/*
 * Shows a group's permissions by role: a row of radio buttons, one per role, above a
 * pull-to-refresh list of the selected role's permission strings. onCreate reads the group id
 * before super.onCreate and then starts loading; each successful response replaces
 * mPermissionList, rebuilds the role buttons and redraws the list for mRoleIndex. Choosing a role
 * only changes mRoleIndex and redraws, without sending a new request.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyWorkGroupPermissionList;
import com.peltarel.api.bean.SyWorkGroupPermissionVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

public class QunPermissionActivity extends BaseBackActivity {

	/**
	 * 显示群权限页面
	 * 
	 * @param context
	 * @param groupId
	 */
	public static void show(Context context, String groupId) {
		Intent intent = new Intent(context, QunPermissionActivity.class);
		intent.putExtra("Id", groupId);
		context.startActivity(intent);
	}

	// =============================================================================================
	// Data

	private String mGroupId;
	private PtrListContent mPtrContent;
	private RadioGroup mRgRoles;
	private ListView mListView;
	private PermissionAdapter mAdapter;
	/**
	 * Last successful response; while it is still null, PermissionAdapter.getCount returns 0.
	 */
	private SyWorkGroupPermissionList mPermissionList;
	/**
	 * Index of the role being shown; it is kept across refreshes and reset to 0 when out of range.
	 */
	private int mRoleIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mGroupId = getIntent().getStringExtra("Id");
		super.onCreate(savedInstanceState);

		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected void initView() {
		setTitle(R.string.qun_permission);
		mRgRoles = (RadioGroup) findViewById(R.id.rg_roles);

		// The page index is ignored, because the whole permission list is fetched on every
		// request.
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int index, boolean isPush) {
				getQunPermission(isPush);
			}
		};
		mPtrContent.setHint("未设置群组盘客权限！");
		((LinearLayout) findViewById(R.id.ll_root)).addView(mPtrContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		mAdapter = new PermissionAdapter();
		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected int getContentResId() {
		return R.layout.content_qun_permission;
	}

	// 获取权限信息
	private void getQunPermission(final boolean isPush) {
		// A failed or unparsable response leaves the previous list and buttons as they were; for
		// isPush requests loadComplete is still called.
		OpenApi.getWorkGroupPermission(new ApiInputParams("Id", mGroupId),
				isPush, new ApiResponseBase() {
					@Override
					public void onResponse(boolean isPush,
							ApiBaseReturn apiBaseReturn) {
						if (apiBaseReturn != null
								&& apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							SyWorkGroupPermissionList data = apiBaseReturn
									.fromExtend(SyWorkGroupPermissionList.class);
							if (data != null) {
								mPermissionList = data;
								updatePermission();
							}
						}
						if (isPush) {
							mPtrContent.loadComplete();
						}
					}
				});
	}

	private void updatePermission() {
		// Example: with index 3 selected and a refreshed list of 2 roles, the index falls back to
		// the first role; an empty list also gives 0, and showPermission then finds no button.
		if (mRoleIndex < 0 || mRoleIndex >= mPermissionList.size()) {
			mRoleIndex = 0;
		}

		// Buttons are rebuilt from scratch so that their count matches the new list.
		mRgRoles.removeAllViews();
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRoleIndex = (Integer) v.getTag();
				showPermission();
			}
		};
		for (int i = 0; i < mPermissionList.size(); i++) {
			SyWorkGroupPermissionVm vm = mPermissionList.get(i);
			RadioButton rb = new RadioButton(this);
			// The loop index stored as the tag is what the click listener reads back into
			// mRoleIndex.
			rb.setTag(i);
			rb.setText(vm.getRna());
			// A transparent button drawable hides the radio circle, so only the selector
			// background and text colour mark the chosen role.
			rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			rb.setBackgroundResource(R.drawable.titlebar_radio_bg_selector);
			rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			rb.setTextColor(getResources().getColorStateList(R.drawable.titlebar_radio_text_color_selector));
			rb.setGravity(Gravity.CENTER);
			rb.setPadding(20, 20, 20, 20);
			rb.setOnClickListener(listener);
			mRgRoles.addView(rb);
		}
		showPermission();
	}

	private void showPermission() {
		// 角色列表为空时没有可选中的按钮
		RadioButton rb = (RadioButton) mRgRoles.getChildAt(mRoleIndex);
		if (rb != null) {
			rb.setChecked(true);
		}
		mAdapter.notifyDataSetChanged();
	}

	private class PermissionAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 while nothing has loaded, when the index is out of range, or when the role
			// has no permission list.
			if (mPermissionList == null || mRoleIndex < 0
					|| mRoleIndex >= mPermissionList.size()
					|| mPermissionList.get(mRoleIndex).getPer() == null) {
				return 0;
			}
			return mPermissionList.get(mRoleIndex).getPer().size();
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
			TextView textView;
			if (convertView == null) {
				textView = new TextView(QunPermissionActivity.this);
				convertView = textView;
				textView.setTextColor(getResources().getColor(R.color.content_text_color));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				int padding = LocalDisplay.dp2px(10);
				textView.setPadding(padding, padding, padding, padding);
				// Every row gets the same tick icon on its right; only the text depends on
				// position.
				textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.tick,0);
			} else {
				textView = (TextView) convertView;
			}
			// Reads mPermissionList at mRoleIndex directly, relying on getCount having already
			// checked both.
			String permission = mPermissionList.get(mRoleIndex).getPer().get(position);
			textView.setText(permission);
			return convertView;
		}
	}
}
