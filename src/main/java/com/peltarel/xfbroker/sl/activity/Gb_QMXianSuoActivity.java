/*
 * Runs a screen with a custom title bar that switches between two fragments placed in one
 * container. The radio buttons choose the fragment. Fragments are added only when first shown and
 * are hidden or shown after that, and the tags "Gb_QMXianSuo_0" and "Gb_QMXianSuo_1" let restored
 * instances be reused. The static ProjectId, ProjectName, IndentId and mPhone hold filter values
 * that other classes can read. ProjectId is set by show(context, id), the other three are filled
 * by onActivityResult, and teardown clears all four. The right title-bar button either broadcasts
 * ACTION_CLEAN_CONDITION or opens a small reset/filter popup.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.Gb_QMXianSuoFragment;
import com.peltarel.xfbroker.sl.fragment.Gb_QMXianSuoFragment1;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class Gb_QMXianSuoActivity extends FragmentActivity implements View.OnClickListener
{

	
	private PopupWindow mPopupWindow; 
	private  BroadcastReceiver mReceiver; 
	private RelativeLayout titleBar;//标题栏
	private ImageButton btnLeft; // 标题栏左边按钮
	private Button btnRight; // 标题栏右边按钮
	private PtrlListContent mPtrlContent; // 列表容器
	/**
	 * Index 0 and index 1 in this array line up with the same indexes in buttonsArray, and with
	 * the "Gb_QMXianSuo_" + index tags.
	 */
	private Fragment[] fragmentsArray = new Fragment[2];  
	private RadioButton raWoDe;
	private RadioButton raGuanLi;
	private RadioButton[] buttonsArray = new RadioButton[2];
	/**
	 * Keeps the last chosen index. A click whose id matches neither tab leaves it unchanged.
	 */
	int selectFragmentIndex ;
	int currentFragmentIndex = 0;
	
	public static String ProjectName;
	public static String IndentId;
	public static String ProjectId;
	public static String mPhone;
	
	
	public static void show(Context context)
	{
		Intent intent = new Intent(context, Gb_QMXianSuoActivity.class);
		context.startActivity(intent);
	}
	public static void show(Context context, String id)
	{
		// The static value is set before the activity starts, so it is already there when the
		// fragments are created. It is cleared again in onDestroy.
		ProjectId=id;
		Intent intent = new Intent(context, Gb_QMXianSuoActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_tuijian_titlebar);

		setView();
		setLinster();
		registBroadcast();
	}

	private void setView()
	{
		titleBar=(RelativeLayout) findViewById(R.id.titlebar);
		
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (Button) findViewById(R.id.btn_titlebar_right);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);

		// Looking the fragments up by tag first means that after recreation the fragment manager's
		// restored instances are used instead of adding duplicates to the container.
		Fragment myguangboFragment = getSupportFragmentManager().findFragmentByTag("Gb_QMXianSuo_0");
		if (myguangboFragment == null) myguangboFragment = new Gb_QMXianSuoFragment();
		Fragment allguangboFragment = getSupportFragmentManager().findFragmentByTag("Gb_QMXianSuo_1");
		if (allguangboFragment == null) allguangboFragment = new Gb_QMXianSuoFragment1();
		fragmentsArray[0] = myguangboFragment;
		fragmentsArray[1]=allguangboFragment;
		// raWoDe is bound to btn_all_guangbo and becomes index 0, which matches the id check in
		// MyLinster.
		raWoDe = (RadioButton) findViewById(R.id.btn_all_guangbo);
		raGuanLi=(RadioButton) findViewById(R.id.btn_my_guangbo);
		raWoDe.setText("会员推荐");
		raGuanLi.setText("报名列表");
		buttonsArray[0] = raWoDe;
		buttonsArray[1] =raGuanLi;
		currentFragmentIndex = 0;
		FragmentTransaction trx = getSupportFragmentManager()  
                .beginTransaction();
        // Only tab 0 is added here, and tab 1 is added lazily on its first selection.
        if (!fragmentsArray[currentFragmentIndex].isAdded()) {
            trx.add(R.id.fragment_container, fragmentsArray[currentFragmentIndex], "Gb_QMXianSuo_" + currentFragmentIndex);
        }
        // A tab 1 that was restored and is already added is hidden, so that only tab 0 is visible
        // at start.
        if (fragmentsArray[1].isAdded()) {
            trx.hide(fragmentsArray[1]);
        }
        trx.show(fragmentsArray[currentFragmentIndex]);
        trx.commit();  
        buttonsArray[currentFragmentIndex].setChecked(true);
	}
  
	@Override
	protected void onDestroy()
	{
		unregistBroadcast();
		ProjectId=null;
		super.onDestroy();
	}

	private void setLinster(){
		MyLinster L = new MyLinster();
		for(int i=0;i<buttonsArray.length;i++){
			buttonsArray[i].setOnClickListener(L);
		}
	}
 
	/**
	 * On a tab change it hides the current fragment, adds the target on first use, shows it, swaps
	 * the checked states and then broadcasts ACTION_CLEAN_CONDITION. For example, with
	 * currentFragmentIndex 0, tapping btn_my_guangbo sets index 1, hides fragment 0 and adds
	 * fragment 1 under tag "Gb_QMXianSuo_1".
	 */
	class MyLinster implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			try {
				int id= v.getId();  
	            if(id==R.id.btn_all_guangbo){
	            	selectFragmentIndex = 0;
	            }else if(id==R.id.btn_my_guangbo){
	            	selectFragmentIndex = 1;
	            }
	            // Tapping the tab that is already selected does nothing, and it sends no
	            // broadcast.
	            if(selectFragmentIndex!=currentFragmentIndex){
	            	FragmentTransaction trx = getSupportFragmentManager().beginTransaction();  
	                trx.hide(fragmentsArray[currentFragmentIndex]);  
	                if(!fragmentsArray[selectFragmentIndex].isAdded()){  
	                    trx.add(R.id.fragment_container, fragmentsArray[selectFragmentIndex], "Gb_QMXianSuo_" + selectFragmentIndex);
	                }  
	                trx.show(fragmentsArray[selectFragmentIndex]);  
	                trx.commit();  
	                buttonsArray[selectFragmentIndex].setChecked(true);  
	                buttonsArray[currentFragmentIndex].setChecked(false);
	                // Updated only after both setChecked calls, because the old index is needed to
	                // uncheck the previous button.
	                currentFragmentIndex = selectFragmentIndex;
	             Intent intent = new Intent();
					intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
					sendBroadcast(intent);
	            }
	            
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	@Override
	public void onClick(View v)
	{
		if (v == btnLeft)
		{
			finish(); // 返回
		}
		else if (v == btnRight)
		{
			// The action depends on the button's current text. "清除" sends the clear broadcast, and
			// any other text opens the popup menu.
			if ("清除".equals(btnRight.getText()))
			{
				// 发广播
				Intent intent = new Intent();
				intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
				sendBroadcast(intent);
			}

			else
			{
				// 展示右上角菜单
                 showRightTitleBar();
			}
		}
	}

	/**
	 * 注册广播
	 */
	private void registBroadcast()
	{
		if (mReceiver == null)
		{
			mReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					String action = intent.getAction();

					if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action))
					{
						
					}
				}
			};
		}

		// The receiver is created once, but it is registered through BrokerBroadcast every time
		// this method runs.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION }, mReceiver);
	}

	/**
	 * 撤销广播
	 */
	private void unregistBroadcast()
	{
		// The static filter fields are reset here along with unregistering. ProjectId is reset
		// separately in onDestroy.
		ProjectName=null;
		IndentId=null;
		mPhone=null;
		if (mReceiver != null)
		{
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	
	
	
	
	
	
	@Override
	public void onBackPressed()
	{
		finish(); // 返回
	}

	/**
	 * 展示右上角对话框
	 */

	private void showRightTitleBar()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.filter_temp_tuijian_main_more1, null);

		LinearLayout llSearch = (LinearLayout) view.findViewById(R.id.ll_xiegenjin);
		TextView v1=(TextView)view.findViewById(R.id.tv1);
		v1.setText("重置");
		LinearLayout llMore = (LinearLayout) view.findViewById(R.id.ll_saoma);
		TextView v2=(TextView)view.findViewById(R.id.tv2);
		v2.setText("筛选");
		android.view.View.OnClickListener listener = new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (v == llSearch)
				{
					BrokerBroadcast.QuanMingXianSuo(1, "", "", -1);
				}

				else if (v == llMore)
				{
					SearchXianSuoActivity.search(Gb_QMXianSuoActivity.this,2);
				}

				// The popup closes after either option is chosen.
				mPopupWindow.dismiss();
			}
		};
		llSearch.setOnClickListener(listener);
		llMore.setOnClickListener(listener);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// The popup is a third of the screen width. It is shifted right by two thirds of the width
		// minus 10dp and down by 10dp under the title bar. For example, with width 1080 and
		// dp2px(10) = 30, the popup is 360 px wide at x offset 690.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int top = LocalDisplay.dp2px(10);

		mPopupWindow = new PopupWindow(view, width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Giving the popup a non-null background drawable is what lets outside touches dismiss it
		// on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(titleBar, (width / 3) * 2 - top, top);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				mPopupWindow.dismiss();
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 // Only request code 1 with RESULT_OK is handled. IndentId takes the "EndDate" extra, and
		 // mPhone takes the "Phone" string extra.
		 if (requestCode == 1 && resultCode ==RESULT_OK )
		{
			 ProjectName = (String) data.getSerializableExtra("ProjectName");
			 IndentId =(String) data.getSerializableExtra("EndDate");
			 mPhone =data.getStringExtra("Phone");
			}
		
	}

}
