/*
 * Models a news item that is filled from XML and stored in the TBL_NEWS table. Through the
 * IXmlParserDBDataDelegate methods, isValidElem filters element names, parseElementEnd copies each
 * child's text into a field, and parseDataSucceed saves the item. save calls isItemExist, which
 * fills in the id from a uuid lookup when none is set yet, and then runs either an UPDATE or an
 * INSERT. Static helpers query and delete rows directly by type or id.
 */
package com.quavovia.data;

import android.database.Cursor;

import com.quavovia.Frame;
import com.quavovia.XmlTags;
import com.quavovia.task.IXmlParserDBDataDelegate;

import org.xml.sax.Attributes;

public class News extends DataBase implements IXmlParserDBDataDelegate {

    /**
     * These tag values repeat the ones in XmlTags instead of referring to them, so a change in
     * either class must be copied into the other.
     */
    public static final String E_NEWS = "k"; //新闻
	public static final String T_TITLE = "au"; // 标题
	public static final String T_COMMENT = "aq";
	public static final String T_URL = "av";
	public static final String T_TYPEUUID = "t"; //新闻类型UUID
	public static final String T_DATE = "ap";
	public static final String T_ORDER = "w";
	public static final String T_ENDDATE = "aj";
	public static final String T_NEWS_RELEASE_TIME  = "ea"; //新闻发布时间
	public static final String T_NEWS_IMAGE_URL	= "eb";		//新闻图片地址
	/**
	 * The SQL below writes its column names inline. The imageurl, newsdate, uuid and id columns
	 * have no constant here.
	 */
	public static final String TABLE_NAME = "TBL_NEWS";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_COMMENT = "comments";
    public static final String FIELD_URL = "url";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_ORDERNO = "orderno";
	public static final String FIELD_ENDDATE = "enddate";
	public static final String FIELD_ISREAD = "isread";
	
	
	/**
	 * Fields start as empty strings and zeros, so an item whose feed lacks a child saves '' or 0
	 * for that column.
	 */
	private String mTitle = "";
	private String mUrl = "";
	private String mComment = "";
	private long mNewsTypeId = 0;
	private long mOrder = 0;
	private long mEndDate = 0;
	private boolean mIsRead = false;
	private String mImageUrl = "";//图片地址
	private long mReleaseTime = 0;//新闻发布时间

	
	public String getTitle(){
		return mTitle;
	}
	public void setTitle(String title){
		mTitle = title;
	}
	
	public String getUrl(){
		return mUrl;
	}
	
	public void setUrl(String url){
		mUrl = url;
	}
	
	public String getComment(){
		return mComment;
	}
	
	public void setComment(String comment){
		mComment = comment;
	}
	
	public long getNewsTypeId(){
		return mNewsTypeId;
	}
	
	public void setNewsTypeId(long newsTypeId){
		mNewsTypeId = newsTypeId;
	}
	
	public long getOrder(){
		return mOrder;
	}
	
	public void setOrder(long order){
		mOrder = order;
	}
	
	public long getEndDate(){
		return mEndDate;
	}
	
	public void setEndDate(long endDate){
		mEndDate = endDate;
	}
	
	public boolean isIsRead(){
		return mIsRead;
	}
	
	public void setIsRead(boolean isRead){
		mIsRead = isRead;
	}
	public long getReleaseTime() {
		return mReleaseTime;
	}
	
	public void setReleaseTime(long releaseTime) {
		mReleaseTime = releaseTime;
	}
	public void setImageUrl(String url) {
		mImageUrl = url;

	}
	public String getImageUrl(){
		return mImageUrl;
	}
	// 根据类型查询newsCursor对象
	public static Cursor getNewsByType(int type) {
		// Returns null when the query throws, so callers must check for null and close the cursor
		// themselves. Rows are ordered by newsdate, the column save fills from the release time,
		// newest first.
		Cursor mCursor = null;
		String sql = "select * from " + News.TABLE_NAME + " where "
				+ FIELD_TYPE + "=" + type + " order by newsdate desc";
		try {
			mCursor = Frame.getInstance().getDB().rawQuery(sql, null);
		} catch (Exception e) {
			mCursor = null;
		}
		return mCursor;
	}
	@Override
	public void parseDataSucceed() {
		save();
	}

	@Override
	public boolean isValidElem(String elemName) {
		// The comparison ignores case, so "K" matches as well as "k". A null name throws
		// NullPointerException.
		return elemName.equalsIgnoreCase(E_NEWS)
				||elemName.equalsIgnoreCase(T_TITLE)
				||elemName.equalsIgnoreCase(T_COMMENT)
				||elemName.equalsIgnoreCase(T_URL)
				||elemName.equalsIgnoreCase(T_ORDER)
				||elemName.equalsIgnoreCase(T_TYPEUUID)
				||elemName.equalsIgnoreCase(T_ENDDATE)
				||elemName.equalsIgnoreCase(T_NEWS_IMAGE_URL)
				||elemName.equalsIgnoreCase(T_NEWS_RELEASE_TIME)// 新闻发布时间
				||elemName.equalsIgnoreCase(XmlTags.T_UUID);
	}

