/*
 * Streams an XML response through SAX, copying the attributes of the wac-response element into a
 * Response and passing every other element to a delegate. A byte buffer or a file is opened as an
 * InputStream and fed to an XMLReader that uses this object as its content handler. startDocument
 * must run first, because it creates the element stack and text buffer that the other callbacks
 * share. When the delegate rejects an element, the element and its whole subtree are skipped until
 * its matching end tag.
 */
package com.quavovia.task;

import com.quavovia.Frame;
import com.quavovia.util.Helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Parse an XML response with SAX.
 * 
 */
public class XmlParser implements ContentHandler, ErrorHandler
{
    /**
     * Notified once the attributes of the response root have been parsed.
     * 
     */
    public static interface ParserResultListener
    {
        /**
         * Called with null right after the wac-response attributes have been passed to the
         * Response.
         */
        void parserResultFinish(TaskState error);
    }

    /**
     * Receives the wac-response attributes and parse exceptions. Once its isSucceed() reports
     * failure, the element and text callbacks ignore the rest of the document.
     */
    private Response mResponseResult = null;

    /**
     * Local names of the open elements, with the innermost on top. Its size minus one is the depth
     * of the current element, which UnsupportElem records.
     */
    private Stack<String> mElemStack = null;

    /**
     * Non-null while inside a rejected subtree. During that time no text is collected and the
     * delegate is not called.
     */
    private UnsupportElem mUnsupportElem = null;

    /**
     * Text collected since the last end tag. It is cleared at every end tag, so in mixed content a
     * parent only receives the text that follows its last child.
     */
    private StringBuffer mEelementValue = null;
    
    private IXmlParserDelegate mParserDelegate;

    /**
     * When set and isDone() reports true, endElement only clears the text buffer, so the delegate
     * gets no further element ends.
     */
    private TaskState mOwner;
    
    public void setParserResultListener(ParserResultListener listener) {
        this.mParserResultListener = listener;
    }

    public XmlParser(IXmlParserDelegate delegate, Response result)
    {
        this.mParserDelegate = delegate;
        this.mResponseResult = result;
    }

    /**
     * The delegate must be an IXmlParserDBDataDelegate. It replaces the one given to the
     * constructor.
     */
    public void setParserDelegate(IXmlParserDBDataDelegate delegate)
    {
        this.mParserDelegate = delegate;
    }

    public void setOwner(TaskState owner)
    {
        mOwner = owner;
    }
    
    public String getElementValue()
    {
        return mEelementValue.toString().trim();
    }
    
    public void setResule(Response result)
    {
        mResponseResult = result;
    }

    /**
     * Remembers the depth and name of a rejected element, so its end tag can be told apart from
     * the ends of nested elements.
     */
    private class UnsupportElem
    {
        private int mStackPos = -1;

        private String mElemName;

        public UnsupportElem(int pos, String name)
        {
            mStackPos = pos;
            mElemName = name;
        }

