package com.peltarel.xfbroker.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.config.BrokerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of brokers whose address-book entry changed and has not been seen yet, kept per company.
 */
public class UnReadAddressBook {

	private BrokerDbHelper dbHelper;
	private SQLiteDatabase db;
	private String companyId;

	public UnReadAddressBook() {
		dbHelper = BrokerDbHelper.getInstance(BrokerApplication.gApplication);
		db = dbHelper.getWritableDatabase();
		AppInfoVm company = BrokerConfig.getInstance().getLastCompany();
		companyId = company != null && company.getId() != null ? company.getId() : "";
	}

	/**
	 * An id already marked is not added twice.
	 */
	public void add(String id) {
		delete(id);
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.UN_READ_ADDRESSBOOK_ID, id);
		values.put(BrokerDbHelper.UN_READ_ADDRESSBOOK_COMPANYID, companyId);
		db.insert(BrokerDbHelper.UN_READ_ADDRESSBOOK_TABLENAME, null, values);
	}

	public void delete(String id) {
		db.delete(BrokerDbHelper.UN_READ_ADDRESSBOOK_TABLENAME,
				BrokerDbHelper.UN_READ_ADDRESSBOOK_ID + "=? AND "
						+ BrokerDbHelper.UN_READ_ADDRESSBOOK_COMPANYID + "=?",
				new String[] { id, companyId });
	}

	public void clear() {
		db.delete(BrokerDbHelper.UN_READ_ADDRESSBOOK_TABLENAME,
				BrokerDbHelper.UN_READ_ADDRESSBOOK_COMPANYID + "=?",
				new String[] { companyId });
	}

	/**
	 * Never null; empty when nothing is marked.
	 */
	public List<String> getUnRead() {
		List<String> ids = new ArrayList<String>();
		Cursor cursor = db.query(BrokerDbHelper.UN_READ_ADDRESSBOOK_TABLENAME,
				new String[] { BrokerDbHelper.UN_READ_ADDRESSBOOK_ID },
				BrokerDbHelper.UN_READ_ADDRESSBOOK_COMPANYID + "=?",
				new String[] { companyId }, null, null, null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(0));
		}
		cursor.close();
		return ids;
	}
}
