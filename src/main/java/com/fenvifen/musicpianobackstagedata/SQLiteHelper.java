/*
 * Creates and upgrades the app's local SQLite database through Android's SQLiteOpenHelper.
 * onCreate builds a per-thread download table and the user info, search history, app store data,
 * local music and points tables. onUpgrade drops some tables and calls onCreate again. Callers can
 * build queries from the public name constants so they use the same table names.
 */
package com.fenvifen.musicpianobackstagedata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
	public static final String TB_BOOKNAME = "books";//书籍列表
	public static final String TB_SONGNAME = "songs";//歌曲列表
	public static final String TB_SEARCHNAME = "search";//我的搜索
	public static final String TB_APPSTOREDATA = "appstoredata";//应用商店数据请求接口
	public static final String TB_USERINFO = "userinfo";//用户信息
	public static final String TB_LOCALMUSIC = "applocalmusicdata";//本地音乐库
	public static final String TB_INTEGRLTABLE = "integrldata";//积分

	/**
	 * SQLiteOpenHelper compares the version given here with the one stored in the database, and a
	 * higher number makes it call onUpgrade when the database is opened.
	 */
	public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists fileDownloading (_id integer primary key autoincrement,"
				+"downPath varchar(100),threadId INTEGER,downLength INTEGER)");
		db.execSQL("create table if not exists "+TB_USERINFO+"(_id integer primary key autoincrement, "
				+ "straccount varchar, strpwd varchar, strsessionToken varchar, iuserid integer, bisprofessor integer, "
				+ "strheadiconurl varchar, strdatetime varchar, iloginnum integer"
				+ ")");
		db.execSQL("create table if not exists "+TB_SEARCHNAME+"(_id integer primary key autoincrement, searchhistory varchar)");
		db.execSQL("create table if not exists "+TB_APPSTOREDATA+"(_id integer primary key autoincrement, "
				+ "interfacetype varchar, booktype varchar, bookid integer, questiontype integer, json varchar)");
		db.execSQL("create table if not exists "+TB_LOCALMUSIC+"(_id integer primary key autoincrement, "
				+ "musicId INTEGER, strdegree varchar, strpay varchar, strname varchar, strbookname varchar, strtype varchar) ");
		db.execSQL("create table if not exists "+TB_INTEGRLTABLE+"(_id integer primary key autoincrement, iuserId integer, "
				+ "integrlnum integer, strdes varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these three tables are dropped. onCreate's create-if-not-exists statements then
		// leave every other existing table as it was, with its columns and rows.
		db.execSQL("drop table if exists books");
		db.execSQL("drop table if exists songs");
		db.execSQL("drop table if exists search");
		onCreate(db);
	}

}
