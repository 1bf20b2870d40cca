package com.quarevan.financial.data;

import android.database.Cursor;

import com.quarevan.financial.Frame;
import com.quarevan.financial.task.IXmlParserDBDataDelegate;

import org.xml.sax.Attributes;

/**
 * News item filled from parsed XML elements and stored in TBL_NEWS, matched to an existing row by
 * uuid.
 */
public class News
  extends DataBase
  implements IXmlParserDBDataDelegate
{
  private String title = "";
  private String url = "";
  private String comments = "";
  private long type = 0L;
  private long orderNo = 0L;
  private long endDate = 0L;
  private boolean isRead = false;
  private String imageUrl = "";
  private long newsDate = 0L;
  
  public void setTitle(String paramString)
  {
    this.title = paramString;
  }
  
  public void setUrl(String paramString)
  {
    this.url = paramString;
  }
  
  public void setComments(String paramString)
  {
    this.comments = paramString;
  }
  
  public void setType(long paramLong)
  {
    this.type = paramLong;
  }
  
  public void setOrderNo(long paramLong)
  {
    this.orderNo = paramLong;
  }
  
  public void setEndDate(long paramLong)
  {
    this.endDate = paramLong;
  }
  
  public long getNewsDate()
  {
    return this.newsDate;
  }
  
  public void setNewsDate(long paramLong)
  {
    this.newsDate = paramLong;
  }
  
  public void setImageUrl(String paramString)
  {
    this.imageUrl = paramString;
  }
  
  @Override
  public void onDbDataReady()
  {
    saveToDb();
  }
  
  @Override
  public boolean matchesTag(String paramString)
  {
    // Tags this object accepts from the parser; "k" is its own element tag.
    return (paramString.equalsIgnoreCase("k")) || (paramString.equalsIgnoreCase("au")) || (paramString.equalsIgnoreCase("aq")) || (paramString.equalsIgnoreCase("av")) || (paramString.equalsIgnoreCase("w")) || (paramString.equalsIgnoreCase("t")) || (paramString.equalsIgnoreCase("aj")) || (paramString.equalsIgnoreCase("eb")) || (paramString.equalsIgnoreCase("ea")) || (paramString.equalsIgnoreCase("r"));
  }
  
  @Override
  public boolean onStartElement(String paramString, Attributes paramAttributes)
  {
    return true;
  }
  
  @Override
  public void onEndElement(String paramString1, String paramString2)
  {
    if (paramString1.equalsIgnoreCase("au")) {
      setTitle(paramString2);
    } else if (paramString1.equalsIgnoreCase("aq")) {
      setComments(paramString2);
    } else if (paramString1.equalsIgnoreCase("av")) {
      setUrl(paramString2);
    } else if (paramString1.equalsIgnoreCase("w")) {
      // Long.parseLong throws NumberFormatException on empty or non-numeric text, so numeric
      // elements must hold digits.
      setOrderNo(Long.parseLong(paramString2));
    } else if (paramString1.equalsIgnoreCase("t")) {
      setType(Long.parseLong(paramString2));
    } else if (paramString1.equalsIgnoreCase("aj")) {
      setEndDate(Long.parseLong(paramString2));
    } else if (paramString1.equalsIgnoreCase("eb")) {
      this.imageUrl = paramString2;
    } else if (paramString1.equalsIgnoreCase("ea")) {
      // Both "ea" and "ap" set newsDate, so whichever element ends last wins.
      this.newsDate = Long.parseLong(paramString2);
    } else if (paramString1.equalsIgnoreCase("r")) {
      setUuid(paramString2);
    } else if (paramString1.equalsIgnoreCase("ap")) {
      setNewsDate(Long.parseLong(paramString2));
    }
  }
  
  @Override
  public String getTagName()
  {
    return "k";
  }
  
  /**
   * Updates the row when it exists; otherwise inserts one and keeps the new id.
   */
  public void saveToDb()
  {
    if (existsInDb())
    {
      // Text fields go through escapeSql because they are formatted into the statement text;
      // isRead is written as 1 or 0.
      String str = String.format("UPDATE %s SET title = '%s', comments = '%s', url = '%s', type = %d, enddate = %d, orderno = %d, isread = %d, imageurl = '%s', newsdate= %d WHERE id = %d", new Object[] { "TBL_NEWS", escapeSql(this.title), escapeSql(this.comments), escapeSql(this.url), Long.valueOf(this.type), Long.valueOf(this.endDate), Long.valueOf(this.orderNo), Integer.valueOf(this.isRead ? 1 : 0), escapeSql(this.imageUrl), Long.valueOf(getNewsDate()), Long.valueOf(getId()) });
      Frame.getInstance().getDatabase().execSQL(str);
      return;
    }
    // The uuid is bound as a parameter instead of being put into the statement text.
    String str = String.format("INSERT INTO %s (title, comments, url, uuid, type, enddate, orderno, isread, imageurl, newsdate) VALUES ('%s', '%s', '%s', ?, %d, %d, %d, %d, '%s', %d)", new Object[] { "TBL_NEWS", escapeSql(this.title), escapeSql(this.comments), escapeSql(this.url), Long.valueOf(this.type), Long.valueOf(this.endDate), Long.valueOf(this.orderNo), Integer.valueOf(this.isRead ? 1 : 0), escapeSql(this.imageUrl), Long.valueOf(getNewsDate()) });
    Frame.getInstance().getDatabase().execSQL(str, new Object[] { String.valueOf(getUuid()) });
    // Storing the new id makes the next save take the UPDATE path.
    setId(getLastInsertId("TBL_NEWS"));
  }
  
  // Looks the row up by uuid when no id is known yet and stores the id found.
  protected boolean existsInDb()
  {
    boolean bool = true;
    // A positive id is taken as proof that the row exists, and no query is made.
    if (getId() <= 0L)
    {
      Cursor cursor = null;
      try
      {
        String str = String.format("select id from %s where uuid = ?", new Object[] { "TBL_NEWS" });
        cursor = Frame.getInstance().getDatabase().rawQuery(str, new String[] { String.valueOf(getUuid()) });
        if ((cursor != null) && (cursor.moveToFirst())) {
          setId(cursor.getLong(0));
        } else {
          bool = false;
        }
      }
      finally
      {
        // Closed in finally so the cursor is released even when the query throws.
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return bool;
  }
}
