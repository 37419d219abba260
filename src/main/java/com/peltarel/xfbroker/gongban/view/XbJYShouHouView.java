/*
 * Builds the collapsible mortgage card of a transaction from a SyEditAfterSaleVm, using the same
 * inflated item layout and XbLineModelView1 rows as XbJYHeTongView. bindSaleDemand sets the header
 * and wires the toggle. Only while the static isView flag is true does it append rows for bank,
 * term, loan amounts, contact, document status and remarks, followed by a grey separator and an
 * optional photo strip. The toggle flips isView, sets XbJYXinXiFragment.LiuChenCheck to 4 and
 * broadcasts, so the rows change only on the next bindSaleDemand call.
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
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditAfterSaleVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYShouHouView {
	protected Activity mActivity;
	private View mView;
	private LinearLayout mContentHolder;
	private SyDemandDetail mDemand;
	private TextView tvBiaoHao,tvBiaoTi;
	private ImageView im_tuijian_show;
	/**
	 * Static, so the state is shared by every XbJYShouHouView instance and is independent of
	 * XbJYHeTongView.isView.
	 */
	public static boolean isView=true;
	public XbJYShouHouView(Activity activity){
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
		mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
	}

	public View getView(){
		return mView;
	}

	public void bindSaleDemand(final SyEditAfterSaleVm vm){
		tvBiaoHao.setText("6");
		tvBiaoTi.setText("按揭信息");
		if(vm==null){
			return;
		}
		// Clearing happens before the collapse check, so a collapsed card ends up with an empty
		// container.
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
				XbJYXinXiFragment.LiuChenCheck=4;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		
		// Returning after the toggle is wired keeps the card reopenable while no rows are shown.
		if(!isView){
			return;
		}
		
		XbLineModelView1 view1 = new XbLineModelView1(mActivity, 1);
		// A null bank code gives an empty cell; otherwise the code's index in
		// YinHangSearchListHeads selects the displayed label.
		view1.bindContent("按揭银行",vm.getBa()==null?"":SyConstDict.YinHangSearchListHeads.get(UtilChen.getDictListNum(SyConstDict.YinHangSearchListHeads, vm.getBa())).getValue());
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("按揭年限",vm.getLim()==null ? "":vm.getLim()+"年");
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("商业贷款",vm.getLamt()==null ? "":UtilChen.getDoube( vm.getLamt())+"元");
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("公积金贷款",vm.getFamt()==null ? "":UtilChen.getDoube( vm.getFamt())+"元");
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("银行对接人",vm.getDkna()==null ? "":""+vm.getDkna());
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("联系电话",vm.getDkte()==null?"":vm.getDkte()+"");
		// showPhone is applied only to the bank contact's phone row.
		view1.showPhone();
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		// isDct returns a boxed Boolean, so null blanks the cell; any other value is unboxed to
		// pick the yes or no label.
		view1.bindContent("资料收齐",vm.isDct()==null? "":vm.isDct()?"是":"否");
		mContentHolder.addView(view1.getView());

		view1 = new XbLineModelView1(mActivity, 1);
		view1.bindContent("备注",vm.getRe()!=null? vm.getRe()+"":"");
		mContentHolder.addView(view1.getView());

		// Unlike the order card, this separator is always added when the card is expanded, even
		// when there are no photos.
		View view = new View(mActivity);
		view.setBackgroundColor(Color.parseColor("#999999"));
		mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));

		if(vm == null||vm.getImg() == null||vm.getImg().size() <= 0){
			return;
		}else {
			addPhotoSelector(vm);
		}
	}

	/**
	 * The Activity must implement both listener interfaces, or these casts throw
	 * ClassCastException.
	 */
	private void addPhotoSelector(final SyEditAfterSaleVm Ticket){
		final PhotoSelectorView1 AnJiePsView = new PhotoSelectorView1(mActivity, 9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		AnJiePsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		AnJiePsView.setTakePhotoListener((UiHelper.TakePhotoListener)mActivity);
		mContentHolder.addView(AnJiePsView.getView(), params);
		// Fill the photos after the selector has been laid out
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				if(Ticket!=null&&Ticket.getImg()!=null){
					List<File> files = new ArrayList<File>();
					if(files.size()>0){
						files.clear();
					}
					for(int i=0; i<Ticket.getImg().size();i++){
						// Each image URL string becomes a File path as it is, with no download or
						// existence check.
						File file = new File(Ticket.getImg().get(i).getUrl());
						files.add(file);
					}
					AnJiePsView.setSelectedPhotoList(files, 1, false);
				}

			}
		});
	}
}
