/*
 * Names the drafts table and its columns, and builds the CREATE TABLE statement that DraftsDb's
 * helper runs when it creates the database. DraftsDb uses the same constants for inserts, queries
 * and deletes, so changing a constant's value changes the schema and every query together.
 * Databases that already exist keep their old column names.
 */
package com.veldavia.cocok.db;

public class DraftsColumns {

    public static final String TABLE_NAME = "drafts_db";

    public static final String COL_ID = "id";
    public static final String COL_USID = "usid";
    public static final String COL_CATEGORY_ID = "category_id";
    public static final String COL_CATEGORY_NAME = "category_name";
    public static final String COL_HEAD_PIC = "head_pic";
    public static final String COL_TITLE = "title";
    public static final String COL_CONTENT = "content";
    public static final String COL_ADDRESS = "address";
    public static final String COL_ARTICLE_TYPE = "article_type";
    public static final String COL_VIDEO_LOCAL_PATH = "video_local_path";
    /**
     * Holds milliseconds from System.currentTimeMillis(). It is written on every save and is used
     * to sort drafts newest first.
     */
    public static final String COL_UPDATE_TIME = "updateTime";

    /**
     * DraftsDb.saveDraft writes these video columns only when article_type is 2.
     */
    public static final String COL_CONFIG_PATH = "mConfigPath";
    public static final String COL_VIDEO_WIDTH = "videoWidth";
    public static final String COL_VIDEO_HEIGHT = "videoHeight";
    public static final String COL_VIDEO_RATIO = "videoRatio";
    public static final String COL_VIDEO_PARAM = "mVideoPram";

    /**
     * "if not exists" lets the statement run again without an error. By SQLite's affinity rules
     * LONG gets NUMERIC affinity and FLOAT gets REAL, so both columns still hold numbers.
     */
    public static String createTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ")
                .append(TABLE_NAME)
                .append("( ")
                .append(COL_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")//id
                .append(COL_USID).append(" TEXT,")  //usid
                .append(COL_CATEGORY_ID).append(" TEXT,")  //category_id
                .append(COL_CATEGORY_NAME).append(" TEXT,")  //category_name
                .append(COL_HEAD_PIC).append(" TEXT,")  //head_pic
                .append(COL_TITLE).append(" TEXT,")  //title
                .append(COL_CONTENT).append(" TEXT,")  //content
                .append(COL_ADDRESS).append(" TEXT,")  //address
                .append(COL_ARTICLE_TYPE).append(" INTEGER,")  //article_type
                .append(COL_VIDEO_LOCAL_PATH).append(" TEXT,")  //video_local_path
                .append(COL_UPDATE_TIME).append(" LONG,")    // 更新时间
                .append(COL_CONFIG_PATH).append(" TEXT,")  //mConfigPath
                .append(COL_VIDEO_WIDTH).append(" INTEGER,")  //videoWidth
                .append(COL_VIDEO_HEIGHT).append(" INTEGER,")  //videoHeight
                .append(COL_VIDEO_RATIO).append(" FLOAT,")  //videoRatio
                .append(COL_VIDEO_PARAM).append(" TEXT")  //mVideoPram
                .append(" )");

        return builder.toString();
    }
}
