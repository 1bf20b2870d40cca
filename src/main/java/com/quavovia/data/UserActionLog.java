/*
 * Records user actions in TBL_USERLOG as rows of a type code, info text and a seconds timestamp,
 * then exports and deletes them in two steps. getUserActionJson reads every row into a JSON object
 * and remembers each row id in the static sUploadingIds; onClear deletes exactly those ids and
 * empties the set. Calling them in that order keeps rows inserted between export and clear for the
 * next export. getInstance hands out one shared instance, though all state is static.
 */
package com.quavovia.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import com.quavovia.Frame;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *	用户行为记录,记录到本地
 */
public class UserActionLog {
	private final static String TAG = "UserActionLog";
	private static final String TABLE_NAME = "TBL_USERLOG";
	private static final String FIELD_ID = "id";
	private static final String FIELD_TYPE= "type";	
	private static final String FIELD_INFO= "msg";	
	private static final String FIELD_TIME= "time";	
	private static UserActionLog self;
	/**
	 * Used as an id set: each key is a row id and the value repeats it. It is static and grows
	 * across export calls until onClear empties it.
	 */
	private static final SparseIntArray sUploadingIds = new SparseIntArray();
	/**
	 * Key names written into each exported JSON entry in place of the column names.
	 */
	private static final String FIELD_ACTION_TYPE = "fg";
	private static final String FIELD_ACTION_INFO = "fh";
	private static final String FIELD_ACTION_TIME = "ap";

	public static final int PERSON_CENTER_CHANGE_PWD = 5063;
	public static final int PERSON_CENTER_CHANGE_GESTURE = 5062;
	public static final int PERSON_CENTER_GESTURE = 5061;
	public static final int BTN_PERSON_CENTER = 5052;
	public static final int BTN_SETTING = 5051;
	public static final int PERSON_INFO_AUTH_NEXT_BTN = 5050;
	public static final int BTN_MY_GOLD = 5054;
	public static final int BTN_FUND_REEDEM = 5058;
	public static final int BTN_FUND_REEDEM_RESULT = 5059;
	public static final int BTN_FUND_BUY = 5035;
	public static final int BTN_FUND_BUY_RESULT = 5036;
	public static final int BTN_MY_ASSETS = 5030;
	public static final int BTN_NEWS_CENTER = 5029;
	public static final int RESET_PWD_OK_BTN = 5027;
	public static final int RESET_PWD_LOOK_SURE_PWD = 5026;
	public static final int RESET_PWD_LOOK_LOGIN_PWD = 5025;
	public static final int ACC_BIND_PHONE_NEXT_VERIFY = 5022;
	public static final int ACC_BIND_PHONE_SEND_VERIFY = 5021;

	
	public static final int LANROVAN_LOGIN_NEXT_BTN = 5020;
	public static final int LANROVAN_LOGIN_FORGET_PWD = 5019;
	public static final int LANROVAN_LOGIN_THIRD = 5018;
	public static final int LANROVAN_LOGIN_LOOK_PWD = 5017;	
	public static final int LANROVAN_LOGIN_CLEAR = 5016;
	public static final int PHONE_REGIS_OK_BTN = 5015;
	public static final int PHONE_REGIS_LOOK_SURE_PWD = 5014;
	public static final int PHONE_REGIS_LOOK_LOGIN_PWD = 5013;
	public static final int PHONE_REGIS_SEND_VERIFY = 5012;
	public static final int FIND_PWD_OK_BTN = 5011;
	public static final int FIND_PWD_LOOK_SURE_PWD = 5010;
	public static final int FIND_PWD_LOOK_LOGIN_PWD = 5009;
	public static final int FIND_PWD_SEND_VERIFY = 5008;
	
	public static final int PHONE_LOGIN_NEXT_BTN = 5006;
	public static final int PHONE_LOGIN_BACK = 5005;
	public static final int PHONE_LOGIN_FORGET_PWD = 5004;
	public static final int PHONE_LOGIN_LOOK_PWD = 5003;	
	public static final int FILL_PHONE_LANROVAN_LOGIN = 5002;//切换到我财帐号登陆
	public static final int FILL_PHONE_NEXT_BTN = 5001;	
	////////////////////////setting////////////////////////////
	public static final int CHANGE_PWD_OK_BTN = 5066;
	public static final int CHANGE_PWD_LOOK_SURE_PWD = 5065;
	public static final int CHANGE_PWD_LOOK_LOGIN_PWD = 5064;
	public static final int CHANGE_GESTURE_OLD_PWD = 5067;
	public static final int CHANGE_GESTURE_SURE_PWD = 5068;
	
