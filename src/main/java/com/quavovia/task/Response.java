/*
 * Holds the outcome of one server request: a result code that decides success, a note, paging and
 * timestamp values, a subscribe URL, a notify message and raw JSON text. The fields are filled
 * from the attributes of a "wac-response" XML element through the parser delegate methods, or from
 * a JSON object with "errNo" and "msg". Whenever a result code is set, setResultCode recomputes
 * the success flag. Tasks share one instance between forerunner and follower, and
 * syncExceptionHandler turns an exception into a failed state.
 */
package com.quavovia.task;

import com.quavovia.Frame;
import com.quavovia.R;
import com.quavovia.util.Helper;

import org.json.JSONObject;
import org.xml.sax.Attributes;

public class Response implements IXmlParserDelegate {
    
    public static final String ATTR_RESULT = "result"; //请求处理结果编号
    public static final String ATTR_LAST_MODIFY_TIME = "lastmodifytime";
    public static final String ATTR_RECORD_COUNT = "recordcount";
    public static final String ATTR_NOTE = "note";
    public static final String ATTR_NEXT_TYPE = "nexttype";
    public static final String ATTR_NEXT_START_LINE = "nextstartline";
    public static final String ATTR_NOTIFY_MESSAGE = "notifyMessage";
    public static final String ATTR_SUBSCRIBE_URL = "subscribeUrl";
    
    /**
     * Starts as success so that a response with no result attribute counts as succeeded.
     */
    private boolean mIsSucceed = true;
    private String mNote = "";
    private int mResult = 0;
    private long mLastmodify;
    private long mRecordcount;
    private int mNexttype;
    private int mNextStartLine;
    private String mTaobaoServiceOrderUrl = "";
    private String mJsconContent;
    private String mNotifyMessage;
    private boolean mHasNews = false;
    
    /**
     * Success means 0 or one of the listed codes, and any other value fails: for example 159 gives
     * true and 1 gives false. On success the note is cleared, so a note parsed before the result
     * attribute is lost, while one parsed after it is kept.
     */
    public boolean setResultCode(int result) {
        mResult = result;
        if (result != 0 &&
                result != 10000 &&
                result != 10001 &&
                result != 159 &&
                result != 161 &&
                result != 162 &&
                result != 163 &&
                result != 108205 &&
                result != 102803 )
        {
            mIsSucceed = false;
        } else {
            mIsSucceed = true;
            mNote = "";
        }
        return mIsSucceed;
    }
    
    /**
     * Leaves the notify message and the JSON content as they are.
     */
    public void reset() {
        mIsSucceed = true;
        mResult = 0;
        mNote = "";
        mHasNews = false;
        mLastmodify = 0;
        mRecordcount = 0;
        mNexttype = 0;
        mNextStartLine = 0;
        mTaobaoServiceOrderUrl = "";
    }
    
    /**
     * Produces a new Response with the same field values; the JSON content is not carried over.
     */
    public Response copy() {
        Response res = new Response();
        res.mIsSucceed = mIsSucceed;
        res.mResult = mResult;
        res.mNote = mNote;
        res.mHasNews = mHasNews;
        res.mLastmodify = mLastmodify;
        res.mRecordcount = mRecordcount;
        res.mNexttype = mNexttype;
        res.mNextStartLine = mNextStartLine;
        res.mTaobaoServiceOrderUrl = mTaobaoServiceOrderUrl;
        res.mNotifyMessage = mNotifyMessage;
        return res;
    }
    public boolean isSucceed() {
        return mIsSucceed;
    }
    public void setSucceed(boolean succeed) {
        this.mIsSucceed = succeed;
    }
    public long getLastmodify() {
        return mLastmodify;
    }
    public void setLastmodify(long lastmodify) {
        this.mLastmodify = lastmodify;
    }
    public long getRecordcount() {
        return mRecordcount;
    }
    /**
     * Pre-increments, so the returned value is the new count: from 0, the first call returns 1.
     */
    public long increaseRecordcount() {
        return ++mRecordcount;
    }

