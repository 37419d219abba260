/*
 * Shows and edits one subscription record (an SyEditRcVm) held inside the SyEditTradingVm passed
 * in the intent, and sends it to the server. onCreate registers a broadcast receiver, then
 * bindSaleDemand rebuilds the whole content holder from Rc. That content holds buyer rows, an
 * inflated form for room, dates and amounts, same-room rows, payment rows with totals, and
 * optionally a photo selector. Other screens report edits by broadcast; the receiver merges them
 * and the form's text into vm's Rc and rebinds, or saves on a save broadcast. Picked or captured
 * photos pass through setImg and uploadPhoto, which store the returned ids on vm's Rc. isFangWen
 * keeps receiver-triggered saves from starting while a save request is pending.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyEditRcVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyPtolVm;
import com.peltarel.api.bean.SySameRoomVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.api.bean.SyTradingImg;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.UiHelper.TakePhotoListener;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.PhotoSelectorView1.OnSelectedPhotoChangeListener;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the save button, and its own photo-change and
 * take-photo listener for the photo selector. The selector calls onBeforeTakePhoto before the
 * camera opens, and onActivityResult reads the capture mode and target file that call recorded.
 */
public class XbJYEDDingGouActivity extends BaseBackActivity implements OnClickListener, OnSelectedPhotoChangeListener, TakePhotoListener {

    private TextView tvBiaoHao, tvBiaoTi;
    /**
     * True while no save request is pending. SaveDate sets it false and its response callback sets
     * it true again. bindSaleDemand also resets it, which is why the receiver saves and restores
     * it around its rebind.
     */
    private boolean isFangWen = true;
    private View mView;
    private ImageView imgShow;
    /**
     * After a bind from a model with a non-null Rc, RcMod and Rc both refer to model.getRc().
     * Payment edits go through RcMod, and bindSaleDemand renders from Rc.
     */
    private SyEditRcVm RcMod = new SyEditRcVm();
    private LinearLayout mContentHolder;
    private Button btn_save;
    private SyEditRcVm Rc = new SyEditRcVm();
    /**
     * Id of the room chosen through an ACTION_QIUGOU_ADDFH broadcast. When non-empty it is copied
     * onto the record before each save or rebind.
     */
    private String Uid;
    /**
     * Compared with XbJYEditXinXiActivity.RENCHOU to decide whether a room broadcast updates the
     * room field.
     */
    private int Type;
	private String pid = "";
    private EditText rc_FJPaiHao, rc_Ym, rc_Ys, rc_As, rc_yyr;
	private TextView rc_Itm, rc_Rtm, rc_fanghao;
    private ApiResponseBase mLastCb;
    /**
     * ImgList and vm are set to the same model in bindSaleDemand. ImgList is read for the image
     * URLs already stored, and vm is the object that saves and the receiver modify.
     */
    private SyEditTradingVm ImgList;
	private SyEditTradingVm vm;
    /**
     * Files waiting to be uploaded, replaced on every setImg call. The upload callback pairs
     * returned id i with entry i of this list.
     */
    private ArrayList<File> mfiles = new ArrayList<File>();
    private LayoutParams lp;
    private boolean isThumb;
    /**
     * Target file given by onBeforeTakePhoto for a full-size capture, or the file a thumbnail
     * bitmap was saved to.
     */
    private File hdFile;
    /**
     * Mark of the last setImg call: 1 for picker and browser results, 2 for camera captures.
     * uploadPhoto uses it to choose between replace-and-save (1) and append (2).
     */
    private int imgType = 1;
    public PhotoSelectorView1 RcPsView;

    /**
     * The extra keys "Vm", "type" and "Pid" must match what onCreate reads back. vm travels as a
     * Serializable extra.
     */
    public static void show(Context ctx, SyEditTradingVm vm, int type, String pid, boolean RC_E) {
        Intent in = new Intent(ctx, XbJYEDDingGouActivity.class);
        in.putExtra("Vm", vm);
        in.putExtra("type", type);
		in.putExtra("Pid", pid);
        in.putExtra("RC_E", RC_E);
        ctx.startActivity(in);
    }

