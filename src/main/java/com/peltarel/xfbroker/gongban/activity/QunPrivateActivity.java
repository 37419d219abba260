/*
 * Shows a centered hint for a private group and a join button that sends an application to join
 * that group. The group comes in as a serializable intent extra and is stored in mGroup before
 * super.onCreate is called. initView then uses it for the title and for the Id of the join
 * request. A successful reply closes the screen. Every reply shows a toast, using the server's
 * title text when a failure carries one.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * 私有群申请加群界面
 *
 */
public class QunPrivateActivity extends BaseBackActivity {

	private SyWorkGroupVm mGroup;

	/**
	 * Puts the group under the key "Group", which onCreate reads back, so the two keys must stay
	 * identical.
	 */
	public static void show(Context cxt, SyWorkGroupVm mGroup) {
		Intent intent = new Intent(cxt, QunPrivateActivity.class);
		intent.putExtra("Group", mGroup);
		cxt.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Callers must start this screen through show so the extra is present, because initView
		// dereferences mGroup without a null check.
		mGroup = (SyWorkGroupVm) getIntent().getSerializableExtra("Group");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View getContentView() {
		TextView txt = new TextView(this);
		txt.setGravity(Gravity.CENTER);
		txt.setText(R.string.qun_private_hint);
		txt.setTextColor(getResources().getColor(R.color.content_text_color));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return txt;
	}

	@Override
	protected void initView() {
		setTitle(mGroup.getTt());
		mBtnRight.setVisibility(View.GONE);

		// The join panel is inflated without a parent and attached through addContentView, below
		// the hint text.
		View panelQunJoin = getLayoutInflater().inflate(R.layout.panel_qun_join, null);
		addContentView(panelQunJoin);
		panelQunJoin.findViewById(R.id.btn_qun_join).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenApi.applyJointWorkGroup(new ApiInputParams("Id", mGroup.getId()), new ApiResponseBase() {
					@Override
					public void onResponse(boolean get, ApiBaseReturn ret) {
						// The failure icon and text are the defaults, and they stay in place when
						// ret is null.
						int icoRes = R.drawable.error;
						String toastMsg = "加群申请失败!";
						if (ret != null) {
							if (ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								icoRes = R.drawable.ok;
								toastMsg = "加群申请成功!";
								// The screen closes only on success, so after a failure the user
								// stays here and can press join again.
								finish();
							} else {
								// A non-success reply with an empty title keeps the generic
								// failure text.
								if (!StringUtils.isEmpty(ret.getTitle())) {
									toastMsg = ret.getTitle();
								}
							}
						}
						UiHelper.showToast(QunPrivateActivity.this, toastMsg, icoRes);
					}
				});
			}
		});
	}
}
