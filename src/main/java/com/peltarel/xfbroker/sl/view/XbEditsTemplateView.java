/*
 * Builds a titled editable row that carries a caller-supplied exam value alongside it. The field
 * starts empty and is optionally limited to digits. getContent() trims the text the same way
 * isNull() does, so a value that reads back empty also tests as blank.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.text.InputType;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class XbEditsTemplateView extends View{
	protected Activity mActivity;

	private View mView;
	private EditText tvContent;
	private TextView tvTitle;
	/**
	 * Stored from the constructor and returned unchanged by getExam(); nothing in the class reads
	 * it otherwise.
	 */
	private int Exam=0;
	private String Prompt;

	public XbEditsTemplateView(Activity mActivity, String title,int exam,boolean isNum) {
		super(mActivity);
		// A null Activity returns early, leaving the view fields null.
		if(mActivity==null) {
			return;
		}
		this.mActivity=mActivity;
		Prompt=title+"不能为空";
		Exam=exam;
		mView = LayoutInflater.from(this.mActivity).inflate(R.layout.xb_edit_model, null);
		tvContent=(EditText)mView.findViewById(R.id.tvContent);
		tvTitle=(TextView)mView.findViewById(R.id.tvTitle);
		if(isNum) {
			// TYPE_CLASS_NUMBER without flags allows digits only, with no decimal point or sign.
			tvContent.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		tvTitle.setText(title);
	}

	public View getView() {
		return mView;
	}

	public int getExam() {
		return Exam;
	}

	/**
	 * 返回值是否为空
	 * @return    为空 true 不为空 false
	 */
	public boolean isNull(){
		return tvContent.getText().toString().trim().equals("");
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
		// Trimmed, unlike the other edit rows, so " 12 " returns "12".
		return tvContent.getText().toString().trim();
	}
	/**
	 * 设置内容框的提示文字
	 */
	public void setTvContentHint(String content) {
		SpannableString ss = new SpannableString(content);  
		tvContent.setHint(ss);
	}
}
