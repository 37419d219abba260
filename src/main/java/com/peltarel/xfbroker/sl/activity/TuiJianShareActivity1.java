/*
 * Shows a form pre-filled from a passed-in list item and its recommendation record, lets the user
 * edit it, and sends the text through the system share action. show starts the screen with the
 * item as an extra. onCreate stores it in the static contentVm, and initView copies its fields
 * into the edit boxes and into the two Calendar fields. Taps on the date and arrival-mode boxes
 * open full-screen popups that write back into those boxes and fields; both popups go through the
 * one mPopupWindow reference. onRightButtonClick calls share, which reads the boxes back out and
 * builds the message.
 */
package com.peltarel.xfbroker.sl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyRecommendVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.wheel.StrericWheelAdapter;
import com.peltarel.xfbroker.util.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
@SuppressWarnings("deprecation")
public class TuiJianShareActivity1 extends BaseBackActivity implements android.view.View.OnClickListener{
	
	private PtrScrollContent mPtrScroll;
	/**
	 * Holds whichever popup was opened last, date picker or mode list; each opening replaces it.
	 */
	private PopupWindow mPopupWindow;
	
	/**
	 * The current arrival-mode dictionary entry, starting at the first entry of
	 * SyConstDict.DaoChangFangShi. Its key drives both the visibility of llFangShiContent and
	 * whether share adds the extra lines: 0 hides them and 1 shows them.
	 */
	private SyDictVm mDaoChangFangShi = SyConstDict.DaoChangFangShi.get(0);
	
	private EditText edtDaiKanShiJian;
	private EditText edtLianDongGongSi;
	private EditText edtYeWuYuanName;
	private EditText edtYeWuYuanPhone;
	private EditText edtGuiShuBuMen;
	private EditText edtKeHuName;
	private EditText edtKeHuPhone;
	private EditText edtDaoChangFangShi;
	private EditText edtKeRenShu;
	private EditText edtYeWuYuan;
	private EditText edtZongRenShu;
	private EditText edtJieKeTime;
	private EditText edtJieKeDiDian;
	/**
	 * Both calendars stay null until initView parses a stored time or the picker sets one;
	 * showDateSelector falls back to the current time when given null.
	 */
	private Calendar mDaiKanTime;
	private Calendar mJieKeTime;
	
	private TextView tvXiaoQu;
	
	private LinearLayout llFangShiContent;
	
	/**
	 * Label arrays shared by every instance of this class; the wheels index into them, so a
	 * label's position doubles as the wheel index.
	 */
	public static String[] yearContent;
	public static String[] monthContent;
	public static String[] dayContent;
	public static String[] hourContent;
	public static String[] minuteContent;
	public static String[] secondContent;
	
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;
	
	/**
	 * sdf1 gives the date-only text for the viewing time; sdf2 both parses stored times and
	 * formats the pickup time.
	 */
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Static, so the last item passed to show is what initView reads, whichever instance is open.
	 */
	public static SyListContentVm contentVm;
	
