/*
 * Lists strings in XbSQAddListItemView rows. Each row is bound with bindDaiKanList or bindCaiGou,
 * depending on the type chosen at construction. Taps on a row's delete image are forwarded to
 * BrokerBroadcast.broadcastDelete with that row's string. The list itself only changes through
 * clearDemandList and addDemandList, after which the caller must refresh.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.view.XbSQAddListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbSQAddListAdapter extends BaseAdapter {
    /**
     * Overwritten in each getView call with the delete image of the row just bound.
     */
    private ImageView imgDelete;
    /**
     * A value of 1 selects bindDaiKanList and 2 selects bindCaiGou. The no-argument constructor
     * keeps 1. Any other value leaves the row's item view unbound.
     */
    private int Type = 1;
    private List<String> List  = new ArrayList<>();

    public XbSQAddListAdapter() {
    }

    public XbSQAddListAdapter(int type) {
        this.Type = type;
    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored. Otherwise the strings are appended after the current ones.
     */
    public void addDemandList(java.util.List<String> mDemandList2) {
        if (mDemandList2 != null && mDemandList2.size() > 0) {
            List.addAll(mDemandList2);
        }
    }



    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        return List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        XbSQAddListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            dragView = new XbSQAddListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbSQAddListItemView) rowView.getTag();
        }
        if (dragView != null) {
            if(Type == 1){
                dragView.bindDaiKanList(List.get(position));
            }else if(Type == 2){
                dragView.bindCaiGou(List.get(position));
            }
        }
        imgDelete = dragView.getImgDelete();
        // The listener is rebound each time with this call's position, so the broadcast string
        // matches the row's current item.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BrokerBroadcast.broadcastDelete(List.get(position));
            }
        });
        return rowView;
    }
}
