/*
 * Runs an XML parse as a task step and writes the results into the task's shared response. It
 * reads an in-memory buffer, or a file when no buffer is set. The parser gets this state and uses
 * it as its result listener, and results go on to an optional listener. Whether parsing succeeds
 * or throws, finish notifies the delegate first and then closes the buffer and deletes the file.
 */
package com.quarevan.financial.task;

import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.task.XmlParser.ParserResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class TaskXmlParserState extends TaskState implements ParserResultListener {
	private ByteArrayOutputStream inputStream;
	private File inputFile;
	private IXmlParserDelegate parserDelegate;
	private boolean ignoreUnknownElements; 
	private ParserResultListener listener;

	@Override
	public void onResult(TaskState state) {
		if(this.listener != null) {
			this.listener.onResult(this);
			
		}
		
	}
	public TaskXmlParserState(Task task,
			StateDelegate delegate) {
		super(task, delegate);
	}

	public void setInputStream(ByteArrayOutputStream stream) {
		this.inputStream = stream;
	}
	
	public void setInputFile(File inputFile) {
		this.inputFile = inputFile;
	}

	public IXmlParserDelegate getParserDelegate() {
		if (parserDelegate != null) {
			return parserDelegate;
		}
		// Created once and cached, so later calls and runs reuse the same delegate bound to the
		// response it was first given.
		return parserDelegate = createParserDelegate();
	}

	private IXmlParserDelegate createParserDelegate() {
		XmlParserDefaultDelegate del = new XmlParserDefaultDelegate();
		del.setResponse(this.getResponse());
		del.setEnabled(this.ignoreUnknownElements);
		return del;
	}

	@Override
	public void run() {
		Frame.log("TaskXmlParserState", "run mOwner = " + this.getTask());
		
		this.setDone(false);
		
		try {
			XmlParser parser = new XmlParser(this.getParserDelegate(), this.getResponse());
			parser.setTaskState(this);
			parser.setResultListener(this);
			if (this.inputStream != null) {
				parser.parse(this.inputStream);
			} else {
				parser.parse(this.inputFile);
			}
		} catch (Exception e) {
			// Any parse exception marks the response with -2 and the generic response-error note.
			getResponse().applyResultCode(-2);
			getResponse().setNote(Frame.getContext().getString(R.string.msg_response_error));
			Frame.log("TaskXmlParser", "parser failde!!!");
			Frame.logException(e);
		} finally {
			finish();
		}

	}
	
	@Override
	public void finish() {
		super.finish();
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(inputFile != null && inputFile.exists()) {
			inputFile.delete();
			inputFile = null;
		}
	}
	
}
