/*
 * Wraps a titled form field whose value is chosen rather than typed. The caller's click listener
 * is attached to the content text, and the caller writes the chosen value back with setContent.
 * The same isNull, getPrompt, getExam and getContent calls support form validation.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class XbChooseTemplate1View extends View{

	private View mView;
	private TextView tvTitle;
	private TextView tvContent;
	private String Prompt;//假如用户为空给用户提示
	private int Exam = 0;//标记哪个信息栏不允许为空
	public XbChooseTemplate1View(Activity act,String Title,OnClickListener onClickListener, int token) {
		
		super(act);
		if(null == act) return;
		this.mActivity =  act;
		// The default message is the title followed by "不能为空"; setPrompt replaces it.
		Prompt = Title+"不能为空";
		Exam = token;
		mView = LayoutInflater.from(this.mActivity).inflate(R.layout.xb_choose_model, null);
		tvContent = (TextView) mView.findViewById(R.id.tvContent);
		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		tvTitle.setText(Title);
		// Only the content text receives the caller's listener; the title gets none.
		tvContent.setOnClickListener(onClickListener);
	}
	public View getView() {
		
		return  mView;
		
	}
	public int getExam() {
		return Exam;
		
	}
	public boolean isNull()
	{
		// Content made only of whitespace counts as empty, while getContent returns it untrimmed.
		return tvContent.getText().toString().trim().equals("");
	}
	public String getPrompt() {
		return Prompt;
	}
	public void setPrompt(String prompt) {
		Prompt = prompt;
	}
	

	public String getContent() {
		return tvContent.getText().toString();
	}
	public void setContent(String name){
		tvContent.setText(name);
	}
	public void setTvContentHint(String hint){
		SpannableString spannableString = new SpannableString(hint);
		tvContent.setHint(spannableString);
	}
	 protected  Activity mActivity;
}
