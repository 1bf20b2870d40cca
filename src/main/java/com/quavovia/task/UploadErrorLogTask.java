/*
 * Uploads an error log file as a single anonymous multipart request and skips the upload unless
 * the file exists. Afterwards it has ErrorHandler delete the log files, passing whether the upload
 * succeeded.
 */
package com.quavovia.task;

import com.quavovia.util.ErrorHandler;

import java.io.File;

public class UploadErrorLogTask extends HttpTask {

	private File mLogFile;

	public UploadErrorLogTask(File logFile) {
		mLogFile = logFile;
	}

	@Override
	protected TaskState generateHttpState(TaskState lastState) {
		TaskHttpConnectionState state = null;
		// Only the first step (no previous state) produces a request; any later call returns null.
		if (lastState == null) {
			state = new HttpMultipartState(this, this, new ErrorLogEntity(mLogFile));
			state.setAnonymous(true);
		}

		return state;
	}

	@Override
	protected boolean needRun() {
		return mLogFile != null && mLogFile.exists();
	}

	@Override
	protected void finish() {
		super.finish();
		ErrorHandler.deleteLogFiles(getResult().isSucceed());
	}

	@Override
	public boolean isHandleError() {
		return true;
	}

	@Override
	public String generateSendRequest() {
		return null;
	}

}
