/*
 * Maps one news-type record between XML parse callbacks and the TBL_NEWSTYPE table. As a parser
 * delegate it fills name, order, mandatory and uuid from element text in parseElementEnd, and
 * parseDataSucceed then stores the result through save. save updates the row found by id or uuid,
 * and otherwise inserts and adopts the new row id. Two static readers return the uuids of rows
 * whose enable column is non-zero, one as XML fragments and one as an array.
 */
package com.quavovia.data;

import android.database.Cursor;

import com.quavovia.Frame;
import com.quavovia.task.IXmlParserDBDataDelegate;

import org.xml.sax.Attributes;

public class NewsType extends DataBase implements IXmlParserDBDataDelegate {
	
	public static final String TABLE_NAME			= "TBL_NEWSTYPE";
	/**
	 * Element names below are compared with equalsIgnoreCase in the parse callbacks; E_NEWSTYPE is
	 * the root returned by getRootElement.
	 */
	public static final String E_NEWSTYPE			= "bb";
	public static final String T_NAME				= "s";
	public static final String T_ORDER				= "w";
	public static final String T_MANDATORY			= "at";

	public static final String FIELD_UUID 		= "uuid";
	public static final String FIELD_NAME 		= "name";
	public static final String FIELD_ORDERNO 	= "orderno";
	public static final String FIELD_MANDATORY 	= "mandatory";
	public static final String FIELD_ENABLE 		= "enable";
	
	public static final int TYPE_REPORT					= 2;
	public static final int TYPE_UPDATE					= 1;
	public static final int TYPE_NEWS					= 3;
	public static final int TYPE_FINANCIAL				= 4;
	
	/**
	 * These defaults stay when the parsed data omits an element; parsing never sets mIsEnabled, so
	 * parsed records are saved as enabled (1) unless setEnabled is called.
	 */
	public String 	mName		= "";
	public long mOrder 			= 0;
	public long mMandatory 		= 0;
	public boolean mIsEnabled 	= true;

	/**
	 * <p>Description: </p>
	 * @return the mName
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * <p>Description: </p>
	 * @param pName the mName to set
	 */
	public void setName(String pName) {
		this.mName = pName;
	}
	
	/**
	 * <p>Description: </p>
	 * @return the mOrder
	 */
	public long getOrder() {
		return mOrder;
	}
	
	/**
	 * <p>Description: </p>
	 * @param pOrder the mOrder to set
	 */
	public void setOrder(long pOrder) {
		this.mOrder = pOrder;
	}
	
	/**
	 * <p>Description: </p>
	 * @return the mMandatory
	 */
	public long getMandatory() {
		return mMandatory;
	}
	
	/**
	 * <p>Description: </p>
	 * @param pMandatory the mMandatory to set
	 */
	public void setMandatory(long pMandatory) {
		this.mMandatory = pMandatory;
	}
	
	/**
	 * <p>Description: </p>
	 * @return the mIsEnabled
	 */
	public boolean isEnabled() {
		return mIsEnabled;
	}
	
	/**
	 * <p>Description: </p>
	 * @param pIsEnabled the mIsEnabled to set
	 */
	public void setEnabled(boolean pIsEnabled) {
		this.mIsEnabled = pIsEnabled;
	}

	public void save() {
		// isItemExist must run first because it may set the id from a uuid match; e.g. id 0 with a
		// stored row of id 7 for this uuid makes the update use WHERE id = 7.
		if(isItemExist()) {
			String sql = String.format("UPDATE %s SET %s = '%s', %s = %d, %s = %d, %s = %d WHERE id = %d",
					TABLE_NAME,
					FIELD_NAME, safeSQLString(mName),
					FIELD_MANDATORY, mMandatory,
					FIELD_ORDERNO, mOrder,
					FIELD_ENABLE, mIsEnabled? 1: 0,
					getId());
			Frame.getInstance().getDB().execSQL(sql);
		} else {
			// Only the uuid is bound as a parameter; the other values are formatted into the text,
			// with the enabled flag written as 1 or 0.
			String sql = String.format("INSERT INTO %s (%s, %s, %s, %s, %s) VALUES ('%s', %d, ?, %d, %d)",
					TABLE_NAME,
					FIELD_NAME, FIELD_MANDATORY, FIELD_UUID, FIELD_ORDERNO, FIELD_ENABLE,
					safeSQLString(mName), mMandatory, mOrder, mIsEnabled? 1: 0);
			Frame.log("sql",sql);
			Frame.getInstance().getDB().execSQL(sql, new Object[] { String.valueOf(getUuid()) });
			// Adopts the id of the inserted row so that a later save takes the update branch.
			setId(GetRowID(TABLE_NAME));
		}
	}
	