	@Override
	public boolean parseElementStart(String elemName, Attributes elemValue) {
		// Returns true for every element and ignores the attributes, because all values are taken
		// from element text in parseElementEnd.
		return true;
	}

	@Override
	public void parseElementEnd(String elemName, String elemValue) {
		// The numeric branches use Long.parseLong, which throws NumberFormatException out of this
		// method on empty or non-numeric text. For example, an empty order element throws instead
		// of leaving mOrder at 0.
		if (elemName.equalsIgnoreCase(T_TITLE)) {
			setTitle(elemValue);
		} else if (elemName.equalsIgnoreCase(T_COMMENT)) {
			setComment(elemValue);
		} else if (elemName.equalsIgnoreCase(T_URL)) {
			setUrl(elemValue);
		} else if (elemName.equalsIgnoreCase(T_ORDER)) {
			setOrder(Long.parseLong(elemValue));
		} else if (elemName.equalsIgnoreCase(T_TYPEUUID)) {
			setNewsTypeId(Long.parseLong(elemValue));
		} else if (elemName.equalsIgnoreCase(T_ENDDATE)) {
			setEndDate(Long.parseLong(elemValue));
		} else if (elemName.equalsIgnoreCase(T_NEWS_IMAGE_URL)) {
			mImageUrl = elemValue;
		} else if (elemName.equalsIgnoreCase(T_NEWS_RELEASE_TIME)) {
			// T_NEWS_RELEASE_TIME and T_DATE both write mReleaseTime, so whichever ends later
			// overwrites the other.
			mReleaseTime = Long.parseLong(elemValue);
		} else if (elemName.equalsIgnoreCase(XmlTags.T_UUID)) {
			setUuid(elemValue);
		} else if (elemName.equalsIgnoreCase(T_DATE)) {
			setReleaseTime(Long.parseLong(elemValue));
		}
	}

	@Override
	public String getRootElement() {
		return E_NEWS;
	}
	
	public void save() {
		String sql = null;
		// isItemExist may set the id from the uuid lookup as a side effect. The UPDATE's WHERE id
		// clause depends on that id.
		if (isItemExist()) {
			sql = String
					.format(
							"UPDATE %s SET title = '%s', comments = '%s', url = '%s', type = %d"
									+ ", enddate = %d, orderno = %d, isread = %d, imageurl = '%s', newsdate= %d" + " WHERE id = %d",
							TABLE_NAME, safeSQLString(mTitle),
							safeSQLString(mComment), safeSQLString(mUrl),
							mNewsTypeId, mEndDate, mOrder, mIsRead ? 1 : 0,safeSQLString(mImageUrl),getReleaseTime(),getId());
			Frame.getInstance().getDB().execSQL(sql);
		} else {
			sql = String
					.format(
							"INSERT INTO %s (title, comments, url, uuid, type, enddate"
									+ ", orderno, isread, imageurl, newsdate) VALUES ('%s', '%s', '%s', '%s', %d, %d, %d, %d, '%s', %d)",
							TABLE_NAME, safeSQLString(mTitle),
							safeSQLString(mComment), safeSQLString(mUrl),
							safeSQLString(getUuid()), mNewsTypeId, mEndDate, mOrder,
							mIsRead ? 1 : 0, safeSQLString(mImageUrl),
							getReleaseTime());
			Frame.getInstance().getDB().execSQL(sql);
			// Stores the id from GetRowID. Once the id is positive, isItemExist skips the lookup
			// and later saves take the UPDATE branch.
			setId(GetRowID(TABLE_NAME));
		}
	}


	protected boolean isItemExist() {
		Cursor c = null;
		try {
			// An id of 0 or below means the item is not yet linked to a row, so the row is looked
			// up by uuid. A positive id returns true without querying the table.
			if (getId() <= 0) {
				String strSQL = String.format(
						"select id from %s where uuid = '%s'", TABLE_NAME,
						safeSQLString(getUuid()));
				c = Frame.getInstance().getDB().rawQuery(strSQL, null);
				if (c != null && c.moveToFirst() == true) {
					setId(c.getLong(0));
					return true;
				}
				return false;
			} else {
				return true;
			}
		} finally {
			// Runs on every return path, closing the cursor whether or not a row was found.
			if (c != null) {
				c.close();
			}
		}
	}
	
	public static void delNews(int position) {
		// Deletes every row whose type column equals the argument.
		String sql = "delete from TBL_NEWS where type=" + position;
		Frame.getInstance().getDB().execSQL(sql);
	}

	public static void delNewsByUuid(int uuid) {
		// Deletes the row whose id column equals the argument.
		String sql = "delete from TBL_NEWS where id= " + uuid;
		Frame.getInstance().getDB().execSQL(sql);
	}

}