	/**
	 * Request code 1 goes back to the calling activity's result handling; the item travels as a
	 * Serializable extra under the key read in onCreate.
	 */
	public static void show(Activity activity, SyListContentVm contentVm){
		Intent intent = new Intent(activity, TuiJianShareActivity1.class);
		intent.putExtra("SyListContentVm", contentVm);
		activity.startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned ahead of the base-class setup so that initView finds the passed item when it
		// fills the form.
		contentVm = (SyListContentVm) getIntent().getSerializableExtra("SyListContentVm");
		super.onCreate(savedInstanceState);
		// mPtrScroll is only assigned in getContentView, so this call depends on that having run
		// during super.onCreate.
		mPtrScroll.loadInitialPage(true);
		
		// Fills the month, day, hour, minute and second labels before any tap can reach
		// showDateSelector, which reads them.
		initContent();
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.content_tuijian_share1) {
			@Override
			protected void getPage(int curPage, boolean isInitial) {
        		// Nothing is fetched per page; each load request is closed at once so the
        		// pull-to-refresh view does not stay in its loading state.
        		mPtrScroll.loadComplete();
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		setTitle("分享信息");
		tvXiaoQu = (TextView)findViewById(R.id.tv_xiangmu);
		edtDaiKanShiJian = (EditText) findViewById(R.id.edt_daikanshijian);
		// Time and mode boxes are made non-focusable so a tap reaches onClick and opens a picker
		// instead of the keyboard.
		edtDaiKanShiJian.setFocusable(false);
		edtDaiKanShiJian.setOnClickListener(this);
		edtLianDongGongSi = (EditText) findViewById(R.id.edt_liandonggongsi);
		edtYeWuYuanName = (EditText) findViewById(R.id.edt_yewuyuanxingming);
		edtYeWuYuanPhone = (EditText) findViewById(R.id.edt_yewuyuandianhua);
		edtGuiShuBuMen = (EditText) findViewById(R.id.edt_guishubumen);
		edtKeHuName = (EditText) findViewById(R.id.edt_baobei_name);
		edtKeHuPhone = (EditText) findViewById(R.id.edt_baobei_tel);
		edtDaoChangFangShi = (EditText) findViewById(R.id.edt_daochangfangshi);
		edtDaoChangFangShi.setFocusable(false);
		edtDaoChangFangShi.setOnClickListener(this);
		edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
		
		llFangShiContent = (LinearLayout) findViewById(R.id.ll_fangshicontent);
		// Matches the extra section to the default entry before any stored value is applied.
		llFangShiContent.setVisibility(mDaoChangFangShi.getKey()==0?View.GONE:View.VISIBLE);
		
		edtKeRenShu = (EditText) findViewById(R.id.edt_kerenshu);
		edtYeWuYuan = (EditText) findViewById(R.id.edt_yewuyuan);
		edtZongRenShu = (EditText) findViewById(R.id.edt_zongrenshu);
		edtJieKeTime = (EditText) findViewById(R.id.edt_jiekeshijian);
		edtJieKeTime.setFocusable(false);
		edtJieKeTime.setOnClickListener(this);
		edtJieKeDiDian = (EditText) findViewById(R.id.edt_jiekedidian);
		
		if(contentVm != null){
			tvXiaoQu.setText(contentVm.getRg());
			
			SyRecommendVm rm = contentVm.getRm();
			if(rm != null){
				String tt = rm.getTT();
				if(!StringUtils.isEmpty(tt)){
					mDaiKanTime = Calendar.getInstance();
					Date d = null;
					try {
						// Stored times use the full date-time pattern; on a parse failure d stays
						// null and the else branch below runs.
						d = sdf2.parse(tt);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// date 是否有值
					if(d != null) {
						mDaiKanTime.setTime(d);
						// Only the date part is shown here, though mDaiKanTime keeps the parsed
						// time of day for the picker.
						edtDaiKanShiJian.setText(sdf1.format(d));
					} else {
						Date date = new Date();
						// An unparseable value leaves the box empty but still seeds the picker
						// with the current time.
						mDaiKanTime.setTime(date);
					}
				}
				
				String linC = rm.getLinC();
				edtLianDongGongSi.setText(linC);
				
				String salN = rm.getSalN();
				edtYeWuYuanName.setText(salN);
				
				String salP = rm.getSalP();
				edtYeWuYuanPhone.setText(salP);
				
				String aDep = rm.getADep();
				edtGuiShuBuMen.setText(aDep);
				
				String lg = contentVm.getLg();
				// Only the text before the first space is kept as the customer name; a name with
				// no space is used whole.
				if(lg.indexOf(" ")!=-1){
					String[] lgs = lg.split(" ");
					edtKeHuName.setText(lgs[0]);
				} else {
					edtKeHuName.setText(lg);
				}
				
				edtKeHuPhone.setText(contentVm.getCp());
				
				int aWay = rm.getAWay();
				
				// Values other than 0 and 1 leave the default entry and the visibility set earlier
				// in place.
				if(aWay==0){
					mDaoChangFangShi = SyConstDict.DaoChangFangShi.get(0);
					edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
					llFangShiContent.setVisibility(View.GONE);
				} else if(1==aWay){
					mDaoChangFangShi = SyConstDict.DaoChangFangShi.get(1);
					edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
					llFangShiContent.setVisibility(View.VISIBLE);
				}
				
				edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
				
				int cNum = rm.getCNum();
				// The three counts appear as plain decimal text, so a stored 0 shows as "0" rather
				// than an empty box.
				edtKeRenShu.setText(String.valueOf(cNum));
				
				int sNum = rm.getSNum();
				edtYeWuYuan.setText(String.valueOf(sNum));
				
				int tNum = rm.getTNum();
				edtZongRenShu.setText(String.valueOf(tNum));
				
				String st = rm.getST();
				if(!StringUtils.isEmpty(st)){
					mJieKeTime = Calendar.getInstance();
					Date d = null;
					try {
						d = sdf2.parse(st);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// date 是否有值
					if(d != null) {
						mJieKeTime.setTime(d);
						// Unlike the viewing time, the pickup time is shown with hours, minutes
						// and seconds.
						edtJieKeTime.setText(sdf2.format(d));
					} else {
						Date date = new Date();
						mJieKeTime.setTime(date);
					}
				}
				
				String sAdd = rm.getSAdd();
				edtJieKeDiDian.setText(sAdd);
			}
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_share_tuijian;
	}
	
	@Override
	protected void onRightButtonClick() {
		share();
	}
	
	
	public void initContent() {

		// Gives the years from 2013 to nine past the current year; showDateSelector rebuilds this
		// array, so only the other five arrays built here are read by the wheels.
		yearContent = new String[Calendar.getInstance().get(Calendar.YEAR) - 2013 + 10];
		for (int i = 0; i < yearContent.length; i++) {
			yearContent[i] = String.valueOf(i + 2013);
		}

		monthContent = new String[12];
		for (int i = 0; i < monthContent.length; i++) {
			monthContent[i] = String.valueOf(i + 1);
			// Single-digit labels get a leading zero, so month index 0 is "01" and index 8 is
			// "09", matching the two-digit fields of the formats.
			if(monthContent[i].length()<2){
				monthContent[i] = "0" + monthContent[i];
			}
		}

		dayContent = new String[31];
		for (int i = 0; i < dayContent.length; i++) {
			dayContent[i] = String.valueOf(i + 1);
			if(dayContent[i].length()<2){
				dayContent[i] = "0" + dayContent[i];
			}
		}

		hourContent = new String[24];
		for (int i = 0; i < hourContent.length; i++) {
			// Hour, minute and second labels start at "00", so a wheel index equals the value
			// itself, with no minus one as for months and days.
			hourContent[i] = String.valueOf(i);
			if(hourContent[i].length()<2){
				hourContent[i] = "0" + hourContent[i];
			}
		}

		minuteContent = new String[60];
		for (int i = 0; i < minuteContent.length; i++) {
			minuteContent[i] = String.valueOf(i);
			if(minuteContent[i].length()<2){
				minuteContent[i] = "0" + minuteContent[i];
			}
		}

		secondContent = new String[60];
		for (int i = 0; i < secondContent.length; i++) {
			secondContent[i] = String.valueOf(i);
			if(secondContent[i].length()<2){
				secondContent[i] = "0" + secondContent[i];
			}
		}
	}
	
	/**
	 * Builds a full-screen six-wheel picker preset from calender; the daikan flag picks which box
	 * and Calendar field the OK button writes. Nothing changes unless OK is pressed.
	 */
	private void showDateSelector(final boolean daikan, Calendar calender){
		View view = getLayoutInflater().inflate(R.layout.date_time_dialog, null);
		
		if(calender == null){
			calender = Calendar.getInstance();
		}
		
		int year = calender.get(Calendar.YEAR);
		int month = calender.get(Calendar.MONTH)+1;
		int day = calender.get(Calendar.DAY_OF_MONTH);
		int hour = calender.get(Calendar.HOUR_OF_DAY);
		int minute = calender.get(Calendar.MINUTE);
		int second = calender.get(Calendar.SECOND);
		
		yearWheel = (WheelView) view.findViewById(R.id.yearwheel);
		monthWheel = (WheelView) view.findViewById(R.id.monthwheel);
		dayWheel = (WheelView) view.findViewById(R.id.daywheel);
		hourWheel = (WheelView) view.findViewById(R.id.hourwheel);
		minuteWheel = (WheelView) view.findViewById(R.id.minutewheel);
		secondWheel = (WheelView) view.findViewById(R.id.secondwheel);
		
		// The year labels run from 2013 to nine past the current year, widened to take in the
		// given year.
		int firstYear = Math.min(2013, year);
		int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR) + 9, year);
		yearContent = new String[lastYear - firstYear + 1];
		for (int i = 0; i < yearContent.length; i++) {
			yearContent[i] = String.valueOf(i + firstYear);
		}
		yearWheel.setAdapter(new StrericWheelAdapter(yearContent));
		// The wheel index is the offset from the first label year. For example, with labels
		// from 2013, 2016 gives index 3.
		yearWheel.setCurrentItem(year - firstYear);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel.setAdapter(new StrericWheelAdapter(monthContent));
		// Month labels start at "01" while Calendar.MONTH is 0-based; month above already has 1
		// added, so month - 1 is the label index.
		monthWheel.setCurrentItem(month - 1);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
		// Day labels start at "01", so day-of-month 1 maps to index 0.
		dayWheel.setCurrentItem(day-1);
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
		
		Button btnOk = (Button) view.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 设置日期
				StringBuffer buffer = new StringBuffer();
				buffer.append(yearWheel.getCurrentItemValue());
				buffer.append("-");
				buffer.append(monthWheel.getCurrentItemValue());
				buffer.append("-");
				buffer.append(dayWheel.getCurrentItemValue());
				buffer.append(" ");
				buffer.append(hourWheel.getCurrentItemValue());
				buffer.append(":");
				buffer.append(minuteWheel.getCurrentItemValue());
				buffer.append(":");
				buffer.append(secondWheel.getCurrentItemValue());
				
				if(daikan){
					mDaiKanTime = Calendar.getInstance();
					// The day wheel always offers 31 entries, whatever the month, so a day past
					// the month's end is cut to its last day.
					mDaiKanTime.set(Integer.parseInt(yearWheel.getCurrentItemValue()), 
							Integer.parseInt(monthWheel.getCurrentItemValue())-1, 1, 
							Integer.parseInt(hourWheel.getCurrentItemValue()), 
							Integer.parseInt(minuteWheel.getCurrentItemValue()), 
							Integer.parseInt(secondWheel.getCurrentItemValue()));
					// Day 1 is set first so that the month cannot roll over before its length is
					// read. For example, 31 picked in a 30-day month gives getActualMaximum 30 and
					// min(31, 30) = 30.
					mDaiKanTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mDaiKanTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					
					// The picked hour, minute and second stay in mDaiKanTime and come back when
					// the picker reopens, though the box shows only the date.
					String date = sdf1.format(mDaiKanTime.getTime());
					edtDaiKanShiJian.setText(date);
				} else {
					mJieKeTime = Calendar.getInstance();
					mJieKeTime.set(Integer.parseInt(yearWheel.getCurrentItemValue()), 
							Integer.parseInt(monthWheel.getCurrentItemValue())-1, 1, 
							Integer.parseInt(hourWheel.getCurrentItemValue()), 
							Integer.parseInt(minuteWheel.getCurrentItemValue()), 
							Integer.parseInt(secondWheel.getCurrentItemValue()));
					// Same clamping as above: picking 31 in a 28-day February gives day 28.
					mJieKeTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mJieKeTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					
					String date = sdf2.format(mJieKeTime.getTime());
					edtJieKeTime.setText(date);
				}
				// Dismisses without clearing mPopupWindow, unlike dismissDialog; later code that
				// opens a popup replaces the reference anyway.
				mPopupWindow.dismiss();
			}
		});
		
