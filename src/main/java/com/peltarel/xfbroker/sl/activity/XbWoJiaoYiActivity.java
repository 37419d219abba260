/*
 * Shows the trade-management menu in a pull-to-refresh scroll container. Six rows open
 * XbDingDanActivity with type numbers 1 to 6, and a seventh row opens the sales-control list. The
 * activity itself acts as the click listener for all seven rows.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class XbWoJiaoYiActivity extends BaseBackActivity  implements View.OnClickListener{
		


		public static void show(Context context) {
			Intent intent = new Intent(context, XbWoJiaoYiActivity.class);
			context.startActivity(intent);
		}
		private PtrScrollContent mPtrScroll;
		private View mView;
		
		@Override
		protected int getTitleResId() {
			return R.string.gb_jyguanli;
		}

		@Override
		protected View getContentView() {
			// The inflated view is kept in mView because initView looks the rows up there. This
			// relies on getContentView having run before initView.
			mPtrScroll = new PtrScrollContent(this, R.layout.content_wodejiaoyi) {

				@Override
				protected void getPage(int cp, boolean isNeedHub) {
					getData(isNeedHub);
				}

			};
			mView = mPtrScroll.getView();
			return mPtrScroll.getView();
		}
		private LinearLayout ll_jiaoyi ,ll_renchou ,ll_dinggou ,ll_qianyue ,ll_chengjiao ,ll_souhou,ll_xiaokongbiao ;
		@Override
		protected void initView() {
			ll_jiaoyi = (LinearLayout)mView.findViewById(R.id.ll_jiaoyi);
			ll_renchou = (LinearLayout)mView.findViewById(R.id.ll_renchou);
			ll_dinggou = (LinearLayout)mView.findViewById(R.id.ll_dinggou);
			ll_qianyue = (LinearLayout)mView.findViewById(R.id.ll_qianyue);
			ll_chengjiao = (LinearLayout)mView.findViewById(R.id.ll_chengjiao);
			ll_souhou = (LinearLayout)mView.findViewById(R.id.ll_souhou);
			ll_xiaokongbiao = (LinearLayout)mView.findViewById(R.id.ll_xiaokongbiao);
			
			ll_jiaoyi.setOnClickListener(this);
			ll_renchou.setOnClickListener(this);
			ll_dinggou.setOnClickListener(this);
			ll_qianyue.setOnClickListener(this);
			ll_chengjiao.setOnClickListener(this);
			ll_souhou.setOnClickListener(this);
			ll_xiaokongbiao.setOnClickListener(this);
		}
		

		private void getData(boolean isNeedHub) {
		}
		
		/**
		 * Each condition compares v with a different row, so at most one branch runs per click.
		 * For example, tapping ll_qianyue opens the order list with type 4.
		 */
		@Override
		public void onClick(View v) {
			if (v == ll_jiaoyi) {
				XbDingDanActivity.show(this, 1);
			}
			if (v == ll_renchou) {
				XbDingDanActivity.show(this, 2);
			}
			if (v == ll_dinggou) {
				XbDingDanActivity.show(this, 3);
			}
			if (v == ll_qianyue) {
				XbDingDanActivity.show(this, 4);
			}
			if (v == ll_chengjiao) {
				XbDingDanActivity.show(this, 5);
			}
			if (v == ll_souhou) {
				XbDingDanActivity.show(this, 6);
			}
			if (v == ll_xiaokongbiao) {
				XiaoKongListActivty.show(this);
			}
			
			
		}

		

	}
