/*
 * Form for adding an organization employee (TypeNum 1) or editing one (any other TypeNum). In add
 * mode the AddEmployeeViewVm arrives in the intent; in edit mode getUserInfo fetches it using the
 * UserId extra. Vm is the shared state: picker results in onActivityResult write the department,
 * role and gender into it. EditDepartmentJson then reads those three from Vm and the rest from the
 * text fields. Depending on TypeNum, the data goes to AddEmployeeJson or UpdateUserInfoJson.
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
import com.peltarel.xfbroker.xbui.util.UtilChen;

/**
 * Handles its own clicks; each picker uses its own request code, which onActivityResult matches.
 */
public class AddRenYuanActivity extends BaseBackActivity implements View.OnClickListener {

    private PtrScrollContent mPtrScroll;
    private EditText ed_ryzhanghao, ed_rymima, ed_rymingcheng, ed_lxdianhua;
    private TextView ed_gsbumen, ed_szgangwei, ed_csriqi, ed_xingbie, tv_import;
    private Button btn_ok;
    /**
     * Null until the intent or server supplies it; while null, the department picker does not open
     * and submit does nothing.
     */
    private AddEmployeeViewVm Vm;
    private ApiResponseBase mLastCb;

    /**
     * Sets no UserId extra, yet edit mode sends that extra to getUserInfo and UpdateUserInfoJson.
     */
    public static void show(Context context, int TypeNum, AddEmployeeViewVm Vm) {
        Intent it = new Intent(context, AddRenYuanActivity.class);
        it.putExtra("TypeNum", TypeNum);
        it.putExtra("Vm", Vm);
        context.startActivity(it);
    }

