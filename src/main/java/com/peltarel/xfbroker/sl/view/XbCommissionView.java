/*
 * Holds one inflated commission-rule list row and fills its title, description and icon from a
 * SyCommissionRuleVm. The caller creates it once, adds getView() to a list and calls bindXiBao for
 * each item. The last bound object is remembered, so binding the same instance again does no work.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyCommissionRuleVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.view.SwipeMenuLayout;

public class XbCommissionView {
	private SyCommissionRuleVm syListHaiBaoVm;
	private ApiResponseBase mLastCb;
	private Activity activity;
	private View mView;

	private SwipeMenuLayout swipeMenuLayout;
	private TextView tvContent,tvTitle;
	private ImageView Icon;

	public XbCommissionView(Activity activity) {
		this.activity = activity;
		mView = LayoutInflater.from(this.activity).inflate(R.layout.xb_commission_list, null);
		Icon = (ImageView) mView.findViewById(R.id.imageview);
		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		tvContent = (TextView) mView.findViewById(R.id.tvContent);
	}

	public View getView() {
		return mView;
	}

	public void bindXiBao(final SyCommissionRuleVm syListHaiBaoVm, int position) {
		// Identity comparison: only a different object reloads the row, and a null item leaves the
		// previous content showing.
		if (syListHaiBaoVm != null && syListHaiBaoVm != this.syListHaiBaoVm) {
			this.syListHaiBaoVm = syListHaiBaoVm;
			tvTitle.setText(syListHaiBaoVm.getRT());
			tvContent.setText(this.syListHaiBaoVm.getRC());
			int type=this.syListHaiBaoVm.getN();
			// getN() selects the icon for values 0 through 5; any other value keeps whatever icon
			// the row last showed, or the layout's default.
			switch (type) {
			case 0:
				Icon.setImageResource(R.mipmap.ic_commission_sm);
				break;
			case 1:
				Icon.setImageResource(R.mipmap.ic_commission_kd);
				break;
			case 2:
				Icon.setImageResource(R.mipmap.ic_commission_cj);
				break;
			case 3:
				Icon.setImageResource(R.mipmap.ic_commission_jy);
				break;
			case 4:
				Icon.setImageResource(R.mipmap.ic_commission_js);
				break;
			case 5:
				Icon.setImageResource(R.mipmap.ic_commission_5);
				break;
			default:
				break;
			}
		}
	}

}
