/*
 * Shows two counts: the getIc value of the department address book requested with isJG, and the
 * getIc value of the ApplyAgencyRegisterList answer. Each refresh of the scroll holder fires both
 * requests at once and sets mPendingCount to 2. Each callback writes its count into its TextView
 * and calls onCountAnswered, which ends the pull indicator once both final answers have arrived.
 * Tapping the first count opens the first department of the stored address book; tapping the
 * second opens DaiShenHeActivity.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDepartmentAdressBook;
import com.peltarel.api.bean.SyDepartmentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class ZuZhiGLActivity extends BaseBackActivity implements OnClickListener {

	public static void show(Context context) {
		Intent intent = new Intent(context, ZuZhiGLActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 页面布局
	 */
	private PtrScrollContent mPtrScroll;
	private TextView tv_jgry;// 机构人员 显示数量
	private TextView tv_dshry;// 待审核人员 显示数字
	/**
	 * Address book from the isJG request, kept for onClick; the second request parses into a local
	 * variable, so it never overwrites this field.
	 */
	private SyDepartmentAdressBook syDepartmentAdressBook = null;
	private ApiResponseBase mLastCb;
	/** Count requests of the current refresh that have not answered yet. */
	private int mPendingCount;

	/**
	 * Example: if each request answers first from cache and then from the network, the two cached
	 * answers leave the count at 2. The first network answer takes it to 1, and the second takes
	 * it to 0, which calls loadComplete.
	 */
	private void onCountAnswered(boolean completed) {
		// A cached answer that a network answer follows does not count.
		if (completed && --mPendingCount == 0) {
			mPtrScroll.loadComplete();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPtrScroll.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.activity_zuzhigl) {

			@Override
			protected void getPage(int pageIndex, boolean showloadview) {
				mPendingCount = 2;
				getJGData(pageIndex, showloadview);
				getDSHData(pageIndex, showloadview);
				// The pull indicator stops once both count requests have answered.
			}
		};
		View contentView = mPtrScroll.getView();
		return contentView;
	}

	@Override
	protected void initView() {
		super.initView();
		tv_jgry = (TextView) findViewById(R.id.tv_jgry);
		tv_jgry.setOnClickListener(this);
		tv_dshry = (TextView) findViewById(R.id.tv_dshry);
		tv_dshry.setOnClickListener(this);
	}

	/**
	 * 获取机构数据
	 * 
	 * @param pageIndex
	 * @param showloadview
	 */
	protected void getJGData(int pageIndex, boolean showloadview) {
		ApiInputParams params = new ApiInputParams();
		params.put("isJG", true);
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isLoadingviewType, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					 syDepartmentAdressBook= abr.fromExtend(SyDepartmentAdressBook.class);
					if(syDepartmentAdressBook != null){
						// Shown in full-width parentheses, e.g. a getIc of 12 gives "（12）".
						tv_jgry.setText("（"+syDepartmentAdressBook.getIc()+"）");
					}
				}
				// Called whether or not the request succeeded, so a failed count still lets the
				// indicator stop.
				onCountAnswered(isLoadingviewType);
			}
		};
		mLastCb.setToast(false);// 不显示TOast
		params.put("Cp", pageIndex);
		OpenApi.getDepartmentAddressBook(params, showloadview, mLastCb);
	}

	/**
	 * 获取待审核信息
	 * 
	 * @param pageIndex
	 * @param showloadview
	 */
	protected void getDSHData(int pageIndex, boolean showloadview) {
		ApiInputParams params = new ApiInputParams();
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isLoadingviewType, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyDepartmentAdressBook syDepartmentAdressBook = abr.fromExtend(SyDepartmentAdressBook.class);
					if(syDepartmentAdressBook != null){
						tv_dshry.setText("（"+syDepartmentAdressBook.getIc()+" ）");
					}
				}
				onCountAnswered(isLoadingviewType);
			}
		};
		mLastCb.setToast(false);// 不显示TOast
		params.put("Cp", pageIndex);
		OpenApi.ApplyAgencyRegisterList(params, showloadview, mLastCb);
	}
	

	@Override
	protected int getTitleResId() {
		return R.string.gszuzhi;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the isJG answer has arrived with at least one department; only the
		// first department is passed on.
		if (v == tv_jgry) {
			if(syDepartmentAdressBook != null && syDepartmentAdressBook.getDep() != null && syDepartmentAdressBook.getDep().size() > 0){
				ZuZhiListActivity.show(this, syDepartmentAdressBook.getDep().get(0));
			}
		}else if(v == tv_dshry){
			DaiShenHeActivity.show(this);
		}
	}

}
