/*
 * Shows four text fields of one HTPList (HX, HXFB, MJ and JG) and its picture. Tapping the picture
 * opens ImageBrowserActivity for the same picture. The model reaches onCreate through the static
 * field mod, which show(ct, mod) sets before starting the activity.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.HTPList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;

/**
 * 户型
 */
public class HuXingDetailActivity extends Activity {
	private TextView tv1, tv2, tv3, tv4;
	private ImageView iv;
	private ImageView btn_titlebar_left;
	/**
	 * Static, so the model passed to show() reaches onCreate without going through the Intent; it
	 * keeps the last value passed and is never cleared. The page saves it in its state, so a restore
	 * in a new process finds it again.
	 */
	private static HTPList mod;

	/**
	 * Leaves mod unchanged, so the page shows whichever model was passed to show last.
	 */
	public static void show(Context ct) {
		Intent i = new Intent(ct, HuXingDetailActivity.class);
		ct.startActivity(i);
	}

	public static void show(Context ct, HTPList mod) {
		HuXingDetailActivity.mod = mod;
		Intent i = new Intent(ct, HuXingDetailActivity.class);
		ct.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A static value still in memory takes priority; the saved copy is read only when mod is
		// null, as in a new process.
		if (savedInstanceState != null && mod == null) {
			mod = (HTPList) savedInstanceState.getSerializable("mod");
		}
		setContentView(R.layout.activity_khjg_detail);
		tv1 = (TextView) findViewById(R.id.khjg_tv1);
		tv2 = (TextView) findViewById(R.id.khjg_tv2);
		tv3 = (TextView) findViewById(R.id.khjg_tv3);
		tv4 = (TextView) findViewById(R.id.khjg_tv4);
		iv = (ImageView) findViewById(R.id.khjg_img);
		btn_titlebar_left = (ImageButton)findViewById(R.id.btn_titlebar_left);
		// setContent dereferences every view, so all findViewById calls come first.
		setContent();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Compiles only because HTPList is Serializable.
		outState.putSerializable("mod", mod);
	}

	private void setContent() {
		// Each null field shows the literal "无" instead of empty text.
		tv1.setText(mod.getHX() == null ? "无" : mod.getHX());
		tv2.setText(mod.getHXFB() == null ? "无" : mod
				.getHXFB());
		tv3.setText(mod.getMJ() == null ? "无" : mod.getMJ());
		tv4.setText(mod.getJG() == null ? "无" : mod.getJG());
		// The image loads only for a non-null picture, and the view stays as the layout set it
		// otherwise.
		if (mod.getPic() != null)
			UiHelper.setImage(mod.getPic(), iv, null);
		btn_titlebar_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageBrowserActivity.reviewIcon(HuXingDetailActivity.this,mod.getPic());
			}
		});
	}
}
