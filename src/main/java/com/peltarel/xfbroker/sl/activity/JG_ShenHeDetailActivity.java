/*
 * Shows the details of one record whose id arrives in the launching Intent, and lets the user
 * approve or refuse it. onCreate builds the layout in code: a title bar, a pull-to-refresh scroll
 * area around the JG_XinXi view, and a footer whose button group is picked from the TypeNum extra.
 * Each load or pull calls OpenApi.AgencyRegisterDetails and keeps the result in mNewHouseInfo,
 * which the footer buttons need before they act. Approve goes through a confirmation dialog to
 * AcceptAgencyRequestJoin. Refuse goes through the dialog, then a popup for a reason, then
 * RefuseRequestJoin. Both requests broadcast a refresh and close the screen on success.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.JG_ShenHeDetailVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.view.JG_XinXi;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.Effectstype;
import com.tencent.tencentmap.mapsdk.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class JG_ShenHeDetailActivity extends MapActivity {
	/**
	 * Extra key written by showDemandDetail and read back in onCreate, so the two must use the
	 * same constant.
	 */
	private static final String ARG_DETAIL_ID = "DetailId";
	protected LinearLayout mLlHolder;
	private TextView mTvTitle;
	private JG_XinXi mDetailView;
	private PtrScrollContent mPtrScroll;
	private View mViewFooter;
	/**
	 * Holds the callback of the most recent accept or refuse request; each request replaces it.
	 */
	private ApiResponseBase mLastCb;
	private View mBtnLeft;
	private View mBtnMore;
	private PopupWindow mPopupWindow;
	private String DetailId;
	/**
	 * Stays null until a detail load succeeds and parses; until then both footer click handlers do
	 * nothing.
	 */
	private JG_ShenHeDetailVm mNewHouseInfo;
	private Button btn_shenhe;
	private Button btn_yunxu;
	private Button btn_jujue;
	private LinearLayout ll_bottom;
	private LinearLayout ll_bottom1;

	private SyMessageDialog dlg;

	private View titlebar;
	/**
	 * Reused for every action: it is cleared and refilled with the single current id before each
	 * dialog, so it never holds more than one id.
	 */
	private List<String> IdList = new ArrayList<String>();

	/**
	 * typeNum is stored as the "TypeNum" extra. 0 shows the ll_bottom footer group; any other
	 * value shows ll_bottom1, and 1 or 2 also relabel btn_shenhe.
	 */
	public static void showDemandDetail(Context context, String demandId, int typeNum) {
		Intent detailIntent = new Intent(context, JG_ShenHeDetailActivity.class);
		detailIntent.putExtra(ARG_DETAIL_ID, demandId);
		detailIntent.putExtra("TypeNum", typeNum);
		context.startActivity(detailIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; every later reload sends this same value as the "id" parameter.
		DetailId = getIntent().getStringExtra(ARG_DETAIL_ID);

		mLlHolder = new LinearLayout(this);
		mLlHolder.setOrientation(LinearLayout.VERTICAL);
		titlebar = getLayoutInflater().inflate(R.layout.titlebar_xinfang_detail, null);
		LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay
				.dp2px(52f));
		mLlHolder.addView(titlebar, layoutParamsTitle);
		mDetailView = new JG_XinXi(this, true);
		// The page number is ignored, so every pull reloads the whole detail; horiz is passed
		// straight through to the API call.
		mPtrScroll = new PtrScrollContent(this, mDetailView.getView()) {
			@Override
			protected void getPage(int cpno, boolean horiz) {
				loadDemandDetail(horiz);
			}
		};
		// A weight of 1 lets the scroll area fill the height left between the 52dp title bar and
		// the 80dp footer.
		LinearLayout.LayoutParams mPtrListViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		mLlHolder.addView(mPtrScroll.getView(), mPtrListViewLp);

		mViewFooter = LayoutInflater.from(this).inflate(R.layout.item_shenhedetail_footer, null);
		LinearLayout.LayoutParams layoutParamsFooter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay
				.dp2px(80f));
		mLlHolder.addView(mViewFooter, layoutParamsFooter);

		setContentView(mLlHolder);

		// Must come after setContentView so the title bar ids can be found. It must also come
		// before the first load, because the load callback writes to mTvTitle.
		initView();
		mPtrScroll.loadInitialPage(true);
	}

	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mBtnLeft = findViewById(R.id.btn_titlebar_left);
		mBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBtnMore = findViewById(R.id.btn_titlebar_more);
		mBtnMore.setVisibility(View.GONE);

		ll_bottom = (LinearLayout) mViewFooter.findViewById(R.id.ll_bottom);
		ll_bottom1 = (LinearLayout) mViewFooter.findViewById(R.id.ll_bottom1);
		btn_shenhe = (Button) mViewFooter.findViewById(R.id.btn_shenhe);

		// A missing extra reads as 0. For example, TypeNum 2 hides ll_bottom, shows ll_bottom1 and
		// sets the "not approved" label below.
		if (getIntent().getIntExtra("TypeNum", 0) != 0) {
			ll_bottom1.setVisibility(View.VISIBLE);
			ll_bottom.setVisibility(View.GONE);
		} else {
			ll_bottom1.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.VISIBLE);
		}

		// Any nonzero value other than 1 or 2 leaves btn_shenhe with its layout text.
		if (1 == getIntent().getIntExtra("TypeNum", 0)) {
			btn_shenhe.setText("审核通过");
		}
		if (2 == getIntent().getIntExtra("TypeNum", 0)) {
			btn_shenhe.setText("审核不通过");
		}

		btn_yunxu = (Button) mViewFooter.findViewById(R.id.btn_yunxu);
		btn_yunxu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mNewHouseInfo != null) {
					// Focusability is turned back on in the AcceptAgencyRequestJoin callback,
					// whatever the result.
					btn_yunxu.setFocusable(false);
					IdList.clear();
					IdList.add(mNewHouseInfo.getId());
					// Mode 0 makes the dialog's confirm button call AcceptAgencyRequestJoin
					// directly.
					showDelTip("确定允许" + mNewHouseInfo.getName() + "通过嘛？", IdList, 0);
				}
			}
		});

		btn_jujue = (Button) mViewFooter.findViewById(R.id.btn_jujue);
		btn_jujue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mNewHouseInfo != null) {
					btn_jujue.setFocusable(false);
					IdList.clear();
					IdList.add(mNewHouseInfo.getId());
					// Mode 1 makes the dialog's confirm button open the reason popup from
					// showChuLi.
					showDelTip("确定拒绝" + mNewHouseInfo.getName() + "嘛？", IdList, 1);
				}
			}
		});

	}

	/**
	 * Fetches the detail for DetailId. On success it fills the title and the detail view; on
	 * failure it leaves the previous content in place.
	 */
	private void loadDemandDetail(boolean horiz) {
		ApiInputParams params = new ApiInputParams("id", DetailId);
		ApiResponseBase cb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isApiSuc, ApiBaseReturn apiBackVm) {
				// The refresh is marked complete only when isApiSuc is true.
				if (isApiSuc) {
					mPtrScroll.loadComplete();
				}
				// A null body or a non-success status code ends here. The footer is hidden and an
				// error toast shown only when isApiSuc is true; otherwise this callback shows
				// nothing.
				if (apiBackVm == null || apiBackVm.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					if (isApiSuc) {
						mViewFooter.setVisibility(View.GONE);
						UiHelper.showToast(BrokerApplication.gApplication, "访问新房详情失败！", R.drawable.error);
					}
					return;
				}

				// If the extended payload cannot be read as JG_ShenHeDetailVm, the field becomes
				// null, which turns the footer buttons back into no-ops.
				mNewHouseInfo = apiBackVm.fromExtend(JG_ShenHeDetailVm.class);
				if (mNewHouseInfo == null) {
					return;
				}
				mTvTitle.setText(mNewHouseInfo.getName());
				mDetailView.bindDemand(mNewHouseInfo);

			}
		};
		cb.setToast(false);
		OpenApi.AgencyRegisterDetails(params, horiz, cb);
	}

	// typeNum 0 accepts right away, 1 opens the refusal dialog
	protected void showDelTip(String tip, final List<String> id, final int typeNum) {
		// The builder comes from getInstance(this), so the cancel and confirm listeners below
		// dismiss that same instance.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		dialogBuilder.withTitle("温馨提示").withTitleColor("#000000").withDividerColor("#000000").withMessage(tip).withMessageColor("#208dff")
				.withDialogColor("#ffffff").withDuration(700).withEffect(Effectstype.Slidetop).withButton1Text("取消")
				.withButton1TextColor("#ffffff").withButtonDrawable1(R.drawable.btn_blue_round_bg_selector).withButton2Text("确定")
				.withButton2TextColor("#ffffff").withButtonDrawable2(R.drawable.btn_blue_round_bg_selector).isCancelableOnTouchOutside(false)
				.setButton1Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the follow-up step, so the reason popup
						// opens without the dialog behind it. A typeNum other than 0 or 1 only
						// closes the dialog.
						dialogBuilder.dismiss();

						if (typeNum == 0) {
							AcceptAgencyRequestJoin(id);
						}
						if (typeNum == 1) {
							showChuLi(id);
						}

					}
				}).show();
	}

	/**
	 * Each id is put under the same "ids" key; in this class the list always holds one id.
	 */
	protected void AcceptAgencyRequestJoin(List<String> ids) {
		ApiInputParams params = new ApiInputParams();
		for (int i = 0; i < ids.size(); i++) {
			params.put("ids", ids.get(i));
		}
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isApiSuc, ApiBaseReturn apiBackVm) {
				// Runs for every response, so the approve button regains focusability even after a
				// failure.
				btn_yunxu.setFocusable(true);

				// On failure the server's title text is shown if a body came back, and the screen
				// stays open so the user can retry.
				if (apiBackVm == null || apiBackVm.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					if (apiBackVm != null) {
						UiHelper.showToast(JG_ShenHeDetailActivity.this, apiBackVm.getTitle());
					}
					return;
				}
				UiHelper.showToast(JG_ShenHeDetailActivity.this, "修改成功");
				// The refresh broadcast is sent before finish() so other screens can update their
				// lists.
				BrokerBroadcast.broadcastJiaoYiShuaXin(true, null, null);
				finish();
			}
		};
		mLastCb.setToast(false);
		OpenApi.AcceptAgencyRequestJoin(params, false, mLastCb);
	}

	/**
	 * Builds a full-screen popup: the shared base_dialog frame with the reason form added to its
	 * body. Tapping the blank area or cancel only dismisses it; OK dismisses it and sends the
	 * refusal.
	 */
	private void showChuLi(final List<String> id) {
		View parent = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView title = (TextView) parent.findViewById(R.id.tv_dialog_title);
		LinearLayout llbody = (LinearLayout) parent.findViewById(R.id.ll_dialog_body_holder);
		title.setText("处理");
		parent.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		int dialoglayout = R.layout.xb_shenpi_chuli_show;
		View chuLi = LayoutInflater.from(this).inflate(dialoglayout, null);

		final LinearLayout llyiJiang1 = (LinearLayout) chuLi.findViewById(R.id.llYiJiang1);
		// Both option rows start hidden. The colors and tick below still mark the first option as
		// the selected one.
		llyiJiang1.setVisibility(View.GONE);
		final LinearLayout llyiJiang2 = (LinearLayout) chuLi.findViewById(R.id.llYiJiang2);
		llyiJiang2.setVisibility(View.GONE);
		final TextView tvYiJiang1 = (TextView) chuLi.findViewById(R.id.tvYiJiang1);
		final TextView tvYiJiang2 = (TextView) chuLi.findViewById(R.id.tvYiJiang2);
		final View view1 = chuLi.findViewById(R.id.view1);
		final View view2 = chuLi.findViewById(R.id.view2);
		final ImageView imgTick1 = (ImageView) chuLi.findViewById(R.id.imgTick1);
		final ImageView imgTick2 = (ImageView) chuLi.findViewById(R.id.imgTick2);

		final EditText etCustomer = (EditText) chuLi.findViewById(R.id.edt_customer);

		final TextView tvCancel = (TextView) chuLi.findViewById(R.id.tvQu);
		final TextView tvOk = (TextView) chuLi.findViewById(R.id.tvQue);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		tvYiJiang1.setTextColor(this.getResources().getColorStateList(R.color.app_redff4a4a));
		tvYiJiang2.setTextColor(this.getResources().getColorStateList(R.color.text_yijiang));
		view1.setBackgroundColor(this.getResources().getColor(R.color.app_redff4a4a));
		view2.setBackgroundColor(this.getResources().getColor(R.color.xiahuaxian1));

		imgTick1.setVisibility(View.VISIBLE);
		imgTick2.setVisibility(View.GONE);

		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				// The reason is read when OK is tapped; an empty field is sent as an empty string.
				RefuseRequestJoin(id, etCustomer.getText().toString());
			}
		});

		llbody.addView(chuLi);

		// Passing true makes the popup focusable, which the EditText needs to receive keyboard
		// input.
		mPopupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable, even one without a bitmap, lets outside touches and the back key
		// dismiss the popup on older Android versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// The popup is anchored to the root layout at 0,0 and covers the whole activity.
		mPopupWindow.showAtLocation(mLlHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Same flow as AcceptAgencyRequestJoin, but it also sends the entered reason as "Resume" and
	 * restores the refuse button's focusability.
	 */
	protected void RefuseRequestJoin(List<String> ids, String Resume) {
		ApiInputParams params = new ApiInputParams();
		for (int i = 0; i < ids.size(); i++) {
			params.put("ids", ids.get(i));
		}
		params.put("Resume", Resume);
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isApiSuc, ApiBaseReturn apiBackVm) {
				btn_jujue.setFocusable(true);

				if (apiBackVm == null || apiBackVm.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					if (apiBackVm != null) {
						UiHelper.showToast(JG_ShenHeDetailActivity.this, apiBackVm.getTitle());
					}
					return;
				}
				UiHelper.showToast(JG_ShenHeDetailActivity.this, "修改成功");
				BrokerBroadcast.broadcastJiaoYiShuaXin(true, null, null);
				finish();
			}
		};
		mLastCb.setToast(false);
		OpenApi.RefuseRequestJoin(params, false, mLastCb);
	}

}
