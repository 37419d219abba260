package com.peltarel.xfbroker.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltarel.xfbroker.BrokerApplication;

/**
 * Per-account unread counters in the UnReadRelatedMe table, one row per broker id.
 */
public class UnReadRelatedMeDao {

	private BrokerDbHelper dbHelper;
	private SQLiteDatabase db;

	public UnReadRelatedMeDao() {
		dbHelper = BrokerDbHelper.getInstance(BrokerApplication.gApplication);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Adds a zeroed row for the account when it has none; an existing row keeps its counts.
	 */
	public void init(String id) {
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.UN_READ_ID, id);
		values.put(BrokerDbHelper.UN_READ_REVIEW, 0);
		values.put(BrokerDbHelper.UN_READ_GUANGBO, 0);
		values.put(BrokerDbHelper.UN_READ_WGGUANGBO, 0);
		values.put(BrokerDbHelper.UN_READ_INTEGRAL, 0);
		values.put(BrokerDbHelper.UN_READ_BULLETIN, 0);
		values.put(BrokerDbHelper.UN_READ_NEWHOUSEDEMAND, 0);
		values.put(BrokerDbHelper.UN_READ_ADDRESSBOOK, 0);
		values.put(BrokerDbHelper.UN_READ_ATTENDANCECONFIG, 0);
		db.insertWithOnConflict(BrokerDbHelper.UN_READ_RELATED_TABLENAME, null,
				values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Returns 0 when the account has no row.
	 */
	private int getCount(String id, String column) {
		Cursor cursor = db.query(BrokerDbHelper.UN_READ_RELATED_TABLENAME,
				new String[] { column }, BrokerDbHelper.UN_READ_ID + "=?",
				new String[] { id }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	private void setCount(String id, String column, int count) {
		init(id);
		ContentValues values = new ContentValues();
		values.put(column, count);
		db.update(BrokerDbHelper.UN_READ_RELATED_TABLENAME, values,
				BrokerDbHelper.UN_READ_ID + "=?", new String[] { id });
	}

	public int getReview(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_REVIEW);
	}

	public void setReview(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_REVIEW, count);
	}

	public int getGuangBo(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_GUANGBO);
	}

	public void setGuangBo(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_GUANGBO, count);
	}

	public int getWgGuangBo(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_WGGUANGBO);
	}

	public void setWgGuangBo(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_WGGUANGBO, count);
	}

	public int getIntegral(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_INTEGRAL);
	}

	public void setIntegral(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_INTEGRAL, count);
	}

	public int getBulletin(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_BULLETIN);
	}

	public void setBulletin(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_BULLETIN, count);
	}

	public int getNewHouseDemand(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_NEWHOUSEDEMAND);
	}

	public void setNewHouseDemand(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_NEWHOUSEDEMAND, count);
	}

	public int getAddressBook(String id) {
		return getCount(id, BrokerDbHelper.UN_READ_ADDRESSBOOK);
	}

	public void setAddressBook(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_ADDRESSBOOK, count);
	}

	public void setAttendanceConfig(String id, int count) {
		setCount(id, BrokerDbHelper.UN_READ_ATTENDANCECONFIG, count);
	}
}
