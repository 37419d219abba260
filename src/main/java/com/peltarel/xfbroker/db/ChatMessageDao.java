package com.peltarel.xfbroker.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Private chat messages in the ChatMessage table. Readed holds the message's Isr flag (1 read, 0
 * unread) and SendTime its send time in epoch milliseconds.
 */
public class ChatMessageDao {

	private static final String BETWEEN = "((" + BrokerDbHelper.SIXIN_SEND + "=? AND "
			+ BrokerDbHelper.SIXIN_RECV + "=?) OR (" + BrokerDbHelper.SIXIN_SEND + "=? AND "
			+ BrokerDbHelper.SIXIN_RECV + "=?))";

	private BrokerDbHelper dbHelper;
	private SQLiteDatabase db;

	public ChatMessageDao() {
		dbHelper = BrokerDbHelper.getInstance(BrokerApplication.gApplication);
		db = dbHelper.getWritableDatabase();
	}

	private SyChatMessageVm readChatMessage(Cursor cursor) {
		SyChatMessageVm vm = new SyChatMessageVm();
		vm.setId(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.SIXIN_ID)));
		vm.setSe(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.SIXIN_SEND)));
		vm.setRe(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.SIXIN_RECV)));
		vm.setCon(cursor.getString(cursor.getColumnIndex(BrokerDbHelper.SIXIN_CONTENT)));
		int st = cursor.getColumnIndex(BrokerDbHelper.SIXIN_SEND_TIME);
		vm.setSt(cursor.isNull(st) ? null : new Date(cursor.getLong(st)));
		vm.setIsr(cursor.getInt(cursor.getColumnIndex(BrokerDbHelper.SIXIN_IS_READ)));
		vm.setStatus(cursor.getInt(cursor.getColumnIndex(BrokerDbHelper.SIXIN_STATUS)));
		return vm;
	}

	private List<SyChatMessageVm> readList(Cursor cursor) {
		List<SyChatMessageVm> list = new ArrayList<SyChatMessageVm>();
		while (cursor.moveToNext()) {
			list.add(readChatMessage(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * Updates by id, else inserts. An update never turns a message read here back to unread.
	 */
	public void saveOrUpdate(SyChatMessageVm vm) {
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.SIXIN_ID, vm.getId());
		values.put(BrokerDbHelper.SIXIN_SEND, vm.getSe());
		values.put(BrokerDbHelper.SIXIN_RECV, vm.getRe());
		values.put(BrokerDbHelper.SIXIN_CONTENT, vm.getCon());
		values.put(BrokerDbHelper.SIXIN_SEND_TIME, vm.getSt() == null ? null : vm.getSt().getTime());
		values.put(BrokerDbHelper.SIXIN_STATUS, vm.getStatus());
		if (vm.getIsr() != 0)
			values.put(BrokerDbHelper.SIXIN_IS_READ, vm.getIsr());
		boolean saved = db.update(BrokerDbHelper.SIXIN_TABLENAME, values,
				BrokerDbHelper.SIXIN_ID + "=?", new String[] { vm.getId() }) > 0;
		if (!saved) {
			values.put(BrokerDbHelper.SIXIN_IS_READ, vm.getIsr());
			db.insert(BrokerDbHelper.SIXIN_TABLENAME, null, values);
		}
	}

	public void delete(String id) {
		db.delete(BrokerDbHelper.SIXIN_TABLENAME, BrokerDbHelper.SIXIN_ID + "=?",
				new String[] { id });
	}

	/**
	 * Deletes the whole conversation between the two brokers, in both directions.
	 */
	public void deleteForBroker(String brokerId1, String brokerId2) {
		db.delete(BrokerDbHelper.SIXIN_TABLENAME, BETWEEN,
				new String[] { brokerId1, brokerId2, brokerId2, brokerId1 });
	}

	/**
	 * The conversation between the two brokers, oldest first.
	 */
	public List<SyChatMessageVm> getChatMessage(String my, String you) {
		return readList(db.query(BrokerDbHelper.SIXIN_TABLENAME, null, BETWEEN,
				new String[] { my, you, you, my }, null, null,
				BrokerDbHelper.SIXIN_SEND_TIME + " ASC"));
	}

	/**
	 * The newest message of each sender and receiver pair that includes my, so a conversation can
	 * appear twice (once per direction).
	 */
	public List<SyChatMessageVm> getLastChatMessage(String my) {
		String sql = "SELECT *, MAX(" + BrokerDbHelper.SIXIN_SEND_TIME + ") FROM "
				+ BrokerDbHelper.SIXIN_TABLENAME + " WHERE " + BrokerDbHelper.SIXIN_SEND
				+ "=? OR " + BrokerDbHelper.SIXIN_RECV + "=? GROUP BY "
				+ BrokerDbHelper.SIXIN_SEND + ", " + BrokerDbHelper.SIXIN_RECV;
		return readList(db.rawQuery(sql, new String[] { my, my }));
	}

	/**
	 * Returns null when the two brokers have no messages.
	 */
	public SyChatMessageVm getLastChatMessage(String my, String you) {
		List<SyChatMessageVm> list = readList(db.query(BrokerDbHelper.SIXIN_TABLENAME, null,
				BETWEEN, new String[] { my, you, you, my }, null, null,
				BrokerDbHelper.SIXIN_SEND_TIME + " DESC", "1"));
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * Unread messages received by my from anyone.
	 */
	public int getUnreadedCount(String my) {
		return count(BrokerDbHelper.SIXIN_RECV + "=? AND " + BrokerDbHelper.SIXIN_IS_READ + "=0",
				new String[] { my });
	}

	/**
	 * Unread messages sent by you to my.
	 */
	public int getUnreadedCount(String you, String my) {
		return count(BrokerDbHelper.SIXIN_SEND + "=? AND " + BrokerDbHelper.SIXIN_RECV + "=? AND "
				+ BrokerDbHelper.SIXIN_IS_READ + "=0", new String[] { you, my });
	}

	private int count(String where, String[] args) {
		Cursor cursor = db.rawQuery("SELECT count(*) FROM " + BrokerDbHelper.SIXIN_TABLENAME
				+ " WHERE " + where, args);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Messages of my (sent or received) whose content contains the key, newest first.
	 */
	public List<SyChatMessageVm> searchChatMessage(String my, String key) {
		return readList(db.query(BrokerDbHelper.SIXIN_TABLENAME, null,
				"(" + BrokerDbHelper.SIXIN_SEND + "=? OR " + BrokerDbHelper.SIXIN_RECV + "=?) AND "
						+ BrokerDbHelper.SIXIN_CONTENT + " LIKE ?",
				new String[] { my, my, "%" + key + "%" }, null, null,
				BrokerDbHelper.SIXIN_SEND_TIME + " DESC"));
	}

	/**
	 * Marks every message from you to my as read.
	 */
	public void setReaded(String my, String you) {
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.SIXIN_IS_READ, 1);
		db.update(BrokerDbHelper.SIXIN_TABLENAME, values, BrokerDbHelper.SIXIN_SEND + "=? AND "
				+ BrokerDbHelper.SIXIN_RECV + "=?", new String[] { you, my });
	}
}
