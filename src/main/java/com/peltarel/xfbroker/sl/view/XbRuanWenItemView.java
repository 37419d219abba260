/*
 * Shows one article item with its title, time and content, plus a share button. bindHaiBao ignores
 * a null item or the same object bound again. The share listener reads the bound field when it is
 * clicked, so it always shares the item currently shown.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.TkListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.share.SocialShare;

public class XbRuanWenItemView {
    private View mView;
    private ImageView Icon;
    private TextView hbName;
    private TextView hbTime;
    private TextView hbContent;

    private TextView xb_hb_fx;

    private Activity activity;
    private TkListContentVm syListHaiBaoVm;


    public XbRuanWenItemView(Activity activity) {
        this.activity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_haibao_item, null);
        Icon = (ImageView) mView.findViewById(R.id.iv_icon);
        hbName = (TextView) mView.findViewById(R.id.tv_name);
        hbTime = (TextView) mView.findViewById(R.id.tv_time);
        hbContent = (TextView) mView.findViewById(R.id.tv_content);

        xb_hb_fx = (TextView) mView.findViewById(R.id.xb_hb_fx);
    }

    public View getView() {
        return mView;
    }


    public void bindHaiBao(TkListContentVm syListHaiBaoVm) {
        if (syListHaiBaoVm == null) {
            return;
        }
        if (syListHaiBaoVm == this.syListHaiBaoVm) {
            return;
        }
        this.syListHaiBaoVm = syListHaiBaoVm;
        hbName.setText(this.syListHaiBaoVm.getT());
        hbTime.setText(this.syListHaiBaoVm.getUT());
        hbContent.setText(this.syListHaiBaoVm.getC());

        // A new listener is set on each bind that is not skipped. Because it reads the outer field
        // at click time, a reused row shares its latest item.
        xb_hb_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
             SocialShare.share(activity, XbRuanWenItemView.this.syListHaiBaoVm.getFx());
            }
        });
    }
}
