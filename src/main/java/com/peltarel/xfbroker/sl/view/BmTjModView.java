/*
 * Inflates a row layout that shows one SyDictVm entry and gives it two image buttons; callers add
 * the view from getView to their own layout and call bindContent to store the entry and fill the
 * row, and only after that do the buttons act. One button broadcasts the entry as a selection, and
 * the other opens ModSelectActivity for it when its key is nonzero.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.ModSelectActivity;

public class BmTjModView extends View {
	/**
	 * 组合视图model
	 */
	private View mView;
	/**
	 * 界面内容
	 */
	private TextView text_nan;
	private ImageView im_nan;
	private LinearLayout ll_nan;
	public BmTjModView(Activity context) {
		super(context);

		mActivity = context;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.gb_bmtjmodel_view, null);
		text_nan = mView.findViewById(R.id.text_nan);
		im_nan = mView.findViewById(R.id.im_nan);
		ll_nan = mView.findViewById(R.id.ll_nan);
		tv_gaibumen = mView.findViewById(R.id.tv_gaibumen);
		tv_gaibumen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Vm is set only by bindContent, so clicks before a bind are ignored.
				if(Vm!= null){
					BrokerBroadcast.broadcastModSelectVm(1,Vm);
				}
			}
		});

		tv_zibumen = mView.findViewById(R.id.tv_zibumen);
		tv_zibumen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Vm!= null){
					// A zero key, which bindContent also marks with a different button background,
					// opens nothing.
					if(Vm.getKey()!=0){
						ModSelectActivity.select(mActivity,1,Vm.getValue(),Vm.getId());
					}
				}
			}
		});
	}
	public View getView() {
		return mView;
	}

	private SyDictVm Vm;

	protected Activity mActivity;
	private ImageButton tv_gaibumen;
	private ImageButton tv_zibumen;

	public void bindContent(String value, SyDictVm model) {
		if (mActivity == null) {
			return;
		}
		Vm = model;
		// The key is shown in parentheses after the value, so value X with key 3 reads X(3).
		text_nan.setText(model
				.getValue() + "(" + model.getKey() + ")");
		if (model.getKey() == 0) {
			tv_zibumen.setBackgroundResource(R.mipmap.img_bmtj_meixiaji);
		} else {
			tv_zibumen.setBackgroundResource(R.mipmap.img_bmtj_xiaji);
		}
		text_nan.setTextColor(ContextCompat.getColor(mActivity, R.color.content_text_color));
		text_nan.setTextSize(Dimension.SP, 16);
		im_nan.setVisibility(View.GONE);
	}

}
