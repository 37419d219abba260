/*
 * Renders SyJiaoYiVm trade rows for one stage, chosen once by the Type passed to the constructor.
 * getView dispatches on Type to one of six helpers, each of which reuses or creates an
 * XbJiaoYiListItemView and calls its stage-specific bind method. Because Type never changes after
 * construction, every recycled view in a given list carries the same kind of tag. Items are
 * appended with addDemandList and removed with clearDemandList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyJiaoYiVm;
import com.peltarel.xfbroker.gongban.view.XbJiaoYiListItemView;

import java.util.ArrayList;
import java.util.List;

public class DaiDingDanAdapter extends BaseAdapter {
    private List<SyJiaoYiVm> List = new ArrayList<SyJiaoYiVm>();
    /**
     * Instance fields, not constants; they only hold the codes that getView compares against Type.
     */
    private int DINGDAN = 1,
            YUYUE = 2,
            DINGGOU = 3,
            QIANYUE = 4,
            CHENGJIAO = 5,
            SHOUHOU = 6;
    /**
     * Set by the constructor; no code here changes it later.
     */
    private int Type;

    /**
     * Leaves Type at 0, which matches no branch in getView.
     */
    public DaiDingDanAdapter() {
    }

    /**
     * Type must be between 1 and 6 (DINGDAN to SHOUHOU), or 7 (one customer's trades, drawn as
     * DINGDAN rows), for rows to render.
     */
    public DaiDingDanAdapter(int Type) {
        this.Type = Type;
    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Appends in order; null or empty input is ignored, and the list view is not notified here.
     */
    public void addDemandList(List<SyJiaoYiVm> newslist) {
        if (newslist != null && newslist.size() > 0) {
            List.addAll(newslist);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //待定单; type 7 lists the same trades as DINGDAN, for one customer
        if (Type == DINGDAN || Type == 7) {
            return getDingDanView(position, convertView, parent);
        }
        //待预约
        if (Type == YUYUE) {
            return getYuYueView(position, convertView, parent);
        }
        //待定购
        if (Type == DINGGOU) {
            return getDingGouView(position, convertView, parent);
        }
        //待签约
        if (Type == QIANYUE) {
            return getQianYueView(position, convertView, parent);
        }
        //待成交
        if (Type == CHENGJIAO) {
            return getChengJiaoView(position, convertView, parent);
        }
        //售后
        if (Type == SHOUHOU) {
            return getShouHouView(position, convertView, parent);
        }
        // For a Type outside 1 to 7, the recycled view, or null for a fresh row, is returned
        // unbound.
        return convertView;
    }

    /**
     * Has the same create-or-reuse steps as the other five helpers; only the bind call differs, so
     * a change to row creation has to be made in all six.
     */
    private View getDingDanView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        XbJiaoYiListItemView cml = null;
        if (convertView == null) {
            // The parent's context is cast to Activity, so the list must be hosted in an Activity.
            cml = new XbJiaoYiListItemView((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);
        } else {
            cml = (XbJiaoYiListItemView) view.getTag();
        }

        if (cml != null) {
            // Also used for Type 7.
            cml.bindDingDanList( List.get(position));
        }
        return view;
    }

    /**
     * Reached for Type 2; the row is bound with bindYuYueList.
     */
    private View getYuYueView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        XbJiaoYiListItemView cml = null;
        if (convertView == null) {
            cml = new XbJiaoYiListItemView((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);
        } else {
            cml = (XbJiaoYiListItemView) view.getTag();
        }

        if (cml != null) {
            cml.bindYuYueList( List.get(position));
        }
        return view;
    }

    /**
     * Reached for Type 3; the row is bound with bindDingGouList.
     */
    private View getDingGouView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        XbJiaoYiListItemView cml = null;
        if (convertView == null) {
            cml = new XbJiaoYiListItemView((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);
        } else {
            cml = (XbJiaoYiListItemView) view.getTag();
        }

        if (cml != null) {
            cml.bindDingGouList( List.get(position));
        }
        return view;
    }

    /**
     * Reached for Type 4; the row is bound with bindQianYueList.
     */
    private View getQianYueView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        XbJiaoYiListItemView cml = null;
        if (convertView == null) {
            cml = new XbJiaoYiListItemView((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);
        } else {
            cml = (XbJiaoYiListItemView) view.getTag();
        }

        if (cml != null) {
            cml.bindQianYueList( List.get(position));
        }
        return view;
    }

    /**
     * Reached for Type 5; the row is bound with bindChengJiaoList.
     */
    private View getChengJiaoView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        XbJiaoYiListItemView cml = null;
        if (convertView == null) {
            cml = new XbJiaoYiListItemView((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);
        } else {
            cml = (XbJiaoYiListItemView) view.getTag();
        }

        if (cml != null) {
            cml.bindChengJiaoList( List.get(position));
        }
        return view;
    }

    /**
     * Reached for Type 6; the row is bound with bindShouHouList.
     */
    private View getShouHouView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        XbJiaoYiListItemView cml = null;
        if (convertView == null) {
            cml = new XbJiaoYiListItemView((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);
        } else {
            cml = (XbJiaoYiListItemView) view.getTag();
        }

        if (cml != null) {
            cml.bindShouHouList( List.get(position));
        }
        return view;
    }

}
