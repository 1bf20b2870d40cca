/*
 * Static entry point that formats a ThanaLog into a single line with ThanaLogFormatter, appends a
 * newline, and passes it to ThanaStorage's queue for writing. While the enabled flag is false, the
 * line is echoed to debug output and dropped instead.
 */
package com.lanrovan.android.thana.log;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.data.ThanaLog;
import com.lanrovan.android.thana.storage.ThanaStorage;
import com.lanrovan.android.thana.storage.formatter.ThanaLogFormatter;
import com.lanrovan.android.thana.util.TLog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThanaLogger {

	private static final String TAG = "ThanaLogger";

	private static AtomicBoolean enabled = new AtomicBoolean(true);

	private ThanaLogger() {}

	public static void log(@NonNull ThanaLog log) {
		// A null log is ignored silently.
		if (log == null) return;
		String line = ThanaLogFormatter.getInstance().format(log);
		writeLine(line);
	}

	private static void writeLine(@NonNull String line) {
		if (!enabled.get()) {
			TLog.debug(TAG + " disabled, log request abandoned: " + line.toString());
			return;
		}

		ThanaStorage.enqueue(line + '\n');
	}

}
