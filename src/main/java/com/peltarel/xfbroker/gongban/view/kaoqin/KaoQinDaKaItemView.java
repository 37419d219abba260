/*
 * Renders one attendance punch record as a row view and wires its clickable parts. The constructor
 * inflates the item_attendance layout once and looks up every child view. Each bindView call then
 * fills them from an SyAttendanceVm, with separate branches for fixed attendance (type 0) and free
 * attendance. The row's index in the list decides what appears: only the last row shows the punch
 * panel, and the last two rows can show the update-punch link. bindView stores the record in
 * mAttendanceVm. The range check and onClick both read that record, so clicks act on whatever was
 * bound most recently.
 */
package com.peltarel.xfbroker.gongban.view.kaoqin;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyAttendanceAddressVm;
import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.KaoQinMapActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.Distance;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance serves as the click listener for the punch button, the update-punch link and the
 * relocate link, and onClick tells them apart by view identity.
 */
public class KaoQinDaKaItemView implements View.OnClickListener {
    protected Activity mActivity;
    private View mView;
    /**
     * Formats only the date part, so that a date can be compared with the "0001-01-01" string,
     * which the code treats the same as a missing time. sdf1 gives the hour:minute text shown to
     * the user, and sdf2 gives hour:minute:second for the punch panel clock.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
    private FrameLayout mFlContent;
    //上下班状态
    private TextView mTvTag;
    //上班打卡时间，和上班时间
    private LinearLayout mLlTime;
    private TextView mDaKaTime;
    private TextView mShangBanTime;
    //上下班地址
    private TextView mTvLocation;
    //上下班状态 正常 迟到 早退 加班
    private TextView mTvAbnormal;
    //是否有外勤
    private TextView mTvWaiQin;
    //  是否更新打卡
    private TextView mTvRefesh;
    //  打卡图片
    private ImageView mIvTuPian;
    private LinearLayout mLlXia;
    //单独的打卡布局
    private LinearLayout mLlAbove;
    //打卡button
    private LinearLayout mLlDaKa;
    //打卡title
    private TextView mTvDaKaTitle;
    //打卡时间
    private TextView mTvTime;
    //考勤范围布局
    private LinearLayout llFanWei;
    //范围显示结果
    private TextView mTvLocationResult;
    //重新定位刷新按钮
    private TextView mTvRefeshLocation;
    /**
     * May stay null. onClick checks it before each call, so clicks without a listener do nothing
     * except the map link.
     */
    private OnKaoQinDataListener listener;
    /**
     * Set by each non-null bindView call and read by isKaoQinFanWei and onClick. Before the first
     * bind it is null, and the map click then does nothing.
     */
    private SyAttendanceVm mAttendanceVm;

    private Handler handler = new Handler();

    /**
     * Each view is looked up once here so that bindView can rebind the same row many times without
     * searching again. mTvTime starts hidden, and bindView only ever writes its text.
     */
    public KaoQinDaKaItemView(Activity activity) {
        this.mActivity = activity;
        this.mView = LayoutInflater.from(mActivity).inflate(R.layout.item_attendance, null);
        mFlContent = (FrameLayout) mView.findViewById(R.id.fl_shangban);
        mTvTag = (TextView) mView.findViewById(R.id.id_tag);
        mLlTime = (LinearLayout) mView.findViewById(R.id.ll_time);
        mDaKaTime = (TextView) mView.findViewById(R.id.tv_daka_time1);
        mShangBanTime = (TextView) mView.findViewById(R.id.tv_shangban_time);
        mTvLocation = (TextView) mView.findViewById(R.id.tv_location);
        mTvAbnormal = (TextView) mView.findViewById(R.id.tv_abnormal);
        mTvWaiQin = (TextView) mView.findViewById(R.id.tv_waiqin);
        mTvRefesh = (TextView) mView.findViewById(R.id.tv_refesh);
        mIvTuPian = (ImageView) mView.findViewById(R.id.iv_tupian);
        mLlXia = (LinearLayout) mView.findViewById(R.id.ll_daka_xia);
        mLlAbove = (LinearLayout) mView.findViewById(R.id.ll_shangban_daka);
        mLlDaKa = (LinearLayout) mView.findViewById(R.id.ll_shangban_daka_juti);
        mTvDaKaTitle = (TextView) mView.findViewById(R.id.tv_shangban_title);
        mTvTime = (TextView) mView.findViewById(R.id.tv_shangban_daka_time);
        mTvTime.setVisibility(View.GONE);
        llFanWei = (LinearLayout) mView.findViewById(R.id.ll_shangban_fanwei);
        //范围打卡内外结果
        mTvLocationResult = (TextView) mView.findViewById(R.id.tv_location_weizhi);
        //重新定位
        mTvRefeshLocation = (TextView) mView.findViewById(R.id.tv_location_chongxin);
    }

