/*
 * Stores configuration entries and per-user messages in one SQLite database through static
 * methods, each of which reaches it through the shared DbOpenHelper in the static dbHelper field.
 * The helper is created lazily on first use or replaced by initHelper, and SQLiteOpenHelper runs
 * onCreate or onUpgrade when the database is first opened; both step through upgradeTo one version
 * at a time. Writers put all rows of a call inside one transaction and use replace-on-conflict
 * inserts. Readers map cursor columns back to strings, a version map or MessageBean objects by
 * their position in the query's projection.
 */
package com.veldavia.cocok.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.veldavia.cocok.bean.ConfigItemBean;
import com.veldavia.cocok.bean.ExtensionBean;
import com.veldavia.cocok.bean.MessageBean;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 数据库管理
 */
public final class DatabaseManager {
	private static final String TAG = "b";

	private static final String DB_NAME = "prophet.db";
	/**
	 * Every version from 1 up to this value must have a case in upgradeTo; a version without one
	 * reaches the default branch and throws, which aborts the open.
	 */
	private static final int DB_VERSION = 3;

	private static DatabaseManager instance = null;
	/**
	 * Shared by the outer class and DbOpenHelper.getInstance; once set, the Context passed to
	 * getInstance is ignored, so every data method uses the helper built first or the one
	 * installed by initHelper.
	 */
	private static DbOpenHelper dbHelper;
	

	/**
	 * Builds the helper on the application context, so the helper keeps the long-lived context
	 * rather than the caller's.
	 */
	private DatabaseManager(final Context context) {
		dbHelper = DbOpenHelper.getInstance(context.getApplicationContext());

	}

	/**
	 * Deletes every row of the new message table and the config table but keeps both tables; rows
	 * in the older prophet_msg table are left alone.
	 */
	public static void clearAll() {
		SQLiteDatabase database = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getWritableDatabase();
		database.delete(MessageNewTable.TABLE_NAME, null, null);
		database.delete(ConfigTable.TABLE_NAME, null, null);
	}

