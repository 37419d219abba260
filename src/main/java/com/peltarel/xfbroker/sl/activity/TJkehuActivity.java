/*
 * Collects a customer recommendation for a new-house project and submits it to the server. Launch
 * extras decide whether this is a fresh recommendation, a re-recommendation ("Again", with
 * CId/RId) or a wash task ("IsWash", with TaskId). The send button runs a chain of calls:
 * IsCanAddDemand, then check, then baobei, which posts every form field. A separate photo path
 * stores a customer picture in hdFile and runs a face-existence query that sets isTuiJian, and
 * that flag then gates sending. The dictionary pickers, the arrival-method picker and the date
 * wheel all share the single mPopupWindow field.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.ContactsInfo;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyCustomerCheckResultVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyZhuChangBrokerVm;
import com.peltarel.api.bean.faceCheckExistByImageFormForApp;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.ImportContactsActivity;
import com.peltarel.xfbroker.gongban.activity.XiaoQuSearchActivity;
import com.peltarel.xfbroker.gongban.view.RowItemSelect;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.wheel.StrericWheelAdapter;
import com.peltarel.xfbroker.util.wheel.WheelView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TJkehuActivity extends BaseBackActivity implements View.OnClickListener, UiHelper.TakePhotoListener {
	/**
	 * Filled by initContent and read as wheel adapter content by showDateTimeSelector. Because
	 * they are static, every instance refills the same arrays.
	 */
	public static String[] yearContent, monthContent, dayContent, hourContent, minuteContent, secondContent;
	private SyMessageDialog dlg;
	private LinearLayout LLSelect;
	private LinearLayout ll_daochang_paiche, ll_tj_ismj;
	private LinearLayout llZhuChangFenPei, llZhuChang;
	private CheckBox ch_qita, ch_xuanxiang;
	/**
	 * Read from BaseConfig for the current project in onCreate. When true, initView adds the phone
	 * watcher from autoCompleteText.
	 */
	private boolean IsCainRecommendation = false;
	private EditText edtName, edtTel, edtNote;

	/**
	 * Copied from the launch extra. It is sent as "IsWash", and when true it also makes baobei add
	 * the "TaskId" extra.
	 */
	private boolean IsWash;
	private TextView btnImport;
	private Button btnBaoBei;
	private LinearLayout llHolder;
	private RowItemSelect cityRow, loupanRow;
	private TextView tvYongTu, tvLaiFangQuDao, tvDeZhiTuJing, tvGuanZhuShiXiang;
	private EditText edtZhuChangName, edtZhuChangPhone, edtZhuChangBuMen;
	private EditText edtDaiKanShiJian, edtLianDongGongSi, edtYeWuYuanName, edtYeWuYuanPhone, edtGuiShuBuMen,
			edtDaoChangFangShi, edtKeRenShu, edtYeWuYuan, edtZongRenShu, edtJieKeTime, edtJieKeDiDian, edtQuYu;
	/**
	 * mNewHouseId is the selected project id and gates check, baobei and the on-site broker
	 * picker. ResidentId is set only by the on-site broker result and is cleared whenever a new
	 * project is picked.
	 */
	private String mLouPan, mCustomerName, mCustomerPhone, mNewHouseId, CId, RId, ResidentId;
	private LinearLayout llFangShiContent, ll_xuanxiangcontent, ll_qitacontent;
	private SyCityVm mCity;
	/**
	 * True only when launched through the re-recommend show overload. It switches baobei to the
	 * HId/CId/RId parameters and the addNewHouseDemandReAgain endpoint.
	 */
	private boolean again;
	/**
	 * Holds whichever popup is open: a dictionary list, the arrival-method list or the date wheel.
	 * Each show method overwrites it, and dismissDialog sets it back to null.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Current picker choices, sent as dictionary keys by baobei. mDaoChangFangShi's key (0 or 1)
	 * also decides whether the extra arrival fields are shown and sent.
	 */
	private SyDictVm mYongTu, mLaiFangQuDao, mDeZhiTuJing, mGuangZhuShiXiang, mDaoChangFangShi;
	/**
	 * sdf1 formats the viewing time ("TT") as a date only. sdf2 formats the reception time ("ST")
	 * with hours, minutes and seconds.
	 */
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Calendar mDaiKanTime, mJieKeTime;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;
	/**
	 * Set by the area picker. baobei sends the most specific non-null one as "CityId", checking
	 * area first, then second-level area, then city.
	 */
	private SyAreaVm selectAreaVm;
	private SySecondAreaVm selectSecondAreaVm;
	private SyCityVm selectCityVm;

	/**
	 * Parallel picker data built by ShowArea. Index 0 of each second-level list is a whole-city
	 * entry, and index 0 of each third-level list is an all entry, so a picker index n maps to
	 * model index n-1.
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();

	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
	private List<SyCityVm> cityList = new ArrayList<SyCityVm>();
	/**
	 * isTuiJian gates both sending and querying and becomes false once the face check reports an
	 * existing customer. isTuPian stays true until a picture has been stored by uploadPersonCard.
	 */
	private boolean isTuiJian = true, isTuPian = true;

	/**
	 * Either the camera target file handed over in onBeforeTakePhoto or the file last passed to
	 * uploadPersonCard. It is the image sent by the face check.
	 */
	private File hdFile;
	private RadioButton rb_male;
	/**
	 * Set in onBeforeTakePhoto. It chooses whether the camera result is read from the returned
	 * Intent (true) or from hdFile (false).
	 */
	private boolean isThumb;
	private ImageView mIcon;
	private TextView xf_tj_cx, xf_tj_tv;
	private LinearLayout ll_icon;
	private SyBroker broker;

	/**
	 * Defaults each selection to the first entry of its dictionary. This runs at construction, so
	 * each CommonDict list and SyConstDict.DaoChangFangShi must already be loaded and non-empty,
	 * or get(0) throws.
	 */
	public TJkehuActivity() {
		mYongTu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION).get(0);
		mLaiFangQuDao = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY).get(0);
		mDeZhiTuJing = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN).get(0);
		mGuangZhuShiXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN).get(0);
		mDaoChangFangShi = SyConstDict.DaoChangFangShi.get(0);
	}

	/**
	 * Starts a fresh recommendation. A null id leaves the project to be chosen on screen, and a
	 * null name or phone leaves those fields editable.
	 */
	public static void show(Context context, String mNewHouseId, String mLouPan, String mCustomerName, String mCustomerPhone,
			boolean isWash) {
		Intent intent = new Intent(context, TJkehuActivity.class);
		intent.putExtra("Id", mNewHouseId);
		intent.putExtra("LouPan", mLouPan);
		intent.putExtra("Name", mCustomerName);
		intent.putExtra("Phone", mCustomerPhone);
		intent.putExtra("IsWash", isWash);
		context.startActivity(intent);
	}

	/**
	 * Same as the first show overload, plus the TaskId that baobei forwards when isWash is true.
	 */
	public static void XiKeshow(Context context, String mNewHouseId, String mLouPan, String mCustomerName, String mCustomerPhone,
			boolean isWash, String TaskId) {
		Intent intent = new Intent(context, TJkehuActivity.class);
		intent.putExtra("Id", mNewHouseId);
		intent.putExtra("LouPan", mLouPan);
		intent.putExtra("Name", mCustomerName);
		intent.putExtra("Phone", mCustomerPhone);
		intent.putExtra("IsWash", isWash);
		intent.putExtra("TaskId", TaskId);
		context.startActivity(intent);
	}

	/**
	 * Starts a re-recommendation. The "Again" extra is written as true whatever isAgain holds, so
	 * this overload always sets up the re-recommend path.
	 */
	public static void show(Context context, String mNewHouseId, String cIds, String rIds, String mLouPan, String mCustomerName,
			String mCustomerPhone, boolean isAgain) {
		Intent intent = new Intent(context, TJkehuActivity.class);
		intent.putExtra("Id", mNewHouseId);
		intent.putExtra("CId", cIds);
		intent.putExtra("RId", rIds);
		intent.putExtra("LouPan", mLouPan);
		intent.putExtra("Name", mCustomerName);
		intent.putExtra("Phone", mCustomerPhone);
		intent.putExtra("Again", true);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate so the fields exist when initView builds the form.
		// A missing project name is shown as the "请选择" placeholder.
		Intent intent = getIntent();
		mNewHouseId = intent.getStringExtra("Id");
		mLouPan = intent.getStringExtra("LouPan");
		if (StringUtils.isEmpty(mLouPan)) {
			mLouPan = "请选择";
		}
		mCustomerName = intent.getStringExtra("Name");
		mCustomerPhone = intent.getStringExtra("Phone");
		IsWash = intent.getBooleanExtra("IsWash", false);
		again = intent.getBooleanExtra("Again", false);
		CId = intent.getStringExtra("CId");
		RId = intent.getStringExtra("RId");

		mCity = CityArea.getInstance().getCurrentCityArea();

		BaseConfig instance = BaseConfig.getInstance();
		if (null != instance) {
			IsCainRecommendation = instance.getNewHouseRecommendation(mNewHouseId);
			Log.e("IsCainRecommendation", "" + IsCainRecommendation);
		}
		// addSelectorRow inserts into llHolder, which initView assigns, so it has to run after
		// super.onCreate has built the views.
		super.onCreate(savedInstanceState);
		addSelectorRow();
		initContent();

	}

	@Override
	protected void initView() {
		// broker is dereferenced below for department, name and phone without a null check, so a
		// last broker must exist when this screen opens.
		broker = BrokerConfig.getInstance().getLastBroker();
		findViewById(R.id.ll_icon).setOnClickListener(this);
		setTitle(R.string.tuijiankehu);
		ll_tj_ismj = (LinearLayout) findViewById(R.id.ll_tj_ismj);
		ll_daochang_paiche = (LinearLayout) findViewById(R.id.ll_daochang_paiche);
		String id = BrokerConfig.getInstance().getLastCompany().getId();
		// For company id 1031 the pickup block is hidden and the ll_tj_ismj block is shown. Any
		// other id keeps the layout defaults.
		switch (id) {
		case "1031":
			ll_daochang_paiche.setVisibility(View.GONE);
			ll_tj_ismj.setVisibility(View.VISIBLE);
			break;
		}
		edtName = (EditText) findViewById(R.id.edt_name);
		mIcon = (ImageView) findViewById(R.id.iv_icon);
		mIcon.setOnClickListener(this);
		xf_tj_cx = (TextView) findViewById(R.id.xf_tj_cx);
		xf_tj_cx.setOnClickListener(this);
		xf_tj_tv = (TextView) findViewById(R.id.xf_tj_tv);
		edtName.setText(mCustomerName);
		// A name or phone passed in is shown grey and made non-focusable, so the prefilled
		// customer cannot be edited.
		if (mCustomerName != null) {
			edtName.setTextColor(Color.GRAY);
			edtName.setFocusableInTouchMode(false);
		}
		edtTel = (EditText) findViewById(R.id.edt_tel);
		edtTel.setText(mCustomerPhone);
		if (mCustomerPhone != null) {
			edtTel.setTextColor(Color.GRAY);
			edtTel.setFocusable(false);
			edtTel.setFocusableInTouchMode(false);
		}
		if (IsCainRecommendation) {
			autoCompleteText();
		}
		edtNote = (EditText) findViewById(R.id.edt_note);
		btnImport = (TextView) findViewById(R.id.btn_import);
		// Importing from contacts uses request code 2 and is allowed only for a fresh
		// recommendation with no preset phone. Otherwise the button is disabled and greyed.
		if (!again && (mCustomerPhone == null)) {
			btnImport.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImportContactsActivity.select(TJkehuActivity.this, 2);
				}
			});
		} else {
			btnImport.setClickable(false);
			btnImport.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gray_bg_selector));
		}
		btnBaoBei = (Button) findViewById(R.id.btn_ok);
		// Sending starts with IsCanAddDemand, but only while isTuiJian holds. After a face check
		// finds an existing customer, every press just shows the refusal toast.
		btnBaoBei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isTuiJian) {
					IsCanAddDemand();
				} else {
					UiHelper.showToast(TJkehuActivity.this, "该用户已存在, 无法推荐。请退出当前页面后重新操作!",
							R.mipmap.send_fail);
				}
			}
		});
		findViewById(R.id.btn_titlebar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		llHolder = (LinearLayout) findViewById(R.id.ll_baobei_holder);
		tvYongTu = (TextView) findViewById(R.id.tv_yongtu);
		if (null != mYongTu) {
			tvYongTu.setText(mYongTu.getValue());
		}
		tvYongTu.setOnClickListener(selectorClick);
		tvLaiFangQuDao = (TextView) findViewById(R.id.tv_laifangqudao);
		if (null != mLaiFangQuDao) {
			tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
		}
		tvLaiFangQuDao.setOnClickListener(selectorClick);
		tvDeZhiTuJing = (TextView) findViewById(R.id.tv_dezhitujing);
		if (null != mDeZhiTuJing) {
			tvDeZhiTuJing.setText(mDeZhiTuJing.getValue());
		}
		tvDeZhiTuJing.setOnClickListener(selectorClick);
		tvGuanZhuShiXiang = (TextView) findViewById(R.id.tv_guanzhushixiang);
		if (null != mGuangZhuShiXiang) {
			tvGuanZhuShiXiang.setText(mGuangZhuShiXiang.getValue());
		}
		tvGuanZhuShiXiang.setOnClickListener(selectorClick);

		edtDaiKanShiJian = (EditText) findViewById(R.id.edt_daikanshijian);
		edtDaiKanShiJian.setFocusable(false);
		edtDaiKanShiJian.setOnClickListener(this);
		edtLianDongGongSi = (EditText) findViewById(R.id.edt_liandonggongsi);
		// Fills the cooperating company from the broker's last department, taking the text after
		// its final dash. For example, "A-B-C" becomes "C", and a value with no dash is used as
		// is.
		List<String> department = broker.getDepartment();
		if (department != null && department.size() > 0) {
			String str = department.get(department.size() - 1);
			if (str.indexOf("-") != -1) {
				String[] splits = str.split("-");
				edtLianDongGongSi.setText(splits[splits.length - 1]);
			} else {
				edtLianDongGongSi.setText(str);
			}

		}
		edtYeWuYuanName = (EditText) findViewById(R.id.edt_yewuyuanxingming);
		edtYeWuYuanName.setText(broker.getName());
		edtYeWuYuanPhone = (EditText) findViewById(R.id.edt_yewuyuandianhua);
		edtYeWuYuanPhone.setText(broker.getPhone());
		edtGuiShuBuMen = (EditText) findViewById(R.id.edt_guishubumen);
		edtDaoChangFangShi = (EditText) findViewById(R.id.edt_daochangfangshi);
		edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
		edtDaoChangFangShi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next, 0);
		edtDaoChangFangShi.setFocusable(false);
		edtDaoChangFangShi.setOnClickListener(this);
		llFangShiContent = (LinearLayout) findViewById(R.id.ll_fangshicontent);
		// Arrival-method key 0 hides the extra arrival fields; any other key shows them.
		// showFangShiEslect keeps this in sync later.
		llFangShiContent.setVisibility(mDaoChangFangShi.getKey() == 0 ? View.GONE : View.VISIBLE);
		edtKeRenShu = (EditText) findViewById(R.id.edt_kerenshu);
		edtYeWuYuan = (EditText) findViewById(R.id.edt_yewuyuan);
		edtZongRenShu = (EditText) findViewById(R.id.edt_zongrenshu);
		edtJieKeTime = (EditText) findViewById(R.id.edt_jiekeshijian);
		edtJieKeTime.setFocusable(false);
		edtJieKeTime.setOnClickListener(this);
		edtJieKeDiDian = (EditText) findViewById(R.id.edt_jiekedidian);
		ch_xuanxiang = (CheckBox) findViewById(R.id.ra_xuanxiang);
		ch_xuanxiang.setChecked(false);
		ll_xuanxiangcontent = (LinearLayout) findViewById(R.id.ll_xuanxiang_content);
		ll_xuanxiangcontent.setVisibility(ch_xuanxiang.isChecked() ? View.VISIBLE : View.GONE);
		ch_qita = (CheckBox) findViewById(R.id.ra_qita);
		ch_qita.setChecked(true);
		ll_qitacontent = (LinearLayout) findViewById(R.id.ll_qita_content);
		ll_qitacontent.setVisibility(ch_qita.isChecked() ? View.VISIBLE : View.GONE);

		// One shared listener toggles whichever content block belongs to the checkbox that
		// changed. The initial visibilities are set above to match the initial checked states.
		CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView == ch_xuanxiang) {
					ll_xuanxiangcontent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				} else if (buttonView == ch_qita) {
					ll_qitacontent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				}

			}
		};
		ch_xuanxiang.setOnCheckedChangeListener(checkListener);
		ch_qita.setOnCheckedChangeListener(checkListener);

		llZhuChangFenPei = (LinearLayout) findViewById(R.id.ll_zhuchangfenpei);
		LLSelect = (LinearLayout) findViewById(R.id.ll_xuznze_zhuchang);
		LLSelect.setOnClickListener(this);
		llZhuChang = (LinearLayout) findViewById(R.id.ll_zhuchang);
		llZhuChang.setVisibility(View.GONE);
		edtZhuChangName = (EditText) findViewById(R.id.edt_zhuchang_name);
		edtZhuChangName.setFocusable(false);
		edtZhuChangPhone = (EditText) findViewById(R.id.edt_zhuchang_phone);
		edtZhuChangPhone.setFocusable(false);
		edtZhuChangBuMen = (EditText) findViewById(R.id.edt_zhuchang_bumen);
		edtZhuChangBuMen.setFocusable(false);
		// For companies 1031 and 1005 the on-site broker, pickup and other sections are hidden
		// outright. Elsewhere the on-site broker section is shown only when the last broker
		// reports isHasRecommandZhuChang.
		if (BrokerConfig.getInstance().getLastCompany().getId().equals("1031")
				|| BrokerConfig.getInstance().getLastCompany().getId().equals("1005")) {
			llZhuChangFenPei.setVisibility(View.GONE);
			ll_daochang_paiche.setVisibility(View.GONE);
			ll_qitacontent.setVisibility(View.GONE);
			ch_qita.setVisibility(View.GONE);
		} else {
			BrokerConfig instance = BrokerConfig.getInstance();
			if (instance != null) {
				SyBroker lastBroker = instance.getLastBroker();
				if (lastBroker != null) {
					if (lastBroker.isHasRecommandZhuChang()) {
						llZhuChangFenPei.setVisibility(View.VISIBLE);
					} else {
						llZhuChangFenPei.setVisibility(View.GONE);
					}
				} else {
					llZhuChangFenPei.setVisibility(View.GONE);
				}
			} else {
				llZhuChangFenPei.setVisibility(View.GONE);
			}
		}
		edtQuYu = (EditText) findViewById(R.id.edt_area);
		edtQuYu.setFocusable(false);
		edtQuYu.setOnClickListener(this);
		rb_male = (RadioButton) findViewById(R.id.rb_male);
	}

	private void autoCompleteText() {
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// When the trimmed phone reaches exactly three characters that pass
				// istruePhoneNumThree, "####" is appended and the cursor is moved to the end. For
				// example, "139" becomes "139####". The setText inside this callback fires the
				// watcher again, but the length is then 7, so it does not repeat.
				if (!"".equals(edtTel.getText().toString().trim()) && edtTel.getText().toString().trim().length() == 3) {
					if (StringUtils.istruePhoneNumThree(edtTel.getText().toString().trim())) {

						StringBuffer sb = new StringBuffer();
						sb.append(edtTel.getText().toString().trim());
						sb.append("####");
						edtTel.setText(sb);
						edtTel.setSelection(sb.length());
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		};
		edtTel.addTextChangedListener(watcher);
	}

	/**
	 * 设置选择行
	 */
	private void addSelectorRow() {
		// The city row exists only when no project id was given. viewIndex then places the project
		// row after it; otherwise the project row goes at index 0.
		int viewIndex = 0;
		if (StringUtils.isEmpty(mNewHouseId)) {
			cityRow = new RowItemSelect(this, getString(R.string.city), (mCity == null) ? "请选择"
					: mCity.getName());
			cityRow.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCitySelector();
				}
			});
			llHolder.addView(cityRow.getView(), viewIndex);
			viewIndex++;
		}

		loupanRow = new RowItemSelect(this, getString(R.string.loupan), mLouPan);

		// The project row can be tapped for a fresh recommendation with no preset project, or a
		// re-recommendation with one. That opens the search with request code 1. In the other
		// cases the arrow is hidden and the row is display only.
		if ((StringUtils.isEmpty(mNewHouseId) && !again) || (!StringUtils.isEmpty(mNewHouseId) && again)) {
			loupanRow.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					XiaoQuSearchActivity.searchLouPan(TJkehuActivity.this, 1, mCity, true);
				}
			});
		} else {
			loupanRow.hideRightArrow();
		}
		llHolder.addView(loupanRow.getView(), viewIndex);
	}

	private void showCitySelector() {
		hideSoftInputWindow();
		CityAreaDialog dialog = new CityAreaDialog();
		dialog.setTitle(getString(R.string.city_title));
		dialog.setCancelSelected(true);
		dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
			@Override
			public void onCityAreaSelected(SyCityVm cityVm, SySecondAreaVm secondAreaVm, SyAreaVm areaVm) {
				// Picking a different city clears mNewHouseId and resets the project row, so a
				// project from the previous city cannot be sent. check would then stop at the
				// select-project warning.
				if (mCity == null || !String.valueOf(cityVm.getId()).equals(String.valueOf(mCity.getId()))) {
					mNewHouseId = null;
					loupanRow.setValue("请选择");
				}
				updateCity(cityVm);
			}
		});
		dialog.selectCity(getFragmentManager(), mCity);
	}

	private void hideSoftInputWindow() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus may be null when no view holds focus. That case is skipped because there
		// is no window token to pass.
		if (getCurrentFocus() != null) {
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void updateCity(SyCityVm city) {
		mCity = city;
		if (cityRow != null) {
			cityRow.setValue(mCity.getName());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 returns a project and its city. ResidentId is cleared because an on-site broker
		// chosen for the old project no longer applies.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Object object = data.getExtras().get("Selected");
			if (object != null && object instanceof SyAutomaticHouseRepository) {
				SyAutomaticHouseRepository vm = (SyAutomaticHouseRepository) object;
				mNewHouseId = vm.getId();
				loupanRow.setValue(vm.getPn());
				updateCity((SyCityVm) data.getExtras().get("City"));
				ResidentId = null;
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			Object contactObject = data.getExtras().get("Selected");
			if (contactObject != null && contactObject instanceof ContactsInfo) {
				ContactsInfo info = (ContactsInfo) contactObject;
				mCustomerName = info.getName();
				// Imported phones are reduced to digits by filterSymbol before being shown.
				mCustomerPhone = filterSymbol(info.getPhone());
				edtName.setText(mCustomerName);
				edtTel.setText(mCustomerPhone);
			}
		} else if (requestCode == ZhuChangSearchActivity.REQUESTCODE_KEYMAN && resultCode == ZhuChangSearchActivity.RESULT_KEYMAN) {
			Object contactObject = data.getExtras().get("SyZhuChangBrokerVm");
			if (contactObject != null && contactObject instanceof SyZhuChangBrokerVm) {
				SyZhuChangBrokerVm vm = (SyZhuChangBrokerVm) contactObject;
				ResidentId = vm.getBrokerId();
				llZhuChang.setVisibility(View.VISIBLE);
				edtZhuChangName.setText(vm.getName());
				edtZhuChangPhone.setText(vm.getPhone());
				edtZhuChangBuMen.setText(getRoleName(vm));
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK) {
			Object imagesObject = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (imagesObject != null) {
				try {
					// Only the first selected image is used. A failed cast is swallowed, so
					// nothing changes.
					@SuppressWarnings("unchecked")
					ArrayList<File> images = (ArrayList<File>) imagesObject;
					if (images != null && images.size() > 0) {
						uploadPersonCard(images.get(0));
					}
				} catch (Exception e) {
				}
			}
		} // 调用系统相机
		else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK) {

			// In thumbnail mode the file behind the returned Uri is preferred. If there is none,
			// the "data" bitmap is saved to a timestamped jpg, which also becomes hdFile. In
			// full-size mode the file prepared in onBeforeTakePhoto is used and then registered
			// with the media scanner.
			if (isThumb) {
				Uri mUri = data.getData();
				if (mUri != null) {
					File mFile = new File(mUri.getPath());
					if (mFile.exists()) {
						uploadPersonCard(mFile);
						return;
					}
				}

				Bundle extras = data.getExtras();
				Bitmap mBitmap = null;
				if (extras != null) {
					mBitmap = (Bitmap) extras.get("data");
				}
				if (mBitmap != null) {
					try {
						File f = hdFile = ImageUtils.saveImage(TJkehuActivity.this, "Sy" + System.currentTimeMillis() + ".jpg",
								mBitmap);
						uploadPersonCard(f);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(TJkehuActivity.this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(TJkehuActivity.this, "拍照失败", R.drawable.error);
				}
			} else {
				if (hdFile != null && hdFile.exists()) {
					uploadPersonCard(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(TJkehuActivity.this, "拍照失败", R.drawable.error);
				}
			}
		}
	}

	// 记下客户头像文件并显示
	private void uploadPersonCard(File file) {

		if (file == null) {
			return;
		}

		// Storing the file and clearing isTuPian is what lets faceCheckExistByImageFormForApp
		// proceed. The preview decode happens afterwards, and a failure there is ignored.
		this.hdFile = file;
		isTuPian = false;
		try {
			String path = file + "";
			Bitmap b = BitmapFactory.decodeFile(path);
			mIcon.setImageBitmap(b);
		} catch (Exception e) {
		}
	}

	/**
	 * Needs a name, a phone and a stored picture, and shows a warning for the first one missing.
	 * It then uploads hdFile with the broker, project and customer details, and the reply sets
	 * isTuiJian.
	 */
	private void faceCheckExistByImageFormForApp() {
		String name = edtName.getText().toString();
		String phone = StringUtils.filterSymbol(edtTel.getText().toString());
		if (StringUtils.isEmpty(name)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户姓名！", null, "知道了");
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户电话！", null, "知道了");
			return;
		}
		if (isTuPian) {
			SyDialogHelper.showWarningDlg(this, "请上传客户头像进行查询！", null, "知道了");
			return;
		}

		String phoneDigits = StringUtils.filterSymbol(phone);

		ApiInputParams apiInputParams = new ApiInputParams();
		apiInputParams.put("agentUserId", BrokerConfig.getInstance().getLastBroker().getBrokerId());
		apiInputParams.put("agentUserName", BrokerConfig.getInstance().getLastBroker().getName());
		apiInputParams.put("agentPhone", BrokerConfig.getInstance().getLastBroker().getPhone());
		apiInputParams.put("projectId", mNewHouseId);// 楼盘Id
		apiInputParams.put("projectName", mLouPan);// 楼盘名称
		apiInputParams.put("commendUserName", name);// 客户姓名
		apiInputParams.put("commendUserPhone", phoneDigits);// 客户电话

		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传照片并进行查询比对，请您稍候!");
		OpenApi.faceCheckExistByImageFormForApp(apiInputParams, hdFile, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				dlg.dismiss();
				// The picture can no longer be tapped once any answer arrives. A negative result
				// also disables the query button, so each screen runs one check.
				mIcon.setClickable(false);
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					faceCheckExistByImageFormForApp f = abr.fromExtend(faceCheckExistByImageFormForApp.class);
					if (f != null) {
						if (f.isCheckExist()) {
							UiHelper.showToast(TJkehuActivity.this, "该客户已存在，不能重复推荐。", R.drawable.error);
							isTuiJian = false;
						} else {
							UiHelper.showToast(TJkehuActivity.this, "恭喜，该客户可以推荐。", R.drawable.ok);
							// 如果可以推荐，这查询按钮屏蔽，状态改变
							xf_tj_cx.setClickable(false);
							isTuiJian = true;
						}
					}
				} else {
					UiHelper.showToast(TJkehuActivity.this, abr != null ? abr.getTitle() : "查询失败");
				}
			}
		});
	}

	/**
	 * Returns the file's lines trimmed and joined with no separator. For example, lines " a " and
	 * "b" give "ab".
	 */
	private static String readFileContent(File file) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String result = "";
		StringBuilder sbf = new StringBuilder();
		while (result != null) {
			result = reader.readLine();
			if (result == null) {
				break;
			}
			sbf.append(result.trim());
		}
		reader.close();
		return sbf.toString();
	}

	private void updateView() {
		SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
		lastBroker.getIconUrl();
		if (lastBroker != null) {
			UiHelper.setImage(lastBroker.getIconUrl(), mIcon, null);
		}
	}

	/**
	 * Removes every non-digit character. For example, "138-0000 1111" becomes "13800001111". Null
	 * or empty input returns "".
	 */
	private String filterSymbol(String str) {
		String tel = "";
		if (!StringUtils.isEmpty(str)) {
			String regEx = "[^0-9]"; // 去掉所有非数字字符
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(str);
			tel = matcher.replaceAll("").trim();
		}
		return tel;
	}

	/**
	 * Joins all department names with single spaces. For example, ["A","B"] gives "A B", and a
	 * null or empty list gives "".
	 */
	private String getRoleName(SyZhuChangBrokerVm userVm) {
		String roleName;
		if (userVm.getDepartments() != null && userVm.getDepartments().size() > 0) {
			roleName = userVm.getDepartments().get(0);
			for (int i = 1; i < userVm.getDepartments().size(); i++) {
				roleName += " " + userVm.getDepartments().get(i);
			}
		} else {
			roleName = "";
		}
		return roleName;
	}

	/**
	 * The second step of sending, after IsCanAddDemand. It disables the button, then asks
	 * checkNewHouseDemand about this project and phone. Every path that does not go on to baobei
	 * re-enables the button, either directly or through showJurisdictionTip.
	 */
	private void check() {
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}

		if (StringUtils.isEmpty(mNewHouseId)) {
			SyDialogHelper.showWarningDlg(this, "请选择楼盘！", null, "知道了");
			return;
		}

		String name = edtName.getText().toString();
		String phone = StringUtils.filterSymbol(edtTel.getText().toString());

		if (StringUtils.isEmpty(name)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户姓名！", null, "知道了");
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户电话！", null, "知道了");
			return;
		}

		btnBaoBei.setEnabled(false);
		Log.e("TAG", "1");
		UiHelper.showToast(TJkehuActivity.this, "正在为您发布...");

		ApiInputParams apiInputParams = new ApiInputParams();
		apiInputParams.put("houseId", mNewHouseId);
		apiInputParams.put("phone", phone);
		ApiResponseBase response = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCustomerCheckResultVm check = abr.fromExtend(SyCustomerCheckResultVm.class);
					// Status 1 submits directly. Status 2 asks with the server tip and submits
					// with ignoreCheck true on "是". Statuses 3 to 5 show the tip, and dismissing
					// it re-enables the button.
					if (check.getStatus() == 1) {
						baobei(false);
					} else if (check.getStatus() == 2) {
						if (!isDestroy()) {
							final SyMessageDialog dlg = new SyMessageDialog(TJkehuActivity.this, 1);
							dlg.setTitleText(check.getTips());
							dlg.setPositiveButton("是", new SyMessageDialog.OnClickListener() {
								@Override
								public void onClick(SyMessageDialog _dlg) {
									baobei(true);
								}
							});
							dlg.setNegativeButton("否", new SyMessageDialog.OnClickListener() {
								@Override
								public void onClick(SyMessageDialog _dlg) {
									_dlg.dismiss();
									btnBaoBei.setEnabled(true);
								}
							});
							dlg.show();
							dlg.setCancelable(false);
						} else {
							UiHelper.showToast(TJkehuActivity.this, "推荐失败", R.drawable.error);
						}

					} else if (check.getStatus() == 3) {
						showJurisdictionTip(check.getTips());
					} else if (check.getStatus() == 4) {
						showJurisdictionTip(check.getTips());
					} else if (check.getStatus() == 5) {
						showJurisdictionTip(check.getTips());
					}
				} else {
					UiHelper.showToast(TJkehuActivity.this, "推荐失败", R.drawable.error);
					btnBaoBei.setEnabled(true);
				}
			}
		};
		// setToast(false) keeps the response base from showing its own toast, because these
		// callbacks show their own messages.
		response.setToast(false);
		OpenApi.checkNewHouseDemand(apiInputParams, response);
	}

	/**
	 * The first step of sending. Only an extend value of exactly "true" moves on to check; any
	 * other value shows the duplicate-recommendation toast.
	 */
	private void IsCanAddDemand() {
		String phone = StringUtils.filterSymbol(edtTel.getText().toString());

		if (StringUtils.isEmpty(phone)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户电话！", null, "知道了");
			return;
		}

		ApiInputParams apiInputParams = new ApiInputParams();
		apiInputParams.put("phone", phone);
		apiInputParams.put("HouseId", mNewHouseId);
		ApiResponseBase response = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr == null) {
					UiHelper.showToast(TJkehuActivity.this, "推荐失败", R.drawable.error);
					btnBaoBei.setEnabled(true);
				} else if ("true".equals(abr.getExtend())) {
					check();
				} else {
					UiHelper.showToast(TJkehuActivity.this, "该用户已经推荐过该楼盘，不能重复推荐", R.drawable.error);
					btnBaoBei.setEnabled(true);
				}

			}
		};
		response.setToast(false);
		OpenApi.IsCanAddDemand(apiInputParams, response);
	}

	/**
	 * Shows the message in a dialog whose button re-enables sending. If the activity is already
	 * destroyed, a toast is used instead.
	 */
	protected void showJurisdictionTip(String toast) {
		if (!isDestroy()) {
			final SyMessageDialog dlg = new SyMessageDialog(TJkehuActivity.this, 0);
			dlg.setTitleText(toast);
			dlg.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
				@Override
				public void onClick(SyMessageDialog _dlg) {
					_dlg.dismiss();
					btnBaoBei.setEnabled(true);
				}
			});
			dlg.show();
			dlg.setCancelable(false);
		} else {
			UiHelper.showToast(TJkehuActivity.this, toast, R.drawable.error);
		}
	}

	/**
	 * Builds the final request. ignoreCheck only changes the progress toast, and the project id is
	 * checked again because the city selector can clear it.
	 */
	private void baobei(boolean ignoreCheck) {
		if (mNewHouseId == null || StringUtils.isEmpty(mNewHouseId)) {
			SyDialogHelper.showWarningDlg(this, "请选择楼盘！", null, "知道了");
			return;
		}
		btnBaoBei.setEnabled(false);
		if (ignoreCheck) {
			UiHelper.showToast(TJkehuActivity.this, "正在为您处理...");
		}

		ApiInputParams apiInputParams = new ApiInputParams();
		// A re-recommendation sends project, customer and record ids instead of name, phone and
		// IsWash. The optional fields that follow are added the same way in both cases.
		if (again) {
			apiInputParams.put("HId", mNewHouseId);
			apiInputParams.put("CId", CId);
			apiInputParams.put("RId", RId);
		} else {
			apiInputParams.put("Id", mNewHouseId);
			apiInputParams.put("Name", edtName.getText().toString());
			apiInputParams.put("Phone", edtTel.getText().toString());
			apiInputParams.put("IsWash", IsWash);
		}
		if (!StringUtils.isEmpty(ResidentId)) {
			apiInputParams.put("ResidentId", ResidentId);
		}
		if (selectAreaVm != null) {
			apiInputParams.put("CityId", selectAreaVm.getId());
		} else if (selectSecondAreaVm != null) {
			apiInputParams.put("CityId", selectSecondAreaVm.getId());
		} else if (selectCityVm != null) {
			apiInputParams.put("CityId", selectCityVm.getId());
		}
		if (mYongTu != null) {
			apiInputParams.put("Pur", mYongTu.getKey());
		}

		if (mLaiFangQuDao != null) {
			apiInputParams.put("Channel", mLaiFangQuDao.getKey());
		}

		if (mDeZhiTuJing != null) {
			apiInputParams.put("WayToLearn", mDeZhiTuJing.getKey());
		}

		if (mGuangZhuShiXiang != null) {
			apiInputParams.put("MajorConcern", mGuangZhuShiXiang.getKey());
		}

		if (mDaiKanTime != null) {
			apiInputParams.put("TT", sdf1.format(mDaiKanTime.getTime()));
		}
		apiInputParams.put("LinC", edtLianDongGongSi.getText().toString());
		apiInputParams.put("SalN", edtYeWuYuanName.getText().toString());
		apiInputParams.put("SalP", edtYeWuYuanPhone.getText().toString());
		apiInputParams.put("ADep", edtGuiShuBuMen.getText().toString());
		apiInputParams.put("AWay", mDaoChangFangShi.getKey());
		// Gender is sent as false when rb_male is checked and true otherwise.
		if (rb_male.isChecked()) {
			apiInputParams.put("Gender", false);
		} else {
			apiInputParams.put("Gender", true);
		}
		// The counts, reception time and address are sent only for arrival method key 1. Count
		// fields are parsed with parseInt, so any non-empty text must be a valid integer.
		if (1 == mDaoChangFangShi.getKey()) {
			if (!StringUtils.isEmpty(edtKeRenShu.getText().toString())) {
				apiInputParams.put("CNum", Integer.parseInt(edtKeRenShu.getText().toString()));
			}
			if (!StringUtils.isEmpty(edtYeWuYuan.getText().toString())) {
				apiInputParams.put("SNum", Integer.parseInt(edtYeWuYuan.getText().toString()));
			}
			if (!StringUtils.isEmpty(edtZongRenShu.getText().toString())) {
				apiInputParams.put("TNum", Integer.parseInt(edtZongRenShu.getText().toString()));
			}
			if (mJieKeTime != null) {
				apiInputParams.put("ST", sdf2.format(mJieKeTime.getTime()));
			}

			apiInputParams.put("SAdd", edtJieKeDiDian.getText().toString());
		}

		apiInputParams.put("Re", edtNote.getText().toString());
		ApiResponseBase response = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				String toast = null;
				// The button is re-enabled as soon as any reply arrives. Success for companies
				// 1031 and 1005 opens showChangePasswordDlg and stays on the screen; other
				// companies broadcast the matching success event and finish.
				btnBaoBei.setEnabled(true);
				Log.e("TAG", "2");
				if (abr != null) {
					if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						switch (BrokerConfig.getInstance().getLastCompany().getId()) {
						case "1031":
						case "1005":
							showChangePasswordDlg();
							return;

						default:
							UiHelper.showToast(TJkehuActivity.this, "推荐成功", R.drawable.ok);
							if (again) {
								BrokerBroadcast.broadcastTuiJianAgainSuccess();
							} else {
								BrokerBroadcast.broadcastTuiJianSuccess();
							}
							break;
						}
						finish();
						return;
					} else {
						// The server title is preferred as the failure message, with "推荐失败" used
						// when it is empty. The message goes through showJurisdictionTip.
						if (!StringUtils.isEmpty(abr.getTitle())) {
							toast = abr.getTitle();

						} else {
							toast = "推荐失败";
						}
					}
				} else {
					toast = "推荐失败";
				}
				showJurisdictionTip(toast);

			}
		};
		response.setToast(false);
		if (IsWash) {
			// 洗客时主任务的	TaskId
			apiInputParams.put("TaskId", getIntent().getStringExtra("TaskId"));
		}

		if (again) {
			OpenApi.addNewHouseDemandReAgain(apiInputParams, response);
		} else {
			OpenApi.addNewHouseDemand(apiInputParams, response);
		}
	}

	/**
	 * Each picker opens showDialog with its dictionary and current choice. The row's tag becomes
	 * the new selection, the label is updated, and the popup closes.
	 */
	protected void showYongTuDlg() {
		List<SyDictVm> dictList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION);
		showDialog(getString(R.string.yongtu), dictList, mYongTu, new View.OnClickListener() {
			public void onClick(View v) {
				mYongTu = (SyDictVm) v.getTag();
				if (null != mYongTu) {
					tvYongTu.setText(mYongTu.getValue());
				}

				dismissDialog();
			}
		});
	}

	protected void showLaiFangQuDaoDlg() {
		List<SyDictVm> dictList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY);
		showDialog(getString(R.string.laifangqudao), dictList, mLaiFangQuDao, new View.OnClickListener() {
			public void onClick(View v) {
				mLaiFangQuDao = (SyDictVm) v.getTag();

				if (null != mLaiFangQuDao) {
					tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
				}

				dismissDialog();
			}
		});
	}

	protected void showDeZhiTuJingDlg() {
		List<SyDictVm> dictList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN);

		showDialog(getString(R.string.dezhitujing), dictList, mDeZhiTuJing, new View.OnClickListener() {
			public void onClick(View v) {
				mDeZhiTuJing = (SyDictVm) v.getTag();

				if (null != mDeZhiTuJing) {
					tvDeZhiTuJing.setText(mDeZhiTuJing.getValue());
				}

				dismissDialog();
			}
		});
	}

	protected void showGuanZhuShiXiangDlg() {
		List<SyDictVm> dictList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN);

		showDialog(getString(R.string.guanzhushixiang), dictList, mGuangZhuShiXiang, new View.OnClickListener() {
			public void onClick(View v) {
				mGuangZhuShiXiang = (SyDictVm) v.getTag();

				if (null != mGuangZhuShiXiang) {
					tvGuanZhuShiXiang.setText(mGuangZhuShiXiang.getValue());
				}

				dismissDialog();
			}
		});
	}

	/**
	 * An empty or null dictionary opens nothing. Each entry becomes a row tagged with its
	 * SyDictVm. The current choice is drawn in blue with a tick, and the last row gets the
	 * borderless background.
	 */
	private void showDialog(String title, List<SyDictVm> dictList, SyDictVm mSelectVm, View.OnClickListener listener) {
		if (dictList == null || dictList.size() == 0) {
			return;
		}

		View mPopupBody = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) mPopupBody.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBodyHolder = (LinearLayout) mPopupBody.findViewById(R.id.ll_dialog_body_holder);
		View vBlank = mPopupBody.findViewById(R.id.v_blank);

		// Tapping the blank area outside the list closes the popup without changing the selection.
		vBlank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < dictList.size(); i++) {
			SyDictVm vm = dictList.get(i);
			TextView tv = new TextView(this);
			tv.setTag(vm);
			tv.setOnClickListener(listener);
			tv.setText(vm.getValue());
			if (i == dictList.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (vm.equals(mSelectVm)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llDialogBodyHolder.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(mPopupBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches reach the popup and can dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Clears the field after dismissing, so the next show method starts from a null popup.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * 选择方式
	 */
	private void showFangShiEslect() {
		View mPopupBody = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) mPopupBody.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBodyHolder = (LinearLayout) mPopupBody.findViewById(R.id.ll_dialog_body_holder);
		View vBlank = mPopupBody.findViewById(R.id.v_blank);
		tvTitle.setText(R.string.daochangfangshi);

		vBlank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		// After the choice, the extra arrival fields are shown for key 1 and hidden for key 0.
		// This also decides whether baobei sends them.
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag != null && tag instanceof SyDictVm) {
					mDaoChangFangShi = (SyDictVm) tag;
					edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
					if (mDaoChangFangShi.getKey() == 0) {
						llFangShiContent.setVisibility(View.GONE);
					} else if (1 == mDaoChangFangShi.getKey()) {
						llFangShiContent.setVisibility(View.VISIBLE);
					}
					mPopupWindow.dismiss();
				}
			}
		};
		int padding = LocalDisplay.dp2px(12);
		List<SyDictVm> fileList = new ArrayList<SyDictVm>();
		fileList.addAll(SyConstDict.DaoChangFangShi);
		for (int i = 0; i < fileList.size(); i++) {
			SyDictVm bp = fileList.get(i);
			TextView tv = new TextView(this);
			tv.setTag(bp);
			tv.setOnClickListener(listener);
			tv.setText(bp.getValue());
			if (i == fileList.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (bp.equals(mDaoChangFangShi)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llDialogBodyHolder.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(mPopupBody, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Unlike the other popups, this one is anchored below the title bar, one pixel down.
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	public void initContent() {
		int i, len;
		// Years from 2013 to nine past the current one are listed, so the wheel index is year
		// minus 2013. For example, 2015 is at index 2.
		len = Calendar.getInstance().get(Calendar.YEAR) - 2013 + 10;
		yearContent = new String[len];
		for (i = 0; i < len; i++) {
			yearContent[i] = String.valueOf(2013 + i);
		}

		// Values under 10 get a leading zero: month 1 becomes "01". Days, hours, minutes and
		// seconds are padded the same way.
		len = 12;
		monthContent = new String[len];
		for (i = 0; i < len; i++) {
			monthContent[i] = String.valueOf(i + 1);
			if (monthContent[i].length() < 2) {
				monthContent[i] = "0" + monthContent[i];
			}
		}

		len = 31;
		dayContent = new String[len];
		for (i = 0; i < len; i++) {
			dayContent[i] = String.valueOf(i + 1);
			if (dayContent[i].length() < 2) {
				dayContent[i] = "0" + dayContent[i];
			}
		}

		len = 24;
		hourContent = new String[len];
		for (i = 0; i < len; i++) {
			hourContent[i] = String.valueOf(i);
			if (hourContent[i].length() < 2) {
				hourContent[i] = "0" + hourContent[i];
			}
		}

		len = 60;
		minuteContent = new String[len];
		for (i = 0; i < len; i++) {
			minuteContent[i] = String.valueOf(i);
			if (minuteContent[i].length() < 2) {
				minuteContent[i] = "0" + minuteContent[i];
			}
		}

		len = 60;
		secondContent = new String[len];
		for (i = 0; i < len; i++) {
			secondContent[i] = String.valueOf(i);
			if (secondContent[i].length() < 2) {
				secondContent[i] = "0" + secondContent[i];
			}
		}

	}

	/**
	 * Opens the wheels at the given time, or at now when it is null. isRegTime true writes
	 * mDaiKanTime, and false writes mJieKeTime.
	 */
	private void showDateTimeSelector(final boolean isRegTime, Calendar date) {
		View contentView = getLayoutInflater().inflate(R.layout.date_time_dialog, null);

		if (date == null) {
			date = Calendar.getInstance();
		}

		int year = date.get(Calendar.YEAR);
		// Calendar months start at 0, so one is added here to get the 1-based month. When the
		// wheel value is read back below, one is subtracted again.
		int month = date.get(Calendar.MONTH) + 1;
		int day = date.get(Calendar.DAY_OF_MONTH);
		int hour = date.get(Calendar.HOUR_OF_DAY);
		int minute = date.get(Calendar.MINUTE);
		int second = date.get(Calendar.SECOND);

		yearWheel = (WheelView) contentView.findViewById(R.id.yearwheel);
		monthWheel = (WheelView) contentView.findViewById(R.id.monthwheel);
		dayWheel = (WheelView) contentView.findViewById(R.id.daywheel);
		hourWheel = (WheelView) contentView.findViewById(R.id.hourwheel);
		minuteWheel = (WheelView) contentView.findViewById(R.id.minutewheel);
		secondWheel = (WheelView) contentView.findViewById(R.id.secondwheel);

		yearWheel.setAdapter(new StrericWheelAdapter(yearContent));
		yearWheel.setCurrentItem(year - 2013);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel.setAdapter(new StrericWheelAdapter(monthContent));
		monthWheel.setCurrentItem(month - 1);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
		dayWheel.setCurrentItem(day - 1);
		dayWheel.setCyclic(true);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

		hourWheel.setAdapter(new StrericWheelAdapter(hourContent));
		hourWheel.setCurrentItem(hour);
		hourWheel.setCyclic(true);
		hourWheel.setInterpolator(new AnticipateOvershootInterpolator());

		minuteWheel.setAdapter(new StrericWheelAdapter(minuteContent));
		minuteWheel.setCurrentItem(minute);
		minuteWheel.setCyclic(true);
		minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());

		secondWheel.setAdapter(new StrericWheelAdapter(secondContent));
		secondWheel.setCurrentItem(second);
		secondWheel.setCyclic(true);
		secondWheel.setInterpolator(new AnticipateOvershootInterpolator());

		Button btnOK = (Button) contentView.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This string is built but not used; the values are parsed again from the wheels
				// below.
				StringBuffer sb = new StringBuffer();
				sb.append(yearWheel.getCurrentItemValue()).append("-");
				sb.append(monthWheel.getCurrentItemValue()).append("-");
				sb.append(dayWheel.getCurrentItemValue()).append(" ");
				sb.append(hourWheel.getCurrentItemValue()).append(":");
				sb.append(minuteWheel.getCurrentItemValue()).append(":");
				sb.append(secondWheel.getCurrentItemValue());

				if (isRegTime) {
					mDaiKanTime = Calendar.getInstance();
					mDaiKanTime.set(Integer.parseInt(yearWheel.getCurrentItemValue()),
							Integer.parseInt(monthWheel.getCurrentItemValue()) - 1,
							1, Integer.parseInt(hourWheel.getCurrentItemValue()),
							Integer.parseInt(minuteWheel.getCurrentItemValue()),
							Integer.parseInt(secondWheel.getCurrentItemValue()));
					mDaiKanTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mDaiKanTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					// Only the date part is shown and sent for the viewing time, even though all
					// six wheels are set.
					String result = sdf1.format(mDaiKanTime.getTime());
					edtDaiKanShiJian.setText(result);
				} else {
					mJieKeTime = Calendar.getInstance();
					mJieKeTime.set(Integer.parseInt(yearWheel.getCurrentItemValue()),
							Integer.parseInt(monthWheel.getCurrentItemValue()) - 1,
							1, Integer.parseInt(hourWheel.getCurrentItemValue()),
							Integer.parseInt(minuteWheel.getCurrentItemValue()),
							Integer.parseInt(secondWheel.getCurrentItemValue()));
					mJieKeTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mJieKeTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					String result = sdf2.format(mJieKeTime.getTime());
					edtJieKeTime.setText(result);
				}
				mPopupWindow.dismiss();
			}
		});

		View vBlank = contentView.findViewById(R.id.v_blank);
		vBlank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * 显示区域选择框
	 */
	private void ShowArea() {
		// The lists are rebuilt on each open so that repeated opens do not pile up entries.
		options1Items.clear();
		options2Items.clear();
		options3Items.clear();
		SyCityVm[] city = CityArea.getInstance().getCityArea();
		if (city != null && city.length > 0) {
			cityList = Arrays.asList(city);
			for (int i = 0; i < city.length; i++) {
				ArrayList<String> options2Items_1 = new ArrayList<String>();
				ArrayList<ArrayList<String>> options3Items_1 = new ArrayList<ArrayList<String>>();
				SyCityVm city_1 = city[i];
				options1Items.add(city_1.getName());// 一级数据
				List<SySecondAreaVm> qu = city_1.getSecondAreas();
				if (qu != null && qu.size() > 0) {
					for (int j = 0; j < qu.size(); j++) {
						SySecondAreaVm qu_1 = qu.get(j);
						options2Items_1.add(qu_1.getName());// 二级数据
						List<SyAreaVm> area = qu_1.getAreas();
						ArrayList<String> options3Items_Str = new ArrayList<String>();
						if (area != null && area.size() > 0) {
							for (int k = 0; k < area.size(); k++) {
								options3Items_Str.add(area.get(k).getName());
							}
						}
						// "全部" is inserted at index 0 of every third-level list. For each city,
						// "全城" goes at index 0 of the second level, paired with a one-item
						// third-level list, so all three picker levels stay aligned.
						options3Items_Str.add(0, "全部");
						options3Items_1.add(options3Items_Str);
					}
				}
				options2Items_1.add(0, "全城");
				ArrayList<String> str = new ArrayList<String>();
				str.add("");
				options3Items_1.add(0, str);
				options2Items.add(options2Items_1);
				options3Items.add(options3Items_1);
			}

			OptionsPickerView1 pvOptions = new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					// 返回的分别是三个级别的选中位置
					String tx = options1Items.get(options1);
					String town = options2Items.get(options1).get(options2);
					String street = options3Items.get(options1).get(options2).get(options3);
					selectCityVm = cityList.get(options1);
					selectSecondAreaVm = null;
					selectAreaVm = null;
					if (selectCityVm != null) {
						List<SySecondAreaVm> secondAreas = selectCityVm.getSecondAreas();
						if (secondAreas != null && secondAreas.size() > 0) {
							// The picker indexes are shifted by the inserted entries. Index 0
							// means the whole city or all areas and selects nothing at that level;
							// index 3 maps to get(2). Selections made in earlier openings are
							// cleared above.
							if (options2 >= 1 && options2 <= secondAreas.size()) {
								selectSecondAreaVm = secondAreas.get(options2 - 1);
								if (selectSecondAreaVm != null) {
									List<SyAreaVm> areas = selectSecondAreaVm.getAreas();
									if (options3 >= 1 && options3 <= areas.size()) {
										selectAreaVm = areas.get(options3 - 1);
									}
								}
							}
						}
					}

					// The shown text depends on depth. Index 0 at level two shows just the city;
					// index 0 at level three shows city and district; otherwise all three names
					// are joined with " - ".
					if (options2 > 0) {
						if (options3 > 0) {
							String tx1 = tx + " - " + town + " - " + street;
							edtQuYu.setText(tx1);
						} else {
							String tx1 = tx + " - " + town;
							edtQuYu.setText(tx1);
						}

					} else {
						edtQuYu.setText(tx);
					}

				}
			}).setTitleText("区域选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18)
					.build();
			pvOptions.setPicker(options1Items, options2Items, options3Items);
			pvOptions.show();
		} else {
			// Shown when CityArea has no cities yet; no picker opens.
			UiHelper.showToast(TJkehuActivity.this, "请稍后，正在为你加载区域数据...");
		}

	}

	/**
	 * 关闭键盘
	 */
	private void colseKeyBorad() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Routes the four dictionary labels to their picker dialogs by identity.
	 */
	private View.OnClickListener selectorClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == tvYongTu) {
				showYongTuDlg();
				return;
			}

			if (v == tvLaiFangQuDao) {
				showLaiFangQuDaoDlg();
				return;
			}

			if (v == tvDeZhiTuJing) {
				showDeZhiTuJingDlg();
				return;
			}

			if (v == tvGuanZhuShiXiang) {
				showGuanZhuShiXiangDlg();
				return;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (v == edtDaiKanShiJian) {
			showDateTimeSelector(true, mDaiKanTime);
		}
		// 方式
		else if (v == edtDaoChangFangShi) {
			showFangShiEslect();
		} else if (v == edtJieKeTime) {
			showDateTimeSelector(false, mJieKeTime);
		}
		// 区域，弹框
		else if (v == edtQuYu) {
			// 隐藏键盘
			colseKeyBorad();
			ShowArea();
		} else if (LLSelect == v) {
			// The on-site broker search needs a project id. It opens with request code 20, which
			// onActivityResult matches together with result code 21.
			if (mNewHouseId == null || StringUtils.isEmpty(mNewHouseId)) {
				SyDialogHelper.showWarningDlg(this, "请先选择楼盘！", null, "知道了");
				return;
			}

			ZhuChangSearchActivity.show(this, mNewHouseId, ZhuChangSearchActivity.REQUESTCODE_KEYMAN);

		}

		// 上传头像
		else if (v == mIcon) {
			if (!BrokerApplication.checkLoginAndNetwork(true)) {
				return;
			}
			// Network and login are checked before the photo action dialog opens. That dialog
			// calls back onBeforeTakePhoto on this listener.
			UiHelper.showPhotoActionDlg1(this, xf_tj_tv, 1, null, this);
		}
		// 立即查询按钮
		else if (v == xf_tj_cx) {
			if (isTuiJian) {
				faceCheckExistByImageFormForApp();
			} else {
				UiHelper.showToast(TJkehuActivity.this, "该用户已存在, 无法推荐。请退出当前页面后重新操作!", R.mipmap.send_fail);
			}
		}
	}

	/**
	 * Records the capture mode and target file before the camera starts, so onActivityResult knows
	 * where to read the photo from.
	 */
	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	/**
	 * The dialog is kept in the dlg field so the back view's listener can dismiss it after
	 * finishing the activity.
	 */
	private void showChangePasswordDlg() {
		View root = getLayoutInflater().inflate(R.layout.item, null);
		TextView item_tj_black = (TextView) root.findViewById(R.id.item_tj_black);
		item_tj_black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				dlg.dismiss();
			}
		});
		int dp2px = LocalDisplay.dp2px(0);
		root.setPadding(dp2px, dp2px, dp2px, dp2px);
		dlg = new SyMessageDialog(this, 0);
		dlg.setWidthRatio(0.85f);
		dlg.setCustomView(root);
		dlg.show();

	}

	@Override
	protected int getContentResId() {
		return R.layout.content_xinfang_tjkehu;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_titlebar_mine;
	}

}
