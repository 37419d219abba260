/*
 * Builds one labelled row for a trading-edit screen and returns its inflated layout through
 * getView, so the object itself is not the widget that gets displayed. The constructor's type code
 * picks the layout and which child views exist. Callers first store shared data through the static
 * setters and then call a bind method that sets the title. Click handlers choose an add or edit
 * activity by matching text inside the title, and edit rows take a zero-based index from the
 * digits at the end of the title.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyDistributionVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XbJYAddCanYuRenActivity;
import com.peltarel.xfbroker.gongban.activity.XbJYAddKuanXiangActivity;
import com.peltarel.xfbroker.gongban.activity.XbJYAddMaiFangActivity;
import com.peltarel.xfbroker.gongban.activity.XbJYAddShiShouActivity;
import com.peltarel.xfbroker.gongban.activity.XbJYAddshishoujineActivity;
import com.peltarel.xfbroker.gongban.activity.XbJYYeJiActivity;
import com.peltarel.xfbroker.sl.activity.XbJYAddYJKuanXiangActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XbLineModelView1 extends View {
    private View mView;
    private TextView tvTitle1, tvTitle2;
    private ImageView imgPhone;
    /**
     * These lists and mVm are static: a helper row's setters store them for the rows built after
     * it, and bindBianJi keeps a copy of what was stored when its row was bound.
     */
    private static List<SyTradingBuyerVm> mRc = new ArrayList<>();
    private static List<SyPaymentDetailVm> mPay = new ArrayList<>();
    private static List<SyDistributionVm> mDist = new ArrayList<>();
    private static List<SyJoinsVm> mJoins = new ArrayList<>();

    /**
     * Public flow number, 1 until a row bound by a two-argument bind method is clicked; that click
     * copies the row's maiFangLiucheng into it.
     */
    public static int MaiFangLiuCheng = 1;
    private static SyEditTradingVm mVm = new SyEditTradingVm();
    protected Activity mActivity;
    private TextView tvBianJi;
    /**
     * Per-row flow number. The click handlers read it when tapped, not when bound, so a later
     * two-argument bind on the same row changes what an earlier listener uses.
     */
    private int maiFangLiucheng = 1;

    /**
     * Each type code gets only some views. Types 1 and 7 alone get imgPhone, type 1 alone gets
     * tvTitle2, and type 4 alone gets tvBianJi. A bind method that touches a view this type lacks
     * throws NullPointerException.
     */
    public XbLineModelView1(Activity context, int type) {
        super(context);
        // A null context leaves mActivity and mView null, so getView returns null and the bind
        // methods return early.
        if (context == null) {
            return;
        }
        this.mActivity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (type == 1) {
            mView = inflater.inflate(R.layout.xb_line_model_content2, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
            tvTitle2 = (TextView) mView.findViewById(R.id.tvTitle4);
            imgPhone = (ImageView) mView.findViewById(R.id.iv_phone);
        } else if (type == 2) {
            mView = inflater.inflate(R.layout.xb_line_model_content3, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);

        } else if (type == 3) {
            mView = inflater.inflate(R.layout.xb_line_model_content4, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
            // Type 3 gets its click handler here, so only the title text needs binding later.
            // Calling bindContent5 or bindContent6 on this row would replace the listener.
            tvTitle1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    XbJYAddShiShouActivity.show(mActivity);

                }
            });

        } else if (type == 4) {
            mView = inflater.inflate(R.layout.xb_line_model_content3, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
            tvBianJi = (TextView) mView.findViewById(R.id.tvBianJi);

        } else if (type == 5) {
            mView = inflater.inflate(R.layout.xb_line_model_content5, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);

        } else if (type == 6) {
            mView = inflater.inflate(R.layout.xb_line_model_content6, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);

        } else if (type == 7) {
            // A type outside 1 to 7 matches no branch and leaves mView and every view field null.
            mView = inflater.inflate(R.layout.xb_line_model_content7, null);
            tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
            imgPhone = (ImageView) mView.findViewById(R.id.iv_phone);
        }
    }

    /**
     * Replaces the contents of the shared buyer list, not the list object. A null or empty
     * argument therefore leaves the list empty: storing three buyers and then calling with null
     * gives size 0.
     */
    public void setDate(List<SyTradingBuyerVm> rc) {
        if (mRc != null && mRc.size() > 0) {
            mRc.clear();
        }
        if (rc != null && rc.size() > 0) {
            mRc.addAll(rc);
        }
    }

    /**
     * Uses the same clear-then-copy rule as setDate, here for payments.
     */
    public void setPayDate(List<SyPaymentDetailVm> pays) {
        if (mPay != null && mPay.size() > 0) {
            mPay.clear();
        }
        if (pays != null && pays.size() > 0) {
            mPay.addAll(pays);
        }
    }

    public void setDistDate(List<SyDistributionVm> dist) {
        if (mDist != null && mDist.size() > 0) {
            mDist.clear();
        }
        if (dist != null && dist.size() > 0) {
            mDist.addAll(dist);
        }
    }

    public void setJoinsDate(List<SyJoinsVm> joins) {
        if (mJoins != null && mJoins.size() > 0) {
            mJoins.clear();
        }
        if (joins != null && joins.size() > 0) {
            mJoins.addAll(joins);
        }
    }

    /**
     * Replaces the shared record reference, storing null as is. Rows bound before this call keep
     * the object they captured.
     */
    public void setDate(SyEditTradingVm edit) {
        mVm = null;
        mVm = edit;
    }

    public View getView() {
        return mView;
    }

    /**
     * Needs a type 1 row, since only that type assigns tvTitle2.
     */
    public void bindContent(String title1, String title2) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);
        tvTitle2.setText(title2);
    }

    public void bindContent(String title1) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);

    }

    /**
     * The listener reads the final title1, so the check runs on the text given here. A title
     * without the marker gets a listener that does nothing on click.
     */
    public void bindContent6(final String title1) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);
        tvTitle1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title1.indexOf("新增实收金额") != -1) {
                    XbJYAddshishoujineActivity.show(mActivity);
                }
            }
        });

    }


    /**
     * The checks are separate ifs, so a title containing several markers launches several
     * activities. "新增业绩拆分" matches only the performance-split check and opens XbJYYeJiActivity in
     * mode 1.
     */
    public void bindContent5(final String title1) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);
        tvTitle1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title1.indexOf("新增参与人") != -1) {
                    XbJYAddCanYuRenActivity.show(mActivity, 1);
                }
                if (title1.indexOf("新增买方") != -1) {
                    XbJYAddMaiFangActivity.show(mActivity, 3);
                }
                if (title1.indexOf("新增卖方") != -1) {
                    XbJYAddMaiFangActivity.show(mActivity, 1);
                }
                if (title1.indexOf("新增款项") != -1) {
                    if (title1.indexOf("业绩") != -1) {
                        XbJYAddYJKuanXiangActivity.show(mActivity);
                    } else {
                        XbJYAddKuanXiangActivity.show(mActivity);
                    }
                }
                if (title1.indexOf("新增业绩拆分") != -1) {
                    XbJYYeJiActivity.show(mActivity, 1);
                }
                if (title1.indexOf("新增业绩款项") != -1) {
                    XbJYAddYJKuanXiangActivity.show(mActivity);
                }
            }
        });

    }

    /**
     * Stores liuCheng before the null check, so the field changes even on a row built with a null
     * context.
     */
    public void bindContent5(final String title1, int liuCheng) {
        maiFangLiucheng = liuCheng;
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);
        tvTitle1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title1.indexOf("新增参与人") != -1) {
                    XbJYAddCanYuRenActivity.show(mActivity, 1);
                }
                if (title1.indexOf("新增买方") != -1) {
                    XbJYAddMaiFangActivity.show(mActivity, 3);
                }
                if (title1.indexOf("新增卖方") != -1) {
                    XbJYAddMaiFangActivity.show(mActivity, 1);
                }
                if (title1.indexOf("新增款项") != -1) {
                    if (title1.indexOf("业绩") != -1) {
                        XbJYAddYJKuanXiangActivity.show(mActivity);
                    } else {
                        XbJYAddKuanXiangActivity.show(mActivity);
                    }
                }
                if (title1.indexOf("新增业绩拆分") != -1) {
                    XbJYYeJiActivity.show(mActivity, 1);
                }
                if (title1.indexOf("新增业绩款项") != -1) {
                    XbJYAddYJKuanXiangActivity.show(mActivity);
                }
                // Runs after the launch calls above, copying this row's current flow number into
                // the public static.
                MaiFangLiuCheng = maiFangLiucheng;
            }
        });

    }

    /**
     * Needs a type 4 row, the only type with tvBianJi. Each index is parsed from the title after a
     * fixed-length prefix, so the title must be exactly that prefix followed by digits, or
     * parseInt throws NumberFormatException.
     */
    public void bindBianJi(final String title1) {
        if (mActivity == null) {
            return;
        }
        // The row keeps the data stored when it was bound, so a later screen's setters do not
        // change it.
        final SyEditTradingVm mVm = XbLineModelView1.mVm;
        // The lists are copied, but mVm is the same record object, so changes made inside it still
        // reach this row.
        final List<SyTradingBuyerVm> mRc = new ArrayList<>(XbLineModelView1.mRc);
        final List<SyDistributionVm> mDist = new ArrayList<>(XbLineModelView1.mDist);
        final List<SyJoinsVm> mJoins = new ArrayList<>(XbLineModelView1.mJoins);
        tvTitle1.setText(title1);
        tvBianJi.setVisibility(View.VISIBLE);
        tvBianJi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // "款项2" has no performance marker, so substring(2) gives "2" and index 1, which
                // picks the second payment of the section for the current flow.
                if (title1.indexOf("款项") != -1) {
                    int index = 0;
                    if (title1.indexOf("业绩") != -1) {
                        // "业绩款项3" gives substring(4) = "3", so index 2 selects the third entry of
                        // mVm.getPays().
                        index = Integer.parseInt(title1.substring(4, title1.length())) - 1;
                        XbJYAddYJKuanXiangActivity.show(mActivity, 2, mVm.getPays().get(index), index);
                    } else {
                        index = Integer.parseInt(title1.substring(2, title1.length())) - 1;
                        // The section comes from XbJYEditXinXiActivity's static flow: 1 reads rc,
                        // 2 reads dg and 3 reads ns. Any other value opens nothing.
                        switch (XbJYEditXinXiActivity.LiuChengType) {
                            case 1:
                                if (mVm != null && mVm.getRc() != null && mVm.getRc().getPays() != null) {
                                    XbJYAddKuanXiangActivity.show(mActivity, 2, mVm.getRc().getPays().get(index), index);
                                }
                                break;

                            case 2:
                                XbJYAddKuanXiangActivity.show(mActivity, 2, mVm.getDg().getPays().get(index), index);
                                break;
                            case 3:
                                XbJYAddKuanXiangActivity.show(mActivity, 2, mVm.getNs().getPays().get(index), index);
                                break;
                        }
                    }

                }
                if (title1.indexOf("买方") != -1) {
                    int index = Integer.parseInt(title1.substring(2, title1.length())) - 1;
                    // Reads the mRc list filled by setDate, not the buyers inside mVm.
                    XbJYAddMaiFangActivity.show(mActivity, 2, mRc.get(index), index);
                }
                if (title1.indexOf("卖方") != -1) {
                    // The seller edit opens in mode 0 with no record and no index.
                    XbJYAddMaiFangActivity.show(mActivity, 0);
                }
                if (title1.indexOf("业绩拆分") != -1) {
                    // "业绩拆分1" gives substring(4) = "1", so index 0 selects the first entry of the
                    // snapshotted distribution list.
                    int index = Integer.parseInt(title1.substring(4, title1.length())) - 1;
                    XbJYYeJiActivity.show(mActivity, 2, mDist.get(index), index);
                }
                if (title1.indexOf("参与人") != -1) {
                    // The prefix here is three characters: "参与人2" gives "2" and index 1 in the
                    // participants snapshot.
                    int index = Integer.parseInt(title1.substring(3, title1.length())) - 1;
                    XbJYAddCanYuRenActivity.show(mActivity, 2, mJoins.get(index), index);
                }

            }
        });

    }

    /**
     * Differs from the one-argument form in two ways. It picks the payment section from this row's
     * flow number instead of the activity's static, and it reads buyers from the matching section
     * of mVm instead of the mRc list.
     */
    public void bindBianJi(final String title1, int liuCheng) {
        maiFangLiucheng = liuCheng;
        if (mActivity == null) {
            return;
        }
        // The row keeps the data stored when it was bound, so a later screen's setters do not
        // change it.
        final SyEditTradingVm mVm = XbLineModelView1.mVm;
        final List<SyTradingBuyerVm> mRc = new ArrayList<>(XbLineModelView1.mRc);
        final List<SyDistributionVm> mDist = new ArrayList<>(XbLineModelView1.mDist);
        final List<SyJoinsVm> mJoins = new ArrayList<>(XbLineModelView1.mJoins);
        tvTitle1.setText(title1);
        tvBianJi.setVisibility(View.VISIBLE);
        tvBianJi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title1.indexOf("款项") != -1) {
                    int index = 0;
                    if (title1.indexOf("业绩") != -1) {
                        index = Integer.parseInt(title1.substring(4, title1.length())) - 1;
                        XbJYAddYJKuanXiangActivity.show(mActivity, 2, mVm.getPays().get(index), index);
                    } else {
                        index = Integer.parseInt(title1.substring(2, title1.length())) - 1;
                        switch (maiFangLiucheng) {
                            case 1:
                                if (mVm != null && mVm.getRc() != null && mVm.getRc().getPays() != null) {
                                    XbJYAddKuanXiangActivity.show(mActivity, 2, mVm.getRc().getPays().get(index), index);
                                }
                                break;

                            case 2:
                                XbJYAddKuanXiangActivity.show(mActivity, 2, mVm.getDg().getPays().get(index), index);
                                break;
                            case 3:
                                XbJYAddKuanXiangActivity.show(mActivity, 2, mVm.getNs().getPays().get(index), index);
                                break;
                        }
                    }

                }
                if (title1.indexOf("买方") != -1) {
                    int index = Integer.parseInt(title1.substring(2, title1.length())) - 1;
                    // "买方1" with flow 2 gives index 0 and opens the first buyer of the dg section.
                    // A flow outside 1 to 3 opens nothing.
                    switch (maiFangLiucheng) {
                        case 1:
                            if (mVm != null && mVm.getRc() != null && mVm.getRc().getBuyer() != null) {
                                XbJYAddMaiFangActivity.show(mActivity, 2, mVm.getRc().getBuyer().get(index), index);
                            }
                            break;
                        case 2:
                            // These guards check the dg or ns section they read.
                            if (mVm != null && mVm.getDg() != null && mVm.getDg().getBuyer() != null) {
                                XbJYAddMaiFangActivity.show(mActivity, 2, mVm.getDg().getBuyer().get(index), index);
                            }
                            break;
                        case 3:
                            if (mVm != null && mVm.getNs() != null && mVm.getNs().getBuyer() != null) {
                                XbJYAddMaiFangActivity.show(mActivity, 2, mVm.getNs().getBuyer().get(index), index);
                            }
                            break;
                    }
                }
                if (title1.indexOf("卖方") != -1) {
                    XbJYAddMaiFangActivity.show(mActivity, 0);
                }
                if (title1.indexOf("业绩拆分") != -1) {
                    int index = Integer.parseInt(title1.substring(4, title1.length())) - 1;
                    XbJYYeJiActivity.show(mActivity, 2, mDist.get(index), index);
                }
                if (title1.indexOf("参与人") != -1) {
                    int index = Integer.parseInt(title1.substring(3, title1.length())) - 1;
                    XbJYAddCanYuRenActivity.show(mActivity, 2, mJoins.get(index), index);
                }
                // Runs after any edit screen has been launched, copying the row's flow number into
                // the shared static.
                MaiFangLiuCheng = maiFangLiucheng;
            }
        });

    }


    /**
     * Only type 1 has tvTitle2. The id is looked up as a colour state list resource.
     */
    public void yanse(int id) {
        tvTitle2.setTextColor(mActivity.getResources().getColorStateList(id));
    }

    /**
     * tvTitle1 exists for every type from 1 to 7.
     */
    public void yanse1(int id) {
        tvTitle1.setTextColor(mActivity.getResources().getColorStateList(id));
    }

    /**
     * Only types 1 and 7 assign imgPhone.
     */
    public void showPhone() {
        imgPhone.setVisibility(VISIBLE);
    }

    /**
     * Suits types 1 and 7, which have imgPhone. An empty or null URL leaves whatever image the
     * layout already shows.
     */
    public void bindImg(String title1, String imgUrl) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);
        if (!StringUtils.isEmpty(imgUrl)) {
            UiHelper.setIconImage(imgUrl, imgPhone, null);
        }
    }


}
