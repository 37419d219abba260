/*
 * Shows and submits a broker's personal-information form: name, phone, ID number, bank card, bank
 * and branch, industry, region, referrer and four photo slots. On start, four things run. The
 * pull-to-refresh wrapper loads server settings and then a verification switch that decides which
 * account and code rows are visible. The industry dictionary and the saved profile load, and the
 * profile prefills the fields and photo ids. A login broadcast receiver is registered. Photos
 * picked from the album or camera pass through uploadPersonCard and uploadPhoto, which store the
 * returned server id in the slot chosen by imgNum. The submit button validates the fields in a
 * fixed order and sends them with the photo ids, and success closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiRequest;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.RenZhengDetailInfo;
import com.peltarel.api.bean.RenZhengDetailVm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm1;
import com.peltarel.api.bean.SyOpenRegComOrInvite;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.PhotoSelectorView;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.AddRegionalSelection;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener and as the photo-dialog listener, so button taps and camera
 * callbacks both come back to this activity.
 */
public class EDRegisterActivity extends BaseBackActivity implements
		View.OnClickListener, UiHelper.TakePhotoListener {
	/**
	 * Holds the latest submit request so a repeated submit can cancel the earlier one before
	 * sending its own.
	 */
	private ApiResponseBase mLastApiResponseBase;
	private Button btnRegister;
	private RadioButton btnJR;
	private RadioButton btnZC;
	private PhotoSelectorView psView;
	private CleanableEditText edtCompanyId, edtAccount, edtName, edtPhone,
			edtCode;
	private CleanableEditText edt_yhkh, edt_yhss, edt_yhmc, edt_sfz,
			edt_mobile_code, edt_tuijianren;
	private LinearLayout ll_code, ll_mobile_code, ll_account;
	private EditText edtPwd, edtSurePwd, edt_validImg;
	private ImageView iv_Code;
	private Button btn_mobile_code;
	/**
	 * Snapshot of the form text taken at the start of each submit in register1(); phone holds the
	 * number after StringUtils.filterSymbol has been applied.
	 */
	private String companyId, account, pwd, sure_pwd, name, phone, code, mobile_code;

	private TextView edt_sshq;// 所属行业

	private BroadcastReceiver mReceiver;
	private GuangBoTask gjTask;
	private boolean isZhuCe = true;
	private RadioGroup lp_rg;
	/**
	 * Main-thread handler that posts the one-second countdown ticks; onDestroy clears its queue.
	 */
	Handler handler = new Handler();
	/**
	 * Seconds left on the SMS countdown; reset to time when a code is sent and again when the
	 * count reaches zero.
	 */
	int num = 60;
	private PtrScrollContent mPtrScroll;
	private static final int time = 60;// 发送验证码倒计时时间
	/**
	 * Captcha image address, rebuilt with a fresh timestamp by initValidImg on every load.
	 */
	private String url = null;
	private TextView login_zc_tv;
	private boolean isTuiJian = true;
	private boolean isTuPian = true;
	/**
	 * Server ids of photo slots 1 to 3 (register_iv1 to register_iv3), sent as cfid, crid and
	 * bkid; slot 0 uses id0.
	 */
	private String id1, id2, id3;
	/**
	 * Static, so the value passed to show(Context, String) outlives this activity and is still
	 * seen by later launches through show(Context), which does not reset it; getData compares it
	 * with two fixed values to hide the account row.
	 */
	private static String id = "";
	/**
	 * Photo slot the next picked image belongs to: 0 for register_iv4, and 1 to 3 for register_iv1
	 * to register_iv3; set by the image taps and read again by uploadPersonCard and by the upload
	 * callback.
	 */
	private int imgNum = 0;
	/**
	 * Set by onBeforeTakePhoto; decides whether onActivityResult reads the camera result from the
	 * intent or from hdFile.
	 */
	private boolean isThumb;
	/**
	 * Full-size camera target set before a capture; also overwritten with each file passed to
	 * uploadPersonCard.
	 */
	private File hdFile;
	private Bitmap bitmap;

	/**
	 * Industry entries filled by getZC and handed to the dictionary picker opened from edt_sshq.
	 */
	private List<SyDictVm1> Type = new ArrayList<>();
	/**
	 * Replaced wholesale by the map returned in getZC; a TreeMap iterates in key order, so Type is
	 * built sorted by key.
	 */
	private Map<String, String> map = new TreeMap<String, String>();
	
	/**
	 * 显示页面
	 * 
	 */
	public static void show(Context context) {

		// The context is cast to Activity for the slide animation only after the start call, so a
		// non-Activity context starts the screen and then throws ClassCastException.
		context.startActivity(new Intent(context, EDRegisterActivity.class));
		((Activity) context).overridePendingTransition(
				R.anim.translate_to_left, R.anim.translate_to_left_hide);
	}

	public static void show(Context context, String str) {
		// Stores the value in the static id before starting, so getData can read it once the
		// server settings arrive.
		id = str;
		context.startActivity(new Intent(context, EDRegisterActivity.class));
		((Activity) context).overridePendingTransition(
				R.anim.translate_to_left, R.anim.translate_to_left_hide);
	}

	private TextView register_tv_ht;
	private LinearLayout rootView;
	private LinearLayout ll_register_gs;
	private LinearLayout zc_ll_mj;
	private LinearLayout zc_ll_mj1;

	private LinearLayout ll_photo;
	private LinearLayout ll_pwd;
	private LinearLayout ll_que_pwd;

	private ImageView register_iv1;
	private ImageView register_iv2;
	private ImageView register_iv3;


	private ImageView register_iv4;
	private ImageView rb_male;
	/**
	 * Static, so its 0/1 state carries over to later instances of this screen.
	 */
	private static int isChek;
	private EditText edtQuYu;

	/**
	 * Agreement dialog built by showChangePasswordDlg, kept in a field so its OK button can
	 * dismiss it.
	 */
	private SyMessageDialog dlg;

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		// Listener callback from the photo dialog opened with this activity; both values are read
		// back in onActivityResult when the capture returns.
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.zc_edregister_activity;
	}

	@Override
	protected View getContentView() {

		// Wraps the form layout in a pull-to-refresh scroller; each page request, first or pulled,
		// runs getData, which ignores the page number and reloads the server settings.
		mPtrScroll = new PtrScrollContent(this,
				R.layout.activity_edregister) {
			@Override
			protected void getPage(int page, boolean isLoadmore) {
				getData(page, isLoadmore);
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		btnJR = (RadioButton) findViewById(R.id.btn_jrgs);
		btnZC = (RadioButton) findViewById(R.id.btn_zcgs);
		lp_rg = (RadioGroup) findViewById(R.id.rg_register_titlebar);
		ll_register_gs = (LinearLayout) findViewById(R.id.ll_register_gs);

		ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
		ll_pwd = (LinearLayout) findViewById(R.id.ll_pwd);
		ll_que_pwd = (LinearLayout) findViewById(R.id.ll_que_pwd);
		zc_ll_mj = (LinearLayout) findViewById(R.id.zc_ll_mj);
		zc_ll_mj1 = (LinearLayout) findViewById(R.id.zc_ll_mj1);
		login_zc_tv = (TextView) findViewById(R.id.login_zc_tv);
		register_iv1 = (ImageView) findViewById(R.id.register_iv1);
		edt_tuijianren = (CleanableEditText) findViewById(R.id.edt_tuijianren);
		register_iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Image taps open the photo dialog only while IsOnCk is true; onActivityResult and
				// uploadPersonCard set it back to true.
				if (IsOnCk) {
					// Slot 1 routes the result to file1, id1 and register_iv1.
					imgNum = 1;
					UiHelper.showPhotoActionDlg1(EDRegisterActivity.this,
							login_zc_tv, 1,
							null,
							EDRegisterActivity.this);
				}
			}
		});
		register_iv2 = (ImageView) findViewById(R.id.register_iv2);
		register_iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (IsOnCk) {
					imgNum = 2;
					UiHelper.showPhotoActionDlg1(EDRegisterActivity.this,
							login_zc_tv, 1,
							null,
							EDRegisterActivity.this);
				}
			}
		});
		register_iv3 = (ImageView) findViewById(R.id.register_iv3);
		register_iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (IsOnCk) {
					imgNum = 3;
					UiHelper.showPhotoActionDlg1(EDRegisterActivity.this,
							login_zc_tv, 1,
							null,
							EDRegisterActivity.this);
				}
			}
		});
		register_iv4 = (ImageView) findViewById(R.id.register_iv4);
		register_iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (IsOnCk) {
					// This view is slot 0, whose id0 register1() requires before it will submit.
					imgNum = 0;
					UiHelper.showPhotoActionDlg1(EDRegisterActivity.this,
							login_zc_tv, 1,
							null,
							EDRegisterActivity.this);
				}
			}
		});
		rb_male = (ImageView) findViewById(R.id.rb_male);
		rb_male.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips between 0 and 1: (0+1)%2 = 1 shows the checked image, and (1+1)%2 = 0
				// shows the unchecked one.
				isChek = isChek + 1;
				isChek = isChek % 2;
				if (isChek == 1) {
					rb_male.setImageDrawable(ContextCompat.getDrawable(EDRegisterActivity.this, R.mipmap.login_check_ok));
				} else {
					rb_male.setImageDrawable(ContextCompat.getDrawable(EDRegisterActivity.this, R.mipmap.login_check_false));
				}
			}
		});
		edtQuYu = (EditText) findViewById(R.id.edt_area);
		// Not focusable, so a tap opens the region picker instead of the keyboard; the text is
		// only set by the picker or by getReZhu.
		edtQuYu.setFocusable(false);
		edtQuYu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Region data comes from AddRegionalSelection.setDate() on each tap; ShowArea
				// shows a waiting toast when it returns null or an empty array.
				AddRegionalSelection addr = new AddRegionalSelection();
				SyCityVm[] arr_addr =addr.setDate();
				ShowArea(arr_addr);
			}
		});
		edtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id1);
		ll_account = (LinearLayout) findViewById(R.id.ll_account);
		edtAccount = (CleanableEditText) findViewById(R.id.edt_company_id);
		edtPwd = (EditText) findViewById(R.id.edt_pwd);
		edtSurePwd = (EditText) findViewById(R.id.edt_que_pwd);
		edtName = (CleanableEditText) findViewById(R.id.edt_name);
		edtPhone = (CleanableEditText) findViewById(R.id.edt_phone);
		ll_code = (LinearLayout) findViewById(R.id.ll_code);
		// Hidden at start; getData decides the final visibility of the code rows once the server
		// replies.
		ll_code.setVisibility(View.GONE);
		edtCode = (CleanableEditText) findViewById(R.id.edt_code);
		
		edt_validImg = (EditText) findViewById(R.id.edtvalidImg);
		iv_Code = (ImageView) findViewById(R.id.code);
		iv_Code.setOnClickListener(this);

		edt_yhkh = (CleanableEditText) findViewById(R.id.edt_yhkh);
		edt_yhss = (CleanableEditText) findViewById(R.id.edt_yhss);
		edt_yhmc = (CleanableEditText) findViewById(R.id.edt_yhmc);


		ll_mobile_code = (LinearLayout) findViewById(R.id.ll_mobile_code);
		ll_mobile_code.setVisibility(View.GONE);
		edt_mobile_code = (CleanableEditText) findViewById(R.id.edt_checkCode);

		btn_mobile_code = (Button) findViewById(R.id.btn_Getcheck);
		btn_mobile_code.setOnClickListener(this);

		btnRegister = (Button) findViewById(R.id.btn_login);
		btnRegister.setOnClickListener(this);
		// Starts disabled and grey, but the block further down enables it again, so it can be
		// tapped before any text changes; the watcher then only swaps its background unless every
		// required field is filled.
		btnRegister.setEnabled(false);
		btnRegister.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_blue_round_false_bg_selector));

		/*------------隐私条款---------------*/

		register_tv_ht = (TextView) findViewById(R.id.register_tv_ht);
		register_tv_ht.setOnClickListener(this);

		edt_sshq = (TextView) findViewById(R.id.edt_sshq);
		edt_sshq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 12 is the one onActivityResult maps back to edt_sshq, reading the
				// choice from the HunYin extra; the current text and the Type list go along as the
				// starting state.
				CommonDictSelectActivity2.select(EDRegisterActivity.this,
						12,
						edt_sshq.getText().toString(),
						Type);
			}
		});
		edt_sfz = (CleanableEditText) findViewById(R.id.edt_sfz);

		// Default layout: the photo header, password rows, company row and account row are hidden,
		// and both code rows are hidden further up; getData may show some of them again.
		ll_photo.setVisibility(View.GONE);
		login_zc_tv.setVisibility(View.GONE);
		zc_ll_mj.setVisibility(View.VISIBLE);
		ll_account.setVisibility(View.GONE);
		zc_ll_mj1.setVisibility(View.VISIBLE);
		btnRegister.setEnabled(true);

		ll_register_gs.setVisibility(View.GONE);
		ll_que_pwd.setVisibility(View.GONE);
		ll_pwd.setVisibility(View.GONE);
		ll_mobile_code.setVisibility(View.GONE);

		// The watcher is attached last, after every field it reads has been bound.
		updateEditText();
	}
	/**
	 * Gate for the four photo taps; reset to true whenever a photo result comes back or an upload
	 * starts.
	 */
	private boolean IsOnCk=true;
	/**
	 * Builds three parallel lists from the region tree. options1Items holds the level-one names,
	 * options2Items[i] holds the level-two names under entry i, and options3Items[i][j] holds the
	 * level-three names under that. For example, one province P has two cities, C1 with areas A
	 * and B and C2 with none; the lists become [P], [[C1, C2]] and [[[A, B], []]]. The lists are
	 * cleared first, so repeated taps do not pile up entries.
	 */
	private void ShowArea(SyCityVm[] arr_addr) {
		if (arr_addr != null && arr_addr.length > 0) {
			// Keeps the source objects so the selection callback can map picker positions back to
			// them.
			cityList = Arrays.asList(arr_addr);
			options1Items.clear();
			options2Items.clear();
			options3Items.clear();
			for (int i = 0; i < arr_addr.length; i++) {
				// Each level-one entry adds exactly one list to options2Items and options3Items,
				// even without second-level areas, so indexes stay aligned with options1Items.
				ArrayList<String> option2Items = new ArrayList<String>();
				ArrayList<ArrayList<String>> option3Items = new ArrayList<ArrayList<String>>();

				SyCityVm cityInfo = arr_addr[i];
				options1Items.add(cityInfo.getName());

					List<SySecondAreaVm> secondAreaList = cityInfo.getSecondAreas();
					if (secondAreaList != null && secondAreaList.size() > 0) {
						for (int j = 0; j < secondAreaList.size(); j++) {
							SySecondAreaVm secondInfo = secondAreaList.get(j);
							option2Items.add(secondInfo.getName());

							List<SyAreaVm> areaList = secondInfo.getAreas();
							ArrayList<String> nameList = new ArrayList<String>();
							if (areaList != null && areaList.size() > 0) {
								for (int k = 0; k < areaList.size(); k++) {
									SyAreaVm areaVm = areaList.get(k);
									nameList.add(areaVm.getName());
								}
							}
							// Added even when empty, keeping options3Items[i][j] aligned with
							// options2Items[i][j].
							option3Items.add(nameList);
						}
					}

				options2Items.add(option2Items);
				options3Items.add(option3Items);
			}


			OptionsPickerView1 pvOptions = new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3, View v) {
					//返回的分别是三个级别的选中位置

					String cityName1 = options1Items.get(options1);//省
					// Sheng and Shi are what register1 sends as rp and rc, so picking a region
					// replaces the values loaded by getReZhu.
					Sheng = cityName1;
					// An entry with no second level gives an empty city name, and the field then
					// shows only the first-level name.
					String cityName2 = options2Items.get(options1).isEmpty() ? "" : options2Items.get(options1).get(option2);//市
					Shi = cityName2;
					// The third-level name is only read when a second level exists and options3 is
					// inside that list; otherwise it is empty.
					String cityName3 = !options2Items.get(options1).isEmpty() && options3 < options3Items.get(options1).get(option2).size() ? options3Items.get(options1).get(option2).get(options3) : "";//区

					// The chosen source objects are looked up from cityList; the two lower levels
					// are stored only when their positions pass the range checks below.
					selectCityVm = cityList.get(options1);
					if(selectCityVm!=null){
						List<SySecondAreaVm> secondAreas2 = selectCityVm.getSecondAreas();

						if (secondAreas2 != null && secondAreas2.size() > 0) {
							if (option2 >= 1 && option2 <= secondAreas2.size()) {
								selectSecondAreaVm = secondAreas2.get(option2 - 1);
								if (selectSecondAreaVm != null) {
									List<SyAreaVm> sysa = selectSecondAreaVm.getAreas();
									if (options3 >= 1 && options3 <= sysa.size()) {
										selectAreaVm = sysa.get(options3 - 1);
									}
								}
							}
						}
					}


					// With a second level the field reads 'P - C1' whether or not a third level
					// was chosen; without one it reads just 'P'.
					if (cityName2.length() > 0) {
						if (cityName3.length() > 0) {

							String tx = cityName1 + " - " + cityName2;
							edtQuYu.setText(tx);
						} else {
							String tx = cityName1 + " - " + cityName2;
							edtQuYu.setText(tx);
						}
					} else {
						String tx = cityName1;
						edtQuYu.setText(tx);
					}

				}
			}).setTitleText("区域选择")
					.setDividerColor(Color.BLACK)
					.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
					.setContentTextSize(18)
					.build();
			// Only the first two levels are passed to the picker; options3Items is read solely
			// inside the callback above.
			pvOptions.setPicker(options1Items, options2Items);
			pvOptions.show();
		} else {
			UiHelper.showToast(this, "请稍后，正在为你加载区域数据...");
		}
	}

	/**
	 * Picker data built by ShowArea; index i in options1Items matches index i in the other two
	 * lists and in cityList.
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

	private SyCityVm selectCityVm;// 所选城市（市）
	private SySecondAreaVm selectSecondAreaVm;// 所选地区（区、县）
	private SyAreaVm selectAreaVm;// 所选版块
	private List<SyCityVm> cityList = new ArrayList<SyCityVm>();
	private ArrayList<SySecondAreaVm> CityList = new ArrayList<>();
	/**
	 * First- and second-level region names sent as rp and rc; set by the picker or by the saved
	 * profile in getReZhu.
	 */
	private String Sheng = "";
	private String Shi = "";
	/**
	 * One shared watcher on eight fields recomputes the submit button after every edit. The
	 * required set depends on the visibility of ll_code and ll_mobile_code, and five fields are
	 * always needed: password, confirm, name, phone and company. Both rows visible adds the image
	 * code and SMS code. Only ll_code adds the account and image code. Only ll_mobile_code adds
	 * the SMS code. Any other combination adds the account. When all are filled, the button is
	 * enabled, given the active background and its click listener is re-registered; otherwise only
	 * the grey background is set.
	 */
	private void updateEditText() {

		TextWatcher mTextWatcher = new TextWatcher() {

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
				// Visibility is read on each edit, so rows shown or hidden later by getData change
				// the rules from the next keystroke.
				if (ll_code.getVisibility() == View.VISIBLE
						&& ll_mobile_code.getVisibility() == View.VISIBLE) {
					if (!StringUtils.isEmpty(edtPwd.getText().toString())) {
						if (!StringUtils.isEmpty(edtSurePwd.getText()
								.toString())) {
							if (!StringUtils.isEmpty(edtName.getText()
									.toString())) {
								if (!StringUtils.isEmpty(edtPhone.getText()
										.toString())) {
									if (!StringUtils
											.isEmpty(edtCompanyId.getText()
													.toString())) {
										if (!StringUtils
												.isEmpty(edtCode.getText()
														.toString())) {
											if (!StringUtils
													.isEmpty(edt_mobile_code
															.getText()
															.toString())) {
												btnRegister.setEnabled(true);
												btnRegister
														.setBackgroundDrawable(getResources()
																.getDrawable(
																		R.drawable.btn_blue_round_bg_selector));
												btnRegister
														.setOnClickListener(EDRegisterActivity.this);
											} else {
												btnRegister
														.setBackgroundDrawable(getResources()
																.getDrawable(
																		R.drawable.btn_blue_round_false_bg_selector));
											}
										} else {
											btnRegister
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_blue_round_false_bg_selector));
										}
									} else {
										btnRegister
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.btn_blue_round_false_bg_selector));
									}
								} else {
									btnRegister
											.setBackgroundDrawable(getResources()
													.getDrawable(
															R.drawable.btn_blue_round_false_bg_selector));
								}
							} else {
								btnRegister
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.btn_blue_round_false_bg_selector));
							}
						} else {
							btnRegister
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.btn_blue_round_false_bg_selector));
						}
					} else {
						btnRegister.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.btn_blue_round_false_bg_selector));
					}
				} else if (ll_code.getVisibility() == View.VISIBLE
						&& ll_mobile_code.getVisibility() == View.GONE) {
					if (!StringUtils.isEmpty(edtAccount.getText().toString())) {
						if (!StringUtils.isEmpty(edtPwd.getText().toString())) {
							if (!StringUtils.isEmpty(edtSurePwd.getText()
									.toString())) {
								if (!StringUtils.isEmpty(edtName.getText()
										.toString())) {
									if (!StringUtils.isEmpty(edtPhone.getText()
											.toString())) {
										if (!StringUtils
												.isEmpty(edtCompanyId.getText()
														.toString())) {
											if (!StringUtils
													.isEmpty(edtCode.getText()
															.toString())) {
												btnRegister.setEnabled(true);
												btnRegister
														.setBackgroundDrawable(getResources()
																.getDrawable(
																		R.drawable.btn_blue_round_bg_selector));
												btnRegister
														.setOnClickListener(EDRegisterActivity.this);
											} else {
												btnRegister
														.setBackgroundDrawable(getResources()
																.getDrawable(
																		R.drawable.btn_blue_round_false_bg_selector));
											}

										} else {
											btnRegister
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_blue_round_false_bg_selector));
										}

									} else {
										btnRegister
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.btn_blue_round_false_bg_selector));
									}

								} else {
									btnRegister
											.setBackgroundDrawable(getResources()
													.getDrawable(
															R.drawable.btn_blue_round_false_bg_selector));
								}

							} else {
								btnRegister
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.btn_blue_round_false_bg_selector));
							}

						} else {
							btnRegister.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.btn_blue_round_false_bg_selector));
						}
					} else {
						btnRegister.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.btn_blue_round_false_bg_selector));
					}

				} else if (ll_code.getVisibility() == View.GONE
						&& ll_mobile_code.getVisibility() == View.VISIBLE) {
					if (!StringUtils.isEmpty(edtPwd.getText().toString())) {
						if (!StringUtils.isEmpty(edtSurePwd.getText()
								.toString())) {
							if (!StringUtils.isEmpty(edtName.getText()
									.toString())) {
								if (!StringUtils.isEmpty(edtPhone.getText()
										.toString())) {
									if (!StringUtils
											.isEmpty(edtCompanyId.getText()
													.toString())) {
										if (!StringUtils
												.isEmpty(edt_mobile_code
														.getText().toString())) {
											btnRegister.setEnabled(true);
											btnRegister
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_blue_round_bg_selector));
											btnRegister
													.setOnClickListener(EDRegisterActivity.this);
										} else {
											btnRegister
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_blue_round_false_bg_selector));
										}

									} else {
										btnRegister
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.btn_blue_round_false_bg_selector));
									}

								} else {
									btnRegister
											.setBackgroundDrawable(getResources()
													.getDrawable(
															R.drawable.btn_blue_round_false_bg_selector));
								}

							} else {
								btnRegister
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.btn_blue_round_false_bg_selector));
							}

						} else {
							btnRegister
									.setBackgroundDrawable(getResources()
											.getDrawable(
													R.drawable.btn_blue_round_false_bg_selector));
						}

					} else {
						btnRegister.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.btn_blue_round_false_bg_selector));
					}

				} else {
					if (!StringUtils.isEmpty(edtAccount.getText().toString())) {
						if (!StringUtils.isEmpty(edtPwd.getText().toString())) {
							if (!StringUtils.isEmpty(edtSurePwd.getText()
									.toString())) {
								if (!StringUtils.isEmpty(edtName.getText()
										.toString())) {
									if (!StringUtils.isEmpty(edtPhone.getText()
											.toString())) {
										if (!StringUtils
												.isEmpty(edtCompanyId.getText()
														.toString())) {
											btnRegister.setEnabled(true);
											btnRegister
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_blue_round_bg_selector));
											btnRegister
													.setOnClickListener(EDRegisterActivity.this);
										} else {
											btnRegister
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_blue_round_false_bg_selector));
										}
									} else {
										btnRegister
												.setBackgroundDrawable(getResources()
														.getDrawable(
																R.drawable.btn_blue_round_false_bg_selector));
									}

								} else {
									btnRegister
											.setBackgroundDrawable(getResources()
													.getDrawable(
															R.drawable.btn_blue_round_false_bg_selector));
								}

							} else {
								btnRegister
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.btn_blue_round_false_bg_selector));
							}

						} else {
							btnRegister.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.btn_blue_round_false_bg_selector));
						}

					} else {
						btnRegister.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.btn_blue_round_false_bg_selector));
					}

				}

			}
		};
		// The ID, bank, industry and region fields are not watched; they are checked only when
		// register1() runs.
		edtCompanyId.addTextChangedListener(mTextWatcher);
		edtAccount.addTextChangedListener(mTextWatcher);
		edtPwd.addTextChangedListener(mTextWatcher);
		edtSurePwd.addTextChangedListener(mTextWatcher);
		edtName.addTextChangedListener(mTextWatcher);
		edtPhone.addTextChangedListener(mTextWatcher);
		edtCode.addTextChangedListener(mTextWatcher);
		edt_mobile_code.addTextChangedListener(mTextWatcher);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrScroll is assigned only in getContentView, so this line relies on that having run
		// inside super.onCreate; the network flag goes to the first page load, and getData itself
		// returns early when offline.
		mPtrScroll.loadInitialPage(BrokerApplication.isNetworkConnected());
		// Independent requests follow: the industry list, the saved profile for prefilling, and a
		// receiver that closes this screen on a successful login broadcast.
		getZC();
		getReZhu();
		registBroadcast();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Re-opens the photo taps for any result, including a cancelled pick.
		IsOnCk=true;
		// Album pick: ImageAddActivity returns a list of files and only the first is uploaded; any
		// exception while reading it leaves the screen unchanged.
		if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD
				&& resultCode == RESULT_OK) { // 本地相册中选择
			Bundle bundle = data.getExtras();
			Object object = bundle.get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (object != null) {
				try {
					@SuppressWarnings("unchecked")
					ArrayList<File> pics = (ArrayList<File>) object;
					if (pics != null && pics.size() > 0) {

						File file = pics.get(0);

						uploadPersonCard(file);
					}
				} catch (Exception e) {

				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD
				&& resultCode == RESULT_OK) { // 拍照
			// Thumbnail mode first tries a file at the returned URI's path. Otherwise it falls
			// back to the small bitmap in the data extra, saved as a new JPEG named Sy plus the
			// current milliseconds, such as Sy<millis>.jpg.
			if (isThumb) {
				Bundle bundle = null;
				Uri uri = data.getData();
				if (uri != null) {
					File file = new File(uri.getPath());
					if (file != null && file.exists()) {
						uploadPersonCard(file);
						return;
					}
				}
				if (bundle == null) {
					bundle = data.getExtras();
				}

				Bitmap bitmap = null;
				if (bundle != null) {
					bitmap = (Bitmap) bundle.get("data");
				}
				if (bitmap != null) {
					try {
						hdFile = ImageUtils.saveImage(
								EDRegisterActivity.this,
								"Sy"
										+ String.valueOf(System
												.currentTimeMillis()) + ".jpg",
								bitmap);
						uploadPersonCard(hdFile);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败",
								R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败",
							R.drawable.error);
				}
			} else {
				// Full-size mode: the camera wrote to the hdFile given in onBeforeTakePhoto, which
				// is uploaded and then passed to the media scanner.
				if (hdFile != null && hdFile.exists()) {
					uploadPersonCard(hdFile);
					ImageUtils.scanPhoto(EDRegisterActivity.this,
							hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败",
							R.drawable.error);
				}
			}
		}else if(requestCode ==12&&resultCode ==RESULT_OK){
			String name = data.getStringExtra("HunYin");
			edt_sshq.setText(name);
		}
	}
	/**
	 * Records the file for the current slot and starts its upload; a null file only re-enables the
	 * photo taps.
	 */
	private void uploadPersonCard(File file) {
		IsOnCk=true;
		if (file == null) {
			return;
		}
		hdFile = file;
		isTuPian = false;
		try {
			String path = hdFile + "";
			// The switch has no default, so an imgNum outside 0 to 3 stores nothing and starts no
			// upload.
			switch (imgNum){
				case 0:
					file0=file;
					uploadPhoto(file0);
					break;
				case 1:
					file1=file;
					uploadPhoto(file1);
					break;
				case 2:
					file2=file;
					uploadPhoto(file2);
					break;
				case 3:
					file3 = file;
					uploadPhoto(file3);
					break;
			}
		} catch (Exception e) {
			UiHelper.showToast(this, "照片处理失败", R.drawable.error);
		}
	}
	private File file0,file1,file2,file3;
	/**
	 * Two chained requests: app info first, whose server addresses are applied, then the
	 * verification switch that sets row visibility. Every path that does not return early ends
	 * with loadComplete so the refresh spinner stops.
	 */
	protected void getData(int page, boolean isLoadmore) {
		if (!BrokerApplication.isNetworkConnected()) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		// Read at each page load, so a pull after editing the company field sends the new value.
		params.put("id", edtCompanyId.getText().toString());
		OpenApi.getAppInfo(params, true, new IApiCallback() {
			@Override
			public void onApiResult(ApiStatus status, ApiBaseReturn apiReturn) {
				if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					AppInfoVm appInfoEntity = apiReturn
							.fromExtend(AppInfoVm.class);
					if (appInfoEntity != null) {
						// Updates the addresses OpenApi uses before the follow-up verification
						// request is sent.
						OpenApi.setServerUrl(appInfoEntity.getAppCommonUrl(),
								appInfoEntity.getAppUrl(),
								appInfoEntity.getDownloadUrl(),
								appInfoEntity.getUploadUrl());
						OpenApi.getVerification(new ApiInputParams(),
								new IApiCallback() {
									@Override
									public void onApiResult(ApiStatus status,
											ApiBaseReturn apiReturn) {
										// A new captcha image is loaded on every verification
										// reply, success or failure.
										initValidImg();
										if (apiReturn != null
												&& apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

											SyOpenRegComOrInvite returnVm = apiReturn
													.fromExtend(SyOpenRegComOrInvite.class);
											if (returnVm == null) {
												return;
											}
											// openInvite decides isZhuCe and, when false, also
											// hides ll_code and lp_rg. openLogin decides the
											// account row: hidden when true, and otherwise shown
											// unless id matches one of two fixed values. In both
											// openLogin branches the phone hint is set to the same
											// text.
											boolean openInvite = returnVm
													.isIsOpenInvite();
											boolean openLogin = returnVm
													.isIsMobileValidCode();

											if (openInvite) {// 邀请码
												if (("1031".equals(id))) {
													ll_account
															.setVisibility(View.GONE);
												}
												login_zc_tv
														.setVisibility(View.VISIBLE);
												login_zc_tv.setText("信息修改");
												isZhuCe = true;
											} else {
												if (("1031".equals(id))) {
													ll_account
															.setVisibility(View.GONE);
												}
												ll_code.setVisibility(View.GONE);
												lp_rg.setVisibility(View.GONE);
												login_zc_tv
														.setVisibility(View.VISIBLE);
												login_zc_tv.setText("信息修改");
												isZhuCe = false;
											}
											if (openLogin) {
												ll_account
														.setVisibility(View.GONE);
												edtPhone.setHint("请输入电话号码(登录账号)");
											} else {
												if (("1031".equals(id)) || ("1005".equals(id))) {
													ll_account
															.setVisibility(View.GONE);
												} else {
													ll_account
															.setVisibility(View.VISIBLE);
												}

												ll_mobile_code
														.setVisibility(View.GONE);
												edtPhone.setHint("请输入电话号码(登录账号)");
											}

										} else {
											// On a failed verification reply the account row is
											// shown and both code rows are hidden, so the
											// watcher's last branch (account plus the five common
											// fields) applies.
											ll_account.setVisibility(View.VISIBLE);
											ll_mobile_code.setVisibility(View.GONE);
											ll_code.setVisibility(View.GONE);
											edtPhone.setHint("请输入电话号码(登录账号)");

										}
										mPtrScroll.loadComplete();

									}
								});

					} else {
						mPtrScroll.loadComplete();
					}
				} else {
					mPtrScroll.loadComplete();
					// The error dialog cannot be cancelled, so its one button, which closes the
					// screen, is the only way out.
					if (!isDestroy()) {
						SyMessageDialog dlg = new SyMessageDialog(EDRegisterActivity.this, 1);
						dlg.setMessageText("抱歉，当前网络错误");
						dlg.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
							@Override
							public void onClick(SyMessageDialog dialog) {
								close();
							}
						});
						dlg.show();
						dlg.setCancelable(false);
					}
				}
			}
		});
	}
	/**
	 * Decodes the file, scales it with DrawActivity.compressScale and writes it out through
	 * DrawActivity.addSignatureToGallery1 after setting the context. The resulting file is
	 * uploaded with Dir 0 behind a loading dialog that closes on any reply.
	 */
	private void uploadPhoto(File file) {
		if (file == null) {
			return;
		}
		Bitmap bitmap = DrawActivity.compressScale(BitmapFactory
				.decodeFile(file.toString()));
		DrawActivity.setContext(EDRegisterActivity.this);
		File zipFile = DrawActivity.addSignatureToGallery1(bitmap);
		ApiInputParams bparams = new ApiInputParams();
		bparams.put("Dir", 0);

		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(
				EDRegisterActivity.this, "正在上传照片，请您稍候!");
		OpenApi.AppUploadRelatedPhoto(bparams, zipFile, new ApiResponseBase() {
			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				dlg.dismiss();
				if (apiReturn != null
						&& apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// The reply carries an array of ids and the first is kept. imgNum is read when
					// the reply arrives, and it selects both the id field and the view that gets a
					// 60 by 30 preview.
					String str[] = apiReturn.fromExtend(String[].class);
					switch (imgNum){
						case 0:
							id0=str[0];
							String path = file0 + "";
							UiHelper.setImage(file0, register_iv4,60,30,null);
							break;
						case 1:
							id1=str[0];
							String path1 = file1 + "";
							UiHelper.setImage(file1, register_iv1,60,30,null);
							break;
						case 2:
							id2=str[0];
							String path2 = file2 + "";
							UiHelper.setImage(file2, register_iv2,60,30,null);
							break;
						case 3:
							id3=str[0];
							String path3 = file3 + "";
							UiHelper.setImage(file3, register_iv3,60,30,null);
							break;
					}
				}
			}
		});
	}
	/**
	 * Builds the captcha URL with the current time so each load differs, adding a slash only when
	 * the base lacks one. Base B and base B/ both give
	 * B/Account/SmsCodeValidImg?<millis>&platform=xf. Cached copies for that exact URL are dropped
	 * before the request.
	 */
	private void initValidImg(){

		Date d = new Date();
		if (!ApiUrl.BASE_SERVER_URL.endsWith("/"))
		url = ApiUrl.BASE_SERVER_URL
				+ "/Account/SmsCodeValidImg?" + String.valueOf(d.getTime())+"&platform=xf";
		else
			url = ApiUrl.BASE_SERVER_URL
					+ "Account/SmsCodeValidImg?" + String.valueOf(d.getTime())+"&platform=xf";
		OpenApi.delImageCache(url);
		ApiInputParams params = new ApiInputParams();
		ApiResponseBase apiResponseBase = new ApiResponseBase(){

			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				// The image bytes are read from the static ApiRequest.data rather than from
				// apiReturn; with no bytes a loading placeholder is shown.
				if (ApiRequest.data != null && ApiRequest.data.length > 0) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(ApiRequest.data,
							0, ApiRequest.data.length);
					iv_Code.setImageBitmap(bitmap);
				} else {
					iv_Code.setImageDrawable(getResources().getDrawable(
							R.drawable.imgloading));
				}
			}
		};
		// Toasts are off so a failed captcha load stays silent.
		apiResponseBase.setToast(false);
		OpenApi.getSmeCodeImg(params, url, true, apiResponseBase);
	}

	/**
	 * Set true at each submit and cleared after the first error dialog, so one submit shows at
	 * most one server error.
	 */
	private boolean toast;
	/**
	 * 参数验证
	 * */
	protected void register1() {
		toast = true;
		companyId = edtCompanyId.getText().toString();
		account = edtAccount.getText().toString();
		pwd = edtPwd.getText().toString();
		sure_pwd = edtSurePwd.getText().toString();
		name = edtName.getText().toString();
		phone = edtPhone.getText().toString();
		phone = StringUtils.filterSymbol(phone);
		code = edtCode.getText().toString();
		mobile_code = edt_mobile_code.getText().toString();

		if (TextUtils.isEmpty(edtName.getText().toString())) {
			showFunction("请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(edt_sfz.getText().toString())) {
			showFunction("请输入身份证号");
			return;
		}
		if (TextUtils.isEmpty(edt_yhkh.getText().toString())) {
			showFunction("请输入银行卡号");
			return;
		}
		if (edt_yhkh.getText().toString().length()<12 || edt_yhkh.getText().toString().length()>20) {
			showFunction("银行卡号至少12位到20位");
			return;
		}
		if (TextUtils.isEmpty(edt_yhss.getText().toString())) {
			showFunction("请输入开户行");
			return;
		}
		if (TextUtils.isEmpty(edt_yhmc.getText().toString())) {
			showFunction("请输入支行名称");
			return;
		}
		if (TextUtils.isEmpty(edt_sshq.getText().toString())) {
			showFunction("请输入所属行业");
			return;
		}

		if (TextUtils.isEmpty(edtQuYu.getText().toString())) {
			showFunction("请选择区域");
			return;
		}
		if (id0 == null) {
			showFunction("请上传个人免冠照片");
			return;
		}
		// The arguments are passed, but the request below reads id0 to id3 and most texts directly
		// from the fields and views.
		register1(companyId, account, pwd,name,phone,mobile_code,code,
				edt_sfz.getText().toString().trim(),edt_sshq.getText().toString().trim(),id0,id1,id2,id3,edt_yhkh.getText().toString());

	}

	private String id0;

	/**
	 * 验证并开始校验
	 * */
	private void register1(String companyId, String account, String pwd,
			String name, String phone, String mobileCode,String code
			,
			String sfz, String hy
			, String photo0Id, String photo1Id, String photo2Id, String photo3Id,String bankCard) {
		// Returns without any message when offline. Otherwise it shows a loading dialog, disables
		// the button and builds the request, adding each optional field only when non-empty; name,
		// rp and rc are always sent.
		if (!BrokerApplication.isNetworkConnected()) {

			return;
		}
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,
				"正在为您处理...");
		btnRegister.setEnabled(false);
		ApiInputParams params = new ApiInputParams();
		if (id0 != null) {
			params.put("dtid", id0 + "");
		}

		if (id1 != null) {
			params.put("cfid", id1 + "");
		}
		if (id2 != null) {
			params.put("crid", id2 + "");
		}
		if (id3 != null) {
			params.put("bkid", id3 + "");
		}


		if (!edt_sfz.getText().toString().equals("")) {
			params.put("idcard", edt_sfz.getText().toString().trim());
		}
		params.put("name", name);
		if (!TextUtils.isEmpty(edt_yhkh.getText().toString())) {
			params.put("bcard", edt_yhkh.getText().toString() + "");
		}
		if (!TextUtils.isEmpty(edt_yhss.getText().toString())) {
			params.put("khh", edt_yhss.getText().toString() + "");
		}
		if (!TextUtils.isEmpty(edt_yhmc.getText().toString())) {
			params.put("khzh", edt_yhmc.getText().toString() + "");
		}
		params.put("rp", Sheng);
		params.put("rc", Shi);
		if (!edt_sshq.getText().toString().equals("")) {
			params.put("hy", edt_sshq.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(edt_tuijianren.getText().toString())) {
			params.put("tjr", edt_tuijianren.getText().toString());
		}
		// The filtered phone snapshot is sent, but only when the raw field text is non-empty.
		if (!TextUtils.isEmpty(edtPhone.getText().toString())) {
			params.put("phone", phone);
		}

		if (mLastApiResponseBase != null) {
			mLastApiResponseBase.cancel();
		}
		mLastApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				dlg.dismiss();
				// The button is re-enabled on every reply, whatever its status.
				btnRegister.setEnabled(true);

				if (apiReturn != null
						&& apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

						UiHelper.showToast(
								EDRegisterActivity.this,
								apiReturn.getTitle(), R.drawable.ok);

					// On success the stored broker's name is updated before the screen closes.
					BrokerConfig.getInstance().getLastBroker()
							.setName(name);
					close();
				} else if (apiReturn != null
						&& apiReturn.getStatusCode() == ApiBaseReturn.SC_FAILURE) {

					if (toast) {
						showFunction(apiReturn.getTitle());
						toast = false;
					}
				} else {
					if (toast) {
						showFunction("加入失败!");
						toast = false;
					}
				}
			}
		};
		mLastApiResponseBase.setToast(false);
		OpenApi.EditUserPresonInfor(params, mLastApiResponseBase);
	}

	/**
	 * Shows a one-button message dialog unless the activity is destroyed; dismissing it re-enables
	 * the submit button that register1 disabled.
	 */
	private void showFunction(String str) {
		if (isDestroy()) {
			return;
		}
		SyMessageDialog dlgll = new SyMessageDialog(
				EDRegisterActivity.this, 1)
				.setTitleText(str)
				.setPositiveButton("知道了",
						null);
		dlgll.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				btnRegister.setEnabled(true);
				dialogInterface.dismiss();
			}
		});
		dlgll.show();
	}

	@Override
	public void onClick(View v) {
		// Shared handler for the submit button, the SMS-code button, the captcha image (which
		// reloads it) and the agreement link.
		if (v == btnRegister) {
			register1();
		} else if (v == btn_mobile_code) {
			getMobileCheckCode();
		} else if (iv_Code == v) {
			initValidImg();
		} else if (register_tv_ht == v) {
			getXY();
		}

	}

	private void getMobileCheckCode() {

		// Needs the captcha text and a phone number that is non-empty after
		// StringUtils.filterSymbol; each failure shows a toast instead.
		if (StringUtils.isEmpty(edt_validImg.getText().toString())) {
			UiHelper.showToast(this, "请输入图片验证码!",
					R.drawable.error);
			return;
		}

		String phone = StringUtils.filterSymbol(edtPhone.getText()
				.toString());
		if (phone == null || phone.equals("")) {
			UiHelper.showToast(this, "请输入正确的手机号码!", R.drawable.error);
		} else {
			getphonecheckNum(phone);
		}
	}

	private void getphonecheckNum(String phone) {
		ApiInputParams mapValue = new ApiInputParams();
		// Marked as a registration request and carrying the captcha text the user typed.
		mapValue.put("phone", phone);
		mapValue.put("isRegister", true);
		mapValue.put("vcode", edt_validImg.getText().toString());
		OpenApi.getSendSmsVerfiyCode(mapValue, new ApiResponseBase() {
			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				if (apiReturn != null) {
					if (apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						UiHelper.showToast(EDRegisterActivity.this,
								"获取验证码成功", R.drawable.ok);
						// Countdown trace: num starts at 60. The first tick, one second later,
						// shows 60 in the retry label and drops num to 59. The sixtieth tick shows
						// 1 and sets num to 0. The sixty-first tick restores the button about 61
						// seconds after success.
						num = time;
						btn_mobile_code.setClickable(false);
						btn_mobile_code.setEnabled(false);
						handler.postDelayed(new Runnable() {
							public void run() {
								if (num == 0) {
									num = time;
									btn_mobile_code.setClickable(true);
									btn_mobile_code.setEnabled(true);
									btn_mobile_code.setText("获取验证码");
								} else {
									handler.postDelayed(this, 1000);
									btn_mobile_code.setText(num + "秒后重试");
									num--;
								}
							}

						}, 1000);

					} else {

						// Error text prefers the title, then the content; a new captcha is loaded
						// afterwards whether or not a message was shown.
						String message = null;
						if (apiReturn.getTitle() != null) {
							message = apiReturn.getTitle();
						} else if (apiReturn.getContent() != null) {
							message = apiReturn.getContent();
						}

						if (message != null && (message.length() > 0)) {
							UiHelper.showToast(EDRegisterActivity.this,
									message, R.drawable.error);
							
						}
						initValidImg();
					}
				}
			}
		});
	}

	/**
	 * 获取协议内容
	 */
	private void getXY() {
		// Fetches the agreement HTML and opens it in a dialog; a failed reply does nothing.
		OpenApi.GetRegisterNoticeAgreement(new ApiInputParams(), false,new ApiResponseBase() {

			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				if (apiReturn == null || apiReturn.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					return;
				}
				showChangePasswordDlg(apiReturn.getExtend());
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back and the title-bar button both close with the reverse slide animation used by
		// show().
		close();
	}

	@Override
	protected void onLeftButtonClick() {
		close();
	}

	// 关闭
	private void close() {
		finish();
		overridePendingTransition(R.anim.translate_to_right,
				R.anim.translate_to_right_hide);
	}

	@Override
	protected void onDestroy() {

		unregistBroadcast();
		// Clears pending countdown ticks so none touch the button after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void showChangePasswordDlg(String html){
		// Drops the first and last character, then returns without a dialog when what remains is
		// empty or equals the empty list markup below.
		html = html.substring(1, html.length() - 1);
		if(StringUtils.isEmpty(html)||html.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>"))return;
		// Collapses double CRLF to one before the pattern replaces the rest.
		html = html.replace("\r\n\r\n","\r\n");
		// This pattern turns each tab, carriage return and line feed into a space, keeping the
		// spaces between words and inside tags.
		String patternString = "\t|\r|\n";
		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(html);
		String replaceAll = matcher.replaceAll(" ");
		// Removes literal backslash-r-backslash-n text, four characters long, left in the content.
		replaceAll =replaceAll.replaceAll("\\\\r\\\\n","");
		View dlgView = LayoutInflater.from(this).inflate(R.layout.panel_demand_description, null);

		LinearLayout linearLayout = (LinearLayout) dlgView.findViewById(R.id.xy_ll_tt);
		linearLayout.setVisibility(View.GONE);
		TextView tv = (TextView)dlgView.findViewById(R.id.tv_title);
		tv.setText(R.string.xinfang_miaoxu);
		WebView wv = (WebView)dlgView.findViewById(R.id.wv_miaoxu);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(false);

		// Wrapped in a style block that hides br, sizes lists and paragraphs and scales images to
		// full width, and loaded with no base URL.
		wv.loadDataWithBaseURL(null, "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style><body>"+replaceAll+"</body>", "text/html", "utf-8", null);

		dlg = new SyMessageDialog(this, 0);
		// Width and height ratios of 0.85 and 0.75; the OK button dismisses through the dlg field,
		// Cancel has no listener.
		dlg.setWidthRatio(0.85f);

		dlg.setHeightRatio(0.75f);
		dlg.setCustomView(dlgView).setColseable(false)
				.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						dlg.dismiss();
					}
				}).setNegativeButton("取消", null);
	dlg.show();
	}

	private void getZC() {
		// Loads the industry dictionary as a key-value map and rebuilds Type from it in key order;
		// a failed reply returns before touching map or Type.
		OpenApi.GetRegisterIndustry(new ApiInputParams(),true, new ApiResponseBase() {
			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				if (apiReturn==null||apiReturn.getStatusCode()!=ApiBaseReturn.SC_SUCCESS) {
					return;
				}
				map = apiReturn.fromExtend(TreeMap.class);
				// A null map yields a null set and is skipped by the check below.
				Set<Map.Entry<String, String>> set= map != null ? map.entrySet() : null;
				if (map != null) {
					// Cleared only once a new map has arrived, so the old entries are replaced
					// rather than appended to.
					if (Type != null && Type.size()>0) Type.clear();
					for(Map.Entry<String, String> entry:set){
						SyDictVm1 mComDict = new SyDictVm1();
						mComDict.setKey(entry.getKey());
						mComDict.setValue(entry.getValue());
						Type.add(mComDict);
					}
				}
			}
		});
	}

	// 注册广播
	private void registBroadcast() {
		// Closes this screen when a login-action broadcast reports success; unregistBroadcast in
		// onDestroy detaches it.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				// getBoolean returns false when the key is absent, so only an explicit true closes
				// the screen.
				Boolean isSuccess = bundle
						.getBoolean(BrokerBroadcast.BUNDLE_RSUCCESS);
				if (isSuccess != null && isSuccess == true) {
					finish();
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_RLOGIN,
				mReceiver);
	}

	// 取消广播
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Nulling the field makes a second call do nothing.
			mReceiver = null;
		}

	}




	/*-----------显示认证资料----------*/
	private void getReZhu() {
		// Prefills the form from the saved certification data: text fields, industry, region,
		// referrer, bank branch and up to four photos. Sheng and Shi are overwritten from the
		// reply even when empty, so a submit without picking a region sends the saved values. The
		// region text here is joined with '-' without spaces, unlike the picker's ' - '.
		OpenApi.GetMyInfoApproveList(new ApiInputParams(), new ApiResponseBase() {
			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn apiReturn) {
				if (apiReturn != null
						&& apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

					RenZhengDetailVm returnVm = apiReturn
							.fromExtend(RenZhengDetailVm.class);
					if (returnVm != null) {
						// Name, phone, card and ID are overwritten unconditionally; the remaining
						// fields only when the reply has text for them.
						edtName.setText(returnVm.getName());
						edtPhone.setText(returnVm.getPhone());
						edt_yhkh.setText(returnVm.getBcard());
						edt_sfz.setText(returnVm.getIdcard());
						if (!TextUtils.isEmpty(returnVm.getHy())) {
							edt_sshq.setText(returnVm.getHy());
						}
						Sheng = returnVm.getRp();
						Shi = returnVm.getRc();
						if (!TextUtils.isEmpty(returnVm.getRp())) {
							String tx = returnVm.getRp() + "-" + returnVm.getRc();
							edtQuYu.setText(tx);
						}
						if (!TextUtils.isEmpty(returnVm.getTjr())) {
							edt_tuijianren.setText(returnVm.getTjr());
						}
						if (!TextUtils.isEmpty(returnVm.getKhh())) {
							edt_yhss.setText(returnVm.getKhh());
						}
						if (!TextUtils.isEmpty(returnVm.getKhzh())) {
							edt_yhmc.setText(returnVm.getKhzh());
						}
						if (returnVm.getPlist() != null) {
							for (int i = 0; i < returnVm.getPlist().size(); i++) {
								// Photo type 16 fills slot 0 (register_iv4, id0) and types 17 to
								// 19 fill slots 1 to 3. A prefilled slot-0 id therefore satisfies
								// register1's photo check without a new upload; other types are
								// ignored.
								switch (returnVm.getPlist().get(i).getPtype()) {
									case 16:
										UiHelper.setIconImage(returnVm.getPlist()
												.get(i).getPurl(), register_iv4,null);
										id0=returnVm.getPlist().get(i).getPid();
										break;
									case 17:
										UiHelper.setIconImage(returnVm.getPlist()
												.get(i).getPurl(), register_iv1,null);
										id1=returnVm.getPlist().get(i).getPid();
										break;
									case 18:
										UiHelper.setIconImage(returnVm.getPlist()
												.get(i).getPurl(), register_iv2,null);
										id2=returnVm.getPlist().get(i).getPid();
										break;
									case 19:
										UiHelper.setIconImage(returnVm.getPlist()
												.get(i).getPurl(), register_iv3,null);
										id3=returnVm.getPlist().get(i).getPid();
										break;
								}
							}
						}

					}
				}
			}
		});
	}

	
}
