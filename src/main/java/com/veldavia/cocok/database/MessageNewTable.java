/*
 * Names the message table that current reads and writes use, and builds the SQL that creates it
 * and adds its extension columns. createTable makes only the message id, user id, content and
 * timestamp columns, so the six add-column statements must run after it. SQLite's ALTER TABLE ADD
 * fails on a column that already exists, so each may run only once per table.
 */
package com.veldavia.cocok.database;

public class MessageNewTable {
	public static final String TABLE_NAME = "prophet_msg_new";
	public static final String USER_ID = "user_id";
	public static final String MESSAGE_ID = "message_id";
	public static final String CONTENT = "message_content";
	public static final String TIMESTAMP = "message_timestamp";

	public static final String LABEL = "msg_label";
	public static final String URL = "msg_url";
	public static final String TARGET = "msg_target";
	public static final String NEED_LOGIN = "msg_needLogin";
	public static final String TYPE = "msg_type";
	public static final String PAGE = "msg_page";

	/**
	 * message_id is an INTEGER PRIMARY KEY and so stands for the rowid; rows inserted without it
	 * get the next id.
	 */
	public static String createTable() {
		final StringBuffer builder = new StringBuffer();
		builder.append("create table ").append(TABLE_NAME).append("( ")
				.append(MESSAGE_ID).append(" INTEGER PRIMARY KEY,")
				.append(USER_ID).append(" TEXT,").append(CONTENT)
				.append(" TEXT,").append(TIMESTAMP).append(" LONG ").append(
						")");
		return builder.toString();
	}

	/**
	 * 增加Url
	 */
	public static String addUrlColumn() {
		final StringBuffer builder = new StringBuffer();
		builder.append("alter table ").append(TABLE_NAME).append(" add ").append(
				URL).append(" TEXT;");
		return builder.toString();
	}

	/**
	 * 增加按钮名
	 */
	public static String addLabelColumn() {
		final StringBuffer builder = new StringBuffer();
		builder.append("alter table ").append(TABLE_NAME).append(" add ").append(
				LABEL).append(" TEXT;");
		return builder.toString();
	}

	/**
	 * 增加Target
	 */
	public static String addTargetColumn() {
		final StringBuffer builder = new StringBuffer();
		builder.append("alter table ").append(TABLE_NAME).append(" add ").append(
				TARGET).append(" TEXT;");
		return builder.toString();
	}

	/**
	 * 增加NeedLogin
	 */
	public static String addNeedLoginColumn() {
		final StringBuffer builder = new StringBuffer();
		// The login flag is the only extension column typed int; every other extension column is
		// TEXT.
		builder.append("alter table ").append(TABLE_NAME).append(" add ").append(
				NEED_LOGIN).append(" int;");
		return builder.toString();
	}

	/**
	 * 增加Type
	 */
	public static String addTypeColumn() {
		final StringBuffer builder = new StringBuffer();
		builder.append("alter table ").append(TABLE_NAME).append(" add ").append(
				TYPE).append(" TEXT;");
		return builder.toString();
	}

	/**
	 * 增加Page
	 */
	public static String addPageColumn() {
		final StringBuffer builder = new StringBuffer();
		builder.append("alter table ").append(TABLE_NAME).append(" add ").append(
				PAGE).append(" TEXT;");
		return builder.toString();
	}
}
