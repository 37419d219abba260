/*
 * Lists strings in XbJYEditKuanXiangListItemView rows, each kept in its row's tag. A tap on a
 * row's delete image becomes a BrokerBroadcast.broadcastDelete call carrying that row's string.
 * The adapter does not remove the string itself. Removal has to come back through clearDemandList
 * and addDemandList, after which the caller refreshes the list view.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.view.XbJYEditKuanXiangListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbJYEditKuanXiangListAdapter extends BaseAdapter {
    /**
     * Holds the delete image of whichever row was bound last. It is reassigned in every getView
     * call.
     */
    private ImageView imgDelete;
    private List<String> List  = new ArrayList<>();
    private boolean is;

    public XbJYEditKuanXiangListAdapter() {
    }


    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored. Otherwise the strings are appended in the given order.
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
        XbJYEditKuanXiangListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            dragView = new XbJYEditKuanXiangListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbJYEditKuanXiangListItemView) rowView.getTag();
        }
        if (dragView != null) {
            dragView.bindDaiKanList(List.get(position));

        }
         // The listener is set again on every bind and captures this call's position. A recycled
         // row therefore reports the string now at its position.
         imgDelete = dragView.getImgDelete();
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrokerBroadcast.broadcastDelete(List.get(position));
            }
        });
        return rowView;
    }
}
