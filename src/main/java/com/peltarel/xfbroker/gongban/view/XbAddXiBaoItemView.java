/*
 * A list item for entering three short text values under a title, inflated from
 * xb_add_xibao_list_item. The constructor finds the views and passes each edit field with 20 to
 * SenLeiUtil.setEditLength. bindXiBao then sets the title and one of five mipmap images, chosen by
 * position.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.SenLeiUtil;

public class XbAddXiBaoItemView {


	private View mView;
	private String strName;

	private RelativeLayout relativeLayout;
	private ImageView imageView;
	private TextView tvTitle;
	private EditText ed1,ed2,ed3;

	private Activity activity;

	public XbAddXiBaoItemView(Activity activity) {
		this.activity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_add_xibao_list_item, null);

		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		relativeLayout = (RelativeLayout) mView.findViewById(R.id.rlContent);
		ed1 = (EditText) mView.findViewById(R.id.ed1);
		ed2 = (EditText) mView.findViewById(R.id.ed2);
		ed3 = (EditText) mView.findViewById(R.id.ed3);
		imageView = (ImageView) mView.findViewById(R.id.img);


		SenLeiUtil.setEditLength(ed1, 20);
		SenLeiUtil.setEditLength(ed2, 20);
		SenLeiUtil.setEditLength(ed3, 20);
	}

	public View getView() {
		return mView;
	}


	public void bindXiBao(String strName,int index) {
		// The view is rebound only for a non-null name that is not the same String object as the
		// stored one. Binding that same object again leaves the view unchanged.
		if (strName != null && strName != this.strName) {
			this.strName = strName;

			// Index 1 to 5 picks the matching image. Any other index keeps whatever image the view
			// already shows.
			switch (index){
				case 1:
					imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ic_xibao_bg));
					break;
				case 2:
					imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ic_xibao_bg2));
					break;
				case 3:
					imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ic_xibao_bg3));
					break;
				case 4:
					imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ic_xibao_bg4));
					break;
				case 5:
					imageView.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.ic_xibao_bg5));
					break;
				default:
					break;
			}
			tvTitle.setText(this.strName);
		}
	}

}
