/*
 * Shows a visibility-range picker: a header row above a pull-to-refresh list in which the user can
 * check several rows. The base activity is expected to call getContentView during super.onCreate,
 * which creates mPtrlContent before onCreate starts the first load. Each load runs getData, which
 * replaces the adapter contents with a fixed local list, so no request leaves the device. Tapping
 * a row swaps that row's check icon to match the list's own checked state.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.KeJianAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class KeJianActivity extends BaseActivity {
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private KeJianAdapter mAdapter;
	private View header;
	private RelativeLayout reAll;
	private RelativeLayout reQun;
	private String id;

	public static void show(Context context) {
		context.startActivity(new Intent(context, KeJianActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Taken from the last broker stored in BrokerConfig.
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		header = getLayoutInflater().inflate(R.layout.xb_kejian_item, null);
		// The header sits above the list and takes only its own height, so the list gets the rest
		// of the screen.
		ll.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int cpno, boolean horiz) {
				// The page number is ignored; every load, first or refresh, rebuilds the same
				// list.
				getData(cpno, horiz);
			}
		};
		ll.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return ll;
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle("选择可见范围");

		LayoutInflater.from(this).inflate(R.layout.xb_kejian_item, null);

		mListView = mPtrlContent.getListView();
		mAdapter = new KeJianAdapter();
		mListView.setAdapter(mAdapter);
		// Each row keeps its own checked state in the list's choice state.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Only the tapped row's icon is updated here; the checked state itself stays in the
		// ListView.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView imCheck = (ImageView) view.findViewById(R.id.im_noCheck);
				// The list has already toggled this row's checked state before this callback.
				boolean isCheck = mListView.isItemChecked(position);
				if (isCheck) {
					UiHelper.setImage(R.mipmap.sy_alertdialog_btn_check_on, imCheck, null);
				} else {
					UiHelper.setImage(R.mipmap.sy_alertdialog_btn_check_off, imCheck, null);
				}
			}
		});
	}

	/**
	 * Clears the adapter before adding the rows, so every load ends with exactly 15 entries
	 * instead of adding more. It then tells mPtrlContent the load is complete.
	 */
	private void getData(int cpno, boolean refresh) {
		List<String> listRelatedMe = new ArrayList<String>();
		for (int i = 0; i < 15; i++) {
			listRelatedMe.add("QQ群");
		}
		mAdapter.clearRelatedMeList();
		mAdapter.addRelatedMeList(listRelatedMe);
		mAdapter.notifyDataSetChanged();
		mPtrlContent.loadComplete();
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	/**
	 * Back behaves the same as the title bar's left button: it closes the screen and returns no
	 * selection.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected int getTitlebarResId() {
		// Supplies the title bar layout that the base activity inflates above the content.
		return R.layout.xb_titlebar_mine;
	}
}
