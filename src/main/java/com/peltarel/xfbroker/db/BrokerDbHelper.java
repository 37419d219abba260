/*
 * Defines the schema of the app's SQLite database, SyBroker.db, and hands out one shared open
 * helper for it. The public constants name the tables and columns that DAOs use in their queries.
 * A fresh install runs onCreate, which builds all six tables at schema version 2. A database still
 * at version 1 goes through onUpgrade instead, which adds the three unread tables.
 */
package com.peltarel.xfbroker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BrokerDbHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper creates or opens a file with this name in the app's database directory.
	 */
	private static final String DB_NAME = "SyBroker.db";
	
	//数据库升级判断
	//1表示数据库升级之前
	private static final int VERSION = 2;

	/**
	 * A null cursor factory gives the default cursors. The file is opened only on the first
	 * getWritableDatabase or getReadableDatabase call, which is when onCreate or onUpgrade runs.
	 */
	public BrokerDbHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}
	
	/**
	 * Built lazily by getInstance and kept as a static field from then on.
	 */
	private static BrokerDbHelper instance;
	
	// //////////////////////////////////////////////////
	// BROKER INFO
	// //////////////////////////////////////////////////
	public static final String BROKER_TABLENAME = "BrokerInfo";

	/**
	 * BrokerInfo columns. Id is the text primary key, sex, deleted, online and the two counts are
	 * integers, and the two times are bigint.
	 */
	public static final String BROKER_ID = "Id";
	public static final String BROKER_ACCOUNT = "Account";
	public static final String BROKER_NAME = "Name";
	public static final String BROKER_SEX = "Sex";
	public static final String BROKER_ICON = "Icon";
	public static final String BROKER_TEL1 = "Tel1";
	public static final String BROKER_TEL2 = "Tel2";
	public static final String BROKER_TEL3 = "Tel3";
	public static final String BROKER_EMAIL = "Email";
	public static final String BROKER_DEP = "Department";
	public static final String BROKER_ROLE = "Role";
	public static final String BROKER_DELETED = "Deleted";
	public static final String BROKER_ONLINE = "Online";
	public static final String BROKER_CAREERTIME = "CareerTime";
	public static final String BROKER_LASTLOGINTIME = "LastLoginTime";
	public static final String BROKER_FANGYUANNUM = "FangYuanNum";
	public static final String BROKER_KEYUANNUM = "KeYuanNum";

	// //////////////////////////////////////////////////
	// CHAT
	// //////////////////////////////////////////////////
	public static final String SIXIN_TABLENAME = "ChatMessage";

	/**
	 * ChatMessage columns: Id is the text primary key, SendTime is a bigint, and Readed and Status
	 * are integers.
	 */
	public static final String SIXIN_ID = "Id";
	public static final String SIXIN_SEND = "Send";
	public static final String SIXIN_RECV = "Receive";
	public static final String SIXIN_CONTENT = "Content";
	public static final String SIXIN_SEND_TIME = "SendTime";
	public static final String SIXIN_IS_READ = "Readed";
	public static final String SIXIN_STATUS = "Status";

	// //////////////////////////////////////////////////
	// ADDRESSBOOK SIDEBAR
	// //////////////////////////////////////////////////
	public static final String ADDRESSBOOK_TABLENAME = "AddressBook";

	/**
	 * AddressBook columns that AddressBookDao reads and writes; Department and Role each hold a
	 * list stored as one text value.
	 */
	public static final String ADDRESSBOOK_ID = "Id";
	public static final String ADDRESSBOOK_NAME = "Name";
	public static final String ADDRESSBOOK_PINYIN_INITIAL = "PinYinInitial";
	public static final String ADDRESSBOOK_PINYIN = "PinYin";
	public static final String ADDRESSBOOK_ICON = "Icon";
	public static final String ADDRESSBOOK_DEPARTMENT = "Department";
	public static final String ADDRESSBOOK_ROLE = "Role";

	// //////////////////////////////////////////////////
	// UNREAD RELATED ME 
	// //////////////////////////////////////////////////
	public static final String UN_READ_RELATED_TABLENAME = "UnReadRelatedMe";
	
	/**
	 * UnReadRelatedMe has a text Id key and one Int column per kind of item; SQLite gives both Int
	 * and bigint integer affinity.
	 */
	public static final String UN_READ_ID = "Id";
	public static final String UN_READ_REVIEW = "Review";
	public static final String UN_READ_GUANGBO = "GuangBo";
	public static final String UN_READ_WGGUANGBO = "WgGuangBo";
	public static final String UN_READ_INTEGRAL = "Integral";
	public static final String UN_READ_BULLETIN = "Bulletin";
	public static final String UN_READ_NEWHOUSEDEMAND = "NewHouseDemand";
	public static final String UN_READ_ADDRESSBOOK = "AddressBook";
	public static final String UN_READ_ATTENDANCECONFIG = "AttendanceConfig";
	
	// //////////////////////////////////////////////////
	// UNREAD ADDRESSBOOK 
	// //////////////////////////////////////////////////
	public static final String UN_READ_ADDRESSBOOK_TABLENAME = "UnReadAddressBook";
	
	/**
	 * UnReadAddressBook has no primary key, so the same Id can be stored more than once.
	 */
	public static final String UN_READ_ADDRESSBOOK_ID = "Id";
	public static final String UN_READ_ADDRESSBOOK_COMPANYID = "CompanyId";
	
	// //////////////////////////////////////////////////
	// UNREAD SIXIN 
	// //////////////////////////////////////////////////
	public static final String UN_READ_SIXIN_TABLENAME = "UnReadSixin";
	
	/**
	 * UnReadSixin holds only an Id column, also without a key.
	 */
	public static final String UN_READ_SIXIN_ID = "Id";
	
	/**
	 * Runs once, when the database file does not exist yet, inside a transaction that
	 * SQLiteOpenHelper opens, so a failing statement leaves no half-built schema. The last three
	 * CREATE statements are repeated in onUpgrade and must stay identical there, or upgraded and
	 * fresh databases will differ.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// create broker info table
		db.execSQL("CREATE TABLE " + BROKER_TABLENAME
				+ " (" + BROKER_ID
				+ " text NOT NULL," + BROKER_ACCOUNT + " text," + BROKER_NAME
				+ " text," + BROKER_SEX + " integer," + BROKER_ICON + " text,"
				+ BROKER_TEL1 + " text," + BROKER_TEL2 + " text," + BROKER_TEL3
				+ " text," + BROKER_EMAIL + " text," + BROKER_DEP + " text,"
				+ BROKER_ROLE + " text," + BROKER_DELETED + " integer,"
				+ BROKER_ONLINE + " integer," + BROKER_CAREERTIME
				+ " bigint," + BROKER_LASTLOGINTIME + " bigint,"
				+ BROKER_FANGYUANNUM + " integer," + BROKER_KEYUANNUM
				+ " integer," + "PRIMARY KEY(\"" + BROKER_ID + "\")" + ")");
		// create chat message table
		db.execSQL("CREATE TABLE " + SIXIN_TABLENAME + " (" + SIXIN_ID
				+ " text NOT NULL," + SIXIN_SEND + " text," + SIXIN_RECV
				+ " text," + SIXIN_CONTENT + " text," + SIXIN_SEND_TIME
				+ " bigint," + SIXIN_IS_READ + " integer," + SIXIN_STATUS
				+ " integer," + "PRIMARY KEY(\"" + SIXIN_ID + "\")" + ")");
		// create sidebar table
		db.execSQL("CREATE TABLE " + ADDRESSBOOK_TABLENAME + " ("
				+ ADDRESSBOOK_ID + " text NOT NULL," + ADDRESSBOOK_NAME
				+ " text," + ADDRESSBOOK_PINYIN_INITIAL + " text,"
				+ ADDRESSBOOK_PINYIN + " text," + ADDRESSBOOK_ICON + " text,"
				+ ADDRESSBOOK_DEPARTMENT + " text," + ADDRESSBOOK_ROLE
				+ " text,"
				+ "PRIMARY KEY(\"" + ADDRESSBOOK_ID + "\")"
				+ ")");
		
		//unread releated me
		db.execSQL("CREATE TABLE " + UN_READ_RELATED_TABLENAME + " ("
				+ UN_READ_ID + " text NOT NULL," + UN_READ_REVIEW + " Int,"
				+ UN_READ_GUANGBO + " Int,"
				+ UN_READ_WGGUANGBO + " Int,"
				+ UN_READ_INTEGRAL + " Int,"
				+ UN_READ_BULLETIN + " Int,"
				+ UN_READ_NEWHOUSEDEMAND + " Int,"
				+ UN_READ_ADDRESSBOOK + " Int,"
				+ UN_READ_ATTENDANCECONFIG + " Int,"
				+ "PRIMARY KEY(\"" + UN_READ_ID + "\")"
				+ ")");
		//unread addressbook
		db.execSQL("CREATE TABLE " + UN_READ_ADDRESSBOOK_TABLENAME + " ("
				+ UN_READ_ADDRESSBOOK_ID + " text NOT NULL," + UN_READ_ADDRESSBOOK_COMPANYID + " text"
				+ ")");
		//unread sixin
		db.execSQL("CREATE TABLE " + UN_READ_SIXIN_TABLENAME + " ("
				+ UN_READ_SIXIN_ID + " text NOT NULL"
				+ ")");
	}

	/**
	 * Runs in a transaction when the stored version is below VERSION, and the stored version is
	 * set to VERSION afterwards.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the step from version 1 is handled; for any other older version no table is
		// created.
		if (oldVersion == 1){
			//unread releated me
			db.execSQL("CREATE TABLE " + UN_READ_RELATED_TABLENAME + " ("
					+ UN_READ_ID + " text NOT NULL," + UN_READ_REVIEW + " Int,"
					+ UN_READ_GUANGBO + " Int,"
					+ UN_READ_WGGUANGBO + " Int,"
					+ UN_READ_INTEGRAL + " Int,"
					+ UN_READ_BULLETIN + " Int,"
					+ UN_READ_NEWHOUSEDEMAND + " Int,"
					+ UN_READ_ADDRESSBOOK + " Int,"
					+ UN_READ_ATTENDANCECONFIG + " Int,"
					+ "PRIMARY KEY(\"" + UN_READ_ID + "\")"
					+ ")");
			//unread addressbook
			db.execSQL("CREATE TABLE " + UN_READ_ADDRESSBOOK_TABLENAME + " ("
					+ UN_READ_ADDRESSBOOK_ID + " text NOT NULL," + UN_READ_ADDRESSBOOK_COMPANYID + " text"
					+ ")");
			//unread sixin
			db.execSQL("CREATE TABLE " + UN_READ_SIXIN_TABLENAME + " ("
					+ UN_READ_SIXIN_ID + " text NOT NULL"
					+ ")");
		}
	}
	
	/**
	 * Synchronized so that two threads cannot each create a helper. The context given on the first
	 * call is the one kept, and later arguments are ignored.
	 */
	public static synchronized BrokerDbHelper getInstance(Context context ){
		if(instance == null)
			instance = new BrokerDbHelper(context );
		return instance;
	}
}
