/*
 * Customer filter form that hands the typed name and phone back to the calling screen when the
 * search button is pressed.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

public class SearchCustomerDemandActivity extends BaseBackActivity {
	private EditText etName, etphone;
	private Button btnSure;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected int getContentResId() {
		return R.layout.content_search_customer;
	}
	@Override
	protected void initView() {
		setTitle("更多筛选");
		etName=(EditText) findViewById(R.id.edt_customer_name);
		etphone=(EditText) findViewById(R.id.edt_customer_phone);
		btnSure=(Button) findViewById(R.id.btn_search);
		btnSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// Both values go back as typed under the keys Na and Te, untrimmed and unchecked;
				// an empty field yields an empty string, not a missing extra.
				intent.putExtra("Na", etName.getText().toString());
				intent.putExtra("Te", etphone.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

}