	/**
	 * Any positive id counts as existing without a query; otherwise the first row with this uuid
	 * supplies the id, which is stored as a side effect.
	 */
	protected boolean isItemExist() {
		boolean result = false;
		if (getId() <= 0) {
			Cursor c = null;
			try {
				String strSQL = String.format("select id from %s where uuid = ?", TABLE_NAME);
				c = Frame.getInstance().getDB().rawQuery(strSQL, new String[] { String.valueOf(getUuid()) });
				
				if ( c != null && c.moveToFirst() ) {
					setId( c.getLong(0) );
					result = true;
				}
			} finally {
				if ( c != null )
					c.close();
			}
		} else {
			result = true;
		}

		return result;
	}

	@Override
	public void parseDataSucceed() {
		save();
	}

	@Override
	public boolean isValidElem(String elemName) {
		return elemName.equalsIgnoreCase(getRootElement())
				 || elemName.equalsIgnoreCase("r")
				 || elemName.equalsIgnoreCase(T_ORDER)
				 || elemName.equalsIgnoreCase(T_MANDATORY);
	}

	@Override
	public boolean parseElementStart(String elemName, Attributes atts) {
		return elemName.equalsIgnoreCase(getRootElement())
				 || elemName.equalsIgnoreCase("r")
				 || elemName.equalsIgnoreCase(T_NAME)
				 || elemName.equalsIgnoreCase(T_ORDER)
				 || elemName.equalsIgnoreCase(T_MANDATORY);
	}

	@Override
	public void parseElementEnd(String elemName, String elemValue) {
		// Order and mandatory text goes through Long.parseLong, which throws NumberFormatException
		// on empty or non-numeric text; the "r" element's text becomes the uuid, and any other
		// name is ignored.
		if ( elemName.equalsIgnoreCase(T_NAME) ) {
			setName(elemValue);
		} else if (elemName.equalsIgnoreCase(T_ORDER)) {
			setOrder(Long.parseLong(elemValue));
		} else if (elemName.equalsIgnoreCase(T_MANDATORY)) {
			setMandatory(Long.parseLong(elemValue));
		} else if (elemName.equalsIgnoreCase("r")) {
			setUuid(elemValue);
		}
	}
	
	@Override
	public String getRootElement() {

		return E_NEWSTYPE;
	}
	
	/**
	 * Appends to the caller's buffer without clearing it, one wac-uuid element per enabled row
	 * with a non-null uuid; e.g. uuids a and b give <wac-uuid>a</wac-uuid><wac-uuid>b</wac-uuid>,
	 * and no rows leave the buffer unchanged.
	 */
	public static void getNewsTypeXML(StringBuilder buf) {

		String sql = String.format("select * from %s where enable != 0", TABLE_NAME);

		Cursor c = null;
		try {
			c = Frame.getInstance().getDB().rawQuery(sql, null);

			if ( c != null && c.moveToFirst() ) {
				do  {
					String strUUID = c.getString(c.getColumnIndexOrThrow(FIELD_UUID));
					if ( strUUID != null ) {
						buf.append("<wac-uuid>");
						buf.append(strUUID);
						buf.append("</wac-uuid>");
					}
				} while (c.moveToNext());
			}
		} finally {
			if ( c != null )
				c.close();
		}
	}
	
	/**
	 * Returns null, not an empty array, when no enabled row exists; the array is sized by the row
	 * count, and a null uuid stays as a null entry.
	 */
	public static String[] getNewsTypeJson() {

		String sql = String.format("select * from %s where enable != 0", TABLE_NAME);
		String[] array = null;
		Cursor c = null;
		try {
			c = Frame.getInstance().getDB().rawQuery(sql, null);

			if (c != null && c.moveToFirst()) {
				
				array = new String[c.getCount()];
				
				int i = 0;
				String strUUID;
				do {
					strUUID = c.getString(c.getColumnIndexOrThrow(FIELD_UUID));
					array[i] = strUUID;
					i++;
				} while (c.moveToNext());
			}
		} finally {
			if (c != null)
				c.close();
		}
		
		return array;
	}

}
