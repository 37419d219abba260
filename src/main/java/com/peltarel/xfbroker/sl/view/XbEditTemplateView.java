/*
 * Builds a titled form row with a typed text field, pre-filled from content when that is not
 * empty. Callers place getView() into their form, read the entered text with getContent(), ask
 * whether it is blank with isNull(), and use isJudge() with getPrompt() to decide whether a blank
 * value should be reported and with what message. Unlike the tappable choose row, it has no click
 * listener and no setContent().
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;

public class XbEditTemplateView extends View{
	protected Activity mActivity;
	
	private View mView;
	private EditText tvContent;
	private TextView tvTitle;
	private LinearLayout llTemplate;
	private String Prompt;
	private boolean Judge = false;

	public XbEditTemplateView(Activity mActivity, String title, String content,boolean judge) {
		super(mActivity);
		// A null Activity returns early, leaving mView and the fields null, so later calls other
		// than getView() throw NullPointerException.
		if(mActivity==null) {
			return;
		}
		this.mActivity=mActivity;
		Judge=judge;
		// Default blank message is the title plus a "cannot be empty" suffix, replaceable through
		// setPrompt().
		Prompt=title+"不能为空";
		mView = LayoutInflater.from(this.mActivity).inflate(R.layout.linear_edit_template, null);
		llTemplate=(LinearLayout)mView.findViewById(R.id.llTemplate);
		tvContent=(EditText)mView.findViewById(R.id.tvContent);
		tvTitle=(TextView)mView.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		// content must be non-null; "" keeps the layout's initial text.
		if(!content.equals("")) {
			tvContent.setText(content);
		}
	}
	
	public View getView() {
		return mView;
	}
	
	/**
	 * 返回值是否为空
	 * @return    为空 true 不为空 false
	 */
	public boolean isNull(){
		// Whitespace-only input counts as empty: "  " trims to "" and returns true.
		return tvContent.getText().toString().trim().equals("");
	}
	
	/**
	 * 获得参数该项是否参数判定条件
	 * @return   true 参与 false 不参与
	 */
	public boolean isJudge(){
		return Judge;
	}
	
	/**
	 * 返回值是否为空提示信息
	 */
	public String getPrompt() {
		return Prompt;
	}
	/**
	 * 设置为空提示信息
	 */
	public void setPrompt(String Prompt) {
		this.Prompt = Prompt;
	}
	/**
	 * 获得内容框中的内容
	 */
	public String getContent() {
		// Returned untrimmed, so " a " comes back with its spaces even though isNull() trims.
		return tvContent.getText().toString();
	}
	
	/**
	 * 设置内容框的提示文字
	 */
	public void setTvContentHint(String content) {
		SpannableString ss = new SpannableString(content);  
	    tvContent.setHint(ss);
	}
	
	public void setTemplateMargins(int left,int right) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Values are dp converted to pixels, top and bottom stay 0, and these params replace
		// llTemplate's existing ones.
		layoutParams.setMargins(LocalDisplay.dp2px(left),0,LocalDisplay.dp2px(right),0);
		llTemplate.setLayoutParams(layoutParams);
	}
}
