/*
 * Upgrades a SQLite database step by step from a bundled XML script. The constructor reads the
 * stored version from table TN (column aj of the row where ai is '6') and turns it into an integer
 * by removing dots. updateDb parses the asset, takes the first "db" element and walks its
 * "version" children in document order; each version that qualifies runs in its own transaction,
 * executing its sqlExec and fun children and then storing its ver-code in that same transaction. A
 * sqlExec may hold a sqlQuery whose rows are formatted into its sql, or a fun that calls a static
 * method by reflection.
 */
package com.quavovia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quavovia.util.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Description:
 *    - 解析DB文件，根据当前数据库的版本号进行比对，更新数据库
 */

public final class DBUpdater {
    private final static String LOG_TAG = "DBUpdater";
    
    private static final String DB_CONFIG = "update_db.xml";
    
    // xml entry element 
    private static final String E_DB = "db";
    private static final String E_VER = "version";
    private static final String E_SQL_EXEC = "sqlExec";
    private static final String E_SQL_QUERY = "sqlQuery";
    private static final String E_FUN = "fun";
    private static final String E_FUN_PARAM = "param";
    /**
     * Child of sqlQuery whose text names a result column and whose type attribute says how to read
     * it.
     */
    private static final String E_RET_COL = "retColume";
    
    // xml entry property 
    private static final String ATTR_VER_CODE = "ver-code";
    private static final String ATTR_SQL = "sql";
    private static final String ATTR_CLASS = "class";
    private static final String ATTR_METHOD = "method";
    private static final String ATTR_TYPE = "type";
    
    // hashtable key
    private static final String KEY_COLUME_NAME = "colume-name";
    private static final String KEY_DATA_TYPE = "data-type";
    private static final String KEY_PARAM_TYPE = "param-type";
    private static final String KEY_PARAM_VALUE = "param-value";
    
    private SQLiteDatabase mDb;
    private int mDbVersion;

    
    public DBUpdater(SQLiteDatabase db) {
        mDb = db;
        getDbVersion();
        if(mDbVersion == 10126){
            //增加短信正则表
            db.execSQL("update TN set aj = '1.0.1.24' where ai = '6' and not exists " + 
                    "(select name from sqlite_master where name = 'TBL_SMSREGEXBASIC')");
            getDbVersion();
        }
    }
    