        /**
         * Returns true only for the end tag at the recorded depth. For example, with wac-response
         * at depth 0, a rejected foo at depth 1 and a nested bar at depth 2, the end of bar gives
         * false and the end of foo gives true. A different name at depth 1 throws.
         */
        public boolean isUnsupportEnd(int pos, String name) throws SAXException
        {
            boolean ret = true;

            if (pos != mStackPos)
            {
                ret = false;
            }
            else
            {
                if (!mElemName.equalsIgnoreCase(name))
                {
                    throw new SAXException("parse error, element: " + mElemName);
                }
            }

            return ret;
        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        if (!mResponseResult.isSucceed() || !Helper.isValidString(localName) || mParserDelegate == null)
        {
            return;
        }
        // Elements are pushed even inside a rejected subtree, so the depth check in UnsupportElem
        // lines up with the end tags.
        mElemStack.push(localName);

        if (mUnsupportElem == null)
        {
            // The response root is handled here and never offered to the delegate. Its attributes
            // reach the Response as name/value pairs.
            if ("wac-response".equalsIgnoreCase(localName) && mResponseResult != null)
            {
                int LEN = attributes.getLength();
                for (int i = 0; i < LEN; i++)
                {
                    mResponseResult.parseXML(attributes.getQName(i), attributes.getValue(i));
                }
                if (null != mParserResultListener) {
                    mParserResultListener.parserResultFinish(null);
                }
            }
            else if (!mParserDelegate.parseElementStart(localName, attributes))
            {
                // Records the depth of the element just pushed. Nested elements below it are
                // pushed but not passed to the delegate.
                mUnsupportElem = new UnsupportElem(mElemStack.size() - 1, localName);
            }

        }
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException
    {
        if ((mOwner != null && mOwner.isDone()) || !mResponseResult.isSucceed() || !Helper.isValidString(localName) || mParserDelegate == null)
        {
            //when cancelled or failed, skip parsing and only clear the buffer
            mEelementValue.setLength(0);
            return;
        }

        if (mUnsupportElem != null)
        {
            // Pops nested end tags without notifying the delegate, and clears the marker once the
            // rejected element itself closes.
            if (mUnsupportElem.isUnsupportEnd(mElemStack.size() - 1, localName))
            {
                mUnsupportElem = null;
            }
            mEelementValue.setLength(0);
            mElemStack.pop();
            return;
        }

        String value = getElementValue();

        // Case-sensitive check that each end tag matches its start tag. A mismatch aborts the
        // parse with a SAXException.
        String expValue = mElemStack.pop();
        if (!expValue.equals(localName))
        {
            throw new SAXException("parse error, element: " + localName);
        }
        
        // Empty text is delivered only for the delegate's current root element, so closing that
        // element always reaches the delegate.
        if (Helper.isValidString(value) || localName.equalsIgnoreCase(mParserDelegate.getRootElement()))
        {
            mParserDelegate.parseElementEnd(localName, value);
        }

        mEelementValue.setLength(0);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        if (!mResponseResult.isSucceed() || mParserDelegate == null || mUnsupportElem != null)
        {
            return;
        }

        mEelementValue.append(ch, start, length);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
     */
    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException
    {
        mElemStack = new Stack<String>();
        mEelementValue = new StringBuffer();
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
     */
    @Override
    public void endPrefixMapping(String prefix) throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
     */
    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String, java.lang.String)
     */
    @Override
    public void processingInstruction(String target, String data) throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
     */
    @Override
    public void setDocumentLocator(Locator locator)
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
     */
    @Override
    public void skippedEntity(String name) throws SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
     */
    @Override
    public void error(SAXParseException exception) throws SAXException
    {
        // Recoverable and fatal parse errors both go to the Response, while warnings are ignored.
        mResponseResult.syncExceptionHandler(exception);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXException
    {
        mResponseResult.syncExceptionHandler(exception);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
     */
    @Override
    public void warning(SAXParseException exception) throws SAXException
    {
    }

    /**
     * Parses a copy of the buffer's bytes. Exceptions that escape parse(InputStream) are logged
     * and passed to the Response, and the stream is closed either way.
     */
    public void parse(ByteArrayOutputStream byteArrayOutStream)
    {
        ByteArrayInputStream in = null;

        try
        {
            in = new ByteArrayInputStream(byteArrayOutStream.toByteArray());
            parse(in);
        }
        catch (Exception ex)
        {
            Frame.logFile(ex);
            mResponseResult.syncExceptionHandler(ex);
        }
        finally
        {
            if (null != in)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only a missing file is passed to the Response. An opened stream is always closed.
     */
    public void parse(File resultFile)
    {
        FileInputStream in = null;

        try
        {
            in = new FileInputStream(resultFile);
            parse(in);
        }
        catch (FileNotFoundException ex)
        {
            mResponseResult.syncExceptionHandler(ex);
        }
        finally
        {
            if (null != in)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parse by XMLReader.
     */
    private void parse(InputStream input)
    {
        try
        {
            // Sets the xmlpull SAX2 driver for the whole process, because XMLReaderFactory reads
            // this property.
            System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
            XMLReader xmlReader = XMLReaderFactory.createXMLReader();
            // Only the content handler is registered. IO and SAX exceptions from the parse,
            // including the tag-mismatch exception from endElement, are printed below and not
            // passed to the Response.
            xmlReader.setContentHandler(this);
            xmlReader.parse(new InputSource(input));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Optional; when it is null, the wac-response notification is skipped.
     */
    private ParserResultListener mParserResultListener;
    
}
