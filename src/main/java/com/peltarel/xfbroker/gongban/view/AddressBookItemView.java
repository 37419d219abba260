/*
 * Builds one contact row for an address book list. The constructor inflates the layout and caches
 * its child views once, and bindAddressBook refills them from a SyAddressBook each time the row is
 * reused. The checkbox is shown only when bindAddressBook gets setting true, and it reports
 * changes to the optional listener only while visible. A badge reading "1" appears when the
 * contact's id is in the unread list from UnReadAddressBook; the badge is created on the first
 * such bind and reused afterwards.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.db.UnReadAddressBook;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.widget.BadgeView;

import java.util.List;

public class AddressBookItemView {
	protected Activity mActivity;
	private View mView;
	private CheckBox mChkCheck;
	private ImageView mIcon;
	private TextView mTvName;
	private TextView mTvRole;
	private TextView mTvOnline;
	private BadgeView mBadgeUnreaded;
	private OnCheckedListener mCheckedListener;

	public AddressBookItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.item_address_book, null);
		mChkCheck = (CheckBox) mView.findViewById(R.id.chk_check);
		mIcon = (ImageView) mView.findViewById(R.id.iv_icon);
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvRole = (TextView) mView.findViewById(R.id.tv_role);
		mTvOnline = (TextView) mView.findViewById(R.id.tv_online);
		mChkCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// The visibility check keeps changes on a hidden checkbox (rows bound with
						// setting false) from reaching the listener. The item passed is whatever
						// the last bind stored, so it is null before the first bind.
						if (mCheckedListener != null
								&& mChkCheck.getVisibility() == View.VISIBLE) {
							mCheckedListener.onChecked(
									AddressBookItemView.this, mAddressBook,
									isChecked);
						}
					}
				});
	}

	/**
	 * Set by bindAddressBook and handed to the checked listener, so the listener always gets the
	 * contact of the latest bind.
	 */
	private SyAddressBook mAddressBook;

	public void setOnCheckedListener(OnCheckedListener listener) {
		mCheckedListener = listener;
	}

	public View getView() {

		return mView;
	}

	/**
	 * A hidden checkbox counts as unchecked, whatever state it kept from an earlier bind.
	 */
	public boolean isChecked() {
		if (mChkCheck.getVisibility() == View.VISIBLE)
			return mChkCheck.isChecked();
		return false;
	}

	public void setChecked(boolean b) {
		mChkCheck.setChecked(b);

	}

	public void bindAddressBook(SyAddressBook item, boolean online,
			boolean setting) {
		mAddressBook = item;
		mChkCheck.setVisibility(setting ? View.VISIBLE : View.GONE);
		SyAddressBook addressbook = mAddressBook;
		mIcon.setTag(this);
		UiHelper.setIconOnline(addressbook.getIcon(), mIcon, true);
		String na = addressbook.getNa();
		if (na != null) {
			mTvName.setText(na.trim());
		} else {
			mTvName.setText("");
		}
		mTvRole.setText(getRoleName(addressbook));

		if (online) {
			mTvOnline.setText("[当前在线]");
			mTvOnline.setTextColor(Color.parseColor("#208dff"));
		} else {
			mTvOnline.setText("[当前离线]");
			mTvOnline.setTextColor(mActivity.getResources().getColor(
					R.color.comment_text_color));
		}
		TextView viewBadge = (TextView) mView
				.findViewById(R.id.addressbook_badge);
		if (checkNew(addressbook)) {
			// 未读广播存在
			if (mBadgeUnreaded == null) {
				// Built once per row and reused on later binds; the else branch below can only
				// hide it if it already exists.
				mBadgeUnreaded = new BadgeView(mActivity, viewBadge);
				mBadgeUnreaded.setBadgeGravity(Gravity.CENTER_VERTICAL
						| Gravity.RIGHT);
				mBadgeUnreaded.setBadgeMargins(LocalDisplay.dp2px(2), 0,
						LocalDisplay.dp2px(5), 0);
			}
			mBadgeUnreaded.setText("1");
		} else {
			// 未读广播不存在
			if (mBadgeUnreaded != null)
				mBadgeUnreaded.hide();
		}
	}

	// 检测通讯录是否修改
	private boolean checkNew(SyAddressBook addressbook) {

		// Each call builds a new UnReadAddressBook and reads its whole unread id list, returning
		// true on the first entry equal to this contact's id and false for an empty list.
		String addressBookUserId = addressbook.getId();
		// 查询对应的数据库ID是否存在变化
		UnReadAddressBook unreadaddress = new UnReadAddressBook();
		List<String> mLists = unreadaddress.getUnRead();
		for (int i = 0; i < mLists.size(); i++) {
			if (addressBookUserId.equals(mLists.get(i))) {
				return true;
			}

		}
		return false;
	}

	// 获取角色的名字
	private String getRoleName(SyAddressBook addressbook) {
		// Joins all role names with single spaces, e.g. roles [A, B, C] give "A B C"; a null or
		// empty role list gives an empty string.
		String str = "";
		if (addressbook.getRo() != null && addressbook.getRo().size() > 0) {
			str = addressbook.getRo().get(0);
			List<String> ro = addressbook.getRo();
			for (int i = 1; i < addressbook.getRo().size(); i++) {
				str +=" "+ ro.get(i);
			}
		}
		return str;
	}

	/**
	 * Receives the row itself, its bound item and the new checked state whenever a visible
	 * checkbox changes.
	 */
	public interface OnCheckedListener {
		void onChecked(AddressBookItemView view, SyAddressBook item,
				boolean isChecked);
	}
}
