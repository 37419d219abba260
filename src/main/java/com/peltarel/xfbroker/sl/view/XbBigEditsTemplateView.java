/*
 * Wraps a titled multi-line text field for a form. The constructor inflates the field, sets its
 * title and builds a default empty-field message. The caller places getView() in its layout, and
 * when validating it checks isNull() and reads getPrompt(), getExam() and getContent().
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

/**
 * The inflated mView is what gets displayed; this View instance itself only carries the state.
 */
public class XbBigEditsTemplateView extends View{

	private View mView;
	private TextView tvTitle;
	private EditText tvContent;
	private String Prompt;//假如用户为空给用户提示
	private int Exam = 0;//标记哪个信息栏不允许为空
	public XbBigEditsTemplateView(Activity act,String Title,int token) {
		
		super(act);
		if(null == act) return;
		this.mActivity =  act;
		// The default message is the title followed by "不能为空"; setPrompt replaces it.
		Prompt = Title+"不能为空";
		Exam = token;
		mView = LayoutInflater.from(this.mActivity).inflate(R.layout.xb_big_edit_model, null);
		tvContent = (EditText) mView.findViewById(R.id.tvContent);
		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		tvTitle.setText(Title);
		
	}
	public View getView() {
		
		return  mView;
		
	}
	public int getExam() {
		return Exam;
		
	}
	/**
	 * The text is trimmed first, so input made only of spaces counts as empty, while getContent
	 * returns the text untrimmed.
	 */
	public boolean isNull()
	{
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
	public void setTvContentHint(String hint){
		SpannableString spannableString = new SpannableString(hint);
		tvContent.setHint(spannableString);
	}
	 protected  Activity mActivity;
}