    @Override
    public void onClick(View v) {
        // The save button saves the current vm directly, without consulting isFangWen.
        if (v == btn_save) {
            SaveDate(vm);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_renchou_item;
    }

    @Override
    protected int getTitlebarResId() {

        return R.layout.xb_titlebar_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base class can set the content and title bar before
        // mTvTitle and the views below are looked up.
        super.onCreate(savedInstanceState);
        // The receiver is registered before the first bind and is removed in onDestroy.
        registBroadcast();
        mTvTitle.setText("认筹");
        LayoutInflater inflater = LayoutInflater.from(this);
        mContentHolder = (LinearLayout) findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) findViewById(R.id.im_tuijian_show);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        RelativeLayout mRel = (RelativeLayout) findViewById(R.id.rl_tuijian);
        mRel.setVisibility(View.GONE);
        // When the intent has no "type" extra, type 2 is used. A missing Vm extra leaves vm and
        // ImgList null.
        bindSaleDemand((SyEditTradingVm) getIntent().getSerializableExtra("Vm"), getIntent().getIntExtra("type", 2),
                getIntent().getStringExtra("Pid"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregistBroadcast();
    }

    /**
     * Safe to call repeatedly: removeAllViews drops the previous rows before everything is added
     * again, so rebinding from the receiver does not duplicate content.
     */
    private void bindSaleDemand(SyEditTradingVm model, int type, final String Pid) {
        isFangWen = true;
        Type = type;
        pid = Pid;
        mContentHolder.removeAllViews();
        XbLineModelView1 view1 = new XbLineModelView1(this, 4);

        // Only a model with a non-null Rc replaces vm, RcMod, ImgList and Rc. Otherwise the rows
        // below render whatever Rc held before, which at first is the empty instance from the
        // field initializer.
        if (model != null) {
            if (model.getRc() != null) {
                vm = model;
                RcMod = model.getRc();
                ImgList = model;
                Rc = model.getRc();
                view1.setDate(model.getRc().getBuyer());
                view1.setPayDate(model.getRc().getPays());
                view1.setDate(model);
            }
        }

        // Each buyer adds one header row and five detail rows, and a null field shows as empty
        // text. For example, two buyers give twelve rows followed by a single 1dp divider.
        if (Rc != null && Rc.getBuyer() != null && Rc.getBuyer().size() > 0) {
            for (int i = 0; i < Rc.getBuyer().size(); i++) {
                view1 = new XbLineModelView1(this, 4);
                view1.bindBianJi("买方" + (i + 1));
                mContentHolder.addView(view1.getView());

                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("买方姓名",
                        Rc.getBuyer().get(i).getPna() == null ? "" : Rc.getBuyer().get(i).getPna() + "");
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                // The ID-type label is looked up by Itp. An Itp not in the list depends on what
                // getDictListNum returns, which becomes the get index.
                view1.bindContent("证件类型", SyConstDict.ZhengJianSearchListHeads.get(
                        UtilChen.getDictListNum(SyConstDict.ZhengJianSearchListHeads, Rc.getBuyer().get(i).getItp())).getValue() + "");
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("身份证号", Rc.getBuyer().get(i).getIcd() == null ? "" : Rc.getBuyer().get(i).getIcd() + "");
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("联系电话", Rc.getBuyer().get(i).getTel() == null ? "" : Rc.getBuyer().get(i).getTel() + "");
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("联系地址", Rc.getBuyer().get(i).getAdr() == null ? "" : Rc.getBuyer().get(i).getAdr() + "");
                mContentHolder.addView(view1.getView());

            }
            View mLine = new View(this);
            mLine.setBackgroundColor(Color.parseColor("#f2f2f2"));
            mContentHolder.addView(mLine, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        }
        // The add-buyer row is appended whether or not any buyers exist.
        view1 = new XbLineModelView1(this, 5);
        view1.bindContent5("+新增买方");
        mContentHolder.addView(view1.getView());

        View view2 = new View(this);
        view2.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mContentHolder.addView(view2, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));
        LayoutInflater mmInflater = LayoutInflater.from(this);
        // The form is inflated again on every bind, so the rc_* fields point to new views each
        // time. The receiver copies their text into vm's Rc before it rebinds, so typed values
        // survive the rebuild.
        View mMview = mmInflater.inflate(R.layout.xb_editjy_yixiangjin, null);
        rc_fanghao = (TextView) mMview.findViewById(R.id.rc_fanghao);
        rc_fanghao.setText(Rc != null && Rc.getRn() != null ? Rc.getRn() : "");
		rc_fanghao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
				// Pid is the value captured from this bind call. An empty id shows a toast instead
				// of opening the room picker.
				if (Pid.isEmpty()) {
					UiHelper.showToast(XbJYEDDingGouActivity.this, "还没能选择房号!");
				} else {
					XKSelectActivity.show(XbJYEDDingGouActivity.this, Pid, "房号选择", true);
				}
            }
        });

