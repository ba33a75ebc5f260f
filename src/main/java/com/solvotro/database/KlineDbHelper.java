/*
 * Creates and upgrades the SQLite file used by KlineDao, at schema version 80. onCreate builds
 * eight tables with IF NOT EXISTS, so running it again only adds missing tables. onUpgrade drops
 * only stocks_tb and reruns onCreate. On a version rise the stock list is therefore emptied and
 * recreated, while every other table keeps its rows and its existing column layout.
 */
package com.solvotro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库存储管理类。
 */
public final class KlineDbHelper extends SQLiteOpenHelper {
	
	/**
	 * All DAO access goes through one file, "solvotro.db".
	 */
	public KlineDbHelper(Context context)
    {
      // Raising this version number is what makes installed copies run onUpgrade. A null factory
      // gives default cursors.
      super(context, "solvotro.db", null, 80);
    }
	
	@Override
	public void onCreate(SQLiteDatabase db)
	    {
			// Column names here must match the strings KlineDao passes to queries and
			// getColumnIndex. SQLite matches names case-insensitively, so both packageid and
			// packageID reach the same column.
			db.execSQL("CREATE TABLE IF NOT EXISTS kdata (_id integer primary key autoincrement, klineType integer," + "klineID integer,stockCode integer,stockName String,dayCnt integer,daylist text,state integer,packageID integer)");
			db.execSQL("CREATE TABLE IF NOT EXISTS matchkdata (_id integer primary key autoincrement,code String, data text)");
			db.execSQL("CREATE TABLE IF NOT EXISTS packagedata (_id integer primary key autoincrement,packageid integer, data text,pos integer,total integer)");
			db.execSQL("CREATE TABLE IF NOT EXISTS Specialkdata (_id integer primary key autoincrement,uniqueCode String, data text, uid text,state integer)");
			db.execSQL("CREATE TABLE IF NOT EXISTS reelkdata (_id integer primary key autoincrement,code String, data text)");
			db.execSQL("CREATE TABLE IF NOT EXISTS newpartyimage (_id integer primary key autoincrement,name String, express_img BLOB)");

			/*
			 * 本地股票信息保存
			 */
			db.execSQL("CREATE TABLE IF NOT EXISTS stocks_tb (_id integer primary key autoincrement,code text, name String,pinyin String)");
			
			/*
			 * 股票设定的信息保存，使用 rankheight 字段
			 */
			db.execSQL("CREATE TABLE IF NOT EXISTS stocks_setting (_id integer primary key autoincrement,rankheight integer)");
			
			System.out.println("数据库创建成功");
	    }

	/**
	 * drop stocks table and rebuild the table.
	 */	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	    {
			db.execSQL("DROP TABLE IF EXISTS stocks_tb");
			this.onCreate(db);
	    }
}
