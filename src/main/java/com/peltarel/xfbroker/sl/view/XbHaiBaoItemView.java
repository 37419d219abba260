/*
 * Holds one inflated poster list row and binds it to a TkListContentVm. bindHaiBao walks the
 * item's MCs entries, joins the text of type "2" entries and non-empty type "3" entries into one
 * block, and keeps the last type "4" entry as the image. The joined text feeds the copy button,
 * and the image feeds the picture and the share button. The last bound item is remembered, so
 * binding the same object again does nothing.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.DuiHuaInfo;
import com.peltarel.api.bean.TkListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.share.SocialShare;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.List;

public class XbHaiBaoItemView {
    private TkListContentVm syListHaiBaoVm;
    private Activity activity;
    private View mView;

    private TextView tv_lpName,tv_sum,tv_lpDanJia,tv_fz,tv_fx;
    private ImageView Icon;
    /**
     * Joined text of the current binding; the copy listener reads this field when clicked, not a
     * captured copy.
     */
    private String strComtent;

    public XbHaiBaoItemView(Activity activity) {
        this.activity = activity;
        mView = LayoutInflater.from(this.activity).inflate(R.layout.haibao_item_list, null);
        Icon = (ImageView)mView.findViewById(R.id.icon_lpIcom);
        tv_lpName = (TextView)mView.findViewById(R.id.tv_lpName);
        tv_sum = (TextView)mView.findViewById(R.id.tv_sum);
        tv_lpDanJia = (TextView)mView.findViewById(R.id.tv_lpDanJia);
        tv_fz = (TextView)mView.findViewById(R.id.tv_fz);
        tv_fx = (TextView)mView.findViewById(R.id.tv_fx);
    }

    public View getView() {
        return mView;
    }

    public void bindHaiBao(final TkListContentVm syListHaiBaoVm) {
        // Identity check: a null item, or the same instance again, leaves the row untouched.
        if (syListHaiBaoVm != null && syListHaiBaoVm != this.syListHaiBaoVm) {
            this.syListHaiBaoVm = syListHaiBaoVm;
            tv_lpName.setText(syListHaiBaoVm.getT());
            strComtent="";
            String strWxImage=null;
            if(syListHaiBaoVm.getMCs()!=null&&syListHaiBaoVm.getMCs().size()>0) {
                for(DuiHuaInfo item:syListHaiBaoVm.getMCs()) {
                    // equals is called on getT() and getC(), so both must be non-null; with
                    // several type "4" entries the last one wins.
                    if(item.getT().equals("4")) {
                        strWxImage=item.getC();
                    }
                    // Entries (2,"A"), (3,""), (3,"B") give "A\nB": the empty type 3 entry is
                    // skipped, and "\n" goes only between entries.
                    if(item.getT().equals("2")||(item.getT().equals("3")&&!item.getC().equals(""))) {
                        if(!strComtent.equals("")) {
                            strComtent+="\n"+item.getC();
                        }else {
                            strComtent=item.getC();
                        }
                    }
                }
            }
            // Updated on every bind, so an empty MCs clears the recycled row's text.
            CharSequence strStr=UtilChen.Retract(strComtent);
            tv_lpDanJia.setText(strStr);

            // Without an image, the picture and share listener from a previous bind are cleared.
            if(strWxImage!=null) {
                UiHelper.setImage(strWxImage,Icon,null);
                final List<String> lstImages=new ArrayList<>();
                lstImages.add(strWxImage);
                tv_fx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, so the share always uses the currently
                        // bound item's getFx().
                        SocialShare.share(activity,XbHaiBaoItemView.this.syListHaiBaoVm.getFx());
                    }
                });
            } else {
                Icon.setImageDrawable(null);
                tv_fx.setOnClickListener(null);
            }
            // The copy listener is attached only when there is text; it reads strComtent when
            // clicked, so it copies the most recently bound text.
            if(!"".equals(strComtent)) {
                tv_fz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // UtilChen.copy returns whether the copy succeeded, and the toast shows
                        // the success or failure message to match.
                        if(UtilChen.copy(strComtent,activity)) {
                            UiHelper.showToast(activity,"复制成功");
                        }else {
                            UiHelper.showToast(activity,"复制失败");
                        }
                    }
                });
            }
        }
    }

}
