package com.quarevan.financial.task;

import android.text.TextUtils;

import com.quarevan.financial.Frame;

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
 * SAX handler that passes element text to the delegate. Open elements are kept on a stack, and a
 * subtree the delegate declines is skipped whole until its closing tag at the same depth.
 */
public class XmlParser implements ContentHandler, ErrorHandler {
	private TaskState state;
	private UnsupportElem unhandled;
	private IXmlParserDelegate delegate;
	private Response resp;
	private Stack<String> elementsStack;
	private StringBuffer textBuffer;
	private ParserResultListener listener;
	
	public void setResultListener(ParserResultListener listener) {
		this.listener = listener;
	}

	public XmlParser(IXmlParserDelegate delegate, Response resp) {
		this.delegate = delegate;
		this.resp = resp;
	}

	public void setTaskState(TaskState state) {
		this.state = state;
	}

	public String getText() {
		return textBuffer.toString().trim();
	}

	@Override
	public void startElement(String uri, String localName, String tag,
			Attributes atts) {
		// Once the response has failed, all further elements are ignored.
		if (!resp.isSucceed()) {
			return;
		}
		if (TextUtils.isEmpty(localName) || delegate == null) {
			return;
		}
		
		
		// The element is pushed before the skip check so depths stay right inside skipped
		// subtrees; endElement pops on the matching paths.
		elementsStack.push(localName);
		
		if (unhandled != null) {
			return;
		}
		
		// The root element's attributes go to the response, and the listener gets a null state.
		// The delegate is never asked about this element.
		if ("wac-response".equalsIgnoreCase(localName) && (resp != null)) {
			int count = atts.getLength();
			for (int i = 0; i < count; i++) {
				resp.handleAttribute(atts.getQName(i), atts.getValue(i));
			}
			if(listener != null) {
				listener.onResult(null);
			}
			return;
		}
		

		// save parsed data
		if (delegate.onStartElement(localName, atts)) {
			return;
		}
		// Depth is the stack index. For example, in <a><b>, declining b records depth 1.
		unhandled = new UnsupportElem(elementsStack.size() - 1,
				localName);
	}

	@Override
	public void endElement(String uri, String localName, String tag)
			throws SAXException {

		// Once the state is done, the remaining end tags only clear the text buffer.
		if (state != null && state.isDone()) {
			textBuffer.setLength(0);
			return;
		}

		if (!resp.isSucceed()) {
			textBuffer.setLength(0);
			return;
		}
		if (TextUtils.isEmpty(localName) || delegate == null) {
			textBuffer.setLength(0);
			return;
		}
		if (unhandled != null) {
			// A closing tag at the recorded depth with a different name throws as a mismatched
			// tag.
			if (unhandled.isClosingElement(elementsStack.size() - 1, localName)) {
				unhandled = null;
			} // else, still unhandled, do nothing
			textBuffer.setLength(0);
			elementsStack.pop();
			return;
		}

		// handle parsed value
		String text = getText();

		// check if it's element popup unexpected
		String lastItem = elementsStack.pop();
		// A closing tag that does not match the innermost open element aborts the parse.
		if (!lastItem.equals(localName)) {
			throw new SAXException("parse error, element: " + localName);
		}
		// Empty text is passed on only for the delegate's own tag name.
		if (!TextUtils.isEmpty(text)
				|| localName.equalsIgnoreCase(delegate.getTagName())) {
			delegate.onEndElement(localName, text);
		}

		textBuffer.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (!resp.isSucceed() || delegate == null) {
			return;
		}
		if (unhandled != null) {
			return;
		}
		// SAX may split one text node into several calls; the chunks are joined until endElement.
		textBuffer.append(ch, start, length);
	}

	@Override
	public void startPrefixMapping(String prefix, String prefixUri) {
	}

	@Override
	public void startDocument() {
		// A fresh stack and buffer for each document, so state does not carry over between parses.
		elementsStack = new Stack<String>();
		textBuffer = new StringBuffer();
	}

	@Override
	public void endDocument() {

	}

	@Override
	public void endPrefixMapping(String prefix) {

	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) {

	}

	@Override
	public void processingInstruction(String target, String data) {

	}

	@Override
	public void setDocumentLocator(Locator locator) {

	}

	@Override
	public void skippedEntity(String name) {

	}

	@Override
	public void error(SAXParseException exception) {
		resp.setError(exception);
	}

	@Override
	public void fatalError(SAXParseException exception) {
		resp.setError(exception);
	}

	@Override
	public void warning(SAXParseException exception) {
	}

	public void parse(ByteArrayOutputStream data) {
		InputStream stream = null;
		try {
			stream = new ByteArrayInputStream(data.toByteArray());
			parseStream(stream);
		} catch (Exception e) {
			Frame.logException(e);
			resp.setError(e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void parse(File data) {
		InputStream stream = null;
		try {
			stream = new FileInputStream(data);
			parseStream(stream);
		} catch (FileNotFoundException e) {
			resp.setError(e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void parseStream(InputStream stream) {
		try {
            // The property is process-wide and selects the xmlpull SAX2 driver for
            // XMLReaderFactory.
            System.setProperty("org.xml.sax.driver",
                    "org.xmlpull.v1.sax2.Driver");
            XMLReader xr = XMLReaderFactory
                    .createXMLReader();
            xr.setContentHandler(this);
            xr.parse(new InputSource(stream));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
	}

	public static interface ParserResultListener {
		void onResult(TaskState state);
	}
	class UnsupportElem {
		private int depth = -1;
		private String elementName;

		public UnsupportElem(int depth, String elemName) {
			this.depth = depth;
			this.elementName = elemName;
		}

		/**
		 * Other depths return false, so same-named elements nested inside the skipped subtree do
		 * not end it.
		 */
		public boolean isClosingElement(int depth, String tagName)
				throws SAXException {
			if (depth != this.depth) {
				return false;
			}
			if (elementName.equalsIgnoreCase(tagName)) {
				return true;
			}
			throw new SAXException("parse error, element: " + elementName);
		}

	}
}
