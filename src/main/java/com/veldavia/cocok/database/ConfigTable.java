/*
 * Names the SQLite table that holds configuration entries and builds its CREATE statement; the
 * UNIQUE key column lets replace-on-conflict inserts overwrite an entry by key.
 */
package com.veldavia.cocok.database;

import android.provider.BaseColumns;

/**
 * 配置信息数据库表
 */
public class ConfigTable {
	public static final String TABLE_NAME = "prophet_config";
	public static final String KEY_COLUMN = "key";
	public static final String VALUE_COLUMN = "value";
	public static final String VERSION_COLUMN = "version";

	public static String createTable() {
		final StringBuffer builder = new StringBuffer();
		// Columns are a row id, the unique key, a text value and a LONG version, which SQLite
		// stores with numeric affinity.
		builder.append("create table ").append(TABLE_NAME).append("( ")
				.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY,")
				.append(KEY_COLUMN).append(" TEXT UNIQUE,")
				.append(VALUE_COLUMN).append(" TEXT ,").append(VERSION_COLUMN)
				.append(" LONG ").append(");");
		return builder.toString();
	}

}
