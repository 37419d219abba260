/*
 * A list adapter that shows SyAddressBook entries as rows with a name, a one-letter badge and a
 * set of action buttons, and starts the edit, leave and recommendation-list actions for one entry.
 * Callers fill it with addXiKeList and empty it with clearList, and getView binds each row with
 * listeners that capture that row's entry and position. The leave action runs in a fixed order:
 * the button click stores the pressed view in mDelView, showDelTip opens a confirm dialog,
 * confirming disables focus on that view and calls Delete, and Delete's callback restores focus.
 * It then calls BrokerBroadcast.broadcastJiaoYiShuaXin on success, or toasts the server's title on
 * a failed response.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.sl.activity.AddRenYuanActivity;
import com.peltarel.xfbroker.sl.activity.XSTuiJianListActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class JGRenYuan_ListAdapter extends BaseAdapter {
	/**
	 * Backing rows in display order; only addXiKeList and clearList change it, and neither calls
	 * notifyDataSetChanged, so the caller must do that after changing the list.
	 */
	private List<SyAddressBook> list = new ArrayList<SyAddressBook>();
	private Activity context;
	/**
	 * Holds the holder of whichever row was bound last; it is overwritten on every getView call,
	 * and the click listeners never read it.
	 */
	private ViewHolder viewHolder = null;

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public JGRenYuan_ListAdapter(Activity context){
		this.context=context;
	}
	/**
	 * Null or empty input is ignored; entries are appended after the existing rows, and duplicates
	 * are kept.
	 */
	public void addXiKeList(List<SyAddressBook> letreatedList) {
		if (letreatedList != null && letreatedList.size() > 0) {
			list.addAll(letreatedList);
		}
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is used as the id, so ids change whenever the list is cleared or refilled.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views and holders are created only for new rows; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_zzrenyuan, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_hang1_1=(TextView) convertView.findViewById(R.id.tv_hang1_1);
			viewHolder.tv_hang1_2=(TextView) convertView.findViewById(R.id.tv_hang1_2);
			viewHolder.tv_hang1_3=(TextView) convertView.findViewById(R.id.tv_hang1_3);
			viewHolder.tv_hang1_4=(TextView) convertView.findViewById(R.id.tv_hang1_4);
			viewHolder.tv_hang2_1=(TextView) convertView.findViewById(R.id.tv_hang2_1);
			viewHolder.tv_hang2_2=(TextView) convertView.findViewById(R.id.tv_hang2_2);
			viewHolder.ll_dianji=(LinearLayout) convertView.findViewById(R.id.ll_dianji);
			viewHolder.ll_caozuo=(LinearLayout) convertView.findViewById(R.id.ll_caozuo);
			viewHolder.tvXing = (TextView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every listener is set again on each bind, so a recycled row always acts on the entry it
		// currently shows.
		final SyAddressBook mod = list.get(position);
		
		viewHolder.tv_name.setText(mod.getNa());
		// The badge is the first character of the name; when the name is empty the badge is
		// left blank, keeping the colour for the entry's type.
		if(mod.isDJ()){
			if (!StringUtils.isEmpty(mod.getNa())) {
				viewHolder.tvXing.setText(mod.getNa().substring(0,1));
			} else {
				viewHolder.tvXing.setText("");
			}
			viewHolder.tvXing
					.setBackgroundResource(R.drawable.design_blue_point);
			viewHolder.tvXing.setTextColor(Color.BLUE);
			// The ll_caozuo bar is shown only for entries whose isDJ is true, and hidden for all
			// others.
			viewHolder.ll_caozuo.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ll_caozuo.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(mod.getNa())) {
				viewHolder.tvXing.setText(mod.getNa().substring(0,1));
			} else {
				viewHolder.tvXing.setText("");
			}
			viewHolder.tvXing
					.setBackgroundResource(R.drawable.design_red_point);
			viewHolder.tvXing.setTextColor(Color.RED);
		}
		
		viewHolder.ll_dianji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes false together with this row's position.
				BrokerBroadcast.broadcastJiaoYiShuaXin(false, position);
			}
		});
		viewHolder.tv_hang1_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens AddRenYuanActivity with 2, null and this entry's id.
				AddRenYuanActivity.show(context, 2, null, mod.getId());
			}
		});
		viewHolder.tv_hang1_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mDelView is set before showDelTip, because showDelTip copies it into a local
				// when it builds the dialog.
				mDelView = v;
				showDelTip(mod.getNa(),mod.getId());
			}
		});
		viewHolder.tv_hang1_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes two empty strings and this entry's name.
				XSTuiJianListActivity.JiGoushow(context, "", "", mod.getNa());
			}
		});
		viewHolder.tv_hang1_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This button does nothing beyond the toast.
				UiHelper.showToast(context, "该功能暂未开放");
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_hang1_1;
		TextView tv_hang1_2;
		TextView tv_hang1_3;
		TextView tv_hang1_4;
		TextView tv_hang2_1;
		TextView tv_hang2_2;
		LinearLayout ll_dianji;
		LinearLayout ll_caozuo;
		TextView tvXing;
	}

	/**
	 * 离职
	 */
	protected void Delete(String Id) {
		// The request sends the entry's Id with UserIsDelete set to true.
		ApiInputParams params=new ApiInputParams();
		params.put("Id", Id);
		params.put("UserIsDelete", true);
		// Copied into a local so the callback restores focus on the view for this request, even if
		// mDelView changes before the response arrives.
		final View delView = mDelView;
		(mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				// Re-enables focus on the pressed leave button, undoing the
				// setFocusable(false) done when the dialog was confirmed.
				delView.setFocusable(true);
				// A null response shows nothing; in both cases focus has already been restored.
				if(response!=null&&response.getStatusCode()==ApiBaseReturn.SC_SUCCESS){
						BrokerBroadcast.broadcastJiaoYiShuaXin(true,null,null);
				}else if(response!=null){
					UiHelper.showToast(context,response.getTitle());
				}
			}
		}).setToast(false);
		// mLastCb holds the callback of the most recent request, with its own toast turned off so
		// that only this code decides what is shown.
		OpenApi.SaveEmployeeAccountInfoJson(params, false, mLastCb);

		
	}

	private ApiResponseBase mLastCb;
	/**
	 * The leave button of the row being handled, set on click and read by showDelTip and Delete.
	 */
	private View mDelView;
	/**
	 * 显示离职提示
	 */
	protected void showDelTip(String Na,final String Id) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(context);
		// Captured so that the confirm handler works with the view for this dialog; it writes that
		// view back to mDelView before Delete reads it.
		final View delView = mDelView;
		dialogBuilder
				.withTitle("温馨提示")
				.withTitleColor("#000000")
				.withDividerColor("#000000")
				.withMessage(Na+ "确定离职吗？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff")
				.withDuration(700)
				.withEffect(Effectstype.Slidetop)
				.withButton1Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定")
				.withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false).setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel only closes the dialog: no request is sent and the button's focus
						// is left as it was.
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						// Focus stays off until Delete's callback runs.
						delView.setFocusable(false);
						mDelView = delView;
						Delete(Id);
					}
				}).show();
	}

}
