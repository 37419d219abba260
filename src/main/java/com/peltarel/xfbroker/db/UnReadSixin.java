package com.peltarel.xfbroker.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.config.BrokerConfig;

/**
 * Marks that chat messages arrived for the last broker while they could not be fetched (no login
 * or network), one row per broker id in the UnReadSixin table.
 */
public class UnReadSixin {

	private String id;

	public UnReadSixin() {
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		id = broker != null && broker.getBrokerId() != null ? broker.getBrokerId() : "";
	}

	public void save() {
		SQLiteDatabase db = BrokerDbHelper.getInstance(BrokerApplication.gApplication)
				.getWritableDatabase();
		db.delete(BrokerDbHelper.UN_READ_SIXIN_TABLENAME,
				BrokerDbHelper.UN_READ_SIXIN_ID + "=?", new String[] { id });
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.UN_READ_SIXIN_ID, id);
		db.insert(BrokerDbHelper.UN_READ_SIXIN_TABLENAME, null, values);
	}
}
