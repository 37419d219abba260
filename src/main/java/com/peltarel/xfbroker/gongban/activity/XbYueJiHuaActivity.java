package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.fragment.GB_YueJiHuaFragment;

/**
 * 计划与总结页面，月计划列表由GB_YueJiHuaFragment显示
 */
public class XbYueJiHuaActivity extends FragmentActivity implements View.OnClickListener {

	private ImageButton btnLeft;
	private ImageView btnRight;

	public static void show(Context context) {
		context.startActivity(new Intent(context, XbYueJiHuaActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_shengqing_titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
		((TextView) findViewById(R.id.tvTitle)).setText("计划与总结");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new GB_YueJiHuaFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnRight) {
			// 新增月计划
			XbAddYueJiHuaActivity.show(this, 1, null);
		}
	}
}
