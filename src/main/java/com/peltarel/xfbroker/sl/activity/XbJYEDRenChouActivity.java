/*
 * Shows and edits one trading record's Rc section as a single scrolling list, and saves it.
 * bindSaleDemand clears mContentHolder and rebuilds every row from the record: buyers, an inflated
 * form for room number, dates and amounts, queue entries, payment totals and rows, and an optional
 * photo grid. Other screens send broadcasts. The receiver changes the shared vm, copies the form's
 * current text back into it, and rebuilds the list. Saving posts the record as JSON. Photos
 * picked, browsed or taken are compressed and uploaded, and the returned ids are attached to the
 * record. A first-kind upload then saves right away.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyEditRcVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyPtolVm;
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
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own save-button clicks, and serves as the photo grid's change listener and its
 * take-photo listener, so camera results come back through onActivityResult here.
 */
public class XbJYEDRenChouActivity extends BaseBackActivity implements View.OnClickListener,
		PhotoSelectorView1.OnSelectedPhotoChangeListener, UiHelper.TakePhotoListener {

	private LinearLayout.LayoutParams lp;
	/**
	 * Scratch reference, reused for each separator and for the inflated form. It only holds the
	 * view added last.
	 */
	private View mView;
	/**
	 * Created only when addPhotoSelector runs. The upload callback writes the uploaded files back
	 * into it.
	 */
	public PhotoSelectorView1 RcPsView;
	private LinearLayout mContentHolder;
	private Button btn_save;
	private TextView tvBiaoHao;
	private TextView tvBiaoTi;
	private ImageView imgShow;
	/**
	 * Cleared while a save request is running and set again when it answers or fails validation.
	 * The broadcast-driven save only fires while it is true.
	 */
	private boolean isFangWen = true;
	private BroadcastReceiver mReceiver;
	/**
	 * The record that payment edits are applied to. Once bindSaleDemand gets a vm with an Rc, it
	 * is the same object as vm.getRc().
	 */
	private SyEditRcVm RcMod = new SyEditRcVm();
	/**
	 * The type passed to the screen. The room-number broadcast only updates the form when it
	 * equals XbJYEditXinXiActivity.RENCHOU.
	 */
	private int Type;
	private SyEditRcVm Rc = new SyEditRcVm();
	/**
	 * Id of the room last picked through the room-number broadcast. It is copied into the record
	 * on every later broadcast.
	 */
	private String Uid;
	/**
	 * Kept so each rebind after a broadcast can reopen the room selector with the same id.
	 */
	private String pid="";
	/**
	 * Set to the same vm object in bindSaleDemand, so image changes made through it are seen
	 * through vm as well.
	 */
	private SyEditTradingVm ImgList;
	/**
	 * The callback of the most recent save request.
	 */
	private ApiResponseBase mLastCb;

	@Override
	protected int getContentResId() {
		return R.layout.xb_renchou_item;
	}

	/**
	 * Starts this screen. The extra keys must match those read in onCreate, where a missing "type"
	 * falls back to 2.
	 */
	public static void show(Context context, SyEditTradingVm vm, int type, String pid, boolean rc_e) {
		Intent intent = new Intent(context, XbJYEDRenChouActivity.class);
		intent.putExtra("Vm", vm);
		intent.putExtra("type", type);
		intent.putExtra("Pid", pid);
		intent.putExtra("RC_E", rc_e);
		context.startActivity(intent);
	}

	/**
	 * Null until bindSaleDemand gets a vm whose Rc is non-null. SaveDate then stops with a toast
	 * instead of posting.
	 */
	private SyEditTradingVm vm;

	@Override
	public void onClick(View v) {
		// Only the save button is routed here. The other rows set their own listeners in
		// bindSaleDemand.
		if (v == btn_save) {
			SaveDate(vm);
		}
	}

	@Override
	public void onSelectedPhotoChange() {
	}

	/**
	 * Kind of the pending upload. Browse and pick results pass 1 and camera results pass 2. After
	 * upload, 1 replaces the image list and saves; 2 appends without saving.
	 */
	private int imgType = 1;

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	private boolean isThumb;
	private File hdFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before the first bind, and the views are looked up before
		// binding because bindSaleDemand writes into mContentHolder.
		registBroadcast();
		mTvTitle.setText("认筹");
		LayoutInflater.from(this);
		mContentHolder = (LinearLayout) findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) findViewById(R.id.tv_tuijian_biaoti);
		imgShow = (ImageView) findViewById(R.id.im_tuijian_show);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rl_tuijian)).setVisibility(View.GONE);
		// The first bind uses the intent extras. A missing type becomes 2, and a missing vm leaves
		// the empty default record in Rc.
		bindSaleDemand((SyEditTradingVm) getIntent().getSerializableExtra("Vm"), getIntent().getIntExtra("type", 2),
				getIntent().getStringExtra("Pid"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver so broadcasts stop rebuilding a destroyed screen.
		unregistBroadcast();
	}

	/**
	 * Rebuilds the whole list from scratch. It runs from onCreate and again after every broadcast,
	 * so the form fields are new views each time. Typed text survives only because the receiver
	 * copies it into vm before calling here.
	 */
	private void bindSaleDemand(SyEditTradingVm vm, int type, final String Pid) {
		Type = type;
		pid = Pid;
		mContentHolder.removeAllViews();
		XbLineModelView1 XbLine = new XbLineModelView1(this, 4);
		// With a null vm or a vm without Rc, the earlier Rc, vm and ImgList are kept, so a rebind
		// reuses the last record.
		if (vm != null) {
			if (vm.getRc() != null) {
				this.vm = vm;
				RcMod = vm.getRc();
				this.ImgList = vm;
				Rc = vm.getRc();
				XbLine.setDate(vm.getRc().getBuyer());
				XbLine.setPayDate(vm.getRc().getPays());
				XbLine.setDate(vm);
			}
		}

		if (Rc != null) {
			if (Rc.getBuyer() != null) {
				if (Rc.getBuyer().size() > 0) {
					// Each buyer becomes a numbered header plus five read-only rows. Null text
					// fields show as empty strings.
					for (int i = 0; i < Rc.getBuyer().size(); i++) {
						XbLineModelView1 XbLine1 = new XbLineModelView1(this, 4);
						XbLine1.bindBianJi("买方" + (i + 1));
						mContentHolder.addView(XbLine1.getView());

						XbLineModelView1 XbLine11 = new XbLineModelView1(this, 1);
						XbLine11.bindContent("买方姓名",
								Rc.getBuyer().get(i).getPna() == null ? "" : Rc.getBuyer().get(i).getPna());
						mContentHolder.addView(XbLine11.getView());

						XbLineModelView1 XbLine01 = new XbLineModelView1(this, 1);
						// getDictListNum gives the index in ZhengJianSearchListHeads that matches
						// the buyer's itp, and that entry's value is shown.
						XbLine01.bindContent("证件类型",
								SyConstDict.ZhengJianSearchListHeads
										.get(UtilChen.getDictListNum(SyConstDict.ZhengJianSearchListHeads,
												Rc.getBuyer().get(i).getItp()))
										.getValue());
						mContentHolder.addView(XbLine01.getView());

						XbLineModelView1 XbLine02 = new XbLineModelView1(this, 1);
						XbLine02.bindContent("身份证号",
								Rc.getBuyer().get(i).getIcd() == null ? "" : Rc.getBuyer().get(i).getIcd());
						mContentHolder.addView(XbLine02.getView());

						XbLineModelView1 XbLine2 = new XbLineModelView1(this, 1);
						XbLine2.bindContent("联系电话",
								Rc.getBuyer().get(i).getTel() == null ? "" : Rc.getBuyer().get(i).getTel());
						mContentHolder.addView(XbLine2.getView());

						XbLineModelView1 XbLine22 = new XbLineModelView1(this, 1);
						XbLine22.bindContent("联系地址",
								Rc.getBuyer().get(i).getAdr() == null ? "" : Rc.getBuyer().get(i).getAdr());
						mContentHolder.addView(XbLine22.getView());

					}

					// The 1dp separator is added only when there is at least one buyer.
					mView = new View(this);
					mView.setBackgroundColor(Color.parseColor("#f2f2f2"));
					mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));
				}
			}
		}

		// A type-5 row carrying the add-buyer label. No click handler is attached in this method.
		XbLineModelView1 XbLine5 = new XbLineModelView1(this, 5);
		XbLine5.bindContent5("+新增买方");
		mContentHolder.addView(XbLine5.getView());

		mView = new View(this);
		mView.setBackgroundColor(Color.parseColor("#f2f2f2"));
		mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10f));

		// Inflates the editable form. Each field is prefilled from Rc and is empty when Rc or the
		// value is null.
		mView = LayoutInflater.from(this).inflate(R.layout.xb_editjy_yixiangjin, null);
		rc_fanghao = (TextView) mView.findViewById(R.id.rc_fanghao);
		rc_fanghao.setText(Rc != null && Rc.getRn() != null ? Rc.getRn() : "");
		rc_fanghao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty Pid only shows a toast. Otherwise the room selector opens with Pid and
				// a title.
				if (Pid.isEmpty()) {
					UiHelper.showToast(XbJYEDRenChouActivity.this, "还没能选择房号!");
				} else {
					XKSelectActivity.show(XbJYEDRenChouActivity.this, Pid, "房号选择", true);
				}
			}
		});
		rc_yyr = (EditText) mView.findViewById(R.id.rc_yyr);
		rc_yyr.setText(Rc != null && Rc.getYyp() != null ? Rc.getYyp() : "");
		rc_FJPaiHao = (EditText) mView.findViewById(R.id.rc_FJPaiHao);
		rc_FJPaiHao.setText(Rc != null && Rc.getRs() != null ? Rc.getRs() + "" : "");
		// Disabled, so it only displays Rs. The receiver parses it back into Rs when it is not
		// empty.
		rc_FJPaiHao.setEnabled(false);
		rc_Ym = (EditText) mView.findViewById(R.id.rc_Ym);
		// Ym is shown through UtilChen.getDoube rather than as the raw value.
		rc_Ym.setText(Rc != null && Rc.getYm() != null ? UtilChen.getDoube(Rc.getYm()) + "" : "");
		rc_Ys = (EditText) mView.findViewById(R.id.rc_Ys);
		rc_Ys.setText(Rc != null && Rc.getYs() != null ? Rc.getYs() + "" : "");
		rc_As = (EditText) mView.findViewById(R.id.rc_As);
		rc_As.setText(Rc != null && Rc.getAs() != null ? Rc.getAs() + "" : "");

		// Disabled like rc_FJPaiHao, so it only displays As.
		rc_As.setEnabled(false);
		rc_Rtm = (TextView) mView.findViewById(R.id.rc_Rtm);
		rc_Rtm.setText(Rc != null && Rc.getRtm() != null ? Rc.getRtm() + "" : "");
		rc_Rtm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens UtilChen's time picker on rc_Rtm with the pattern yyyy-MM-dd HH:mm:ss. The
				// value lands in the text view and is read back by the receiver.
				UtilChen.getAllTime(XbJYEDRenChouActivity.this, rc_Rtm,
						new boolean[] { true, true, true, true, true, true }, "yyyy-MM-dd HH:mm:ss");
			}
		});
		rc_Itm = (TextView) mView.findViewById(R.id.rc_Itm);
		rc_Itm.setText(Rc != null && Rc.getItm() != null ? Rc.getItm() + "" : "");
		rc_Itm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same picker and pattern, writing into rc_Itm.
				UtilChen.getAllTime(XbJYEDRenChouActivity.this, rc_Itm,
						new boolean[] { true, true, true, true, true, true }, "yyyy-MM-dd HH:mm:ss");
			}
		});
		mContentHolder.addView(mView);

		mView = new View(this);
		mView.setBackgroundColor(Color.parseColor("#ffffff"));
		mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10f));

		if (Rc != null) {
			if (Rc.getSam() != null) {
				if (Rc.getSam().size() > 0) {
					// Queue entries are read-only: a numbered header and five rows each, followed
					// by a separator and a transparent 10dp gap after the last one.
					for (int i = 0; i < Rc.getSam().size(); i++) {
						XbLineModelView1 XbLine01 = new XbLineModelView1(this, 2);
						XbLine01.bindContent("房间排号" + (i + 1));
						mContentHolder.addView(XbLine01.getView());

						XbLineModelView1 XbLine00 = new XbLineModelView1(this, 1);
						XbLine00.bindContent("房间排号", Rc.getSam().get(i).getRsn() + "");
						mContentHolder.addView(XbLine00.getView());

						XbLineModelView1 XbLine0 = new XbLineModelView1(this, 1);
						XbLine0.bindContent("客户", Rc.getSam().get(i).getCna());
						mContentHolder.addView(XbLine0.getView());

						XbLineModelView1 XbLine1 = new XbLineModelView1(this, 1);
						XbLine1.bindContent("预约日期", Rc.getSam().get(i).getOt());
						mContentHolder.addView(XbLine1.getView());

						XbLineModelView1 XbLine2 = new XbLineModelView1(this, 1);
						XbLine2.bindContent("失效日期", Rc.getSam().get(i).getIt());
						mContentHolder.addView(XbLine2.getView());

						XbLineModelView1 XbLine6 = new XbLineModelView1(this, 1);
						XbLine6.bindContent("售楼员", Rc.getSam().get(i).getSna());
						mContentHolder.addView(XbLine6.getView());

					}

					mView = new View(this);
					mView.setBackgroundColor(Color.parseColor("#999999"));
					mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));

					mView = new View(this);
					mView.setBackgroundColor(Color.parseColor("#00000000"));
					mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10f));
				}
			}
		}

		// Runs only when there is at least one payment. It shows the three totals from Ptol, each
		// with the unit suffix, or empty when a total is null. Then it adds one block per payment.
		if (Rc != null && Rc.getPays() != null) {
			if (Rc.getPays().size() > 0) {
				XbLineModelView1 XbLinePays = new XbLineModelView1(this, 2);
				XbLinePays.bindContent("款项流水");
				mContentHolder.addView(XbLinePays.getView());

				XbLineModelView1 XbLineModelView11 = new XbLineModelView1(this, 1);
				XbLineModelView11.bindContent("合计收入",
						Rc != null && Rc.getPtol() != null && Rc.getPtol().getSsl() != null
								? Rc.getPtol().getSsl() + "元" : "");
				XbLineModelView11.yanse(R.color.customer1);
				mContentHolder.addView(XbLineModelView11.getView());

				XbLineModelView1 XbLineModelView12 = new XbLineModelView1(this, 1);
				XbLineModelView12.bindContent("合计支出",
						Rc != null && Rc.getPtol() != null && Rc.getPtol().getSzc() != null
								? Rc.getPtol().getSzc() + "元" : "");
				XbLineModelView12.yanse(R.color.customer2);
				mContentHolder.addView(XbLineModelView12.getView());

				XbLineModelView1 XbLineModelView13 = new XbLineModelView1(this, 1);
				XbLineModelView13.bindContent("合计款项",
						Rc != null && Rc.getPtol() != null && Rc.getPtol().getStol() != null
								? Rc.getPtol().getStol() + "元" : "");
				XbLineModelView13.yanse(R.color.customer1);
				mContentHolder.addView(XbLineModelView13.getView());

				for (int i = 0; i < Rc.getPays().size(); i++) {

					XbLineModelView1 XbLineModelView1111 = new XbLineModelView1(this, 4);
					XbLineModelView1111.bindBianJi("款项" + (i + 1));
					mContentHolder.addView(XbLineModelView1111.getView());

					// The payment type name is looked up in the common dictionary by the payment's
					// pt code.
					String hh = UtilChen.getDictListName(
							CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING),
							Rc.getPays().get(i).getPt());
					XbLineModelView1 XbLineModelView11111 = new XbLineModelView1(this, 1);
					XbLineModelView11111.bindContent("款项类型", hh);
					mContentHolder.addView(XbLineModelView11111.getView());

					XbLineModelView1 XbLineModelView3 = new XbLineModelView1(this, 1);
					// getSzt() is mapped to an index in KuanXiangSZTSearchListHeads, and that
					// entry's value is the income/expense label.
					int num = UtilChen.getDictListNum(SyConstDict.KuanXiangSZTSearchListHeads,
							Rc.getPays().get(i).getSzt());
					XbLineModelView3.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(num).getValue());
					mContentHolder.addView(XbLineModelView3.getView());

					XbLineModelView1 XbLineModelView2 = new XbLineModelView1(this, 1);
					XbLineModelView2.bindContent("应收金额", Rc.getPays().get(i).getPay() == null ? ""
							: Rc.getPays().get(i).getPay() + "");
					mContentHolder.addView(XbLineModelView2.getView());

					XbLineModelView1 XbLineModelView22 = new XbLineModelView1(this, 1);
					XbLineModelView22.bindContent("实收金额", Rc.getPays().get(i).getAmt() == null ? ""
							: Rc.getPays().get(i).getAmt() + "");
					mContentHolder.addView(XbLineModelView22.getView());

					mView = new View(this);
					mView.setBackgroundColor(Color.parseColor("#999999"));
					mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));

				}

				mView = new View(this);
				mView.setBackgroundColor(Color.parseColor("#999999"));
				mContentHolder.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));
			}
		}
		// The add-payment row is always added, even when there are no payments.
		XbLineModelView1 XbLine3 = new XbLineModelView1(this, 5);
		XbLine3.bindContent5("+新增款项");
		mContentHolder.addView(XbLine3.getView());
		// The photo grid is shown only while the static RcImg flag on XbJYEditXinXiActivity is
		// true.
		if (XbJYEditXinXiActivity.RcImg == true) {
			addPhotoSelector(Rc);
		}
	}

	private void addPhotoSelector(final SyEditRcVm RcMod) {
		RcPsView = new PhotoSelectorView1(this, 9);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		RcPsView.setOnSelectedPhotoChangeListener(this);
		RcPsView.setTakePhotoListener(this);
		mContentHolder.post(new Runnable() {

			@Override
			public void run() {
				if (RcMod != null) {
					if (RcMod.getImg() != null) {
						List<File> files = new ArrayList<File>();
						if (files.size() > 0) {
							files.clear();
						}
						for (int i = 0; i < RcMod.getImg().size(); i++) {
							// Each stored image's url is treated as a file path, so the grid shows
							// the record's existing images.
							files.add(new File(RcMod.getImg().get(i).getUrl()));
						}
						RcPsView.setSelectedPhotoList(files, 1, true);
					}
				}
			}
		});
		mContentHolder.addView(RcPsView.getView(), lp);
	}

	private void SaveDate(SyEditTradingVm vm) {
		// Cleared first so a broadcast arriving during the request cannot start a second save. The
		// validation-failure path restores it before returning.
		isFangWen = false;
		// A room number is required. Without a vm, an Rc or a non-empty Rn, nothing is posted.
		if (vm == null || vm.getRc() == null || StringUtils.isEmpty(vm.getRc().getRn())) {
			UiHelper.showToast(this, "请选择房号!");
			isFangWen = true;
			return;
		}

		ApiInputParams params = new ApiInputParams();

		// The static XinZhengOrBianJi flag decides whether the static order Id is sent as Jid
		// (value 1) or as Did.
		if (XbJYEditXinXiActivity.XinZhengOrBianJi == 1) {
			params.put("Jid", XbDingDanDetailsActivity.Id);
		} else {
			params.put("Did", XbDingDanDetailsActivity.Id);
		}
		// The whole Rc is sent as one JSON string built by Gson.
		params.put("rc", new Gson().toJson(vm.getRc()));
		// Both outcomes re-enable saving and show the response title. Only success closes the
		// screen.
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				isFangWen = true;
				if (success) {
					UiHelper.showToast(XbJYEDRenChouActivity.this, abr.getTitle());
					finish();
				} else {
					UiHelper.showToast(XbJYEDRenChouActivity.this, abr.getTitle());
				}
			}
		};
		// The callback's own toast is turned off; onResponse above shows the title itself.
		mLastCb.setToast(false);
		OpenApi.SyAddAppointment(params, true, mLastCb);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE && resultCode == RESULT_OK) { // 图片浏览成功
			Object selectedObj = data.getExtras().get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);

			if (selectedObj != null) {
				try {
					// Unchecked cast. A result of another type throws inside the try and is
					// ignored, so nothing is uploaded.
					ArrayList<File> files = (ArrayList<File>) selectedObj;
					setImg(files, 1);
				} catch (Exception e) {
					// ignored
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == RESULT_OK) { // 图片选择成功
			Object selectedObj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (selectedObj != null) {
				try {
					ArrayList<File> files = (ArrayList<File>) selectedObj;
					setImg(files, 1);
				} catch (Exception e) {
					// ignored
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) { // 照相成功
			// Thumbnail mode first tries a file behind the returned Uri. Failing that, it saves
			// the bitmap in the "data" extra as a jpg named with the current time.
			if (isThumb) {
				Uri imageUri = data.getData();
				if (imageUri != null) {
					File file = new File(imageUri.getPath());
					if (file.exists()) {
						addImg(file, 2);
						return;
					}
				}
				Bitmap bitmap = null;
				Bundle extras = data.getExtras();
				if (extras != null) {
					bitmap = (Bitmap) extras.get("data");
				}

				if (bitmap != null) {
					try {
						// The saved copy replaces hdFile before it is queued for upload.
						hdFile = ImageUtils.saveImage(this, "Sy"+String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
						addImg(hdFile,2);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			} else {
				// Full-size mode expects the camera to have written to the hdFile given in
				// onBeforeTakePhoto. A missing file counts as a failed shot.
				if (hdFile != null && hdFile.exists()) {
					addImg(hdFile,2);
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		}else if (requestCode == 1024) {
			if (resultCode == RESULT_OK) {
				List<?> list = (List<?>) data.getSerializableExtra("Selected");
				if (list != null) {
					list.size();
				}
			}
		}
	}

	/**
	 * Builds a list of every stored image path plus the new file, then hands it to setImg.
	 * Example: stored a and b, new c gives [a, b, c], and setImg strips a and b, so only c is
	 * uploaded.
	 */
	private void addImg(File file, int type) {
		ArrayList<File> files = new ArrayList<>();
		if (ImgList != null && ImgList.getRc() != null) {
			if (ImgList.getRc().getImg() != null) {
				if (ImgList.getRc().getImg().size() > 0) {
					for (int i = 0; i < ImgList.getRc().getImg().size(); i++) {
						files.add(new File(ImgList.getRc().getImg().get(i).getUrl()));
					}
				}
			}
		}
		files.add(file);
		// Asks ImageUtils to scan the new file's path before upload.
		ImageUtils.scanPhoto(this, file.toString());
		setImg(files, type);
	}

	private ArrayList<File> mfiles = new ArrayList<>();

	/**
	 * Drops every file whose path string equals a stored image url, so only new files reach
	 * uploadPhoto. Each result kind, browse, pick or camera, ends up here.
	 */
	private void setImg(ArrayList<File> files, int type) {
		imgType = type;
		if (files.size() > 0) {
			if (ImgList != null && ImgList.getRc() != null) {
				if (ImgList.getRc().getImg() != null) {
					if (ImgList.getRc().getImg().size() > 0) {
						for (int i = 0; i < ImgList.getRc().getImg().size(); i++) {
							String fileimg = ImgList.getRc().getImg().get(i).getUrl();
							for (int j = files.size() - 1; j >= 0; j--) {
								String path = files.get(j) + "";
								if (path.equals(fileimg)) {
									files.remove(j);
								}
							}
						}
					}

				}

			}
		}
		// Every type replaces the pending upload list with the given files.
		mfiles = files;

		if (mfiles != null) {
			uploadPhoto();
		}
	}

	/**
	 * 图片上传
	 */
	private void uploadPhoto() {
		// An empty list returns before any dialog or request, so a selection of only stored images
		// uploads nothing.
		if (mfiles == null || mfiles.size() == 0) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
		params.put("Mark", 7);
		params.put("Dir", 12);
		File[] imgFiles = new File[mfiles.size()];
		final List<File> tempFiles = new ArrayList<File>();
		for (int i = 0, count = mfiles.size(); i < count; i++) {
			// Each image is compressed with 1024 and 1024 passed as size limits. Any result that
			// is not the same File object as the source is kept as temporary and deleted once the
			// upload answers.
			File file = ImageUtils.compressImage(BrokerApplication.gApplication, mfiles.get(i).toString(), 1024, 1024);
			if (file != mfiles.get(i)) {
				tempFiles.add(file);
			}
			imgFiles[i] = file;
		}
		// The loading dialog is dismissed first thing in the callback, whatever the outcome.
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传照片，请您稍候!");
		OpenApi.uploadRelatedPhoto(params, imgFiles, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				dlg.dismiss();
				if (tempFiles.size() > 0) {
					for (File f : tempFiles) {
						f.delete();
					}
				}
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// The returned ids are paired with mfiles by index. This relies on the ids
					// coming back in upload order and being no more than the files sent.
					String[] img = abr.fromExtend(String[].class);
					List<SyTradingImg> images = new ArrayList<>();
					for (int i = 0, count = img.length; i < count; i++) {
						SyTradingImg image = new SyTradingImg();
						image.setId(img[i]);
						image.setUrl(mfiles.get(i) + "");
						images.add(image);
					}
					// The grid is refreshed with the uploaded files in mode 2.
					RcPsView.setSelectedPhotoList(mfiles, 2, true);
					// Kind 1 replaces the record's images and saves at once. Other kinds append to
					// an existing non-empty list, or set the list when there is none.
					if (imgType == 1) {
						if (images.size() > 0) {
							vm.getRc().setImg(images);
							SaveDate(vm);
						}
					} else if (vm.getRc() != null && vm.getRc().getImg() != null
							&& vm.getRc().getImg().size() > 0) {
						for (int i = 0; i < images.size(); i++) {
							vm.getRc().getImg().add(images.get(i));
						}
					} else {
						vm.getRc().setImg(images);
					}
					// Type 1 has saved its images and clears the list on ImgList, which is the
					// same object as vm; other types keep the appended images.
					if (imgType == 1) {
						ImgList.getRc().setImg(null);
					}
				} else {
					// On failure the response content and title are shown together.
					UiHelper.showToast(XbJYEDRenChouActivity.this, abr.getContent() + abr.getTitle());
				}
			}
		});
	}

	private TextView rc_fanghao;
	private EditText rc_yyr;
	private EditText rc_FJPaiHao;
	private EditText rc_Ym;
	private EditText rc_Ys;
	private EditText rc_As;
	private TextView rc_Rtm;
	private TextView rc_Itm;

	public void registBroadcast() {
		// One receiver serves every registered action. After any branch, the shared tail copies
		// the form into vm and rebuilds the list.
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context mContext, Intent intent) {
				// 100 stands for a missing extra. Only 1 matters for save and payment broadcasts.
				int extra = intent.getIntExtra("extra", 100);
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
					if (extra == 1) {
						// Save works on the record carried in the broadcast, not on vm. The form's
						// text is copied into it, and it is saved only when no request is running.
						SyEditTradingVm v = (SyEditTradingVm) intent.getSerializableExtra("mf");
						v.getRc().setRn(rc_fanghao.getText().toString());
						v.getRc().setYyp(rc_yyr.getText().toString());
						// The disabled field is empty when the record has no Rs; Rs is then left
						// as it is.
						if (!StringUtils.isEmpty(rc_FJPaiHao.getText().toString())) {
							v.getRc().setRs(Integer.parseInt(rc_FJPaiHao.getText().toString()));
						}
						if (!StringUtils.isEmpty(rc_Ym.getText().toString())) {
							try {
								v.getRc().setYm(Double.parseDouble(rc_Ym.getText().toString()));
							} catch (NumberFormatException e) {
								// keep the previous amount
							}
						}
						if (!StringUtils.isEmpty(rc_As.getText().toString())) {
							v.getRc().setYs(Integer.parseInt(rc_As.getText().toString()));
						}
						if (!StringUtils.isEmpty(rc_Ys.getText().toString())) {
							v.getRc().setYs(Integer.parseInt(rc_Ys.getText().toString()));
						}
						v.getRc().setRtm(rc_Rtm.getText().toString());
						v.getRc().setItm(rc_Itm.getText().toString());
						if (!StringUtils.isEmpty(Uid)) {
							v.getRc().setUid(Uid);
						}
						if (isFangWen) {
							SaveDate(v);
						}
					}
				}

				else if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS.equals(action)) {
					// nothing to update besides the shared refresh below
				}

				else if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {
					Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
					XiaoKongVm fh = (XiaoKongVm) o;
					// A room pick updates the form only on this screen's type. It shows getRn, or
					// getRN when that is null, and remembers the room id in Uid for later saves.
					if (o != null && o instanceof XiaoKongVm) {
						if (Type == XbJYEditXinXiActivity.RENCHOU) {
							if (fh.getRn() == null) {
								fh.getRN();
							} else {
								fh.getRn();
							}
							rc_fanghao.setText(fh.getRn() == null ? fh.getRN() + "" : fh.getRn() + "");
							Uid = fh.getId();
						}
					}
				}

				else if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT.equals(action)) {
					int category = intent.getIntExtra("extra", 100);
					// Category 3 adds a buyer, creating the list when there is none. Category 2
					// replaces the buyer at index num, where 1000 means no index was sent.
					if (category == 3) {
						SyTradingBuyerVm Buyer = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
						if (Buyer != null) {
							if (vm.getRc().getBuyer() == null) {
								List<SyTradingBuyerVm> Byes = new ArrayList<SyTradingBuyerVm>();
								Byes.add(Buyer);
								vm.getRc().setBuyer(Byes);
							} else {
								vm.getRc().getBuyer().add(Buyer);
							}
						}
					} else if (category == 2) {
						SyTradingBuyerVm Buyer = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
						int num = intent.getIntExtra("num", 1000);
						if (Buyer != null && num != 1000) {
							vm.getRc().getBuyer().set(num, Buyer);
						}
					}
				}

				else if (BrokerBroadcast.ACTION_KUANXIANG_EDIT.equals(action)) {
					if (extra == 1) {
						SyPaymentDetailVm mf = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
						int num = intent.getIntExtra("num", 1000);
						// A new payment arrives with num left at the 1000 default. The totals are
						// updated step by step: income adds to Ssl, expense to Szc, and Stol is
						// Ssl minus Szc.
						if (mf != null && num == 1000) {
							if (RcMod.getPays() == null) {
								List<SyPaymentDetailVm> pays = new ArrayList<SyPaymentDetailVm>();
								pays.add(mf);
								SyPtolVm ptol = new SyPtolVm();
								// szt 0 counts as income. A first payment of 300 gives Ssl 300,
								// Stol 300, Szc 0; as an expense it gives Ssl 0, Stol -300, Szc
								// 300.
								if (mf.getSzt() == 0) {
									ptol.setSsl(mf.getAmt());
									ptol.setStol(mf.getAmt());
									ptol.setSzc(0.0);
								} else {
									ptol.setSsl(0.0);
									ptol.setStol(0.0 - mf.getAmt());
									ptol.setSzc(mf.getAmt());
								}
								RcMod.setPtol(ptol);
								RcMod.setPays(pays);
							} else {
								SyPtolVm Ptol = RcMod.getPtol();
								if (mf.getSzt() == 0) {
									// Example: Ssl 500, Szc 100, new income 200 gives Ssl 700 and
									// Stol 600.
									double sl = Ptol.getSsl() + mf.getAmt();
									Ptol.setSsl(sl);
									double ty = Ptol.getSsl() - Ptol.getSzc();
									Ptol.setStol(ty);
								} else {
									double sl = Ptol.getSzc() + mf.getAmt();
									Ptol.setSzc(sl);
									double ty = Ptol.getSsl() - Ptol.getSzc();
									Ptol.setStol(ty);
								}
								RcMod.setPtol(Ptol);
								RcMod.getPays().add(mf);
							}
						}
					} else {
						// Any extra other than 1 edits the payment at index num. The totals are
						// then recomputed from the whole list by UtilChen.getPtolVm.
						SyPaymentDetailVm mf = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
						int num = intent.getIntExtra("num", 1000);
						if (mf != null) {
							RcMod.getPays().set(num, mf);
							RcMod.setPtol(UtilChen.getPtolVm(RcMod.getPays()));
						}
					}
					// RcMod is written back so vm carries the changed payments and totals.
					vm.setRc(RcMod);
				}
				// Shared tail for every action. The form's current text is copied into vm before
				// the rebind, because bindSaleDemand recreates the form from the record and would
				// otherwise lose unsaved edits.
				vm.getRc().setRn(rc_fanghao.getText().toString());
				vm.getRc().setYyp(rc_yyr.getText().toString());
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
				if (!StringUtils.isEmpty(rc_As.getText().toString())) {
					vm.getRc().setYs(Integer.parseInt(rc_As.getText().toString()));
				}
				vm.getRc().setRtm(rc_Rtm.getText().toString());
				vm.getRc().setItm(rc_Itm.getText().toString());
				if (!StringUtils.isEmpty(rc_Ys.getText().toString())) {
					vm.getRc().setYs(Integer.parseInt(rc_Ys.getText().toString()));
				}
				if (!StringUtils.isEmpty(Uid)) {
					vm.getRc().setUid(Uid);
				}
				// Rebuilds the whole list with the saved type and room-selector id.
				bindSaleDemand(vm, Type, pid);
			}
		};
		// Every action the receiver handles is registered here. An action left out would never
		// reach onReceive.
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_DINGGOU_SAVE, BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS,
						BrokerBroadcast.ACTION_QIUGOU_ADDFH, BrokerBroadcast.BUNDLE_TASK_FANGHAO,
						BrokerBroadcast.ACTION_RENCHOU_MFEDIT, BrokerBroadcast.ACTION_KUANXIANG_EDIT },
				mReceiver);
	}

	public void unregistBroadcast() {
		// Guarded so unregistering is skipped when no receiver was ever created.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_titlebar_mine;
	}

}
