/*
 * Applies versioned schema and data updates to an SQLite database, reading them from the
 * update_db.xml asset. The constructor reads the current version string from table TN (row ai =
 * '6', column aj) and strips the dots to make an integer. updateDb then parses the asset and walks
 * its version elements in document order. Each newer version runs inside its own transaction,
 * which also writes that version's ver-code back to TN. Within a version, sqlExec elements run
 * SQL, optionally filled in from a sqlQuery result, and fun elements call a static method by
 * reflection with the database.
 */
package com.quarevan.financial;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.AppConstants;

public final class DBUpdater {
   /**
    * Names of the XML elements and attributes; the parsing code repeats most of these values as
    * string literals, so a rename must be made in both places.
    */
   private static final String ATTR_CLASS = "class";
   private static final String ATTR_METHOD = "method";
   private static final String ATTR_SQL = "sql";
   private static final String ATTR_TYPE = "type";
   private static final String ATTR_VER_CODE = "ver-code";
   private static final String DB_CONFIG = "update_db.xml";
   private static final String E_DB = "db";
   private static final String E_FUN = "fun";
   private static final String E_FUN_PARAM = "param";
   private static final String E_RET_COL = "retColume";
   private static final String E_SQL_EXEC = "sqlExec";
   private static final String E_SQL_QUERY = "sqlQuery";
   private static final String E_VER = "version";
   private static final String KEY_COLUME_NAME = "colume-name";
   private static final String KEY_DATA_TYPE = "data-type";
   private static final String KEY_PARAM_TYPE = "param-type";
   private static final String KEY_PARAM_VALUE = "param-value";
   private static final String LOG_TAG = "DBUpdater";
   private int mDbVersion;
   /**
    * Every read and write in this class goes through this database; it is neither opened nor
    * closed here, so the caller owns its lifetime.
    */
   private SQLiteDatabase mDb;

   /**
    * Reads the stored version right away; a stored value that is not numeric after removing dots
    * makes Integer.parseInt throw NumberFormatException out of the constructor.
    */
   public DBUpdater(SQLiteDatabase db) {
      this.mDb = db;
      this.getDbVersion();
      if (this.mDbVersion == 10126) {
         db.execSQL("update TN set aj = '1.0.1.24' where ai = '6' and not exists (select name from sqlite_master where name = 'TBL_SMSREGEXBASIC')");
         this.getDbVersion();
      }

   }

   /**
    * Returns the raw aj string of the TN row with ai = '6', or "1" when the query finds no row;
    * the cursor is closed in finally even if the read throws.
    */
   private static String getCurDBVersion(SQLiteDatabase db) {
      String version = "1";
      Cursor cursor = null;

      try {
         cursor = db.rawQuery("select aj from TN where ai = '6'", (String[])null);
         if (cursor != null && cursor.moveToFirst()) {
            version = cursor.getString(0);
         }

         return version;
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }
   }

   private void getDbVersion() {
      this.mDbVersion = Integer.parseInt(getCurDBVersion(this.mDb).replace(".", "").trim());
   }

   private boolean isNeedUpdate(String version) {
      boolean needUpdate = false;
      if (!TextUtils.isEmpty(version)) {
         int ver = Integer.parseInt(version.replace(".", "").trim());
         boolean newer = needUpdate;
         if (ver > this.mDbVersion) {
            newer = true;
         }

         needUpdate = newer;
      }

      return needUpdate;
   }

