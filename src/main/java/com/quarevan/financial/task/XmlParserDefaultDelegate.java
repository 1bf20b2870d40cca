/*
 * Routes SAX events for a wac-response document to per-element data delegates, then saves what
 * they gathered to SQLite in one transaction when the root element closes. A static registry,
 * built once from News and NewsType, maps each class's tag name to its class. onStartElement skips
 * the root wrappers and creates a delegate when no delegate is active, then forwards events for as
 * long as that delegate claims the tag. onEndElement drops the active delegate when its own tag
 * closes. When wac-response closes with no active delegate, every collected delegate's
 * onDbDataReady runs inside one transaction. Errors are written to the Response given through
 * setResponse, so it should be set before parsing.
 */
package com.quarevan.financial.task;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.data.News;
import com.quarevan.financial.data.NewsType;

import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;

class XmlParserDefaultDelegate implements IXmlParserDelegate {

    /**
     * Keyed by the tag name a fresh instance reports; Hashtable lookup is case-sensitive, unlike
     * the equalsIgnoreCase matching used everywhere else.
     */
    private static final Hashtable<String, Class<?>> delegateRegistry = new Hashtable<String, Class<?>>();

    static {
        Class<?>[] delegateClasses = {
                News.class,
                NewsType.class
        };

        for (Class<?> clazz : delegateClasses) {
            // Classes that don't implement the data delegate interface are skipped; if an instance
            // can't be made, the stack trace is printed and that tag stays unregistered.
            if (IXmlParserDBDataDelegate.class.isAssignableFrom(clazz)) {
                try {
                    delegateRegistry.put(((IXmlParserDBDataDelegate) clazz.newInstance()).getTagName(),
                            clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean enabled;
    private Response response;
    private IXmlParserDBDataDelegate currentDelegate;
    private ArrayList<String> nodeNames = new ArrayList<String>();
    /**
     * Every delegate created during the parse, in creation order, waiting to be committed
     * together.
     */
    ArrayList<IXmlParserDBDataDelegate> delegates = new ArrayList<IXmlParserDBDataDelegate>();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public XmlParserDefaultDelegate() {
    }

    @Override
    public boolean matchesTag(String localName) {
        // With no active delegate, this matches only wac-response; otherwise it matches the
        // delegate's tag or any tag the delegate claims.
        return localName.equalsIgnoreCase(getTagName()) || currentDelegate != null && currentDelegate.matchesTag(localName);
    }

    @Override
    public boolean onStartElement(String localName, Attributes attributes) {
        if (!TextUtils.isEmpty(localName)) {
            // Root wrappers are accepted without creating a delegate.
            if (localName.equalsIgnoreCase("wac") || localName.equalsIgnoreCase("wac-response")) {
                return true;
            }

            // A delegate is created only when none is active, so nested child elements go to the
            // delegate already running.
            if (currentDelegate == null) {
                IXmlParserDBDataDelegate temp = createDelegate(localName);
                // An unregistered tag is reported as not handled.
                if (temp == null)
                    return false;

                delegates.add(temp);
                currentDelegate = temp;
            }

            if (currentDelegate.matchesTag(localName)) {
                currentDelegate.onStartElement(localName, attributes);

                // Attributes are handled only on the delegate's own opening tag, not on its
                // children.
                if (currentDelegate.getTagName().equalsIgnoreCase(localName)) {
                    handleAttributes(localName, attributes);
                }

                return true;

            }
        }

        return false;
    }

    @Override
    public void onEndElement(String uri, String localName) {
        // The first argument is compared as the element name.
        if (currentDelegate == null) {
            if (uri.equalsIgnoreCase("wac-response")) {
                commitDelegates(delegates);
            }
        } else if (currentDelegate.matchesTag(uri)) {
            currentDelegate.onEndElement(uri, localName);

            try {
                // Only the delegate's own closing tag ends it; closing child tags are forwarded
                // but keep it active.
                if (uri.equalsIgnoreCase(getTagName())) {
                    handleEndNode(uri, localName);
                    currentDelegate = null;
                }
            } catch (Exception e) {
                response.setError(e);
                // Clearing here lets the next element start a new delegate even after a failure.
                currentDelegate = null;
            }
        }

    }

    private void commitDelegates(ArrayList<IXmlParserDBDataDelegate> delegates) {
        // Nothing to save, so no transaction is opened.
        if (delegates == null || delegates.size() <= 0)
            return;

        SQLiteDatabase db = Frame.getInstance().getDatabase();

        try {
            db.beginTransaction();

            // If any onDbDataReady throws, setTransactionSuccessful is skipped and endTransaction
            // in finally rolls back all the rows written so far.
            for (IXmlParserDBDataDelegate delegate : delegates) {
                // a null entry aborts the transaction without marking it successful
                if (delegate == null)
                    return;

                delegate.onDbDataReady();
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public String getTagName() {
        return currentDelegate == null ? "wac-response" : currentDelegate.getTagName();
    }

    private void handleAttributes(String localName, Attributes attributes) {
        if (attributes == null || attributes.getLength() < 1)
            return;

    }

    private void handleEndNode(String uri, String localName) {
    }

    private IXmlParserDBDataDelegate createDelegate(String localName) {
        IXmlParserDBDataDelegate delegate = null;

        try {
            // A tag missing from the registry is logged and yields null, so onStartElement returns
            // false for it.
            Class<?> clazz = delegateRegistry.get(localName);

            if (clazz == null) {
                SDKLog.log("XmlParserDefaultDelegat", "Not support node:" + localName);
            } else {
                delegate = (IXmlParserDBDataDelegate) clazz.newInstance();
            }
        } catch (Exception e) {
            response.setError(e);
            delegate = null;
        }

        return delegate;
    }

}
