/*
 * Renders one congratulation card from a SyHappyNewsPaperEditViewModel stored in the fragment
 * arguments under "Xi". The content template number selects which of five layouts is inflated. The
 * card's title, message and amount are then filled from the model, and any of them left null keeps
 * the layout's own text.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltarel.api.bean.SyHappyNewsPaperEditViewModel;
import com.peltarel.xfbroker.R;

/**
 * 鼓励喜报
 */

public class XbXiBaoFragment extends Fragment {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMontey;
    private LinearLayout llXiBaoBG;
    private SyHappyNewsPaperEditViewModel model;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The arguments and the "Xi" entry must both be present, because the model is used on the
        // very next line.
        model = (SyHappyNewsPaperEditViewModel) getArguments().getSerializable("Xi");
        int contentTemplate = model.getContentTemplate();

        // Templates 1 to 5 each get their own layout, and any other value falls back to the layout
        // for template 1; for example, 0 or 6 inflates xb_xibao_item.
        switch (contentTemplate) {
            case 1:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item, null);
                break;
            case 2:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item1, null);
                break;
            case 3:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item3, null);
                break;
            case 4:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item4, null);
                break;
            case 5:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item5, null);
                break;
            default:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item, null);
                break;
        }
        // Every template layout must contain tvTitle, tvContent and tvMoney, because the lookups
        // here are followed by setText calls with no null check.
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvMontey = (TextView) view.findViewById(R.id.tvMoney);
        llXiBaoBG = (LinearLayout) view.findViewById(R.id.ll_xibao);
        // A null field leaves the text defined in the chosen template.
        if (model.getContentName() != null) {
            tvTitle.setText(model.getContentName());
        }
        if (model.getContentMsg() != null) {
            tvContent.setText(model.getContentMsg());
        }
        if (model.getContentMoney() != null) {
            tvMontey.setText(model.getContentMoney());
        }
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
