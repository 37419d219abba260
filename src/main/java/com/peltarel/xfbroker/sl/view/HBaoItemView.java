/*
 * Builds a poster list row from xb_hbao_item, showing a TkListContentVm's title and an image taken
 * from its getMCs() entries. bindData ignores null and the object already shown.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.DuiHuaInfo;
import com.peltarel.api.bean.SyHaibao;
import com.peltarel.api.bean.TkListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;

public class HBaoItemView implements OnClickListener {

	private View mView;
	private TextView mName;
	private ImageView mIcon;
	private Activity mActivity;
	private SyHaibao mHaiBao;
	private TkListContentVm syListHaiBaoVm;

	public HBaoItemView(Activity activity) {
		mActivity = activity;

		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.xb_hbao_item, null);
		mName = (TextView) mView.findViewById(R.id.tv_xfTitle);
		mIcon = (ImageView) mView.findViewById(R.id.icon_lpIcom);
	}

	@Override
	public void onClick(View v) {
	}

	public void bindData(TkListContentVm vm) {
		// Reference check: binding the same object again leaves the row unchanged.
		if (vm == null || vm == syListHaiBaoVm) {
			return;
		}
		syListHaiBaoVm = vm;
		mName.setText(syListHaiBaoVm.getT());
		// url stays null when getMCs() is null, is empty, or has no entry of type "4".
		String url = null;
		if (syListHaiBaoVm.getMCs() != null && syListHaiBaoVm.getMCs().size() > 0) {
			// the last entry of type "4" supplies the image
			for (DuiHuaInfo item : syListHaiBaoVm.getMCs()) {
				if (item.getT().equals("4")) {
					url = item.getC();
				}
			}
		}
		// With no url, the image view is not touched, so it keeps whatever the row showed before.
		if (url != null) {
			UiHelper.setImage(url, mIcon, null);
		}

	}

	public View getView() {
		return mView;
	}

}
