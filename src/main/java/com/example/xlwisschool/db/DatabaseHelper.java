/*
 * Opens the app's local SQLite file through one shared helper and builds its two chat tables and
 * its feed table. On first creation it drops and recreates those three tables, then replays SQL
 * files from assets named after each of them, plus two consult files. An upgrade only recreates
 * the three tables, so their rows are lost and no asset file is replayed. Raising DB_VERSION is
 * what sends existing installs through onUpgrade.
 */
package com.example.xlwisschool.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.xlwisschool.config.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DatabaseHelper extends SQLiteOpenHelper {
	static String DB_NAME = "zhihui.db";
	static int DB_VERSION = 10;
	private String chatTableSql = "create table  " +AppConfig.chatDbName
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "userid text,friend text,fname text,mesay text,yousay text,gettime text,type text,head_img text)";
	/**
	 * logtime fills itself with the local date and time when an insert leaves it out, which
	 * queryFeeds reads back as FeedBean.time.
	 */
	private String feedTableSql = "create table  " +AppConfig.feedDbName
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "username text,content text,logtime TimeStamp NOT NULL DEFAULT (datetime('now','localtime')))";
	
	private String chatGroupTableSql = "create table  " +AppConfig.chatGroupDbName
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "userid text,friend text,fname text,mesay text,yousay text,gettime text,type text,head_img text)";
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	private static DatabaseHelper instance;
	public static int defaultMode = 1;

	/**
	 * Hands out one helper for the process; later calls ignore their context, so the first
	 * caller's context is the one used for asset reads.
	 */
	static public synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	private void createTables(SQLiteDatabase db) {
		// Each table is dropped first, so its create statement never fails on a table that already
		// exists.
		db.execSQL("drop table if exists " + AppConfig.chatDbName);
		db.execSQL(chatTableSql);
		db.execSQL("drop table if exists " + AppConfig.feedDbName);
		db.execSQL(feedTableSql);
		db.execSQL("drop table if exists " + AppConfig.chatGroupDbName);
		db.execSQL(chatGroupTableSql);
	}
	
	// 从assets文件中加载sql语句逐条执行
	private void runSqlFile(SQLiteDatabase db, String dbName) {
		String sql = "";

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(
					new InputStreamReader(context.getAssets().open(dbName)));
			String temp = null;
			// Lines build up until one ends in ';', then the joined text runs as one statement
			// with every ';' removed. Lines are joined with no separator, and text after the last
			// ';' line never runs.
			while ((temp = reader.readLine()) != null) {
				sql += temp;
				if (temp.trim().endsWith(";")) {
					db.execSQL(sql.replace(";", ""));
					sql = "";
				}
			}
		} catch (IOException e) {
			// A missing or unreadable asset only logs, so creation carries on without that file's
			// statements.
			Log.e("db-error", e.toString());
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				Log.e("db-error", e.toString());
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
		runSqlFile(db, AppConfig.chatDbName);
		runSqlFile(db, AppConfig.feedDbName);
		runSqlFile(db, AppConfig.chatGroupDbName);
		runSqlFile(db, AppConfig.consultDbName);
		runSqlFile(db, AppConfig.consultSelectDbName);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		createTables(db);
	}
}
