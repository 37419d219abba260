/*
 * Lets the user change their password with three fields: old, new and confirmation. changPassward
 * checks that new and confirmation match and that the user is logged in and online, shows a
 * progress dialog, then sends MD5 digests of the old and new passwords; on success the new digest
 * is stored in BrokerConfig. One SyMessageDialog instance is reused for both the progress state
 * and the result. A shared TextWatcher keeps the mismatch hint and the button's enabled state in
 * step with the fields.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.Crypto;
import com.peltarel.xfbroker.util.StringUtils;

public class ChangePasswardActivity extends BaseBackActivity implements View.OnClickListener {
	
	private EditText edtPasswordOld;
	private EditText edtPasswordNew;
	private EditText edtPasswordConf;
	private TextView tvHint;
	private Button btn;
	private SyMessageDialog dlg;
	
	/**
	 * mView is kept so initView can find the form fields, so getContentView must run before
	 * initView.
	 */
	private PtrScrollContent mPtrScroll;
    private View mView;

    public static void show(Context content) {
        Intent intent = new Intent(content, ChangePasswardActivity.class);
        content.startActivity(intent);
    }
    
    @Override
    protected View getContentView(){
        mPtrScroll = new PtrScrollContent(this, R.layout.content_change_passward) {
            @Override
            protected void getPage(int pageIndex, boolean isRefresh) {
                getData(isRefresh);
            }
        };
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

	@Override
	protected void initView(){
		edtPasswordOld = (EditText) mView.findViewById(R.id.edt_password_old);
		edtPasswordNew = (EditText) mView.findViewById(R.id.edt_password_new);
		edtPasswordConf = (EditText) mView.findViewById(R.id.edt_password_conf);
		tvHint = (TextView) mView.findViewById(R.id.tv_hint);
		btn= (Button) mView.findViewById(R.id.btn_ok);
		btn.setOnClickListener(this);
		// Created once and reused for every submit, switched between progress and result by
		// changeAlertType.
		dlg = new SyMessageDialog(this);
	}


    private void getData(boolean isRefresh) {
		 
	}

	/**
	 * A mismatch shows the hint and stops before any request; two empty fields count as matching
	 * here.
	 */
	private void changPassward(){
		if(!edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString())){
			tvHint.setVisibility(View.VISIBLE);
			return;
		}
		tvHint.setVisibility(View.GONE);
		if(!BrokerApplication.checkLoginAndNetwork(true)){
			return;
		}
		
		// The shared dialog is stripped of custom view and buttons and set to alert type 6 while
		// the request runs; the response handler reuses the same instance for the result.
		dlg.setTitleText("正在提交修改").setCustomView(null)
		.setPositiveButton(0, null).setNegativeButton(0, null)
		.changeAlertType(6).show();
	
		// Only the digests go into the request, under OldP and NewP; newp is stored on success, so
		// the saved value is the same digest the server received.
		final String password = Crypto.getMD5(edtPasswordOld.getText().toString());
		final String newp = Crypto.getMD5(edtPasswordNew.getText().toString());
		ApiInputParams params = new ApiInputParams("OldP",password);
		params.put("NewP", newp);
		
		OpenApi.editPassword(params, new ApiResponseBase(false) {
			
			@Override
			public void onResponse(boolean complete, ApiBaseReturn abr) {
				// The defaults cover a null response: failure title, no message, alert type 4.
				// Success switches to type 3, and a server error replaces the title and message
				// with its own when they are present.
				String title="操作失败";
				String msg=null;
				int alertType=4;
				if(abr!=null){
					if(abr.getStatusCode()==ApiBaseReturn.SC_SUCCESS){
						alertType=3;
						// The saved password is updated only after the server accepts the change,
						// and save() writes it out.
						BrokerConfig.getInstance().setPassword(newp);
						BrokerConfig.getInstance().save();
						title="操作成功";
					}else {
						if(abr.getTitle()!=null)
							title=abr.getTitle();
						if(abr.getContent()!=null)
							msg=abr.getContent();
					}

				}
				dlg.setTitleText(title).setMessageText(msg)
				.setPositiveButton("确定", null).setNegativeButton(0, null)
				.changeAlertType(alertType).show();
			}
		});

		TextWatcher tw=new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The hint is hidden while both new fields are empty or equal, and shown
				// otherwise.
				if(StringUtils.isEmpty(edtPasswordNew.getText().toString()) && StringUtils.isEmpty(edtPasswordConf.getText().toString())){
					tvHint.setVisibility(View.GONE);
				}else if(edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString())){
					tvHint.setVisibility(View.GONE);
				}else{
					tvHint.setVisibility(View.VISIBLE);
				}
				
				// The button is enabled only when all three fields are non-empty and the
				// confirmation equals the new password.
				if(StringUtils.isEmpty(edtPasswordOld.getText().toString()) ||
						StringUtils.isEmpty(edtPasswordNew.getText().toString())	||
						StringUtils.isEmpty(edtPasswordConf.getText().toString())||
						
						!edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString())
						
						){
					btn.setEnabled(false);
				}else{
					btn.setEnabled(true);
				}
			}
		};
		edtPasswordOld.addTextChangedListener(tw);
		edtPasswordNew.addTextChangedListener(tw);
		edtPasswordConf.addTextChangedListener(tw);

		
	}

	@Override
	public void onClick(View v) {
		if(v==btn){
			changPassward();
			Toast.makeText(this, "ggg", Toast.LENGTH_SHORT).show();
		}
	}

    @Override
    protected int getTitleResId() {
        return R.string.change_password;
    }

}
