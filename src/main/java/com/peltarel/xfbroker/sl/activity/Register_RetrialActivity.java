/*
 * Shows a form for sending a broker's details again for review, in a personal mode or an
 * organisation mode that the user picks with two tabs. On creation it loads server settings
 * through getData, fetches the industry dictionary in getZC and registers a receiver that can
 * close the screen. Five image slots share one imgNum index: a tap records the slot, the photo
 * result flows through onActivityResult and uploadPersonCard into uploadPhoto, and the id the
 * server returns is stored in that slot's id field. The submit button dispatches on zhuce to
 * registerJG or register1, which check a few fields and then call MyInfoApproveAgain with the text
 * fields, the chosen region and the stored image ids.
 */
package com.peltarel.xfbroker.sl.activity;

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
import android.view.View.OnClickListener;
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
import com.peltarel.xfbroker.ui.UiHelper.TakePhotoListener;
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
import java.util.regex.Pattern;

public class Register_RetrialActivity extends BaseBackActivity implements OnClickListener, TakePhotoListener {

	/**
	 * Static, so every instance shares it. onClick copies zhuce into it just before its switch: 3
	 * selects the organisation submit and any other value selects the personal one.
	 */
	public static int ZHUCE; //注册角色码
	/**
	 * Set to true by getData when the server reports isOpenInvite, and to false otherwise.
	 */
	private boolean isZhuCe = true;
	private static final int time = 60;

	private PtrScrollContent mPtrScroll;
	private LinearLayout rootView;
	private Bitmap bitmap;
	private GuangBoTask gjTask;
	private String companyId;
	private CleanableEditText mEdtCompanyId;
	private CleanableEditText edtCompanyId;
	private RadioGroup lp_rg;
	private LinearLayout ll_duanxin;
	private RadioButton btnJR,btnZC;
	private LinearLayout ll_register_gs,zc_ll_mj,zc_ll_mj1;
	private TextView login_zc_tv;  //注册还是重新审核
	private ImageView register_iv1;
	private CleanableEditText edt_tuijianren;
	private LinearLayout ll_hangye;
	private LinearLayout ll_zc_tuijianren; //添加推荐人
	private LinearLayout ll_zc_lxrName; //联系人姓名
	private LinearLayout ll_zc_lxrNamePhone; //联系人电话
	private LinearLayout ll_zc_frName; //法人姓名
	private LinearLayout ll_zc_fx;
	private CleanableEditText edt_zc_lxr; //联系人
	private CleanableEditText edt_zc_lxrPhone; //联系人电话
	private CleanableEditText edt_zc_frName;  //法人
	private TextView tv_zc_geren;  //个人入驻
	private TextView tv_zc_zhongjie; //机构入驻

	/**
	 * Static, so a value passed to the two-argument show stays for later instances until it is
	 * overwritten. The one-argument show leaves an earlier value in place, getData compares it
	 * with fixed codes to hide rows, and both tab setters reset it to null.
	 */
	private static String id = "";
	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK, so the caller may pass a context that is not an activity.
	 */
	public static void show(Context context) {
		Intent mIntent = new Intent(context, Register_RetrialActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mIntent);
	}
	/**
	 * Writes id1 into the static id before the activity starts, so getData can read it during the
	 * first load.
	 */
	public static void show(Context context,String id1) {
		id = id1;
		Intent mIntent = new Intent(context, Register_RetrialActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mIntent);
	}

	private TextView imgName_tv1,imgName_tv2,imgName_tv3,imgName_tv4;
	private TextView v_zc_yhkName;  //开户银行名称
	private TextView v_zc_yhkh;  //银行卡号
	private TextView v_img2;
	private TextView v_img3;

	private TextView tv_zc_zhName;
	private ImageView register_ivfx;

	private PhotoSelectorView psView; 

	private ImageView register_iv2,register_iv3,register_iv4;
	/**
	 * Filled by onBeforeTakePhoto. onActivityResult reads it to choose between reading the
	 * returned uri or bitmap and reading hdFile.
	 */
	private boolean isThumb;
	private File hdFile;
	/**
	 * Called before the camera opens. It records whether a thumbnail result is expected and which
	 * file should receive the full-size photo, and onActivityResult reads both values when the
	 * result arrives.
	 */
	public void onBeforeTakePhoto(boolean isThumb, File mHdFile) {
		this.isThumb = isThumb;
		hdFile = mHdFile;
	}