		// The blank area around the wheels closes the picker without changing anything.
		View blankView = view.findViewById(R.id.v_blank);
		blankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Sets a background, which PopupWindow needs on older Android releases before outside
		// touches can dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}
	
	
	/**
	 * Lists every arrival-mode entry as a tappable row whose tag holds the entry, marks the
	 * current one in blue with a tick, and shows the list just below the title bar.
	 */
	private void showFangShiEslect(){
		final View view = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		View blankView = view.findViewById(R.id.v_blank);
		tvTitle.setText(R.string.daochangfangshi);
		blankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		final OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				// Only rows built below carry a SyDictVm tag, so other views passing through here
				// are ignored.
				if (obj != null && obj instanceof SyDictVm) {
					mDaoChangFangShi = (SyDictVm) obj;
					edtDaoChangFangShi.setText(mDaoChangFangShi.getValue());
					
					// Keys other than 0 and 1 change the text but leave the section's visibility
					// as it was.
					if(mDaoChangFangShi.getKey()==0){
						llFangShiContent.setVisibility(View.GONE);
					} else if(1==mDaoChangFangShi.getKey()){
						llFangShiContent.setVisibility(View.VISIBLE);
					}
					
					mPopupWindow.dismiss();
				}
			}
		};
		int padding = LocalDisplay.dp2px(12);
		List<SyDictVm> sexList = new ArrayList<SyDictVm>();
		sexList.addAll(SyConstDict.DaoChangFangShi);
		for (int i = 0; i < sexList.size(); i++) {
			SyDictVm dictVm = sexList.get(i);
			TextView tvDictVm = new TextView(this);
			tvDictVm.setTag(dictVm);
			tvDictVm.setOnClickListener(onClickListener);
			tvDictVm.setText(dictVm.getValue());
			// The last row gets the plain clickable background, the others one with a bottom
			// border, so separators fall only between rows.
			if (i == sexList.size() - 1) {
				tvDictVm.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvDictVm.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvDictVm.setPadding(padding, padding, padding, padding);
			tvDictVm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The row equal to the current choice gets the highlight.
			if (dictVm.equals(mDaoChangFangShi)) {
				tvDictVm.setTextColor(getResources().getColor(R.color.app_blue));
				tvDictVm.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tvDictVm.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llBodyHolder.addView(tvDictVm, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Offset by one pixel so the list starts just under the title bar instead of covering its
		// lower edge.
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, 1);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}
	
	
	private void dismissDialog() {
		// Does nothing when no popup is showing; after dismissing, the reference is cleared so it
		// is not reused.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	
	
	private void showFunction(String message){
		// Returns before building a dialog once the screen is gone.
		if (isDestroy()) {
			return;
		}
		
		SyMessageDialog d = new SyMessageDialog(TuiJianShareActivity1.this, 1).setTitleText(message)
				.setPositiveButton("知道了", null);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
		d.show();
	}
	
	
	/**
	 * Always writes eight labeled lines; only when the current arrival mode has key 1 does it add
	 * the six pickup lines, giving fourteen. Text is taken from the boxes as shown, so user edits
	 * are what get shared.
	 */
	private void share(){
		String strDdaiKanShiJian = edtDaiKanShiJian.getText().toString();
		String strLianDongGongSi = edtLianDongGongSi.getText().toString();
		String strYeWuYuanName = edtYeWuYuanName.getText().toString();
		String strYeWuYuanPhone = edtYeWuYuanPhone.getText().toString();
		String strGuiShuBuMen = edtGuiShuBuMen.getText().toString();
		String strKeHuName = edtKeHuName.getText().toString();
		String strKeHuPhone = edtKeHuPhone.getText().toString();
		String strDaoChangFangShi = edtDaoChangFangShi.getText().toString();
		String strKeRenShu = edtKeRenShu.getText().toString();
		String strYeWuYuan = edtYeWuYuan.getText().toString();
		String strZongRenShu = edtZongRenShu.getText().toString();
		String strJieKeShiJian = edtJieKeTime.getText().toString();
		String strJieKeDiDian = edtJieKeDiDian.getText().toString();
		
		StringBuffer result = new StringBuffer();
		// The project name comes from the label that initView filled, not from an edit box.
		result.append("项目名称：" + tvXiaoQu.getText().toString());
		result.append("\n客户姓名：" + strKeHuName);
		result.append("\n客户电话：" + strKeHuPhone);
		result.append("\n联动公司：" + strLianDongGongSi);
		result.append("\n带看时间：" + strDdaiKanShiJian);
		result.append("\n业务员姓名：" + strYeWuYuanName);
		result.append("\n业务员电话：" + strYeWuYuanPhone);
		result.append("\n归属部门：" + strGuiShuBuMen);
		
		if(mDaoChangFangShi.getKey()==1){
			result.append("\n到场方式：" + strDaoChangFangShi);
			result.append("\n客户人数：" + strKeRenShu);
			result.append("\n业务员人数：" + strYeWuYuan);
			result.append("\n总人数：" + strZongRenShu);
			result.append("\n接客时间：" + strJieKeShiJian);
			result.append("\n接客地点：" + strJieKeDiDian);
		}
		
		Intent intent=new Intent();  
		intent.setAction(Intent.ACTION_SEND);  
		intent.putExtra(Intent.EXTRA_TEXT,result.toString());  
		intent.setType("text/plain");
		// Sends plain text through the share action; the system decides which app receives it.
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		// Views are matched by identity against the three clickable boxes; any other click does
		// nothing.
		if(v==edtDaiKanShiJian){
			// Passes the stored calendar, which may be null, so the picker opens at the last
			// chosen time or at the current time.
			showDateSelector(true, mDaiKanTime);
		} else if(v==edtDaoChangFangShi){
			showFangShiEslect();
		} else if(v==edtJieKeTime){
			showDateSelector(false, mJieKeTime);
		}
	}
}