    public static void show(Context context, int TypeNum, AddEmployeeViewVm Vm, String userId) {
        Intent it = new Intent(context, AddRenYuanActivity.class);
        it.putExtra("TypeNum", TypeNum);
        it.putExtra("Vm", Vm);
        it.putExtra("UserId", userId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on super.onCreate having built mPtrScroll through getContentView, since that is
        // the only place it is assigned.
        mPtrScroll.loadInitialPage(true);

    }

    @Override
    protected View getContentView() {

        // getPage loads nothing and only ends the refresh, so pulling the page never reloads the
        // form.
        mPtrScroll = new PtrScrollContent(this, R.layout.activity_add_renyuan) {
            @Override
            protected void getPage(final int cp, boolean showLoading) {

                mPtrScroll.loadComplete();

            }
        };
        mPtrScroll.setBackgroundResource(R.color.white);
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        super.initView();
        ed_ryzhanghao = (EditText) findViewById(R.id.ed_ryzhanghao);
        ed_rymima = (EditText) findViewById(R.id.ed_rymima);
        ed_rymingcheng = (EditText) findViewById(R.id.ed_rymingcheng);
        ed_lxdianhua = (EditText) findViewById(R.id.ed_lxdianhua);
        ed_gsbumen = (TextView) findViewById(R.id.ed_gsbumen);
        ed_gsbumen.setOnClickListener(this);
        ed_szgangwei = (TextView) findViewById(R.id.ed_szgangwei);
        ed_szgangwei.setOnClickListener(this);
        ed_csriqi = (TextView) findViewById(R.id.ed_csriqi);
        ed_csriqi.setOnClickListener(this);
        ed_xingbie = (TextView) findViewById(R.id.ed_xingbie);
        ed_xingbie.setOnClickListener(this);
        tv_import = (TextView) findViewById(R.id.tv_import);
        tv_import.setOnClickListener(this);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        // A missing TypeNum defaults to 1, so the screen opens in add mode.
        if (getIntent().getIntExtra("TypeNum", 1) == 1) {
            setTitle("新增人员");
            Vm = (AddEmployeeViewVm) getIntent().getSerializableExtra("Vm");
            setDateView(Vm);
        } else {
            setTitle("编辑人员");
            getJGData(1, true);
        }

    }

    /**
     * Leaves a field's current text when the value is empty. Gender is always written: true shows
     * 男, false shows 女.
     */
    private void setDateView(AddEmployeeViewVm vm) {
        if (vm == null)
            return;

        if (!StringUtils.isEmpty(vm.getCaption())) {
            ed_gsbumen.setText(vm.getCaption());
        }

        if (!StringUtils.isEmpty(vm.getRoleName())) {
            ed_szgangwei.setText(vm.getRoleName());
        }

        if (!StringUtils.isEmpty(vm.getAccount())) {
            ed_ryzhanghao.setText(vm.getAccount());
        }

        if (!StringUtils.isEmpty(vm.getPassWord())) {
            ed_rymima.setText(vm.getPassWord());
        }

        if (!StringUtils.isEmpty(vm.getName())) {
            ed_rymingcheng.setText(vm.getName());
        }

        if (!StringUtils.isEmpty(vm.getBirthday())) {
            ed_csriqi.setText(vm.getBirthday());
        }

        ed_xingbie.setText(vm.isGender() ? "男" : "女");

        if (!StringUtils.isEmpty(vm.getTel1())) {
            ed_lxdianhua.setText(vm.getTel1());
        }

    }

    @Override
    public void onClick(View v) {
        // Passes the current Vm id and name to the department picker.
        if (v == ed_gsbumen && Vm != null) {

            JG_BuMenSelectActivity.select(this, 1, Vm.getId(), Vm.getName());

        } else if (v == ed_szgangwei) {
            CommonDictSelectActivity1.select(this, 2, ed_szgangwei.getText().toString(), "机构岗位");
        } else if (v == tv_import) {
            ImportContactsActivity.select(this, 3);
        } else if (v == ed_xingbie) {
            CommonDictSelectActivity1.select(this, 4, ed_xingbie.getText().toString(), "性别");
        } else if (v == ed_csriqi) {
            // Opens a picker writing date and time into the birthday field in yyyy-MM-dd HH:mm:ss
            // form; EditDepartmentJson sends that text as-is.
            UtilChen.getAllTime(this, ed_csriqi, new boolean[]{true, true, true, true, true, true}, "yyyy-MM-dd HH:mm:ss");
        } else if (v == btn_ok) {

            btn_ok.setFocusable(false);
            EditDepartmentJson();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Each branch handles one request code opened from onClick: 1 department, 2 post, 3
            // contact import, 4 gender. Codes 1, 2 and 4 write into Vm when it is non-null.
            GetPermissionDepartmentListVm DepartmentVm = (GetPermissionDepartmentListVm) data.getSerializableExtra("Vm");

            if (DepartmentVm != null) {
                ed_gsbumen.setText(DepartmentVm.getN());
                Vm.setCaption(DepartmentVm.getN());
                Vm.setDepartmentId(DepartmentVm.getI());
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("HunYin");
            String id = data.getStringExtra("id");
            ed_szgangwei.setText(name);
            if (Vm != null)
                Vm.setRoleName(name);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {

            // A contact import fills only the name field, and only when the Selected extra is a
            // ContactsInfo.
            Object objSelected = data.getExtras().get("Selected");
            if (objSelected != null && objSelected instanceof ContactsInfo) {
                ContactsInfo mContactsInfo = (ContactsInfo) objSelected;
                ed_rymingcheng.setText(mContactsInfo.getName());
            }

        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("HunYin");
            String id = data.getStringExtra("id");
            ed_xingbie.setText(name);
            // Gender becomes true only when the chosen text equals 男 exactly; any other text
            // counts as false.
            if (Vm != null)
                Vm.setGender("男".equals(name));
        }
    }

    /**
     * On success it replaces Vm with the server's record and refills the form. Otherwise Vm keeps
     * its earlier value, which is null on first load, and submit stays blocked.
     */
    protected void getJGData(int cp, boolean showLoading) {
        ApiInputParams apiInputParams = new ApiInputParams();
        apiInputParams.put("userId", getIntent().getStringExtra("UserId"));

        (mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn data) {
                if (null != data && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    Vm = data.fromExtend(AddEmployeeViewVm.class);
                    if (Vm != null)
                        setDateView(Vm);
                }
            }
        }).setToast(false);
        apiInputParams.put("Cp", cp);
        OpenApi.getUserInfo(apiInputParams, showLoading, mLastCb);
    }

    @Override
    protected int getTitleResId() {
        return R.string.tjrenyuan;
    }

    /**
     * Returns at once when Vm is null. Department id and gender come from Vm; password, name,
     * birthday and phone come from the fields.
     */
    protected void EditDepartmentJson() {
        if (Vm == null)
            return;
        ApiInputParams apiInputParams = new ApiInputParams();
        apiInputParams.put("DepartmantId", Vm.getDepartmentId());
        apiInputParams.put("Password", ed_rymima.getText().toString());
        apiInputParams.put("Name", ed_rymingcheng.getText().toString());
        apiInputParams.put("Birthday", ed_csriqi.getText().toString());
        apiInputParams.put("Tel1", ed_lxdianhua.getText().toString());
        apiInputParams.put("Gender", Vm.isGender() ? "true" : "false");
        apiInputParams.put("isJG", "true");

        (mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn data) {
                if (null != data && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    String result = data.getExtend();

                    // In add mode success also needs extend to equal "true"; otherwise the title
                    // is shown and the form stays open. Edit mode finishes on any success status.
                    if (getIntent().getIntExtra("TypeNum", 1) == 1) {
                        if ("true".equals(data.getExtend())) {
                            UiHelper.showToast(AddRenYuanActivity.this, "修改成功");
                            finish();
                        } else {
                            UiHelper.showToast(AddRenYuanActivity.this, data.getTitle());
                        }
                    } else {
                        UiHelper.showToast(AddRenYuanActivity.this, data.getTitle());
                        finish();
                    }
                } else if (data != null) {
                    UiHelper.showToast(AddRenYuanActivity.this, data.getTitle());
                }

            }
        }).setToast(false);

        // Add mode sends the account and a roles key; edit mode sends userid and a role key. Both
        // pick one of two fixed role ids by whether the role name equals 机构经纪人.
        if (getIntent().getIntExtra("TypeNum", 1) == 1) {
            apiInputParams.put("Account", ed_ryzhanghao.getText().toString());
            apiInputParams.put("roles", !"机构经纪人".equals(Vm.getRoleName()) ? "ee6c1028-8c1d-11e9-84e4-d8cb8acb9569" : "f9480e68-8c1d-11e9-84e4-d8cb8acb9569");
            OpenApi.AddEmployeeJson(apiInputParams, false, mLastCb);
        } else {
            apiInputParams.put("userid", getIntent().getStringExtra("UserId"));
            apiInputParams.put("role", !"机构经纪人".equals(Vm.getRoleName()) ? "ee6c1028-8c1d-11e9-84e4-d8cb8acb9569" : "f9480e68-8c1d-11e9-84e4-d8cb8acb9569");
            OpenApi.UpdateUserInfoJson(apiInputParams, false, mLastCb);
        }

    }
}