	//手机验证码
	private LinearLayout ll_mobile_code;
	private CleanableEditText edt_mobile_code;
	/**
	 * Posts the SMS countdown ticks. onDestroy clears it, so no tick runs after the activity has
	 * gone.
	 */
	Handler handler = new Handler();										
	private Button btn_mobile_code;
	/**
	 * Seconds left on the SMS button countdown. getphonecheckNum resets it to 60 and each tick
	 * lowers it by one.
	 */
	int num = 60;
	//手机验证码end

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mPtrScroll is assigned only in getContentView, so the next line relies on super.onCreate
		// having called it. The scroll content's getPage override forwards to getData.
		super.onCreate(savedInstanceState);
		mPtrScroll.loadInitialPage(BrokerApplication.isNetworkConnected());
		// Fills Type early, so the industry selector opened from edt_sshq has entries to offer.
		getZC();	
		// Paired with unregistBroadcast in onDestroy, so the receiver lives exactly as long as the
		// activity.
		registBroadcast();
	}

	/**
	 * Removes the receiver and any pending countdown runnable before the base teardown, so neither
	 * one touches a finished activity.
	 */
	@Override
	protected void onDestroy() {
		unregistBroadcast();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Wraps the form layout in a pull-to-refresh container. Each page request from it, including
	 * the initial one, runs getData with the container's arguments, which getData does not use.
	 */
	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.activity_register2) {
			@Override
			protected void getPage(int m, boolean b) {
				getData(m, b);
			}
		};
		return mPtrScroll.getView();
	}

	private SyMessageDialog dlg;
	/**
	 * Binds every view, hides the rows that getData or the tab setters may show later, and
	 * attaches the click handlers and the text watcher. The visibility calls near the end override
	 * the earlier ones for the same rows.
	 */
	@Override
	protected void initView() {
		mEdtCompanyId = (CleanableEditText) findViewById(R.id.edt_company_id1);
		// Prefills the company id field. getData sends its text as the id parameter of getAppInfo,
		// and edtCompanyId below looks up the same view id.
		mEdtCompanyId.setText("1372");
		btnJR=(RadioButton) findViewById(R.id.btn_jrgs);
		btnZC=(RadioButton)findViewById(R.id.btn_zcgs);
		lp_rg=(RadioGroup)findViewById(R.id.rg_register_titlebar);
		ll_register_gs=(LinearLayout)findViewById(R.id.ll_register_gs);
		zc_ll_mj=(LinearLayout)findViewById(R.id.zc_ll_mj);
		zc_ll_mj1=(LinearLayout)findViewById(R.id.zc_ll_mj1);
		login_zc_tv=(TextView)findViewById(R.id.login_zc_tv);
		// The label is hidden further down in this method, and getData shows it again with the
		// same text.
		login_zc_tv.setText("重新审核");

		register_iv1=(ImageView)findViewById(R.id.register_iv1);
		edt_tuijianren=(CleanableEditText) findViewById(R.id.edt_tuijianren);
		ll_hangye=(LinearLayout)findViewById(R.id.ll_hangye);
		ll_zc_tuijianren=(LinearLayout)findViewById(R.id.ll_zc_tuijianren);
		ll_zc_lxrName=(LinearLayout)findViewById(R.id.ll_zc_lxrName);
		ll_zc_lxrNamePhone=(LinearLayout)findViewById(R.id.ll_zc_lxrNamePhone);
		ll_zc_frName=(LinearLayout)findViewById(R.id.ll_zc_frName);
		ll_zc_fx=(LinearLayout)findViewById(R.id.ll_zc_fx);
		edt_zc_lxr=(CleanableEditText)findViewById(R.id.edt_zc_lxr);
		edt_zc_lxrPhone=(CleanableEditText)findViewById(R.id.edt_zc_lxrPhone);
		edt_zc_frName=(CleanableEditText)findViewById(R.id.edt_zc_frName);
		tv_zc_geren=(TextView)findViewById(R.id.tv_zc_geren);
		tv_zc_geren.setOnClickListener(this);
		tv_zc_zhongjie=(TextView)findViewById(R.id.tv_zc_zhongjie);
		tv_zc_zhongjie.setOnClickListener(this);
		imgName_tv1=(TextView)findViewById(R.id.imgName_tv1);
		imgName_tv2=(TextView)findViewById(R.id.imgName_tv2);
		imgName_tv3=(TextView)findViewById(R.id.imgName_tv3);
		imgName_tv4=(TextView)findViewById(R.id.imgName_tv4);
		v_zc_yhkName=(TextView)findViewById(R.id.v_zc_yhkName);
		v_zc_yhkh=(TextView)findViewById(R.id.v_zc_yhkh);
		v_img2=(TextView)findViewById(R.id.v_img2);
		v_img3=(TextView)findViewById(R.id.v_img3);
		tv_zc_zhName=(TextView)findViewById(R.id.tv_zc_zhName);
		register_ivfx=(ImageView)findViewById(R.id.register_ivfx);
		register_ivfx.setOnClickListener(this);

		// Slot 0: imgNum 0 later selects file0, id0 and register_iv1 in uploadPersonCard and
		// uploadPhoto. The photo dialog's result comes back through onActivityResult.
		register_iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(IsOnCk){
					imgNum=0;
					UiHelper.showPhotoActionDlg1(Register_RetrialActivity.this,login_zc_tv, 1,null,Register_RetrialActivity.this);
				}
			}

		});

		// Slot 1, which maps to file1, id1 and register_iv2.
		register_iv2 =(ImageView)findViewById(R.id.register_iv2);
		register_iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(IsOnCk){
					imgNum=1;
					UiHelper.showPhotoActionDlg1(Register_RetrialActivity.this,login_zc_tv, 1,null,Register_RetrialActivity.this);
				}

			}

		});

		// Slot 2, which maps to file2, id2 and register_iv3.
		register_iv3=(ImageView)findViewById(R.id.register_iv3);
		register_iv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(IsOnCk){
					imgNum=2;
					UiHelper.showPhotoActionDlg1(Register_RetrialActivity.this,login_zc_tv, 1,null,Register_RetrialActivity.this);
				}

			}

		});
		// Slot 3, which maps to file3, id3 and register_iv4. That id is sent under the key dtid.
		register_iv4=(ImageView)findViewById(R.id.register_iv4);
		register_iv4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(IsOnCk){
					imgNum=3;
					UiHelper.showPhotoActionDlg1(Register_RetrialActivity.this,login_zc_tv, 1,null,Register_RetrialActivity.this);
				}

			}

		});

		// Each tap adds one and takes the remainder by two, so 0 becomes 1 and shows the checked
		// image, and 1 becomes 0 and shows the unchecked one. isChek is static, so its value
		// carries over to the next instance.
		rb_male=(ImageView) findViewById(R.id.rb_male);
		rb_male.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				isChek = isChek + 1;
				isChek = isChek % 2;
				if (isChek == 1) {
					rb_male.setImageDrawable(ContextCompat.getDrawable(Register_RetrialActivity.this, R.mipmap.login_check_ok));
				} else {
					rb_male.setImageDrawable(ContextCompat.getDrawable(Register_RetrialActivity.this, R.mipmap.login_check_false));
				}
			}
		});

		edtQuYu=(EditText) findViewById(R.id.edt_area);
		// Not focusable, so a tap does not open the keyboard. The click listener below opens the
		// region picker.
		edtQuYu.setFocusable(false);
		edtQuYu.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				AddRegionalSelection addRegional=new AddRegionalSelection();
				// ShowArea shows a wait toast instead of a picker when this returns null or an
				// empty array.
				SyCityVm[] citys=AddRegionalSelection.setDate();
				ShowArea(citys);
			}
		});

		edtCompanyId=(CleanableEditText) findViewById(R.id.edt_company_id1);
		ll_account = (LinearLayout)findViewById(R.id.ll_account);
		edtAccount=(CleanableEditText) findViewById(R.id.edt_company_id);
		edtPwd=(EditText) findViewById(R.id.edt_pwd);
		edtSurePwd=(EditText) findViewById(R.id.edt_que_pwd);
		edtName=(CleanableEditText) findViewById(R.id.edt_name);
		edtPhone=(CleanableEditText) findViewById(R.id.edt_phone);
		ll_photo=(LinearLayout)findViewById(R.id.ll_photo); 
		ll_pwd=(LinearLayout)findViewById(R.id.ll_pwd); 
		ll_que_pwd=(LinearLayout)findViewById(R.id.ll_que_pwd); 
		ll_duanxin=(LinearLayout)findViewById(R.id.ll_duanxin);
		// These rows start hidden. Later, getData may show ll_code and ll_mobile_code again, and
		// the tab setters toggle ll_code.
		ll_photo.setVisibility(View.GONE);
		ll_pwd.setVisibility(View.GONE);
		ll_que_pwd.setVisibility(View.GONE);
		ll_duanxin.setVisibility(View.GONE);
		ll_code=(LinearLayout)findViewById(R.id.ll_code); 
		ll_code.setVisibility(View.GONE);
		edtCode=(CleanableEditText) findViewById(R.id.edt_code);
		// Holds the image captcha text, which getphonecheckNum sends as vcode.
		edt_validImg= (EditText) findViewById(R.id.edtvalidImg);
		iv_Code = (ImageView) findViewById(R.id.code);
		iv_Code.setOnClickListener(this);

		edt_yhkh = (CleanableEditText) findViewById(R.id.edt_yhkh);
		edt_yhss = (CleanableEditText) findViewById(R.id.edt_yhss);
		edt_yhmc = (CleanableEditText) findViewById(R.id.edt_yhmc);

		//手机验证码
		ll_mobile_code=(LinearLayout)findViewById(R.id.ll_mobile_code); 
		ll_mobile_code.setVisibility(View.GONE);
		edt_mobile_code=(CleanableEditText) findViewById(R.id.edt_checkCode);
		btn_mobile_code = (Button) findViewById(R.id.btn_Getcheck);
		btn_mobile_code.setOnClickListener(this);
		//手机验证码End

		btnRegister = (Button) findViewById(R.id.btn_login);
		// The button is disabled here and enabled again a few lines below. After that, only
		// showFunction's dismiss listener and the text watcher enable it.
		btnRegister.setText("提交审核");
		btnRegister.setOnClickListener(this);
		btnRegister.setEnabled(false);

		register_tv_ht = (TextView) findViewById(R.id.register_tv_ht);
		register_tv_ht.setOnClickListener(this);

		edt_sshq = (TextView) findViewById(R.id.edt_sshq);
		edt_sshq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Request code 12 matches the branch in onActivityResult that reads the HunYin
				// extra back into edt_sshq. Type is the list filled by getZC.
				CommonDictSelectActivity2.select(Register_RetrialActivity.this, 12, edt_sshq.getText().toString(), Type);
			}
		});

		edt_sfz = (CleanableEditText) findViewById(R.id.edt_sfz);
		// These visibility settings are the final state when initView ends, until getData or a tab
		// change alters them.
		login_zc_tv.setVisibility(View.GONE);
		zc_ll_mj.setVisibility(View.VISIBLE);
		zc_ll_mj1.setVisibility(View.VISIBLE);
		btnRegister.setEnabled(true);
		ll_code.setVisibility(View.GONE);
		ll_account.setVisibility(View.GONE);

		ll_jgname=(LinearLayout)findViewById(R.id.ll_jgname);
		ll_jgname.setVisibility(View.GONE);
		edt_jgname=(CleanableEditText) findViewById(R.id.edt_jgname);

		ll_glIdcard=(LinearLayout)findViewById(R.id.ll_glIdcard);
		ll_glIdcard.setVisibility(View.GONE);
		edt_glIdcard=(CleanableEditText) findViewById(R.id.edt_glIdcard);

		// Must run after edtAccount, edtCode and edt_mobile_code are bound, because the watcher is
		// attached to each of them.
		updateEditText();
	}
	/**
	 * Attaches one shared TextWatcher to eight fields. After every edit it enables the submit
	 * button once the fields required by the current row visibility are all non-empty. Nothing in
	 * the watcher disables the button.
	 */
	private void updateEditText(){
		TextWatcher txWather = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// The required set depends on which of the two code rows are visible. With both
				// visible, account is not needed but the invite code and the SMS code are. With
				// only ll_code visible, account and invite code are needed. With only the SMS row
				// visible, the SMS code is needed without account. With neither visible, account
				// is needed. Password, confirmation, name, phone and company id are required in
				// all four cases.
				if (ll_code.getVisibility() == View.VISIBLE && ll_mobile_code.getVisibility()== View.VISIBLE) {
					if (!StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString()) && !StringUtils.isEmpty(edtCode.getText().toString()) && !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setOnClickListener(Register_RetrialActivity.this);
					}
				} else if (ll_code.getVisibility() == View.VISIBLE && ll_mobile_code.getVisibility()== View.GONE) {
					if (!StringUtils.isEmpty(edtAccount.getText().toString()) && !StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString()) && !StringUtils.isEmpty(edtCode.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setOnClickListener(Register_RetrialActivity.this);
					}
				} else if (ll_code.getVisibility() == View.GONE && ll_mobile_code.getVisibility()== View.VISIBLE) {
					if (!StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString()) && !StringUtils.isEmpty(edt_mobile_code.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setOnClickListener(Register_RetrialActivity.this);
					}
				} else {
					if (!StringUtils.isEmpty(edtAccount.getText().toString()) && !StringUtils.isEmpty(edtPwd.getText().toString()) && !StringUtils.isEmpty(edtSurePwd.getText().toString()) && !StringUtils.isEmpty(edtName.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()) && !StringUtils.isEmpty(edtCompanyId.getText().toString())) {
						btnRegister.setEnabled(true);
						btnRegister.setOnClickListener(Register_RetrialActivity.this);
					}
				}
			}
		};
		edtCompanyId.addTextChangedListener(txWather);
		edtAccount.addTextChangedListener(txWather);
		edtPwd.addTextChangedListener(txWather);
		edtSurePwd.addTextChangedListener(txWather);
		edtName.addTextChangedListener(txWather);
		edtPhone.addTextChangedListener(txWather);
		edtCode.addTextChangedListener(txWather);
		edt_mobile_code.addTextChangedListener(txWather);
	}
	private boolean IsOnCk=true;
	/**
	 * Handles three request codes: picking an image from the gallery, taking a photo, and choosing
	 * from the dictionary (12). IsOnCk is set true again whatever the outcome.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		IsOnCk=true;
		if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK) {
			// The extra is expected to be an ArrayList of File. A failed cast or any other
			// exception in this block is caught, and nothing is uploaded.
			Object result = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (result != null) {
				try {
					ArrayList<File> selectImages = (ArrayList<File>) result;
					// Only the first selected image is used, for the slot held in imgNum.
					if (selectImages != null && selectImages.size() > 0) {
						uploadPersonCard(selectImages.get(0));
					}
				} catch (Exception ex) {

				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK) {
			boolean isOk = false;
			// Thumbnail mode tries the returned uri's path first. If that file does not exist, it
			// falls back to the data bitmap extra and writes it to a file named Sy plus the
			// current milliseconds plus .jpg.
			if (isThumb) {
				Uri uri = data.getData();
				if (uri != null) {
					File file = new File(uri.getPath());
					if (file != null && file.exists()) {
						isOk = true;
						uploadPersonCard(file);
					}
				}

				Bitmap bitmap = null;
				if (!isOk) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						bitmap = (Bitmap) bundle.get("data");
					}

					if (bitmap != null) {
						try {
							hdFile = ImageUtils.saveImage(
									Register_RetrialActivity.this,"Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
							uploadPersonCard(hdFile);
						} catch (IOException e) {
							e.printStackTrace();
							UiHelper.showToast(Register_RetrialActivity.this, "拍照失败", R.drawable.error);
						}

					} else {
						UiHelper.showToast(Register_RetrialActivity.this,
								"拍照失败", R.drawable.error);
					}
				}
			} else {
				// Full-size mode uploads hdFile, as recorded by onBeforeTakePhoto, then asks
				// ImageUtils to scan it in as a gallery photo.
				if (hdFile != null && hdFile.exists()) {
					uploadPersonCard(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(Register_RetrialActivity.this,
							"拍照失败", R.drawable.error);
				}
			}
		}else if(requestCode == 12 && resultCode == RESULT_OK){
			String mHunYin = data.getStringExtra("HunYin");
			edt_sshq.setText(mHunYin);
		}
	}

	/**
	 * Slot index from 0 to 4, set by the image taps. uploadPhoto's callback reads it when the
	 * response arrives, not when the upload starts.
	 */
	private int imgNum=0;
	/**
	 * Stores the file in the slot's file field, then uploads it. An imgNum outside 0 to 4 stores
	 * nothing and uploads nothing, and a null file returns before any state changes.
	 */
	private void uploadPersonCard(File file) {
		IsOnCk=true;
		if (file == null) {
			return;
		}
		// Keeps the last uploaded file in hdFile as well.
		hdFile = file;
		isTuPian=false;
		try {
			String path = file + "";
			switch (imgNum){
				case 0:
					file0=file;
					uploadPhoto(file);
					break;
				case 1:
					file1=file;
					uploadPhoto(file);
					break;
				case 2:
					file2=file;
					uploadPhoto(file);
					break;
				case 3:
					file3=file;
					uploadPhoto(file);
					break;
				case 4:
					file4=file;
					uploadPhoto(file);
					break;
			}
		}catch (Exception e){
			UiHelper.showToast(this, "照片上传失败", R.drawable.error);
		}
	}
	/**
	 * First asks for app info to set the server URLs, then asks for the verification settings that
	 * decide which rows are shown. If there is no network it finishes the refresh and returns.
	 */
	protected void getData(int m, boolean b) {
		// With no network the refresh indicator is finished and no request is made.
		if (!BrokerApplication.isNetworkConnected()) {
			mPtrScroll.loadComplete();
			return;
		}
		ApiInputParams params = new ApiInputParams();
		// Uses the company id field's text, prefilled in initView, as the id for the app info
		// request.
		params.put("id", edtCompanyId.getText().toString());
		OpenApi.getAppInfo(params, true,new IApiCallback() {
			@Override
			public void onApiResult(ApiStatus status, ApiBaseReturn result) {
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					AppInfoVm appInfoVm = result.fromExtend(AppInfoVm.class);
					if (appInfoVm != null) {
						// The server URLs are set before the verification request and before its
						// callback calls initValidImg. initValidImg builds its captcha URL from
						// ApiUrl.BASE_SERVER_URL.
						OpenApi.setServerUrl(appInfoVm.getAppCommonUrl(),appInfoVm.getAppUrl(),appInfoVm.getDownloadUrl(),appInfoVm.getUploadUrl());
						OpenApi.getVerification(new ApiInputParams(),new IApiCallback(){
							@Override
							public void onApiResult(ApiStatus status, ApiBaseReturn result) {
								// Reloads the captcha image on every verification response, before
								// the status is checked.
								initValidImg();
								if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
									SyOpenRegComOrInvite mOpenRegComOrInvite=result.fromExtend(SyOpenRegComOrInvite.class);
									// If the extend field is null, the refresh indicator is
									// finished and this returns.
									if(mOpenRegComOrInvite==null){
										mPtrScroll.loadComplete();
										return;
									}
									boolean isOpenInvite=mOpenRegComOrInvite.isIsOpenInvite();
									boolean isMobileValidCode=mOpenRegComOrInvite.isIsMobileValidCode();
									// Invite mode shows the invite code row unless the static id
									// equals either of the two listed codes. The account row is
									// hidden in both cases, and the tabs stay as they are.
									if(isOpenInvite){
										if("1036".equals(id) || "1031".equals(id)){
											ll_account.setVisibility(View.GONE);
										}else{
											ll_code.setVisibility(View.VISIBLE);
										}
										ll_account.setVisibility(View.GONE);
										login_zc_tv.setVisibility(View.VISIBLE);
										login_zc_tv.setText("重新审核");
										isZhuCe=true;

									}else{
										if("1036".equals(id) || "1031".equals(id)){
											ll_account.setVisibility(View.GONE);
										}
										ll_code.setVisibility(View.GONE);
										lp_rg.setVisibility(View.GONE);
										login_zc_tv.setVisibility(View.VISIBLE);
										login_zc_tv.setText("重新审核");
										isZhuCe=false;
									}
									// The SMS code row is shown exactly when the server sets
									// isMobileValidCode. This changes the field set the text
									// watcher requires.
									if(isMobileValidCode){
										ll_account.setVisibility(View.GONE);
										ll_mobile_code.setVisibility(View.VISIBLE);
									}else{
										if("1036".equals(id) || "1031".equals(id)||"1000".equals(id)){
											ll_account.setVisibility(View.GONE);
										}
										ll_mobile_code.setVisibility(View.GONE);
									}
								}else{
									// A failed verification response hides both code rows, so the
									// text watcher falls back to its last case.
									ll_mobile_code.setVisibility(View.GONE);
									ll_code.setVisibility(View.GONE);
								}
								mPtrScroll.loadComplete();
							}});
					}
				} else {
					mPtrScroll.loadComplete();
					if (!isDestroy()) {
						SyMessageDialog dlg = new SyMessageDialog(
								Register_RetrialActivity.this, 1);
						dlg.setMessageText("抱歉，当前网络错误");
						dlg.setPositiveButton("知道了",
								new SyMessageDialog.OnClickListener() {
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
	 * Decodes the file, compresses it through DrawActivity, writes the result to a new file and
	 * uploads that file with Dir 0. The loading dialog stays up until the response arrives.
	 */
	private void uploadPhoto(File mFiles) {
		if (mFiles == null) {
			return;
		}
		// The File is turned into its path string through string concatenation before decoding.
		Bitmap bitmap=BitmapFactory.decodeFile(mFiles+"");
		bitmap= DrawActivity.compressScale(bitmap);
		// DrawActivity's context is set first, before the call that writes the compressed bitmap
		// out to a file.
		DrawActivity.setContext(this);
		File file=DrawActivity.addSignatureToGallery1(bitmap);
		ApiInputParams params = new ApiInputParams();
		params.put("Dir", 0);
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(
				Register_RetrialActivity.this,
				"正在上传照片，请您稍候!");
		OpenApi.AppUploadRelatedPhoto(params, file,
				new ApiResponseBase() {
					@Override
					public void onResponse(boolean success,
										   ApiBaseReturn result) {
						// Dismissed for every response, success or not.
						dlg.dismiss();
						if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							// On success the extend field is read as a string array, and its first
							// element becomes the slot's id. The slot's image view then shows the
							// local file at 350 by 200.
							switch (imgNum){
								case 0:
									String[] s0 = result.fromExtend(String[].class);
									id0 = s0[0];
									String path=file0 + "";
									UiHelper.setImage(file0,
											register_iv1, 350, 200, null);
									break;
								case 1:
									String[] s1 = result.fromExtend(String[].class);
									id1 = s1[0];
									String path1=file1 + "";
									UiHelper.setImage(file1,
											register_iv2, 350, 200, null);
									break;
								case 2:
									String[] s2 = result.fromExtend(String[].class);
									id2 = s2[0];
									String path2=file2 + "";
									UiHelper.setImage(file2,
											register_iv3, 350, 200, null);
									break;
								case 3:
									String[] s3 = result.fromExtend(String[].class);
									id3 = s3[0];
									String path3=file3 + "";
									UiHelper.setImage(file3,register_iv4, 350, 200, null);
									break;
								case 4:
									String[] s4 = result.fromExtend(String[].class);
									id4 = s4[0];
									String path4=file4 + "";
									// Slot 4 uses register_ivfx, the view that onClick opens the
									// photo dialog for.
									UiHelper.setImage(file4,register_ivfx, 350, 200, null);
									break;
							}
						}
					}});
	}
	/**
	 * Builds the captcha URL with the current time as a query item, so each load has a distinct
	 * URL. It then clears the cached copy and requests the image again.
	 */
	private void initValidImg() {
		Date date = new Date();
		// Prevents a doubled or missing slash. Whether or not the base ends with a slash, the path
		// becomes base/Account/SmsCodeValidImg? followed by the timestamp.
		if (!ApiUrl.BASE_SERVER_URL.endsWith("/")) {
			url = ApiUrl.BASE_SERVER_URL + "/Account/SmsCodeValidImg?" + date.getTime() + "&platform=xf";
		}else{
			url = ApiUrl.BASE_SERVER_URL + "Account/SmsCodeValidImg?" + date.getTime() + "&platform=xf";
		}

		OpenApi.delImageCache(url);
		ApiInputParams params = new ApiInputParams();
		ApiResponseBase mBase=new ApiResponseBase(){
			@Override
			public void onResponse(boolean success, ApiBaseReturn result) {
				// The image bytes are read from the static ApiRequest.data, not from result. If
				// they are missing or empty, the loading placeholder is shown instead.
				if (ApiRequest.data != null && ApiRequest.data.length > 0) {
					Bitmap bmp = BitmapFactory.decodeByteArray(ApiRequest.data, 0, ApiRequest.data.length);
					iv_Code.setImageBitmap(bmp);
				} else {
					iv_Code.setImageDrawable(getResources().getDrawable(R.drawable.imgloading));
				}
			}
		};
		mBase.setToast(false);
		OpenApi.getSmeCodeImg(params, url, true,mBase);
	}
	/**
	 * The submit callback currently in flight. Each new submit cancels it, so only the latest
	 * request's response is acted on.
	 */
	private ApiResponseBase mLastApiResponseBase;
	/**
	 * Armed to true by each submit. The first failure dialog sets it false, so a submit produces
	 * at most one message dialog.
	 */
	private boolean toast;
	/**
	 * Personal submit: requires a name and, while its row is shown, the invite code, then sends
	 * the request. The other fields are read into members but not checked here.
	 */
	protected void register1() {
		toast = true;
		// Copies the fields into members. Only name and code are checked below.
		companyId = edtCompanyId.getText().toString();
		account = edtAccount.getText().toString();
		pwd = edtPwd.getText().toString();
		sure_pwd = edtSurePwd.getText().toString();
		name = edtName.getText().toString();
		phone = edtPhone.getText().toString();
		// Phone is stored after StringUtils.filterSymbol. The request built in registerGeRen does
		// not send it.
		phone = StringUtils.filterSymbol(phone);
		code = edtCode.getText().toString();
		mobile_code = edt_mobile_code.getText().toString();
		if (TextUtils.isEmpty(edtName.getText().toString())) {
			showFunction("请输入姓名");
			return;
		}
		// The invite code is required only while its row is visible, which getData and
		// setGeRenView control.
		if (ll_code.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
			showFunction("请输入机构邀请码");
			return;
		}
		registerGeRen();
	}
	/**
	 * Builds the personal request. Optional text fields are added only when non-empty, and image
	 * ids are added only for slots that have a file. With no network it returns without any
	 * message.
	 */
	private void registerGeRen() {
		try {
			if (!BrokerApplication.isNetworkConnected()) {
				return;
			}
			final ApiInputParams params = new ApiInputParams();
			if(!StringUtils.isEmpty(edtName.getText().toString())){
				params.put("name", edtName.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_yhkh.getText().toString())){
				params.put("bcard",edt_yhkh.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_yhss.getText().toString())){
				params.put("khh",edt_yhss.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_yhmc.getText().toString())){
				params.put("khzh",edt_yhmc.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_sshq.getText().toString())){
				// Sends the fixed value 中介 whenever an industry was chosen, rather than the text
				// that was chosen.
				params.put("hy","中介");
			}
			// Sheng and Shi come from the region picker in ShowArea and are empty until a region
			// is chosen.
			if(!StringUtils.isEmpty(Sheng)){
				params.put("rp",Sheng);
			}
			if(!StringUtils.isEmpty(Shi)){
				params.put("rc",Shi);
			}
			// Always sent, even when empty.
			params.put("tjr",edt_tuijianren.getText().toString());

			// Keys by slot: dtid is slot 3, cfid slot 0, crid slot 1, bkid slot 2 and fxid slot 4.
			// The file is set before the upload, but the id only after a successful response.
			if(file3!=null){
				params.put("dtid", id3);
			}
			if(file0!=null){
				params.put("cfid", id0);
			}
			if(file1!=null){
				params.put("crid", id1);
			}
			if(file2!=null){
				params.put("bkid", id2);
			}
			if(file4!=null){
				params.put("fxid", id4);
			}
			// The review target is the broker stored in BrokerConfig as the last broker.
			params.put("id", BrokerConfig.getInstance().getLastBroker().getBrokerId());
			params.put("UserIdent","3");
			// The contact name row is visible only in organisation layout. There the ID card is
			// sent as LegalManICard, and in the personal layout it is sent as idcard.
			if(ll_zc_lxrName.getVisibility()==View.VISIBLE){
				//机构
				if(!StringUtils.isEmpty(edt_zc_lxr.getText().toString())){
					params.put("RegisterLinkMan", edt_zc_lxr.getText().toString());  //联系人
				}
				if(!StringUtils.isEmpty(edt_zc_lxrPhone.getText().toString())){
					params.put("RlmTel", edt_zc_lxrPhone.getText().toString());
				}
				if(!StringUtils.isEmpty(edt_zc_frName.getText().toString())){
					params.put("LegalMan", edt_zc_frName.getText().toString());
				}
				if(!StringUtils.isEmpty(edt_sfz.getText().toString())){
					params.put("LegalManICard", edt_sfz.getText().toString());
				}
			}else{
				if(!StringUtils.isEmpty(edt_sfz.getText().toString())){
					params.put("idcard", edt_sfz.getText().toString());
				}
			}
			// isJGGL false marks this as the personal request. registerJiGou sends true.
			params.put("isJG",true);
			params.put("isJGGL",false);
			params.put("InviteCode", edtCode.getText().toString());
			// Cancels any earlier submit's callback before starting a new one.
			if (mLastApiResponseBase != null) {
				mLastApiResponseBase.cancel();
			}
			final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,"正在为您处理...");
			mLastApiResponseBase = new ApiResponseBase() {
				@Override
				public void onResponse(boolean success, ApiBaseReturn result) {
					if (dlg != null) {
						dlg.dismiss();
					}
					// On success it shows the server's title, sends the login broadcast and closes
					// the form.
					if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						UiHelper.showToast(Register_RetrialActivity.this,result.getTitle(), R.drawable.ok);
						BrokerBroadcast.broadcastLogin(false, true, "正在审核中，请勿重复操作");
						finish();
					} else if( result != null && result.getStatusCode() == ApiBaseReturn.SC_FAILURE){
						if (toast) {
							showFunction(result.getTitle());
							toast = false;
						}
					}else{
						if (toast && result != null) {
							showFunction(result.getTitle());
							toast = false;
						}
					}
				}
			};
			mLastApiResponseBase.setToast(false);
			OpenApi.MyInfoApproveAgain(params, mLastApiResponseBase);
		}catch (Exception e){
			e.printStackTrace();
			UiHelper.showToast(this, "未匹配该机型，请联系工作人员");
		}
	}
	/**
	 * Organisation submit. It requires the manager name, held in edtName, and the manager account,
	 * held in edtPhone, before calling registerJiGou.
	 */
	protected void registerJG() {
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
			showFunction("请输入管理人名称");
			return;
		}
		if (TextUtils.isEmpty(edtPhone.getText().toString())) {
			showFunction("请输入管理人账号");
			return;
		}
		registerJiGou();
	}
	/**
	 * Same request as registerGeRen, with these differences: hy is always sent, JGName is added
	 * when present, isJGGL is true, Idcard comes from the manager ID card field, and InviteCode is
	 * not sent.
	 */
	private void registerJiGou() {
		try {
			if (!BrokerApplication.isNetworkConnected()) {
				return;
			}
			final ApiInputParams params = new ApiInputParams();
			if(!StringUtils.isEmpty(edtName.getText().toString())){
				params.put("name", edtName.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_yhkh.getText().toString())){
				params.put("bcard",edt_yhkh.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_yhss.getText().toString())){
				params.put("khh",edt_yhss.getText().toString());
			}
			if(!StringUtils.isEmpty(edt_yhmc.getText().toString())){
				params.put("khzh",edt_yhmc.getText().toString());
			}
			params.put("hy","中介");
			if(!StringUtils.isEmpty(Sheng)){
				params.put("rp",Sheng);
			}
			if(!StringUtils.isEmpty(Shi)){
				params.put("rc",Shi);
			}
			params.put("tjr",edt_tuijianren.getText().toString());

			if(file3!=null){
				params.put("dtid", id3);
			}
			if(file0!=null){
				params.put("cfid", id0);
			}
			if(file1!=null){
				params.put("crid", id1);
			}
			if(file2!=null){
				params.put("bkid", id2);
			}
			if(file4!=null){
				params.put("fxid", id4);
			}
			params.put("id", BrokerConfig.getInstance().getLastBroker().getBrokerId());
			params.put("UserIdent","3");
			if(ll_zc_lxrName.getVisibility()==View.VISIBLE){
				//机构
				if(!StringUtils.isEmpty(edt_zc_lxr.getText().toString())){
					params.put("RegisterLinkMan", edt_zc_lxr.getText().toString());  //联系人
				}
				if(!StringUtils.isEmpty(edt_zc_lxrPhone.getText().toString())){
					params.put("RlmTel", edt_zc_lxrPhone.getText().toString());
				}
				if(!StringUtils.isEmpty(edt_zc_frName.getText().toString())){
					params.put("LegalMan", edt_zc_frName.getText().toString());
				}
				if(!StringUtils.isEmpty(edt_sfz.getText().toString())){
					params.put("LegalManICard", edt_sfz.getText().toString());
				}
			}else{
				if(!StringUtils.isEmpty(edt_sfz.getText().toString())){
					params.put("idcard", edt_sfz.getText().toString());
				}
			}
			if(!StringUtils.isEmpty(edt_jgname.getText().toString())){
				params.put("JGName", edt_jgname.getText().toString());
			}
			params.put("isJG",true);
			params.put("isJGGL",true);
			// Always sent, even when empty.
			params.put("Idcard", edt_glIdcard.getText().toString());
			if (mLastApiResponseBase != null) {
				mLastApiResponseBase.cancel();
			}
			final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,"正在为您处理...");
			mLastApiResponseBase = new ApiResponseBase() {
				@Override
				public void onResponse(boolean success, ApiBaseReturn result) {
					if (dlg != null) {
						dlg.dismiss();
					}
					if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						UiHelper.showToast(Register_RetrialActivity.this,result.getTitle(), R.drawable.ok);
						BrokerBroadcast.broadcastLogin(false, true, "正在审核中，请勿重复操作");
						finish();
					} else if( result != null && result.getStatusCode() == ApiBaseReturn.SC_FAILURE){
						if (toast) {
							showFunction(result.getTitle());
							toast = false;
						}
					}else{
						if (toast && result != null) {
							showFunction(result.getTitle());
							toast = false;
						}
					}
				}
			};
			mLastApiResponseBase.setToast(false);
			OpenApi.MyInfoApproveAgain(params, mLastApiResponseBase);
		}catch (Exception e){
			e.printStackTrace();
			UiHelper.showToast(this, "未匹配该机型，请联系工作人员");
		}
	}
	/**
	 * Shows the message in a modal dialog, and nothing at all once the activity is being
	 * destroyed. Dismissing it enables the submit button again.
	 */
	private void showFunction(String content) {
		if (isDestroy()) {
			return;
		}
		SyMessageDialog dlg = new SyMessageDialog(this, 1)
				.setTitleText(content)
				.setPositiveButton("知道了", null);
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				btnRegister.setEnabled(true);
				dialog.dismiss();
			}
		});
		dlg.show();
	}

	/**
	 * Routes every click registered with this activity as listener. The submit button picks the
	 * organisation or personal path from zhuce, and the last branch opens the photo dialog for
	 * slot 4.
	 */
	@Override
	public void onClick(View view) {
		if (view == btnRegister) {
			ZHUCE = zhuce;
			switch (ZHUCE) {
				case 3:
					registerJG();
					break;
				default:
					register1();
					break;
			}
		} else if (view == btn_mobile_code) {
			getMobileCheckCode();
		} else if (view == iv_Code) {
			initValidImg();
		} else if (view == register_tv_ht) {
			getXY();
		}else if(view==tv_zc_geren) {//个人入驻
			setGeRenView();   //切换输入框
		}else if(view==tv_zc_zhongjie) {//机构入驻
			setJiGouView();
		}else if(view==register_ivfx) {
			if(IsOnCk){
				imgNum=4;
				UiHelper.showPhotoActionDlg1(Register_RetrialActivity.this,register_ivfx, 1,null,Register_RetrialActivity.this);
			}

		}
	}
	//手机验证码
	private void getMobileCheckCode(){
		// The emptiness check uses the filtered text, but the request sends the raw field text.
		String mPhone = edtPhone.getText().toString();
		String mPhone1 = StringUtils.filterSymbol(mPhone);
		if(!StringUtils.isEmpty(mPhone1)){
			getphonecheckNum(edtPhone.getText().toString());
		}else{
			UiHelper.showToast(this, "请输入正确的手机号码!", R.drawable.error);
		}
	}
	/**
	 * Requests an SMS code for registration, sending the captcha text as vcode. Success disables
	 * the button and starts a countdown, and failure shows the server message and reloads the
	 * captcha.
	 */
	private void getphonecheckNum(String mPhone){
		ApiInputParams params = new ApiInputParams();
		params.put("phone", mPhone);
		params.put("isRegister", Boolean.TRUE);
		params.put("vcode", edt_validImg.getText().toString());
		params.put("noVerify", Boolean.TRUE);
		OpenApi.getSendSmsVerfiyCode(params,
				new ApiResponseBase() {
					@Override
					public void onResponse(boolean success, ApiBaseReturn result) {
						if (result != null) {
							if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								UiHelper.showToast(Register_RetrialActivity.this, "获取验证码成功", R.drawable.ok);
								//开始计时
								num = 60;
								btn_mobile_code.setClickable(false);
								btn_mobile_code.setEnabled(false);
								// Counts down once per second, from "60秒后重试" to "1秒后重试". When num
								// reaches 0, the button is enabled again and the text reset. If
								// the activity is destroyed mid-countdown, onDestroy removes the
								// pending runnable.
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										if (num == 0) {
											num = 60;
											btn_mobile_code.setClickable(true);
											btn_mobile_code.setEnabled(true);
											btn_mobile_code.setText("获取验证码");
										} else {
											handler.postDelayed(this, 1000);
											btn_mobile_code
													.setText(num + "秒后重试");
											num--;
										}
									}
								}, 1000);
							} else {
								// Uses the title, or the content when the title is null, and shows
								// nothing if the chosen text is empty.
								String msg = null;
								if (result.getTitle() != null) {
									msg = result.getTitle();
								} else if (result.getContent() != null) {
									msg = result.getContent();
								}
								if (msg != null && msg.length() > 0) {
									UiHelper.showToast(Register_RetrialActivity.this, msg, R.drawable.error);
								}
								// A new captcha image is loaded after each refused request.
								initValidImg();
							}
						} else {
							UiHelper.showToast(Register_RetrialActivity.this, "抱歉，当前网络错误", R.drawable.error);
						}
					}
				});
	}
	/**
	 * Fetches the agreement text and shows it only on a successful response. Failures are silent.
	 */
	private void getXY() {
		OpenApi.GetRegisterNoticeAgreement(new ApiInputParams(), false, new ApiResponseBase() {
			@Override
			public void onResponse(boolean b, ApiBaseReturn apiBaseReturn) {
				if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					showChangePasswordDlg(apiBaseReturn.getExtend());
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		close();
	}

	@Override
	protected void onLeftButtonClick() {
		close();
	}

	/**
	 * Used by the back key, the title bar's left button and the network error dialog. Each one
	 * finishes with the slide-right animation.
	 */
	private void close() {
		finish();
		overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
	}
	/**
	 * Shows the agreement HTML in a WebView dialog. It drops the first and last characters of
	 * texts, so a seven-character text such as [hello] becomes hello, then turns each double CRLF
	 * into a single one.
	 */
	private void showChangePasswordDlg(String texts){

		String ts2 = texts.substring(1, texts.length() - 1);
		String ts3 = ts2.replace("\r\n\r\n", "\r\n");
		// Shows nothing when the text is empty or is exactly the empty list marker.
		if((!StringUtils.isEmpty(ts3))&& !ts3.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>")) {
			// Each tab, carriage return and line feed becomes a space, keeping the spaces inside
			// the agreement text. Next the literal backslash-r backslash-n sequences left over
			// from escaping are removed.
			ts3 = Pattern.compile("\t|\r|\n").matcher(ts3).replaceAll(" ");
			ts3=ts3.replaceAll("\\\\r\\\\n", "");
			LayoutInflater inflater = LayoutInflater
					.from(Register_RetrialActivity.this);
			View view = inflater
					.inflate(R.layout.panel_demand_description, null);
			LinearLayout tt = (LinearLayout) view.findViewById(R.id.xy_ll_tt);
			tt.setVisibility(View.GONE);// 注册协议 标题
			TextView xyTv = (TextView) view.findViewById(R.id.tv_title);
			xyTv.setText(R.string.xinfang_miaoxu);// 描述

			WebView webView4 = (WebView) view.findViewById(R.id.wv_miaoxu);
			webView4.getSettings().setSupportZoom(true);
			webView4.getSettings().setBuiltInZoomControls(false);
			// Hides br tags and sets fonts, spacing and full-width images for the agreement HTML.
			String style = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img" + " {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style>";
			String des = "<body>" + ts3 + "</body>";
			// No base URL is given, so only absolute links and resources in the HTML can load.
			webView4.loadDataWithBaseURL(null, style + des, "text/html",
					"utf-8", null);

			// Kept in the dlg field, so the positive button can dismiss it through
			// Register_RetrialActivity.this.
			dlg = new SyMessageDialog(this, 0);
			dlg.setWidthRatio(0.85f);
			dlg.setHeightRatio(0.75f);
			dlg.setCustomView(view)
					.setColseable(false)
					.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
						@Override
						public void onClick(SyMessageDialog dialog) {
							Register_RetrialActivity.this.dlg.dismiss();
						}
					}).setNegativeButton("取消", null);
			dlg.show();
		}
	}
	/**
	 * Requests the industry dictionary and, on success, rebuilds Type from it as key and value
	 * pairs.
	 */
	private void getZC(){
		OpenApi.GetRegisterIndustry(new ApiInputParams(), true, new ApiResponseBase(){
			@Override
			public void onResponse(boolean b, ApiBaseReturn apiBaseReturn) {
				if(apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					// Industry dictionary from the server. Type is cleared and refilled in the
					// map's sorted key order. A null map is skipped.
					map = apiBaseReturn.fromExtend(TreeMap.class);
					if(map !=null){
						Set<Map.Entry<String,String>> set=map.entrySet();
						// Cleared before refilling, so a repeated response does not add duplicate
						// entries.
						if(Type !=null&&Type.size()>0){
							Type.clear();
						}
						for(Map.Entry<String,String> entry:set){
							SyDictVm1 dto = new SyDictVm1();
							dto.setKey(entry.getKey());
							dto.setValue(entry.getValue());
							Type.add(dto);
						}
					}
				}
			}
		});
	}
	private BroadcastReceiver mReceiver;
	/**
	 * Finishes this activity when a broadcast on ACTION_RLOGIN carries a true BUNDLE_RSUCCESS
	 * flag.
	 */
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				Boolean isSuccess = bundle
						.getBoolean(BrokerBroadcast.BUNDLE_RSUCCESS);
				if (isSuccess != null && isSuccess.booleanValue()) {
					finish();
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(
				BrokerBroadcast.ACTION_RLOGIN, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
	/**
	 * Rebuilds the picker lists from citys on each call, then shows a two-level picker: first
	 * level, then the second-level names. An empty or null array only shows a wait toast.
	 */
	private void ShowArea(SyCityVm[] citys ){
		if(citys==null ||citys.length <=0){
			UiHelper.showToast(Register_RetrialActivity.this,"请稍后，正在为你加载区域数据...");
			return;
		}
		// cityList keeps the same index order as options1Items, so the selection listener can map
		// options1 back to a SyCityVm.
		cityList= Arrays.asList(citys);
		// 每次重建选项，保持与 cityList 下标一致
		options1Items.clear();
		options2Items.clear();
		options3Items.clear();
		// For city i, options2Items.get(i) lists its second-level names, and
		// options3Items.get(i).get(j) lists the area names under second-level entry j. An entry
		// without second areas adds empty lists.
		for(int i=0;i<citys.length;i++){
			ArrayList<String> SecondAreaArray=new ArrayList<String>();
			ArrayList<ArrayList<String>> AreaArray=new ArrayList<ArrayList<String>>();
			SyCityVm city=citys[i];
			options1Items.add(city.getName());
			List<SySecondAreaVm> SecondAreaList=city.getSecondAreas();
			if(SecondAreaList!=null && SecondAreaList.size() > 0){
				for(int j=0;j<SecondAreaList.size();j++){
					SySecondAreaVm SecondArea=SecondAreaList.get(j);
					SecondAreaArray.add(SecondArea.getName());
					List<SyAreaVm> AreaList=SecondArea.getAreas();
					ArrayList<String> subarr=new ArrayList<String>();
					if(AreaList!=null && AreaList.size() >0){
						for(int m=0;m<AreaList.size();m++){
							SyAreaVm Area=AreaList.get(m);
							subarr.add(Area.getName());
						}
					}
					AreaArray.add(subarr);


				}
			}
			options2Items.add(SecondAreaArray);
			options3Items.add(AreaArray);

		}
		OptionsPickerView1 pvdate=new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3,View v) {
				// Sheng becomes the first-level name, and Shi the second-level name or empty. For
				// example, choosing A with second level B sets rp A and rc B.
				String CityName=options1Items.get(options1);
				Sheng =CityName;
				ArrayList<String> areas2=options2Items.get(options1);
				String AreaName=areas2.isEmpty()?"":areas2.get(option2);
				Shi=AreaName;
				// The third-level name is read only when the second level exists and options3 is
				// within range. Otherwise it is empty.
				String SecondArea=!areas2.isEmpty() && options3 < options3Items.get(options1).get(option2).size() ? options3Items.get(options1).get(option2).get(options3) : "";
				selectCityVm = cityList.get(options1);
				if(selectCityVm!=null){
					List<SySecondAreaVm> mList=selectCityVm.getSecondAreas();
					if(mList!=null&&mList.size()>0){
						if(option2>=1 && option2<=mList.size()){
							selectSecondAreaVm=mList.get(option2-1);
							if(selectSecondAreaVm!=null){
								List<SyAreaVm> AreaList=selectSecondAreaVm.getAreas();
								if(options3>=1 && options3<=AreaList.size()){
									selectAreaVm=AreaList.get(options3-1);
								}
							}
						}

					}
				}
				// The field shows first - second when a second-level name exists, and only the
				// first-level name otherwise. The third-level name does not change the text.
				if(AreaName.length() > 0){
					if(SecondArea.length() > 0){
						String tx=CityName+" - "+AreaName;
						edtQuYu.setText(tx);
					}else{
						String tx=CityName+" - "+AreaName;
						edtQuYu.setText(tx);
					}
				}else{
					edtQuYu.setText(CityName);
				}

			}
		})
				.setTitleText("区域选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(18)
				.build();
		// Only the first two levels are given to the picker, so options3Items is used only by the
		// selection listener.
		pvdate.setPicker(options1Items, options2Items);
		pvdate.show();
	}
	/**
	 * Holds the industry dictionary from getZC. Type is the list derived from it and passed to the
	 * selector.
	 */
	private Map<String,String> map = new TreeMap<String,String>();
	private List<SyDictVm1> Type = new ArrayList<SyDictVm1>();
	private String account;
	private String code;
	private CleanableEditText edtAccount,edtCode,edtName,edtPhone;
	private String pwd;
	private EditText edtPwd;
	private String name;
	private String sure_pwd;
	private EditText edtSurePwd;
	private CleanableEditText edt_yhkh,edt_sfz,edt_yhss,edt_yhmc;
	private TextView edt_sshq;
	private String phone;
	private String mobile_code;
	private LinearLayout ll_account,ll_photo,ll_pwd,ll_que_pwd,ll_code;
	private EditText edt_validImg; //手机验证码
	private String url = null;
	private ImageView iv_Code,rb_male;
	private Button btnRegister;
	private TextView register_tv_ht;

	private LinearLayout ll_jgname;
	private CleanableEditText edt_jgname;
	private LinearLayout ll_glIdcard;
	private CleanableEditText edt_glIdcard;
	/**
	 * Static toggle state behind rb_male, either 0 or 1.
	 */
	private static int isChek;
	private EditText edtQuYu;
	private List<SyCityVm> cityList=new ArrayList<SyCityVm>();
	private ArrayList<String> options1Items = new ArrayList<>(); //省
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>(); //市
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();  //=区域
	private ArrayList<SySecondAreaVm> CityList=new ArrayList<SySecondAreaVm>();
	/**
	 * Sent as rp and rc by both submit methods, and only when non-empty.
	 */
	private String Sheng="";
	private String Shi="";

	private SyCityVm selectCityVm; //区域
	private SySecondAreaVm selectSecondAreaVm;
	private SyAreaVm selectAreaVm;
	private boolean isTuiJian = true;
	private boolean isTuPian = true;
	private File file0;
	private File file1;
	private File file2;
	private File file3;
	private File file4;
	private String id0;
	private String id1;
	private String id2;
	private String id3;
	private String id4;
	/**
	 * Set by the tab setters and read by onClick at submit time.
	 */
	private int zhuce=0;  //0 个人入驻，3 机构入驻

	@Override
	protected int getTitlebarResId() {
		return R.layout.zc_select_activity;
	}

	/**
	 * Switches to personal mode. It sets zhuce to 0, clears the text fields, the static id, the
	 * stored image ids and files, and resets four slot images. It then shows the invite code and
	 * referrer rows and hides the organisation rows.
	 */
	private void setGeRenView(){
		zhuce=0;
		//个人入驻
		tv_zc_geren.setTextColor(tv_zc_geren.getResources().getColor(R.color.rede34444));
		tv_zc_zhongjie.setTextColor(tv_zc_zhongjie.getResources().getColor(R.color.black));
		edtName.setText("");
		edtPhone.setText("");
		edtPwd.setText("");
		edtSurePwd.setText("");
		edt_sfz.setText("");
		edt_yhkh.setText("");
		edt_yhss.setText("");
		edt_yhmc.setText("");
		edt_sshq.setText("");
		edtQuYu.setText("");
		edt_tuijianren.setText("");
		id = null;
		id0 = null;
		id1 = null;
		id2 = null;
		id3 = null;
		id4 = null;
		file0 = null;
		file1 = null;
		file2 = null;
		file3 = null;
		file4 = null;
		// register_ivfx is not reset here, and its row ll_zc_fx is hidden below.
		register_iv4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_iv1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_iv2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_iv3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));

		edtName.setHint("请输入真实姓名");
		edtPhone.setHint("请输入手机号码（登陆账号)");
		edtPwd.setHint("请输入密码至少6位，字母+数字密码");
		edtSurePwd.setHint("请确认密码");
		ll_zc_lxrName.setVisibility(View.GONE);
		ll_zc_lxrNamePhone.setVisibility(View.GONE);
		ll_zc_frName.setVisibility(View.GONE);
		edt_sfz.setHint("为保障结佣，请输入身份证号。");
		edt_yhkh.setHint("为保障结佣，请输入银行卡号。");
		v_zc_yhkh.setVisibility(View.GONE);
		edt_yhss.setHint("为保障结佣，请输入开户银行名称");
		v_zc_yhkName.setVisibility(View.GONE);
		edt_yhmc.setHint("请输入支行名称");
		ll_hangye.setVisibility(View.VISIBLE);
		edtQuYu.setHint("请选择区域");
		ll_zc_tuijianren.setVisibility(View.VISIBLE);
		imgName_tv1.setText("请上传个人免冠照片（必填）");
		imgName_tv2.setText("请上传身份证正面      （可选）");
		imgName_tv3.setText("请上传身份证反面          （可选）");
		v_img2.setVisibility(View.GONE);
		imgName_tv4.setText("请上传银行卡正面（可选）");
		v_img3.setVisibility(View.GONE);
		tv_zc_zhName.setVisibility(View.GONE);
		ll_zc_fx.setVisibility(View.GONE);
		edt_mobile_code.setText("");
		// Re-enables the SMS button and its label. A countdown still running keeps posting ticks
		// that change the label again.
		btn_mobile_code.setClickable(true);
		btn_mobile_code.setEnabled(true);
		btn_mobile_code.setText("获取验证码");
		// Showing the invite code row makes register1 require the code and changes the text
		// watcher's required set.
		ll_code.setVisibility(View.VISIBLE);
		ll_jgname.setVisibility(View.GONE);
		edt_jgname.setText("");
		ll_glIdcard.setVisibility(View.GONE);
		edt_glIdcard.setText("");
	}
	/**
	 * Switches to organisation mode. It sets zhuce to 3, clears the text and contact fields, the
	 * static id, the stored images and all five slot images. It then shows the organisation name,
	 * manager ID card and contact rows and hides the invite code, industry and referrer rows.
	 */
	private void setJiGouView(){
		//机构入驻
		tv_zc_zhongjie.setTextColor(tv_zc_zhongjie.getResources().getColor(R.color.rede34444));
		tv_zc_geren.setTextColor(tv_zc_geren.getResources().getColor(R.color.black));
		zhuce=3;
		edtName.setText("");
		edtPhone.setText("");
		edtPwd.setText("");
		edtSurePwd.setText("");
		edt_zc_lxr.setText("");
		edt_zc_lxrPhone.setText("");
		edt_zc_frName.setText("");
		edt_sfz.setText("");
		edt_yhkh.setText("");
		edt_yhss.setText("");
		edt_yhmc.setText("");
		edt_sshq.setText("");
		edtQuYu.setText("");
		id = null;
		id0 = null;
		id1 = null;
		id2 = null;
		id3 = null;
		id4 = null;
		file0 = null;
		file1 = null;
		file2 = null;
		file3 = null;
		file4 = null;
		register_iv4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_iv1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_iv2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_iv3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));
		register_ivfx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add));

		edtName.setHint("请输入管理人名称");
		edtPhone.setHint("请输入管理人账号");
		edtPwd.setHint("登录密码");
		edtSurePwd.setHint("确认密码");
		ll_zc_lxrName.setVisibility(View.VISIBLE);
		ll_zc_lxrNamePhone.setVisibility(View.VISIBLE);
		ll_zc_frName.setVisibility(View.VISIBLE);
		edt_sfz.setHint("法定代表人身份证号");
		edt_yhkh.setHint("对公结佣银行账号");
		edt_yhss.setHint("对公结佣银行账户名称");
		edt_yhmc.setHint("对公结佣银行支行名称");
		ll_hangye.setVisibility(View.GONE);
		edtQuYu.setHint("选择-区域");
		ll_zc_tuijianren.setVisibility(View.GONE);
		imgName_tv1.setText("请添加营业执照");
		imgName_tv2.setText("请添加联系人身份证");
		imgName_tv3.setText("请添加法人代表身份证");
		imgName_tv4.setText("请添加对公结佣银行卡");
		ll_zc_fx.setVisibility(View.VISIBLE);
		edt_mobile_code.setText("");
		btn_mobile_code.setClickable(true);
		btn_mobile_code.setEnabled(true);
		btn_mobile_code.setText("获取验证码");
		ll_jgname.setVisibility(View.VISIBLE);
		// Hiding the invite code row drops the code from the text watcher's required set.
		ll_code.setVisibility(View.GONE);
		ll_glIdcard.setVisibility(View.VISIBLE);
	}
}
