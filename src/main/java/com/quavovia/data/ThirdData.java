/*
 * Holds one third-party login record (name, token, token secret, source system, source account,
 * update state) and persists it to TBL_THIRD_INFO with bound parameters. save updates the row when
 * the id is positive, and otherwise inserts and takes the new row id, so a second save updates
 * instead of inserting again. initBySourceSystem loads the first row for a source system; when
 * none matches it returns an empty object with id 0, which save then inserts.
 */
package com.quavovia.data;

import android.database.Cursor;

import com.quavovia.Frame;

/**
 * 第三方登录用户
 */
public class ThirdData {

	/**
	 * Codes for mUpdateState, stored in the updatestate column.
	 */
	public static final int STATE_NEW_BORN = 0;// 本地创建
	public static final int STATE_UPLOADED = 1;// 已上传到服务器
	public static final int STATE_FORM_SERVER = 2;// 从服务器同步而来

	public static final int SELTADEX_SOURCE = 101;// 数米账号同步
	
	public static final String TABLE_NAME = "TBL_THIRD_INFO";

	private int mId;
	private String mName;
	private String mToken;
	private String mTokenSecret;
	private int mSourceSystem;
	private long mUpdateState;
	private String mSourceAccount;

	public void setId(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public String getToken() {
		return mToken;
	}

	public void setTokenSecret(String tokenSecret) {
		mTokenSecret = tokenSecret;
	}

	public String getTokenSecret() {
		return mTokenSecret;
	}

	public void setSourceSystem(int sourceSystem) {
		mSourceSystem = sourceSystem;
	}
	
	public int getSourceSystem() {
		return mSourceSystem;
	}
	
	public void setSourceAccount(String sourceAccount){
		mSourceAccount = sourceAccount;
	}
	
	
	
	public String getSourceAccount(){
		return mSourceAccount;
	}
	public void setUpdateState(long updateState) {
		mUpdateState = updateState;
	}

	public long getUpdateState() {
		return mUpdateState;
	}

	public void save() {
		// An id of 0, the default for a new object or a failed lookup, selects the insert branch.
		if (getId() > 0) {
			String updatesql = String
					.format("update %s set name=?, tk=?,tks=?,sourceSystem=?,sourceaccount=?,updatestate=? where id=?",
							TABLE_NAME);
			Frame.getInstance().getDB().execSQL(updatesql, new Object[] {
							getName(),
							getToken(),
							getTokenSecret(),
							getSourceSystem(),
							getSourceAccount(),
							getUpdateState(),
							getId() });
		} else {
			String insertsql = String
					.format("insert into %s(name,tk,tks,sourceSystem,sourceaccount,updatestate) values(?,?,?,?,?,?)",
							TABLE_NAME);
			Frame.getInstance().getDB().execSQL(insertsql, new Object[] {
							getName(),
							getToken(),
							getTokenSecret(),
							getSourceSystem(),
							getSourceAccount(),
							getUpdateState() });
			// Narrows the long row id to int to fit mId.
			setId((int) DataBase.GetRowID(TABLE_NAME));
		}

	}

	/**
	 * Never returns null; sourceSystem is an int concatenated into the query, and only the first
	 * matching row is read. On a match every field is copied from the row, with sourceSystem taken
	 * from the argument.
	 */
	public static ThirdData initBySourceSystem(int sourceSystem) {
		String strSql = "select * from " + TABLE_NAME
				+ " where sourceSystem=" + sourceSystem;
		Cursor cursor = null;
		ThirdData thirddata = new ThirdData();
		try {
			cursor = Frame.getInstance().getDB().rawQuery(strSql, null);
			if (cursor != null && cursor.moveToFirst()) {
				thirddata.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				thirddata.setToken(cursor.getString(cursor.getColumnIndex("tk")));
				thirddata.setTokenSecret(cursor.getString(cursor.getColumnIndex("tks")));
				thirddata.setId(cursor.getInt((cursor.getColumnIndex("id"))));
				thirddata.setUpdateState(cursor.getLong(cursor.getColumnIndex("updatestate")));
				thirddata.setSourceSystem(sourceSystem);
				thirddata.setSourceAccount(cursor.getString(cursor
						.getColumnIndex("sourceaccount")));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return thirddata;
	}
}
