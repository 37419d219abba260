/*
 * Backs a list of departments. Each row shows a department name and a set of action links: add a
 * member, add a sub-department, open by id, open a recommendation list, a disabled item, and
 * delete. Rows come in through addXiKeList and clearList, and the owner must call
 * notifyDataSetChanged after either one. A delete runs showDelTip and then Delete, which posts the
 * department id and broadcasts a refresh when the result is "True". Through that chain, mDelView
 * carries the tapped delete link, so its focusability is switched off during the request and back
 * on when any response arrives.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AddEmployeeViewVm;
import com.peltarel.api.bean.SyDepartmentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.sl.activity.AddBuMenActivity;
import com.peltarel.xfbroker.sl.activity.AddRenYuanActivity;
import com.peltarel.xfbroker.sl.activity.XSTuiJianListActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ZuZhi_ListAdapter extends BaseAdapter {

	
	/**
	 * Rows in display order; the position passed to getView and getItem indexes straight into this
	 * list.
	 */
	private List<SyDepartmentVm> list = new ArrayList<SyDepartmentVm>();
	private Activity context;
	/**
	 * Shared across getView calls: each call points it at the holder of the row being bound, so it
	 * is only meaningful inside that call.
	 */
	private ViewHolder viewHolder = null;
	/**
	 * Callback of the latest delete request, built anew by each Delete call.
	 */
	private ApiResponseBase mLastCb;
	/**
	 * Delete link of the row last tapped: set on tap, captured by showDelTip and Delete, and
	 * toggled non-focusable and back around the request.
	 */
	private View mDelView;
	public ZuZhi_ListAdapter(Activity contex) {
		super();
		this.context = contex;
	}

	/**
	 * 添加列表
	 */
	public void addXiKeList(List<SyDepartmentVm> list2) {
		// A null or empty list is ignored, and duplicates are not filtered, so adding the same
		// page twice shows its rows twice.
		if (list2 != null && list2.size() > 0) {
			this.list.addAll(list2);
		}

	}

	/**
	 * 清空列表
	 */
	public void clearList() {
		this.list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id does not follow its department across clearList and
		// addXiKeList.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when there is none to recycle, and its holder is stored as
		// the tag so recycled views skip the findViewById lookups.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_zzdep, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_hang1_1 = (TextView) convertView.findViewById(R.id.tv_hang1_1);
			viewHolder.tv_hang1_2 = (TextView) convertView.findViewById(R.id.tv_hang1_2);
			viewHolder.tv_hang1_3 = (TextView) convertView.findViewById(R.id.tv_hang1_3);
			viewHolder.tv_hang1_4 = (TextView) convertView.findViewById(R.id.tv_hang1_4);
			viewHolder.tv_hang2_1 = (TextView) convertView.findViewById(R.id.tv_hang2_1);
			viewHolder.tv_hang2_2 = (TextView) convertView.findViewById(R.id.tv_hang2_2);
			viewHolder.ll_dianji = (LinearLayout) convertView.findViewById(R.id.ll_dianji);
			viewHolder.ll_caozuo = (LinearLayout) convertView.findViewById(R.id.ll_caozuo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SyDepartmentVm mod = list.get(position);
		viewHolder.tv_name.setText(mod.getName());
		// The action area is shown only when isDJ() is true; otherwise it is GONE and takes no
		// space.
		if (mod.isDJ()) {
			viewHolder.ll_caozuo.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_caozuo.setVisibility(View.GONE);
		}
		// Every listener is set again on each bind because a recycled view keeps the listeners of
		// the row it showed before; the new ones capture this call's position and mod.
		viewHolder.ll_dianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BrokerBroadcast.broadcastJiaoYiShuaXin(true, position);
			}
		});
		viewHolder.tv_hang1_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 1 with a view model that carries this row's id and name as the department
				// id and caption.
				AddEmployeeViewVm vm = new AddEmployeeViewVm();
				vm.setDepartmentId(mod.getId());
				vm.setCaption(mod.getName());
				AddRenYuanActivity.show(context, 1, vm);
			}
		});

		viewHolder.tv_hang1_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddEmployeeViewVm vm = new AddEmployeeViewVm();
				// Here this row's id and name fill the parent-department fields, and the id is
				// also passed separately.
				vm.setParentDepartmentId(mod.getId());
				vm.setParentDepartmentName(mod.getName());
				AddBuMenActivity.show(context, 1, vm, mod.getId());
			}
		});

		viewHolder.tv_hang1_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 2 passes no view model, only this row's id.
				AddBuMenActivity.show(context, 2, null, mod.getId());
			}
		});

		viewHolder.tv_hang1_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the tapped link before the dialog opens, so the delete chain can toggle
				// its focusability.
				mDelView = v;
				showDelTip(mod.getName(), mod.getId());

			}
		});

		viewHolder.tv_hang2_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes this row's id, with empty strings for the other two arguments.
				XSTuiJianListActivity.JiGoushow(context, "", mod.getId(), "");
			}
		});

		viewHolder.tv_hang2_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
	}

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 删除部门
	 */
	protected void Delete(String departmentId) {
		ApiInputParams params = new ApiInputParams();
		// The department id is sent under the key departId.
		params.put("departId", departmentId);

		// Captured now, so the response toggles the view that started this delete even if mDelView
		// changes before the reply arrives.
		final View delView = mDelView;
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean noMore, ApiBaseReturn abr) {
				// Focus is restored before the status checks, so a null or failed response still
				// re-enables the link.
				delView.setFocusable(true);
				if (null == abr || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					return;
				}
				// Success needs both a success status code and the extend text "True"; any other
				// extend shows the response title as a toast instead.
				if ("True".equals(abr.getExtend())) {
					
					UiHelper.showToast(context, "修改成功");
					// This refresh broadcast passes nulls where the row tap passes a position.
					BrokerBroadcast.broadcastJiaoYiShuaXin(true, null, null);
				}else{ UiHelper.showToast(context, abr.getTitle());
				
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.DeleteDepartment(params, false, mLastCb);

	}

	/**
	 * Builds a confirmation naming the department that outside touches cannot cancel; only the
	 * second button starts the delete, and the first one just dismisses.
	 */
	protected void showDelTip(String name, final String id) {
	

		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		final View delView = mDelView;
		dialogBuilder.withTitle("温馨提示").withTitleColor("#000000").withDividerColor("#000000").withMessage("确定删除:" + name + "吗？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff").withDuration(700).withEffect(Effectstype.Slidetop).withButton1Text("取消")
				.withButton1TextColor("#ffffff").withButtonDrawable1(R.drawable.btn_blue_round_bg_selector).withButton2Text("确定")
				.withButton2TextColor("#ffffff").withButtonDrawable2(R.drawable.btn_blue_round_bg_selector).isCancelableOnTouchOutside(false)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Makes the link non-focusable for the duration of the request and writes
						// the captured view back into mDelView before Delete reads it.
						dialogBuilder.dismiss();
						delView.setFocusable(false);
						mDelView = delView;
						Delete(id);
					}

				}).show();
	}

}