    /**
     * @功能: 更新数据库
     */
    public void updateDb() {
        InputStream is = null;
        // Any exception, including a failing statement, is logged through Frame and swallowed; the
        // failing version's transaction is rolled back, earlier versions stay committed and later
        // ones are not attempted.
        try {
            is = Frame.getAppContext().getAssets().open(DB_CONFIG);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            
            Document doc = builder.parse(is);
            NodeList items = doc.getElementsByTagName(E_DB);
            
            if (items == null || items.getLength() <= 0) {
                return;
            }
            
            // Only the first "db" element is processed.
            Node root = items.item(0);
            parseDbUpdate(root);
            
        } catch (Exception e) {
            Frame.log(LOG_TAG, "update failed!", e);
            Frame.logFile(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * @功能: 获取当前数据库版本号
     */
    private void getDbVersion() {
        // getCurDBVersion gives "1" when the row is missing; a stored value with anything besides
        // digits, dots and outer spaces makes parseInt throw out of the constructor.
        String dbNum = getCurDBVersion(mDb).replace(".", "");
        mDbVersion = Integer.parseInt(dbNum.trim());
    }
    
    /**
     * @功能: 解析XML文件
     * @param root
     * @throws Exception
     */
    private void parseDbUpdate(Node root) throws Exception {
        if (!isValidElement(root)) {
            return;
        } 
        
        NodeList items = root.getChildNodes();
        SQLiteDatabase db = mDb;
        String elemName;
        int size;
        Node nodeVersion;
        boolean isNeedUpdate = false;
        
        size = items.getLength();
        for (int i = 0; i < size; ++i) {
            nodeVersion = items.item(i);
            elemName = nodeVersion.getNodeName();
            if (E_VER.equalsIgnoreCase(elemName) && isValidElement(nodeVersion)) {
                Element e = (Element) nodeVersion;
                String versionCode = e.getAttribute(ATTR_VER_CODE);
                if (isNeedUpdate || isNeedUpdate(versionCode)) {
                    isNeedUpdate = true;
                    // start transaction 
                    try {
                        db.beginTransaction();
                        
                        parseVersionElement(e);
                        
                        // when update sql success, modify the version code
                        db.execSQL("UPDATE TN SET aj = ? WHERE ai = '6'", new Object[] { versionCode });
                        
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        } // end for
    } // parseDbUpdate
    
    /**
     * @功能: 是否需要更新数据库
     * @param curVersion
     * @return
     */
    private boolean isNeedUpdate(String curVersion) {
        if (!TextUtils.isEmpty(curVersion)) {
            String curNum = curVersion.replace(".", "");
            return Integer.parseInt(curNum.trim()) > mDbVersion;
        }
        return false;
        
    }
    
    /**
     * @功能: 解析XML某个version标签
     * @param elemVer
     */
    private void parseVersionElement(Element elemVer) throws Exception {
        if (null == elemVer) {
            return;
        }
        
        // Only sqlExec and fun children act; other elements and text nodes are ignored.
        NodeList items = elemVer.getChildNodes();
        int count = items.getLength();
        Node item;
        Element e;
        String elemName;
        for (int i = 0; i < count; ++i) {
            item = items.item(i);
            if (!isValidElement(item)) {
                continue;
            }
            e = (Element) item;
            elemName = item.getNodeName();
            if (E_SQL_EXEC.equalsIgnoreCase(elemName)) {
                parseExecSql(e);
            } else if (E_FUN.equalsIgnoreCase(elemName)) {
                parseFun(e);
            }
        }
        
    }
    
    private void parseExecSql(Element elemExecSql) throws Exception {
        if (null == elemExecSql) {
            return;
        } 
        
        SQLiteDatabase db = mDb;
        
        // A DOM getAttribute on an absent attribute returns an empty string.
        String sql = elemExecSql.getAttribute(ATTR_SQL);
        // hasChildNodes also counts whitespace text. A sqlExec without an element child runs its
        // sql attribute directly.
        if (!elemExecSql.hasChildNodes()) {
            db.execSQL(sql);
        } else {
            NodeList items = elemExecSql.getChildNodes();
            Element elem = null;
            int count = items.getLength();
            Node item;

            // Only the first element child is used; any further ones are ignored.
            for (int i = 0; i < count; ++ i) {
                item = items.item(i);
                if (isValidElement(item)) {
                    elem = (Element) item;
                    break;
                }
            }

            if (null == elem) {
                db.execSQL(sql);
                return;
            }

            ArrayList<ArrayList<Hashtable<Object, Object>>> result = null;
            String elemName = elem.getNodeName();
            // Matched case-sensitively here, unlike in parseVersionElement.
            if (E_SQL_QUERY.equals(elemName)) {
                result = parseQuerySql(elem);
            } else if (E_FUN.equals(elemName)) {
                parseFun(elem);
            }
            // 把数据查出来了才能去执行sql语句
            // 要分两步走，操作都在一个transaction中，保持统一
            if (null != result) {
                // Index 0 is the column spec list and index 1 the rows; parseQuerySql returns null
                // when the query gives no rows, and then this sqlExec does nothing.
                ArrayList<Hashtable<Object, Object>> resultSpec = result.get(0);
                ArrayList<Hashtable<Object, Object>> resultQuery = result.get(1);
                
                if (null != resultSpec && null != resultQuery) {
//                    resultSpec contains {
//                        <Each colume spec>,
//                        <Each colume spec>, ...
//                    }
//                    each colume item contain{
//                        <colume-name, String>
//                        <data-type, String>
//                    }
                    int colCount = resultSpec.size();
                    
//                    resultQuery contain {
//                        <Each row>,
//                        <Each row>,...
//                    }
//                    each row is an items contain {
//                        <Colume reference name, Object>,
//                        <Colume reference name, Object>,...
//                    }
                    int resultCount = resultQuery.size();
                    
                    if (colCount == 0 || resultCount == 0) {
                        return;
                    }
                    
                    Hashtable<Object, Object> ret;
                    Object[] params;
                    String querySql;
                    int j;
                    
                    for (int k = 0; k < resultCount; ++k) {
                        ret = resultQuery.get(k);
                        querySql = null;
                        // Parameters follow the order of the retColume specs, not the cursor's
                        // column order.
                        params = new Object[colCount];
                        for (j = 0; j < colCount; ++ j) {
                            params[j] = ret.get((String) resultSpec.get(j).get(KEY_COLUME_NAME));
                        }
                        // 此处有些简单...目前只做了至多2个colume对应field ref没大问题的，至多3个的话int可以用format进行格式化
                        if (colCount == 2) {
                            querySql = String.format(sql, params[0], params[1]);
                        } else if (colCount == 3) {
                            querySql = String.format(sql, params[0], params[1], params[2]);
                        } 
                        
                        if (null != querySql) {
                            db.execSQL(querySql);
                        }
                    }
                } // end if
            } // end if query 
        } // else has child nodes
    } // parseExecSql
    
    /**
     * @功能: 执行查询sql语句
     * @param elemQuerySql
     * @return 2 array list, first one is field spec and second is query result
     *     - field spec including: colume name, data type
     *     - query result including: one table per row, colume name to value
     */
    private ArrayList<ArrayList<Hashtable<Object, Object>>> parseQuerySql(Element elemQuerySql) {
        // Returns null for anything that is not a sqlQuery element with children.
        if (null == elemQuerySql || !isValidElement(elemQuerySql)) {
            return null;
        }
        SQLiteDatabase db = mDb;
        
        NodeList items = elemQuerySql.getChildNodes();
        String elemName = elemQuerySql.getNodeName();
        
        if (items != null && items.getLength() != 0 && E_SQL_QUERY.equalsIgnoreCase(elemName)) {
            Node item;
            String eName;
            String querySql = elemQuerySql.getAttribute(ATTR_SQL);
            ArrayList<ArrayList<Hashtable<Object, Object>>> result = new ArrayList<ArrayList<Hashtable<Object,Object>>>(2);
            int j;
            Element se;
            Hashtable<Object, Object> htItem;
            
            // parse cursor ret colume spec
            NodeList subItems = elemQuerySql.getChildNodes();
            int subCount = subItems.getLength();
            
            ArrayList<Hashtable<Object, Object>> columeSpec = new ArrayList<Hashtable<Object, Object>>();
            for (j = 0; j < subCount; ++j) {
                item = subItems.item(j);
                eName = item.getNodeName();
                // Each retColume child becomes one spec entry holding its text as the column name
                // and its type attribute as the data type.
                if (!E_RET_COL.equalsIgnoreCase(eName) || !isValidElement(item)) {
                    continue;
                }
                se = (Element) item;
                htItem = new Hashtable<Object, Object>();
                String columeName = Helper.getNodeValue(item);
                String dataType = se.getAttribute(ATTR_TYPE);
                htItem.put(KEY_COLUME_NAME, columeName);
                htItem.put(KEY_DATA_TYPE, dataType);
                columeSpec.add(htItem);
            } // end for, parsing colume spec
            
            result.add(columeSpec);
            
            if (null == querySql) {
                return null;
            } 
            
            Cursor c = null;
            try {
                // The query runs with no bind arguments, exactly as written in the attribute.
                c = db.rawQuery(querySql, null);
                if (null != c && c.moveToFirst()) {
                    ArrayList<Hashtable<Object, Object>> queryResult = new ArrayList<Hashtable<Object, Object>>();
                    Hashtable<Object, Object> retItem;
                    int colCount = columeSpec.size();
                    Hashtable<Object, Object> colSpec;
                    String colName;
                    String dataType;
                    
                    do {
                        retItem = new Hashtable<Object, Object>();
                        for (int k = 0; k < colCount; ++k) {
                            colSpec = columeSpec.get(k);
                            colName = (String) colSpec.get(KEY_COLUME_NAME);
                            dataType = (String) colSpec.get(KEY_DATA_TYPE);
                            // Only String and Long types are read; a column with another type is
                            // left out of the row map, so the matching format parameter is null.
                            if (dataType.equalsIgnoreCase("String")) {
                                retItem.put(colName, c.getString(c.getColumnIndexOrThrow(colName)));
                            } else if (dataType.equalsIgnoreCase("Long")) {
                                retItem.put(colName, c.getLong(c.getColumnIndexOrThrow(colName)));
                            }
                        }

                        queryResult.add(retItem);
                    }
                    while (c.moveToNext());
                    // The list gets its second entry only when at least one row was read; a query
                    // with no rows returns null.
                    result.add(queryResult);
                    return result;
                }
            } finally {
                if (c != null){
                	c.close();
                }
            }

        } // items != null
        return null;
    }
    
    /**
     * Collects the param children in order; fewer than two makes paramList.get throw, which rolls
     * back the current version.
     */
    private void parseFun(Element elemFun) throws Exception {
        if (null == elemFun) {
            return;
        }
        
        SQLiteDatabase db = mDb;
        String className = elemFun.getAttribute(ATTR_CLASS);
        String methodName = elemFun.getAttribute(ATTR_METHOD);
        
        ArrayList<Hashtable<String, String>> paramList = new ArrayList<Hashtable<String,String>>();
        
        NodeList items = elemFun.getChildNodes();
        int count = items.getLength();
        int i;
        Node n;
        Element e;
        String nodeName;
        String paramType, paramValue;
        Hashtable<String, String> t;
        
        for (i = 0; i < count; ++i) {
            n = items.item(i);
            if (!isValidElement(n)) {
                continue;
            }
            e = (Element) n;
            nodeName = e.getNodeName();
            if (E_FUN_PARAM.equalsIgnoreCase(nodeName)) {
                paramType = e.getAttribute(ATTR_TYPE);
                paramValue = Helper.getNodeValue(e);
                t = new Hashtable<String, String>();
                t.put(KEY_PARAM_TYPE, paramType);
                t.put(KEY_PARAM_VALUE, paramValue);
                paramList.add(t);
            }
        }
        
        String[] params = new String[2];
        params[0] = paramList.get(0).get(KEY_PARAM_VALUE);
        params[1] = paramList.get(1).get(KEY_PARAM_VALUE);
        
        // 通过反射调用静态方法，第一个参数传入数据库
        Class<?> c = Class.forName(className);
        // Parameter types are loaded by Class.forName from fully qualified names, and getMethod
        // needs a public method whose signature matches these two classes exactly.
        Class<?> firstParamClass = Class.forName(paramList.get(0).get(KEY_PARAM_TYPE));
        Class<?> secondParamClass = Class.forName(paramList.get(1).get(KEY_PARAM_TYPE));
        
        Method m = c.getMethod(methodName, firstParamClass, secondParamClass);
        // The first param's value is not passed; the database goes in its place, so the target
        // must be static with a first parameter that accepts an SQLiteDatabase and a second that
        // accepts a String, and an exception it throws surfaces wrapped in
        // InvocationTargetException.
        m.invoke(null, db, params[1]);
        
    }
    
    /**
     * Text, comment and null nodes fail this check, which is how whitespace between tags is
     * skipped.
     */
    public static boolean isValidElement(Node item) {
        return item != null && item.getNodeName() != null && Element.class.isInstance(item);
    }


    /**
     * Returns column aj of the row where ai is '6', or "1" when no such row exists; the cursor is
     * closed in every case.
     */
    private static String getCurDBVersion(SQLiteDatabase db) {
        String version = "1";
        Cursor c = null;

        try {
            c = db.rawQuery("select aj from TN where ai = '6'", null);
            if (c != null && c.moveToFirst()) {
                version = c.getString(0);
            }
        } finally {
            if (c != null){
                c.close();
            }
        }
        return version;
    }
}
