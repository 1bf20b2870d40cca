/*
 * Turns response elements into data objects and saves them all in one database transaction. A
 * static table maps each registered class's root element name to that class. When no object is
 * active, an element found in the table creates a new instance, which receives the elements it
 * accepts until its own root closes. Every instance is kept in a list that is saved when
 * wac-response closes.
 */
package com.quavovia.task;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavovia.Frame;
import com.quavovia.data.News;
import com.quavovia.data.NewsType;
import com.quavovia.util.Helper;

import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;

/**
 * Default delegate.
 * 
 */
class XmlParserDefaultDelegate implements IXmlParserDelegate
{
    /**
     * Keyed by exact root element name, unlike the case-insensitive comparisons elsewhere.
     */
    private static final Hashtable<String, Class<?>> ELEM_CLASS_TABLE = new Hashtable<String, Class<?>>();

    /**
     * The instance currently receiving elements, or null between records. It also switches
     * getRootElement between wac-response and this instance's root.
     */
    private IXmlParserDBDataDelegate mData;

    private ArrayList<String> mAccountUUIDs = new ArrayList<String>();

    private boolean mIsFirstTimeGetBasic;

    ArrayList<IXmlParserDBDataDelegate> mDataArray = new ArrayList<IXmlParserDBDataDelegate>();

    private Response mResult;

    public XmlParserDefaultDelegate() 
    {
    }

    public void setIsFirstTimeGetBasic(boolean isFirstTimeGetBasic)
    {
        mIsFirstTimeGetBasic = isFirstTimeGetBasic;
    }

    public void setResule(Response result)
    {
        mResult = result;
    }
    
    @Override
    public boolean isValidElem(String thisElem)
    {
        return thisElem.equalsIgnoreCase(getRootElement()) || (mData != null && mData.isValidElem(thisElem));
    }

    @Override
    public boolean parseElementStart(String thisElem, Attributes attrs)
    {
        boolean ret = false; 
        if (Helper.isValidString(thisElem))
        {
            if (thisElem.equalsIgnoreCase("wac") || thisElem.equalsIgnoreCase("wac-response"))
            { // if this is start root of response, bypass it
                ret = true;
            }
            else
            {
                IXmlParserDBDataDelegate data;
                if (mData == null)
                {
                    // An unknown name returns false, which makes XmlParser skip this element
                    // together with its subtree.
                    data = genarateInstanceByElem(thisElem);
                    if (data == null)
                    {
                        return ret;
                    }
                    mDataArray.add(data);
                    mData = data;
                }

                // An element the active instance does not accept also returns false and is
                // skipped.
                if (mData.isValidElem(thisElem))
                {
                    mData.parseElementStart(thisElem, attrs);
                    
                    if (mData.getRootElement().equalsIgnoreCase(thisElem))
                    {
                        specialDataParseStartHandle(thisElem, attrs);
                    }

                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * Handle the end of a parsed element.
     */
    @Override
    public void parseElementEnd(String thisElem, String value)
    {
        // XmlParser delivers the wac-response close even with empty text, because getRootElement
        // returns wac-response while no instance is active.
        if (mData == null)
        {
            if (thisElem.equalsIgnoreCase("wac-response"))
            {
                saveData(mDataArray);
            }

            return;
        }

        if (mData.isValidElem(thisElem))
        {
            mData.parseElementEnd(thisElem, value);
            try
            {
                // Closing the active root ends the record, so the next top-level element creates a
                // new instance.
                if (thisElem.equalsIgnoreCase(getRootElement()))
                {
                    specialDataParseEndHandle(thisElem, value);
                    mData = null;
                }
            }
            catch (Exception ex)
            {
                // A failure while finishing a record goes to the Response and still drops the
                // active instance.
                mResult.syncExceptionHandler(ex);
                mData = null;
            }
        }
    }  
    
    /**
     * Save the parsed data to database.
     * 
     * @param dataArray   
     */
    private void saveData(ArrayList<IXmlParserDBDataDelegate> dataArray) 
    {
        if (dataArray == null || dataArray.size() <= 0)
        {
            return;
        }
        
        SQLiteDatabase db = Frame.getInstance().getDB();
        try 
        {
            // Each record's parseDataSucceed runs inside one transaction, which is marked
            // successful only if the loop completes. endTransaction always runs.
            db.beginTransaction();
            for (IXmlParserDBDataDelegate i : dataArray) 
            {
                // a null entry ends the transaction without committing it
                if (null == i) 
                {
                    return;
                }
                i.parseDataSucceed();
            }
            db.setTransactionSuccessful();
        } finally 
        {
            db.endTransaction();
        }
    }
    
    @Override
    public String getRootElement()
    {
        if (mData == null)
        {
            return "wac-response";
        }

        return mData.getRootElement();
    }

    private void specialDataParseStartHandle(String elem, Attributes attrs)
    {
        if (attrs != null && attrs.getLength() < 1)
        {
        }
    }

    private void specialDataParseEndHandle(String elem, String value)
    {

    }

    /**
     * Unknown names are logged and give null, while instantiation failures go to the Response.
     */
    private IXmlParserDBDataDelegate genarateInstanceByElem(String elem)
    {
        IXmlParserDBDataDelegate ret = null;

        try
        {
            Class<?> classData = ELEM_CLASS_TABLE.get(elem);
            if (classData == null)
            {
                Log.i("XmlParserDefaultDelegate", "Not support node:" + elem);
            }
            else
                ret = (IXmlParserDBDataDelegate) classData.newInstance();
        }
        catch (Exception ex)
        {
            mResult.syncExceptionHandler(ex);
        }

        return ret;
    }

    static
    {
        // Each class is instantiated once only to learn its root element name. Failing classes are
        // left out of the table.
        final Class<?> CLASS_ARRAY[] = new Class<?>[] {
        		News.class, NewsType.class
        };

        for (Class<?> clazz : CLASS_ARRAY)
        {
            if (IXmlParserDBDataDelegate.class.isAssignableFrom(clazz))
            {
                try
                {
                    IXmlParserDBDataDelegate instance = (IXmlParserDBDataDelegate) clazz.newInstance();
                    ELEM_CLASS_TABLE.put(instance.getRootElement(), clazz);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }
}
