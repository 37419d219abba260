package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.fragment.XbShenPiDetailsFragment;
import com.peltarel.xfbroker.sl.activity.XbShenQingCuiBanActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

/**
 * 描述：审批详情
 * 
 */
public class XbShenPiDetails1Activity extends FragmentActivity implements OnClickListener {
	/**
	 * Static, so every instance shares it, and opening another detail screen overwrites it for all
	 * of them.
	 */
	public static String Id = "";
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private TextView btnRight;
	private TextView tvTilt;
	private PtrlListContent mPtrlContent;
	private BroadcastReceiver mReceiver;
	private String Uid = "";
	private String Title = "";
	/**
	 * Type picks the right-button action: 1 processes the item, 2 urges it. Sta 3 marks the
	 * application as finished. The defaults are 1 and 3 when the extras are missing.
	 */
	private int Type = 1, Sta;
	private FrameLayout frameLayout;
	/**
	 * Stays false until an ACTION_SP_ISCHULI broadcast says otherwise, so tapping 处理 before that
	 * shows the "you cannot process this approval" dialog.
	 */
	private boolean isChuLi = false;
	private PopupWindow mPopupWindow;
	/**
	 * The option sent to the server as Res: 1 for the first choice, 2 for the second. For example,
	 * tapping the second row and then confirming sends Res=2.
	 */
	private int Res = 1;

	/**
	 * Without extras, Id and Title are null, Type falls back to 1 and Sta to 3.
	 */
	public static void show(Context context){
		Intent intent = new Intent(context, XbShenPiDetails1Activity.class);
		context.startActivity(intent);
	}

