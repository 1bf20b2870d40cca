package com.quarevan.financial.data;

import android.database.Cursor;

import com.quarevan.financial.Frame;
import com.quarevan.financial.task.IXmlParserDBDataDelegate;

import org.xml.sax.Attributes;

/**
 * News category read from "bb" elements and stored in TBL_NEWSTYPE, matched by uuid.
 */
public class NewsType
  extends DataBase
  implements IXmlParserDBDataDelegate
{
  public String name = "";
  public long orderNo = 0L;
  public long mandatory = 0L;
  /**
   * New types start enabled; the flag is written to the enable column as 1 or 0.
   */
  public boolean enabled = true;
  
  public void setName(String paramString)
  {
    this.name = paramString;
  }
  
  public void setOrderNo(long paramLong)
  {
    this.orderNo = paramLong;
  }
  
  public void setMandatory(long paramLong)
  {
    this.mandatory = paramLong;
  }
  
  public void saveToDb()
  {
    if (existsInDb())
    {
      String str = String.format("UPDATE %s SET name = '%s', mandatory = %d, orderno = %d, enable = %d WHERE id = %d", new Object[] { "TBL_NEWSTYPE", escapeSql(this.name), Long.valueOf(this.mandatory), Long.valueOf(this.orderNo), Integer.valueOf(this.enabled ? 1 : 0), Long.valueOf(getId()) });
      Frame.getInstance().getDatabase().execSQL(str);
      return;
    }
    // The uuid is bound as a parameter instead of being put into the statement text.
    String str = String.format("INSERT INTO %s (name, mandatory, uuid, orderno, enable) VALUES ('%s', %d, ?, %d, %d)", new Object[] { "TBL_NEWSTYPE", escapeSql(this.name), Long.valueOf(this.mandatory), Long.valueOf(this.orderNo), Integer.valueOf(this.enabled ? 1 : 0) });
    Frame.log("sql", str);
    Frame.getInstance().getDatabase().execSQL(str, new Object[] { String.valueOf(getUuid()) });
    // Storing the new id makes the next save take the UPDATE path.
    setId(getLastInsertId("TBL_NEWSTYPE"));
  }
  
  // Looks the row up by uuid when no id is known yet and stores the id found.
  protected boolean existsInDb()
  {
    boolean bool = true;
    // As in News, a positive id skips the lookup and counts as existing.
    if (getId() <= 0L)
    {
      Cursor cursor = null;
      try
      {
        String str = String.format("select id from %s where uuid = ?", new Object[] { "TBL_NEWSTYPE" });
        cursor = Frame.getInstance().getDatabase().rawQuery(str, new String[] { String.valueOf(getUuid()) });
        if ((cursor != null) && (cursor.moveToFirst())) {
          setId(cursor.getLong(0));
        } else {
          bool = false;
        }
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return bool;
  }
  
  @Override
  public void onDbDataReady()
  {
    saveToDb();
  }
  
  @Override
  public boolean matchesTag(String paramString)
  {
    return (paramString.equalsIgnoreCase(getTagName())) || (paramString.equalsIgnoreCase("r")) || (paramString.equalsIgnoreCase("w")) || (paramString.equalsIgnoreCase("at"));
  }
  
  @Override
  public boolean onStartElement(String paramString, Attributes paramAttributes)
  {
    return (paramString.equalsIgnoreCase(getTagName())) || (paramString.equalsIgnoreCase("r")) || (paramString.equalsIgnoreCase("s")) || (paramString.equalsIgnoreCase("w")) || (paramString.equalsIgnoreCase("at"));
  }
  
  @Override
  public void onEndElement(String paramString1, String paramString2)
  {
    if (paramString1.equalsIgnoreCase("s")) {
      setName(paramString2);
    } else if (paramString1.equalsIgnoreCase("w")) {
      // Long.parseLong throws on empty or non-numeric text, so these elements must hold digits.
      setOrderNo(Long.parseLong(paramString2));
    } else if (paramString1.equalsIgnoreCase("at")) {
      setMandatory(Long.parseLong(paramString2));
    } else if (paramString1.equalsIgnoreCase("r")) {
      setUuid(paramString2);
    }
  }
  
  @Override
  public String getTagName()
  {
    return "bb";
  }
  
  /**
   * Returns the uuids of types whose enable value is non-zero. When there is no cursor or no row,
   * it returns null rather than an empty array.
   */
  public static String[] loadEnabledUuids()
  {
    int i = 0;
    String[] arrayOfString = null;
    String str = String.format("select * from TBL_NEWSTYPE where enable != 0", new Object[0]);
    Cursor localCursor = null;
    try
    {
      localCursor = Frame.getInstance().getDatabase().rawQuery(str, null);
      if (localCursor == null) {
        return arrayOfString;
      }
      if (!localCursor.moveToFirst()) {
        return arrayOfString;
      }
      // Sized from the row count, so each row fills exactly one slot.
      arrayOfString = new String[localCursor.getCount()];
      do
      {
        arrayOfString[i] = localCursor.getString(localCursor.getColumnIndexOrThrow("uuid"));
        i++;
      } while (localCursor.moveToNext());
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return arrayOfString;
  }
}
