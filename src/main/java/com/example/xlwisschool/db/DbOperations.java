/*
 * Reads and writes the app's SQLite tables through the shared DatabaseHelper, turning cursor rows
 * into beans. Writes go through insertRow, insertAll and deleteWhere; reads fetch every feed row,
 * every name and _id pair from a given table, or one user-and-friend chat history newest first.
 * Each method asks the helper for the writable database and never closes it, so that one
 * connection stays open for all callers; only cursors are closed. Every method is static, so none
 * of them needs getInstance.
 */
package com.example.xlwisschool.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.xlwisschool.bean.ChatRecordBean;
import com.example.xlwisschool.bean.ConsultTitleBean;
import com.example.xlwisschool.bean.FeedBean;
import com.example.xlwisschool.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DbOperations {

	/**
	 * Makes a new DbOperations on every call and stores it in the static field, replacing the one
	 * before.
	 */
	static public DbOperations getInstance(){
		instance = new DbOperations();
		return instance;
	}

	/**
	 * Inserts every row through one handle and returns how many got a row id above zero. Failed
	 * rows are skipped, an empty list returns 0, and the shared database stays open.
	 */
	public static int insertAll(String table, Context ctx, List<ContentValues> rows) {
		int count = 0;
		SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
		for (ContentValues row : rows) {
			// A failed insert returns -1 and is not counted; three rows where only the second
			// fails give ids 1, -1, 2 and a result of 2.
			if (insertRowWith(table, row, db) > 0) {
				count++;
			}
		}
		return count;
	}

	public static long insertRow(Context ctx, String table, ContentValues values) {
		SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
		// SQLiteDatabase.insert returns -1 on failure instead of throwing, so callers must check
		// the id.
		long rowId = db.insert(table, null, values);
		Log.e("------------------ee", "本地聊天记录:" + rowId);
		return rowId;
	}

	/**
	 * Takes a handle that is already open, so batch callers such as insertAll skip the helper
	 * lookup for each row.
	 */
	public static long insertRowWith(String table, ContentValues values, SQLiteDatabase db) {
		return db.insert(table, null, values);
	}

	public static int deleteWhere(Context ctx, String table, String where, String[] whereArgs) {
		SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
		// Returns the number of rows removed; a null where clause removes every row.
		int count = db.delete(table, where, whereArgs);
		return count;
	}

	public static int deleteByName(Context ctx, String table, String name) {
		// Matches the name column exactly, so it only works on tables that have a name column.
		return deleteWhere(ctx, table, "name = ?", new String[] { name });
	}

	/**
	 * Returns every stored feedback row as a FeedBean list, empty when the table has no rows.
	 */
	public static ArrayList<FeedBean> queryFeeds(Context ctx) {
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(ctx).getWritableDatabase();

		ArrayList<FeedBean> feeds = new ArrayList<FeedBean>();
		if (feeds != null) {
			feeds.clear();
		}
		// No columns, filter or order are given, so every column of every row comes back, in no
		// guaranteed order.
		Cursor cursor = sqLiteDatabase.query(AppConfig.feedDbName, // 表名
				null, // 要查询的列
				null, // where子句
				null, // where参数
				null, // 是否分组
				null, // having子句
				null, // 排序
				null// limited
				);

		Log.e("BaseImpl", "count:" + cursor.getCount());
		// moveToFirst is false on an empty table, which leaves the list empty; otherwise each
		// index from 0 to getCount()-1 is read once.
		if (cursor.moveToFirst()) {

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				FeedBean feedBean = new FeedBean();
				feedBean.username = cursor.getString(cursor.getColumnIndex("username"));
				feedBean.content = cursor.getString(cursor.getColumnIndex("content"));
				feedBean.time = cursor.getString(cursor.getColumnIndex("logtime"));
				Log.e("----------------------eee", "username：" + feedBean.username);
				Log.e("----------------------eee", "content：" + feedBean.content);
				Log.e("----------------------eee", "time：" + feedBean.time);
				feeds.add(feedBean);
			}

		}
		// Closing the cursor frees its window; the database itself stays open for the next caller.
		cursor.close();
		return feeds;

	}

	/**
	 * Returns every row of tableName as name and _id pairs; the table must have both columns for
	 * the reads to work.
	 */
	public static ArrayList<ConsultTitleBean> queryConsultTitles(Context ctx, String tableName) {
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(ctx).getWritableDatabase();

		ArrayList<ConsultTitleBean> beans = new ArrayList<ConsultTitleBean>();
		if (beans != null) {
			beans.clear();
		}
		Cursor cursor = sqLiteDatabase.query(tableName, // 表名
				null, // 要查询的列
				null, // where子句
				null, // where参数
				null, // 是否分组
				null, // having子句
				null, // 排序
				null// limited
				);

		Log.e("BaseImpl", "count:" + cursor.getCount());
		if (cursor.moveToFirst()) {

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				ConsultTitleBean titleBean=new ConsultTitleBean();
				titleBean.name = cursor.getString(cursor.getColumnIndex("name"));
				// _id is read as a string, so an integer key such as 5 arrives as "5".
				titleBean._id = cursor.getString(cursor.getColumnIndex("_id"));
				beans.add(titleBean);
			}

		}
		cursor.close();
		return beans;

	}
	
	/**
	 * Loads the stored history for one user and friend pair from tableName; the single-chat and
	 * group-chat tables share the same columns, so either can be passed.
	 */
	public static ArrayList<ChatRecordBean> queryChatRecords(Context ctx,String tableName, String userId,String friendId) {
		SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(ctx).getWritableDatabase();

		ArrayList<ChatRecordBean> beans = new ArrayList<ChatRecordBean>();
		if (beans != null) {
			beans.clear();
		}
		// Only rows stored with exactly this userid and this friend match, so a conversation saved
		// with the two ids swapped is not returned. Ordering by _id desc puts the most recently
		// inserted row first, e.g. ids 3, 2, 1.
		Cursor cursor = sqLiteDatabase.query(tableName, // 表名
				null, // 要查询的列
				"userid = ? and friend = ?", // where子句
				new String[]{userId,friendId}, // where参数
				null, // 是否分组
				null, // having子句
				"_id desc" // 排序
				);

		Log.e("BaseImpl", "count:" + cursor.getCount());
		if (cursor.moveToFirst()) {

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				ChatRecordBean chatRecordBean = new ChatRecordBean();
				chatRecordBean.friend = cursor.getString(cursor.getColumnIndex("friend"));
				chatRecordBean.userid = cursor.getString(cursor.getColumnIndex("userid"));
				chatRecordBean.mesay = cursor.getString(cursor.getColumnIndex("mesay"));
				chatRecordBean.yousay = cursor.getString(cursor.getColumnIndex("yousay"));
				chatRecordBean.fname = cursor.getString(cursor.getColumnIndex("fname"));
				chatRecordBean.gettime = cursor.getString(cursor.getColumnIndex("gettime"));
				chatRecordBean.head_img = cursor.getString(cursor.getColumnIndex("head_img"));
				chatRecordBean.type = cursor.getString(cursor.getColumnIndex("type"));
				Log.e("----------------------eee", "friend：" + chatRecordBean.friend);
				Log.e("----------------------eee", "userid：" + chatRecordBean.userid);
				Log.e("----------------------eee", "mesay：" + chatRecordBean.mesay);
				Log.e("----------------------eee", "yousay：" + chatRecordBean.yousay);
				Log.e("----------------------eee", "gettime：" + chatRecordBean.gettime);
				beans.add(chatRecordBean);
			}

		}
		// The cursor is closed before returning, and the list holds copies of every column this
		// method reads.
		cursor.close();
		return beans;

	}

	/**
	 * Holds the object most recently made by getInstance.
	 */
	static DbOperations instance;
}
