/*
 * Uploads an error log file as a single multipart HTTP request, and on failure has ErrorHandler
 * delete logs according to whether the response succeeded.
 */
package com.quarevan.financial.task;

import com.quarevan.financial.util.ErrorHandler;

import java.io.File;

public class UploadErrorLogTask extends HttpTask {

    private File logFile;

    public UploadErrorLogTask(File log) {
        super();
        logFile = log;
    }

    @Override
    protected TaskState createConnectionState(TaskState previous) {
        TaskHttpConnectionState state = null;
        // Only the first step gets a state; a non-null previous returns null, so nothing follows
        // the upload.
        if (previous == null) {
            state = new HttpMultipartState(this, this, new ErrorLogEntity(
                    logFile));
            state.setMustRetry(true);
        }
        return state;
    }

    @Override
    protected boolean requiresNetwork() {
        // A null or deleted log file needs no network.
        return (logFile != null && logFile.exists());
    }

    @Override
    protected void failTask() {
        super.failTask();
        ErrorHandler.deleteLogs(getResponse().isSucceed());
    }

    @Override
    public String getDefaultMessage() {
        return null;
    }

    @Override
    public boolean isSecure() {
        return true;
    }

}
