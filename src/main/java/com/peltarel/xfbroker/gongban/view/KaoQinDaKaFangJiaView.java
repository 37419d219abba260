/*
 * Inflates the holiday card and shows its picture, which is chosen by the app's process name.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public class KaoQinDaKaFangJiaView {
    protected Activity mActivity;

    private View mView;

    private ImageView mIvPict;

    public KaoQinDaKaFangJiaView(Activity activity) {
        this.mActivity = activity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.item_fangjia, null);
        mIvPict = (ImageView) mView.findViewById(R.id.iv_ivpivt);
    }

    public View getView() {
        return mView;
    }

    public void bindView() {
        String processName = StringUtils.getAppProcessName(mActivity);
        // With no process name the fangjia mipmap is set directly. Otherwise
        // UiHelper.showDrawableImage gets the name, with the same mipmap also passed.
        if (StringUtils.isEmpty(processName)) {
            mIvPict.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.fangjia));
        } else {
            UiHelper.showDrawableImage(mActivity, mIvPict, processName, R.mipmap.fangjia);
        }
    }

}
