/*
 * Builds one news record from XML parser callbacks and saves it to the TBL_NEWS table in the
 * database obtained from Frame. matchesTag and onStartElement decide which elements the parser
 * hands over, onEndElement copies each child element's text into a field, and onDbDataReady writes
 * the finished record through saveToDb. saveToDb first calls existsInDb, which resolves the row id
 * by uuid when none is known. It then either updates that row by id or inserts a new one and
 * records its id, so saving the same object twice updates rather than duplicates.
 */
package com.quarevan.financial.data;

import android.database.Cursor;

import com.quarevan.financial.Frame;
import com.quarevan.financial.task.IXmlParserDBDataDelegate;

import org.xml.sax.Attributes;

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
  /**
   * Never set by any shown method, so both statements write isread = 0 unless it changes
   * elsewhere.
   */
  private boolean isRead = false;
  private String imageUrl = "";
  private long newsDate = 0L;
  
  public void setTitle(String newTitle)
  {
    this.title = newTitle;
  }
  
  public void setUrl(String newUrl)
  {
    this.url = newUrl;
  }
  
  public void setComments(String newComments)
  {
    this.comments = newComments;
  }
  
  public void setType(long newType)
  {
    this.type = newType;
  }
  
  public void setOrderNo(long newOrderNo)
  {
    this.orderNo = newOrderNo;
  }
  
  public void setEndDate(long newEndDate)
  {
    this.endDate = newEndDate;
  }
  
  public long getNewsDate()
  {
    return this.newsDate;
  }
  
  public void setNewsDate(long newNewsDate)
  {
    this.newsDate = newNewsDate;
  }
  
  public void setImageUrl(String newImageUrl)
  {
    this.imageUrl = newImageUrl;
  }
  
  @Override
  public void onDbDataReady()
  {
    saveToDb();
  }
  
  @Override
  public boolean matchesTag(String tag)
  {
    // Accepts the record tag k and the child tags au, aq, av, w, t, aj, eb, ea and r, ignoring
    // case.
    return (tag.equalsIgnoreCase("k")) || (tag.equalsIgnoreCase("au")) || (tag.equalsIgnoreCase("aq")) || (tag.equalsIgnoreCase("av")) || (tag.equalsIgnoreCase("w")) || (tag.equalsIgnoreCase("t")) || (tag.equalsIgnoreCase("aj")) || (tag.equalsIgnoreCase("eb")) || (tag.equalsIgnoreCase("ea")) || (tag.equalsIgnoreCase("r"));
  }
  
  @Override
  public boolean onStartElement(String tag, Attributes attributes)
  {
    // Returns true for every tag, so no start element is rejected here.
    return true;
  }
  
  /**
   * Numeric tags go through Long.parseLong, so empty or non-numeric text throws
   * NumberFormatException and leaves fields set earlier unchanged. Both ea and ap write newsDate,
   * so the one that ends later wins.
   */
  @Override
  public void onEndElement(String tag, String text)
  {
    if (tag.equalsIgnoreCase("au")) {
      setTitle(text);
    } else if (tag.equalsIgnoreCase("aq")) {
      setComments(text);
    } else if (tag.equalsIgnoreCase("av")) {
      setUrl(text);
    } else if (tag.equalsIgnoreCase("w")) {
      setOrderNo(Long.parseLong(text));
    } else if (tag.equalsIgnoreCase("t")) {
      setType(Long.parseLong(text));
    } else if (tag.equalsIgnoreCase("aj")) {
      setEndDate(Long.parseLong(text));
    } else if (tag.equalsIgnoreCase("eb")) {
      this.imageUrl = text;
    } else if (tag.equalsIgnoreCase("ea")) {
      this.newsDate = Long.parseLong(text);
    } else if (tag.equalsIgnoreCase("r")) {
      setUuid(text);
    } else if (tag.equalsIgnoreCase("ap")) {
      setNewsDate(Long.parseLong(text));
    }
  }
  
  @Override
  public String getTagName()
  {
    // Element k delimits one news record.
    return "k";
  }
  
  /**
   * The update path writes every field by id. For example, type 3, orderNo 5 and isRead false give
   * "type = 3, ... orderno = 5, isread = 0" in the statement. String fields pass through escapeSql
   * because they are put into the statement text.
   */
  public void saveToDb()
  {
    if (existsInDb())
    {
      String updateSql = String.format("UPDATE %s SET title = '%s', comments = '%s', url = '%s', type = %d, enddate = %d, orderno = %d, isread = %d, imageurl = '%s', newsdate= %d WHERE id = %d", new Object[] { "TBL_NEWS", escapeSql(this.title), escapeSql(this.comments), escapeSql(this.url), Long.valueOf(this.type), Long.valueOf(this.endDate), Long.valueOf(this.orderNo), Integer.valueOf(this.isRead ? 1 : 0), escapeSql(this.imageUrl), Long.valueOf(getNewsDate()), Long.valueOf(getId()) });
      Frame.getInstance().getDatabase().execSQL(updateSql);
      return;
    }
    // The uuid is bound as a parameter instead of being put into the statement text.
    String insertSql = String.format("INSERT INTO %s (title, comments, url, uuid, type, enddate, orderno, isread, imageurl, newsdate) VALUES ('%s', '%s', '%s', ?, %d, %d, %d, %d, '%s', %d)", new Object[] { "TBL_NEWS", escapeSql(this.title), escapeSql(this.comments), escapeSql(this.url), Long.valueOf(this.type), Long.valueOf(this.endDate), Long.valueOf(this.orderNo), Integer.valueOf(this.isRead ? 1 : 0), escapeSql(this.imageUrl), Long.valueOf(getNewsDate()) });
    Frame.getInstance().getDatabase().execSQL(insertSql, new Object[] { String.valueOf(getUuid()) });
    // Storing the new row's id means a later saveToDb skips the uuid lookup and takes the update
    // path.
    setId(getLastInsertId("TBL_NEWS"));
  }
  
  // Looks the row up by uuid when no id is known yet and stores the id found.
  protected boolean existsInDb()
  {
    // Starts as true, so an object with an id above 0 is taken as present without any query; only
    // an id of 0 or below triggers the uuid lookup.
    boolean exists = true;
    if (getId() <= 0L)
    {
      Cursor cursor = null;
      try
      {
        String query = String.format("select id from %s where uuid = ?", new Object[] { "TBL_NEWS" });
        cursor = Frame.getInstance().getDatabase().rawQuery(query, new String[] { String.valueOf(getUuid()) });
        // moveToFirst is false when no row matches; with several matching rows only the first
        // row's id is kept.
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
}
