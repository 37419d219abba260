/*
 * Inflates the xb_com_model layout and fills its label with an item's getN() text in a fixed
 * style, hiding the icon. The class is a View only by inheritance; callers place the inflated tree
 * returned by getView.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.GetPermissionDepartmentListVm;
import com.peltarel.xfbroker.R;

public class JG_BuMenModelView extends View{

	
private View mView;
protected Activity mActivity;

private TextView text_nan;
private ImageView im_nan;
private LinearLayout ll_nan;


	public JG_BuMenModelView(Activity activity){
		super(activity);
		mActivity =activity;
		// Inflated with no parent; getView returns this inflated tree, not the JG_BuMenModelView
		// object itself.
		mView= LayoutInflater.from(mActivity).inflate(R.layout.xb_com_model, null);
		text_nan = (TextView)mView.findViewById(R.id.text_nan);
		im_nan = (ImageView)mView.findViewById(R.id.im_nan);
		ll_nan = (LinearLayout)mView.findViewById(R.id.ll_nan);

	}
	

	public View getView(){
		return mView;
	}

	public void bindContent(String type, GetPermissionDepartmentListVm item){
		// mActivity comes from the constructor argument, so this returns only when that argument
		// was null.
		if(mActivity==null){
			return;
		}
		
		text_nan.setText(item.getN());
		// Every bind applies the same content_text_color, 16sp text size and hidden icon, whatever
		// the item.
		text_nan.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
		text_nan.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		im_nan.setVisibility(View.GONE);
	}
	
	

	


}
