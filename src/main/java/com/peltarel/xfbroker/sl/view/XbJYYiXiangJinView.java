/*
 * Builds the second section of a transaction detail screen, headed "2" and "认筹信息", from an
 * SyEditRcVm and an SyEditTradingVm. The constructor inflates one layout and keeps its header
 * views. bindSaleDemand then clears the row container and, unless the section is collapsed,
 * appends XbLineModelView1 rows group by group: buyers, the record's own fields, same-room
 * entries, payment totals, payments and, behind a static flag, photos. Expansion lives in the
 * static isView, so every instance shares it. Tapping the plus image flips it and broadcasts a
 * refresh rather than redrawing in place, and the edit text opens XbJYEDRenChouActivity with the
 * trading model.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditRcVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SySameRoomVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.api.bean.SyTradingImg;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.XbJYEDRenChouActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYYiXiangJinView{
	protected Activity mActivity;
	private View mView;
	private LinearLayout mContentHolder;
	private TextView tvBiaoHao;//标号
	private TextView tvBiaoTi;//标题
	/**
	 * The toggle image of this instance.
	 */
	private ImageView im_tuijian_show;//加号
	private TextView tv_bianji;//编辑
	private SyDemandDetail mDemand;
	/**
	 * Static, so one collapsed/expanded state is shared by every instance and survives rebinding;
	 * true makes bindSaleDemand draw the rows, false leaves the container empty.
	 */
	public static boolean isView=true;
	/**
	 * Inflates with a null parent, so the root has no layout params until a caller adds it; the
	 * holder and header views looked up here are reused by every bind.
	 */
	public XbJYYiXiangJinView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
		mContentHolder = (LinearLayout)mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView)mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView)mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
		tv_bianji=(TextView) mView.findViewById(R.id.tv_bianji);
	}
	public View getView() {
		return mView;
	}

	/**
	 * Rebuilds views, so it must run on the UI thread; each call starts from an empty container,
	 * so calling it again redraws rather than duplicating rows. The header text is set before the
	 * early return, so even a null vm still shows the title.
	 */
	public void bindSaleDemand(final SyEditRcVm vm,final SyEditTradingVm vmx) {
		tvBiaoHao.setText("2");
		tvBiaoTi.setText("认筹信息");
		// A list size is never negative, so only the null vm check can return here; a null
		// getBuyer() is left to the later null check.
		if(vm == null || (vm.getBuyer() != null && vm.getBuyer().size()<0)){
			return;
		}
		// Clearing happens before the collapse check, so a collapsed section ends up with no rows
		// at all.
		mContentHolder.removeAllViews();
		// 是否认筹展开
		
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isView) {
					isView = false;
				} else {
					isView = true;
				}
				XbJYXinXiFragment.LiuChenCheck = 1;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		// The edit listener below is attached only on an expanded bind, so a section that has
		// never been bound expanded has no edit action.
		if (isView == false) {
			return;
		}
		XbLineModelView1 dateModelView = new XbLineModelView1(mActivity, 1);
		dateModelView.setDate(vmx);
		tv_bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The last argument is forced to true when XbJYXinXiFragment.XinZhengOrBianJi
					// is 2, otherwise it comes from vmx.getFunc().isRC_E(); vmx is read at click
					// time, so it must be non-null then.
					XbJYEDRenChouActivity.show(mActivity, vmx,
							vmx.getCtp(), vmx.getPid(),(XbJYXinXiFragment.XinZhengOrBianJi==2?true:vmx.getFunc().isRC_E()));
				

			}
		});

		// Each buyer gets a heading "买方N" with N counted from 1, then five label/value rows; a
		// null name, ID number, phone or address shows as empty text. Two buyers add 2 headings
		// and 10 rows.
		if (vm.getBuyer() != null && vm.getBuyer().size() > 0) {
			for (int i = 0; i < vm.getBuyer().size(); i++) {
				XbLineModelView1 lineModelView = new XbLineModelView1(mActivity, 2);
				lineModelView.bindContent("买方" + (i + 1));
				mContentHolder.addView(lineModelView.getView());
				XbLineModelView1 lineModelView2 = new XbLineModelView1(mActivity, 1);
				lineModelView2.bindContent("买方姓名", vm.getBuyer().get(i).getPna() == null ? "":vm.getBuyer().get(i).getPna());
				mContentHolder.addView(lineModelView2.getView());
				XbLineModelView1 lineModelView9 = new XbLineModelView1(mActivity, 1);
				// The buyer's ID type code is turned into a position in
				// SyConstDict.ZhengJianSearchListHeads by UtilChen.getDictListNum, and the value
				// of the entry at that position is shown.
				lineModelView9.bindContent("证件类型", SyConstDict.ZhengJianSearchListHeads.get(UtilChen.getDictListNum(SyConstDict.ZhengJianSearchListHeads, vm.getBuyer().get(i).getItp())).getValue());
				mContentHolder.addView(lineModelView9.getView());
				XbLineModelView1 lineModelView3 = new XbLineModelView1(mActivity, 1);
				lineModelView3.bindContent("身份证号", vm.getBuyer().get(i).getIcd() == null ? "":vm.getBuyer().get(i).getIcd());
				mContentHolder.addView(lineModelView3.getView());
				XbLineModelView1 lineModelView5 = new XbLineModelView1(mActivity, 1);
				lineModelView5.bindContent("联系电话", vm.getBuyer().get(i).getTel() == null ? "":vm.getBuyer().get(i).getTel());
				mContentHolder.addView(lineModelView5.getView());
				XbLineModelView1 lineModelView4 = new XbLineModelView1(mActivity, 1);
				lineModelView4.bindContent("联系地址", vm.getBuyer().get(i).getAdr() == null ? "":vm.getBuyer().get(i).getAdr());
				mContentHolder.addView(lineModelView4.getView());
			}
			
		}
		// These rows are added on every expanded bind, whatever the buyer list holds, and each
		// null field shows as an empty string.
		XbLineModelView1 lineModelView = new XbLineModelView1(mActivity, 2);
		lineModelView.bindContent("认筹信息");
		mContentHolder.addView(lineModelView.getView());
		XbLineModelView1 lineModelView2 = new XbLineModelView1(mActivity, 1);
		lineModelView2.bindContent("房号", vm.getRn() == null ? "":vm.getRn());
		mContentHolder.addView(lineModelView2.getView());
		XbLineModelView1 lineModelView3 = new XbLineModelView1(mActivity, 1);
		lineModelView3.bindContent("预约人", vm.getYyp() == null ? "":vm.getYyp());
		mContentHolder.addView(lineModelView3.getView());
		
		XbLineModelView1 lineModelView7 = new XbLineModelView1(mActivity, 1);
		lineModelView7.bindContent("房间排号", vm.getRs() == null ? "":vm.getRs()+"");
		mContentHolder.addView(lineModelView7.getView());
		
		XbLineModelView1 lineModelView4 = new XbLineModelView1(mActivity, 1);
		// The amount is passed through UtilChen.getDoube and "元" is appended.
		lineModelView4.bindContent("应收预约金", vm.getYm() == null ? "":UtilChen.getDoube(vm.getYm())+"元");
		mContentHolder.addView(lineModelView4.getView());
		XbLineModelView1 lineModelView8 = new XbLineModelView1(mActivity, 1);
		lineModelView8.bindContent("预约排号", vm.getYs() == null ? "":vm.getYs()+"");
		mContentHolder.addView(lineModelView8.getView());
		XbLineModelView1 lineModelView5 = new XbLineModelView1(mActivity, 1);
		lineModelView5.bindContent("实际排号", vm.getAs() == null ? "":vm.getAs()+"");
		mContentHolder.addView(lineModelView5.getView());
		XbLineModelView1 lineModelView6 = new XbLineModelView1(mActivity, 1);
		lineModelView6.bindContent("预约日期", vm.getRtm() == null ? "":vm.getRtm()+"");
		mContentHolder.addView(lineModelView6.getView());
		
		XbLineModelView1 lineModelView9 = new XbLineModelView1(mActivity, 1);
		lineModelView9.bindContent("失效日期", vm.getItm() == null ? "":vm.getItm()+"");
		mContentHolder.addView(lineModelView9.getView());
		XbLineModelView1 lineModelView10 = new XbLineModelView1(mActivity, 1);
		lineModelView10.bindContent("发函日期", vm.getSdt() == null ? "":vm.getSdt()+"");
		mContentHolder.addView(lineModelView10.getView());
		//room
		if (vm.getSam() != null && vm.getSam().size() > 0) {

			// Each same-room entry gets a heading "房间排号N" counted from 1 and five rows; unlike the
			// buyer rows, these values are passed without a null check.
			for (int i = 0; i < vm.getSam().size(); i++) {
				XbLineModelView1 lineModelView10x = new XbLineModelView1(mActivity, 2);
				lineModelView10x.bindContent("房间排号" + (i + 1));
				mContentHolder.addView(lineModelView10x.getView());
				
				XbLineModelView1 lineModelViewrsn = new XbLineModelView1(mActivity, 1);
				lineModelViewrsn.bindContent("房间排号", vm.getSam().get(i).getRsn()+"");
				mContentHolder.addView(lineModelViewrsn.getView());
				
				XbLineModelView1 lineModelViewcna = new XbLineModelView1(mActivity, 1);
				lineModelViewcna.bindContent("客户", vm.getSam().get(i).getCna());
				mContentHolder.addView(lineModelViewcna.getView());
				
				XbLineModelView1 lineModelViewott = new XbLineModelView1(mActivity, 1);
				lineModelViewott.bindContent("预约日期", vm.getSam().get(i).getOt());
				mContentHolder.addView(lineModelViewott.getView());
				
				XbLineModelView1 lineModelViewit = new XbLineModelView1(mActivity, 1);
				lineModelViewit.bindContent("失效日期", vm.getSam().get(i).getIt());
				mContentHolder.addView(lineModelViewit.getView());
				
				XbLineModelView1 lineModelViewsna = new XbLineModelView1(mActivity, 1);
				lineModelViewsna.bindContent("售楼员", vm.getSam().get(i).getSna());
				mContentHolder.addView(lineModelViewsna.getView());
			}
			// After the list come a full-width 1dp grey divider and a 10dp transparent spacer,
			// with dp2px converting to pixels for the current display.
			View view = new View(mActivity);
			view.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
			View view1 = new View(mActivity);
			view1.setBackgroundColor(Color.parseColor("#00000000"));
			mContentHolder.addView(view1, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));
		}
		
		//款项流水
		if(vm.getPtol() != null){
			// Shown only when getPtol() is non-null; each total gets "元" appended when present,
			// and yanse applies a color resource to its row.
			XbLineModelView1 lineModelView10y = new XbLineModelView1(mActivity, 2);
			lineModelView10y.bindContent("款项流水");
			mContentHolder.addView(lineModelView10y.getView());
			
			
			XbLineModelView1 lineModelViewssl = new XbLineModelView1(mActivity, 1);
			lineModelViewssl.bindContent("合计收入", vm.getPtol()!=null&&vm.getPtol().getSsl()!=null?vm.getPtol().getSsl() + "元":"");
			lineModelViewssl.yanse(R.color.customer1);
			mContentHolder.addView(lineModelViewssl.getView());
			
			XbLineModelView1 lineModelViewszc = new XbLineModelView1(mActivity, 1);
			lineModelViewszc.bindContent("合计支出", vm.getPtol()!=null&&vm.getPtol().getSzc()!=null?vm.getPtol().getSzc() + "元":"");
			lineModelViewszc.yanse(R.color.customer2);
			mContentHolder.addView(lineModelViewszc.getView());
			
			XbLineModelView1 lineModelViewstol = new XbLineModelView1(mActivity, 1);
			lineModelViewstol.bindContent("合计款项", vm.getPtol()!=null&&vm.getPtol().getStol()!=null?vm.getPtol().getStol() + "元":"");
			lineModelViewstol.yanse(R.color.customer1);
			mContentHolder.addView(lineModelViewstol.getView());
		}
		
		
		
		//款项
		if (vm.getPays() != null && vm.getPays().size() > 0) {

			for (int i = 0; i < vm.getPays().size(); i++) {
				XbLineModelView1 lineModelView10x = new XbLineModelView1(mActivity, 2);
				lineModelView10x.bindContent("款项" + (i + 1));
				mContentHolder.addView(lineModelView10x.getView());
				
				// The payment-type dictionary is fetched from the CommonDict singleton on every
				// pass of the loop, and getDictListName maps the payment's pt code to its display
				// name.
				List<SyDictVm> dDictListHead = CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING);
				String hallName2Id = UtilChen.getDictListName(dDictListHead,vm.getPays().get(i).getPt());
				
				XbLineModelView1 lineModelViewpt = new XbLineModelView1(mActivity, 1);
				lineModelViewpt.bindContent("款项类型", hallName2Id);
				mContentHolder.addView(lineModelViewpt.getView());
				
				XbLineModelView1 lineModelViewszt = new XbLineModelView1(mActivity, 1);
				// The 收/支 code is mapped to an index in SyConstDict.KuanXiangSZTSearchListHeads,
				// and that entry's value is shown.
				int dictListNum = UtilChen.getDictListNum(SyConstDict.KuanXiangSZTSearchListHeads,vm.getPays().get(i).getSzt());
				lineModelViewszt.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(dictListNum).getValue());
				mContentHolder.addView(lineModelViewszt.getView());
				
				XbLineModelView1 lineModelViewpay = new XbLineModelView1(mActivity, 1);
				// pay and amt are concatenated with "" and shown without formatting or a unit.
				lineModelViewpay.bindContent("应收金额", vm.getPays().get(i).getPay() + "" );
				mContentHolder.addView(lineModelViewpay.getView());
				
				XbLineModelView1 lineModelViewrt = new XbLineModelView1(mActivity, 1);
				lineModelViewrt.bindContent("应收时间", vm!=null&&vm.getPays()!=null&&vm.getPays().get(i).getRt()!=null?vm.getPays().get(i).getRt()+"":"");
				mContentHolder.addView(lineModelViewrt.getView());
				
				XbLineModelView1 lineModelViewamt = new XbLineModelView1(mActivity, 1);
				lineModelViewamt.bindContent("实收金额", vm.getPays().get(i).getAmt() + "");
				mContentHolder.addView(lineModelViewamt.getView());
				
			}
			View view = new View(mActivity);
			view.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
		}
		//照片
		if (vm != null&&vm.getImg()!=null &&vm.getImg().size()>0 && XbJYEditXinXiActivity.RcImg == true) {
			// Photos are drawn only when there is at least one image and the static
			// XbJYEditXinXiActivity.RcImg is true; otherwise the payment divider is the last row.
			addPhotoSelector(vm);
		}
	}

	/**
	 * Appends a PhotoSelectorView1, created with 9, at the end of the container and fills it with
	 * one File per image URL of the given record.
	 */
	private void addPhotoSelector(final SyEditRcVm RcMod) {
		final PhotoSelectorView1 RcPsView = new PhotoSelectorView1(mActivity, 9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both casts require the hosting Activity to implement
		// PhotoSelectorView1.OnSelectedPhotoChangeListener and UiHelper.TakePhotoListener;
		// otherwise a ClassCastException is thrown here.
		RcPsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		RcPsView.setTakePhotoListener(((UiHelper.TakePhotoListener) mActivity));
		// post queues the fill on the UI message queue, so it runs after the addView below has
		// already placed the selector in the container.
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				if (RcMod != null &&RcMod.getImg() != null) {
					List<File> list = new ArrayList<File>();
					if(list.size()>0){
						list.clear();
					}
					for(int i=0;i<RcMod.getImg().size();i++){
						// Each image URL string is wrapped as a File path unchanged; three images
						// give the selector three Files in list order.
						list.add(new File(RcMod.getImg().get(i).getUrl()));
					}
					RcPsView.setSelectedPhotoList(list, 1, false);
				}
			}
		});
		mContentHolder.addView(RcPsView.getView(), params);
	}

}
