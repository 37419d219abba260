package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

/**
 * Inflates item_imgdot only, a lone ImageView that is also imgPhone (WelcomeGuideActivity casts
 * each dot to ImageView, so it can hold no title views); the title fields are never assigned, so
 * the bind and colour methods throw NullPointerException unless the context was null, in which
 * case bind methods return early.
 */
public class XbLineModelView2 extends View {
    private View mView;
    private TextView tvTitle1, tvTitle2;
    private ImageView imgPhone;

    /**
     * Kept apart from XbLineModelView1.MaiFangLiuCheng and never written in this class.
     */
    public static int MaiFangLiuCheng = 1;

    protected Activity mActivity;
    private TextView tvBianJi;
    private int maiFangLiucheng = 1;

    public XbLineModelView2(Activity context) {
        super(context);
        if (context == null) {
            return;
        }
        this.mActivity = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        mView = inflater.inflate(R.layout.item_imgdot, null);
        imgPhone = (ImageView) mView.findViewById(R.id.iv_phone);

    }


    public View getView() {
        return mView;
    }

    public void bindContent(String title1, String title2) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);
        tvTitle2.setText(title2);
    }

    public void bindContent(String title1) {
        if (mActivity == null) {
            return;
        }
        tvTitle1.setText(title1);

    }

    public void yanse(int id) {
        tvTitle2.setTextColor(mActivity.getResources().getColorStateList(id));
    }

    public void yanse1(int id) {
        tvTitle1.setTextColor(mActivity.getResources().getColorStateList(id));
    }

    public void showPhone() {
        imgPhone.setVisibility(VISIBLE);
    }
}