    /**
     * Returns the inflated root, which the holder of this object must place in a parent for
     * anything to show.
     */
    public View getView() {
        return mView;
    }

    public OnKaoQinDataListener getListener() {
        return listener;
    }

    public void setListener(OnKaoQinDataListener listener) {
        this.listener = listener;
    }

    /**
     * size is the total number of rows and position is this row's zero-based index. isRefesh lets
     * the second-to-last row show the update link. isRes sets whether that link is clickable, and
     * isRespo sets whether the punch button is clickable. A null record returns at once and leaves
     * the views exactly as the previous bind left them.
     */
    public void bindView(SyAttendanceVm attendanceVm, int size, int position, boolean isRefesh, boolean isRes, boolean isRespo) {
        if (attendanceVm == null) {
            return;
        }

        this.mAttendanceVm = attendanceVm;


        //上下班标识，位置前边
        int tp = attendanceVm.getTp();
        //最终打卡时间
        Date pt = attendanceVm.getPt();
        //上班准点时间
        Date tw = attendanceVm.getTw();
        //下班准点时间
        Date ow = attendanceVm.getOw();
        //打卡地址
        String ta = attendanceVm.getTa();
        //状态
        int stu = attendanceVm.getStu();
        //偏移量
        int at = attendanceVm.getAt();
        //图片
        String pp = attendanceVm.getPic();
        //是否能签到
        boolean cp = attendanceVm.isCp();
        //打卡方式，0是固定考勤，其他是自由考勤
        int type = attendanceVm.getType();

        // Type 0 is fixed attendance, and every other value takes the free-attendance branch.
        if (type == 0) {
            Log.e("考勤任务", "固定考勤");

            // tp 0 marks a clock-in row and any other value marks a clock-out row. The same test
            // later chooses the scheduled time and the update deadline.
            if (tp == 0) {
                mTvTag.setText("上");
            } else {
                mTvTag.setText("下");
            }

            // A null punch time and a placeholder punch time both show "no punch time". Otherwise
            // only HH:mm is shown, for example 08:57.
            if (pt == null || "0001-01-01".equals(sdf.format(pt))) {
                mDaKaTime.setVisibility(View.VISIBLE);
                mDaKaTime.setText("暂无打卡时间");
            } else {
                mDaKaTime.setVisibility(View.VISIBLE);
                mDaKaTime.setText("打卡时间" + sdf1.format(pt));
            }

            // A clock-in row shows its scheduled start time tw, and a clock-out row shows its
            // scheduled end time ow. A missing time hides the label completely.
            if (tp == 0) {
                if (tw == null || "0001-01-01".equals(sdf.format(tw))) {
                    mShangBanTime.setVisibility(View.GONE);
                } else {
                    mShangBanTime.setVisibility(View.VISIBLE);
                    mShangBanTime.setText("（上班时间" + sdf1.format(tw) + "）");
                }
            } else {
                if (ow == null || "0001-01-01".equals(sdf.format(ow))) {
                    mShangBanTime.setVisibility(View.GONE);
                } else {
                    mShangBanTime.setVisibility(View.VISIBLE);
                    mShangBanTime.setText("（下班时间" + sdf1.format(ow) + "）");
                }
            }

            // The last row shows the device's current location only when pt is non-null and equals
            // the placeholder. A null pt on the last row falls through to the stored punch address
            // ta, the same as every earlier row.
            if (position == (size - 1)) {
                if (pt != null && "0001-01-01".equals(sdf.format(pt))) {
                    if (attendanceVm.getLocation() == null) {
                        mTvLocation.setText("暂无定位");
                    } else {
                        mTvLocation.setText(attendanceVm.getLocation().getAddress());
                    }

                } else {
                    if (ta == null) {
                        mTvLocation.setText("暂无定位");
                    } else {
                        mTvLocation.setText(ta);
                    }
                }
            } else {
                if (ta == null) {
                    mTvLocation.setText("暂无定位");
                } else {
                    mTvLocation.setText(ta);
                }
            }


            // Status 0 hides the badge. Status 1 shows a green "normal" badge, and statuses 2 to 4
            // show an orange late, early-leave or overtime badge with minutes. Any other value
            // leaves the badge as the last bind set it.
            if (stu == 0) {
                mTvAbnormal.setVisibility(View.GONE);
            } else if (stu == 1) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("正常");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_22ac38));

            } else if (stu == 2) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                // The offset is shown without its sign, so at = -15 and at = 15 both read as 15
                // minutes.
                mTvAbnormal.setText("迟到" + Math.abs(at) + "分钟");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
            } else if (stu == 3) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("早退" + Math.abs(at) + "分钟");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
            } else if (stu == 4) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("加班" + Math.abs(at) + "分钟");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
            }

            // Any positive de value shows the field-work label, and zero or a negative value hides
            // it.
            if (attendanceVm.getDe() > 0) {
                mTvWaiQin.setVisibility(View.VISIBLE);
            } else {
                mTvWaiQin.setVisibility(View.GONE);
            }


            // The update link depends on the current time. On the last row it appears only after a
            // punch exists. On the second-to-last row it needs isRefesh. All other rows hide it.
            Calendar c = Calendar.getInstance();
            //是否能更新打卡
            if (position == (size - 1)) {
                //是最后一个
                if (pt == null || "0001-01-01".equals(sdf.format(pt))) {
                    mTvRefesh.setVisibility(View.GONE);
                } else {
                    // A clock-in row stays updatable until ow, and a clock-out row until owl. For
                    // example, with ow at 18:00 the link shows at 17:30 and is hidden at 18:05. A
                    // null deadline hides the link.
                    if (tp == 0) {
                        if (attendanceVm.getOw() != null) {
                            if (c.getTime().compareTo(attendanceVm.getOw()) > 0) {
                                mTvRefesh.setVisibility(View.GONE);
                            } else {
                                mTvRefesh.setVisibility(View.VISIBLE);
                                mTvRefesh.setOnClickListener(this);
                                // The clickable state must be set after setOnClickListener,
                                // because registering a listener makes an Android view clickable.
                                // Setting it afterwards lets isRes = false really disable the
                                // link.
                                mTvRefesh.setClickable(isRes);
                                Log.e("设置更新打卡点击事件", "设置点击事件" + position);
                            }
                        } else {
                            mTvRefesh.setVisibility(View.GONE);
                        }
                    } else {
                        if (attendanceVm.getOwl() != null) {
                            if (c.getTime().compareTo(attendanceVm.getOwl()) > 0) {
                                mTvRefesh.setVisibility(View.GONE);
                            } else {
                                mTvRefesh.setVisibility(View.VISIBLE);
                                mTvRefesh.setOnClickListener(this);
                                mTvRefesh.setClickable(isRes);
                                Log.e("设置更新打卡点击事件", "设置点击事件" + position);
                            }
                        } else {
                            mTvRefesh.setVisibility(View.GONE);
                        }
                    }
                }

            } else if (position == (size - 2)) {
                //是倒数第二个
                if (isRefesh) {
                    // This repeats the last-row deadline rules, but only when the caller passes
                    // isRefesh. The last row's own check does not need a punch to exist here.
                    if (tp == 0) {
                        if (attendanceVm.getOw() != null) {
                            if (c.getTime().compareTo(attendanceVm.getOw()) > 0) {
                                mTvRefesh.setVisibility(View.GONE);
                            } else {
                                mTvRefesh.setVisibility(View.VISIBLE);
                                mTvRefesh.setOnClickListener(this);
                                mTvRefesh.setClickable(isRes);
                                Log.e("设置更新打卡点击事件", "设置点击事件" + position);
                            }
                        } else {
                            mTvRefesh.setVisibility(View.GONE);
                        }
                    } else {
                        if (attendanceVm.getOwl() != null) {
                            if (c.getTime().compareTo(attendanceVm.getOwl()) > 0) {
                                mTvRefesh.setVisibility(View.GONE);
                            } else {
                                mTvRefesh.setVisibility(View.VISIBLE);
                                mTvRefesh.setOnClickListener(this);
                                mTvRefesh.setClickable(isRes);
                                Log.e("设置更新打卡点击事件", "设置点击事件" + position);
                            }
                        } else {
                            mTvRefesh.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mTvRefesh.setVisibility(View.GONE);
                }
            } else {
                // Rows before the last two never offer an update punch.
                mTvRefesh.setVisibility(View.GONE);
            }

            // An empty photo name hides the image. Otherwise a 200x100 dp thumbnail comes from the
            // small-picture URL, and a tap opens the image browser with the raw photo name, not
            // the thumbnail URL.
            if (StringUtils.isEmpty(pp)) {
                mIvTuPian.setVisibility(View.GONE);
            } else {
                mIvTuPian.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = mIvTuPian.getLayoutParams();
                lp.height = LocalDisplay.dp2px(100);
                lp.width = LocalDisplay.dp2px(200);
                mIvTuPian.setLayoutParams(lp);
                mIvTuPian.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String url = ApiUrl.getSmallPicUrl(pp);
                UiHelper.showImage(mActivity, url, mIvTuPian);
                mIvTuPian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageBrowserActivity.browseImageUrl(mActivity, pp);
                    }
                });
            }


            // The last row opens the punch panel only while it has no real punch yet. Once a punch
            // time exists, it lays out like any earlier row.
            if (position == (size - 1)) {
                if (pt == null || "0001-01-01".equals(sdf.format(pt))) {
                    mLlAbove.setVisibility(View.VISIBLE);
                    Calendar now = Calendar.getInstance();
                    if (tp == 0) {
                        mTvDaKaTitle.setText("上班打卡");
                    } else {
                        mTvDaKaTitle.setText("下班打卡");
                    }

                    // The clock text is the time at bind and does not tick here. It changes only
                    // when bindView runs again.
                    mTvTime.setText(sdf2.format(now.getTime()));
                    //是否可以打卡
                    if (cp) {
                        // When cp is true the button gets this listener and a clickable state from
                        // isRespo. When cp is false only the background changes to the disabled
                        // drawable.
                        mLlDaKa.setOnClickListener(this);
                        mLlDaKa.setClickable(isRespo);
                        mLlDaKa.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.kaoqin_daka_point));

                    } else {
                        mLlDaKa.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.kaoqin_daka_point_false));
                    }

                    // With no current location the result reads "no location info". Otherwise
                    // isKaoQinFanWei decides between inside and outside the attendance range.
                    if (attendanceVm.getLocation() == null) {
                        mTvLocationResult.setText("暂无定位信息");
                    } else {
                        if (isKaoQinFanWei()) {
                            mTvLocationResult.setText("已进入考勤范围");
                        } else {
                            mTvLocationResult.setText("处于考勤范围外");
                        }
                    }
                    // The punch panel needs a 280 dp container. Rows without the panel use 150 dp
                    // without a photo and 280 dp with one.
                    int setHeight = LocalDisplay.dp2px(280);
                    ViewGroup.LayoutParams lp = mFlContent.getLayoutParams();
                    lp.height = setHeight;
                    mFlContent.setLayoutParams(lp);
                    // The relocate link opens the map screen for this record through onClick.
                    mTvRefeshLocation.setOnClickListener(this);
                } else {
                    mLlAbove.setVisibility(View.GONE);

                    int goneHeight = LocalDisplay.dp2px(270);
                    ViewGroup.LayoutParams lp = mFlContent.getLayoutParams();
                    if (StringUtils.isEmpty(pp)) {
                        goneHeight = LocalDisplay.dp2px(150);
                    } else {
                        goneHeight = LocalDisplay.dp2px(280);
                    }
                    lp.height = goneHeight;
                    mFlContent.setLayoutParams(lp);
                }
            } else {
                mLlAbove.setVisibility(View.GONE);

                int goneHeight = LocalDisplay.dp2px(270);
                ViewGroup.LayoutParams lp = mFlContent.getLayoutParams();
                if (StringUtils.isEmpty(pp)) {
                    goneHeight = LocalDisplay.dp2px(150);
                } else {
                    goneHeight = LocalDisplay.dp2px(280);
                }
                lp.height = goneHeight;
                mFlContent.setLayoutParams(lp);
            }

        } else {
            //自由考勤
            Log.e("考勤任务", "自由考勤");

            // In free attendance the last row is the pending punch, and its direction comes from
            // the row count. For example, size 3 gives index 2, an odd count, so it is a clock-in.
            // Size 4 makes it a clock-out. Earlier rows use their own tp.
            if (position == (size - 1)) {
                if (size % 2 == 0) {
                    mTvTag.setText("下");
                } else {
                    mTvTag.setText("上");
                }
            } else {
                if (tp == 0) {
                    mTvTag.setText("上");
                } else {
                    mTvTag.setText("下");
                }
            }

            // The last row is the pending punch, so it always shows "no punch time" whatever pt
            // holds.
            if (position == (size - 1)) {
                //如果为最后一个，打卡显示暂无
                mDaKaTime.setVisibility(View.VISIBLE);
                mDaKaTime.setText("暂无打卡时间");
            } else {
                if (pt == null || "0001-01-01".equals(sdf.format(pt))) {
                    mDaKaTime.setVisibility(View.VISIBLE);
                    mDaKaTime.setText("暂无打卡时间");
                } else {
                    mDaKaTime.setVisibility(View.VISIBLE);
                    mDaKaTime.setText("打卡时间" + sdf1.format(pt));
                }
            }

            // Free attendance has no scheduled start or end time to show.
            mShangBanTime.setVisibility(View.GONE);

            //定位
            if (position == (size - 1)) {
                //如果为最后一个
                if (attendanceVm.getLocation() == null) {
                    // The last row shows the current device location, and earlier rows show their
                    // stored punch address.
                    mTvLocation.setText("暂无定位");
                } else {
                    mTvLocation.setText(attendanceVm.getLocation().getAddress());
                }

            } else {
                if (ta == null) {
                    mTvLocation.setText("暂无定位");
                } else {
                    mTvLocation.setText(ta);
                }
            }


            // These are the same status badge rules as in fixed attendance.
            if (stu == 0) {
                mTvAbnormal.setVisibility(View.GONE);
            } else if (stu == 1) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("正常");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_22ac38));

            } else if (stu == 2) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("迟到" + Math.abs(at) + "分钟");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
            } else if (stu == 3) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("早退" + Math.abs(at) + "分钟");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
            } else if (stu == 4) {
                mTvAbnormal.setVisibility(View.VISIBLE);
                mTvAbnormal.setText("加班" + Math.abs(at) + "分钟");
                mTvAbnormal.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_rectangle_ff7f27));
            }

            // Free attendance never shows the field-work label or the update-punch link.
            mTvWaiQin.setVisibility(View.GONE);
            mTvRefesh.setVisibility(View.GONE);


            if (StringUtils.isEmpty(pp)) {
                mIvTuPian.setVisibility(View.GONE);
            } else {
                mIvTuPian.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = mIvTuPian.getLayoutParams();
                lp.height = LocalDisplay.dp2px(100);
                lp.width = LocalDisplay.dp2px(200);
                mIvTuPian.setLayoutParams(lp);
                mIvTuPian.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String url = ApiUrl.getSmallPicUrl(pp);
                UiHelper.showImage(mActivity, url, mIvTuPian);
                mIvTuPian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageBrowserActivity.browseImageUrl(mActivity, pp);
                    }
                });
            }

            // Unlike fixed mode, the last row always shows the punch panel and never checks cp.
            // The container is 200 dp without a photo and 280 dp with one.
            if (position == (size - 1)) {
                mLlAbove.setVisibility(View.VISIBLE);
                int setHeight = LocalDisplay.dp2px(270);
                ViewGroup.LayoutParams slp = mFlContent.getLayoutParams();
                if (StringUtils.isEmpty(pp)) {
                    setHeight = LocalDisplay.dp2px(200);
                } else {
                    setHeight = LocalDisplay.dp2px(280);
                }
                slp.height = setHeight;
                mFlContent.setLayoutParams(slp);

                mLlDaKa.setOnClickListener(this);
                // This comes after setOnClickListener for the same reason as the update link, so
                // that isRespo = false keeps the button disabled.
                mLlDaKa.setClickable(isRespo);
                mLlDaKa.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.kaoqin_daka_point));

                // The title uses the same parity rule as the tag: an even row count gives a
                // clock-out punch.
                if (size % 2 == 0) {
                    mTvDaKaTitle.setText("下班打卡");
                } else {
                    mTvDaKaTitle.setText("上班打卡");
                }

                Calendar c = Calendar.getInstance();
                mTvTime.setText(sdf2.format(c.getTime()));
                // The range row, its result text and the relocate link are hidden, because free
                // attendance does no range check here.
                llFanWei.setVisibility(View.GONE);
                mTvLocationResult.setVisibility(View.GONE);
                mTvRefeshLocation.setVisibility(View.GONE);
            } else {
                mLlAbove.setVisibility(View.GONE);

                int goneHeight = LocalDisplay.dp2px(270);
                ViewGroup.LayoutParams lp = mFlContent.getLayoutParams();
                if (StringUtils.isEmpty(pp)) {
                    goneHeight = LocalDisplay.dp2px(150);
                } else {
                    goneHeight = LocalDisplay.dp2px(280);
                }
                lp.height = goneHeight;
                mFlContent.setLayoutParams(lp);
            }
        }

    }

    //判断范围
    private boolean isKaoQinFanWei() {
        // Returns false with no bound record, no current location, or an empty or null address
        // list.
        if (mAttendanceVm == null) {
            return false;
        }
        if (mAttendanceVm.getLocation() == null) {
            return false;
        }

        List<SyAttendanceAddressVm> aas = mAttendanceVm.getAa();
        if (aas != null && aas.size() > 0) {
            LocationInfo location = mAttendanceVm.getLocation();

            for (int i = 0; i < aas.size(); i++) {
                SyAttendanceAddressVm addressVm = aas.get(i);
                // The first allowed address whose radius de is at least the distance to the
                // current location returns true. The radius and the Distance result are compared
                // directly, so they must use the same unit. Note that the arguments are passed
                // longitude before latitude for both points.
                double baiDu1Latitude = addressVm.getLa();
                double baiDu1Longitude = addressVm.getLo();
                //现在只判断是否在考勤范围内
                if (addressVm.getDe() >= Distance.GetDistance(location.getLongitude(), location.getLatitude(), baiDu1Longitude, baiDu1Latitude)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Log.e("点击事件", "点击事件");
        if (v == mLlDaKa) {
            if (listener != null) {
                listener.onDaKaRespon(mAttendanceVm, mLlDaKa);
            }
        } else if (v == mTvRefesh) {
            if (listener != null) {
                listener.onRefeshDaKaRespon(mAttendanceVm, mTvRefesh);
            }
        } else if (v == mTvRefeshLocation) {
            if (mAttendanceVm != null) {
                KaoQinMapActivity.showMap(mActivity, mAttendanceVm);
            }

        }
    }

    /**
     * The row's owner implements this to carry out a punch or an update punch. Each call passes
     * the record as last bound and the view that was tapped.
     */
    public interface OnKaoQinDataListener {
        void onDaKaRespon(SyAttendanceVm attendanceVm, View v);

        void onRefeshDaKaRespon(SyAttendanceVm attendanceVm, View v);
    }

}
