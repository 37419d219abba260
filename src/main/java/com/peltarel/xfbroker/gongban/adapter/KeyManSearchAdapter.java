/*
 * Shows user autocomplete results as rows with an icon, name, phone and joined department names.
 * Where the search key appears in the name or the phone, that part is highlighted.
 * setsetSyUserInfo stores the new rows and the key together, so getView always highlights against
 * the key of the latest search. Rows use a view holder: each inflated layout's child views are
 * looked up once and cached in its tag.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyUserAutocompleteVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyManSearchAdapter extends BaseAdapter {

    private List<SyUserAutocompleteVm> mDatas = new ArrayList<SyUserAutocompleteVm>();

    private Context mContext;

    /**
     * Search text used for highlighting; when it is null or empty, nothing is highlighted.
     */
    private String mKey;

    public KeyManSearchAdapter(Context context) {
        this.mContext = context;
    }

    public void clearData() {
        mDatas.clear();
    }

    /**
     * Replaces rather than appends. A null or empty list leaves the adapter empty while still
     * updating the key.
     */
    public void setsetSyUserInfo(List<SyUserAutocompleteVm> datas, String key) {
        mKey = key;

        clearData();

        if (datas != null && datas.size() > 0) {
            this.mDatas.addAll(datas);
        }

    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_keyman, null);
            viewHolder = new ViewHolder();
            viewHolder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mTvPhone = (TextView) convertView.findViewById(R.id.tv_role);
            viewHolder.mTvDepartment = (TextView) convertView.findViewById(R.id.tv_online);
            convertView.setTag(viewHolder);
        } else {
            // The tag is cast without a type check, so every recycled view must have come from
            // this method.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SyUserAutocompleteVm dataItem = mDatas.get(position);

        String imageSrc = dataItem.getImgSrc();
        String name = dataItem.getName();
        String phone = dataItem.getPhone();
        dataItem.getDepartments();

        UiHelper.setIconOnline(imageSrc, viewHolder.mIvIcon, true);

        // Null fields become empty text, so a recycled row never keeps the previous person's
        // values.
        viewHolder.mTvName.setText(name == null ? "" : name);
        viewHolder.mTvPhone.setText(phone == null ? "" : phone);
        viewHolder.mTvDepartment.setText(getRoleName(dataItem));


        // Only the first occurrence is styled. For name "Li Li" and key "Li", pos is 0 and end is
        // 2, so characters 0 to 2 are styled. The span wraps the text just set, which equals name
        // here, so the offsets line up.
        if (!StringUtils.isEmpty(mKey)) {
            if (name != null) {
                int pos = name.indexOf(mKey);
                if (pos != -1) {
                    Spannable span = new SpannableString(viewHolder.mTvName.getText());
                    int start = pos;
                    int end = pos + mKey.length();
                    // AbsoluteSizeSpan with an int size is measured in pixels, so the match is
                    // drawn at 35 px on any screen density. The exclusive-exclusive flags stop the
                    // style from spreading to text inserted at either edge.
                    span.setSpan(new AbsoluteSizeSpan(35), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#208dff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.mTvName.setText(span);
                }
            }
        }


        // The phone is checked separately from the name, so one key can be highlighted in both
        // fields.
        if (!StringUtils.isEmpty(mKey)) {
            if (phone != null) {
                int pos = phone.indexOf(mKey);
                if (pos != -1) {
                    Spannable span = new SpannableString(viewHolder.mTvPhone.getText());
                    int start = pos;
                    int end = pos + mKey.length();
                    span.setSpan(new AbsoluteSizeSpan(35), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#208dff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.mTvPhone.setText(span);
                }
            }
        }


        return convertView;
    }

    /**
     * Joins department names with single spaces: ["Sales", "Ops"] gives "Sales Ops", and a null or
     * empty list gives "".
     */
    private String getRoleName(SyUserAutocompleteVm dataItem) {
        String roleName = "";
        if (dataItem.getDepartments() != null && dataItem.getDepartments().size() > 0) {
            roleName = dataItem.getDepartments().get(0);
            for (int i = 1; i < dataItem.getDepartments().size(); i++) {
                roleName += " " + dataItem.getDepartments().get(i);
            }
        }
        return roleName;
    }

    /**
     * Child views of one inflated row, cached as that row's tag.
     */
    class ViewHolder {
        private ImageView mIvIcon;

        private TextView mTvName;

        private TextView mTvPhone;

        private TextView mTvDepartment;

    }
}
