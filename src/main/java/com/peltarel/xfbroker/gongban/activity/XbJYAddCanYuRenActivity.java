/*
 * Adds or edits one participant of a trade and sends the result out in a broadcast instead of an
 * activity result. Type 1 starts from a new empty participant and the first department entry; type
 * 2 fills the form from the serialized participant passed in, with num as its list position. The
 * person is chosen on a search screen that returns through onActivityResult with request code 2,
 * and the department is chosen in a full-screen popup built by showDialog. On save, PutDate merges
 * the form into mJoins, and the broadcast then carries Type, mJoins and num.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.SenLeiUtil;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XbJYAddCanYuRenActivity extends BaseBackActivity implements
  OnClickListener {

 private CleanableEditText cyr_Pna, cyr_Btp;
 private TextView cyr_Ro, cyr_Dep;
 private Button cyr_save;
 private SyJoinsVm mJoins;
 private SyTradingBuyerVm mfMod;
 private PopupWindow mPopupWindow;
 private List<SyDictVm> list = new ArrayList<SyDictVm>();
 private SyDictVm mLaiFangQuDao;
 private int Type;
 private int num;
 /**
  * Static, so a person picked survives recreation of this screen. It is cleared when a new screen
  * starts, so PutDate copies only a person picked in this screen into mJoins.
  */
 private static String cyrId="";

 public static void show(Activity activity, int type) {
  Intent intent = new Intent(activity, XbJYAddCanYuRenActivity.class);
  intent.putExtra("Type", type);
  activity.startActivity(intent);
 }

 public static void show(Activity activity, int type, SyJoinsVm mf, int num) {
  Intent intent = new Intent(activity, XbJYAddCanYuRenActivity.class);
  intent.putExtra("Type", type);
  intent.putExtra("mf", mf);
  intent.putExtra("num", num);
  activity.startActivity(intent);
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  // Read before super.onCreate so the field is already set for any setup the base class runs.
  Type = getIntent().getIntExtra("Type", 1);
  if (savedInstanceState == null) {
   cyrId = "";
  }

  super.onCreate(savedInstanceState);

 }

 @Override
 protected int getContentResId() {

  return R.layout.xb_jy_addcanyuren;
 }

 @Override
 protected void initView() {
  mBtnRight.setVisibility(View.GONE);
  cyr_Pna = (CleanableEditText) findViewById(R.id.cyr_Pna);
  cyr_Pna.setOnClickListener(this);
  // Not focusable, so a tap opens the person search or the department picker instead of the
  // keyboard.
  cyr_Pna.setFocusable(false);
  cyr_Btp = (CleanableEditText) findViewById(R.id.cyr_Btp);
  cyr_Btp.setOnClickListener(this);
  cyr_Btp.setFocusable(false);
  cyr_Ro = (TextView) findViewById(R.id.cyr_Ro);
  cyr_Dep = (TextView) findViewById(R.id.cyr_Dep);
  cyr_save = (Button) findViewById(R.id.cyr_save);
  cyr_save.setOnClickListener(this);
  // Cleared and refilled so that running initView again does not duplicate the department entries.
  if (list.size() > 0) {
   list.clear();
  }
  list.addAll(SyConstDict.YeJiBuMenSearchListHeads);
  mLaiFangQuDao = new SyDictVm();
  if (getIntent().getIntExtra("Type", 1) == 1) {
   setTitle("新增参与人");
   mJoins = new SyJoinsVm();
   mLaiFangQuDao = list.get(0);
   cyr_Btp.setText(mLaiFangQuDao.getValue());

  } else if (getIntent().getIntExtra("Type", 1) == 2) {
   // The shown number is one-based: num 0 gives "编辑参与人1".
   setTitle("编辑参与人"+(getIntent().getIntExtra("num", 1)+1));
   mJoins = (SyJoinsVm) getIntent().getSerializableExtra("mf");
   mLaiFangQuDao=list.get(SenLeiUtil.getDictListNum(SyConstDict.YeJiBuMenSearchListHeads, mJoins.getBtp()));
   cyr_Btp.setText(mLaiFangQuDao.getValue());
   num = getIntent().getIntExtra("num", 0);
   mJoins = (SyJoinsVm) getIntent().getSerializableExtra("mf");
   // Null fields are shown as empty text so the form never shows "null".
   cyr_Pna.setText(mJoins.getPna() == null ? "" : mJoins.getPna());
   cyr_Dep.setText(mJoins.getDep() == null ? "" : mJoins.getDep());
   cyr_Ro.setText(mJoins.getRo() == null ? "" : mJoins.getRo());
  }

 }

 @Override
 public void onClick(View v) {
  if (v == cyr_Pna) {
   // Request code 2 must match the check in onActivityResult, or the picked person is ignored.
   SaoMaKanFangSearchActivity.search(this, 2, 1);
  } else if (v == cyr_Btp) {
   showDialog("部门所属", list, mLaiFangQuDao, new OnClickListener() {

    @Override
    public void onClick(View v) {
     // The tag is the SyDictVm that showDialog attached to the tapped row.
     mLaiFangQuDao = (SyDictVm) v.getTag();
     if (mLaiFangQuDao != null) {
      cyr_Btp.setText(mLaiFangQuDao.getValue());
     }
     dismissDialog();
    }
   });

  } else if (v == cyr_save) {
   PutDate();
   // Sends Type and num with the participant so the receiver can tell an append from a replacement
   // at that position.
   BrokerBroadcast.broadcastCanYuRenEdit(Type, mJoins, num);
   finish();

  }

 }

 private void PutDate() {
  // Only non-empty fields overwrite mJoins, so clearing a field while editing keeps the old value.
  // A picked person with no department shows "暂无", and that text is then stored as Dep.
  if (!StringUtils.isEmpty(cyr_Pna.getText().toString())) {
   mJoins.setPna(cyr_Pna.getText().toString());
  }
  if (!StringUtils.isEmpty(cyr_Dep.getText().toString())) {
   mJoins.setDep(cyr_Dep.getText().toString());
  }
  if (!StringUtils.isEmpty(cyr_Ro.getText().toString())) {
   mJoins.setRo(cyr_Ro.getText().toString());
  }
  if (mLaiFangQuDao != null) {
   mJoins.setBtp(mLaiFangQuDao.getKey());
  }
  // cyrId stays empty unless a person was picked, so editing without picking keeps the existing
  // Pid.
  if (!StringUtils.isEmpty(cyrId)) {
   mJoins.setPid(cyrId);
  }

 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  if (requestCode == 2
    && resultCode == Activity.RESULT_OK) {
   Object obj = data.getExtras().get("SyUserInfo");

   // The instanceof check also rejects null and any other type, and leaves the form unchanged in
   // that case.
   if (obj != null && obj instanceof SyUserInfo) {
    SyUserInfo model = (SyUserInfo) obj;
    cyr_Pna.setText(model.getName());
    cyr_Dep.setText(model.getDept() == null ? "暂无" : model.getDept());
    cyr_Ro.setText(model.getRole() == null ? "暂无" : model.getRole());
    cyrId=model.getId();
   }
  }

 }

 private void showDialog(String title, List<SyDictVm> list,
   SyDictVm initStutas, OnClickListener onClickListener) {
  // With an empty or null list no popup opens and the previous selection stays.
  if (list == null || list.size() == 0) {
   return;
  }

  View rootView = LayoutInflater.from(this).inflate(R.layout.base_dialog,
    null);
  TextView dialogTitle = (TextView) rootView
    .findViewById(R.id.tv_dialog_title);
  LinearLayout llBodyHolder = (LinearLayout) rootView
    .findViewById(R.id.ll_dialog_body_holder);

  View vBlank = rootView.findViewById(R.id.v_blank);
  vBlank.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View v) {
    dismissDialog();
   }
  });

  dialogTitle.setText(title);

  int padding = LocalDisplay.dp2px(12);
  for (int i = 0; i < list.size(); i++) {
   SyDictVm dictVm = list.get(i);
   TextView item = new TextView(this);
   item.setTag(dictVm);
   item.setOnClickListener(onClickListener);
   item.setText(dictVm.getValue());
   // The last row gets a different background from the rows above it, which use the bottom-border
   // selector.
   if (i == list.size() - 1) {
    item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
   } else {
    item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
   }
   item.setPadding(padding, padding, padding, padding);
   item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

   // Matched with equals, so the current choice is shown in blue with a tick only if it compares
   // equal to one of the entries.
   if (dictVm.equals(initStutas)) {
    item.setTextColor(getResources().getColor(R.color.app_blue));
    Drawable iconTick = getResources().getDrawable(R.mipmap.tick);
    item.setCompoundDrawablesWithIntrinsicBounds(null, null, iconTick,
      null);
   } else {
    item.setTextColor(getResources()
      .getColor(R.color.content_text_color));
   }

   llBodyHolder.addView(item, LayoutParams.MATCH_PARENT,
     LayoutParams.WRAP_CONTENT);
  }

  hideSoftInputWindow();
  // Full screen and focusable, so it takes touches until dismissed, either by tapping the blank
  // area or by choosing a row.
  mPopupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT,
    LayoutParams.MATCH_PARENT, true);
  mPopupWindow.setTouchable(true);
  mPopupWindow.setOutsideTouchable(true);
  // A background drawable is needed for outside touches and the back key to dismiss a PopupWindow
  // on older Android versions.
  mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
    (Bitmap) null));
  // mBtnRight only supplies a window token; the popup is placed at 0,0 and fills the window.
  mPopupWindow.showAtLocation(mBtnRight, Gravity.NO_GRAVITY, 0, 0);
 }

 private void dismissDialog() {

  if (mPopupWindow != null && mPopupWindow.isShowing()) {
   mPopupWindow.dismiss();
   // Set to null so the next showDialog builds a new popup and a second dismiss does nothing.
   mPopupWindow = null;
  }
 }

 private void hideSoftInputWindow() {
  // Without a focused view there is no window token, so nothing is hidden.
  if (getCurrentFocus() != null) {
   InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
   imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
     InputMethodManager.HIDE_NOT_ALWAYS);
  }

 }
}