        rc_yyr = (EditText) mMview.findViewById(R.id.rc_yyr);
        rc_yyr.setText(Rc != null && Rc.getYyp() != null ? Rc.getYyp() : "");
        rc_FJPaiHao = (EditText) mMview.findViewById(R.id.rc_FJPaiHao);
        rc_FJPaiHao.setText(Rc != null && Rc.getRs() != null ? Rc.getRs() + "" : "");
        // The 排号 and rc_As fields are read-only here. Their values come only from Rc; 排号 is
        // parsed back as an integer on every broadcast when it is filled.
        rc_FJPaiHao.setEnabled(false);
        rc_Ym = (EditText) mMview.findViewById(R.id.rc_Ym);
        // Ym is displayed through UtilChen.getDoube. The receiver reads it back with
        // Double.parseDouble and keeps the old amount when parsing fails.
        rc_Ym.setText(Rc != null && Rc.getYm() != null ? UtilChen.getDoube(Rc.getYm()) + "" : "");
        rc_Ys = (EditText) mMview.findViewById(R.id.rc_Ys);
        // Ys is shown as plain text, and the receiver parses it back with Integer.parseInt when
        // the field is filled.
        rc_Ys.setText(Rc != null && Rc.getYs() != null ? Rc.getYs() + "" : "");
        rc_As = (EditText) mMview.findViewById(R.id.rc_As);
        rc_As.setText(Rc != null && Rc.getAs() != null ? Rc.getAs() + "" : "");
        rc_As.setEnabled(false);
        rc_Rtm = (TextView) mMview.findViewById(R.id.rc_Rtm);
        rc_Rtm.setText(Rc != null && Rc.getRtm() != null ? Rc.getRtm() + "" : "");
		rc_Rtm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker opened by UtilChen.getAllTime writes into rc_Rtm. The receiver later
                // copies that text into Rtm unchanged.
                UtilChen.getAllTime(XbJYEDDingGouActivity.this, rc_Rtm);
            }
        });

        rc_Itm = (TextView) mMview.findViewById(R.id.rc_Itm);
        rc_Itm.setText(Rc != null && Rc.getItm() != null ? Rc.getItm() + "" : "");
		rc_Itm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilChen.getAllTime(XbJYEDDingGouActivity.this, rc_Itm);
            }
        });
        mContentHolder.addView(mMview);

        View mLine2 = new View(this);
        mLine2.setBackgroundColor(Color.parseColor("#ffffff"));
        mContentHolder.addView(mLine2, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));

        // Each same-room entry adds a style-2 header and five rows. The block ends with a 1dp grey
        // line and a 10dp transparent spacer.
        if (Rc != null && Rc.getSam() != null && Rc.getSam().size() > 0) {

            for (int i = 0; i < Rc.getSam().size(); i++) {
                view1 = new XbLineModelView1(this, 2);
                view1.bindContent("房间排号" + (i + 1));
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("房间排号", Rc.getSam().get(i).getRsn() + "");

                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("客户", Rc.getSam().get(i).getCna());

                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("预约日期", Rc.getSam().get(i).getOt());

                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("失效日期", Rc.getSam().get(i).getIt());

                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("售楼员", Rc.getSam().get(i).getSna());
                mContentHolder.addView(view1.getView());
            }

            View mLine3 = new View(this);
            mLine3.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(mLine3, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            View mLine4 = new View(this);
            mLine4.setBackgroundColor(Color.parseColor("#00000000"));
            mContentHolder.addView(mLine4, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));

        }

        // The payment block appears only when there is at least one payment. Each of the three
        // totals shows its Ptol value with the 元 suffix, or empty text when Ptol or that value is
        // missing.
        if (Rc != null && Rc.getPays() != null && Rc.getPays().size() > 0) {
            view1 = new XbLineModelView1(this, 2);
            view1.bindContent("款项流水");
            mContentHolder.addView(view1.getView());
            view1 = new XbLineModelView1(this, 1);
            view1.bindContent("合计收入",
                    Rc != null && Rc.getPtol() != null && Rc.getPtol().getSsl() != null ? Rc.getPtol().getSsl() + "元" : "");
            view1.yanse(R.color.customer1);
            mContentHolder.addView(view1.getView());
            view1 = new XbLineModelView1(this, 1);
            view1.bindContent("合计支出",
                    Rc != null && Rc.getPtol() != null && Rc.getPtol().getSzc() != null ? Rc.getPtol().getSzc() + "元" : "");
            view1.yanse(R.color.customer2);
            mContentHolder.addView(view1.getView());
            view1 = new XbLineModelView1(this, 1);
            view1.bindContent("合计款项",
                    Rc != null && Rc.getPtol() != null && Rc.getPtol().getStol() != null ? Rc.getPtol().getStol() + "元" : "");
            view1.yanse(R.color.customer1);
            mContentHolder.addView(view1.getView());

            for (int i = 0; i < Rc.getPays().size(); i++) {
                view1 = new XbLineModelView1(this, 4);
                view1.bindBianJi("款项" + (i + 1));
                mContentHolder.addView(view1.getView());

                // The payment type name comes from the shared common dictionary, looked up by the
                // payment's Pt code.
                List<SyDictVm> DicList = CommonDict.getInstance()
                        .getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING);
                String vDicText = UtilChen.getDictListName(DicList, Rc.getPays().get(i).getPt());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("款项类型", vDicText);
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                // The income/expense label is read by the index that getDictListNum returns for
                // the payment's Szt code.
                int SztCode = UtilChen.getDictListNum(SyConstDict.KuanXiangSZTSearchListHeads,
                        Rc.getPays().get(i).getSzt());
                view1.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(SztCode).getValue() + "");
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("应收金额",
                        Rc.getPays().get(i).getPay() == null ? "" : Rc.getPays().get(i).getPay() + "");
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(this, 1);
                view1.bindContent("实收金额",
                        Rc.getPays().get(i).getAmt() == null ? "" : Rc.getPays().get(i).getAmt() + "");
                mContentHolder.addView(view1.getView());

                View mLine5 = new View(this);
                mLine5.setBackgroundColor(Color.parseColor("#999999"));
                mContentHolder.addView(mLine5, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }
            View mLine6 = new View(this);
            mLine6.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(mLine6, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        }

        view1 = new XbLineModelView1(this, 5);
        view1.bindContent5("+新增款项");
        mContentHolder.addView(view1.getView());
        // The selector is added only when the static XbJYEditXinXiActivity.RcImg flag is true at
        // bind time. Because every rebind builds a new one, RcPsView always refers to the selector
        // from the latest bind.
        boolean RcImg = XbJYEditXinXiActivity.RcImg;
		if (RcImg)
			addPhotoSelector(Rc);
    }

    /**
     * The parameter RcMod shadows the field of the same name and holds the Rc passed from
     * bindSaleDemand.
     */
    private void addPhotoSelector(final SyEditRcVm RcMod) {
        RcPsView = new PhotoSelectorView1(this, 9);
        LayoutParams llparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RcPsView.setOnSelectedPhotoChangeListener(this);
        RcPsView.setTakePhotoListener(this);
        mContentHolder.post(new Runnable() {

            @Override
            public void run() {
                if (RcMod != null && RcMod.getImg() != null) {
                    List<File> sl = new ArrayList<File>();
                    if (sl.size() > 0) {
                        sl.clear();
                    }

                    for (int i = 0; i < RcMod.getImg().size(); i++) {
                        sl.add(new File(RcMod.getImg().get(i).getUrl()));
                    }
                    RcPsView.setSelectedPhotoList(sl, 1, true);
                }
            }
        });

        mContentHolder.addView(RcPsView.getView(), llparams);
    }

    /*
     * 保存
     */
    private void SaveDate(SyEditTradingVm vm) {
        // isFangWen is cleared before the room check and restored when the check fails. Otherwise
        // it stays false until the response arrives. vm.getRc() must be non-null here.
        isFangWen = false;
        if (StringUtils.isEmpty(vm.getRc().getRn())) {
            UiHelper.showToast(this, "请选择房号!");
            isFangWen = true;
            return;
        }
        ApiInputParams mParams = new ApiInputParams();

        // The static XinZhengOrBianJi flag decides the key: a value of 1 sends the order id as
        // "Jid", any other value sends it as "Did". Both read the static
        // XbDingDanDetailsActivity.Id.
        if (XbJYEditXinXiActivity.XinZhengOrBianJi == 1) {
            mParams.put("Jid", XbDingDanDetailsActivity.Id);
        } else {
            mParams.put("Did", XbDingDanDetailsActivity.Id);
        }

        // The whole record, including buyers, payments and image ids, is sent as one JSON string
        // under "rc".
        String rc = new Gson().toJson(vm.getRc());
        mParams.put("rc", rc);

        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // isFangWen is reset on success and on failure alike, so a failed save does not
                // block later saves. Only a successful save closes the screen.
                isFangWen = true;
                if (success) {

                    UiHelper.showToast(XbJYEDDingGouActivity.this, abr.getTitle());
                    XbJYEDDingGouActivity.this.finish();
                } else {
                    UiHelper.showToast(XbJYEDDingGouActivity.this, abr.getTitle());
                }
            }
        };
        // The callback is given false through setToast. Both of its branches show abr's title
        // themselves.
        mLastCb.setToast(false);
        OpenApi.SyAddAppointment(mParams, true, mLastCb);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the image browser and the image add screen both go to setImg with mark 1. A
        // failed cast of the extra is caught and ignored, so the images stay unchanged.
        if (requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE && resultCode == RESULT_OK) {
            Object obj = data.getExtras().get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);
            if (obj != null) {
                try {
                    setImg((ArrayList<File>) obj, 1);
                } catch (Exception e) {
                }
            }
        } else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == RESULT_OK) {
            Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if (obj != null) {
                try {
                    setImg((ArrayList<File>) obj, 1);
                } catch (Exception e) {
                }
            }
        } else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // isThumb comes from onBeforeTakePhoto. In thumbnail mode the returned Uri's path is
            // tried first, and then the "data" bitmap, which is saved to a timestamped jpg.
            // Full-size mode uses hdFile.
            if (isThumb) {
                // 缩略图
                Uri uri = data.getData();// 得到图片uri
                if (uri != null) {
                    File file = new File(uri.getPath());// uri转file
                    if (file.exists()) {
                        // Every successful camera path ends in addImg with mark 2.
                        addImg(file, 2);
                        return;
                    }
                }
                Bitmap bitmap = null;
                Bundle extra = data.getExtras();
                if (extra != null) {
                    bitmap = (Bitmap) extra.get("data");// 拿到bitmap
                }
                if (bitmap != null) {
                    try {
                        hdFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg",
                                bitmap);
                        addImg(hdFile, 2);
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败", R.drawable.error);
                    }
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            } else {
                if (hdFile != null && hdFile.exists()) {
                    addImg(hdFile, 2);
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
        } else if (requestCode == 1024 && resultCode == RESULT_OK) {
            List<File> list = (List<File>) data.getSerializableExtra("Selected");
            int capacity = list != null ? list.size() : 0;

        }
    }

    /**
     * Builds the full list, stored images plus the new file, for setImg. For example, two stored
     * URLs plus a new photo give three files, and setImg strips the two stored ones so only the
     * photo is uploaded.
     */
    private void addImg(File file, int mark) {
        ArrayList<File> mList = new ArrayList<File>();
        if (ImgList != null && ImgList.getRc() != null) {
            if (ImgList.getRc().getImg() != null) {
                for (int i = 0; i < ImgList.getRc().getImg().size(); i++) {
                    mList.add(new File(ImgList.getRc().getImg().get(i).getUrl()));
                }
            }
        }

        mList.add(file);
        // Passes the new file's path to ImageUtils.scanPhoto before the upload starts.
        ImageUtils.scanPhoto(this, file.toString());
        setImg(mList, mark);
    }

    /**
     * 设置图片
     *
     * @param mf :新图列表;
     */

    private void setImg(ArrayList<File> mf, int Mark) {
        // Recorded here so the asynchronous upload callback can tell which mark started it.
        imgType = Mark;
        // The first file is dropped once for each stored URL that equals it. Only index 0 is
        // compared on every pass, and the loop stops once mf is empty.
        if (mf.size() > 0 && ImgList != null && ImgList.getRc() != null
                && ImgList.getRc().getImg() != null && ImgList.getRc().getImg().size() > 0) {
            // Example: stored URLs [a, b] and mf [a, b, c]. At i=0, a matches and mf becomes [b,
            // c]. At i=1, b matches and mf becomes [c], so only c is uploaded. The match depends
            // on mf listing the stored files first, in stored order.
            for (int i = 0; i < ImgList.getRc().getImg().size() && mf.size() > 0; i++) {
                String mm = mf.get(0) + "";
                String mu = ImgList.getRc().getImg().get(i).getUrl();
                if (mm.equals(ImgList.getRc().getImg().get(i).getUrl())) {
                    mf.remove(0);
                }
            }
        }

        // Every mark replaces the pending upload list with mf, so earlier photos are not sent again.
        mfiles = mf;

        if (mfiles != null) {
            uploadPhoto();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // An empty list returns before any dialog is shown or request is sent.
        if (mfiles == null || mfiles.size() == 0) {
            return;
        }
        ApiInputParams params = new ApiInputParams();
        // The file token is taken from the last logged-in broker. The Mark and Dir values are
        // fixed for this upload.
        params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        params.put("Mark", 7);
        params.put("Dir", 12);
        final File[] files = new File[mfiles.size()];
        final List<File> tempFiles = new ArrayList<File>();
        for (int i = 0; i < mfiles.size(); i++) {
            // 压缩图片
            File file = ImageUtils.compressImage(BrokerApplication.gApplication, mfiles.get(i).toString(), 1024, 1024);
            if (file != mfiles.get(i)) {
                tempFiles.add(file);
            }
            files[i] = file;
        }
        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传照片，请您稍候!");
        OpenApi.uploadRelatedPhoto(params, files, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // The dialog is dismissed and the temporary files are removed before the status is
                // checked, so both happen on success and on failure.
                dlg.dismiss();
                if (tempFiles.size() > 0) {
                    for (File f : tempFiles) {
                        f.delete();
                    }
                }
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

                    // The response extension is read as a String array. Id i is paired with mfiles
                    // entry i, whose path becomes the image's url.
                    String[] IdStr = abr.fromExtend(String[].class);
                    List<SyTradingImg> mImg = new ArrayList<SyTradingImg>();
                    for (int i = 0; i < IdStr.length; i++) {
                        SyTradingImg img = new SyTradingImg();
                        img.setId(IdStr[i]);
                        img.setUrl(mfiles.get(i) + "");
                        mImg.add(img);
                    }
                    // Shows the uploaded files in the current selector with mark 2.
                    RcPsView.setSelectedPhotoList(mfiles, 2, true);
                    // Mark 1 replaces the record's image list with the new images and saves at
                    // once when at least one id came back. Mark 2 appends to the existing list, or
                    // sets it when the list is empty, and leaves saving to a later save.
                    if (imgType == 1) {

                        if (mImg.size() > 0) {
                            vm.getRc().setImg(mImg);
                            SaveDate(vm);
                        }
                    } else {
                        if (vm.getRc() != null && vm.getRc().getImg() != null && vm.getRc().getImg().size() > 0) {
                            for (int i = 0; i < mImg.size(); i++) {
                                vm.getRc().getImg().add(mImg.get(i));
                            }
                        } else {
                            vm.getRc().setImg(mImg);
                        }
                    }

                    // For mark 1 this clears the image list on ImgList, which is the same object as
                    // vm when the screen was opened with a model; other marks keep the appended images.
                    if (imgType == 1) {
                        ImgList.getRc().setImg(null);
                    }
                } else {
                    // On failure the server's content and title are shown together in one toast.
                    UiHelper.showToast(XbJYEDDingGouActivity.this, abr.getContent() + abr.getTitle());
                }

            }
        });
    }

    @Override
    public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
        // Stored so onActivityResult knows which capture mode was used and where a full-size photo
        // was written.
        this.isThumb = isThumb;
        this.hdFile = hdFile;
    }

    private BroadcastReceiver mReceiver;

    @Override
    public void onSelectedPhotoChange() {

    }

    /**
     * One receiver serves all the registered actions. After its action-specific branch, every
     * broadcast falls through to the tail that copies the form into vm's Rc and rebinds.
     */
    public void registBroadcast() {

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When the "extra" value is missing it defaults to 100, so only an explicit 1, 2
                // or 3 selects the sub-branches below.
                int extra = intent.getIntExtra("extra", 100);
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
                    // A save broadcast with extra 1 fills the model carried in "mf" (not vm) with
                    // the form's values. It is saved only when no save request is pending.
                    if (extra == 1) {
                        SyEditTradingVm model = (SyEditTradingVm) intent.getSerializableExtra("mf");
                        // The room number comes from the room field's text, which may have been
                        // set by a room broadcast.
                        model.getRc().setRn(rc_fanghao.getText().toString());
                        model.getRc().setYyp(rc_yyr.getText().toString());
                        // The disabled 排号 field is empty when Rs was null; Rs is then left as it is.
                        if (!StringUtils.isEmpty(rc_FJPaiHao.getText().toString())) {
                            model.getRc().setRs(Integer.parseInt(rc_FJPaiHao.getText().toString()));
                        }
                        if (!StringUtils.isEmpty(rc_Ym.getText().toString())) {
                            try {
                                model.getRc().setYm(Double.parseDouble(rc_Ym.getText().toString()));
                            } catch (NumberFormatException e) {
                                // keep the previous amount
                            }
                        }
                        // Here Ys is taken from rc_Ys when it is filled.
                        if (!StringUtils.isEmpty(rc_Ys.getText().toString())) {
                            model.getRc().setYs(Integer.parseInt(rc_Ys.getText().toString()));
                        }
                        model.getRc().setRtm(rc_Rtm.getText().toString());
                        model.getRc().setItm(rc_Itm.getText().toString());
                        // Uid is non-empty only after a room was picked in this screen, so
                        // otherwise the model's Uid is left as it was.
                        if (!StringUtils.isEmpty(Uid)) {
                            model.getRc().setUid(Uid);
                        }
                        if (isFangWen) {
                            SaveDate(model);
                        }
                    }

                } else if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS.equals(action)) {

                }

                else if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {
                    Bundle bb = intent.getExtras();
                    Object obj = bb.get(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
                    XiaoKongVm mFH = (XiaoKongVm) obj;
                    // The room field and Uid change only when Type equals RENCHOU. The label uses
                    // Rn, or RN when Rn is null.
                    if (obj != null && obj instanceof XiaoKongVm) {
                        if (Type == XbJYEditXinXiActivity.RENCHOU) {
                            if (mFH.getRn() == null) {
                                mFH.getRN();
                            } else {
                                mFH.getRn();
                            }
                            rc_fanghao.setText(mFH.getRn() == null ? mFH.getRN() + "" : mFH.getRn() + "");
                            Uid = mFH.getId();
                        }
                    }
                } else if (BrokerBroadcast.ACTION_KUANXIANG_EDIT.equals(action)) {
                    // Extra 1 with no "num" extra (default 1000) appends a new payment and updates
                    // the totals step by step. Any other extra replaces the payment at num and
                    // recomputes all totals with UtilChen.getPtolVm.
                    if (extra == 1) {
                        SyPaymentDetailVm model = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
                        int num = intent.getIntExtra("num", 1000);
                        if (model != null && num == 1000) {
                            if (RcMod.getPays() == null) {
                                List<SyPaymentDetailVm> plist = new ArrayList<SyPaymentDetailVm>();
                                plist.add(model);
                                SyPtolVm pt = new SyPtolVm();
                                // Szt 0 counts as income. A first payment of 500 with Szt 0 gives
                                // Ssl 500, Szc 0, Stol 500. With any other Szt it gives Ssl 0, Szc
                                // 500, Stol -500.
                                if (model.getSzt() == 0) {
                                    pt.setSsl(model.getAmt());
                                    pt.setStol(model.getAmt());
                                    pt.setSzc(0.0);
                                } else {
                                    pt.setSsl(0.0);
                                    pt.setStol(0 - model.getAmt());
                                    pt.setSzc(model.getAmt());
                                }
                                RcMod.setPtol(pt);
                                RcMod.setPays(plist);
                            } else {
                                SyPtolVm pt = RcMod.getPtol();
                                if (model.getSzt() == 0) {
                                    // Later payments add to Ssl or Szc, and Stol is recomputed as
                                    // Ssl minus Szc. From Ssl 500 and Szc 0, an expense of 200
                                    // gives Szc 200 and Stol 300.
                                    pt.setSsl(pt.getSsl() + model.getAmt());
                                    pt.setStol(pt.getSsl() - pt.getSzc());
                                } else {
                                    pt.setSzc(pt.getSzc() + model.getAmt());
                                    pt.setStol(pt.getSsl() - pt.getSzc());
                                }
                                RcMod.setPtol(pt);
                                RcMod.getPays().add(model);
                            }
                        }
                    } else {
                        SyPaymentDetailVm model = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
                        int num = intent.getIntExtra("num", 1000);
                        if (model != null) {
                            RcMod.getPays().set(num, model);
                            RcMod.setPtol(UtilChen.getPtolVm(RcMod.getPays()));
                        }

                    }
                    // Writes RcMod back into vm. After a bind from a model they are already the
                    // same object as vm.getRc().
                    vm.setRc(RcMod);
                } else if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT.equals(action)) {

                    int Extra = intent.getIntExtra("extra", 100);
					// Extra 3 adds a buyer, creating the list when it is null. Extra 2 replaces
					// the buyer at num, but only when "num" was supplied.
					if (Extra == 3) {
						SyTradingBuyerVm model = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
						if (model != null) {
							if (vm.getRc().getBuyer() == null) {
								List<SyTradingBuyerVm> plist = new ArrayList<SyTradingBuyerVm>();
								plist.add(model);
								vm.getRc().setBuyer(plist);
							} else {
								vm.getRc().getBuyer().add(model);
							}
						}
					} else if (Extra == 2) {

						SyTradingBuyerVm model = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
						int num = intent.getIntExtra("num", 1000);
						if (model != null && num != 1000) {
							vm.getRc().getBuyer().set(num, model);
						}
					}
                }
				// Runs for every received action, so the form's current text reaches vm's Rc
				// before the rebind below re-inflates the form.
				vm.getRc().setRn(rc_fanghao.getText().toString());
				vm.getRc().setYyp(rc_yyr.getText().toString());
				// The 房间排号 field is filled from Rc.getRs() and is disabled, so its text is
				// normally an integer. If Rs was null, the field holds an empty string, and
				// Rs is then left as it is.
				if (!StringUtils.isEmpty(rc_FJPaiHao.getText().toString())) {
					vm.getRc().setRs(Integer.parseInt(rc_FJPaiHao.getText().toString()));
				}
				if (!StringUtils.isEmpty(rc_Ym.getText().toString())) {
					try {
						vm.getRc().setYm(Double.parseDouble(rc_Ym.getText().toString()));
					} catch (NumberFormatException e) {
						// keep the previous amount
					}
				}
				vm.getRc().setRtm(rc_Rtm.getText().toString());
				vm.getRc().setItm(rc_Itm.getText().toString());
				// Ys is taken from rc_Ys when it is filled.
				if (!StringUtils.isEmpty(rc_Ys.getText().toString())) {
					vm.getRc().setYs(Integer.parseInt(rc_Ys.getText().toString()));
				}
				if (!StringUtils.isEmpty(Uid)) {
					vm.getRc().setUid(Uid);
				}
				// bindSaleDemand sets isFangWen to true. Saving and restoring it keeps a pending
				// save guarded across the rebuild.
				boolean fangWen = isFangWen;
				bindSaleDemand(vm, Type, pid);
				isFangWen = fangWen;

            }

        };
        // 注册自定义广播

        BrokerBroadcast.registBroadcastReceiver(
                new String[]{BrokerBroadcast.ACTION_DINGGOU_SAVE, BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS,
                        BrokerBroadcast.ACTION_QIUGOU_ADDFH, BrokerBroadcast.BUNDLE_TASK_FANGHAO,
						BrokerBroadcast.ACTION_RENCHOU_MFEDIT, BrokerBroadcast.ACTION_KUANXIANG_EDIT},
                mReceiver);
    }

    public void unregistBroadcast() {
        // The null check allows calling this when registration never happened.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}
