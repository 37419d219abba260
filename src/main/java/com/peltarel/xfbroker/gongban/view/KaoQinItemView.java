/*
 * Renders one attendance punch record as a self-contained card: the constructor inflates the
 * layout and caches its child views, and bindView then fills them from a single record. getView
 * returns the same root each time, so a caller adds it to a parent and may bind further records
 * into it. Each bind sets the start/end tag, punch time, scheduled time, location, status badge,
 * field-work marker and photo, then resizes the content block depending on whether a photo is
 * present.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KaoQinItemView {

    /**
     * Shared by every instance; this format is used only to compare a date against the
     * "0001-01-01" value, which the code treats the same as a missing time.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared by every instance; formats only the hour and minute that are shown to the user.
     */
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");

    private SyAttendanceVm mAttendanceVm;
    protected Activity mActivity;
    private LinearLayout mFlContent;//打卡记录主体内容
    private TextView mTvTag;//上下班标签
    private TextView mDaKaTime;//打卡时间
    private TextView mShangBanTime;//上班时间
    private TextView mTvLocation;//打卡地点
    private TextView mTvAbnormal;//是否异常
    private TextView mTvWaiQin;//是否外勤
    private ImageView mIvTuPian;//拍照上班 图片

    private View mView;

    public KaoQinItemView(Activity activity) {
        mActivity = activity;
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        // Inflated with no parent, so the caller must attach getView() to a container itself.
        mView = mInflater.inflate(R.layout.item_kaoqin, null);
        mFlContent = (LinearLayout) mView.findViewById(R.id.fl_shangban);
        mTvTag = (TextView) mView.findViewById(R.id.id_shangban_tag);
        mDaKaTime = (TextView) mView.findViewById(R.id.tv_daka_time1);
        mShangBanTime = (TextView) mView.findViewById(R.id.tv_shangban_time);
        mTvLocation = (TextView) mView.findViewById(R.id.tv_location);
        mTvAbnormal = (TextView) mView.findViewById(R.id.tv_shangban_type);
        mTvWaiQin = (TextView) mView.findViewById(R.id.tv_waiqin);
        mIvTuPian = (ImageView) mView.findViewById(R.id.iv_tupian);
    }

    public View getView() {
        return mView;
    }

    /**
     * 绑定签到记录数据
     */
    public void bindView(SyAttendanceVm attendanceVm) {
        // A null record returns at once and leaves whatever an earlier bind put into the views.
        if (attendanceVm == null)
            return;
        mAttendanceVm = attendanceVm;
        int tp = attendanceVm.getTp();//上下班类型
        int type = attendanceVm.getType();//考勤点类型
        Date pt = attendanceVm.getPt();//打卡时间
        Date tw = attendanceVm.getTw();//上班时间
        Date ow = attendanceVm.getOw();//下班时间
        String ta = attendanceVm.getTa();//打卡地点
        int stu = attendanceVm.getStu();//状态
        int at = attendanceVm.getAt();//异常时长
        final String pic = attendanceVm.getPic();//考勤图片
        boolean Cp = attendanceVm.isCp();

        // Only tp 0 shows "上"; every other value shows "下".
        if (tp == 0)
            mTvTag.setText("上");
        else
            mTvTag.setText("下");

        // A null punch time and a punch time whose date formats as "0001-01-01" both show the
        // no-punch text.
        if (pt == null || "0001-01-01".equals(sdf.format(pt))) {
            mDaKaTime.setVisibility(View.VISIBLE);
            mDaKaTime.setText("暂无打卡时间");
        } else {
            mDaKaTime.setVisibility(View.VISIBLE);
            mDaKaTime.setText("打卡时间" + sdf1.format(pt));
        }

        // Only attendance-point type 0 shows a scheduled time; tp picks which one, the start time
        // (tw) for 0 and the end time (ow) otherwise.
        if(type == 0){
            if (tp == 0) {//上班
                if (tw == null || "0001-01-01".equals(sdf.format(tw))) {
                    mShangBanTime.setVisibility(View.GONE);
                } else {
                    mShangBanTime.setText("（上班时间" + sdf1.format(tw) + "）");
                }
            } else {//下班
                if (ow == null || "0001-01-01".equals(sdf.format(ow))) {
                    mShangBanTime.setVisibility(View.GONE);
                } else {
                    mShangBanTime.setText("（下班时间" + sdf1.format(ow) + "）");
                }
            }
        }else{
            mShangBanTime.setVisibility(View.GONE);
        }

        // Only null falls back to the no-location text; an empty string is shown as it is.
        mTvLocation.setText(ta == null ? "暂无定位" : ta);//暂无定位信息

        // stu 0 hides the badge, 1 shows "正常" with its own drawable, and 2 to 4 share a second
        // drawable. Any other value leaves the badge unchanged.
        if (stu == 0) {
            mTvAbnormal.setVisibility(View.GONE);
        } else if (stu == 1) {//正常
            mTvAbnormal.setVisibility(View.VISIBLE);
            mTvAbnormal.setText("正常");
            mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_22ac38));
        } else if (stu == 2) {//迟到
            mTvAbnormal.setVisibility(View.VISIBLE);
            // Math.abs drops the sign of the minutes, so at = -15 and at = 15 both give "迟到15分钟".
            mTvAbnormal.setText("迟到" + Math.abs(at) + "分钟");
            mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
        } else if (stu == 3) {//早退
            mTvAbnormal.setVisibility(View.VISIBLE);
            mTvAbnormal.setText("早退" + Math.abs(at) + "分钟");
            mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
        } else if (stu == 4) {//加班
            mTvAbnormal.setVisibility(View.VISIBLE);
            mTvAbnormal.setText("加班" + Math.abs(at) + "分钟");
            mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
        }

        // Any de above zero shows the field-work marker; zero or negative hides it.
        if (attendanceVm.getDe() > 0) {
            mTvWaiQin.setVisibility(View.VISIBLE);
        } else {
            mTvWaiQin.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(pic)) {//设置图片
            mIvTuPian.setVisibility(View.GONE);
        } else {
            mIvTuPian.setVisibility(View.VISIBLE);
            mIvTuPian.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The thumbnail loads from the small-picture URL, while a tap passes the unchanged pic
            // value to the image browser.
            String imgUrl = ApiUrl.getSmallPicUrl(pic);
            UiHelper.showImage(mActivity, imgUrl, mIvTuPian);
            mIvTuPian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageBrowserActivity.browseImageUrl(mActivity, pic);
                }
            });
        }
        int maxHeigh = LocalDisplay.dp2px(200);
        // Changing the height in place and then calling setLayoutParams makes the new size take
        // effect.
        ViewGroup.LayoutParams layoutParams = mFlContent.getLayoutParams();
        // The content block is 150dp high without a photo and 260dp with one, converted to pixels
        // for the screen density.
        if(StringUtils.isEmpty(pic)){
            layoutParams.height = LocalDisplay.dp2px(150);//根据实际情况设置主体内容的高度
        }else{
            layoutParams.height = LocalDisplay.dp2px(260);//根据实际情况设置主体内容的高度
        }
        mFlContent.setLayoutParams(layoutParams);
    }

}
