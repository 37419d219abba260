/*
 * Reads and writes contact rows in the AddressBook table of the shared SQLite database, converting
 * each row to a SyAddressBook and back. The constructor opens one writable database handle, and
 * every method uses it. The department and role lists are stored as single strings through
 * StringUtils. The num field holds the paging state: it starts at 0, so setNum must be called with
 * a positive value before getAddressBookByTen and getPageCount give useful results.
 */
package com.peltarel.xfbroker.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressBookDao {

	private BrokerDbHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * Page size for getAddressBookByTen and getPageCount; stays 0 until setNum is called.
	 */
	private int num = 0;

	public AddressBookDao() {
		// BrokerApplication.gApplication is passed so the singleton helper is built from the
		// application object.
		dbHelper = BrokerDbHelper.getInstance(BrokerApplication.gApplication);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Expects the cursor to sit on a row that holds all seven AddressBook columns, as SELECT *
	 * returns them.
	 */
	private SyAddressBook readAddressBook(Cursor cursor) {
		SyAddressBook addr = new SyAddressBook();
		addr.setId(cursor
				.getString(cursor.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_ID)));
		addr.setNa(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_NAME)));
		addr.setFsp(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_PINYIN_INITIAL)));
		addr.setSp(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_PINYIN)));
		addr.setIcon(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_ICON)));
		addr.setDep(StringUtils.strToStrList(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_DEPARTMENT))));
		addr.setRo(StringUtils.strToStrList(cursor.getString(cursor
				.getColumnIndex(BrokerDbHelper.ADDRESSBOOK_ROLE))));
		return addr;
	}

	public List<SyAddressBook> searchAddressBook(String key) {
		// Wrapping the key in % gives a substring match. The same pattern is bound to all three
		// placeholders, so a row matches if its name, pinyin initials or pinyin contains the key.
		// SQLite LIKE ignores case for ASCII letters.
		key = "%" + key + "%";
		ArrayList<SyAddressBook> addrlist = new ArrayList<SyAddressBook>();
		String sql = "SELECT * FROM "+ BrokerDbHelper.ADDRESSBOOK_TABLENAME+" WHERE " + BrokerDbHelper.ADDRESSBOOK_NAME+" LIKE ? OR "+
					BrokerDbHelper.ADDRESSBOOK_PINYIN_INITIAL+" LIKE ? OR "+ BrokerDbHelper.ADDRESSBOOK_PINYIN+" LIKE ?";
		Cursor cursor = db.rawQuery(sql, new String[]{key,key,key});
		while (cursor.moveToNext()) {
			addrlist.add(readAddressBook(cursor));
		}
		cursor.close();
		return addrlist;
	}

	public List<SyAddressBook> getAllAddressBook() {
		ArrayList<SyAddressBook> addrlist = new ArrayList<SyAddressBook>();
		String sql = "SELECT * FROM " + BrokerDbHelper.ADDRESSBOOK_TABLENAME;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			addrlist.add(readAddressBook(cursor));
		}
		cursor.close();
		return addrlist;
	}

	/**
	 * Returns null when no row has this id; Id is the primary key, so at most one row can match.
	 */
	public SyAddressBook getAddressBook(String id) {
		String sql = "SELECT * FROM " + BrokerDbHelper.ADDRESSBOOK_TABLENAME
				+ " WHERE " + BrokerDbHelper.ADDRESSBOOK_ID + "=?";
		Cursor cursor = db.rawQuery(sql, new String[] { id });
		SyAddressBook book = null;
		if (cursor.moveToFirst()) {
			book = readAddressBook(cursor);
		}
		cursor.close();
		return book;
	}

	/**
	 * Tries an update by id first and inserts only when no row changed, since a plain insert with
	 * an existing primary key would fail. Returns true if either step wrote a row; insert returns
	 * -1 on error.
	 */
	public boolean saveOrUpdate(SyAddressBook book) {
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.ADDRESSBOOK_ID, book.getId());
		values.put(BrokerDbHelper.ADDRESSBOOK_NAME, book.getNa());
		values.put(BrokerDbHelper.ADDRESSBOOK_PINYIN_INITIAL, book.getFsp());
		values.put(BrokerDbHelper.ADDRESSBOOK_PINYIN, book.getSp());
		values.put(BrokerDbHelper.ADDRESSBOOK_ICON, book.getIcon());
		values.put(BrokerDbHelper.ADDRESSBOOK_DEPARTMENT,
				StringUtils.strListToStr(book.getDep()));
		values.put(BrokerDbHelper.ADDRESSBOOK_ROLE,
				StringUtils.strListToStr(book.getRo()));
		boolean saved = db.update(BrokerDbHelper.ADDRESSBOOK_TABLENAME, values,
				BrokerDbHelper.ADDRESSBOOK_ID + "=?",
				new String[] { book.getId() }) > 0;
		if (!saved)
			saved = db.insert(BrokerDbHelper.ADDRESSBOOK_TABLENAME, null,
					values) == -1 ? false : true;
		return saved;
	}

	/**
	 * Changes only the icon column and never inserts, so it returns false for an id that is not
	 * stored yet.
	 */
	public boolean updateIcon(String id, String icon) {
		ContentValues values = new ContentValues();
		values.put(BrokerDbHelper.ADDRESSBOOK_ICON, icon);
		boolean saved = db.update(BrokerDbHelper.ADDRESSBOOK_TABLENAME, values,
				BrokerDbHelper.ADDRESSBOOK_ID + "=?", new String[] { id }) > 0;
		return saved;
	}

	public void clear() {
		String sql = "DELETE FROM " + BrokerDbHelper.ADDRESSBOOK_TABLENAME;
		db.execSQL(sql);
	}

	public void delete(String userId) {
		db.delete(BrokerDbHelper.ADDRESSBOOK_TABLENAME,
				BrokerDbHelper.ADDRESSBOOK_ID + "=?", new String[] { userId });
	}
	
	public List<SyAddressBook> getAddressBookByTen(int start){
		ArrayList<SyAddressBook> addrlist = new ArrayList<SyAddressBook>();
		// SQLite reads LIMIT a, b as offset a and count b. Example: start 30 with num 10 returns
		// the 31st to 40th rows in scan order; while num is still 0 the list is empty.
		String sql = "SELECT * FROM "+ BrokerDbHelper.ADDRESSBOOK_TABLENAME+" LIMIT " + start + ", "+num;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			addrlist.add(readAddressBook(cursor));
		}
		cursor.close();
		return addrlist;
	}
	
	/**
	 * The first 30 rows count as page 1, and the rest are split into pages of num. Example: 55
	 * rows with num 10 gives 25 remaining, so 3. The divisibility test and the division both
	 * use num. With num 0 and more than 30 rows the
	 * division throws.
	 */
	public int getPageCount(){
		String sql = "SELECT count(*) FROM "+ BrokerDbHelper.ADDRESSBOOK_TABLENAME;
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if(cursor.moveToNext()){
				if(cursor.getInt(0)<= 30){
					return 1;
				}else{
					int total = cursor.getInt(0) - 30;
					// Ceiling division: total 20 with num 10 gives 2 pages, and total 21 gives 3.
					int page = total % num ==0 ? total/num : total/num + 1;
					return page;
				}			
			}
			return 1;
		} finally {
			cursor.close();
		}
	}
	
	public int getCount(){
		String sql = "SELECT count(*) FROM "+ BrokerDbHelper.ADDRESSBOOK_TABLENAME;
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if(cursor.moveToNext()){
				// count(*) with no GROUP BY returns exactly one row, so the 0 below is only a
				// fallback.
				return cursor.getInt(0);
			}
			return 0;
		} finally {
			cursor.close();
		}
	}
	
	public void setNum(int num){
		this.num = num;
	}

}
