package com.peltarel.xfbroker.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local cache of broker profiles in the BrokerInfo table. Dates are stored as epoch milliseconds,
 * department and role lists as single strings.
 */
public class BrokerInfoDao {

	private BrokerDbHelper dbHelper;
	private SQLiteDatabase db;

	public BrokerInfoDao() {
		dbHelper = BrokerDbHelper.getInstance(BrokerApplication.gApplication);
		db = dbHelper.getWritableDatabase();
	}

	private SyBrokerInfoVm readBrokerInfo(Cursor cursor) {
		SyBrokerInfoVm vm = new SyBrokerInfoVm();
		vm.setId(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_ID)));
		vm.setNa(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_NAME)));
		vm.setSex(cursor.getInt(cursor.getColumnIndex(BrokerDbHelper.BROKER_SEX)));
		vm.setIcon(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_ICON)));
		vm.setTel1(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_TEL1)));
		vm.setTel2(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_TEL2)));
		vm.setTel3(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_TEL3)));
		vm.setEm(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.BROKER_EMAIL)));
		vm.setDep(StringUtils.strToStrList(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.BROKER_DEP))));
		vm.setRo(StringUtils.strToStrList(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.BROKER_ROLE))));
		vm.setDel(cursor.getInt(cursor.getColumnIndex(BrokerDbHelper.BROKER_DELETED)));
		vm.setOl(cursor.getInt(cursor.getColumnIndex(BrokerDbHelper.BROKER_ONLINE)));
		vm.setCt(readDate(cursor, BrokerDbHelper.BROKER_CAREERTIME));
		vm.setLt(readDate(cursor, BrokerDbHelper.BROKER_LASTLOGINTIME));
		return vm;
	}

	private static Date readDate(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
	}

	/**
	 * Returns null when no row has this id.
	 */
	public SyBrokerInfoVm getBrokerInfo(String id) {
		if (id == null)
			return null;
		Cursor cursor = db.query(BrokerDbHelper.BROKER_TABLENAME, null,
				BrokerDbHelper.BROKER_ID + "=?", new String[] { id }, null, null, null);
		SyBrokerInfoVm vm = null;
		if (cursor.moveToFirst()) {
			vm = readBrokerInfo(cursor);
		}
		cursor.close();
		return vm;
	}

	/**
	 * Returns the cached profiles among the ids, in the order of the ids; ids not cached are
	 * left out.
	 */
	public List<SyBrokerInfoVm> getBrokerInfo(List<String> ids) {
		List<SyBrokerInfoVm> list = new ArrayList<SyBrokerInfoVm>();
		if (ids == null)
			return list;
		for (String id : ids) {
			SyBrokerInfoVm vm = getBrokerInfo(id);
			if (vm != null)
				list.add(vm);
		}
		return list;
	}

	public void saveOrUpdate(SyBrokerInfoVm vm) {
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.BROKER_ID, vm.getId());
		values.put(BrokerDbHelper.BROKER_NAME, vm.getNa());
		values.put(BrokerDbHelper.BROKER_SEX, vm.getSex());
		values.put(BrokerDbHelper.BROKER_ICON, vm.getIcon());
		values.put(BrokerDbHelper.BROKER_TEL1, vm.getTel1());
		values.put(BrokerDbHelper.BROKER_TEL2, vm.getTel2());
		values.put(BrokerDbHelper.BROKER_TEL3, vm.getTel3());
		values.put(BrokerDbHelper.BROKER_EMAIL, vm.getEm());
		values.put(BrokerDbHelper.BROKER_DEP, StringUtils.strListToStr(vm.getDep()));
		values.put(BrokerDbHelper.BROKER_ROLE, StringUtils.strListToStr(vm.getRo()));
		values.put(BrokerDbHelper.BROKER_DELETED, vm.getDel());
		values.put(BrokerDbHelper.BROKER_ONLINE, vm.getOl());
		values.put(BrokerDbHelper.BROKER_CAREERTIME, vm.getCt() == null ? null : vm.getCt().getTime());
		values.put(BrokerDbHelper.BROKER_LASTLOGINTIME, vm.getLt() == null ? null : vm.getLt().getTime());
		boolean saved = db.update(BrokerDbHelper.BROKER_TABLENAME, values,
				BrokerDbHelper.BROKER_ID + "=?", new String[] { vm.getId() }) > 0;
		if (!saved)
			db.insert(BrokerDbHelper.BROKER_TABLENAME, null, values);
	}

	private void update(String id, String column, Object value) {
		ContentValues values = new ContentValues();
		if (value instanceof Integer)
			values.put(column, (Integer) value);
		else
			values.put(column, (String) value);
		db.update(BrokerDbHelper.BROKER_TABLENAME, values,
				BrokerDbHelper.BROKER_ID + "=?", new String[] { id });
	}

	public void updateIcon(String id, String icon) {
		update(id, BrokerDbHelper.BROKER_ICON, icon);
	}

	/**
	 * index 1, 2 or 3 picks Tel1, Tel2 or Tel3; any other index changes nothing.
	 */
	public void updateTel(String id, String tel, int index) {
		if (index == 1)
			update(id, BrokerDbHelper.BROKER_TEL1, tel);
		else if (index == 2)
			update(id, BrokerDbHelper.BROKER_TEL2, tel);
		else if (index == 3)
			update(id, BrokerDbHelper.BROKER_TEL3, tel);
	}

	public void updateOnline(SyBrokerOnlineVm vm) {
		update(vm.getId(), BrokerDbHelper.BROKER_ONLINE, vm.getOl());
	}
}
