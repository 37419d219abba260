/*
 * Builds a collapsible detail card for the order step of a transaction. The constructor inflates a
 * shared item layout and finds its header, content container, toggle image and edit link, and
 * bindSaleDemand fills the container with XbLineModelView1 rows: type 2 for section headings and
 * type 1 for label/value pairs. Rows are appended in a fixed order: buyers, order fields, payment
 * totals, individual payments, then a photo strip. The expanded state lives in the static isView
 * flag. The toggle only flips that flag, sets XbJYXinXiFragment.LiuChenCheck and broadcasts, so
 * the rows change only when bindSaleDemand runs again.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditDgVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.XbJYEDDingGouActivity;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYHeTongView {
	protected Activity mActivity;
	private View mView;
	private LinearLayout mContentHolder;
	/**
	 * Header number, header title and the edit link that opens the order editor.
	 */
	private TextView tvBiaoHao,tvBiaoTi,tv_bianji;
	private SyDemandDetail mDemand;
	/**
	 * The toggle image of this instance.
	 */
	private ImageView im_tuijian_show;
	/**
	 * Static, so one expanded/collapsed state is shared by every XbJYHeTongView instance and
	 * starts as expanded; it is separate from XbJYShouHouView.isView.
	 */
	public static boolean isView=true;
	public XbJYHeTongView(Activity activity){
		mActivity = activity;
		// Inflated with a null parent, so the root's layout params are ignored until a caller adds
		// the returned view to a container.
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
		mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
		tv_bianji=(TextView) mView.findViewById(R.id.tv_bianji);
	}

	public View getView(){
		return mView;
	}


	public void bindSaleDemand(SyEditDgVm vm ,final SyEditTradingVm vma){
		// The header is set before the null check, so a null vm still leaves a titled card, and
		// rows from an earlier bind stay in place.
		tvBiaoHao.setText("3");
		tvBiaoTi.setText("定购信息");
		if(vm==null){
			return;
		}
		// Clearing first means a repeated bind does not stack duplicate rows; when collapsed, the
		// early return below leaves the container empty.
		mContentHolder.removeAllViews();

		// Toggle the expanded state and ask the transaction page to redraw
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isView){
					isView=false;
				}else {
					isView=true;
				}
				XbJYXinXiFragment.LiuChenCheck=2;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		
		// The early return comes after the toggle is wired, so a collapsed card can still be
		// reopened, but before the edit listener and any rows are added.
		if(!isView){
			return;
		}
		
		tv_bianji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The last argument is forced to true when XbJYXinXiFragment.XinZhengOrBianJi is
				// 2; otherwise it is taken from vma.getFunc().isDG_E().
				XbJYEDDingGouActivity.show(mActivity, vma,vma.getCtp(),vma.getPid(),XbJYXinXiFragment.XinZhengOrBianJi==2?true:vma.getFunc().isDG_E());
			}
		});
		XbLineModelView1 view;
		XbLineModelView1 view1;
		List<SyTradingBuyerVm> listbuyerVms = vm.getBuyer();
		// Each buyer adds a heading numbered from 1 plus five rows. Null text fields become an
		// empty string, because string concatenation would otherwise print "null".
		if(listbuyerVms!=null&&vm.getBuyer().size()>0){
			for(int i = 0;i<vm.getBuyer().size();i++){
				view=new XbLineModelView1(mActivity, 2);
				view.bindContent("买方"+(i+1));
				mContentHolder.addView(view.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("买方姓名", vm.getBuyer().get(i).getPna()==null ? "":vm.getBuyer().get(i).getPna());
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				// The label comes from whatever index getDictListNum returns for that code.
				view1.bindContent("证件类型",SyConstDict.ZhengJianSearchListHeads.get(UtilChen.getDictListNum(SyConstDict.ZhengJianSearchListHeads,vm.getBuyer().get(i).getItp())).getValue());
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("身份证号",vm.getBuyer().get(i).getIcd()==null ? "":vm.getBuyer().get(i).getIcd());
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("联系电话",vm.getBuyer().get(i).getTel()==null ? "":vm.getBuyer().get(i).getTel());
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("联系地址",vm.getBuyer().get(i).getAdr()==null ? "":vm.getBuyer().get(i).getAdr());
				mContentHolder.addView(view1.getView());

			}
		}

		// The order section always follows the buyers, even when there are no buyers.
		view = new XbLineModelView1(mActivity, 2);
		view.bindContent("定购信息");
		mContentHolder.addView(view.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("订购单编号",vm.getDcd()==null ? "":vm.getDcd());
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("定购房号",vm.getRn()==null ? "":vm.getRn());
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		// Dates are turned into text by appending to "", and the null check keeps "null" out of
		// the cell.
		view1.bindContent("定购日期",vm.getRtm()==null ? "":""+vm.getRtm());
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("房间结构",vm.getStru()==null ? "":""+vm.getStru());
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		// For the pricing method, null gives an empty cell, 0 picks the first label, and any other
		// value, such as 1, picks the second.
		view1.bindContent("计价方式",vm.getMed()==null ? "":vm.getMed()==0? "建筑面积":"套内面积");
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		// Areas and prices are formatted with UtilChen.getDoube and then given their unit; a null
		// value leaves the cell blank rather than showing the unit alone.
		view1.bindContent("建筑面积",vm.getFa()==null ? "":UtilChen.getDoube(vm.getFa())+"m\u00b2");
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("套内面积",vm.getHa()==null ? "":UtilChen.getDoube(vm.getHa())+"m\u00b2");
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("定购单价",vm.getUn()==null ? "":UtilChen.getDoube(vm.getUn())+"元/m2");
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("定购总价",vm.getTot()==null ? "":UtilChen.getDoube(vm.getTot())+"元");
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		// StringUtils.isEmpty blanks an empty discount string as well as null, so a lone currency
		// suffix is never shown.
		view1.bindContent("享受优惠",StringUtils.isEmpty(vm.getDis())? "":vm.getDis()+"元");
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("约定签约日期",vm.getStm()==null ? "":""+vm.getStm());
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("定购业务员",vm.getSan()==null ? "":""+vm.getSan());
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("应付预约金",vm.getPab()==null ? "":""+UtilChen.getDoube(vm.getPab()));
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("已付预约金",vm.getPad()==null ? "":""+UtilChen.getDoube(vm.getPad()));
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		// The deduction flag has no null branch: true shows the first label and false the second.
		view1.bindContent("抵扣定金",vm.isDed()?"是":"否");
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		// The embedded newline makes this label wrap onto two lines.
		view1.bindContent("最终应付\n定金",vm.getFpad()==null ? "":""+UtilChen.getDoube(vm.getFpad()));
		mContentHolder.addView(view1.getView());
		
		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("发函日期",vm.getSdt()==null ? "":""+vm.getSdt());
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("备注",vm.getRe()==null ? "":""+vm.getRe());
		mContentHolder.addView(view1.getView());

		// The totals section appears only when the totals object exists. Each of its three rows
		// still blanks on its own when its value is null, and yanse gives income and total the
		// customer1 colour and expenses the customer2 colour.
		if(vm.getPtol()!=null){
			view = new XbLineModelView1(mActivity, 2);
			view.bindContent("款项流水");
			mContentHolder.addView(view.getView());

			view = new XbLineModelView1(mActivity, 1);
			view.bindContent("合计收入", vm.getPtol()==null?"":vm.getPtol()==null||vm.getPtol().getSsl()==null?"":UtilChen.getDoube(vm.getPtol().getSsl())+"元");
			view.yanse(R.color.customer1);
			mContentHolder.addView(view.getView());
			
			view = new XbLineModelView1(mActivity, 1);
			view.bindContent("合计支出", vm.getPtol()==null?"":vm.getPtol()==null||vm.getPtol().getSzc()==null?"":UtilChen.getDoube(vm.getPtol().getSzc())+"元");
			view.yanse(R.color.customer2);
			mContentHolder.addView(view.getView());
			
			view = new XbLineModelView1(mActivity, 1);
			view.bindContent("合计款项", vm.getPtol()==null?"":vm.getPtol()==null||vm.getPtol().getStol()==null?"":UtilChen.getDoube(vm.getPtol().getStol())+"元");
			view.yanse(R.color.customer1);
			mContentHolder.addView(view.getView());
		}

		// Each payment gets a heading numbered from 1 plus five rows. The separator after the loop
		// is added only when at least one payment exists.
		if(vm.getPays()!=null&& vm.getPays().size()>0){
			for(int i = 0; i<vm.getPays().size();i++){
				view = new XbLineModelView1(mActivity, 2);
				view.bindContent("款项"+(i+1));
				mContentHolder.addView(view.getView());
				// The payment-type name is resolved from the common dictionary stored under
				// KEY_KUANXIANGLEIXING, using the payment's type code.
				String KuanXiang = UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING),vm.getPays().get(i).getPt());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("款项类型", KuanXiang);
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				// The income/expense label is chosen by the index that getDictListNum returns for
				// the code within KuanXiangSZTSearchListHeads.
				int szt = UtilChen.getDictListNum(SyConstDict.KuanXiangSZTSearchListHeads, vm.getPays().get(i).getSzt());
				view1.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(szt).getValue());
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				// Payment amounts are shown in their plain string form, without the getDoube
				// formatting used for the order prices.
				view1.bindContent("应收金额", vm.getPays().get(i).getPay()+"");
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("应收时间", vm==null||vm.getPays()==null||vm.getPays().get(i).getRt()==null ? "":""+vm.getPays().get(i).getRt());
				mContentHolder.addView(view1.getView());

				view1 = new XbLineModelView1(mActivity, 1);
				view1.bindContent("实收金额", vm.getPays().get(i).getAmt()+"");
				mContentHolder.addView(view1.getView());
				
			}
			
			View v=new View(mActivity);
			v.setBackgroundColor(Color.parseColor("#999999"));
			// The separator is a full-width grey bar, 1dp tall, converted to pixels with
			// LocalDisplay.dp2px.
			mContentHolder.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
		}

		// The photo strip is appended last, and only when the image list is non-empty.
		if(vm==null||vm.getImg() == null||vm.getImg().size() <= 0){
			return;
		}else {
			addPhotoSelector(vm);
		}

	}

	/**
	 * Appends a full-width PhotoSelectorView1 and fills it with one File per image URL. The
	 * Activity must implement both OnSelectedPhotoChangeListener and UiHelper.TakePhotoListener,
	 * or these casts throw ClassCastException.
	 */
	private void addPhotoSelector(final SyEditDgVm Dg){
		final PhotoSelectorView1 DgPsView = new PhotoSelectorView1(mActivity, 9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		DgPsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		DgPsView.setTakePhotoListener((UiHelper.TakePhotoListener)mActivity);
		mContentHolder.addView(DgPsView.getView(), params);
		// Fill the photos after the selector has been laid out
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				if(Dg!=null&&Dg.getImg()!=null){
					List<File> files = new ArrayList<File>();
					if(files.size()>0){
						files.clear();
					}
					for(int i=0; i<Dg.getImg().size();i++){
						// Each URL string is used directly as a File path; nothing here downloads
						// the file or checks that it exists.
						File file = new File(Dg.getImg().get(i).getUrl());
						files.add(file);
					}
					DgPsView.setSelectedPhotoList(files, 1, false);
				}

			}
		});
	}
}
