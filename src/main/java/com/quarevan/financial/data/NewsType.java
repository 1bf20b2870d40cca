/*
 * Builds one news category record from XML parser callbacks, with record element bb, and saves it
 * to TBL_NEWSTYPE. It follows the same steps as News: existsInDb resolves the id by uuid when none
 * is known, and saveToDb then updates by id or inserts and stores the new id. loadEnabledUuids
 * reads back the uuids of every row whose enable column is nonzero.
 */
package com.quarevan.financial.data;

import android.database.Cursor;

import com.quarevan.financial.Frame;
import com.quarevan.financial.task.IXmlParserDBDataDelegate;

import org.xml.sax.Attributes;

public class NewsType
  extends DataBase
  implements IXmlParserDBDataDelegate
{
  public String name = "";
  public long orderNo = 0L;
  public long mandatory = 0L;
  /**
   * Defaults to true and no parsed tag changes it, so a record saved straight from parsing writes
   * enable = 1, on both insert and update.
   */
  public boolean enabled = true;
  
  public void setName(String newName)
  {
    this.name = newName;
  }
  
  public void setOrderNo(long newOrderNo)
  {
    this.orderNo = newOrderNo;
  }
  
  public void setMandatory(long newMandatory)
  {
    this.mandatory = newMandatory;
  }
  
  public void saveToDb()
  {
    if (existsInDb())
    {
      // Rewrites enable from the field, so an object still holding enabled true sets enable back
      // to 1 on an existing row.
      String sql = String.format("UPDATE %s SET name = '%s', mandatory = %d, orderno = %d, enable = %d WHERE id = %d", new Object[] { "TBL_NEWSTYPE", escapeSql(this.name), Long.valueOf(this.mandatory), Long.valueOf(this.orderNo), Integer.valueOf(this.enabled ? 1 : 0), Long.valueOf(getId()) });
      Frame.getInstance().getDatabase().execSQL(sql);
      return;
    }
    // The uuid is bound as a parameter instead of being put into the statement text.
    String sql = String.format("INSERT INTO %s (name, mandatory, uuid, orderno, enable) VALUES ('%s', %d, ?, %d, %d)", new Object[] { "TBL_NEWSTYPE", escapeSql(this.name), Long.valueOf(this.mandatory), Long.valueOf(this.orderNo), Integer.valueOf(this.enabled ? 1 : 0) });
    Frame.log("sql", sql);
    Frame.getInstance().getDatabase().execSQL(sql, new Object[] { String.valueOf(getUuid()) });
    setId(getLastInsertId("TBL_NEWSTYPE"));
  }
  
  // Looks the row up by uuid when no id is known yet and stores the id found.
  protected boolean existsInDb()
  {
    // Assumes an object with a positive id exists without querying; with id 0 or below, a uuid
    // match sets the id and no match returns false.
    boolean exists = true;
    if (getId() <= 0L)
    {
      Cursor cursor = null;
      try
      {
        String sql = String.format("select id from %s where uuid = ?", new Object[] { "TBL_NEWSTYPE" });
        cursor = Frame.getInstance().getDatabase().rawQuery(sql, new String[] { String.valueOf(getUuid()) });
        if ((cursor != null) && (cursor.moveToFirst())) {
          setId(cursor.getLong(0));
        } else {
          exists = false;
        }
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return exists;
  }
  
  @Override
  public void onDbDataReady()
  {
    saveToDb();
  }
  
  @Override
  public boolean matchesTag(String tag)
  {
    // Unlike onStartElement, this list leaves out s, which onEndElement reads as the name.
    return (tag.equalsIgnoreCase(getTagName())) || (tag.equalsIgnoreCase("r")) || (tag.equalsIgnoreCase("w")) || (tag.equalsIgnoreCase("at"));
  }
  
  @Override
  public boolean onStartElement(String tag, Attributes attributes)
  {
    return (tag.equalsIgnoreCase(getTagName())) || (tag.equalsIgnoreCase("r")) || (tag.equalsIgnoreCase("s")) || (tag.equalsIgnoreCase("w")) || (tag.equalsIgnoreCase("at"));
  }
  
  @Override
  public void onEndElement(String tag, String text)
  {
    // Numeric tags w and at throw NumberFormatException on empty or non-numeric text.
    if (tag.equalsIgnoreCase("s")) {
      setName(text);
    } else if (tag.equalsIgnoreCase("w")) {
      setOrderNo(Long.parseLong(text));
    } else if (tag.equalsIgnoreCase("at")) {
      setMandatory(Long.parseLong(text));
    } else if (tag.equalsIgnoreCase("r")) {
      setUuid(text);
    }
  }
  
  @Override
  public String getTagName()
  {
    return "bb";
  }
  
  /**
   * Returns null, not an empty array, when the query yields no cursor or no rows. Otherwise the
   * array is sized from the row count and filled in cursor order; for example, three enabled rows
   * give three uuids. getColumnIndexOrThrow throws IllegalArgumentException if the result has no
   * uuid column.
   */
  public static String[] loadEnabledUuids()
  {
    int i = 0;
    String[] uuids = null;
    // The format string holds no placeholders, so String.format returns it unchanged.
    String sql = String.format("select * from TBL_NEWSTYPE where enable != 0", new Object[0]);
    Cursor cursor = null;
    try
    {
      cursor = Frame.getInstance().getDatabase().rawQuery(sql, null);
      if (cursor == null) {
        return uuids;
      }
      if (!cursor.moveToFirst()) {
        return uuids;
      }
      uuids = new String[cursor.getCount()];
      do
      {
        uuids[i] = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
        i++;
      } while (cursor.moveToNext());
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return uuids;
  }
}
