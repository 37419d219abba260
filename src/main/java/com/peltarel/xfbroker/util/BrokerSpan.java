/*
 * Renders a broker's name as a tappable span in the app's link colour, with no bold or underline.
 * On tap it passes the id and name fixed at construction to an optional listener.
 */
package com.peltarel.xfbroker.util;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;

/**
 * 可点击的经纪人名称
 */
public class BrokerSpan extends ClickableSpan {
    private String id;
    private String name;
    private OnBrokerClickListener listener;

    public interface OnBrokerClickListener {
        void onBrokerClick(String id, String name);
    }

    public BrokerSpan(String id, String name, OnBrokerClickListener listener) {
        super();
        this.id = id;
        this.name = name;
        this.listener = listener;
    }

    /**
     * Only the id goes into the parcel; the name and listener are not written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public int describeContents() {
        return 0;
    }

    public String getId_2() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is looked up through BrokerApplication.gApplication on every draw, so that
        // static must already be set when the span is drawn.
        ds.setColor(BrokerApplication.gApplication.getResources().getColor(R.color.link_text_color_bl));
        ds.setFakeBoldText(false);// 去掉粗体显示
        ds.setUnderlineText(false); // 去掉下划线
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a tap does nothing.
        if (listener != null) {
            listener.onBrokerClick(id, name);
        }
    }
}
