/*
 * Hosts an approval-detail fragment under a custom title bar whose right button acts according to
 * Type: Type 1 opens a processing popup and Type 2 opens the reminder screen. onCreate reads Id,
 * Title, Type and Sta from the intent, then builds the views and registers a receiver that sets
 * isChuLi from an ACTION_SP_ISCHULI broadcast; onDestroy unregisters it. The popup lets the user
 * pick result 1 or 2 and add an optional comment, then submits them with the approval Id. The
 * outcome appears in a dialog whose button broadcasts a list refresh.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.peltarel.xfbroker.sl.fragment.XbShenPiDetailsFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class XbShenPiDetailsActivity extends FragmentActivity implements View.OnClickListener
{
    private RelativeLayout titleBar;
    private ImageButton btnLeft;
    private TextView btnRight;
    private FrameLayout frameLayout;
    private PopupWindow mPopupWindow;
    private BroadcastReceiver mReceiver;
    private PtrlListContent mPtrlContent;

    /**
     * Never reassigned in the shown code, so getUid returns the empty string.
     */
    private String Uid = "";
    private TextView tvTilt;
    private String Title = "";
    /**
     * Public and static, so the last opened approval's Id is visible class-wide and is overwritten
     * by each onCreate.
     */
    public static String Id = "";
    /**
     * False until an ACTION_SP_ISCHULI broadcast says otherwise, so a Type 1 processing click
     * before that broadcast only shows the refusal dialog.
     */
    private boolean isChuLi = false;
    
    /**
     * Result sent as Res on submit: 1 or 2, matching the highlighted option in the popup.
     */
    private int Res = 1;
    private int Type = 1;
    /**
     * A Sta value of 3 blocks the reminder action, and 3 is also the default when the extra is
     * missing.
     */
    private int Sta;
    
    /**
     * Starts the screen without extras, so onCreate gets a null Id and Title, Type 1 and Sta 3.
     */
    public static void show(Context context)
    {
        Intent intent = new Intent(context, XbShenPiDetailsActivity.class);
        context.startActivity(intent);
    }
    
    public static void show(Context context,String id,String title,int type,int sta)
    {
        Intent intent = new Intent(context, XbShenPiDetailsActivity.class);
        intent.putExtra("Id", id);
        intent.putExtra("Title", title);
        intent.putExtra("Type", type);
        intent.putExtra("Sta", sta);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState); 
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Id = getIntent().getStringExtra("Id");
        Title = getIntent().getStringExtra("Title");
        Type = getIntent().getIntExtra("Type", 1);
        Sta = getIntent().getIntExtra("Sta", 3);
        setContentView(R.layout.xb_dingdan_titlebar);
        setView();
        // Registration happens once per creation and is paired with unregistBroadcast in
        // onDestroy.
        registBroadcast();

    }
    private void setView(){
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
        
        // Any Type other than 1 or 2 leaves the button with its layout text, and onClick then does
        // nothing for that button.
        if (Type ==1)
		{
        	btnRight.setText("处理");
		}
        else
		if (Type ==2)
		{
			btnRight.setText("催办");
		}
        
        
        tvTilt = (TextView) findViewById(R.id.tvTitle);
        tvTilt.setText(Title);
        
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        
        frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
        XbShenPiDetailsFragment mTagFragment = new XbShenPiDetailsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null)
            fragmentTransaction.add(R.id.fragment_container, mTagFragment);
        // After a recreation the restored fragment is kept, so none is added then.
        fragmentTransaction.commit();
    }
    
    @Override
    protected void onDestroy()
    {
        unregistBroadcast();
        super.onDestroy();
    }
    
    @Override
    public void onClick(View arg0)
    {
        // The left button, like onBackPressed, finishes the activity directly.
        if (arg0 == btnLeft)
        {
            finish();
            
        }
        else if (arg0 == btnRight)
        {
        	if (Type ==1)
    		{
        		if (isChuLi == true)
				{
					showChuLi();
				}
        		else
				{
					new SyMessageDialog(XbShenPiDetailsActivity.this, 2)
	                .setTitleText("您不能处理这个审批")
	                .setPositiveButton("确定", null).show();
				}
        		
    		}
        	else
        	if (Type == 2)
			{
        		// With the default Sta of 3, the reminder screen never opens and the
        		// completed-request dialog is shown instead.
        		if (Sta !=3 )
				{
					XbShenQingCuiBanActivity.show(this, Id);	
				}
        		else
				{
					new SyMessageDialog(XbShenPiDetailsActivity.this, 2)
	                .setTitleText("该申请已完成")
	                .setPositiveButton("确定", null).show();
				}
        		
			}
        	
        	
        }
        
    }
    
    
	/**
	 * Builds a fresh popup on each call from a generic dialog frame, with the processing form
	 * inflated into its body. mPopupWindow is replaced each time, and every dismiss listener reads
	 * that field, so each listener closes the popup currently shown.
	 */
	private void showChuLi()
	{
		 View viewTop = LayoutInflater.from(this).inflate(R.layout.base_dialog,null);
		 TextView tvDialogTitle = (TextView) viewTop.findViewById(R.id.tv_dialog_title);
		 LinearLayout llDialogbody = (LinearLayout)viewTop.findViewById(R.id.ll_dialog_body_holder);
		 tvDialogTitle.setText("处理");
		 // Tapping the blank area around the dialog body closes the popup without submitting.
		 viewTop.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener()
		 {
			 @Override
			 public void onClick(View v)
			 {
				 mPopupWindow.dismiss();
			 }
		 });
		 
		View view = LayoutInflater.from(XbShenPiDetailsActivity.this)
                .inflate(R.layout.xb_shenpi_chuli_show, null);
		LinearLayout llYiJiang1 = (LinearLayout) view.findViewById(R.id.llYiJiang1);
		LinearLayout llYiJiang2 = (LinearLayout) view.findViewById(R.id.llYiJiang2);
		
		final TextView tvYiJiang1 = (TextView) view.findViewById(R.id.tvYiJiang1);
		final TextView tvYiJiang2 = (TextView) view.findViewById(R.id.tvYiJiang2);
		
		final View viewYJ1 = view.findViewById(R.id.view1);
		final View viewYJ2 = view.findViewById(R.id.view2);
		
		final ImageView imgYJ1 = (ImageView) view.findViewById(R.id.imgTick1);
		final ImageView imgYJ2 = (ImageView) view.findViewById(R.id.imgTick2);
		
		final EditText edtContent = (EditText) view.findViewById(R.id.edt_customer);
		
		final TextView tvQu = (TextView) view.findViewById(R.id.tvQu);
        final TextView tvQue = (TextView) view.findViewById(R.id.tvQue);
        tvQu.setOnClickListener(new View.OnClickListener()
        {
			@Override
            public void onClick(View v)
		     {
				mPopupWindow.dismiss();
		     }
        });
        
        
        // Initial highlight is option 1, and Res is reset here to match it each time the popup
        // opens.
        Res = 1;
        // Applies the same styling as the option 1 click handler below, so the popup opens already
        // in that state.
        tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.app_zhuticolor));
        tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.title_text_color1));
        viewYJ1.setBackgroundColor(getResources().getColor(R.color.app_zhuticolor));
        viewYJ2.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
        imgYJ1.setVisibility(View.VISIBLE);
        imgYJ2.setVisibility(View.GONE);
		
		// Each option handler swaps text color, underline color and tick visibility between the
		// two rows, then records its choice in Res. The last tap before confirming decides the
		// submitted value.
		llYiJiang1.setOnClickListener(new View.OnClickListener()
		{
			  @Override
			  public void onClick(View v)
			  {
				  tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.app_zhuticolor));
			      tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.title_text_color1));
			      
			      viewYJ1.setBackgroundColor(getResources().getColor(R.color.app_zhuticolor));
			      viewYJ2.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
			      
			      imgYJ1.setVisibility(View.VISIBLE);
			      imgYJ2.setVisibility(View.GONE);
			      Res = 1;
			}
		});
		llYiJiang2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				  tvYiJiang1.setTextColor(getResources().getColorStateList(R.color.title_text_color1));
				  tvYiJiang2.setTextColor(getResources().getColorStateList(R.color.app_zhuticolor));
				  
				  viewYJ1.setBackgroundColor(getResources().getColor(R.color.xiahuaxian1));
				  viewYJ2.setBackgroundColor(getResources().getColor(R.color.app_zhuticolor));
				  
				  imgYJ1.setVisibility(View.GONE);
				  imgYJ2.setVisibility(View.VISIBLE);
				  Res = 2;
			}
		});
		tvQue.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Fid carries the approval Id. Cn is added only when the comment is non-blank
				// after trimming, so an empty comment sends no Cn key at all.
				ApiInputParams params = new ApiInputParams();
				
				params.put("Fid", Id);
				params.put("Res", Res);
				if (edtContent.getText().toString().trim().isEmpty() != true)
				{
					params.put("Cn", edtContent.getText().toString().trim());
				}
				OpenApi.SubmitExamSpResult(params, new ApiResponseBase(false)
				{
					@Override
					public void onResponse(boolean isFromCache, ApiBaseReturn abr)
					{
						
						// Message selection: no reply keeps the generic failure text, success
						// replaces it, and any other status uses the server's title when present.
						String TiShi = "操作失败";
						if (abr != null)
						{
							if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
							{
								TiShi = "操作成功";
							} else {
								TiShi = abr.getTitle() != null ? abr.getTitle() : TiShi;
								if (abr.getContent() != null)
								{
									abr.getContent();
								}
							}
						}
						new SyMessageDialog(XbShenPiDetailsActivity.this, 2)
		                .setTitleText(TiShi)
		                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
		                   @Override
		                   public void onClick(SyMessageDialog dialog)
		                    {
		                	   // The refresh broadcast is sent on confirm whatever the outcome, so
		                	   // the list reloads after failures as well.
		                	   BrokerBroadcast.broaRefreshSPList();
		                    }
		                })
		                .show();
						
						
					}
				});
				// Dismissed as soon as the request is issued; the result dialog appears later from
				// the callback, independent of the popup.
				mPopupWindow.dismiss();
			}
		});
		
        llDialogbody.addView(view);
        // A focusable, full-screen popup, so it takes input away from the activity while shown.
        mPopupWindow = new PopupWindow(viewTop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable still counts as a background, which older PopupWindow versions
        // need before outside touches dismiss the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // frameLayout only supplies the window token; with NO_GRAVITY at 0,0, the full-screen
        // popup covers the whole window.
        mPopupWindow.showAtLocation(frameLayout, Gravity.NO_GRAVITY, 0, 0);
	}

	
	
	
	
    /**
     * 注册广播
     */
    private void registBroadcast()
    {
        // The receiver is created only when missing and reused for registration.
        if (mReceiver == null)
        {
            mReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    final String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_SP_ISCHULI.equals(action)){
                    	// A missing Is extra counts as false, which withdraws permission to
                    	// process.
                    	Boolean boolChuLi = intent.getBooleanExtra("Is", false);
                    	isChuLi = boolChuLi;
                    }
                    
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_SP_ISCHULI }, mReceiver);
    }
    
    /**
     * 注销广播
     */
    private void unregistBroadcast()
    {
        if (mReceiver != null)
        {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Cleared so that a second call does nothing and a later registBroadcast builds a new
            // receiver.
            mReceiver = null;
        }
    }
    public String getUid()
    {
        return Uid;
    }
    @Override
	public void onBackPressed()
	{
    	// Finishes directly instead of using the default back handling.
    	finish();
	}

}
