/*
 * Builds and runs the invoice section of the trade edit screen: it shows a ticket's amount, time,
 * numbers, remark and photos, and saves edits to the server. Every field widget and both flags are
 * static, so the views of the most recently constructed instance are the ones all code reads.
 * bindSaleDemand fills the widgets and wires clicks. registBroadcast lets save broadcasts pull the
 * typed values back through getDate. isFangWen is cleared before each request and set again in its
 * callback, so a second save is ignored while one is pending.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditTickFilingVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyTradingImg;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbJYEditKaiPiaoView {
	/**
	 * Static, so constructing another instance replaces the activity used by every callback, toast
	 * and finish call.
	 */
	protected static Activity mActivity;
	private SyDemandDetail mDemand;
	private ApiResponseBase mLastCb;

	private View mView;
	private LinearLayout mContentHolder;
	/**
	 * Shared expanded/collapsed state of the section; unregistBroadcast resets it to true.
	 */
	private static boolean isView = true;
	/**
	 * Cleared when a save request starts and set again when its response arrives, which blocks
	 * overlapping saves.
	 */
	private static boolean isFangWen = true;
	private static ImageView im_tuijian_show;
	/**
	 * Public and static so the hosting activity can reach the selector that addPhotoSelector
	 * created last.
	 */
	public static PhotoSelectorView1 KaiPiaoPsView;

	private BroadcastReceiver mReceiver;

	public static EditText kp_Mon;
	public static TextView kp_Dt;
	public static EditText kp_No;
	public static EditText kp_Cno;
	public static EditText kp_Re;
	public static TextView tvBiaoHao;
	public static TextView tvBiaoTi;
	public static TextView tv_bianji;

	/**
	 * Each construction rebinds all static widget references to this new layout, so earlier
	 * instances lose their link to them.
	 */
	public XbJYEditKaiPiaoView(Activity activity) {
		this.mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_editjy_kaipiao, null);
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView
				.findViewById(R.id.im_tuijian_show);

		kp_Mon = (EditText) mView.findViewById(R.id.kp_Mon);
		kp_Dt = (TextView) mView.findViewById(R.id.kp_Dt);
		kp_No = (EditText) mView.findViewById(R.id.kp_No);
		kp_Cno = (EditText) mView.findViewById(R.id.kp_Cno);
		kp_Re = (EditText) mView.findViewById(R.id.kp_Re);
		tv_bianji = (TextView) mView.findViewById(R.id.tv_bianji);
	}

	public View getView() {
		return mView;
	}

	/**
	 * When isHidden is true, every child of the content holder is removed and nothing is wired.
	 * When the section is collapsed, only the toggle and edit listeners are wired.
	 */
	public void bindSaleDemand(final SyEditTickFilingVm Ticket,
			final int type,final boolean isEditable, boolean isHidden) {
		tvBiaoHao.setText("5");
		tvBiaoTi.setText("开票信息");
		if (isHidden) {
			mContentHolder.removeAllViews();
			return;
		}
		tv_bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isFangWen) {
					SaveDate(Ticket);
				}
			}
		});
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isView) {
					isView = false;
				} else {
					isView = true;
				}
				XbJYEditXinXiActivity.LiuChenCheck = 4;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		mContentHolder.setVisibility(isView ? View.VISIBLE : View.GONE);
		if (!isView) {
			return;
		}
		
		// Re-enables saving on every bind, so a response that never arrived cannot block saves for
		// good.
		isFangWen = true;
		// Fields are only ever disabled here. A later editable bind does not enable them again.
		if (!isEditable) {
			kp_Mon.setEnabled(false);
			kp_No.setEnabled(false);
			kp_Cno.setEnabled(false);
			kp_Re.setEnabled(false);
			kp_Dt.setEnabled(false);
		}
		kp_Dt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getTime(mActivity, "yyyy-MM-dd HH:mm:ss", kp_Dt);
			}
		});

		if (Ticket != null) {
			// The amount is formatted with UtilChen.getDoube. Each null field becomes an empty
			// string rather than the text "null".
			kp_Mon.setText(Ticket.getMon() == null ? "" : ""
					+ UtilChen.getDoube(Ticket.getMon()));
			kp_Dt.setText(Ticket.getDt() == null ? "" : "" + Ticket.getDt());
			kp_No.setText(Ticket.getNo() == null ? "" : "" + Ticket.getNo());
			kp_Cno.setText(Ticket.getCno() == null ? "" : ""
					+ Ticket.getCno());
			kp_Re.setText(Ticket.getRe() == null ? "" : "" + Ticket.getRe());
		}
					// The edit button and photo selector appear only in editable mode, so
					// read-only binds show no photos.
					if (isEditable) {
						tv_bianji.setVisibility(View.VISIBLE);
						addPhotoSelector(Ticket, type,isEditable);
					}
	}

	/**
	 * 图片选择器
	 */
	private void addPhotoSelector(final SyEditTickFilingVm Ticket,
			final int type,final boolean isEditable) {
		// 新的图片选择器
		int columnWidth = 4;// 控制每行列数
		int MaxNum = 9;// 控制最大选择数量
		// Up to 9 photos, shown in 4 columns.
		KaiPiaoPsView = new PhotoSelectorView1(mActivity, MaxNum,
				columnWidth);
		LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The hosting activity must implement both listener interfaces, or these casts throw
		// ClassCastException.
		KaiPiaoPsView
				.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		KaiPiaoPsView.setTakePhotoListener((UiHelper.TakePhotoListener) mActivity);
		mContentHolder.addView(KaiPiaoPsView.getView(), photoParams);
		// Posted so the photo list is filled after the selector's view is attached. With no ticket
		// or no images, an empty list is passed.
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				List<File> imgFiles = new ArrayList<File>();
				if (Ticket != null && Ticket.getImg() != null) {
					if (imgFiles.size() > 0) {
						// 已经有了数据就清空
						imgFiles.clear();
					}
					for (int j = 0; j < Ticket.getImg()
							.size(); j++) {
						// Each image URL is wrapped in a File as given, with no download or
						// existence check.
						File file = new File(Ticket.getImg().get(j)
								.getUrl());
						imgFiles.add(file);
					}
					if (type == XbJYEditXinXiActivity.KAIPIAO&&isEditable) {
						
					}

				}
				KaiPiaoPsView.setSelectedPhotoList(imgFiles, 1,
						true);
			}
		});
	}

	/**
	 * Copies only non-empty fields into ticket, so clearing an input keeps the old value. An amount
	 * that is not a number, such as "1,000", also keeps the old value.
	 */
	private SyEditTickFilingVm getDate(SyEditTickFilingVm ticket) {
		String nString = kp_Mon.getText().toString();
		if (!StringUtils
				.isEmpty(kp_Mon.getText().toString())) {
			try {
				ticket.setMon(Double.parseDouble(nString));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		if (!StringUtils
				.isEmpty(kp_Dt.getText().toString())) {
			ticket.setDt(kp_Dt.getText().toString());
		}
		if (!StringUtils
				.isEmpty(kp_No.getText().toString())) {
			ticket.setNo(kp_No.getText().toString());
		}
		if (!StringUtils.isEmpty(kp_Cno.getText()
				.toString())) {
			ticket.setCno(kp_Cno.getText().toString());
		}
		if (!StringUtils.isEmpty(kp_Re.getText().toString())) {
			ticket.setRe(kp_Re.getText().toString());
		}
		return ticket;
	}

	
	 /*修改交易信息以后保存接口*/
		private void 	SaveDate(SyEditTradingVm Ticket) {
			// Blocks further saves until onResponse runs.
			isFangWen = false;
			Gson gson = new Gson();
			gson.toJson(Ticket.getNs());
			ApiInputParams params = new ApiInputParams();
			// The order Id comes from a static field on XbDingDanDetailsActivity, so that screen
			// must have set it before saving.
			params.put("Id",XbDingDanDetailsActivity.Id);
			params.put("tk",gson.toJson(Ticket.getTicket()));
			(mLastCb = new ApiResponseBase() {
				@Override
				public void onResponse(boolean ok, ApiBaseReturn obj) {
					isFangWen = true;
					if (ok) {
						UiHelper.showToast(mActivity, obj.getTitle());
						// A successful save closes the hosting activity.
						mActivity.finish();
					} else {
						UiHelper.showToast(mActivity, obj.getTitle());
					}
				}
			}).setToast(false);
			OpenApi.SyEditAfterSale(params, true, mLastCb);
		}

		/**
		 * Saving from the edit button. A null ticket is replaced by a new one, so getDate always
		 * has a target. Unlike the trading overload, success broadcasts a refresh instead of
		 * closing the screen.
		 */
		private void SaveDate(SyEditTickFilingVm ticket) {
			if (ticket == null) {
				ticket = new SyEditTickFilingVm();
			}
			// Only non-empty fields overwrite the ticket, so clearing an input keeps its old
			// value.
			ticket = getDate(ticket);
			isFangWen = false;	
			Gson gson = new Gson();
			gson.toJson(ticket);
			ApiInputParams params = new ApiInputParams();
			params.put("Id",XbDingDanDetailsActivity.Id);
			params.put("tk",gson.toJson(ticket));
			
			(mLastCb = new ApiResponseBase() {
				@Override
				public void onResponse(boolean ok, ApiBaseReturn obj) {
					isFangWen = true;
					if (ok) {
						UiHelper.showToast(mActivity, obj.getTitle());
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					} else {
						UiHelper.showToast(mActivity, obj.getTitle());
					}
				}
			}).setToast(false);
			OpenApi.SyEditAfterSale(params, true, mLastCb);
		}

		public void registBroadcast() {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// When no "extra" is sent it defaults to 100, so neither branch below runs.
					int extra = intent.getIntExtra("extra", 100);
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {

						if (extra == XbJYEditXinXiActivity.KAIPIAO) {// 开票
							// Assumes the intent carries a SyEditTradingVm under "mf".
							SyEditTradingVm trading = (SyEditTradingVm) intent
									.getSerializableExtra("mf");
							SyEditTickFilingVm ticket = null;
							if (trading.getTicket() != null) {// 如果不为空赋值 
								ticket = trading.getTicket();
							} else {// 如果为空，就创建一个新的
								ticket = new SyEditTickFilingVm();
							}

							// The current time is stamped first, and getDate then replaces it with
							// kp_Dt when that field is not empty. So the stamp survives only when
							// the time field is blank.
							ticket.setDt(UtilChen.getDanqianStringTime("yyyy年MM月dd日   HH:mm:ss"));
							if (trading.getTicket() != null) {
								ticket.setId(trading.getTicket().getId());
							}
							// 数据结果
							trading.setTicket(getDate(ticket));
							
							// Skipped while an earlier save is still pending, so that press is
							// dropped rather than queued.
							if (isFangWen) {
								SaveDate(trading);
							}
						} else if (extra == XbJYEditXinXiActivity.KAIPIAOANDANJIE) {// 开票和暗接
							SyEditTradingVm trading = (SyEditTradingVm) intent
									.getSerializableExtra("mf");
							SyEditTickFilingVm ticket = null;
							if (trading.getTicket() != null) {// 如果不为空赋值 
								ticket = trading.getTicket();
							} else {// 如果为空，就创建一个新的
								ticket = new SyEditTickFilingVm();
							}
							// Unlike the KAIPIAO branch, this takes the time straight from the
							// field, even when it is empty. The result is re-broadcast with code
							// 1000 instead of being saved here.
							ticket.setDt(kp_Dt.getText().toString());
							trading.setTicket(getDate(ticket));
							BrokerBroadcast.broadcastDingGouSave(1000, trading);
						}

					} else if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS
							.equals(action)) {
					}
				}
			};
			// Four actions are registered, but this receiver acts only on ACTION_DINGGOU_SAVE; the
			// others are ignored.
			BrokerBroadcast.registBroadcastReceiver(new String[] {
							BrokerBroadcast.ACTION_DINGGOU_SAVE,
							BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS,
							BrokerBroadcast.ACTION_QIUGOU_ADDFH,
							BrokerBroadcast.BUNDLE_TASK_FANGHAO }, mReceiver);
		}

		public void unregistBroadcast() {
			// Restores the expanded state so the next screen starts with the section open.
			isView = true;
			if (mReceiver != null) {
				BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			}
		}


	private void getTime(Context content, String formatText,
			final TextView getTime) {
		// TimePickerView 选择框
		TimePickerBuilder builder = new TimePickerBuilder(content,
				new OnTimeSelectListener() {

					@Override
					public void onTimeSelect(Date date, View v) {// 选中事件回调
						getTime.setText(UtilChen.ConverToString(date));
					}
				});
		// The flags select year, month, day, hour and minute, without seconds. The picked date is
		// formatted by UtilChen.ConverToString, not by the format argument.
		TimePickerView pvCustomTime = builder
				.setType(new boolean[] { true, true, true, true, true, false })
				.setCancelText("取消")           // 取消按钮文字
				.setSubmitText("确定")            // 确认按钮文字
				.setContentTextSize(18)          // 滚轮文字大小
				.setTitleText("选择时间")        // 标题文字
				.build();
		pvCustomTime.show();
	}

}
