/*
 * Shows one row of a statistics report: nine text fields from a GetStatisticalStatementVm and a
 * grid of indicator cells fed through GB_TongJiZB_ListAdapter. After each bind, the grid is given
 * an explicit height that fits all its rows, so it shows every cell without scrolling. Tapping
 * tv_zhishu loads a saved list of indicator types from the "TongJiZhiBiao" preferences. It falls
 * back to SyConstDict.BuMenTongJi_TypeList when no saved list is usable, then opens
 * GB_TongJi_TypeListActivity with the result.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.ConstDictListVm;
import com.peltarel.api.bean.GetStatisticalStatementVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.GB_TongJi_TypeListActivity;
import com.peltarel.xfbroker.sl.adapter.GB_TongJiZB_ListAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class GB_TongJiListItemView implements OnClickListener {

	private View mView;
	protected Activity mActivity;

	private TextView tv_LD;
	private TextView tv_LDZDJ;
	private TextView tv_KHDJ;
	private TextView tv_DF;
	private TextView tv_RC;
	private TextView tv_RGJE;
	private TextView tv_RG;
	private TextView tv_QYJE;
	private TextView tv_QY;

	private TextView tv_zhishu;

	/**
	 * Created once per row and reused; each bind clears and refills it rather than making a new
	 * adapter.
	 */
	private GB_TongJiZB_ListAdapter ZhiBiaoAdapter; // 日指标适配器
	private GridView YWGridView; // 业务指标

	/**
	 * The last bound report, compared by reference to skip redundant rebinds.
	 */
	private GetStatisticalStatementVm syListContentVm;

	public GB_TongJiListItemView(Activity activity) {
		mActivity = activity;

		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.gb_tongji_item, null);
		tv_zhishu = (TextView) mView.findViewById(R.id.tv_zhishu);
		tv_zhishu.setOnClickListener(this);
		
		YWGridView = (GridView) mView.findViewById(R.id.gv_btn);
		ZhiBiaoAdapter = new GB_TongJiZB_ListAdapter(mActivity);
		YWGridView.setAdapter(ZhiBiaoAdapter);

		tv_LD = (TextView) mView.findViewById(R.id.tv_LD);
		tv_LDZDJ = (TextView) mView.findViewById(R.id.tv_LDZDJ);
		tv_KHDJ = (TextView) mView.findViewById(R.id.tv_KHDJ);
		tv_DF = (TextView) mView.findViewById(R.id.tv_DF);
		tv_RC = (TextView) mView.findViewById(R.id.tv_RC);
		tv_RGJE = (TextView) mView.findViewById(R.id.tv_RGJE);
		tv_RG = (TextView) mView.findViewById(R.id.tv_RG);
		tv_QYJE = (TextView) mView.findViewById(R.id.tv_QYJE);
		tv_QY = (TextView) mView.findViewById(R.id.tv_QY);

	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		if (v == tv_zhishu) {
			// A fresh wrapper is passed on, holding either the parsed list or the default one.
			ConstDictListVm TJZhiBiaoVm2= new ConstDictListVm();

			SharedPreferences Preferences = mActivity
					.getSharedPreferences("TongJiZhiBiao",
							mActivity.MODE_PRIVATE);
			String TongJiZhiBiaoJson = Preferences.getString("TJZhiBiaoVm", "");
			ConstDictListVm TJZhiBiaoVm=null;
			// Only JsonSyntaxException is caught; when it is thrown, TJZhiBiaoVm stays null and
			// the default list is used.
			try{
				TJZhiBiaoVm = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create()
				.fromJson(TongJiZhiBiaoJson, ConstDictListVm.class);
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
			
			
			// A parsed object with a non-empty list uses that list; a null object, a null list or
			// an empty list all fall back to the default type list.
			if (TJZhiBiaoVm != null) {
				if (TJZhiBiaoVm.getList() != null&& TJZhiBiaoVm.getList().size()>0) {
					TJZhiBiaoVm2.setList(TJZhiBiaoVm.getList());
				}else{
					TJZhiBiaoVm2.setList(SyConstDict.BuMenTongJi_TypeList);
				}
			}else{
				TJZhiBiaoVm2.setList(SyConstDict.BuMenTongJi_TypeList);
			}
			

			GB_TongJi_TypeListActivity.show(mActivity, TJZhiBiaoVm2);

		}
	}

	public void bindDingDanList(GetStatisticalStatementVm getStatisticalStatementVm,int position) {
		// Reference equality: passing the same object again, even after its fields changed, leaves
		// the row as it was.
		if (this.syListContentVm == getStatisticalStatementVm) {
			return;
		}
		this.syListContentVm = getStatisticalStatementVm;

		// Appending "" turns each value into a String, so every call takes the CharSequence
		// overload of setText.
		tv_LD.setText(this.syListContentVm.getLD() + "");
		tv_LDZDJ.setText(this.syListContentVm.getLDZDJ() + "");
		tv_KHDJ.setText(this.syListContentVm.getKHDJ()+ "");
		tv_DF.setText(this.syListContentVm.getDF() + "");
		tv_RC.setText(this.syListContentVm.getRC() + "");
		tv_RGJE.setText(this.syListContentVm.getRGJE() + "");
		tv_RG.setText(this.syListContentVm.getRG() + "");
		tv_QYJE.setText(this.syListContentVm.getQYJE() + "");
		tv_QY.setText(this.syListContentVm.getQY() + "");
		tv_LD.setText(this.syListContentVm.getLD() + "");
		
		
		// The order is clear, refill, notify, then resize: setHListViewHeight measures the
		// adapter's items, so it must follow the refill.
		ZhiBiaoAdapter.clearList();
		ZhiBiaoAdapter.addXiKeList(this.syListContentVm
				.getRIs());
		ZhiBiaoAdapter.notifyDataSetChanged();
		setHListViewHeight(YWGridView);

	}
	
	/**
	 * Measures each item with an unspecified size and adds the heights of items 0, 2, 4 and so on,
	 * one per two-column row. For example, five items each 40px tall add items 0, 2 and 4, giving
	 * 120px. An empty adapter sets the height to 0, and a null adapter leaves the grid untouched.
	 */
	public void setHListViewHeight(GridView gvAll) {
		ListAdapter adapterAll = gvAll.getAdapter();
		if (adapterAll == null) {
			return;
		}
		int totalHeight = 0;
		int num = 0;
		for (int i = 0; i < adapterAll.getCount(); i++) {
			View listViewItem = adapterAll.getView(i, null, gvAll);
			listViewItem.measure(
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// only the first item of each two-column row adds its height
			if (num == i) {
				totalHeight += listViewItem.getMeasuredHeight();
				num = num + 2;
			}
		}
		ViewGroup.LayoutParams params = gvAll.getLayoutParams();
		params.height = totalHeight;
		gvAll.setLayoutParams(params);
	}
}
