/*
 * Shows the detail screen for one purchase-demand record. It reads the record id, a title name, a
 * My flag and a PId from the launching intent, saves id, My and PId in the "ViewCustomerInfo"
 * shared preferences, and hosts a QiuGouFragment in the fragment container. The record detail is
 * requested through OpenApi.NewHouseSalesDemandDetail both on create and on every start, and the
 * last successfully parsed result is cached in mNewHouseDemand. The title bar's right button opens
 * a drop-down menu whose entries open other screens using the id, the PId or that cached detail.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.QGListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.fragment.QiuGouFragment;

/**
 * 求购添加跟进详情
 */

public class QiuGouDetailActivity extends FragmentActivity {
	private String id = "";
	// ================控件相关================
	private RelativeLayout titleBar;
	private ImageButton btnLeftl;
	private TextView btn_titlebar_right;
	private ImageView btnRight;// 更多菜单
	private TextView tv_title;// 标题

	private PopupWindow mPopupWindow;// 头部悬浮框

	// ================数据相关================
	private ApiResponseBase mApiResponseBase;
	private String name = "";
	private String PId;

	/**
	 * Starts at 1, which is also the fallback used when the intent carries no "My" extra.
	 */
	private int My = 1;

	/**
	 * Adds no extras, so onCreate falls back to My = 1 and PId = "" while id and name come back as
	 * null from getStringExtra.
	 */
	public static void show(Activity ac) {
		Intent intent = new Intent(ac, QiuGouDetailActivity.class);
		ac.startActivity(intent);
	}

	/**
	 * Each overload adds one more extra; the keys "My", "Id", "name" and "PId" must match the ones
	 * onCreate reads.
	 */
	public static void show(Activity ac, int my, String id) {
		Intent intent = new Intent(ac, QiuGouDetailActivity.class);
		intent.putExtra("My", my);
		intent.putExtra("Id", id);
		ac.startActivity(intent);
	}

	public static void show(Activity ac, int my, String id, String name) {
		Intent intent = new Intent(ac, QiuGouDetailActivity.class);
		intent.putExtra("My", my);
		intent.putExtra("Id", id);
		intent.putExtra("name", name);
		ac.startActivity(intent);
	}

	public static void show(Activity ac, int my, String id, String name, String pId) {
		Intent intent = new Intent(ac, QiuGouDetailActivity.class);
		intent.putExtra("My", my);
		intent.putExtra("Id", id);
		intent.putExtra("name", name);
		intent.putExtra("PId", pId);
		ac.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		My = intent.getIntExtra("My", 1);
		id = intent.getStringExtra("Id");
		name = intent.getStringExtra("name");
		// A missing PId extra becomes an empty string, never a null reference, so later calls
		// always receive a String.
		PId = intent.getStringExtra("PId") == null ? "" : intent.getStringExtra("PId");

		// commit() writes synchronously, so these values are stored before the fragment
		// transaction below runs.
		getSharedPreferences("ViewCustomerInfo", Context.MODE_PRIVATE).edit().putString("id", id).putInt("My", My)
				.putString("PId", PId).commit();

		setContentView(R.layout.xb_kerenguanli_title);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// A fragment restored by the manager after recreation already fills the container, so a
		// new one is added only when it is empty.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
			fragmentTransaction.add(R.id.fragment_container, new QiuGouFragment());
		fragmentTransaction.commit();

		init();
		// onStart runs right after onCreate, so a first launch sends two requests, and the second
		// getData call cancels the first handler.
		getData(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the detail each time the screen becomes visible again, for example after
		// returning from one of the menu's screens.
		getData(true);
	}

	/**
	 * Stays null until a request succeeds; a later failed request leaves the previous value in
	 * place.
	 */
	private QGListContentVm mNewHouseDemand;

	private void init() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeftl = (ImageButton) findViewById(R.id.btn_titlebar_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(name);

		btnLeftl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);

		btnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showRightTitleBar();
			}
		});
	}

	/**
	 * Calls cancel() on any earlier handler before replacing it, so mApiResponseBase always refers
	 * to the most recent request.
	 */
	protected void getData(boolean isShowDialog) {

		ApiInputParams params = new ApiInputParams();
		params.put("Id", id);

		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (!success) {
					return;
				}
				// Only a non-null reply with SC_SUCCESS replaces the cached detail; all other
				// replies are ignored.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mNewHouseDemand = abr.fromExtend(QGListContentVm.class);
				}
			}
		};
		OpenApi.NewHouseSalesDemandDetail(params, isShowDialog, mApiResponseBase);
	}

	/**
	 * A new popup and content view are inflated on every tap, and the new popup replaces the one
	 * held in mPopupWindow.
	 */
	private void showRightTitleBar() {
		View contentView = LayoutInflater.from(QiuGouDetailActivity.this).inflate(R.layout.filter_temp_qiugou, null);

		LinearLayout llSearch = (LinearLayout) contentView.findViewById(R.id.ll_xiegenjin);
		LinearLayout llMore = (LinearLayout) contentView.findViewById(R.id.ll_saoma);
		LinearLayout llDaoFang = (LinearLayout) contentView.findViewById(R.id.ll_daofang);
		LinearLayout llRenChou = (LinearLayout) contentView.findViewById(R.id.ll_addRenChou);
		LinearLayout llDingGou = (LinearLayout) contentView.findViewById(R.id.ll_addDingGou);

		OnClickListener l = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == llSearch) {
					// Passes the cached detail, which is still null if no detail request has
					// succeeded yet.
					AddQiuGouDetailActivity.show(QiuGouDetailActivity.this, 2, mNewHouseDemand);

				} else if (v == llMore) {
					FaGuangBoActivity.followBaoBei(QiuGouDetailActivity.this, id);

				} else if (v == llDaoFang) {// 添加到访
					AddQGDaoFangActivity.show(QiuGouDetailActivity.this, id, PId, false);

				} else if (v == llRenChou) {// 记录认筹
					XbJYEditXinXiActivity.show(QiuGouDetailActivity.this, id, 2, 1);

				} else if (v == llDingGou) {// 记录定购
					XbJYEditXinXiActivity.show(QiuGouDetailActivity.this, id, 2, 2);

				}
				// Every click on a menu row closes the menu after its screen is launched.
				mPopupWindow.dismiss();
			}
		};

		llSearch.setOnClickListener(l);
		llMore.setOnClickListener(l);
		llDaoFang.setOnClickListener(l);
		llRenChou.setOnClickListener(l);
		llDingGou.setOnClickListener(l);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		int marginRight = LocalDisplay.dp2px(10.0F);
		// The popup is one third of the screen width. For example, a 1080 px screen gives itemW =
		// 360 and an x offset of 720 - marginRight; at a density of 3, marginRight is 30, so the
		// offset is 690. If the title bar starts at the left edge, this leaves the popup 30 px
		// from the right edge.
		int itemW = width / 3;
		mPopupWindow = new PopupWindow(contentView, itemW, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		// Giving the popup a non-null background is what lets outside touches dismiss it on older
		// platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(titleBar, itemW * 2 - marginRight, marginRight);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

}
