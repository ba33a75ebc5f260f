/*
 * Wraps the SQLite tables created by KlineDbHelper: K-line rows in kdata, chunked packages in
 * packagedata, special records in Specialkdata, stocks in stocks_tb and PNG images in
 * newpartyimage. Every public method is synchronized on the DAO instance, and each closes the
 * handle it opened before returning. Several methods call the private update and delete helpers,
 * or loadImage, after closing their own handle. Because those helpers synchronize on the same
 * object, the reentrant monitor lets them run inside the outer call. readPackageChunk hands out a
 * package five entries at a time, advancing pos and deleting the row once the total is reached.
 */
package com.solvotro.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvotro.base.StockInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.database.model.CommunityData;
import com.solvotro.service.Tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类。
 */
public final class KlineDao {
	/**
	 * Source of every database handle in this class. Each method asks it for a readable or
	 * writable handle and closes that handle before returning.
	 */
	private KlineDbHelper dbHelper = null;
	private UserInfo settings;

	public KlineDao(Context context)
    {
		this.dbHelper = new KlineDbHelper(context);
		this.settings = UserInfo.getInstance(context);
    }

	/**
	 * Returns the decoded bitmap of the first row with this name, or null when none exists. The
	 * blob is copied into a byte array before closing, because cursor data cannot be read after
	 * close.
	 */
	private synchronized Bitmap loadImage(String name)
    {

		SQLiteDatabase database = this.dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from newpartyimage where name=?", new String[]
		{ name });
		if (cursor.moveToNext())
		{
			byte[] imageBytes = cursor.getBlob(cursor.getColumnIndex("express_img"));
			database.close();
			cursor.close();
			return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		}
		database.close();
		cursor.close();
		return null;
    }
	
	/**
	 * Stores the next read offset for a package. readPackageChunk calls it after closing its own
	 * reading handle.
	 */
	private synchronized void updatePackagePosition(int pID, int position)
	{
		SQLiteDatabase database = this.dbHelper.getWritableDatabase();
		Object[] bindArgs =
		{ new Integer(position), new Integer(pID) };
		database.execSQL("update packagedata set pos=? where packageid=?", bindArgs);

		database.close();
	}
	
	/**
	 * Writes the item's state back to the kdata row matching both its klineID and packageID.
	 */
	private synchronized void updateKlineState(CommunityData klineItem)
	{
		SQLiteDatabase database = this.dbHelper.getWritableDatabase();
		Object[] bindArgs =
		{ new Integer(klineItem.getState()), new Integer(klineItem.getKlineId()), new Integer(klineItem.getPackageId()) };
		database.execSQL("update kdata set state=? where klineID=? and packageID=?", bindArgs);
		database.close();
	}
	
	/**
	 * Removes every packagedata row with this id. readPackageChunk calls it once the last chunk
	 * has been handed out.
	 */
	private synchronized void deletePackage(int pID)
	{
		SQLiteDatabase sqlDatabase = this.dbHelper.getWritableDatabase();
		sqlDatabase.delete("packagedata", "packageid=?", new String[]
		{ new StringBuilder().append(pID).toString() });
		sqlDatabase.close();
	}
	
	/**
	 * Picks one random kdata row with the given state and type. With more than four matches, the
	 * picked row's stored state is rewritten to 1 through updateKlineState. With one to four
	 * matches, nothing is written. With zero matches, moveToPosition(0) fails and the method falls
	 * through to return null.
	 */
	public synchronized CommunityData pickKlineByState(Integer state, Integer type)
	{
		SQLiteDatabase database = this.dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from kdata where state=? and klineType=?", new String[]
		{ state.toString(), type.toString() });

		CommunityData klineItem = null;
		int count = cursor.getCount();
		System.out.println("count=" + count);
		if (count <= 0 || count > 4) // 其他情况随机挑一条，并更新其状态
		{
			// Math.random()*count truncates to a valid index. For example, with count 7 the index
			// is 0 to 6.
			if (cursor.moveToPosition((int) (Math.random() * count)))
			{
				String dayList = cursor.getString(cursor.getColumnIndex("daylist"));
				String stockName = cursor.getString(cursor.getColumnIndex("stockName"));
				String stockCode = cursor.getString(cursor.getColumnIndex("stockCode"));
				// klineID and packageID are read as strings and parsed, so a non-numeric value
				// throws NumberFormatException.
				int intKlineId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("klineID"))).intValue();
				int intPid = Integer.valueOf(cursor.getString(cursor.getColumnIndex("packageID"))).intValue();
				int state1 = cursor.getInt(cursor.getColumnIndex("state"));
				cursor.close();
				klineItem = new CommunityData();
				klineItem.setDayList(dayList);
				klineItem.setState(state1);
				klineItem.setKlineId(intKlineId);
				klineItem.setPackageId(intPid);
				klineItem.setStockCode(stockCode);
				klineItem.setStockName(stockName);
				// Overrides the state just read, so the caller always sees 1, and updateKlineState
				// persists 1.
				klineItem.setState(1);
				// Closed before updateKlineState, which opens its own writable handle.
				database.close();
				updateKlineState(klineItem);
				return klineItem;
			}
		} else
		{
			// 记录较少时随机挑一条，不更新状态
			if (cursor.moveToPosition((int) (Math.random() * count)))
			{
				String dayList = cursor.getString(cursor.getColumnIndex("daylist"));
				String stockName = cursor.getString(cursor.getColumnIndex("stockName"));
				String stockCode = cursor.getString(cursor.getColumnIndex("stockCode"));
				int intKlineId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("klineID"))).intValue();
				int intPid = Integer.valueOf(cursor.getString(cursor.getColumnIndex("packageID"))).intValue();
				int state1 = cursor.getInt(cursor.getColumnIndex("state"));
				cursor.close();
				klineItem = new CommunityData();
				klineItem.setDayList(dayList);
				klineItem.setState(state1);
				klineItem.setKlineId(intKlineId);
				klineItem.setPackageId(intPid);
				klineItem.setStockCode(stockCode);
				klineItem.setStockName(stockName);
				klineItem.setState(1);
				database.close();
				return klineItem;
			}
		}
		database.close();
		cursor.close();
		return null;
	}
	
	/**
	 * Looks up kdata rows by klineID, type and package id. When several rows match, one is chosen
	 * at random, as in pickKlineByState. Nothing is written back, but the returned state is still
	 * forced to 1. A null pKlineId or pPid becomes the text "null" through String.valueOf, while a
	 * null type throws.
	 */
	public synchronized CommunityData findKline(Integer pKlineId, Integer pPid, Integer type)
	{
		CommunityData klineItem = null;
		SQLiteDatabase database = this.dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from kdata where klineID=? and klineType=? and packageid=?", new String[]
		{ String.valueOf(pKlineId), type.toString(), String.valueOf(pPid) });
		int count = cursor.getCount();
		System.out.println("count=" + count);
		if (count > 0)
		{
			if (cursor.moveToPosition((int) (Math.random() * count)))
			{
				String dayList = cursor.getString(cursor.getColumnIndex("daylist"));
				String stockName = cursor.getString(cursor.getColumnIndex("stockName"));
				String stockCode = cursor.getString(cursor.getColumnIndex("stockCode"));
				int intKlineId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("klineID"))).intValue();
				int intPid = Integer.valueOf(cursor.getString(cursor.getColumnIndex("packageID"))).intValue();
				int state1 = cursor.getInt(cursor.getColumnIndex("state"));
				cursor.close();
				klineItem = new CommunityData();
				klineItem.setDayList(dayList);
				klineItem.setState(state1);
				klineItem.setKlineId(intKlineId);
				klineItem.setPackageId(intPid);
				klineItem.setStockCode(stockCode);
				klineItem.setStockName(stockName);
				klineItem.setState(1);
				database.close();
				return klineItem;
			} else
			{
				database.close();
				cursor.close();
				return null;
			}
		} else
		{
			database.close();
			cursor.close();
			return null;
		}
	}
	
	/**
	 * count(*) yields exactly one row, so reading column 0 after moveToFirst needs no emptiness
	 * check.
	 */
	public synchronized Long countSpecialKlines()
	{
		SQLiteDatabase database = this.dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select count(*)from Specialkdata", new String[0]);
		cursor.moveToFirst();
		Long total = Long.valueOf(cursor.getLong(0));
		// 关闭游标
		cursor.close();
		database.close();
		return total;
	}
	
	/**
	 * Counts packagedata rows with this id, not the entries inside their data text.
	 */
	public synchronized Long countPackageParts(int pPackageId)
	{
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select count(*)from packagedata where packageid=?", new String[]
		{ new StringBuilder().append(pPackageId).toString() });
		cursor.moveToFirst();
		Long total = Long.valueOf(cursor.getLong(0));
		cursor.close();
		database.close();
		return total;
	}
	
	/**
	 * Adds a package whose read offset pos starts at 0. pTotal is the limit that readPackageChunk
	 * compares against. packageid is not unique in the schema, so repeating an id adds another
	 * row.
	 */
	public synchronized void insertPackage(int pPackageId, String pData, int pTotal)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Object[] bindArgs =
		{ new Integer(pPackageId), pData, new Integer(0), new Integer(pTotal) };
		database.execSQL("insert into packagedata(packageid,data,pos,total) values(?,?,?,?)", bindArgs);
		database.close();
	}
	
	/**
	 * The bind order must follow the column list: type, id, code, name, day count, day list,
	 * state, package id.
	 */
	public synchronized void insertKline(CommunityData pKline)
	{
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Object[] bindArgs =
		{ new Integer(pKline.getKlineType()), new Integer(pKline.getKlineId()), pKline.getStockCode(), pKline.getStockName(), new Integer(pKline.getDayCount()), pKline.getDayList(), new Integer(pKline.getState()), new Integer(pKline.getPackageId()) };
		database.execSQL("insert into kdata(klineType,klineID,stockCode,stockName,dayCnt,daylist,state,packageID) values(?,?,?,?,?,?,?,?)", bindArgs);
		database.close();
	}
	
	/**
	 * Inserts the PNG-encoded bitmap only when loadImage finds no row with this name. Otherwise
	 * the call does nothing, so an existing image is never replaced. PNG is lossless, so the
	 * quality value 100 has no effect on the output.
	 */
	public synchronized void saveImage(String name, Bitmap bitmap)
	{
		Bitmap existingBitmap = loadImage(name);
		if (existingBitmap == null)
		{
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			SQLiteDatabase database = this.dbHelper.getWritableDatabase();
			database.execSQL("insert into newpartyimage(name,express_img) values(?,?)", new Object[]
			{ name, outputStream.toByteArray() });
			database.close();
			try
			{
				outputStream.close();
				return;
			} catch (IOException e)
			{
				e.printStackTrace();
				return;
			}
		}
	}
	
	/**
	 * Stores each item's stock code as uniqueCode and its day list as data, leaving state null.
	 * All rows go in one transaction: if any insert or cast fails, setTransactionSuccessful is
	 * skipped and endTransaction rolls every row back.
	 */
	public synchronized void insertSpecialKlines(List pSpecialKlines)
	{
		int i = 0;
		int size = pSpecialKlines.size();
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try
		{
			while (i < size)
			{
				CommunityData klineItem = (CommunityData) pSpecialKlines.get(i);
				Object[] bindArgs =
				{ klineItem.getStockCode(), klineItem.getDayList(), null };
				database.execSQL("insert into Specialkdata(uniqueCode,data,state) values(?,?,?)", bindArgs);
				i += 1;
			}
			database.setTransactionSuccessful();
		} finally
		{
			database.endTransaction();
		}		
		database.close();
	}
	
	/**
	 * Counts the same rows that pickKlineByState chooses among for these arguments.
	 */
	public synchronized Long countKlinesByState(Integer pState, Integer pType)
	{
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select count(*)from kdata where state=? and klineType=?", new String[]
		{ pState.toString(), pType.toString() });
		cursor.moveToFirst();
		Long total = Long.valueOf(cursor.getLong(0));
		cursor.close();
		database.close();
		return total;
	}
	
	/**
	 * Returns the next five entries of a package's data, or an empty string when no row has this
	 * id. Only the first matching row is used.
	 */
	public synchronized String readPackageChunk(int pid)
	{
		String blockStr = "";
		SQLiteDatabase database = this.dbHelper.getReadableDatabase();

		Cursor cursor = database.rawQuery("select * from packagedata where packageid=?", new String[]
		{ new StringBuilder().append(pid).toString() });
		if (!cursor.moveToNext())
		{
			database.close();
			cursor.close();

		} else
		{
			String data = cursor.getString(cursor.getColumnIndex("data"));
			int position = cursor.getInt(cursor.getColumnIndex("pos"));
			int total = cursor.getInt(cursor.getColumnIndex("total"));
			// Closed before the helper calls, which open their own writable handles.
			database.close();
			cursor.close();
			// Example: pos 10 and total 18 give next offset 15, which is stored. The following
			// call with pos 15 gives 20, which is not below 18, so the row is deleted. Entries
			// from 15 are still returned.
			int i = position + 5;

			// Equality also deletes. For example, pos 10 with total 15 gives next offset 15, which
			// is not below total, so no further call finds the package.
			if (total > i)
			{// 更新package
				updatePackagePosition(pid, i);
			} else
			{ // 删除
				deletePackage(pid);
			}

			// Uses the offset read before the update or delete, so the chunk returned is the one
			// the stored pos pointed to.
			blockStr = Tool.getKlinsData(data, position, 5);
		}
		return blockStr;
	}
	
	/**
	 * Returns each stock as "code name pinyin" joined by single spaces, and a null column becomes
	 * the text "null". An empty table gives an empty list, since isAfterLast is true at once on an
	 * empty cursor.
	 */
	public synchronized List getAllStocks()
	{
		List<String> stockList = new ArrayList<String>();
		SQLiteDatabase database = this.dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from stocks_tb", new String[0]);
		cursor.moveToFirst();
		while (true)
		{
			if (cursor.isAfterLast())
			{
				database.close();
				cursor.close();
				return stockList;
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
			stockList.add(String.valueOf(code) + " " + name + " " + pinyin);
			cursor.moveToNext();
		}
	}
	
	/**
	 * A null or empty list returns before any database is opened. Otherwise every item must be a
	 * StockInfo, and all rows are inserted in one all-or-nothing transaction. Existing rows are
	 * kept, so saving the same list twice duplicates it.
	 */
	public synchronized void saveStocks(List pStockInfos)
	{
		int i = 0;

		if ((pStockInfos == null) || (pStockInfos.size() == 0))
			return;
		int j = pStockInfos.size();

		SQLiteDatabase database = this.dbHelper.getWritableDatabase();
		database.beginTransaction();
		try
		{
			while (i < j)
			{
				StockInfo stockInfo = (StockInfo) pStockInfos.get(i);
				String[] bindArgs =
				{ stockInfo.getCode(), stockInfo.getName(), stockInfo.getPinyin() };

				database.execSQL("insert into stocks_tb(code,name,pinyin) values(?,?,?)", bindArgs);
				i += 1;
			}
			database.setTransactionSuccessful();
		} finally
		{
			database.endTransaction();
		}
		database.close();
	}
	
	/**
	 * Fetches one Specialkdata row by _id and fills only stockCode (from uniqueCode) and dayList.
	 * Position 0, or an id with no row, returns null.
	 */
	public synchronized CommunityData getSpecialKline(int position)
	{
		CommunityData klineItem = null;

		// 位置为负时随机取 1~20 之间的一条
		if(position < 0){
			// Math.random()*20+1 spans [1, 21) and the cast truncates. For example, 0.97 gives
			// 20.4, which becomes 20, so the id is 1 to 20.
			position = (int)(Math.random()*20 + 1); 
		}
		
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		
		Cursor cursor = database.rawQuery("select * from Specialkdata where _id=?", new String[]{(position)+""});

		// _id is the primary key, so at most one row matches and the loop body returns on its
		// first pass.
		while (cursor.moveToNext())
		{
			
			String data = cursor.getString(cursor.getColumnIndex("data"));
		
			String uniqueCode = cursor.getString(cursor.getColumnIndex("uniqueCode"));
			int state = cursor.getInt(cursor.getColumnIndex("state"));
			klineItem = new CommunityData();
			klineItem.setStockCode(uniqueCode);
			klineItem.setDayList(data);
			database.close();
			cursor.close();
			return klineItem;
		}

		database.close();
		cursor.close();
		return null;
	}
	
	/**
	 * Counts every row in stocks_tb, duplicates included.
	 */
	public synchronized Long countStocks()
	{
		SQLiteDatabase database = this.dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select count(*)from stocks_tb", new String[0]);
		cursor.moveToFirst();
		Long total = Long.valueOf(cursor.getLong(0));
	
		cursor.close();
		database.close();
		return total;
	}
}
