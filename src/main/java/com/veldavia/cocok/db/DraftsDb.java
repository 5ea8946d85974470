/*
 * Stores, lists, counts and deletes drafts in a local SQLite table through static methods that
 * share one helper opened on cocok.db. saveDraft turns a DraftsBoxBean into column values and
 * inserts or replaces a row. queryDrafts and countDrafts read only rows whose usid equals
 * UserSessionManager.getLoginPhone() at call time, so each login sees its own drafts. The helper
 * lives in the static field helper: DbHelper.getInstance creates it lazily, resetHelper replaces
 * it and closeHelper closes it. The table is created by the helper's onCreate the first time a
 * fresh file is opened.
 */
package com.veldavia.cocok.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱dao
 */

public class DraftsDb {

    private static final String TAG = "a";

    private static final String DB_NAME = "cocok.db";

    /**
     * Passed to SQLiteOpenHelper. Raising it makes onUpgrade run on existing files, and onUpgrade
     * only logs the versions and leaves the table as it is.
     */
    private static final int DB_VERSION = 1;

    /**
     * One helper shared by every static method here. It is assigned by DbHelper.getInstance, by
     * the constructor and by resetHelper.
     */
    private static DbHelper helper;

    private static DraftsDb instance;

    private DraftsDb(Context mContext) {
        // Uses the application context so the shared helper does not keep the passed-in context
        // alive.
        helper = DbHelper.getInstance(mContext.getApplicationContext());
    }


