/*
 * Builds one row of a plan list for picking a listing. On each new bind it shows only the item's
 * title, with non-breaking-space entities turned into plain spaces, and hides the tick and
 * department views.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyJiHuaListItem;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.SenLeiUtil;

/**
 *  绑定  计划列表项 - 选择房源 
 */
public class GB_Select_FangYuanListItemView {
	private View mView;
	protected Activity mActivity;
	private TextView tvName;
	private TextView tvBuMen;
	private ImageView imgTick;
	private SyJiHuaListItem syListContentVm;

	public GB_Select_FangYuanListItemView(Activity a) {
		mActivity = a;
		mView = LayoutInflater.from(a).inflate(R.layout.xbsub_jihua_renyuan_item, null);

		tvName = (TextView) mView.findViewById(R.id.tvName);
		tvBuMen = (TextView) mView.findViewById(R.id.tvBuMen);
		imgTick = (ImageView) mView.findViewById(R.id.imgTick);
	}

	public View getView() {
		return mView;
	}

	public void bindDaiKanList(SyJiHuaListItem syVm, boolean selected) {
		// Binding the same item object again is skipped, so the row is not redrawn. A different
		// object always replaces the text.
		if(syListContentVm == syVm){
			return;
		}
		syListContentVm = syVm;
		
		// Both views are hidden on every new bind, so the row shows the name only.
		imgTick.setVisibility(View.GONE);
		tvBuMen.setVisibility(View.GONE);
		// The title must be non-null here. The replace only runs when the title contains the
		// non-breaking space entity, so "A&nbsp;B" shows as "A B".
		String show = syListContentVm.getTitle().toString();
		// The count only decides whether the replace is worth doing. A title with no entity is
		// shown unchanged.
		int i = SenLeiUtil.countStr(syListContentVm.getTitle(), "&nbsp;");
		if(i > 0){
			show = syListContentVm.getTitle().toString().replace("&nbsp;", " ");
		}
		tvName.setText(show);
	}

}
