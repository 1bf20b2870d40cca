/*
 * Background thread with its own Looper that deletes expired .log files and already-uploaded
 * files, and stops on request, all driven by Handler messages. run prepares the Looper, creates
 * the handler, notifies any threads waiting on this object, and then processes messages one at a
 * time on this thread until the loop quits. Message codes are the constants in MessageType.
 */
package com.lanrovan.android.thana.executor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.Nullable;

import com.lanrovan.android.thana.storage.ThanaStorage;
import com.lanrovan.android.thana.util.DateUtils;
import com.lanrovan.android.thana.util.TLog;

import java.io.File;
import java.util.ArrayList;

public class ThanaWorkerThread extends Thread {

	private static final String TAG = "ThanaWorkerThread";

	class MessageType {
		public static final int FLUSH = 3;
		public static final int DELETE_OLD_LOGS = 0;
		public static final int DELETE_ZIP_FILES = 1;
	}

	private ThanaWorkerHandler handler;

	public ThanaWorkerThread(){
		super(TAG);
	}

	@Override
	public void run() {
		super.run();
		Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
		Looper.prepare();
		handler = new ThanaWorkerHandler();
		// notifyAll must be called while holding this object's monitor; it releases threads
		// blocked in wait() on this object once the handler field is set.
		synchronized (this) {
			notifyAll();
		}
		Looper.loop();
	}

	private class ThanaWorkerHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MessageType.DELETE_OLD_LOGS:
					deleteExpiredLogs();
					break;
				case MessageType.DELETE_ZIP_FILES:
					// The paths to delete travel in the message's data bundle under the key
					// "uploaded".
					Bundle data = msg.getData();
					if (data != null) {
						ArrayList<String> uploaded = data.getStringArrayList("uploaded");
						deleteUploadedFiles(uploaded);
					}
					break;
				// FLUSH writes nothing; it stops the looper, and Looper.quit discards any messages
				// still queued.
				case MessageType.FLUSH:
					quitLooper();
					break;
				default:
					TLog.error("unknown message type " + msg.what);
					break;
			}
		}
	}

	/**
	 * 删除过期的日志文件
	 */
	private void deleteExpiredLogs() {
		final String logDir = ThanaStorage.getLogDir();
		File dirFile = new File(logDir);
		if(!dirFile.isDirectory()) return;

		// Keeps only regular files whose names end in ".log" and whose last-modified time
		// DateUtils.isOlderThanDays reports as older than 2 days.
		File[] files = dirFile.listFiles(pathname -> {
			// 只删除过期的 .log 文件
			boolean isFile = pathname.isFile();
			boolean isNameValid = pathname.getAbsoluteFile().getName().endsWith(".log");
			boolean isOutDated = DateUtils.isOlderThanDays(pathname.getAbsoluteFile().lastModified(), 2);

			return isFile && isNameValid && isOutDated;
		});

		// listFiles returns null on an I/O error, and an empty array when nothing matches.
		if(files == null || files.length == 0) return;

		for(File file : files) {
			TLog.debug("delete log file " + file.getAbsolutePath());
			file.delete();
		}
	}

	/**
	 * 删除已上报的文件
	 */
	private void deleteUploadedFiles(@Nullable ArrayList<String> uploaded) {
		// Each path is deleted independently; a path that cannot be deleted just makes delete
		// return false, which is ignored.
		if(uploaded == null || uploaded.isEmpty())  return;

		for(String uploadedFile : uploaded) {
			new File(uploadedFile).delete();
		}
	}

	private void quitLooper(){
		// Runs from the handler on this thread, so myLooper is this thread's looper; the interrupt
		// flag is then set on this same thread.
		Looper looper = Looper.myLooper();
		if (looper != null) looper.quit();
		interrupt();
	}
}
