/*
 * Lets the user create or edit an organisation unit, chosen by the TypeNum extra (1 or absent
 * means create, any other value means edit). In create mode initView fills the form from the
 * AddEmployeeViewVm passed in the intent; in edit mode getJGData fetches it from the server using
 * the UserId extra. Taps on the parent field and the two import labels start pickers whose results
 * return to onActivityResult with request codes 1, 2 and 3 and update the form and Vm. The OK
 * button calls EditDepartmentJson, which posts the form through the add or edit call and finishes
 * the screen on success.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AddEmployeeViewVm;
import com.peltarel.api.bean.ContactsInfo;
import com.peltarel.api.bean.GetPermissionDepartmentListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.ImportContactsActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

public class AddBuMenActivity extends BaseBackActivity implements
		View.OnClickListener {


	/**
	 * Wraps the form layout in a pull-to-refresh scroll container; its getPage loads nothing and
	 * reports completion at once, so a pull just ends.
	 */
	private PtrScrollContent mPtrScroll;

	/**
	 * Create-mode launcher when typeNum is 1; initView reads Vm back with getSerializableExtra.
	 */
	public static void show(Context context,int typeNum,AddEmployeeViewVm Vm){
		Intent intent = new Intent(context, AddBuMenActivity.class);
		intent.putExtra("TypeNum", typeNum);
		intent.putExtra("Vm", Vm);
		context.startActivity(intent);
	}

	/**
	 * Variant carrying UserId, which edit mode sends as Id in both the load and the save request.
	 */
	public static void show(Context context,int typeNum,AddEmployeeViewVm Vm,String UserId){
		Intent intent = new Intent(context, AddBuMenActivity.class);
		intent.putExtra("TypeNum", typeNum);
		intent.putExtra("Vm", Vm);
		intent.putExtra("UserId", UserId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrScroll is only assigned inside getContentView, so this line relies on super.onCreate
		// having called it; the initial page load only completes at once.
		mPtrScroll.loadInitialPage(true);
	}

	
	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.activity_add_bumen) {

			@Override
			protected void getPage(int page, boolean isPullDown) {
				mPtrScroll.loadComplete();
			}
		};
		mPtrScroll.setBackgroundResource(R.color.white);
		return mPtrScroll.getView();
	}
	
	/**
	 * Callback of the latest request; getJGData and EditDepartmentJson each replace it.
	 */
	protected ApiResponseBase mLastCb;
	/**
	 * Copies only non-empty fields of Vm into the form, so blank values leave whatever the views
	 * already show.
	 */
	private void setDateView(AddEmployeeViewVm Vm) {
		if(Vm == null) return;
		if(!StringUtils.isEmpty(Vm.getParentDepartmentName())){
			ed_gsbumen.setText(Vm.getParentDepartmentName());
		}
		if(!StringUtils.isEmpty(Vm.getCaption())){
			ed_jgmingcheng.setText(Vm.getCaption());
		}
		if(!StringUtils.isEmpty(Vm.getFax())){
			ed_chuanzhen.setText(Vm.getFax());
		}
		if(!StringUtils.isEmpty(Vm.getTel1())){
			ed_lxdianhua.setText(Vm.getTel1());
		}
	}

	private EditText ed_jgmingcheng,ed_chuanzhen,ed_lxdianhua;
	private TextView  ed_gsbumen,tv_import,tv_import1;
	private Button btn_ok;
	private AddEmployeeViewVm Vm;
	@Override
	protected void initView() {
		super.initView();
		

		ed_jgmingcheng = (EditText) findViewById(R.id.ed_jgmingcheng);
		ed_chuanzhen = (EditText) findViewById(R.id.ed_chuanzhen);
		ed_lxdianhua = (EditText) findViewById(R.id.ed_lxdianhua);

		ed_gsbumen = (TextView) findViewById(R.id.ed_gsbumen);
		ed_gsbumen.setOnClickListener(this);

		tv_import = (TextView) findViewById(R.id.tv_import);
		tv_import.setOnClickListener(this);
		tv_import1 = (TextView) findViewById(R.id.tv_import1);
		tv_import1.setOnClickListener(this);

		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);


		// A missing TypeNum defaults to 1, so a launch without it behaves as create.
		int typeNum = getIntent().getIntExtra("TypeNum", 1);
		if(typeNum == 1){
			setTitle("新增机构");
			Vm = (AddEmployeeViewVm) getIntent().getSerializableExtra("Vm");
			setDateView(Vm);
		}else{
			setTitle("编辑机构");
			// The form stays empty until the server reply arrives; until then Vm is null, so the
			// parent picker and the save do nothing.
			getJGData(1, true);
		}
	}

	protected void getJGData(int page, boolean isPullDown){
		ApiInputParams params = new ApiInputParams();
		params.put("Id", getIntent().getStringExtra("UserId"));
		// On success the reply's extend payload replaces Vm and refills the form; failures show
		// nothing because toasts are turned off below.
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCache, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					AddEmployeeViewVm vms = abr.fromExtend(AddEmployeeViewVm.class);
					Vm = vms;
					if(Vm != null){
						setDateView(Vm);
					}
				}
			}};
		mLastCb.setToast(false);
		// The page number is sent as Cp; the only caller passes 1.
		params.put("Cp", page);

		OpenApi.EditDepartment(params, isPullDown, mLastCb);
	}


	@Override
	public void onClick(View v) {
		if(v == ed_gsbumen){
			if(Vm != null){
				// Request code 1 brings the chosen parent back to onActivityResult; the current
				// unit's id and name go to the picker.
				JG_BuMenSelectActivity.select(AddBuMenActivity.this, 1, Vm.getId(),Vm.getName());
			}
		}else if(v == tv_import){
			// Request codes 2 and 3 each pick a contact whose phone fills the phone or the fax
			// field respectively.
			ImportContactsActivity.select(AddBuMenActivity.this, 2);
		}else if(v == tv_import1){
			ImportContactsActivity.select(AddBuMenActivity.this, 3);
		}else if(v == btn_ok){
			// Clearing focusability alone does not block a repeat tap; EditDepartmentJson disables
			// the button while its request is pending.
			btn_ok.setFocusable(false);
			// Both modes go through EditDepartmentJson, which itself picks the add or edit API
			// from TypeNum.
			if(getIntent().getIntExtra("TypeNum", 1) == 1){
				EditDepartmentJson();//新增接口
			}else{
				EditDepartmentJson();//编辑接口
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Each branch needs RESULT_OK, so a cancelled picker leaves the form unchanged. Code 1
	    // updates both the visible parent name and Vm's parent id, which is what
	    // EditDepartmentJson sends.
	    if(requestCode==1 && resultCode==RESULT_OK)
	    {
			GetPermissionDepartmentListVm vm = (GetPermissionDepartmentListVm) data.getSerializableExtra("Vm");
			if(vm != null){
				ed_gsbumen.setText(vm.getN());//名称
				Vm.setParentDepartmentName(vm.getN());
				Vm.setParentDepartmentId(vm.getI());
			}
	    }else if(requestCode==2 && resultCode==RESULT_OK){
			// Only a ContactsInfo under the Selected key is used; any other value is ignored.
			Object data1 = data.getExtras().get("Selected");
			if(data1 != null && data1 instanceof ContactsInfo){
				ContactsInfo info = (ContactsInfo) data1;
				ed_lxdianhua.setText(info.getPhone());
			}
	    }else if(requestCode==3 && resultCode==RESULT_OK){
			Object data1 = data.getExtras().get("Selected");
			if(data1 != null && data1 instanceof ContactsInfo){
				ContactsInfo info = (ContactsInfo) data1;
				ed_chuanzhen.setText(info.getPhone());
			}
	    }
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.tjrenyuan;
	}


	/**
	 * Does nothing while Vm is null, since its parent department id is read first.
	 */
	protected void EditDepartmentJson() {
		if (Vm == null) return;
		// The button is disabled before the request and re-enabled on each failure path, so a
		// second tap cannot send a duplicate while one is pending.
		btn_ok.setEnabled(false);
		ApiInputParams params = new ApiInputParams();
		params.put("ParentDepartmentId", Vm.getParentDepartmentId());
		params.put("caption", ed_jgmingcheng.getText().toString());
		params.put("Fax", ed_chuanzhen.getText().toString());
		params.put("Tel1", ed_lxdianhua.getText().toString());
		// isJG is sent as the string "true" with both the add and the edit request.
		params.put("isJG", "true");
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCache, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					Object extend = abr.getExtend();
					// Create mode treats any success status as done; edit mode also needs the
					// extend payload to equal the string "True", otherwise it shows the reply
					// title and lets the user retry.
					if(getIntent().getIntExtra("TypeNum", 1) == 1){
						UiHelper.showToast(AddBuMenActivity.this, "修改成功");
						AddBuMenActivity.this.finish();
					}else{
						if("True".equals(abr.getExtend())){
							UiHelper.showToast(AddBuMenActivity.this, "修改成功");
							finish();
						}else{
							btn_ok.setEnabled(true);
							UiHelper.showToast(AddBuMenActivity.this, abr.getTitle());
						}
					}
				} else {
					// A null reply re-enables the button without any message.
					btn_ok.setEnabled(true);
					if (abr != null) {
						UiHelper.showToast(AddBuMenActivity.this, abr.getTitle());
					}
				}
			}
		};
		mLastCb.setToast(false);
		if(getIntent().getIntExtra("TypeNum", 1) == 1){
			OpenApi.AddDepartmentJson(params, false, mLastCb);
		}else{
			// Only edit mode adds Id, taken from the UserId extra.
			params.put("Id", getIntent().getStringExtra("UserId"));
			OpenApi.EditDepartmentJson(params, false, mLastCb);
		}
	}
}