   /**
    * Accepts only DOM Element nodes with a name, so text and whitespace nodes between tags are
    * skipped by every caller.
    */
   public static boolean isValidElement(Node node) {
      boolean valid;
      if (node != null && node.getNodeName() != null && Element.class.isInstance(node)) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   /**
    * Walks the children of the db element in document order and applies each version element that
    * is newer than the stored version.
    */
   private void parseDbUpdate(Node node) throws Exception {
      if (isValidElement(node)) {
         NodeList versions = node.getChildNodes();
         SQLiteDatabase db = this.mDb;
         boolean hasUpdated = false;
         int count = versions.getLength();

         for(int i = 0; i < count; ++i) {
            Node versionNode = versions.item(i);
            if ("version".equalsIgnoreCase(versionNode.getNodeName()) && isValidElement(versionNode)) {
               Element versionElement = (Element)versionNode;
               String version = versionElement.getAttribute("ver-code");
               // Once one version has been applied, hasUpdated makes every later version element
               // run as well, without comparing it, because mDbVersion still holds the old value;
               // versions therefore have to appear in ascending order in the XML.
               if (!hasUpdated && !this.isNeedUpdate(version)) {
                  continue;
               }

               // A version's statements and the write of its ver-code to TN share one transaction.
               // An exception in parseVersionElement rolls both back and propagates, which stops
               // all later versions while earlier committed ones stay in place.
               try {
                  db.beginTransaction();
                  this.parseVersionElement(versionElement);
                  db.execSQL("UPDATE TN SET aj = ? WHERE ai = 6", new Object[]{version});
                  db.setTransactionSuccessful();
               } finally {
                  db.endTransaction();
               }

               hasUpdated = true;
            }
         }

      }
   }

   /**
    * With no element child, the sql attribute is executed as written. Otherwise only the first
    * element child is used.
    */
   private void parseExecSql(Element sqlExecEle) throws Exception {
      if (sqlExecEle != null) {
         SQLiteDatabase db = this.mDb;
         String sql = sqlExecEle.getAttribute("sql");
         if (!sqlExecEle.hasChildNodes()) {
            db.execSQL(sql);
         } else {
            NodeList childNodes = sqlExecEle.getChildNodes();
            int count = childNodes.getLength();
            Element firstChildEle = null;

            for(int i = 0; i < count; ++i) {
               Node childNode = childNodes.item(i);
               if (isValidElement(childNode)) {
                  firstChildEle = (Element)childNode;
                  break;
               }
            }

            if (firstChildEle == null) {
               db.execSQL(sql);
               return;
            }

            String childName = firstChildEle.getNodeName();
            ArrayList queryResult = null;
            // Child names here are compared case-sensitively. A fun child runs parseFun and
            // nothing else, so the sql attribute is not executed in that case.
            if (E_SQL_QUERY.equals(childName)) {
               queryResult = this.parseQuerySql(firstChildEle);
            } else if (E_FUN.equals(childName)) {
               this.parseFun(firstChildEle);
            }

            // queryResult holds the retColume descriptions at index 0 and the row maps at index 1;
            // parseQuerySql returns null instead when the query yields no rows, and then nothing
            // runs.
            if (queryResult != null) {
               ArrayList columns = (ArrayList)queryResult.get(0);
               ArrayList rows = (ArrayList)queryResult.get(1);
               if (columns != null && rows != null) {
                  int paramsCount = columns.size();
                  int resultCount = rows.size();
                  if (paramsCount != 0 && resultCount != 0) {
                     for(int i = 0; i < resultCount; ++i) {
                        Hashtable row = (Hashtable)rows.get(i);
                        Object[] params = new Object[paramsCount];

                        // Parameters follow the order of the retColume elements, e.g. columns a
                        // and b with a row {a=x, b=7} give params [x, 7].
                        for(int j = 0; j < paramsCount; ++j) {
                           String columnName = (String)((Hashtable)columns.get(j)).get("colume-name");
                           params[j] = row.get(columnName);
                        }

                        // the statement is a format template filled with the queried column values
                        String execSql = null;
                        // Only two or three columns are formatted; any other count leaves execSql
                        // null and the row is skipped.
                        if (paramsCount == 2) {
                           execSql = String.format(sql, new Object[]{params[0], params[1]});
                        } else if (paramsCount == 3) {
                           execSql = String.format(sql, new Object[]{params[0], params[1], params[2]});
                        }

                        if (execSql != null) {
                           db.execSQL(execSql);
                        }
                     }

                  }
               }
            }
         }
      }
   }

   /**
    * Collects the param children as type/value pairs and calls the named method through
    * reflection. At least two param elements are needed, or funcParams.get(1) throws; only the
    * first two are used. Their type attributes must be fully qualified class names for
    * Class.forName, and getMethod finds only public methods with exactly those parameter types.
    */
   private void parseFun(Element funEle) throws Exception {
      if (funEle != null) {
         SQLiteDatabase db = this.mDb;
         String className = funEle.getAttribute("class");
         String funcName = funEle.getAttribute("method");
         List funcParams = new ArrayList(2);
         NodeList paramEleList = funEle.getChildNodes();
         int count = paramEleList.getLength();
         Class[] paramsTypes = null;

         String paramType;
         for(int i = 0; i < count; ++i) {
            Node paramEle = paramEleList.item(i);
            if (isValidElement(paramEle)) {
               Element paramElement = (Element)paramEle;
               if ("param".equalsIgnoreCase(paramElement.getNodeName())) {
                  paramType = paramElement.getAttribute("type");
                  String paramValue = AppConstants.readNodeText(paramElement);
                  Hashtable param = new Hashtable();
                  param.put("param-type", paramType);
                  param.put("param-value", paramValue);
                  funcParams.add(param);
               }
            }
         }

         // The first param's value is read but not passed; its slot receives the database, so the
         // first declared type has to accept an SQLiteDatabase.
         String[] paramValues = new String[]{(String)((Hashtable)funcParams.get(0)).get("param-value"), (String)((Hashtable)funcParams.get(1)).get("param-value")};
         Class targetClass = Class.forName(className);
         paramsTypes = new Class[]{Class.forName((String)((Hashtable)funcParams.get(0)).get("param-type")), Class.forName((String)((Hashtable)funcParams.get(1)).get("param-type"))};
         Method method = targetClass.getMethod(funcName, paramsTypes);
         // static method invoked with the database and the second parameter's value
         method.invoke((Object)null, new Object[]{db, paramValues[1]});
      }

   }

   /**
    * Runs the sql attribute as a raw query and returns [columns, rows]. Each retColume child
    * supplies a column name (its text) and a type attribute, and each row maps those names to
    * cursor values. Returns null when the element is not a sqlQuery element with children, or when
    * the query yields no rows.
    */
   private ArrayList<ArrayList<Hashtable<Object, Object>>> parseQuerySql(Element sqlQueryEle) {
      if (sqlQueryEle != null && isValidElement(sqlQueryEle)) {
         Cursor cursor = null;
         SQLiteDatabase db = this.mDb;
         NodeList nodeList = sqlQueryEle.getChildNodes();
         String nodeName = sqlQueryEle.getNodeName();
         if (nodeList != null && nodeList.getLength() != 0 && "sqlQuery".equalsIgnoreCase(nodeName)) {
            ArrayList result = new ArrayList(2);
            String querySql = sqlQueryEle.getAttribute("sql");
            nodeList = sqlQueryEle.getChildNodes();
            int count = nodeList.getLength();
            List columns = new ArrayList();

            for(int i = 0; i < count; ++i) {
               Node childNode = nodeList.item(i);
               if ("retColume".equalsIgnoreCase(childNode.getNodeName()) && isValidElement(childNode)) {
                  Element childEle = (Element)childNode;
                  Hashtable column = new Hashtable();
                  String columnName = AppConstants.readNodeText(childNode);
                  String dataType = childEle.getAttribute("type");
                  column.put("colume-name", columnName);
                  column.put("data-type", dataType);
                  columns.add(column);
               }
            }

            result.add(columns);
            if (querySql == null) {
               return null;
            } else {
               boolean failed = false;

               // failed is set before the query and cleared on both normal exits, so the finally
               // block closes the cursor only when an exception escapes; the normal paths close it
               // afterwards.
               label102: {
                  try {
                     failed = true;
                     cursor = db.rawQuery(querySql, (String[])null);
                     if (cursor != null && cursor.moveToFirst()) {
                        ArrayList rows = new ArrayList();
                        int columnCount = columns.size();

                        do {
                           Hashtable queryHt = new Hashtable();

                           for(int j = 0; j < columnCount; ++j) {
                              Hashtable column = (Hashtable)columns.get(j);
                              String columnName = (String)column.get("colume-name");
                              String columnType = (String)column.get("data-type");
                              // Only the String and Long types are read; a column with any other
                              // type is left out of the row map. getColumnIndexOrThrow throws when
                              // the result set lacks the named column.
                              if (columnType.equalsIgnoreCase("String")) {
                                 queryHt.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
                              } else if (columnType.equalsIgnoreCase("Long")) {
                                 queryHt.put(columnName, cursor.getLong(cursor.getColumnIndexOrThrow(columnName)));
                              }
                           }

                           rows.add(queryHt);
                        } while(cursor.moveToNext());

                        result.add(rows);
                        failed = false;
                        break label102;
                     }

                     failed = false;
                  } finally {
                     if (failed) {
                        if (cursor != null) {
                           cursor.close();
                           cursor = null;
                        }

                     }
                  }

                  if (cursor != null) {
                     cursor.close();
                     cursor = null;
                  }

                  return null;
               }

               if (cursor != null) {
                  cursor.close();
                  cursor = null;
               }

               return result;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Applies the element children of a version in document order, matching names
    * case-insensitively and ignoring any other element; exceptions propagate so that parseDbUpdate
    * can roll the version back.
    */
   private void parseVersionElement(Element versionEle) throws Exception {
      if (versionEle != null) {
         NodeList childList = versionEle.getChildNodes();
         int count = childList.getLength();

         for(int i = 0; i < count; ++i) {
            Node childNode = childList.item(i);
            if (isValidElement(childNode)) {
               Element childEle = (Element)childNode;
               String nodeName = childNode.getNodeName();
               if ("sqlExec".equalsIgnoreCase(nodeName)) {
                  this.parseExecSql(childEle);
               } else if ("fun".equalsIgnoreCase(nodeName)) {
                  this.parseFun(childEle);
               }
            }
         }

      }
   }

   /**
    * Opens the update_db.xml asset through the app context, parses it with the platform DOM parser
    * and hands the first db element to parseDbUpdate. Any exception, including a missing asset or
    * a failed version, is caught here, so callers get no signal of failure; the stream is closed
    * in finally.
    */
   public void updateDb() {
      Object ais = null;

      try {
         ais = Frame.getAppContext().getAssets().open("update_db.xml");
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse((InputStream)ais);
         NodeList nodes = document.getElementsByTagName("db");
         if (nodes != null && nodes.getLength() > 0) {
            this.parseDbUpdate(nodes.item(0));
         }
      } catch (Exception ex) {
         ex.getMessage();
         boolean debug = Config.isDebug;
      } finally {
         if (ais != null) {
            try {
               ((InputStream)ais).close();
            } catch (IOException closeEx) {
               closeEx.printStackTrace();
            }
         }

      }

   }
}