    /**
     * A null note, for example one set through setNote(null), reads back as an empty string.
     */
    public String getNote() {
        return mNote == null ? "" : mNote;
    }
    public void setNote(String note) {
        this.mNote = note;
    }
    public int getNexttype() {
        return mNexttype;
    }
    public void setNexttype(int nexttype) {
        this.mNexttype = nexttype;
    }
    public int getNextStartLine() {
        return mNextStartLine;
    }
    public void setNextStartLine(int nextStartLine) {
        this.mNextStartLine = nextStartLine;
    }
    public boolean isHasNews() {
        return mHasNews;
    }
    public void setHasNews(boolean hasNews) {
        this.mHasNews = hasNews;
    }
    public int getResult() {
        return mResult;
    }
    public String getTaobaoServiceOrderUrl(){
    	return mTaobaoServiceOrderUrl;
    }
    
    public String getNotifyMessage() {
        return mNotifyMessage == null ? "" : mNotifyMessage;
    }
    public void setNotifyMessage(String mNotifyMessage) {
        this.mNotifyMessage = mNotifyMessage;
    }
    
    public void setJsonContent(String json){
    	mJsconContent = json;
    }
    
    public String getJsonContent(){
    	return mJsconContent;
    }
    //===========================================================
    // XMl parse
    //===========================================================
    
    @Override
    public boolean isValidElem(String elemName) {
        // The comparison ignores case, so "WAC-Response" is accepted too.
        return elemName.equalsIgnoreCase( getRootElement() );
    }

    @Override
    public boolean parseElementStart(String elemName, Attributes atts) {
        // Every attribute of every element reaches parseXML, whatever the element name, and
        // attributes with other names are ignored there.
        int LEN = atts.getLength();
        for( int i = 0; i<LEN; i++ ){
		    parseXML(atts.getQName(i), atts.getValue(i) );
		}
        return true;
    }

    @Override
    public void parseElementEnd(String elemName, String elemValue) {
        
    }
    
    
    @Override
    public String getRootElement() {
        return "wac-response";
    }
    
    /**
     * The name comparisons are case-sensitive, apart from notifyMessage. A non-numeric value for
     * result, lastmodifytime, nexttype or nextstartline throws NumberFormatException to the
     * caller.
     */
    public void parseXML(final String attrName, final String attrValue) {
        if ( Helper.isValidString(attrName) ) {
            if (attrName.equals(ATTR_RESULT) ) {
                setResultCode(Integer.parseInt(attrValue ));
            } else if (attrName.equals(ATTR_NOTE)) {
                mNote = attrValue;
            } else if (attrName.equals(ATTR_LAST_MODIFY_TIME)) {
                mLastmodify = Long.parseLong(attrValue );
            } else if (attrName.equals(ATTR_NEXT_TYPE)) {
                String value = attrValue;
                // An empty nexttype attribute becomes -1 instead of failing in Integer.parseInt.
                if (value.length() > 0) {
                    mNexttype = Integer.parseInt(attrValue );
                } else {
                    mNexttype = -1;
                }
            } else if (attrName.equals(ATTR_NEXT_START_LINE)) {
                mNextStartLine = Integer.parseInt(attrValue );
            } else if (attrName.equals(ATTR_SUBSCRIBE_URL)) {
            	mTaobaoServiceOrderUrl = attrValue;
            } else if(attrName.equalsIgnoreCase(ATTR_NOTIFY_MESSAGE)){
            	mNotifyMessage = attrValue;
            }
        }
    }
    
    /**
     * The result code is -9 and the note is the localized text followed by the exception message.
     * The localized message is preferred, and the raw message is used only when it is null.
     */
    public void syncExceptionHandler(Exception e) {
        mIsSucceed = false;
        mResult = -9;
        mNote = Frame.getAppContext().getString(R.string.txtExceptionOper);
        if (e.getLocalizedMessage() != null) {
            mNote += e.getLocalizedMessage();
        } else if (e.getMessage() != null) {
            mNote += e.getMessage();
        }
    }
    
    
    /**
     * getInt throws JSONException when "errNo" is missing, while optString gives an empty note
     * when "msg" is missing.
     */
    public boolean parse(JSONObject json) throws Exception {
        if( json == null ){ return false; }
        setResultCode( json.getInt("errNo") );
        setNote( json.optString("msg") );
        // A failing code becomes a RuntimeException that carries the server note, so a false
        // return happens only for a null object.
        if (! mIsSucceed) {
            throw new RuntimeException(getNote());
        }
        
        return true;
    }
}
