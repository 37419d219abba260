/*
 * Runs the screen where a broker recommends a customer for a new-house listing. The two show
 * methods pass the house, the customer and mode flags as intent extras; onCreate copies them into
 * fields, and the view setup fills and locks the form from them. Pickers for dictionary values,
 * arrival method, dates, area and on-site agent each store their choice in a field, and several of
 * them share one PopupWindow. Submitting first runs a duplicate check, and its status decides
 * whether the app submits at once, asks the user to confirm, or shows a tip. The final submit
 * reads every field into one parameter set and, on success, broadcasts and closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.wheel.StrericWheelAdapter;
import com.peltarel.xfbroker.util.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XinFangBaoBeiActivity extends BaseBackActivity implements
		View.OnClickListener {
	private SyBroker broker;
	/**
	 * The six wheel arrays are static, so all instances share them. initContent rebuilds them in
	 * every onCreate, and showDateTimeSelector reads them, so the pickers depend on initContent
	 * having run first.
	 */
	public static String[] yearContent; // 可选年
	public static String[] hourContent; // 可选小时
	public static String[] minuteContent; // 可选分钟
	public static String[] secondContent; // 可选秒
	public static String[] monthContent;
	public static String[] dayContent;
	private RowItemSelect cityRow;
	private RowItemSelect loupanRow;
	private LinearLayout llHolder;
	private EditText edtName;
	private EditText edtTel;
	private EditText edtNote;
	private Button btnImport;
	private Button btnBaoBei;
	/**
	 * The selected house id starts from the Id extra, is cleared when the city changes, and is
	 * replaced by a loupan search result. check, baobei and the on-site agent row all refuse to go
	 * on while it is empty.
	 */
	private String mNewHouseId;
	private String mLouPan;
	private String mCustomerName;
	private String mCustomerPhone;
	/**
	 * Read from BaseConfig for the house id in onCreate; when true, initView attaches the phone
	 * watcher from autoCompleteText.
	 */
	private boolean IsCainRecommendation = false;
	private TextView tvYongTu;
	private TextView tvLaiFangQuDao;
	private TextView tvDeZhiTuJing;
	private TextView tvGuanZhuShiXiang;
	/**
	 * Each dictionary choice starts as the first entry of its CommonDict list and is replaced by
	 * the matching pop-up; baobei sends its key.
	 */
	private SyDictVm mYongTu = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_APPLICATION).get(0);
	private SyDictVm mLaiFangQuDao = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_VISITINDWAY).get(0);
	private SyDictVm mDeZhiTuJing = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN).get(0);
	private SyDictVm mGuangZhuShiXiang = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN).get(0);
	private EditText edtDaiKanShiJian;
	private Calendar mDaiKanTime;
	private EditText edtLianDongGongSi;
	private EditText edtYeWuYuanName;
	private EditText edtYeWuYuanPhone;
	private EditText edtGuiShuBuMen;
	private EditText edtDaoChangFangShi;
	/**
	 * Arrival method starts as the first entry of SyConstDict.DaoChangFangShi. Key 0 hides the
	 * pick-up fields; key 1 shows them and makes baobei send them.
	 */
	private SyDictVm mDaoChangFangShi = SyConstDict.DaoChangFangShi.get(0);
	private LinearLayout llFangShiContent;
	private EditText edtKeRenShu;
	private EditText edtYeWuYuan;
	private EditText edtZongRenShu;
	private EditText edtJieKeTime;
	private EditText edtJieKeDiDian;
	private Calendar mJieKeTime;
	/**
	 * One PopupWindow reference is shared by the dictionary, arrival-method and date-time pop-ups.
	 * Each show replaces it, and only dismissDialog sets it back to null.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * sdf1 keeps only the date and is used for the viewing time; sdf2 keeps date and time and is
	 * used for the pick-up time, both on screen and in the values sent.
	 */
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private CheckBox ch_xuanxiang;
	private LinearLayout ll_xuanxiangcontent;
	private CheckBox ch_qita;
	private LinearLayout ll_qitacontent;
	private LinearLayout llZhuChangFenPei;
	private LinearLayout LLSelect;// 选择驻场
	private LinearLayout llZhuChang;
	private EditText edtZhuChangName;
	private EditText edtZhuChangPhone;
	private EditText edtZhuChangBuMen;
	private LinearLayout ll_daochang_paiche;
	/**
	 * Marks a repeat recommendation. With it set, baobei sends HId, CId and RId instead of the
	 * customer fields and calls the re-recommend API.
	 */
	private boolean again = false;
	private String CId;
	private String RId;
	/**
	 * Set only from the request-20 result and cleared whenever a new house is picked; baobei sends
	 * it only when it is not empty.
	 */
	private String ResidentId;// 驻场经纪人的id
	private EditText edtQuYu;
	private List<SyCityVm> cityList = new ArrayList<SyCityVm>();
	/**
	 * The three option lists are parallel. options1Items[i] is city i, options2Items[i] holds its
	 * second-level names with 全城 at index 0, and options3Items[i][j] holds the area names under
	 * entry j with 全部 at index 0.
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
	/**
	 * Result of the area picker; baobei sends the most specific one that is not null as CityId.
	 */
	private SyCityVm selectCityVm;
	private SySecondAreaVm selectSecondAreaVm;
	private SyAreaVm selectAreaVm;
	private SyCityVm mCity;
	private boolean IsWash;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;

	/**
	 * Starts a new recommendation; isWash is carried through to the IsWash parameter of the
	 * submit.
	 */
	public static void show(Context context, String id, String loupan,
			String name, String phone, boolean isWash) {
		Intent intent = new Intent(context, XinFangBaoBeiActivity.class);
		intent.putExtra("Id", id);
		intent.putExtra("LouPan", loupan);
		intent.putExtra("Name", name);
		intent.putExtra("Phone", phone);
		intent.putExtra("IsWash", isWash);
		context.startActivity(intent);
	}

	/**
	 * Starts a repeat recommendation for an existing record. CId and RId are stored and Again is
	 * set to true, which changes how addSelectorRow treats the house row and makes baobei call the
	 * re-recommend API. No IsWash extra is put here, so the screen reads false for it.
	 */
	public static void show(Context context, String id, String cid, String rid,
			String loupan, String name, String phone, boolean isWash) {
		Intent intent = new Intent(context, XinFangBaoBeiActivity.class);
		intent.putExtra("Id", id);
		intent.putExtra("CId", cid);
		intent.putExtra("RId", rid);
		intent.putExtra("LouPan", loupan);
		intent.putExtra("Name", name);
		intent.putExtra("Phone", phone);
		intent.putExtra("Again", true);
		context.startActivity(intent);
	}

	

	/**
	 * Extras are copied into fields before super.onCreate so they are already set for the view
	 * setup; an empty LouPan becomes the 请选择 placeholder. addSelectorRow runs afterwards because
	 * it inserts rows into llHolder, and initContent fills the static arrays the date wheels use.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mNewHouseId = intent.getStringExtra("Id");
		mLouPan = intent.getStringExtra("LouPan");
		if (StringUtils.isEmpty(mLouPan))
			mLouPan = "请选择";
		mCustomerName = intent.getStringExtra("Name");
		mCustomerPhone = intent.getStringExtra("Phone");
		IsWash = intent.getBooleanExtra("IsWash", false);
		again = intent.getBooleanExtra("Again", false);
		CId = intent.getStringExtra("CId");
		RId = intent.getStringExtra("RId");
		// The current city is the default for the city row and for the loupan search.
		mCity = CityArea.getInstance().getCurrentCityArea();
		BaseConfig baseConfig = BaseConfig.getInstance();
		if (baseConfig != null) {
			IsCainRecommendation = baseConfig
					.getNewHouseRecommendation(mNewHouseId);
			Log.e("IsCainRecommendation", IsCainRecommendation + "");
		}
		super.onCreate(savedInstanceState);
		addSelectorRow();
		initContent();
	}

	/**
	 * Looks up the form views, fills them from the extras and the last broker, and wires the
	 * listeners. A name or phone passed in is shown in gray and made non-focusable so it cannot be
	 * edited.
	 */
	protected void initView() {
		broker = BrokerConfig.getInstance().getLastBroker();
		setTitle(R.string.tuijiankehu);
		edtName = (EditText) findViewById(R.id.edt_name);
		edtName.setText(mCustomerName);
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
		if (IsCainRecommendation == true)
			autoCompleteText();
		edtNote = (EditText) findViewById(R.id.edt_note);
		btnImport = (Button) findViewById(R.id.btn_import);
		// The contact import stays disabled when the customer is already fixed, either by a repeat
		// recommendation or by a phone passed in.
		if (again || mCustomerPhone != null) {
			btnImport.setClickable(false);
			btnImport.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_gray_bg_selector));
		} else {
			btnImport.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Request code 2 sends the picked contact back to onActivityResult.
					ImportContactsActivity.select(XinFangBaoBeiActivity.this, 2);
				}
			});
		}
		btnBaoBei = (Button) findViewById(R.id.btn_ok);
		btnBaoBei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				check();
			}
		});
		findViewById(R.id.btn_titlebar_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		llHolder = (LinearLayout) findViewById(R.id.ll_baobei_holder);
		tvYongTu = (TextView) findViewById(R.id.tv_yongtu);
		if (mYongTu != null)
			tvYongTu.setText(mYongTu.getValue());
		tvYongTu.setOnClickListener(selectorClick);

		tvLaiFangQuDao = (TextView) findViewById(R.id.tv_laifangqudao);
		if (mLaiFangQuDao != null)
			tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
		tvLaiFangQuDao.setOnClickListener(selectorClick);

		tvDeZhiTuJing = (TextView) findViewById(R.id.tv_dezhitujing);
		if (mDeZhiTuJing != null)
			tvDeZhiTuJing.setText(mDeZhiTuJing.getValue());
		tvDeZhiTuJing.setOnClickListener(selectorClick);

		tvGuanZhuShiXiang = (TextView) findViewById(R.id.tv_guanzhushixiang);
		if (mGuangZhuShiXiang != null)
			tvGuanZhuShiXiang.setText(mGuangZhuShiXiang.getValue());
		tvGuanZhuShiXiang.setOnClickListener(selectorClick);
		edtDaiKanShiJian = (EditText) findViewById(R.id.edt_daikanshijian);
		edtDaiKanShiJian.setFocusable(false);
		edtDaiKanShiJian.setOnClickListener(this);

		edtLianDongGongSi = (EditText) findViewById(R.id.edt_liandonggongsi);
		// The linked-company field takes the broker's last department. If that contains dashes,
		// only the last segment is kept, so A-B-C gives C.
		List<String> department = broker.getDepartment();
		if (department != null && department.size() > 0) {
			String bumen = department.get(department.size() - 1);
			if (bumen.indexOf("-") != -1) {
				String[] split = bumen.split("-");
				bumen = split[split.length - 1];
				edtLianDongGongSi.setText(bumen);
			} else {
				edtLianDongGongSi.setText(bumen);
			}

		}
		edtYeWuYuanName = (EditText) findViewById(R.id.edt_yewuyuanxingming);
		edtYeWuYuanName.setText(broker.getName());
		edtYeWuYuanPhone = (EditText) findViewById(R.id.edt_yewuyuandianhua);
		edtYeWuYuanPhone.setText(broker.getPhone());
		edtGuiShuBuMen = (EditText) findViewById(R.id.edt_guishubumen);
		edtDaoChangFangShi = (EditText) findViewById(R.id.edt_daochangfangshi);
		// The arrival-method field only triggers a picker: focus is off, and a click opens
		// showFangShiEslect.
		edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
		edtDaoChangFangShi.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.next, 0);
		edtDaoChangFangShi.setFocusable(false);
		edtDaoChangFangShi.setOnClickListener(this);
		llFangShiContent = (LinearLayout) findViewById(R.id.ll_fangshicontent);
		llFangShiContent
				.setVisibility(mDaoChangFangShi.getKey() == 0 ? View.GONE
						: View.VISIBLE);
		edtKeRenShu = (EditText) findViewById(R.id.edt_kerenshu);
		edtYeWuYuan = (EditText) findViewById(R.id.edt_yewuyuan);
		edtZongRenShu = (EditText) findViewById(R.id.edt_zongrenshu);
		edtJieKeTime = (EditText) findViewById(R.id.edt_jiekeshijian);
		edtJieKeTime.setFocusable(false);
		edtJieKeTime.setOnClickListener(this);
		edtJieKeDiDian = (EditText) findViewById(R.id.edt_jiekedidian);
		// xuanxiang starts unchecked and qita starts checked. One shared listener shows or hides
		// each content block to match its box.
		ch_xuanxiang = (CheckBox) findViewById(R.id.ra_xuanxiang);
		ch_xuanxiang.setChecked(false);
		ll_xuanxiangcontent = (LinearLayout) findViewById(R.id.ll_xuanxiang_content);
		ll_xuanxiangcontent
				.setVisibility(ch_xuanxiang.isChecked() ? View.VISIBLE
						: View.GONE);
		ch_qita = (CheckBox) findViewById(R.id.ra_qita);
		ch_qita.setChecked(true);
		ll_qitacontent = (LinearLayout) findViewById(R.id.ll_qita_content);
		ll_qitacontent.setVisibility(ch_qita.isChecked() ? View.VISIBLE
				: View.GONE);
		CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg0 == ch_xuanxiang) {
					ll_xuanxiangcontent.setVisibility(arg1 ? View.VISIBLE
							: View.GONE);
				} else if (arg0 == ch_qita) {
					ll_qitacontent.setVisibility(arg1 ? View.VISIBLE
							: View.GONE);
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
		ll_daochang_paiche = (LinearLayout) findViewById(R.id.ll_daochang_paiche);
		// 特定公司隐藏驻场分配和到场派车
		if (BrokerConfig.getInstance().getLastCompany().getId()
				.equals("1031")||BrokerConfig.getInstance().getLastCompany().getId()
				.equals("1005")) {
			llZhuChangFenPei.setVisibility(View.GONE);
			ll_daochang_paiche.setVisibility(View.GONE);
		} else {if(BrokerConfig.getInstance()!=null){
			SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
			if(lastBroker!=null){
				if(lastBroker.isHasRecommandZhuChang()){
					  llZhuChangFenPei.setVisibility(View.VISIBLE);
					}else{
					   llZhuChangFenPei.setVisibility(View.GONE);
					}
			}else{
				  llZhuChangFenPei.setVisibility(View.GONE);				
			}
			
		  }else{
				  llZhuChangFenPei.setVisibility(View.GONE);				
		  }		
		}
		// ---------------区域--------------------------------
		edtQuYu = (EditText) findViewById(R.id.edt_area);
		// The area field is never typed in; a click closes the keyboard and opens ShowArea.
		edtQuYu.setFocusable(false);
		edtQuYu.setOnClickListener(this);
	}

	/**
	 * Adds a watcher to the phone field. When the trimmed text becomes exactly three characters
	 * and StringUtils.istruePhoneNumThree accepts it, #### is appended and the cursor moves to the
	 * end. The setText inside afterTextChanged fires the watcher again, but the text is then seven
	 * characters long, so the condition fails and the watcher does not loop.
	 */
	private void autoCompleteText() {
		TextWatcher tw = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!"".equals(edtTel.getText().toString().trim())
						&& edtTel.getText().toString().trim().length() == Integer
								.parseInt("3")
						&& StringUtils.istruePhoneNumThree(edtTel.getText()
								.toString().trim())) {
					StringBuffer strbuff = new StringBuffer();
					strbuff.append(edtTel.getText().toString().trim());
					strbuff.append("####");
					edtTel.setText(strbuff);
					edtTel.setSelection(strbuff.length());
				}
			}
		};
		edtTel.addTextChangedListener(tw);
	}

	/**
	 * Inserts the city row, only when no house was passed in, and then the loupan row at the top
	 * of llHolder. The loupan row opens the house search when a house id and again are both set,
	 * or when neither is set. In the other two cases the row is fixed and its arrow hidden. For
	 * example, a plain launch with a house id gives a fixed row, while a launch with none lets the
	 * user pick both city and house.
	 */
	private void addSelectorRow() {
		int index = 0;
		if (StringUtils.isEmpty(mNewHouseId)) {
			cityRow = new RowItemSelect(this, getString(R.string.city),
					mCity == null ? "请选择" : mCity.getName());
			cityRow.getView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showCitySelector();
				}
			});
			llHolder.addView(cityRow.getView(), index);
			index++;
		}
		loupanRow = new RowItemSelect(this, getString(R.string.loupan), mLouPan);
		if ((!StringUtils.isEmpty(mNewHouseId) && again)
				|| (StringUtils.isEmpty(mNewHouseId) && !again)) {
			loupanRow.getView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Request code 1 brings the chosen house and its city back to
					// onActivityResult.
					XiaoQuSearchActivity.searchLouPan(
							XinFangBaoBeiActivity.this, 1, mCity, true);
				}
			});
		} else {
			loupanRow.hideRightArrow();
		}
		llHolder.addView(loupanRow.getView(), index);
	}

	/**
	 * Opens the city dialog with mCity preselected. Picking a different city clears the house id
	 * and resets the loupan row to 请选择, because the chosen house was found under the old city;
	 * updateCity then stores the new city in either case.
	 */
	private void showCitySelector() {
		hideSoftInputWindow();
		CityAreaDialog dialog = new CityAreaDialog();
		dialog.setTitle(getString(R.string.city_title));
		dialog.setCancelSelected(true);
		dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {

			@Override
			public void onCityAreaSelected(SyCityVm selectedCity,
					SySecondAreaVm selectedSecondArea, SyAreaVm selectedArea) {
				if (mCity == null || selectedCity.getId() != mCity.getId()) {
					mNewHouseId = null;
					loupanRow.setValue("请选择");
				}
				updateCity(selectedCity);
			}
		});
		dialog.selectCity(getFragmentManager(), mCity);
	}

	/**
	 * Hides the keyboard using the focused view's window token; when nothing has focus it does
	 * nothing.
	 */
	private void hideSoftInputWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void updateCity(SyCityVm selectedCity) {
		mCity = selectedCity;
		if (cityRow != null)
			cityRow.setValue(selectedCity.getName());
	}

	/**
	 * Handles three results. Request 1 is the house search: it also returns the house's city and
	 * clears any chosen on-site agent, because the agent search runs for one house id. Request 2
	 * is a picked contact, whose phone is reduced to digits. Request 20 with result code 21 is the
	 * on-site agent pick, which stores the agent id and shows the agent block. Every other
	 * combination, including cancelled results, is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Object selected = data.getExtras().get("Selected");
			if (selected != null && selected instanceof SyAutomaticHouseRepository) {
				SyAutomaticHouseRepository loupan = (SyAutomaticHouseRepository) selected;
				mNewHouseId = loupan.getId();
				loupanRow.setValue(loupan.getPn());
				// The search result's city replaces mCity, so the city row follows the house.
				SyCityVm city = (SyCityVm) data.getExtras().get("City");
				updateCity(city);
				ResidentId = null;
				llZhuChang.setVisibility(View.GONE);
				edtZhuChangName.setText("");
				edtZhuChangPhone.setText("");
				edtZhuChangBuMen.setText("");
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			Object selected = data.getExtras().get("Selected");
			if (selected != null && selected instanceof ContactsInfo) {
				ContactsInfo contact = (ContactsInfo) selected;
				mCustomerName = contact.getName();
				mCustomerPhone = filterSymbol(contact.getPhone());
				edtName.setText(mCustomerName);
				edtTel.setText(mCustomerPhone);
			}
		} else if (requestCode == ZhuChangSearchActivity.REQUESTCODE_KEYMAN && resultCode == ZhuChangSearchActivity.RESULT_KEYMAN) {
			Object selected = data.getExtras().get("SyZhuChangBrokerVm");
			if (selected != null && selected instanceof SyZhuChangBrokerVm) {
				SyZhuChangBrokerVm broker = (SyZhuChangBrokerVm) selected;
				ResidentId = broker.getBrokerId();
				llZhuChang.setVisibility(View.VISIBLE);
				edtZhuChangName.setText(broker.getName());
				edtZhuChangPhone.setText(broker.getPhone());
				edtZhuChangBuMen.setText(getRoleName(broker));
			}
		}
	}

	/**
	 * 过滤电话号码中的特殊符号
	 */
	private String filterSymbol(String phone) {
		String phoneNumber = "";
		if (!StringUtils.isEmpty(phone)) {
			Pattern p = Pattern.compile("[^0-9]");
			Matcher m = p.matcher(phone);
			phoneNumber = m.replaceAll("").trim();
		}
		return phoneNumber;
	}

	/**
	 * Joins all of the agent's departments with single spaces, so [A, B] gives A B; no departments
	 * give an empty string.
	 */
	private String getRoleName(SyZhuChangBrokerVm broker) {
		String roleName = "";
		if (broker.getDepartments() != null && broker.getDepartments().size() > 0) {
			roleName = broker.getDepartments().get(0);
			for (int i = 1; i < broker.getDepartments().size(); i++) {
				roleName = roleName + " " + broker.getDepartments().get(i);
			}
		}
		return roleName;
	}

	/**
	 * First step of submitting. After the login, house, name and phone checks, the button is
	 * disabled and checkNewHouseDemand runs for the house and the digits-only phone. Status 1
	 * submits at once. Status 2 asks for confirmation, submits only on 是, and re-enables the
	 * button on 否. Statuses 3 to 5 show the returned tip. A null payload or a status code other
	 * than 1 shows a failure toast and re-enables the button.
	 */
	private void check() {
		if (!BrokerApplication.checkLoginAndNetwork(true))
			return;
		if (StringUtils.isEmpty(mNewHouseId)) {
			SyDialogHelper.showWarningDlg(this, "请选择楼盘！", null, "知道了");
			return;
		}
		String name = edtName.getText().toString();
		// Only the phone sent to this check is filtered; baobei later sends the field text as
		// typed.
		String phone = StringUtils.filterSymbol(edtTel.getText().toString());
		if (StringUtils.isEmpty(name)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户姓名！", null, "知道了");
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			SyDialogHelper.showWarningDlg(this, "请输入客户电话！", null, "知道了");
			return;
		}
		// Disabling the button here stops a second tap from starting another check while this one
		// is pending.
		btnBaoBei.setEnabled(false);
		Log.e("TAG", "1");
		UiHelper.showToast(this, "正在为您发布...");
		ApiInputParams params = new ApiInputParams();
		params.put("houseId", mNewHouseId);
		params.put("phone", phone);
		ApiResponseBase response = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn payload) {
				if (payload != null && payload.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCustomerCheckResultVm customerCheckResult = payload.fromExtend(SyCustomerCheckResultVm.class);
					if (customerCheckResult.getStatus() == 1) {
						baobei(false);
					}
					// 需要用户确认后再推荐
					else if (customerCheckResult.getStatus() == 2) {
						// Once the activity is destroyed, no dialog is built and a toast is shown
						// instead.
						if (!isDestroy()) {
							SyMessageDialog dialog = new SyMessageDialog(
									XinFangBaoBeiActivity.this, 1);
							dialog.setTitleText(customerCheckResult.getTips());
							dialog.setPositiveButton("是",
									new SyMessageDialog.OnClickListener() {

								@Override
								public void onClick(SyMessageDialog dialog) {
									baobei(true);
								}
							});
							dialog.setNegativeButton("否",
									new SyMessageDialog.OnClickListener() {

								@Override
								public void onClick(SyMessageDialog dialog) {
									dialog.dismiss();
									btnBaoBei.setEnabled(true);
								}
							});
							dialog.show();
							dialog.setCancelable(false);
						} else {
							UiHelper.showToast(XinFangBaoBeiActivity.this,
									"推荐失败", R.drawable.error);
						}
					}
					else if (customerCheckResult.getStatus() == 3) {
						showJurisdictionTip(customerCheckResult.getTips());
					}
					else if (customerCheckResult.getStatus() == 4) {
						showJurisdictionTip(customerCheckResult.getTips());
					}
					else if (customerCheckResult.getStatus() == 5) {
						showJurisdictionTip(customerCheckResult.getTips());
					}
				} else {
					UiHelper.showToast(XinFangBaoBeiActivity.this, "推荐失败", R.drawable.error);
					btnBaoBei.setEnabled(true);
				}
			}
		};
		response.setToast(false);
		OpenApi.checkNewHouseDemand(params, response);
	}

	/**
	 * Shows the given text as the title of a dialog whose only button dismisses it and re-enables
	 * submit. After destroy, a toast with the same text is shown instead.
	 */
	protected void showJurisdictionTip(String phone) {
		if (!isDestroy()) {
			SyMessageDialog dialog = new SyMessageDialog(
					XinFangBaoBeiActivity.this, 1).setTitleText(phone)
					.setPositiveButton("知道了",
							new SyMessageDialog.OnClickListener() {

						@Override
						public void onClick(SyMessageDialog dialog) {
							dialog.dismiss();
							btnBaoBei.setEnabled(true);
						}
					});
			dialog.show();
			dialog.setCancelable(false);
		} else {
			UiHelper.showToast(XinFangBaoBeiActivity.this, phone, R.drawable.error);
		}
	}

	/**
	 * Builds and sends the recommendation. The flag only decides whether the progress toast
	 * appears. All values come from the current fields and views, so every picker result has to be
	 * stored before this runs.
	 */
	private void baobei(boolean baobei) {
		if (mNewHouseId == null || StringUtils.isEmpty(mNewHouseId)) {
			SyDialogHelper.showWarningDlg(this, "请选择楼盘！", null, "知道了");
			return;
		}
		btnBaoBei.setEnabled(false);
		if (baobei)
			UiHelper.showToast(this, "正在为您处理...");
		ApiInputParams params = new ApiInputParams();
		// A repeat recommendation identifies the record by HId, CId and RId; a new one sends the
		// house id, customer name, phone and IsWash.
		if (again) {
			params.put("HId", mNewHouseId);
			params.put("CId", CId);
			params.put("RId", RId);
		} else {
			params.put("Id", mNewHouseId);
			params.put("Name", edtName.getText().toString());
			params.put("Phone", edtTel.getText().toString());
			params.put("IsWash", IsWash);
		}
		if (!StringUtils.isEmpty(ResidentId))
			params.put("ResidentId", ResidentId);
		// The most specific area wins: an area beats a second-level area, which beats a city. With
		// nothing picked, no CityId is sent.
		if (selectAreaVm != null) {
			params.put("CityId", selectAreaVm.getId());
		} else if (selectSecondAreaVm != null) {
			params.put("CityId", selectSecondAreaVm.getId());
		} else if (selectCityVm != null) {
			params.put("CityId", selectCityVm.getId());
		}
		if (mYongTu != null)
			params.put("Pur", mYongTu.getKey()); // 用途
		if (mLaiFangQuDao != null)
			params.put("Channel", mLaiFangQuDao.getKey()); // 来访渠道
		if (mDeZhiTuJing != null)
			params.put("WayToLearn", mDeZhiTuJing.getKey()); // 得知途径
		if (mGuangZhuShiXiang != null)
			params.put("MajorConcern", mGuangZhuShiXiang.getKey());// 关注事项
		if (mDaiKanTime != null)
			params.put("TT", sdf1.format(mDaiKanTime.getTime()));// 带看时间
		params.put("LinC", edtLianDongGongSi.getText().toString());// 联动公司
		params.put("SalN", edtYeWuYuanName.getText().toString());// 业务员姓名
		params.put("SalP", edtYeWuYuanPhone.getText().toString());// 业务员电话
		params.put("ADep", edtGuiShuBuMen.getText().toString());// 部门

		params.put("AWay", mDaoChangFangShi.getKey());// 到场方式
		// Pick-up details are sent only for arrival-method key 1. Empty count fields are left out
		// rather than sent as zero.
		if (1 == mDaoChangFangShi.getKey()) {
			if (!StringUtils.isEmpty(edtKeRenShu.getText().toString()))
				params.put("CNum", Integer.parseInt(edtKeRenShu.getText().toString()));// 客人数
			if (!StringUtils.isEmpty(edtYeWuYuan.getText().toString()))
				params.put("SNum", Integer.parseInt(edtYeWuYuan.getText().toString()));// 业务员
			if (!StringUtils.isEmpty(edtZongRenShu.getText().toString()))
				params.put("TNum", Integer.parseInt(edtZongRenShu.getText().toString()));// 总人数
			if (mJieKeTime != null)
				params.put("ST", sdf2.format(mJieKeTime.getTime()));// 接客时间
			params.put("SAdd", edtJieKeDiDian.getText().toString());// 接客地点
		}
		
		params.put("Re", edtNote.getText().toString());//备注

		// Every response re-enables the button. On status 1 the success toast uses the application
		// context, because the activity finishes right after, and the broadcast matches the mode.
		// Otherwise the server's title is shown, or 推荐失败 when the title is empty.
		ApiResponseBase response = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn payload) {
				btnBaoBei.setEnabled(true);
				Log.e("TAG", "2");
				String toast = "推荐失败";
				if (payload != null) {
					if (payload.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						UiHelper.showToast(BrokerApplication.gApplication, "推荐成功",
								R.drawable.ok);
						if (again)
							BrokerBroadcast.broadcastTuiJianAgainSuccess();
						else
							BrokerBroadcast.broadcastTuiJianSuccess();
						finish();
						return;
					}
					toast = StringUtils.isEmpty(payload.getTitle()) ? "推荐失败"
							: payload.getTitle();
				}
				UiHelper.showToast(BrokerApplication.gApplication, toast,
						R.drawable.error);
			}
		};
		response.setToast(false);
		if (again)
			OpenApi.addNewHouseDemandReAgain(params, response);
		else
			OpenApi.addNewHouseDemand(params, response);
	}

	/**
	 * One listener serves the four dictionary text views and picks the matching pop-up by
	 * comparing the clicked view.
	 */
	private View.OnClickListener selectorClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == tvYongTu) {
				showYongTuDlg();
			} else if (v == tvLaiFangQuDao) {
				showLaiFangQuDaoDlg();
			} else if (v == tvDeZhiTuJing) {
				showDeZhiTuJingDlg();
			} else if (v == tvGuanZhuShiXiang) {
				showGuanZhuShiXiangDlg();
			}
		}
	};

	/**
	 * Each of the four dictionary methods opens showDialog with its list and the current choice.
	 * The row click stores the SyDictVm from the row's tag, updates the label and closes the
	 * pop-up.
	 */
	protected void showYongTuDlg() {
		List<SyDictVm> yongTuList = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_APPLICATION);
		showDialog(getString(R.string.yongtu), yongTuList, mYongTu,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mYongTu = (SyDictVm) v.getTag();
						if (mYongTu != null)
							tvYongTu.setText(mYongTu.getValue());
						dismissDialog();
					}
				});
	}

	protected void showLaiFangQuDaoDlg() {
		List<SyDictVm> laiFangQuDaoList = CommonDict.getInstance()
				.getCommonDict(SyCommonDictVm.KEY_VISITINDWAY);
		showDialog(getString(R.string.laifangqudao), laiFangQuDaoList,
				mLaiFangQuDao, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mLaiFangQuDao = (SyDictVm) v.getTag();
						if (mLaiFangQuDao != null)
							tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
						dismissDialog();
					}
				});
	}

	protected void showDeZhiTuJingDlg() {
		List<SyDictVm> deZhiTuJingList = CommonDict.getInstance()
				.getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN);
		showDialog(getString(R.string.dezhitujing), deZhiTuJingList,
				mDeZhiTuJing, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDeZhiTuJing = (SyDictVm) v.getTag();
						if (mDeZhiTuJing != null)
							tvDeZhiTuJing.setText(mDeZhiTuJing.getValue());
						dismissDialog();
					}
				});
	}

	protected void showGuanZhuShiXiangDlg() {
		List<SyDictVm> guanZhuShiXiangList = CommonDict.getInstance()
				.getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN);
		showDialog(getString(R.string.guanzhushixiang), guanZhuShiXiangList,
				mGuangZhuShiXiang, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mGuangZhuShiXiang = (SyDictVm) v.getTag();
						if (mGuangZhuShiXiang != null)
							tvGuanZhuShiXiang.setText(mGuangZhuShiXiang
									.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * Builds a full-screen pop-up with one text row per dictionary item; each row's tag is its
	 * item, which the listener reads back. The current selection, matched with equals, is shown in
	 * blue with a tick, and the last row gets a background without the bottom border. A null or
	 * empty list shows nothing. Tapping the blank area closes the pop-up through dismissDialog.
	 */
	private void showDialog(String title, List<SyDictVm> list, SyDictVm selected,
			View.OnClickListener l) {
		if (list == null || list.size() == 0)
			return;
		View dlgView = LayoutInflater.from(this).inflate(R.layout.base_dialog,
				null);
		TextView tvTitle = (TextView) dlgView.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) dlgView
				.findViewById(R.id.ll_dialog_body_holder);
		View v = dlgView.findViewById(R.id.v_blank);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm item = list.get(i);
			TextView tvItem = new TextView(this);
			tvItem.setTag(item);
			tvItem.setOnClickListener(l);
			tvItem.setText(item.getValue());
			if (i == list.size() - 1) {
				tvItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvItem.setPadding(padding, padding, padding, padding);
			tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (item.equals(selected)) {
				Resources r = getResources();
				tvItem.setTextColor(r.getColor(R.color.app_blue));
				tvItem.setCompoundDrawablesWithIntrinsicBounds(null, null,
						r.getDrawable(R.mipmap.tick), null);
			} else {
				tvItem.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			llHolder.addView(tvItem, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		hideSoftInputWindow();
		// The pop-up is anchored at the top-left of the title bar holder and replaces any earlier
		// reference held in mPopupWindow.
		mPopupWindow = new PopupWindow(dlgView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Closes the shared pop-up and drops the reference only while it is showing, so a second call
	 * does nothing.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * Builds the same kind of list pop-up as showDialog, over a copy of
	 * SyConstDict.DaoChangFangShi. Choosing an item stores it, shows its value, and hides the
	 * pick-up block for key 0 or shows it for key 1; other keys leave the block as it is. The
	 * pop-up sits just below the title bar with a one-pixel offset, and closing it through an item
	 * leaves mPopupWindow set.
	 */
	private void showFangShiEslect() {
		View view = LayoutInflater.from(this).inflate(R.layout.base_dialog,
				null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) view
				.findViewById(R.id.ll_dialog_body_holder);
		View v = view.findViewById(R.id.v_blank);
		tvTitle.setText(R.string.daochangfangshi);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		View.OnClickListener l = new View.OnClickListener() {
			@Override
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
		List<SyDictVm> list = new ArrayList<SyDictVm>();
		list.addAll(SyConstDict.DaoChangFangShi);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm item = list.get(i);
			TextView tvItem = new TextView(this);
			tvItem.setTag(item);
			tvItem.setOnClickListener(l);
			tvItem.setText(item.getValue());
			if (i == list.size() - 1) {
				tvItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvItem.setPadding(padding, padding, padding, padding);
			tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// 如果选中的话改变标签的颜色
			if (item.equals(mDaoChangFangShi)) {
				Resources r = getResources();
				tvItem.setTextColor(r.getColor(R.color.app_blue));
				tvItem.setCompoundDrawablesWithIntrinsicBounds(null, null,
						r.getDrawable(R.mipmap.tick), null);
			} else {
				tvItem.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			llHolder.addView(tvItem, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Fills the static wheel arrays: years from 2013 to nine past the current one, months 01 to
	 * 12, days 01 to 31, hours 00 to 23, and minutes and seconds 00 to 59. Single digits get a
	 * leading zero, so 7 becomes 07; Integer.parseInt reads these strings back when a time is
	 * confirmed.
	 */
	public void initContent() {
		yearContent = new String[Calendar.getInstance().get(Calendar.YEAR) - 2013 + 10];
		for (int i = 0; i < yearContent.length; i++) {
			yearContent[i] = (i + 2013) + "";
		}
		monthContent = new String[12];
		for (int i = 0; i < 12; i++) {
			monthContent[i] = (i + 1) + "";
			if (monthContent[i].length() < 2) {
				monthContent[i] = "0" + monthContent[i];
			}
		}

		dayContent = new String[31];
		for (int i = 0; i < 31; i++) {
			dayContent[i] = (i + 1) + "";
			if (dayContent[i].length() < 2) {
				dayContent[i] = "0" + dayContent[i];
			}
		}
		hourContent = new String[24];
		for (int i = 0; i < 24; i++) {
			hourContent[i] = i + "";
			if (hourContent[i].length() < 2) {
				hourContent[i] = "0" + hourContent[i];
			}
		}
		minuteContent = new String[60];
		for (int i = 0; i < 60; i++) {
			minuteContent[i] = i + "";
			if (minuteContent[i].length() < 2) {
				minuteContent[i] = "0" + minuteContent[i];
			}
		}
		secondContent = new String[60];
		for (int i = 0; i < 60; i++) {
			secondContent[i] = i + "";
			if (secondContent[i].length() < 2) {
				secondContent[i] = "0" + secondContent[i];
			}
		}
	}

	/**
	 * Opens the six-wheel picker for the viewing time when daikan is true, or for the pick-up time
	 * otherwise, starting from the stored Calendar or from now. Each wheel index is the value
	 * minus the wheel's first entry: the year minus 2013, the month and day minus 1, and the hour,
	 * minute and second unchanged.
	 */
	private void showDateTimeSelector(final boolean daikan, Calendar calendar) {
		View dialog = getLayoutInflater().inflate(R.layout.date_time_dialog,
				null);
		if (calendar == null)
			calendar = Calendar.getInstance();
		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so it is raised by one here and lowered again for the
		// wheel index; January gives month 1 and index 0.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		yearWheel = (WheelView) dialog.findViewById(R.id.yearwheel);
		monthWheel = (WheelView) dialog.findViewById(R.id.monthwheel);
		dayWheel = (WheelView) dialog.findViewById(R.id.daywheel);
		hourWheel = (WheelView) dialog.findViewById(R.id.hourwheel);
		minuteWheel = (WheelView) dialog.findViewById(R.id.minutewheel);
		secondWheel = (WheelView) dialog.findViewById(R.id.secondwheel);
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

		Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer sb = new StringBuffer();
				sb.append(yearWheel.getCurrentItemValue()).append("-")
						.append(monthWheel.getCurrentItemValue()).append("-")
						.append(dayWheel.getCurrentItemValue()).append(" ")
						.append(hourWheel.getCurrentItemValue()).append(":")
						.append(minuteWheel.getCurrentItemValue()).append(":")
						.append(secondWheel.getCurrentItemValue());
				// The wheel strings are parsed back, and the month is lowered by one for
				// Calendar.set. The day wheel always offers 31 days, so a day past the month's end
				// is cut to its last day. The viewing time is shown as a date only; the pick-up
				// time is shown with seconds.
				if (daikan) {
					mDaiKanTime = Calendar.getInstance();
					mDaiKanTime.set(Integer.parseInt(yearWheel
							.getCurrentItemValue()), Integer
							.parseInt(monthWheel.getCurrentItemValue()) - 1, 1,
							Integer.parseInt(hourWheel.getCurrentItemValue()),
							Integer.parseInt(minuteWheel.getCurrentItemValue()),
							Integer.parseInt(secondWheel.getCurrentItemValue()));
					mDaiKanTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mDaiKanTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					String format = sdf1.format(mDaiKanTime.getTime());
					edtDaiKanShiJian.setText(format);
				} else {
					mJieKeTime = Calendar.getInstance();
					mJieKeTime
							.set(Integer.parseInt(yearWheel
									.getCurrentItemValue()), Integer
									.parseInt(monthWheel.getCurrentItemValue()) - 1, 1,
									Integer
											.parseInt(hourWheel
													.getCurrentItemValue()), Integer
											.parseInt(minuteWheel
													.getCurrentItemValue()), Integer
											.parseInt(secondWheel
													.getCurrentItemValue()));
					mJieKeTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mJieKeTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					String format = sdf2.format(mJieKeTime.getTime());
					edtJieKeTime.setText(format);
				}
				// This closes the pop-up but, unlike dismissDialog, leaves mPopupWindow pointing
				// at it.
				mPopupWindow.dismiss();
			}
		});

		View v = dialog.findViewById(R.id.v_blank);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow = new PopupWindow(dialog, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

	}

	// 区域选择方法
	private void ShowArea() {
		// Rebuilds the three picker levels from CityArea every time the picker opens. When no
		// cities are loaded yet, it shows a waiting toast and stops.
		options1Items.clear();
		options2Items.clear();
		options3Items.clear();
		SyCityVm[] cityArea2 = CityArea.getInstance().getCityArea();// 拿到所有城市
		if (cityArea2 == null || cityArea2.length <= 0) {
			UiHelper.showToast(this, "请稍后，正在为你加载区域数据...");
			return;
		}
		// cityList keeps the same order as options1Items, so the first picker index maps straight
		// back to a SyCityVm.
		cityList = Arrays.asList(cityArea2);
		for (int i = 0; i < cityArea2.length; i++) {
			ArrayList<String> listStr1 = new ArrayList<String>();
			ArrayList<ArrayList<String>> listStr2 = new ArrayList<ArrayList<String>>();
			SyCityVm syCityVm = cityArea2[i];
			options1Items.add(syCityVm.getName()); // 城市赋值
			List<SySecondAreaVm> secondAreas = syCityVm.getSecondAreas();// 区域赋值
			if (secondAreas != null && secondAreas.size() > 0) {
				for (int j = 0; j < secondAreas.size(); j++) {
					SySecondAreaVm s = secondAreas.get(j);
					listStr1.add(s.getName());
					List<SyAreaVm> areas = s.getAreas();// 拿到区域
					ArrayList<String> listStr3 = new ArrayList<String>();
					if (areas != null && areas.size() > 0) {
						for (int k = 0; k < areas.size(); k++) {
							SyAreaVm syAreaVm = areas.get(k);
							listStr3.add(syAreaVm.getName());
						}
					}
					// Each second-level list of areas starts with 全部, and each city's second-level
					// list starts with 全城, paired with a one-element list holding an empty string.
					// Every real entry therefore sits one index higher than in the source lists.
					listStr3.add(0, "全部");
					listStr2.add(listStr3);
				}
			}
			listStr1.add(0, "全城");
			listStr2.add(0, new ArrayList<String>() {
				{
					add("");
				}
			});
			options2Items.add(listStr1);
			options3Items.add(listStr2);
		}

		OptionsPickerView1 pvOptions = new OptionsPickerView1.Builder(
				this, new OptionsPickerView1.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						// 返回的分别是三个级别的选中位置
						String tx = options1Items.get(options1)
								+ options2Items.get(options1).get(options2)
								+ options3Items.get(options1).get(options2)
										.get(options3);
						// Picker indexes are mapped back using that offset of one. Index 0 at
						// level two or three means the whole city or all areas and leaves the
						// lower selection null. For example, options2 2 with options3 0 picks the
						// second second-level area and no area.
						selectCityVm = cityList.get(options1);
						selectSecondAreaVm = null;
						selectAreaVm = null;
						if (selectCityVm != null) {
							List<SySecondAreaVm> secondAreas = selectCityVm
									.getSecondAreas();
							if (secondAreas != null && secondAreas.size() > 0) {
								if (options2 >= 1
										&& options2 <= secondAreas.size()) {
									selectSecondAreaVm = secondAreas
											.get(options2 - 1);
									if (selectSecondAreaVm != null) {
										List<SyAreaVm> areas = selectSecondAreaVm
												.getAreas();
										if (options3 >= 1
												&& options3 <= areas.size()) {
											selectAreaVm = areas
													.get(options3 - 1);
										}
									}
								}
							}
						}
						// The label joins the chosen names with dashes and drops every level whose
						// index is 0, so options2 2 with options3 0 shows City - Name.
						if (options2 > 0) {
							if (options3 > 0) {
								String tx1 = options1Items.get(options1) + " - "
										+ options2Items.get(options1).get(
												options2)
										+ " - "
										+ options3Items.get(options1)
												.get(options2).get(options3);
								edtQuYu.setText(tx1);
							} else {
								String city = options1Items.get(options1)
										+ " - "
										+ options2Items.get(options1).get(
												options2);
								edtQuYu.setText(city);
							}
						} else {
							String city = options1Items.get(options1);
							edtQuYu.setText(city);
						}
					}
				}).setTitleText("区域选择").setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK).setContentTextSize(18).build();

		pvOptions.setPicker(options1Items, options2Items, options3Items);
		pvOptions.show();
	}

	/**
	 * Hides the keyboard using the window's root view token, so it also works when no view has
	 * focus.
	 */
	private void colseKeyBorad() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	/**
	 * Routes clicks from the fields that only open pickers and from the on-site agent row. The
	 * agent search needs a house and returns through onActivityResult with request code 20.
	 */
	@Override
	public void onClick(View v) {
		if (v == edtDaiKanShiJian) {
			showDateTimeSelector(true, mDaiKanTime);
		} else if (v == edtDaoChangFangShi) {
			showFangShiEslect();
		} else if (v == edtJieKeTime) {
			showDateTimeSelector(false, mJieKeTime);
		} else if (v == LLSelect) {
			if (mNewHouseId == null || StringUtils.isEmpty(mNewHouseId)) {
				SyDialogHelper.showWarningDlg(this, "请先选择楼盘！", null, "知道了");
				return;
			}
			ZhuChangSearchActivity.show(XinFangBaoBeiActivity.this,
					mNewHouseId, ZhuChangSearchActivity.REQUESTCODE_KEYMAN);
		} else if (v == edtQuYu) {
			colseKeyBorad();
			ShowArea();
		}
	}

	@Override
	protected int getContentResId() {
		return R.layout.content_xinfang_baobei;
	}
}
