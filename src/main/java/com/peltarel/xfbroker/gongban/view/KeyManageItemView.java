/*
 * Builds one row of the key-management list. The constructor inflates item_keymanage once and
 * caches its text views, and bindView fills them from a keyListVm. The address is formatted by
 * property category and the status text by key status. The return button is shown only for
 * borrowed keys (status 1). A click hands the bound item to the OnKeyReturnListener, which is read
 * at click time, so it may be set before or after binding.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.keyListVm;
import com.peltarel.xfbroker.R;

/**
 * 用于显示钥匙管理条目视图
 * 
 */
public class KeyManageItemView {

	private View mView;
	private TextView tvName , tvTime , tvStatus , tvAdress ;
	private TextView tvButton ;
	
	private Activity mActivity;
	private OnKeyReturnListener listener;
		
	/**
	 * Last item passed to bindView; the button click reports this field, so a reused row always
	 * returns the item it currently shows.
	 */
	private keyListVm mkeyListVm;

	public KeyManageItemView(Activity parentActivity) {
		mActivity = parentActivity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.item_keymanage,
				null);
		tvAdress = (TextView) mView.findViewById(R.id.tv_address);
		tvName = (TextView) mView.findViewById(R.id.tv_name);
		tvStatus = (TextView) mView.findViewById(R.id.tv_status);
		tvTime = (TextView) mView.findViewById(R.id.tv_time);
		tvButton = (TextView) mView.findViewById(R.id.tv_ok);
	}
	
	public View getmView() {
		return mView;
	}

	public OnKeyReturnListener getListener() {
		return listener;
	}

	public void setListener(OnKeyReturnListener listener) {
		this.listener = listener;
	}

	public void bindView(keyListVm mkeyListVm) {
		// A null item returns early, so the views keep showing whatever was bound before.
		if (mkeyListVm == null) {
			return ;
		}
		this.mkeyListVm = mkeyListVm;
		int propertyCategory = mkeyListVm.getPropertyCategory();
		String propertyName = mkeyListVm.getPropertyName();
		String noOfHousing = mkeyListVm.getNoOfHousing(); //栋 或者区	
		String floorStr = mkeyListVm.getFloorStr();
		String unitNoOfHousing = mkeyListVm.getUnitNoOfHousing();
		String noOfRoom = mkeyListVm.getNoOfRoom();
		
		String keyHolderName = mkeyListVm.getKeyHolderName();
		String keyBrokerDept = mkeyListVm.getKeyBrokerDept();
		int keyStatus = mkeyListVm.getKeyStatus(); 
		String borrowTime = mkeyListVm.getBorrowTime();
		
		// Any location part equal to "无权" is replaced with a question-mark placeholder before it
		// is joined into the address.
		if (noOfHousing!=null && "无权".equals(noOfHousing)) {
			noOfHousing = " ﹖ ";
		}
		if (floorStr!=null && "无权".equals(floorStr)) {
			floorStr = " ﹖ ";
		}
		if (unitNoOfHousing!=null && "无权".equals(unitNoOfHousing)) {
			unitNoOfHousing = " ﹖ ";
		}
		if (noOfRoom!=null && "无权".equals(noOfRoom)) {
			noOfRoom = " ﹖ ";
		}
		
		String address = "" ;
		// Categories 1 and 3 use building, unit, floor and room, 2 uses block and shop number, and
		// 4 drops the unit. Any other category leaves the address empty. Example: category 4 with
		// building 5, floor 12 and room 1203 gives the property name followed by "  5栋12楼1203号".
		if (propertyCategory == 1) {
			address = propertyName + "  " + noOfHousing+"栋"+unitNoOfHousing+"单元"+floorStr+"楼"+noOfRoom+"号" ;
		}else if (propertyCategory == 2) {
			address = propertyName + "  " + noOfHousing+"街区"+noOfRoom+"铺号" ;
		}else if (propertyCategory == 3) {
			address = propertyName + "  " + noOfHousing+"栋"+unitNoOfHousing+"单元"+floorStr+"楼"+noOfRoom+"号" ;
		}else if (propertyCategory == 4) {
			address = propertyName + "  " + noOfHousing+"栋"+floorStr+"楼"+noOfRoom+"号" ;
		}
		
		tvAdress.setText(address);
		
		String nameStr = "钥匙人： " + keyBrokerDept + "-" + keyHolderName ; 
		tvName.setText(nameStr);
		
		String statusStr = "" ; 
		// Status codes outside 0 to 3 leave the status text empty.
		if (keyStatus == 0 ) {
			statusStr = "钥匙在门店" ; 
		}else if (keyStatus == 1) {
			statusStr = "您已外借钥匙" ;
		}else if (keyStatus == 2) {
			statusStr = "钥匙已归还" ; 
		}else if (keyStatus == 3) {
			statusStr = "钥匙已归还业主" ;
		}
		tvStatus.setText(statusStr);
		
		String timeStr = "外借时间: "+borrowTime ;
		tvTime.setText(timeStr);
		
		// Only status 1 shows the return button; GONE also removes the button's space from the
		// row.
		if (keyStatus == 1) {
			tvButton.setVisibility(View.VISIBLE);
		}else {
			tvButton.setVisibility(View.GONE);
		}
		
		// Each bind sets a new click listener that replaces the previous one, so repeated binds
		// attach only one handler.
		tvButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onKeyReturn(KeyManageItemView.this.mkeyListVm);
				}
			}
		});
		
	}

	/**
	 * 回调
	 */
	public interface OnKeyReturnListener {

		/**
		 * 归还钥匙的回调
		 * @param keyList
		 */
		public void onKeyReturn(keyListVm keyList);
	}
}