	public static final int FEED_BACK_OK_BTN = 5079;
	public static final int SETTING_ABOUT_US = 5074;
	public static final int SETTING_CHECK_VERSION = 5073;
	public static final int SETTING_FEED_BACK = 5072;

	public static final int EXIT_BTN = 5087;
	public static final int HTML5_OPEN_FAIL = 5086;
	public static final int OPEN_HOME_PAGE = 5085;
	public static final int OPEN_APP = 5084;
	public static final int GESTURE_FORGET_FORGET_PWD = 5083;
	public static final int GESTURE_FORGET_OK_BTN = 5082;
	public static final int GESTURE_FORGET = 5081;
	public static final int GESTURE_WRONG = 5080;
	
	/**
	 * Creates the instance lazily on the first call and returns the same one afterwards.
	 */
	public static UserActionLog getInstance() {
		
		if ( self == null )
			self = new UserActionLog();
		return self;
	}
	
	/**
	 * Without info an empty string is stored, and the int overload stores its number as decimal
	 * text.
	 */
	public void onSave(int type){
		onSave(type, "");
	}
	
	public void onSave(int type, int info){
		onSave(type, String.valueOf(info));
	}
	
	public void onSave(int type, String info) {
		Frame.log(TAG, "onSave：" + type + "," + info);
		// Integer division truncates to whole seconds, e.g. 12345678 ms becomes 12345.
		Long time = System.currentTimeMillis()/1000;
		String SQL = "insert into "+TABLE_NAME+"("+FIELD_TYPE+","+FIELD_INFO+","+FIELD_TIME+")";
		SQL+="values(?,?,?)";
		SQLiteDatabase db = Frame.getInstance().getDB();
		// All three values are bound as parameters rather than formatted into the SQL.
		db.execSQL(SQL, new Object[] { type, info, time });
	}

	public void onUpload(){
	}
	
	/**
	 * Returns null when the table is empty; on an exception it logs the error and returns the
	 * object built so far, possibly without the ff array. Ids enter sUploadingIds as each row is
	 * read, so rows read before a failure are still deleted by onClear.
	 */
	public JSONObject getUserActionJson(){
		Frame.log(TAG, "getUserActionJson");
		String SQL = "select * from " + TABLE_NAME + " ";
		Cursor cursor = null;
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		SQLiteDatabase db = Frame.getInstance().getDB();
		try {
			cursor = db.rawQuery(SQL, null);	
			if ( cursor != null && cursor.moveToFirst() ) {
				do {
					JSONObject json = new JSONObject();
					int id = cursor.getInt(cursor.getColumnIndex(FIELD_ID));
					//id记录进缓存
					sUploadingIds.put(id, id);
					json.put(FIELD_ACTION_TYPE, cursor.getInt(cursor.getColumnIndex(FIELD_TYPE)));
					json.put(FIELD_ACTION_INFO, cursor.getString(cursor.getColumnIndex(FIELD_INFO)));
					// The seconds timestamp is read back with getInt.
					json.put(FIELD_ACTION_TIME, cursor.getInt(cursor.getColumnIndex(FIELD_TIME)));
					jsonArray.put(json);
				} while (cursor.moveToNext());
				// The array is attached only after every row has been read.
				jsonObj.put("ff", jsonArray);
			}else
				jsonObj = null;
		}catch (Exception e) {
			Frame.logFile(e);
		}
		finally{
			if ( cursor != null )
				cursor.close();
		}
		return jsonObj;
	}
	
	public void onClear(){
		Frame.log(TAG, "onClear");
		// With no recorded ids getSqlStringBy returns null, so the statement becomes id in (null),
		// which matches no row.
		String ids = getSqlStringBy(sUploadingIds);
		Frame.getInstance().getDB().execSQL("delete from " + TABLE_NAME + " where id in ("+ids+")");
		// Cleared after the delete so the next export starts a fresh id set.
		sUploadingIds.clear();
	}
	
	/**
	 * Joins the keys with commas in the array's ascending key order, e.g. keys 3, 7 and 9 give
	 * "3,7,9"; returns null for a null or empty array.
	 */
	public static String getSqlStringBy(SparseIntArray ids) {

		String s = null;
		if ( ids != null && ids.size() > 0 ) {
			StringBuilder sb = new StringBuilder();
			for ( int i = 0; i < ids.size(); ++i ) {
				if ( sb.length() > 0 )
					sb.append(",");
				sb.append( ids.keyAt(i) );
			}
			s = sb.toString();
		}
		return s;
	}
}
