/*
 * Runs an XML parse of a fetched response as a pool step, reading from the in-memory stream when
 * one is set and otherwise from the result file. Parse failures are written into the shared
 * result, and notifyDone then always closes the stream and deletes the file.
 */
package com.quavovia.task;

import com.quavovia.Frame;
import com.quavovia.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class TaskXmlParserState extends TaskState implements XmlParser.ParserResultListener {

	private IXmlParserDelegate mDelegate;
	private ByteArrayOutputStream mOutputStream;
	private File mResultFile;
	private boolean mIsFirstTimeGetBasic;
	private XmlParser.ParserResultListener mParserResultListener;

	public void setParserResultListener(XmlParser.ParserResultListener mParserResultListener) {
		this.mParserResultListener = mParserResultListener;
	}

	@Override
	public void parserResultFinish(TaskState state) {
		if (mParserResultListener != null) {
			// Forwards this state rather than the state it was given.
			mParserResultListener.parserResultFinish(this);
		}
	}

	/**
	 * Must be set before the first getParserDelegate call, because the default delegate copies the
	 * flag when it is created.
	 */
	public void setIsFirstGetBasic(boolean isFirstTimeGetBasic) {
		mIsFirstTimeGetBasic = isFirstTimeGetBasic;
	}

	public TaskXmlParserState(Task host, StateDelegate delegate) {
		super(host, delegate);
	}

	public void setParserStream(ByteArrayOutputStream stream) {
		this.mOutputStream = stream;
	}

	public void setResultFile(File resultFile) {
		this.mResultFile = resultFile;
	}

	/**
	 * Builds the default delegate lazily and keeps it, so later calls return the same instance.
	 */
	public IXmlParserDelegate getParserDelegate() {
		if (mDelegate != null) {
			return mDelegate;
		} else {
			mDelegate = getDefaultDelegate();
			return mDelegate;
		}
	}

	public void setParserDelegate(IXmlParserDelegate delegate) {
		mDelegate = delegate;
	}

	private IXmlParserDelegate getDefaultDelegate() {
		XmlParserDefaultDelegate delegate = new XmlParserDefaultDelegate();
		delegate.setResule(getResult());
		delegate.setIsFirstTimeGetBasic(mIsFirstTimeGetBasic);
		return delegate;
	}

	@Override
	public void run() {
		Frame.log("TaskXmlParserState", "run mOwner = " + getOwner());

		setIsDone(false);
		try {
			XmlParser mXmlParser = new XmlParser(getParserDelegate(), getResult());
			mXmlParser.setOwner(this);
			mXmlParser.setParserResultListener(this);
			if (mOutputStream != null) {
				mXmlParser.parse(mOutputStream);
			} else {
				mXmlParser.parse(mResultFile);
			}
		} catch (Exception e) {
			// Any exception becomes result code -2 with the netRedirected string as its note, and
			// the exception is logged to file.
			getResult().setResultCode(-2);
			getResult().setNote(Frame.getAppContext().getString(R.string.netRedirected));
			Frame.log("TaskXmlParser", "parser failde!!!");
			Frame.logFile(e);
		} finally {
			notifyDone();
		}
	}

	@Override
	public void notifyDone() {
		super.notifyDone();
		if (mOutputStream != null) {
			try {
				mOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (mResultFile != null && mResultFile.exists()) {
			mResultFile.delete();
			mResultFile = null;
		}
	}

}
