/*
 * Shows a confirmation dialog for an attendance punch and, on confirm, sends the punch through a
 * background task. Only the theme constructor inflates the layout and stores the Activity, which
 * the other methods rely on. Callers set the attendance record with setAttendanceVm before
 * updateView, which fills in the title, time and address and wires the buttons. A photo passed to
 * setPhone is kept in mFile and shown as a preview. postPunchLock then builds the task from the
 * record, the note, that photo and a MAC string.
 */
package com.peltarel.xfbroker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.task.KaoQinTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** 打卡dialog */
public class PunchClockDialog extends Dialog{
	protected Activity mActivity;//上下文
	
	private SyAttendanceVm mAttendanceVm;
	public SyAttendanceVm getmAttendanceVm() {return mAttendanceVm;}
	public void setAttendanceVm(SyAttendanceVm mAttendanceVm) {this.mAttendanceVm = mAttendanceVm;}
	
	//标题:确定要打卡-迟到？等...
	private TextView mTvTitle;
	//时间:06:30
	private TextView mTvTime;
	//地址
	private TextView mTvAdress;
	//描述
	private EditText mEdtNote;
	//拍照
	private ImageView mIvTakePhone;
	//照片
	private ImageView mIvPhone;
	//取消
	private TextView mTvCancle;
	//确定
	private TextView mTvOk;
	
	/**
	 * Static formatter shared by every instance; gives a 24-hour time such as 06:30 for the time
	 * label.
	 */
	private static SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
	
	//构造(不加载布局)
	public PunchClockDialog(Context context) {
		// Inflates nothing and leaves mActivity and every view field null.
		super(context);
	}
	
	//构造
	protected PunchClockDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	//构造
	public PunchClockDialog(Context context, int theme) {
		super(context, theme);
		// The context must be an Activity or this cast throws ClassCastException; the photo button
		// later casts the same object to UiHelper.TakePhotoListener.
		this.mActivity = (Activity)context; 
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
    	View view = inflater.inflate(R.layout.dlg_punchclock, null);
    	mTvTitle = (TextView)view.findViewById(R.id.tv_title);
    	mTvTime = (TextView)view.findViewById(R.id.tv_time);
    	mTvAdress = (TextView)view.findViewById(R.id.tv_location);
    	mEdtNote = (EditText)view.findViewById(R.id.edt_xuqiumiaoxu);
    	mIvTakePhone = (ImageView)view.findViewById(R.id.iv_takephone);
    	mIvPhone = (ImageView)view.findViewById(R.id.iv_phone);
    	mTvCancle = (TextView)view.findViewById(R.id.tv_cancle);
    	mTvOk = (TextView)view.findViewById(R.id.tv_ok);
    	
    	int screenHeight = LocalDisplay.SCREEN_HEIGHT_PIXELS;
    	int screenWidth = LocalDisplay.SCREEN_WIDTH_PIXELS;
    	// The content view is sized to the full screen width and height in pixels.
    	addContentView(view, new LinearLayout.LayoutParams(screenWidth, screenHeight));
	}
	
	/** type:0-迟到;1-外出迟到;2-早退;3-外出早退;4-外出 */
	public void updateView(final int type, final int punchType){
		// Without an attendance record the method returns before any listener is set, so the
		// buttons do nothing.
		if(mAttendanceVm==null)return;
		// A type outside 0 to 4 leaves the title as the layout defines it.
		if(type==0){
			mTvTitle.setText("确定要打卡-迟到？");
		}else if(type==1){
			mTvTitle.setText("确定要打卡-外出迟到？");
		}else if(type==2){
			mTvTitle.setText("确定要打卡-早退？");
		}else if(type==3){
			mTvTitle.setText("确定要打卡-外出早退？");
		}else if(type==4){
			mTvTitle.setText("确定要打卡-外出？");
		}
		Calendar calendar = Calendar.getInstance();
		// The time shown is taken when updateView runs, not when OK is pressed.
		mTvTime.setText(sdf1.format(calendar.getTime()));
		LocationInfo location = mAttendanceVm.getLocation();
		if(location==null)mTvAdress.setText("暂无定位");
		else mTvAdress.setText(location.getAddress());
		
		mIvTakePhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiHelper.takePhoto(
						mActivity, 
						UiHelper.REQUEST_CODE_TAKE_PHOTO, 
						(UiHelper.TakePhotoListener)mActivity);
			}
		});
		mTvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PunchClockDialog.this.dismiss();
			}
		});
		mTvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed even when postPunchLock returns early because the
				// location is missing.
				postPunchLock(punchType);
				PunchClockDialog.this.dismiss();
			}
		});
		// Each update hides the photo preview; only setPhone makes it visible again.
		mIvPhone.setVisibility(View.GONE);
	}
	
	private void postPunchLock(int punchType){
		if(mAttendanceVm == null)return;
		// A record with no location gets a toast and sends no task.
		if(mAttendanceVm.getLocation() == null){
			UiHelper.showToast(mActivity, "正在获取定位信息，请稍后...");
			return;
		}
		KaoQinTask task = new KaoQinTask();
		task.setKaoQinId(mAttendanceVm.getId());
		task.setPt(punchType);
		task.setTy(0);
		task.setLocation(mAttendanceVm.getLocation());
		task.setRe(mEdtNote.getText().toString());
		// The file token comes from the last broker held by BrokerConfig.
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		
		task.setPhone(mFile);
		
		// The upload flag follows mFile, so a photo cleared by recycleImageView is not uploaded.
		if(mFile==null)
			task.setmUploadPicture(false);
		else
			task.setmUploadPicture(true);
		
		// The fallback address from getMacAddress is lowercased; a value from getMac is passed on
		// as returned.
		String mac = StringUtils.getMac();
		if(StringUtils.isEmpty(mac)){
			mac = StringUtils.getMacAddress();
			if(!StringUtils.isEmpty(mac)){
				mac = mac.toLowerCase();
			}
		}
		task.setPc(mac);
		KaoQinTask.doBackground(task);
	}
	
	public void recycleImageView(){
		if(mIvPhone!=null)
			recycleImageView(mIvPhone);
	}
	
	public void recycleImageView(View v){
		if(v == null)return;
		if(v instanceof ImageView){
	        ImageView imageView = (ImageView)v;  
	        Drawable drawable = imageView.getDrawable();  
	        if (drawable instanceof BitmapDrawable) {  
	            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;  
	            Bitmap bmp = bmpDrawable.getBitmap();  
	            if (bmp != null && !bmp.isRecycled()) {  
	                imageView.setImageBitmap(null);  
	                bmp.recycle();  
	                // Recycling the preview bitmap also forgets the photo file, so a later OK
	                // sends the punch without a photo.
	                mFile = null;
	            }  
	        }  
		}
    } 
	
	private File mFile;
	/**
	 * The file is stored even when no preview view exists, so it is still sent with the punch.
	 */
	public void setPhone(final File photo){
		mFile = photo;
		if(mIvPhone==null)return;
		mIvPhone.setVisibility(View.VISIBLE);
		UiHelper.setImage(photo, mIvPhone, null);
		mIvPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the photo passed to this call, which may differ from mFile once
				// recycleImageView has cleared it.
				ImageBrowserActivity.browseImageFile(mActivity, photo);
			}
		});
	}
}