	/**
	 * 关闭数据库
	 */
	public static void close() {
		// The field is not cleared here, so later calls get back this same helper object.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * Double-checked creation; constructing the instance also fills dbHelper as a side effect.
	 */
	private static DatabaseManager getInstance() {
		if (instance == null) {
			synchronized (DatabaseManager.class) {
				if (instance == null) {
					instance = new DatabaseManager(UserSessionManager
							.getContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化数据库
	 */
	public static void initHelper(Context context) {
		// Replaces the shared helper with one built on the given context; the data methods then
		// use it, since they all go through DbOpenHelper.getInstance.
		dbHelper = null;
		dbHelper = DbOpenHelper.getInstance(context);
	}
	
	
	/**
	 * 判断数据库是不是存在
	 */
	public static boolean hasDatabase(Context context) {
		// Only checks for the database file, so it does not open or create the database.
		return ((context.getDatabasePath(DB_NAME)).exists()) ? true : false;
	}

	/*------------------------------------- 获取数据 -------------------------------------*/


	public static String getConfigVersion(String userName, String key) {
		final SQLiteDatabase database = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getReadableDatabase();
		final Cursor c = database.query(ConfigTable.TABLE_NAME,
				new String[] { ConfigTable.VERSION_COLUMN },
				ConfigTable.KEY_COLUMN + " = ? ", new String[] { key }, null,
				null, null);
		String version = "";
		if (c != null) {
			// The key column is UNIQUE, so at most one row matches and only the first is read.
			if (c.moveToNext()) {
				version = c.getString(0);
			}
			c.close();
		}
		return version;
	}

	public static void saveConfigItems(
			Map<String, ? extends ConfigItemBean> maps) {
		// A null or empty map writes nothing and does not touch the database.
		if (maps == null || maps.size() < 1) {
			return;
		}
		final SQLiteDatabase des = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getWritableDatabase();
		// When the database is not open the call returns without writing and without reporting it.
		if (des.isOpen()) {
			try {
				des.beginTransaction();
				// One ContentValues is reused for every entry and cleared after each insert.
				ContentValues value = new ContentValues();
				Set<? extends Entry<String, ? extends ConfigItemBean>> set = maps
						.entrySet();
				for (Entry<String, ? extends ConfigItemBean> entry : set) {
					value.put(ConfigTable.KEY_COLUMN, entry.getKey());
					ConfigItemBean itemBean = entry.getValue();

					value.put(ConfigTable.VALUE_COLUMN, itemBean.data);
					value.put(ConfigTable.VERSION_COLUMN, itemBean.version);
					// An existing row with the same key is deleted and replaced; for example,
					// saving key "a" at version 5 over "a" at version 3 leaves one row for "a"
					// with version 5.
					des.insertWithOnConflict(ConfigTable.TABLE_NAME, null,
							value, SQLiteDatabase.CONFLICT_REPLACE);
					value.clear();
				}
				// Only when every entry was inserted is the batch marked successful; an exception,
				// such as a null bean, skips this, and endTransaction then rolls back all entries
				// of the call.
				des.setTransactionSuccessful();
			} finally {
				des.endTransaction();
			}
		}
	}

	/**
	 * Maps each key to its version for rows with a positive version; rows at 0 or below are left
	 * out, so with versions 0 and 7 only the key at 7 is returned.
	 */
	public static Map<String, Long> getConfigVersions(String userName) {
		final SQLiteDatabase database = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getReadableDatabase();
		if (database.isOpen()) {
			final Cursor c = database.query(ConfigTable.TABLE_NAME,
					new String[] { ConfigTable.KEY_COLUMN,
							ConfigTable.VERSION_COLUMN },
					ConfigTable.VERSION_COLUMN + " > 0 ", null, null, null,
					null);
			if (c != null) {
				Map<String, Long> versions = new HashMap<String, Long>();
				while (c.moveToNext()) {
					String key = c.getString(0);
					long version = c.getLong(1);
					versions.put(key, version);
				}
				c.close();
				return versions;
			}
		}
		// Null means the database was closed or no cursor came back, unlike an empty map, which
		// means no row qualified.
		return null;
	}

	/**
	 * Same lookup as getConfigVersion but reads the value column; a missing key gives "".
	 */
	public static String getConfigValue(String userName, String key) {
		final SQLiteDatabase database = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getReadableDatabase();
		final Cursor c = database.query(ConfigTable.TABLE_NAME,
				new String[] { ConfigTable.VALUE_COLUMN },
				ConfigTable.KEY_COLUMN + " = ? ", new String[] { key }, null,
				null, null);
		String value = "";
		if (c != null) {
			if (c.moveToNext()) {
				value = c.getString(0);
			}
			c.close();
		}
		return value;
	}

	/**
	 * Does nothing for an empty list or a user id below 1.
	 */
	public static void saveMessages(long userId, List<MessageBean> list) {
		if (ListUtils.isEmpty(list) || userId < 1) {
			return;
		}
		final SQLiteDatabase des = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getWritableDatabase();
		if (des.isOpen()) {
			try {
				des.beginTransaction();
				ContentValues value = new ContentValues();
				for (MessageBean bean : list) {
					value.put(MessageNewTable.CONTENT, bean.content);
					value.put(MessageNewTable.TIMESTAMP, bean.addTime);
					// The user id column has TEXT affinity, so the long is stored as its decimal
					// text, which is what both loadMessagesBefore overloads compare against.
					value.put(MessageNewTable.USER_ID, userId);
					// Extension columns are set only when the bean has an extension.
					if (bean.extension != null) {
						value.put(MessageNewTable.URL, bean.extension.url);
						value.put(MessageNewTable.LABEL, bean.extension.label);
						value.put(MessageNewTable.TARGET, bean.extension.target);
						value.put(MessageNewTable.NEED_LOGIN, bean.extension.needLogin);
						value.put(MessageNewTable.TYPE, bean.extension.type);
						value.put(MessageNewTable.PAGE, bean.extension.page);
					}
					// message_id is left out and is the only key, so each bean is inserted as a
					// new row with a fresh rowid and the replace policy has no key to collide on.
					long result = des.insertWithOnConflict(MessageNewTable.TABLE_NAME,
							null, value, SQLiteDatabase.CONFLICT_REPLACE);
					// Logs the new rowid, or -1 when the insert failed.
					LogUtils.debug(TAG, "" + result);
					// Clearing matters: without it, a bean without extension would be saved with
					// the previous bean's url, label and other extension values.
					value.clear();
				}
				des.setTransactionSuccessful();
			} finally {
				des.endTransaction();
			}
		}
	}

	/**
	 * Returns up to count messages of the user that are strictly older than latestAddTime, newest
	 * first; invalid arguments, a closed database or a null cursor give null.
	 */
	public static List<MessageBean> loadMessagesBefore(long userId, long latestAddTime, int count) {
		if (userId < 1 || count < 1) {
			return null;
		}
		final SQLiteDatabase des = DbOpenHelper.getInstance(
				UserSessionManager.getContext()).getReadableDatabase();
		if (des.isOpen()) {
			final Cursor c = des
					.query(
							MessageNewTable.TABLE_NAME,
							new String[] { MessageNewTable.TIMESTAMP,
									MessageNewTable.CONTENT,
									MessageNewTable.MESSAGE_ID, 
									MessageNewTable.URL,
									MessageNewTable.LABEL,
									MessageNewTable.TARGET,
									MessageNewTable.NEED_LOGIN,
									MessageNewTable.TYPE,
									MessageNewTable.PAGE,},
							MessageNewTable.USER_ID
									+ " = ? and "
									+ MessageNewTable.TIMESTAMP
									+ " < ? ",
							new String[] { userId + "",
									latestAddTime + "" }, null, null,
							MessageNewTable.TIMESTAMP + " DESC ", count + "");
			
			if (c != null) {
				List<MessageBean> messages = new ArrayList<MessageBean>(c
						.getCount());
				while (c.moveToNext()) {
					MessageBean bean = new MessageBean();
					// Cursor indexes follow the projection order: 0 timestamp, 1 content, 2
					// message id, 3 url, 4 label, 5 target, 6 needLogin, 7 type, 8 page.
					bean.addTime = c.getLong(0);
					bean.content = c.getString(1);
					bean.id = c.getInt(2);
					
					String label = c.getString(4);
					// The label decides whether an extension is built, so a row with a url but an
					// empty label comes back with no extension.
					if (!TextUtils.isEmpty(label)) {
						ExtensionBean extension = new ExtensionBean();
						extension.url = c.getString(3);
						extension.label = label;
						extension.target = c.getString(5);
						extension.needLogin = c.getInt(6);
						extension.type = c.getString(7);
						extension.page = c.getString(8);
						bean.extension = extension;
					}
						
					messages.add(bean);
					LogUtils.debug(TAG, bean.toString());
				}
				c.close();
				return messages;
			}
		}
		return null;
	}

    /**
     * Same query and mapping as the long overload, but the user id is bound exactly as given and
     * rows are not logged.
     */
    public static List<MessageBean> loadMessagesBefore(String userId, long latestAddTime, int count) {
        if (TextUtils.isEmpty(userId) || count < 1) {
            return null;
        }
        final SQLiteDatabase des = DbOpenHelper.getInstance(
                UserSessionManager.getContext()).getReadableDatabase();
        if (des.isOpen()) {
            final Cursor c = des
                    .query(
                            MessageNewTable.TABLE_NAME,
                            new String[] { MessageNewTable.TIMESTAMP,
                                    MessageNewTable.CONTENT,
                                    MessageNewTable.MESSAGE_ID,
                                    MessageNewTable.URL,
                                    MessageNewTable.LABEL,
                                    MessageNewTable.TARGET,
                                    MessageNewTable.NEED_LOGIN,
                                    MessageNewTable.TYPE,
                                    MessageNewTable.PAGE},
                            MessageNewTable.USER_ID
                                    + " = ? and "
                                    + MessageNewTable.TIMESTAMP
                                    + " < ? ",
                            new String[] { userId ,
                                    latestAddTime + "" }, null, null,
                            MessageNewTable.TIMESTAMP + " DESC ", count + "");

            if (c != null) {
                List<MessageBean> messages = new ArrayList<MessageBean>(c
                        .getCount());
                while (c.moveToNext()) {
                    MessageBean bean = new MessageBean();
                    bean.addTime = c.getLong(0);
                    bean.content = c.getString(1);
                    bean.id = c.getInt(2);

                    String label = c.getString(4);
                    if (!TextUtils.isEmpty(label)) {
                        ExtensionBean extension = new ExtensionBean();
                        extension.url = c.getString(3);
                        extension.label = label;
                        extension.target = c.getString(5);
                        extension.needLogin = c.getInt(6);
                        extension.type = c.getString(7);
                        extension.page = c.getString(8);
                        bean.extension = extension;
                    }

                    messages.add(bean);
                }
                c.close();
                return messages;
            }
        }
        return null;
    }


	/*------------------------------------- 工具代码 -------------------------------------*/

	private boolean anyEmpty(String... args) {
		if (args != null) {
			for (String arg : args) {
				if (TextUtils.isEmpty(arg)) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}	


	/**
	 * 统一管理更新DB版本
	 */
	private static class DbOpenHelper extends SQLiteOpenHelper {
		private DbOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		public static DbOpenHelper getInstance(
				final Context context) {
			if (dbHelper == null) {
				synchronized (DbOpenHelper.class) {
					if (dbHelper == null) {
						dbHelper = new DbOpenHelper(context, DB_NAME, null,
								DB_VERSION);
					}
				}
			}
			return dbHelper;
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			LogUtils.debug(TAG, "onCreate : 创建数据库");
			onUpgrade(database, 0, DB_VERSION);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
			LogUtils.debug(TAG, "SQLiteDatabase---->oldVersion : " + oldVersion
					+ ", newVersion : " + currentVersion);
			// Steps run in order from the step after oldVersion; for example, an upgrade from 1 to
			// 3 runs step 2, then step 3.
			for (int i = oldVersion + 1; i <= currentVersion; i++) {
				upgradeTo(db, i);
			}
		}

		// 根据version来更新数据库
		private void upgradeTo(SQLiteDatabase db, int version) {
            LogUtils.debug("test", "数据库upgradeTo()方法调用了,version = "+version);
			// Step 1 creates the config table and the older message table, step 2 adds the
			// extension columns to the older table, and step 3 creates the newer message table and
			// adds its extension columns.
			switch (version) {
			case 1:
				db.execSQL(ConfigTable.createTable());
				db.execSQL(MessageTable.createTable());
				break;
			case 2:
				db.execSQL(MessageTable.addLabelColumn());
				db.execSQL(MessageTable.addTypeColumn());
				db.execSQL(MessageTable.addPageColumn());
				db.execSQL(MessageTable.addUrlColumn());
				db.execSQL(MessageTable.addTargetColumn());
				db.execSQL(MessageTable.addNeedLoginColumn());
				break;
			case 3:
				// The create statement lacks the extension columns, so the six ALTER statements
				// after it must follow in this step.
				db.execSQL(MessageNewTable.createTable());
				db.execSQL(MessageNewTable.addLabelColumn());
				db.execSQL(MessageNewTable.addTypeColumn());
				db.execSQL(MessageNewTable.addPageColumn());
				db.execSQL(MessageNewTable.addUrlColumn());
				db.execSQL(MessageNewTable.addTargetColumn());
				db.execSQL(MessageNewTable.addNeedLoginColumn());
				break;
			case 4:
				break;
			case 5:
				break;
			default:
				throw new IllegalStateException(
						"Don't know how to upgrade to " + version);
			}
		}
	}

	public static String getDbName() {
		return DB_NAME;
	}

}