    /**
     * Inserts a new draft, or replaces the row with the bean's id when that id is positive.
     * Example: id 0 leaves COL_ID out, so AUTOINCREMENT assigns the next id. With id 7,
     * CONFLICT_REPLACE deletes row 7 and writes a new row 7, so any column not put here becomes
     * NULL instead of keeping its old value. The database is closed in the finally block even if
     * the insert throws.
     */
    public static void saveDraft(DraftsBoxBean draftsBoxBean) {
        SQLiteDatabase db = DbHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
        // If the database is not open, nothing is written and no error is raised.
        if (db.isOpen()) {
            try {
                db.beginTransaction();
                ContentValues values = new ContentValues();
                //id
                if (draftsBoxBean.id > 0) {
                    values.put(DraftsColumns.COL_ID, draftsBoxBean.id);
                }
                //userid
                values.put(DraftsColumns.COL_USID, UserSessionManager.getLoginPhone());
                //category_id
                if (!TextUtils.isEmpty(draftsBoxBean.category_id)) {
                    values.put(DraftsColumns.COL_CATEGORY_ID, draftsBoxBean.category_id);
                }
                //category_name
                if (!TextUtils.isEmpty(draftsBoxBean.category_name)) {
                    values.put(DraftsColumns.COL_CATEGORY_NAME, draftsBoxBean.category_name);
                }
                //head_pic
                if (!TextUtils.isEmpty(draftsBoxBean.head_pic)) {
                    values.put(DraftsColumns.COL_HEAD_PIC, draftsBoxBean.head_pic);
                }
                //title
                if (!TextUtils.isEmpty(draftsBoxBean.title)) {
                    values.put(DraftsColumns.COL_TITLE, draftsBoxBean.title);
                }
                //content
                if (!TextUtils.isEmpty(draftsBoxBean.content)) {
                    values.put(DraftsColumns.COL_CONTENT, draftsBoxBean.content);
                }
                //address
                if (!TextUtils.isEmpty(draftsBoxBean.address)) {
                    values.put(DraftsColumns.COL_ADDRESS, draftsBoxBean.address);
                }
                //article_type
                values.put(DraftsColumns.COL_ARTICLE_TYPE, draftsBoxBean.article_type);
                //video_local_path
                //视频自己的需要特殊处理
                if (!TextUtils.isEmpty(draftsBoxBean.video_local_path)) {
                    values.put(DraftsColumns.COL_VIDEO_LOCAL_PATH, draftsBoxBean.video_local_path);
                }

                // 视频
                if (draftsBoxBean.article_type == 2) {
                    //mConfigPath
                    if (!TextUtils.isEmpty(draftsBoxBean.mConfigPath)) {
                        values.put(DraftsColumns.COL_CONFIG_PATH, draftsBoxBean.mConfigPath);
                    }
                    //videoWidth
                    values.put(DraftsColumns.COL_VIDEO_WIDTH, draftsBoxBean.videoWidth);
                    //videoHeight
                    values.put(DraftsColumns.COL_VIDEO_HEIGHT, draftsBoxBean.videoHeight);
                    //videoRatio
                    values.put(DraftsColumns.COL_VIDEO_RATIO, draftsBoxBean.videoRatio);
                    //mVideoPram
                    values.put(DraftsColumns.COL_VIDEO_PARAM, draftsBoxBean.mVideoPram);
                }
                //updateTime
                values.put(DraftsColumns.COL_UPDATE_TIME, System.currentTimeMillis());

                db.insertWithOnConflict(DraftsColumns.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);

                values.clear();

                // Without this mark, endTransaction rolls the insert back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }


    /**
     * Deletes by id alone, whatever usid the row has. An id that matches no row deletes nothing.
     */
    public static void deleteDraft(int id) {
        SQLiteDatabase db = DbHelper.getInstance(MyApplication.getContext()).getReadableDatabase();
        if (db.isOpen()) {
            db.delete(DraftsColumns.TABLE_NAME, DraftsColumns.COL_ID + " = ?", new String[]{String.valueOf(id)});
        }
        db.close();
    }

    /**
     * Removes the drafts of every usid, not only those of the current login.
     */
    public static void clearDrafts() {
        SQLiteDatabase db = DbHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
        db.delete(DraftsColumns.TABLE_NAME, null, null);
    }

    public static void clearDraftsQuietly() {
        try {
            // Has the same effect as clearDrafts, but any exception is swallowed, including one
            // thrown while opening the database.
            SQLiteDatabase db = DbHelper.getInstance(MyApplication.getContext()).getWritableDatabase();
            String sql = "DELETE FROM " + DraftsColumns.TABLE_NAME;
            db.execSQL(sql);
        } catch (Exception ignored) {
        }
    }

    /**
     * 返回结果集
     *
     * @return List
     */
    public static List<DraftsBoxBean> queryDrafts() {
        // Returns null when the database is not open or the cursor is null. Otherwise it returns a
        // list, empty when the current login has no drafts, with the newest updateTime first.
        SQLiteDatabase db = DbHelper.getInstance(MyApplication.getContext()).getReadableDatabase();
        List<DraftsBoxBean> resultList = null;
        if (db.isOpen()) {
            Cursor cursor = db.query(
                    DraftsColumns.TABLE_NAME,//表名
                    new String[]{
                            DraftsColumns.COL_ID,
                            DraftsColumns.COL_USID,
                            DraftsColumns.COL_CATEGORY_ID,
                            DraftsColumns.COL_CATEGORY_NAME,
                            DraftsColumns.COL_HEAD_PIC,
                            DraftsColumns.COL_TITLE,
                            DraftsColumns.COL_CONTENT,
                            DraftsColumns.COL_ADDRESS,
                            DraftsColumns.COL_ARTICLE_TYPE,
                            DraftsColumns.COL_VIDEO_LOCAL_PATH,
                            DraftsColumns.COL_UPDATE_TIME,
                            DraftsColumns.COL_CONFIG_PATH,
                            DraftsColumns.COL_VIDEO_WIDTH,
                            DraftsColumns.COL_VIDEO_HEIGHT,
                            DraftsColumns.COL_VIDEO_RATIO,
                            DraftsColumns.COL_VIDEO_PARAM
                    },//想要查询的列
                    DraftsColumns.COL_USID + " = ? ",
                    new String[]{UserSessionManager.getLoginPhone()},
                    null,//group by
                    null,//having
                    DraftsColumns.COL_UPDATE_TIME + " DESC ",
                    null);
            if (cursor != null) {
                resultList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DraftsBoxBean draftsBoxBean = new DraftsBoxBean();
                    // These indexes follow the order of the projection above. Adding or moving a
                    // column means shifting every number below it.
                    draftsBoxBean.id = cursor.getInt(0);
                    // The usid column fills the bean's userid field.
                    draftsBoxBean.userid = cursor.getString(1);
                    draftsBoxBean.category_id = cursor.getString(2);
                    draftsBoxBean.category_name = cursor.getString(3);
                    draftsBoxBean.head_pic = cursor.getString(4);
                    draftsBoxBean.title = cursor.getString(5);
                    draftsBoxBean.content = cursor.getString(6);
                    draftsBoxBean.address = cursor.getString(7);
                    draftsBoxBean.article_type = cursor.getInt(8);
                    draftsBoxBean.video_local_path = cursor.getString(9);
                    //最后更新时间
                    draftsBoxBean.updateTime = cursor.getLong(10);

                    draftsBoxBean.mConfigPath = cursor.getString(11);
                    draftsBoxBean.videoWidth = cursor.getInt(12);
                    draftsBoxBean.videoHeight = cursor.getInt(13);
                    draftsBoxBean.videoRatio = cursor.getFloat(14);
                    draftsBoxBean.mVideoPram = cursor.getString(15);

                    resultList.add(draftsBoxBean);
                }
                cursor.close();
            }
            db.close();
        }
        return resultList;
    }

    public static void closeHelper() {
        if (helper != null) {
            helper.close();
        }
    }

    public static void resetHelper(Context mContext) {
        // Clearing the field first makes getInstance build a new helper with the given context
        // instead of returning the old one.
        helper = null;
        helper = DbHelper.getInstance(mContext);
    }


    public static boolean hasDatabase(Context mContext) {
        // getDatabasePath only builds the path, so this returns true once the helper has opened,
        // and therefore created, the file.
        return mContext.getDatabasePath(DB_NAME).exists();
    }

    public static long countDrafts() {
        SQLiteDatabase db = DbHelper.getInstance(MyApplication.getContext()).getReadableDatabase();
        String sql = "select count(*) from " + DraftsColumns.TABLE_NAME + " where usid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserSessionManager.getLoginPhone())});
        // count(*) always yields exactly one row, so moveToFirst succeeds and the result is 0 when
        // the current login has no drafts.
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        db.close();
        return count;
    }

    public static String getDbName() {
        return DB_NAME;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * The first null check skips the lock on most calls. The second check, inside the lock,
         * stops two threads from each creating a helper. The context is used only on first
         * creation, and later calls ignore it.
         */
        public static DbHelper getInstance(Context mContext) {
            if (helper == null) {
                synchronized (DbHelper.class) {   // 同步代码块
                    if (helper == null) {
                        helper = new DbHelper(mContext, DB_NAME, null, DB_VERSION);
                    }
                }
            }
            return helper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtils.log(TAG, "onCreate : 创建数据库");
            // SQLiteOpenHelper calls onCreate only for a new file, and the table is created here.
            db.execSQL(DraftsColumns.createTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            LogUtils.log(TAG, "SQLiteDatabase---->oldVersion : " + oldVersion + ", newVersion : " + newVersion);
            //这个是升级数据库,暂时没有升级的内容
        }

        private void upgradeTo(SQLiteDatabase db, int version) {
            LogUtils.log(TAG, "数据库upgradeTo()方法调用了,version = " + version);
        }

    }

}