	public static void show(Context context, String Id, String Title, int Type, int Sta){
		Intent intent = new Intent(context, XbShenPiDetails1Activity.class);
		intent.putExtra("Id", Id);
		intent.putExtra("Title", Title);
		intent.putExtra("Type", Type);
		intent.putExtra("Sta", Sta);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Id = getIntent().getStringExtra("Id");
		Title = getIntent().getStringExtra("Title");
		Type = getIntent().getIntExtra("Type", 1);
		Sta = getIntent().getIntExtra("Sta", 3);
		setContentView(R.layout.xb_dingdan_titlebar);
		setView();
		registBroadcast();
	}

	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
		// Any Type other than 1 or 2 leaves the button with its layout text and makes taps on it
		// do nothing.
		if (Type == 1){
			btnRight.setText("处理");
		} else if (Type == 2){
			btnRight.setText("催办");
		}
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		tvTilt.setText(Title);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
		FragmentManager fm = getSupportFragmentManager();
		// Adds the fragment only when the container is empty, so a recreated activity keeps its
		// restored fragment instead of stacking a second copy.
		if (fm.findFragmentById(R.id.fragment_container) == null) {
			Fragment mFragment = new XbShenPiDetailsFragment();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.fragment_container, mFragment);
			transaction.commit();
		}
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if(v == btnLeft){
			finish();
		} else if (v == btnRight){
            if (Type == 1){
                if (isChuLi){
                    showChuLi();
                } else {
                    new SyMessageDialog(XbShenPiDetails1Activity.this, 2)
                            .setTitleText("您不能处理这个审批")
                            .setPositiveButton("确定", null)
                            .show();
                }
            } else if (Type == 2){
                // Urging is offered only while the application is unfinished (Sta other than 3),
                // and it opens the urge screen for the same Id.
                if (Sta != 3) {
                    XbShenQingCuiBanActivity.show(XbShenPiDetails1Activity.this, Id);
                } else {
                    new SyMessageDialog(XbShenPiDetails1Activity.this, 2)
                            .setTitleText("该申请已完成")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }
		}
	}

	/**
	 * Builds a new full-screen popup on every call and stores it in mPopupWindow, which the
	 * dismiss handlers below use. Tapping the blank area or 取消 closes it.
	 */
	private void showChuLi(){
		View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		//设置标题
		TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		//内容主体
		LinearLayout cotainer = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);

		View blank = contentView.findViewById(R.id.v_blank);
		tvDialogTitle.setText("处理");
		blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		View showView = LayoutInflater.from(this).inflate(R.layout.xb_shenpi_chuli_show, null);

		LinearLayout llYiJiang1 = (LinearLayout) showView.findViewById(R.id.llYiJiang1);
		LinearLayout llYiJiang2 = (LinearLayout) showView.findViewById(R.id.llYiJiang2);

		final TextView tvYiJiang1 =(TextView) showView.findViewById(R.id.tvYiJiang1);
		final TextView tvYiJiang2 = (TextView) showView.findViewById(R.id.tvYiJiang2);

		final View view1 = showView.findViewById(R.id.view1);
		final View view2 = showView.findViewById(R.id.view2);

		final ImageView tvTick1 = (ImageView) showView.findViewById(R.id.imgTick1);
		final ImageView tvTick2 = (ImageView) showView.findViewById(R.id.imgTick2);

		final EditText edtContent = (EditText) showView.findViewById(R.id.edt_customer);

		TextView tvQu = (TextView) showView.findViewById(R.id.tvQu);
		TextView tvQue = (TextView) showView.findViewById(R.id.tvQue);
		tvQu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// The first option is preselected, and Res is reset here to match it each time the popup
		// opens.
		Res = 1;
		tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.app_redff4a4a));
		tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.text_yijiang));
		view1.setBackgroundColor(getResources().getColor(R.color.app_redff4a4a));
		view2.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
		tvTick1.setVisibility(View.VISIBLE);
		tvTick2.setVisibility(View.GONE);
		llYiJiang1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.app_redff4a4a));
				tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.text_yijiang));
				view1.setBackgroundColor(getResources().getColor(R.color.app_redff4a4a));
				view2.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
				tvTick1.setVisibility(View.VISIBLE);
				tvTick2.setVisibility(View.GONE);
				Res = 1;
			}
		});

		llYiJiang2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.text_yijiang));
				tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.app_redff4a4a));
				view1.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
				view2.setBackgroundColor(getResources().getColor(R.color.app_redff4a4a));
				tvTick1.setVisibility(View.GONE);
				tvTick2.setVisibility(View.VISIBLE);
				Res = 2;
			}
		});

		tvQue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fid is the approval Id and Res the chosen option. Cn carries the trimmed note
				// and is left out when blank, so a note of "  " sends no Cn.
				ApiInputParams inputParams = new ApiInputParams();
				inputParams.put("Fid", Id);
				inputParams.put("Res", Res);
				if (!edtContent.getText().toString().trim().isEmpty()){
					inputParams.put("Cn", edtContent.getText().toString().trim());
				}

				OpenApi.SubmitExamSpResult(inputParams, new ApiResponseBase(false) {
					@Override
					public void onResponse(boolean isSuccess, ApiBaseReturn result) {
						// Starts as 操作失败 (operation failed) for a null result, becomes 操作成功
						// (operation succeeded) on success, and otherwise takes the server's title
						// when it has one.
						String title = "操作失败";
						if (result != null) {
							if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								title = "操作成功";
							} else {
								if (result.getTitle() != null){
									title = result.getTitle();
								}
								if (result.getContent() != null){
									result.getContent();
								}
							}
						}
						new SyMessageDialog(XbShenPiDetails1Activity.this, 2)
								.setTitleText(title)
								.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {


									@Override
									public void onClick(SyMessageDialog dialog) {
										// The refresh broadcast is sent only when the user taps OK
										// on the outcome dialog, after seeing the result.
										BrokerBroadcast.broaRefreshSPList();
									}
								}).show();
					}
				});
				// The popup closes as soon as the request is sent, before any response arrives;
				// the outcome shows up later as a dialog.
				mPopupWindow.dismiss();
			}
		});
		cotainer.addView(showView);
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background lets the popup handle outside touches and dismiss itself, even
		// though the bitmap is empty.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Full-size and placed at 0,0 on the fragment container, so it covers the whole screen.
		mPopupWindow.showAtLocation(frameLayout, Gravity.NO_GRAVITY, 0, 0);
	}

	private void registBroadcast() {
		// An existing receiver is reused. unregistBroadcast clears it, so a later registration
		// builds a new one.
		if(mReceiver == null){
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_SP_ISCHULI.equals(action)){
						// A missing extra counts as not allowed.
						isChuLi = intent.getBooleanExtra("Is", false);
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SP_ISCHULI}, mReceiver);
	}

	private void unregistBroadcast() {
		if(mReceiver != null){
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	public String getUid(){
		return Uid;
	}

    @Override
    public void onBackPressed() {
        finish();
    }
}
