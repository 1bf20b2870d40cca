package com.quarevan.financial.task;

import android.text.TextUtils;

import com.quarevan.financial.Frame;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Result of a request, filled from the attributes of a "wac-response" XML element or from a JSON
 * result object. It starts out as success with code 0.
 */
public class Response implements IXmlParserDelegate {
    private boolean succeed = true;
    private String note = "";
    private int resultCode = 0;
    private boolean fromCache = false;
    private long lastModifyTime;
    private long syncTime;
    private int nextType;
    private int nextStartLine;
    private String jsonContent;
    private String subscribeUrl = "";
    private String notifyMessage;

    // codes that count as success
    public boolean applyResultCode(int code) {
        this.resultCode = code;
        // A code outside this list marks failure and keeps the old note; success also clears the
        // note. Example: 10001 succeeds, 1 fails.
        if (code != 0 && code != 10000 && code != 10001 && code != 159 && code != 161 && code != 162 && code != 163 && code != 108205 && code != 102803) {
            this.succeed = false;
        } else {
            this.succeed = true;
            this.note = "";
        }

        return this.succeed;
    }

    /**
     * Leaves jsonContent and notifyMessage unchanged.
     */
    public void reset() {
        this.succeed = true;
        this.resultCode = 0;
        this.note = "";
        this.fromCache = false;
        this.lastModifyTime = 0L;
        this.syncTime = 0L;
        this.nextType = 0;
        this.nextStartLine = 0;
        this.subscribeUrl = "";
    }

    /**
     * jsonContent is not copied and stays null in the copy.
     */
    public Response copy() {
        Response res = new Response();
        res.succeed = this.succeed;
        res.resultCode = this.resultCode;
        res.note = this.note;
        res.fromCache = this.fromCache;
        res.lastModifyTime = this.lastModifyTime;
        res.syncTime = this.syncTime;
        res.nextType = this.nextType;
        res.nextStartLine = this.nextStartLine;
        res.subscribeUrl = this.subscribeUrl;
        res.notifyMessage = this.notifyMessage;
        return res;
    }

    public boolean isSucceed() {
        return this.succeed;
    }

    public String getNote() {
        return this.note == null ? "" : this.note;
    }

    public void setNote(String value) {
        this.note = value;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setJsonContent(String json) {
        this.jsonContent = json;
    }

    public String getJsonContent() {
        return this.jsonContent;
    }

    @Override
    public boolean matchesTag(String tag) {
        // tag must not be null.
        return tag.equalsIgnoreCase(this.getTagName());
    }

    @Override
    public boolean onStartElement(String uri, Attributes attrs) {
        // The first argument is unused; each attribute is passed to handleAttribute, and the
        // result is always true.
        int length = attrs.getLength();

        for(int i = 0; i < length; ++i) {
            String qname = attrs.getQName(i);
            String value = attrs.getValue(i);
            this.handleAttribute(qname, value);
        }

        return true;
    }

    @Override
    public void onEndElement(String uri, String tag) {
    }

    @Override
    public String getTagName() {
        return "wac-response";
    }

    /**
     * Numeric attributes must parse, or NumberFormatException is thrown. An empty nexttype becomes
     * -1. notifyMessage is matched ignoring case; the other names must match exactly.
     */
    public void handleAttribute(String localName, String value) {
        if (!TextUtils.isEmpty(localName)) {
            if (localName.equals("result")) {
                this.applyResultCode(Integer.parseInt(value));
            } else if (localName.equals("note")) {
                this.note = value;
            } else if (localName.equals("lastmodifytime")) {
                this.lastModifyTime = Long.parseLong(value);
            } else if (localName.equals("nexttype")) {
                if (value.length() > 0) {
                    this.nextType = Integer.parseInt(value);
                } else {
                    this.nextType = -1;
                }
            } else if (localName.equals("nextstartline")) {
                this.nextStartLine = Integer.parseInt(value);
            } else if (localName.equals("subscribeUrl")) {
                this.subscribeUrl = value;
            } else if (localName.equalsIgnoreCase("notifyMessage")) {
                this.notifyMessage = value;
            }

        }
    }

    /**
     * Code -9; the note is a string resource followed by the exception message, with the localized
     * message tried first.
     */
    public void setError(Exception e) {
        this.succeed = false;
        this.resultCode = -9;
        this.note = Frame.getContext().getString(2131232034);
        if (e.getLocalizedMessage() != null) {
            this.note += e.getLocalizedMessage();
        } else if (e.getMessage() != null) {
            this.note += e.getMessage();
        }

    }

    /**
     * A null object returns false and changes nothing. A missing "errNo" throws JSONException, and
     * a failing code throws RuntimeException carrying msg; a missing msg leaves an empty note.
     */
    public boolean parseJson(JSONObject json) throws JSONException {
        if (json == null) {
            return false;
        } else {
            this.applyResultCode(json.getInt("errNo"));
            this.setNote(json.optString("msg"));
            if (!this.succeed) {
                throw new RuntimeException(this.getNote());
            } else {
                return true;
            }
        }
    }
}
